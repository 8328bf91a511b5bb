/*
 * Lazily creates a single receiver that registers a connection listener with BaseBluetoothHelper.
 * When notifications are initialised and BluetoothOperation reports a device, the listener caches
 * the current wristband's name and stores its name, address and alias in preferences. The
 * connection and data callbacks receive events but do nothing.
 */
package com.pelmenex.device_module.common.Bluetooth.receiver;

import com.pelmenex.ble_module.base_ble.BaseBluetoothHelper;
import com.pelmenex.ble_module.base_ble.BlueConnectBackListener;
import com.pelmenex.ble_module.pelmenex.bean.WristBand;
import com.pelmenex.device_module.common.Bluetooth.BluetoothOperation;
import com.pelmenex.device_module.common.utils.ContextUtil;
import com.pelmenex.device_module.common.utils.PrefUtil;

public class BaseBluetoothDataReceiver {
    private volatile static BaseBluetoothDataReceiver instance;

    public static BaseBluetoothDataReceiver getInstance() {
        // Double-checked locking: the volatile field makes the fully built instance visible to
        // threads that skip the lock, so the constructor, and with it the listener registration,
        // runs once.
        if (instance == null) {
            synchronized (BaseBluetoothDataReceiver.class) {
                if (instance == null) {
                    instance = new BaseBluetoothDataReceiver();
                }
            }
        }
        return instance;
    }

    private BaseBluetoothDataReceiver() {
        // blueBackListener is a field initialiser, which Java runs before this constructor body,
        // so the listener passed here is not null.
        BaseBluetoothHelper.getInstance().addBlueListener(blueBackListener);
    }

    private BlueConnectBackListener blueBackListener = new BlueConnectBackListener() {
        @Override
        public void connectBlueBack(boolean connect, int code) {
        }

        @Override
        public void notifyInit() {
            WristBand band = BluetoothOperation.getWristBand();
            // Without a bound wristband there is nothing to record.
            if (band == null) return;
            // The name goes both to the in-memory cache and to preferences. The address is stored
            // under two keys, the current-device one and the general one.
            if (BluetoothOperation.isDevice()) {//记录缓存当前设备
                ContextUtil.setCacheDevice(band.getName());
                ContextUtil.saveDeviceNameNoClear(band.getName());
                PrefUtil.save(ContextUtil.app, "com.pelmenex.Bluetooth_Device_Name_Current_Device",band.getName());
                PrefUtil.save(ContextUtil.app,"com.pelmenex.Bluetooth_Device_Address_Current_Device",band.getAddress());
                PrefUtil.save(ContextUtil.app,"com.pelmenex.Bluetooth_Device_Alias_Current_Device",band.getAlias());
                PrefUtil.save(ContextUtil.app,"com.pelmenex.Bluetooth_Device_Address",band.getAddress());
            }
        }

        @Override
        public void responseDataStr(int type, String data) {
        }
    };
}
