// Stand-in for the Actions Bluetooth SDK (com.actions.bluetooth.ota.RemoteStatus): the device's
// upgrade status.
package com.actions.bluetooth.ota;

public class RemoteStatus {
}
