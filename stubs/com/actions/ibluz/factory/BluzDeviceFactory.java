// Stand-in for the Actions Bluetooth SDK (com.actions.ibluz.factory.BluzDeviceFactory). The
// devices are hardware, so the device it makes is a plain stand-in: a discovery starts and
// finishes without finding any device; a "BLE" device links over GATT to the watch it is given and
// writes to the first characteristic the watch offers for writing, while an "SPP_ONLY" (classic)
// connect() reaches none.
package com.actions.ibluz.factory;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public final class BluzDeviceFactory {
    private static UUID uuid;

    private BluzDeviceFactory() {
    }

    public static void setUUID(UUID serviceUuid) {
        uuid = serviceUuid;
    }

    /** type is "SPP_ONLY" or "BLE". */
    public static IBluzDevice getDevice(Context context, String type) {
        return new IBluzDevice() {
            private final Handler handler = new Handler(Looper.getMainLooper());
            private BluetoothGatt gatt;
            private BluetoothGattCharacteristic channel;
            private final IBluzIO io = new IBluzIO() {
                @Override
                @SuppressLint("MissingPermission")
                @SuppressWarnings("deprecation")
                public boolean write(byte[] packet) {
                    if (gatt == null || channel == null) return false;
                    channel.setValue(packet);
                    return gatt.writeCharacteristic(channel);
                }
            };
            private OnDiscoveryListener discoveryListener;
            private OnConnectionListener connectionListener;

            @Override
            public void setOnDiscoveryListener(OnDiscoveryListener listener) {
                discoveryListener = listener;
            }

            @Override
            public void setOnConnectionListener(OnConnectionListener listener) {
                connectionListener = listener;
            }

            @Override
            public IBluzIO getIO() {
                return io;
            }

            @Override
            public void startDiscovery() {
                final OnDiscoveryListener listener = discoveryListener;
                if (listener != null) {
                    handler.post(() -> {
                        listener.onDiscoveryStarted();
                        listener.onDiscoveryFinished();
                    });
                }
            }

            @Override
            @SuppressLint("MissingPermission")
            public void connect(BluetoothDevice device) {
                if (!"BLE".equals(type) || gatt != null) return;
                gatt = device.connectGatt(context, false, new BluetoothGattCallback() {
                    @Override
                    public void onConnectionStateChange(BluetoothGatt g, int status, int state) {
                        if (state == BluetoothProfile.STATE_CONNECTED) {
                            g.discoverServices();
                        } else if (state == BluetoothProfile.STATE_DISCONNECTED) {
                            linked(device, false);
                        }
                    }

                    @Override
                    public void onServicesDiscovered(BluetoothGatt g, int status) {
                        for (BluetoothGattService service : g.getServices()) {
                            for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
                                if (channel == null && (c.getProperties() & (BluetoothGattCharacteristic.PROPERTY_WRITE
                                        | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) != 0) channel = c;
                            }
                        }
                        linked(device, channel != null);
                    }
                });
            }

            private void linked(BluetoothDevice device, boolean connected) {
                handler.post(() -> {
                    OnConnectionListener listener = connectionListener;
                    if (listener == null) return;
                    if (connected) listener.onConnected(device); else listener.onDisconnected(device);
                });
            }

            @Override
            @SuppressLint("MissingPermission")
            public void disconnect(BluetoothDevice device) {
                if (gatt != null) {
                    gatt.disconnect();
                    gatt.close();
                }
                gatt = null;
                channel = null;
            }

            @Override
            public void release() {
                disconnect(null);
                handler.removeCallbacksAndMessages(null);
                discoveryListener = null;
                connectionListener = null;
            }
        };
    }
}
