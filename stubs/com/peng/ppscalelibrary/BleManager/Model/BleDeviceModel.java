// Stand-in for the PP scale SDK (com.peng.ppscalelibrary.BleManager.Model.BleDeviceModel): a found
// scale. The app only passes it along as a type; the scale is hardware.
package com.peng.ppscalelibrary.BleManager.Model;

public class BleDeviceModel {
}
