/*
 * Declares the callbacks a Bluetooth layer can invoke to report scan results, discovered services
 * and characteristics, connection and error state, incoming data, outgoing sends and device unbind
 * requests.
 */
package com.pelmenex.device_module.callback;

import com.pelmenex.ble_module.pelmenex.bean.WristBand;

public interface IBluetoothListener {
    void onDataArrived(int from, int type, String data);
    void onScanResult(WristBand band);
    void noCallBack();
    void onDiscoverService(String uuidService);
    void onDiscoverCharacter(String uuidCharacter);
    void onCharacteristicChange(String uuid);
    void onBluetoothInit();
    void onBluetoothError();
    void onPreConnect();
    void connectStatue(boolean connected);
    void onCommonSend(byte[] data);
    void onDeviceUnbind(boolean needUnbind);
}
