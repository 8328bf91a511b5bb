package com.pelmenex.device_module.device_setting;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import com.pelmenex.ble_module.WristBand;
import com.pelmenex.ble_module.pelmenex.utils.ConstantsBle.ProtoBufUUID;
import com.pelmenex.ble_module.proto.ble.IDataReceiveHandler;
import com.pelmenex.ble_module.proto.ble.ProtoBle;
import com.pelmenex.ble_module.proto.base.DeviceCmd;
import com.pelmenex.ble_module.proto.cmd.ProtoBufSendBluetoothCmdImpl;
import com.pelmenex.ble_module.services.BleNewService;
import com.pelmenex.ble_module.utils.Util;
import com.pelmenex.device_module.common.Bluetooth.BluetoothOperation;
import com.pelmenex.device_module.common.utils.ContextUtil;
import com.pelmenex.device_module.common.utils.PrefUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A protobuf watch linked through the app's link on Robolectric's GATT, keeping every byte written to it.
 * Asked what it is (as it is when it links), it answers with its serial number, firmware version and
 * model (its advertised name before a dash, when it has a name), and keeps no such request.
 */
public final class ProtobufWatch implements IDataReceiveHandler {
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();
    public static final String SN = "SN0001";
    public static final String VERSION = "1.0";

    @Override public void onScanResult(com.pelmenex.ble_module.pelmenex.bean.WristBand device) { }
    @Override public void onBluetoothInit() { }
    @Override public void onBluetoothError() { }
    @Override public void connectStatue(boolean statue) { }
    @Override public void onDiscoverService(String result) { }
    @Override public void onDiscoverCharacter(String result) { }
    @Override public void onCharacteristicChange(String result) { }
    @Override public void onDataArrived(int lenth, int model, String dataString) { }
    @Override public void onDeviceUnbind(boolean unbindSup) { }
    @Override public void onPreConnect() { }

    @Override
    public synchronized void onCommonSend(byte[] buff) {
        if (!Arrays.equals(buff, ProtoBufSendBluetoothCmdImpl.getInstance().getHardwareInfo())) {
            written.write(buff, 0, buff.length);
            return;
        }
        String name = ProtoBle.getInstance().getClientDevice().getName();
        DeviceCmd.HardwareInfo.Builder info = DeviceCmd.HardwareInfo.newBuilder().setSn(SN).setVersion(VERSION);
        if (name != null) info.setModel(name.split("-")[0]);
        byte[] answer = DeviceCmd.DeviceCmdSubscriber.newBuilder().setHardwareInfo(info).build().toByteArray();
        new Handler(Looper.getMainLooper()).post(() -> send(0, 0, answer));
    }

    public synchronized byte[] written() {
        return written.toByteArray();
    }

    /** The payloads of the whole frames written so far ('D','T', length, CRC, kind, result, payload). */
    public synchronized List<byte[]> frames() {
        byte[] all = written.toByteArray();
        List<byte[]> frames = new ArrayList<>();
        byte[] frame;
        for (int at = 0; (frame = payloadAt(all, at)) != null; at += 8 + frame.length) {
            frames.add(frame);
        }
        return frames;
    }

    /** The payload of the whole frame written at this offset (e.g. after a file's bytes), or null until it is all there. */
    public synchronized byte[] frameAt(int at) {
        return payloadAt(written.toByteArray(), at);
    }

    private static byte[] payloadAt(byte[] all, int at) {
        if (at < 0 || at + 8 > all.length) return null;
        int end = at + 8 + ((all[at + 3] & 0xFF) << 8 | (all[at + 2] & 0xFF));
        return end > all.length ? null : Arrays.copyOfRange(all, at + 8, end);
    }

    /** Links the watch and makes it the app's current protobuf band. */
    public static ProtobufWatch connect(String mac) {
        ProtobufWatch watch = start();
        ProtoBle.getInstance().connect(new WristBand("Watch", mac));
        watch.answer(mac);
        PrefUtil.save(ContextUtil.app, "User_Sdk_type", BluetoothOperation.SDK_PROTOBUF);
        return watch;
    }

    /** Starts the app's link service (the host's part) with a watch that keeps what is written to it. */
    public static ProtobufWatch start() {
        ProtobufWatch watch = new ProtobufWatch();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BleNewService.addDataReceiveHandler(watch);
        Robolectric.setupService(BleNewService.class);
        return watch;
    }

    /**
     * The watch at this address answers the app's link: its protobuf service is found, its notifications
     * are allowed and the link is made.
     */
    public void answer(String mac) {
        List<BluetoothGatt> gatts = shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac)).getBluetoothGatts();
        BluetoothGatt gatt = gatts.get(gatts.size() - 1);
        BluetoothGattService service = new BluetoothGattService(ProtoBufUUID.BAND_SERVICE_MAIN_UUID,
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(ProtoBufUUID.BAND_CHARACT_NOTIFY_UUID,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        notify.addDescriptor(new BluetoothGattDescriptor(ProtoBufUUID.BAND_DES_UUID, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notify);
        service.addCharacteristic(new BluetoothGattCharacteristic(ProtoBufUUID.BAND_CHARACT_WRITE_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).allowCharacteristicNotification(notify);
        shadowOf(gatt).notifyConnection(mac);
        assertTrue(ProtoBle.getInstance().isConnected());
    }

    /**
     * The watch sends a frame on its notify characteristic, in 20-byte packets as a real watch does:
     * the 'DT' header with the message's length and CRC, its kind (byte 6) and result (byte 7).
     */
    public void send(int kind, int result, byte[] message) {
        int crc = Util.crc16Modem(message);
        byte[] frame = Util.concat(new byte[]{'D', 'T', (byte) message.length, (byte) (message.length >> 8),
                (byte) crc, (byte) (crc >> 8), (byte) kind, (byte) result}, message);
        List<BluetoothGatt> gatts = shadowOf(ProtoBle.getInstance().getClientDevice()).getBluetoothGatts();
        BluetoothGatt gatt = gatts.get(gatts.size() - 1);
        BluetoothGattCharacteristic notify = gatt.getService(ProtoBufUUID.BAND_SERVICE_MAIN_UUID)
                .getCharacteristic(ProtoBufUUID.BAND_CHARACT_NOTIFY_UUID);
        for (int from = 0; from < frame.length; from += 20) {
            notify.setValue(Arrays.copyOfRange(frame, from, Math.min(frame.length, from + 20)));
            shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify);
        }
    }
}
