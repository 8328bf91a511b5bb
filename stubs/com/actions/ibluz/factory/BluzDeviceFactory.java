// Stand-in for the Actions Bluetooth SDK (com.actions.ibluz.factory.BluzDeviceFactory). The
// devices are hardware, so the device it makes is a plain stand-in: a discovery starts and
// finishes without finding any device, and connect() reaches none.
package com.actions.ibluz.factory;

import android.bluetooth.BluetoothDevice;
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
            private final IBluzIO io = new IBluzIO() {
            };
            private OnDiscoveryListener discoveryListener;

            @Override
            public void setOnDiscoveryListener(OnDiscoveryListener listener) {
                discoveryListener = listener;
            }

            @Override
            public void setOnConnectionListener(OnConnectionListener listener) {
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
            public void connect(BluetoothDevice device) {
            }

            @Override
            public void disconnect(BluetoothDevice device) {
            }

            @Override
            public void release() {
                handler.removeCallbacksAndMessages(null);
                discoveryListener = null;
            }
        };
    }
}
