/*
 * Finds a watch by its advertised name through BluetoothScanner, stops the scan on the first match
 * and opens a GATT connection. On connect it discovers services, then passes the gatt (or null
 * after a failure or loss) to JLWatchManager and sends BluetoothAction's connected or disconnected
 * broadcast. One instance keeps the sought name, the open gatt and the connected flag, which the
 * scan listener, the GATT callback and disconnect all share. beginScanOTADevice has to run first,
 * or no scan result ever leads to a connection.
 */
package com.pelmenex.ble_module.jieli_ble;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.blankj.utilcode.util.Utils;
import com.pelmenex.ble_module.action.BluetoothAction;
import com.pelmenex.ble_module.scan.BluetoothScanner;
import com.pelmenex.ble_module.scan.bean.BluetoothScanError;
import com.pelmenex.ble_module.scan.bean.BluetoothScanMsg;
import com.pelmenex.ble_module.scan.interfaces.listener.OnBluetoothScanListener;

/**
 * BLE link of JieLi watches: finds the watch by its name with a BLE scan, connects to it and,
 * once its services are discovered, hands the link to JLWatchManager; the screens hear the link
 * come and go as BluetoothAction's local broadcasts.
 */
public class JLBluetoothHelper implements OnBluetoothScanListener {

    private static JLBluetoothHelper instance;

    /**
     * The application context from Utils.getApp(), so the singleton outlives any single screen.
     */
    private final Context context;
    private String targetName;
    /**
     * Non-null from connectGatt until a teardown closes it; while set, further scan results cannot
     * open a second connection.
     */
    private BluetoothGatt gatt;
    /**
     * Becomes true only after a successful service discovery, and false on every teardown path.
     */
    private boolean connected;

    private JLBluetoothHelper(Context context) {
        this.context = context;
    }

    public static synchronized JLBluetoothHelper getInstance() {
        if (instance == null) {
            instance = new JLBluetoothHelper(Utils.getApp());
        }
        return instance;
    }

    public boolean isConnected() {
        return connected;
    }

    /** Scans for the watch named deviceName and connects to it when it shows up. */
    public void beginScanOTADevice(String deviceName) {
        targetName = deviceName;
        BluetoothScanner scanner = BluetoothScanner.Companion.getInstance(context);
        // Registering this instance routes scan results to onBluetoothScanResult below.
        scanner.registerListener(this);
        scanner.startScanDevice(2);
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onBluetoothScanResult(BluetoothDevice device, BluetoothScanMsg msg) {
        // Results are ignored when no name is sought, when the name differs, or once a gatt
        // exists, so a repeated advertisement does not connect twice.
        if (targetName == null || !targetName.equals(msg.getName()) || gatt != null) {
            return;
        }
        BluetoothScanner.Companion.getInstance(context).stopScanDevice();
        // With autoConnect false the stack makes a direct connection attempt, and every link event
        // arrives at the callback field.
        gatt = device.connectGatt(context, false, callback);
    }

    /** Drops the link and forgets the watch it looked for, so that the next one chosen is linked. */
    @SuppressLint("MissingPermission")
    public void disconnect() {
        // Clearing the name first means a scan still running cannot reconnect to the same watch.
        targetName = null;
        BluetoothGatt link = gatt;
        if (link == null) {
            return;
        }
        link.disconnect();
        // If the stack's callback already tore the link down and cleared gatt, nothing more is
        // done; otherwise the teardown runs here at once.
        if (gatt == link) {
            callback.onConnectionStateChange(link, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
        }
    }

    @Override
    public void onBluetoothScanStatusChanged(boolean isBLE, boolean isScanning) {
    }

    @Override
    public void onBluetoothScanFailed(BluetoothScanError errorInfo) {
    }

    private final BluetoothGattCallback callback = new BluetoothGattCallback() {
        @SuppressLint("MissingPermission")
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            // Only a successful connect goes on to service discovery; any other status or state
            // tears the link down.
            if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                g.discoverServices();
            } else {
                connected = false;
                JLWatchManager.getInstance().onServicesDiscovered(null);
                // Closing the gatt and clearing the field lets the next matching scan result
                // connect again.
                g.close();
                gatt = null;
                tell(BluetoothAction.BLE_GATT_DISCONNECTED);
            }
        }

        @SuppressLint("MissingPermission")
        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            connected = status == BluetoothGatt.GATT_SUCCESS;
            // The gatt is handed over only on success, so the manager never holds a link whose
            // services failed to resolve.
            JLWatchManager.getInstance().onServicesDiscovered(connected ? g : null);
            if (connected) {
                tell(BluetoothAction.BLE_GATT_CONNECTED);
            } else {
                g.disconnect();
                g.close();
                gatt = null;
                tell(BluetoothAction.BLE_GATT_DISCONNECTED);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            // Forwarding every write status lets JLWatchManager's confirmed writes wake up and go
            // on.
            JLWatchManager.getInstance().onCharacteristicWrite(status);
        }
    };

    /**
     * A local broadcast stays inside the app's process.
     */
    private void tell(String action) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(action));
    }
}
