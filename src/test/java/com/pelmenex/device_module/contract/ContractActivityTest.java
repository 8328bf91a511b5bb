package com.pelmenex.device_module.contract;

import static com.pelmenex.device_module.contract.AddContractActivityKt.CONTRACT_REQUEST_CODE;
import static com.pelmenex.device_module.contract.AddContractActivityKt.CONTRACT_RESULT_CODE;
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
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.pelmenex.ble_module.WristBand;
import com.pelmenex.ble_module.pelmenex.utils.ConstantsBle.ProtoBufUUID;
import com.pelmenex.ble_module.proto.base.Contacts;
import com.pelmenex.ble_module.proto.ble.IDataReceiveHandler;
import com.pelmenex.ble_module.proto.ble.ProtoBle;
import com.pelmenex.ble_module.services.BleNewService;
import com.pelmenex.device_module.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ContractActivityTest {

    private final ByteArrayOutputStream written = new ByteArrayOutputStream();

    private final IDataReceiveHandler watch = new IDataReceiveHandler() {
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
        @Override public synchronized void onCommonSend(byte[] buff) { written.write(buff, 0, buff.length); }
    };

    @Test
    public void aContactTypedInIsSentToTheWatch() throws Exception {
        connectWatch();
        ContractActivity contacts = Robolectric.buildActivity(ContractActivity.class).setup().get();

        AddNewPhoneActivity add = Robolectric.buildActivity(AddNewPhoneActivity.class,
                new Intent(contacts, AddNewPhoneActivity.class).putExtra("size", 0)).setup().get();
        ((EditText) add.findViewById(R.id.phoneNameEdt)).setText("Mum");
        ((EditText) add.findViewById(R.id.phoneNumberEdt)).setText("555-0101");
        add.getRightClick().onClick(null);
        assertEquals(CONTRACT_RESULT_CODE, shadowOf(add).getResultCode());
        contacts.onActivityResult(CONTRACT_REQUEST_CODE, CONTRACT_RESULT_CODE, shadowOf(add).getResultIntent());

        contacts.findViewById(R.id.contractSendBtn).performClick();

        byte[] frame = new byte[0];
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            synchronized (watch) {
                frame = written.toByteArray();
            }
            if (frame.length >= 8 && frame.length - 8 == ((frame[3] & 0xFF) << 8 | (frame[2] & 0xFF))) break;
            Thread.sleep(50);
        }
        Contacts.ContactsNotification sent =
                Contacts.ContactsSubscriber.parseFrom(Arrays.copyOfRange(frame, 8, frame.length)).getNotify();
        assertEquals(1, sent.getContactsCount());
        assertEquals("Mum", sent.getContacts(0).getName());
        assertEquals("5550101", sent.getContacts(0).getPhone());
        assertTrue(contacts.isFinishing());
    }

    /** A protobuf watch connected through the app's link, on Robolectric's GATT. */
    private void connectWatch() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BleNewService.addDataReceiveHandler(watch);
        Robolectric.setupService(BleNewService.class);
        ProtoBle.getInstance().connect(new WristBand("Watch", "AA:BB:CC:DD:EE:29"));
        BluetoothDevice device = adapter.getRemoteDevice("AA:BB:CC:DD:EE:29");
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
        shadowOf(gatt).notifyConnection("AA:BB:CC:DD:EE:29");
        assertTrue(ProtoBle.getInstance().isConnected());
    }
}
