// Stand-in for the Realsil (Realtek) DFU SDK (com.realsil.sdk.dfu.model.OtaDeviceInfo): what the connected device reports for OTA.
package com.realsil.sdk.dfu.model;

public class OtaDeviceInfo {
}
