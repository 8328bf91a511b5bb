/*
 * Abstract base for a band link: subclasses implement connecting, service discovery, disconnecting
 * and reconnect policy, while this class holds the shared state and helpers. The Bluetooth adapter
 * is fetched once from the hosting service. The connection flags are volatile and read by the
 * public getters. Unbonding, cache refresh, scan stop and characteristic lookup act on the band
 * and characteristic list that callers must set first.
 */
package com.pelmenex.ble_module.proto.ble;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.pelmenex.ble_module.WristBand;
import com.pelmenex.ble_module.scan.BluetoothScanner;
import com.pelmenex.ble_module.services.BleNewService;
import com.pelmenex.ble_module.utils.BluetoothUtil;

import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * State and helpers shared by the band links: the hosting service, the band, its gatts (by
 * address), its characteristics and the connection flags.
 */
public abstract class ProtoAbsBle {

    /** A connect attempt older than this no longer counts as in progress. */
    private static final long CONNECTING_TIMEOUT = 60000;

    protected BleNewService mService;
    protected BluetoothAdapter mBtAdapter;
    /**
     * Runnables posted here run on the main thread, whichever thread posts them.
     */
    protected final Handler mHandler = new Handler(Looper.getMainLooper());
    protected final Object mLock = new Object();
    protected WristBand mWristBand;
    protected Map<String, BluetoothGatt> mBluetoothGatts;
    protected List<BluetoothGattCharacteristic> characteristics;
    protected volatile boolean mIsConnected;
    protected volatile boolean mIsConnecting;
    /**
     * Set with mIsConnecting; isConnecting compares the current time against it.
     */
    protected long lastConnectingTime;
    protected long mLastScanTime;

    protected ProtoAbsBle(BleNewService service) {
        mService = service;
        BluetoothManager manager = (BluetoothManager) service.getSystemService(Context.BLUETOOTH_SERVICE);
        // Left null when the system has no Bluetooth service, so helpers that use the adapter must
        // check it.
        mBtAdapter = manager == null ? null : manager.getAdapter();
    }

    public abstract boolean connect(WristBand wristBand);

    public abstract void unbindDevice();

    public abstract boolean discoverServices(String address);

    public abstract void disconnect(String address, boolean closeGatt);

    public abstract void setNeedReconnect(boolean needReconnect);

    public boolean isConnected() {
        return mIsConnected;
    }

    public boolean isConnecting() {
        // A stale flag expires: if mIsConnecting is true but the attempt began 70000 ms ago, 70000
        // < 60000 fails and this returns false; at 30000 ms it returns true.
        return mIsConnecting && System.currentTimeMillis() - lastConnectingTime < CONNECTING_TIMEOUT;
    }


    public void setWristBand(WristBand wristBand) {
        mWristBand = wristBand;
    }

    protected void stopScan() {
        BluetoothScanner.Companion.getInstance(mService).stopScanDevice();
    }

    /** Drops the phone's pairing with the band, so the next connection starts clean. */
    @SuppressLint("MissingPermission")
    protected void unBondedDevice() {
        // Quietly does nothing without an adapter, a band or a band address.
        if (mBtAdapter == null || mWristBand == null || mWristBand.getDev_addr() == null) {
            return;
        }
        BluetoothDevice device = mBtAdapter.getRemoteDevice(mWristBand.getDev_addr());
        if (device.getBondState() != BluetoothDevice.BOND_BONDED) {
            return;
        }
        try {
            // removeBond is reached by reflection because BluetoothDevice does not expose it
            // publicly; any failure is only logged.
            device.getClass().getMethod("removeBond").invoke(device);
        } catch (Exception e) {
            Log.w("ProtoAbsBle", "removeBond failed", e);
        }
    }

    protected boolean refreshDeviceCache(BluetoothGatt gatt) {
        return BluetoothUtil.INSTANCE.refreshBLEDeviceCache(mService, gatt);
    }

    /**
     * Linear search of the cached list; returns null when the list is unset or no UUID matches,
     * and uuid must not be null.
     */
    protected BluetoothGattCharacteristic getCharacteristic(UUID uuid) {
        if (characteristics == null) {
            return null;
        }
        for (BluetoothGattCharacteristic characteristic : characteristics) {
            if (uuid.equals(characteristic.getUuid())) {
                return characteristic;
            }
        }
        return null;
    }
}
