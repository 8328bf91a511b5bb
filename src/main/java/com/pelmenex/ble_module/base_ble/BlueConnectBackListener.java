/*
 * Callbacks through which the helper reports connection, notify readiness and data.
 */
package com.pelmenex.ble_module.base_ble;

public interface BlueConnectBackListener {

    void connectBlueBack(boolean connect, int state);

    void notifyInit();

    void responseDataStr(int backData, String dataStr);


}
