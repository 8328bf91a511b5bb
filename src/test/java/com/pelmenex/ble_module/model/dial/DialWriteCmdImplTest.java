package com.pelmenex.ble_module.model.dial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import com.pelmenex.ble_module.WristBand;
import com.pelmenex.ble_module.pelmenex.utils.ConstantsBle.ProtoBufUUID;
import com.pelmenex.ble_module.proto.base.CustomDial;
import com.pelmenex.ble_module.proto.ble.IDataReceiveHandler;
import com.pelmenex.ble_module.proto.ble.ProtoBle;
import com.pelmenex.ble_module.services.BleNewService;
import com.pelmenex.ble_module.utils.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DialWriteCmdImplTest {

    private final ByteArrayOutputStream written = new ByteArrayOutputStream();

    private final IDataReceiveHandler handler = new IDataReceiveHandler() {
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
            written.write(buff, 0, buff.length);
        }
    };

    /** A protobuf band connected through the app's link, on Robolectric's GATT. */
    private void connectBand() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BleNewService.addDataReceiveHandler(handler);
        Robolectric.setupService(BleNewService.class);
        ProtoBle.getInstance().connect(new WristBand("Band", "AA:BB:CC:DD:EE:20"));

        BluetoothDevice device = adapter.getRemoteDevice("AA:BB:CC:DD:EE:20");
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        BluetoothGattService service = new BluetoothGattService(ProtoBufUUID.BAND_SERVICE_MAIN_UUID,
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(ProtoBufUUID.BAND_CHARACT_NOTIFY_UUID,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        notify.addDescriptor(new BluetoothGattDescriptor(ProtoBufUUID.BAND_DES_UUID, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notify);
        service.addCharacteristic(new BluetoothGattCharacteristic(ProtoBufUUID.BAND_CHARACT_WRITE_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).notifyConnection("AA:BB:CC:DD:EE:20");
        assertTrue(ProtoBle.getInstance().isConnected());
    }

    @Test
    public void protobufDialReachesTheBandAsOneCheckedFrame() throws Exception {
        connectBand();

        new DialWriteCmdImpl().testProtobufDial();

        byte[] frame = new byte[0];
        for (int i = 0; i < 100; i++) {
            synchronized (handler) {
                frame = written.toByteArray();
            }
            if (frame.length >= 8 && frame.length - 8 == ((frame[3] & 0xFF) << 8 | (frame[2] & 0xFF))) {
                break;
            }
            Thread.sleep(50);
        }
        assertEquals('D', frame[0]);
        assertEquals('T', frame[1]);
        byte[] payload = Arrays.copyOfRange(frame, 8, frame.length);
        assertEquals(((frame[3] & 0xFF) << 8) | (frame[2] & 0xFF), payload.length);
        assertEquals(Util.crc16Modem(payload), ((frame[5] & 0xFF) << 8) | (frame[4] & 0xFF));

        CustomDial.CustomDialNotification notification = CustomDial.CustomDialSubscriber.parseFrom(payload).getNotify();
        assertEquals(1, notification.getHash());
        assertEquals(466 << 12 | 466, notification.getConf().getBg().getIconInfo());
        CustomDial.InfoTimePointer pointer = notification.getConf().getTime().getTimePointer();
        assertEquals(219 << 16 | 118, pointer.getHourIcon().getPosition());
        assertEquals(3 << 24 | 42 << 12 | 289, pointer.getSecIcon().getIconInfo());
    }
}
