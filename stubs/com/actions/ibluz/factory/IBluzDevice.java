// Stand-in for the Actions Bluetooth SDK (com.actions.ibluz.factory.IBluzDevice): discovery and
// connection of an Actions chip device.
package com.actions.ibluz.factory;

import android.bluetooth.BluetoothDevice;

public interface IBluzDevice {
    interface OnDiscoveryListener {
        void onConnectionStateChanged(BluetoothDevice device, int state);

        void onDiscoveryStarted();

        void onDiscoveryFinished();

        void onFound(BluetoothDevice device, int rssi);
    }

    interface OnConnectionListener {
        void onConnected(BluetoothDevice device);

        void onDisconnected(BluetoothDevice device);
    }

    void setOnDiscoveryListener(OnDiscoveryListener listener);

    void setOnConnectionListener(OnConnectionListener listener);

    IBluzIO getIO();

    void startDiscovery();

    void connect(BluetoothDevice device);

    void disconnect(BluetoothDevice device);

    void release();
}
