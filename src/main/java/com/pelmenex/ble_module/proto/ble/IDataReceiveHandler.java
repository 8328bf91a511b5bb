/*
 * Callback contract through which the Bluetooth layer reports scanning, connection and discovery
 * events, received data and outgoing command buffers to a listener.
 */
package com.pelmenex.ble_module.proto.ble;

import com.pelmenex.ble_module.pelmenex.bean.WristBand;

public interface  IDataReceiveHandler {
    void onScanResult(WristBand device);
    void onBluetoothInit();
    void onBluetoothError();
    void connectStatue(boolean statue);
    void onDiscoverService(String result);
    void onDiscoverCharacter(String result);
    void onCharacteristicChange(String result);
    void onDataArrived(int lenth,int model,String dataString);
    void onCommonSend(byte[] buff);
    void onDeviceUnbind(boolean unbindSup);
    void onPreConnect();
}
