package com.pelmenex.device_module.common.Bluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.pelmenex.ble_module.action.BluetoothAction;
import com.pelmenex.ble_module.base_ble.BaseBluetoothHelper;
import com.pelmenex.ble_module.base_ble.BlueConnectBackListener;
import com.pelmenex.ble_module.jieli_ble.JLBluetoothHelper;
import com.pelmenex.ble_module.pelmenex.bean.WristBand;
import com.pelmenex.ble_module.proto.ble.IDataReceiveHandler;
import com.pelmenex.ble_module.proto.ble.ProtoBle;
import com.pelmenex.ble_module.scan.BluetoothScanner;
import com.pelmenex.ble_module.scan.Scanner;
import com.pelmenex.ble_module.services.BleNewService;
import com.pelmenex.ble_module.task.ThreadExecutorManager;
import com.pelmenex.data_link.eventbus.HealthDataEventBus;
import com.pelmenex.device_module.common.BaseActionUtils;
import com.pelmenex.device_module.common.utils.ContextUtil;
import com.pelmenex.device_module.common.utils.PrefUtil;
import com.pelmenex.device_module.g4.G4ScanResultDealUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * The band the user chose: what kind it is (by the SDK that drives it), whether it is linked, and
 * linking, unlinking and forgetting it. A protobuf band is linked over ProtoBle, a JieLi one over
 * JLBluetoothHelper, others over BaseBluetoothHelper; a 4G watch talks through its cloud. Link
 * changes are told to the screens as local broadcasts (BaseActionUtils.getIntentFilter()).
 */
public class BluetoothOperation {
    /** SDK kinds of a band (WristBand.getSdkType(), kept as "User_Sdk_type"). */
    public static final int SDK_IV = 1;
    public static final int SDK_ZG = 2;
    public static final int SDK_MTK = 3;
    public static final int SDK_4G = 4;
    public static final int SDK_PROTOBUF = 5;
    public static final int SDK_MTK_EARPHONE = 6;
    public static final int SDK_SPORT_VOICE = 7;
    public static final int SDK_JL = 8;
    public static final int SDK_MATTRESS = 9;
    /** Reconnects tried before the user has to ask again. */
    private static final int MAX_CONNECT_TIMES = 5;

    private static final String KEY_NAME = "com.pelmenex.Bluetooth_Device_Name_Current_Device";
    private static final String KEY_ADDRESS = "com.pelmenex.Bluetooth_Device_Address_Current_Device";
    private static final String KEY_EARPHONE_ADDRESS = "com.pelmenex.Bluetooth_Device_Address_Current_EARPHONE";

    private static int connectTimes;
    private static boolean listening;
    /** True while data is being synced from the band. */
    static boolean syncing;

    /** Passes the link's changes on to the screens. */
    private static final BlueConnectBackListener LINK = new BlueConnectBackListener() {
        @Override
        public void connectBlueBack(boolean connect, int code) {
            if (connect) connectTimes = 0;
            send(connect ? BluetoothAction.BLE_GATT_CONNECTED : BluetoothAction.BLE_GATT_DISCONNECTED);
        }

        @Override
        public void notifyInit() {
            WristBand band = getWristBand();
            if (band != null) PrefUtil.save(ContextUtil.app, "User_Sdk_type", band.getSdkType());
            send(BaseActionUtils.ACTION_BLUETOOTH_INIT);
        }

        @Override
        public void responseDataStr(int type, String data) {
        }
    };

    /** Passes the protobuf link's changes on to the screens: the band is ready once its notifications are on. */
    private static final IDataReceiveHandler PROTO_LINK = new IDataReceiveHandler() {
        @Override
        public void connectStatue(boolean statue) {
            if (statue) connectTimes = 0;
            send(statue ? BaseActionUtils.ACTION_BLUETOOTH_INIT : BluetoothAction.BLE_GATT_DISCONNECTED);
        }

        @Override public void onScanResult(WristBand device) { }
        @Override public void onBluetoothInit() { }
        @Override public void onBluetoothError() { }
        @Override public void onDiscoverService(String result) { }
        @Override public void onDiscoverCharacter(String result) { }
        @Override public void onCharacteristicChange(String result) { }
        @Override public void onDataArrived(int lenth, int model, String dataString) { }
        @Override public void onCommonSend(byte[] buff) { }
        @Override public void onDeviceUnbind(boolean unbindSup) { }
        @Override public void onPreConnect() { }
    };

    private static BaseBluetoothHelper helper() {
        BaseBluetoothHelper helper = BaseBluetoothHelper.getInstance();
        if (!listening) {
            listening = true;
            helper.addBlueListener(LINK);
            BleNewService.addDataReceiveHandler(PROTO_LINK);
        }
        return helper;
    }

    private static void send(String action) {
        LocalBroadcastManager.getInstance(ContextUtil.app).sendBroadcast(new Intent(action));
    }

    public static WristBand getWristBand() {
        return helper().getLastWristBand();
    }

    /** The kind kept for the current device; else that of the band last linked over the band helper. */
    private static int sdkType() {
        int kept = PrefUtil.getInt(ContextUtil.app, "User_Sdk_type");
        if (kept != 0) return kept;
        WristBand band = getWristBand();
        return band == null ? 0 : band.getSdkType();
    }

    /** The current device can be reached: a bound 4G watch through its cloud, a band over its own link. */
    public static boolean isConnected() {
        BaseBluetoothHelper helper = helper();
        if (is4gDevice()) return isBind();
        if (isProtoBuf()) {
            ProtoBle link = ProtoBle.getInstance();
            return link != null && link.isConnected();
        }
        if (isJlBle()) return JLBluetoothHelper.getInstance().isConnected();
        return helper.isConnected();
    }

    /** A band of a kind the app drives is linked. */
    public static boolean isDevice() {
        WristBand band = getWristBand();
        return band != null && band.getSdkType() != 0;
    }

    public static boolean isBind() {
        return !TextUtils.isEmpty(ContextUtil.getMyCacheDevice());
    }

    public static boolean is4gDevice() {
        return ContextUtil.is4GDevice();
    }

    public static boolean isG4() {
        return is4gDevice();
    }

    public static boolean isIv() {
        return sdkType() == SDK_IV;
    }

    public static boolean isZg() {
        return sdkType() == SDK_ZG;
    }

    public static boolean isMtk() {
        return sdkType() == SDK_MTK;
    }

    public static boolean isProtoBuf() {
        return sdkType() == SDK_PROTOBUF;
    }

    public static boolean isMTKEarphone() {
        return sdkType() == SDK_MTK_EARPHONE;
    }

    public static boolean isSportVoice() {
        return sdkType() == SDK_SPORT_VOICE;
    }

    public static boolean isJlBle() {
        return sdkType() == SDK_JL;
    }

    /** Only bands with a blood-pressure sensor (protobuf bands) measure it from the app. */
    public static boolean needShowBloodMeasure() {
        return isProtoBuf() && isConnected();
    }

    public static boolean isEnabledBluetooth() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public static boolean isEnabledBluetooth(Context context) {
        return isEnabledBluetooth();
    }

    /** True when Bluetooth is on; else asks the user to turn it on (answer to requestCode). */
    public static boolean checkBluetooth(Activity activity, int requestCode) {
        if (isEnabledBluetooth()) return true;
        if (activity != null) {
            activity.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), requestCode);
        }
        return false;
    }

    public static void clearBleConnectTimes(boolean clear) {
        if (clear) connectTimes = 0;
    }

    /** Links the band kept as the current device again; gives up after a few tries unless asked by hand. */
    public static void reConnect(Context context, boolean isHand, String from) {
        String address = PrefUtil.getString(context, KEY_ADDRESS);
        if (TextUtils.isEmpty(address) || isConnected()) return;
        if (!isHand && connectTimes >= MAX_CONNECT_TIMES) return;
        connectTimes++;
        String name = PrefUtil.getString(context, KEY_NAME);
        if (isProtoBuf()) {
            ProtoBle link = ProtoBle.getInstance();
            if (link != null) link.connect(new com.pelmenex.ble_module.WristBand(name, address));
        } else if (isJlBle()) {
            JLBluetoothHelper.getInstance().beginScanOTADevice(name);
        } else {
            WristBand band = new WristBand(name, address);
            band.setSdkType(PrefUtil.getInt(context, "User_Sdk_type"));
            helper().connect(context, band);
        }
    }

    public static void startScan(Context context) {
        Scanner.getInstance(context).startScanDevice();
    }

    public static void stopScan(Context context) {
        BluetoothScanner.Companion.getInstance(context).stopScanDevice();
    }

    /** Drops the link; the band stays the current device unless forgotten. */
    public static void disconnect(boolean reconnect) {
        helper().disconnectLastDevice();
        ProtoBle link = ProtoBle.getInstance();
        if (link != null && (link.isConnected() || link.isConnecting())) link.unbindDevice();
        JLBluetoothHelper.getInstance().disconnect();
        if (reconnect) reConnect(ContextUtil.app, false, "disconnect");
    }

    /** Unlinks and forgets the band; true when done. */
    public static boolean unbindDevice() {
        disconnect(false);
        clearUnbindDeviceShp();
        send(BluetoothAction.BLE_DEVICE_UNBIND);
        return true;
    }

    /**
     * Tells the screens the band is unbound (log-out); the caller then drops its link by its kind
     * and forgets it (clearUnbindDeviceShp).
     */
    public static void unBondedDevice() {
        send(BluetoothAction.BLE_DEVICE_UNBIND);
    }

    /** Forgets the current device: its name, address and kind, and a 4G watch's IMEI, model and type. */
    public static void clearUnbindDeviceShp() {
        PrefUtil.save(ContextUtil.app, KEY_NAME, "");
        PrefUtil.save(ContextUtil.app, KEY_ADDRESS, "");
        PrefUtil.save(ContextUtil.app, "com.pelmenex.Bluetooth_Device_Address", "");
        PrefUtil.save(ContextUtil.app, "User_Sdk_type", 0);
        ContextUtil.setCacheDevice("");
        G4ScanResultDealUtils.G4Unbind(true);
    }

    /** Empties the queue of commands not yet written to the band. */
    public static void clearQueue() {
        ThreadExecutorManager.getInstance().clearQueue();
    }

    public static boolean isEarPhoneConnected() {
        WristBand band = getWristBand();
        return isConnected() && band != null
                && band.getAddress().equals(PrefUtil.getString(ContextUtil.app, KEY_EARPHONE_ADDRESS));
    }

    public static void disconnectEarPhone(boolean forget) {
        if (isEarPhoneConnected()) helper().disconnectLastDevice();
        if (forget) PrefUtil.save(ContextUtil.app, KEY_EARPHONE_ADDRESS, "");
    }

    /** Tells the heart-rate screens that the band's heart data changed (1: it stopped sending). */
    public static void postHeartData(int state) {
        EventBus.getDefault().post(new HealthDataEventBus(HealthDataEventBus.TYPE_HEART));
    }

    /** Marks the sync with the band as over (after it timed out). */
    public static void resetSyncStatus() {
        syncing = false;
    }
}
