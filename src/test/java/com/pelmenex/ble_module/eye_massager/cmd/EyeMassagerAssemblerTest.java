package com.pelmenex.ble_module.eye_massager.cmd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Looper;

import com.pelmenex.ble_module.eye_massager.utils.EyeMassagerModeDataUtil;
import com.pelmenex.ble_module.jieli_ble.JLBluetoothHelper;
import com.pelmenex.ble_module.scan.BluetoothScanner;
import com.pelmenex.ble_module.jieli_ble.JLWatchManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EyeMassagerAssemblerTest {

    /** A massager found by name and connected through JLBluetoothHelper, on Robolectric's GATT. */
    private BluetoothGatt linkMassager() {
        ReflectionHelpers.setStaticField(BluetoothScanner.class, "instance", null);
        ReflectionHelpers.setStaticField(JLBluetoothHelper.class, "instance", null);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        JLBluetoothHelper.getInstance().beginScanOTADevice("M200-EYE");
        BluetoothDevice device = adapter.getRemoteDevice("AA:BB:CC:DD:EE:10");
        shadowOf(device).setName("M200-EYE");
        ScanRecord record = ReflectionHelpers.callStaticMethod(ScanRecord.class, "parseFromBytes",
                ClassParameter.from(byte[].class, new byte[]{2, 1, 6}));
        ScanCallback scan = shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().iterator().next();
        scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(device, record, -60, 0L));
        shadowOf(Looper.getMainLooper()).idle();

        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        BluetoothGattService service = new BluetoothGattService(JLWatchManager.CUSTOM_SERVICE_UUID,
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(JLWatchManager.CUSTOM_WRITE_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).notifyConnection("AA:BB:CC:DD:EE:10");
        assertTrue(JLBluetoothHelper.getInstance().isConnected());
        return gatt;
    }

    @Test
    public void modeAndHeatCommandsReachTheMassagerFramed() {
        BluetoothGatt gatt = linkMassager();

        EyeMassagerAssembler.getInstance().switchHelper("M200-EYE").setEyeMassagerModeSetting(1, 300, 3);
        byte[] frame = shadowOf(gatt).getLatestWrittenBytes();
        List<Byte> modeData = EyeMassagerModeDataUtil.createModeSettingData(1);
        assertArrayEquals(new byte[]{0x4D, 0x02, 0x00, 0x01, (byte) (4 + modeData.size()), 0x01, 0x2C, 0x02, 0x03},
                Arrays.copyOf(frame, 9));
        assertEquals(9 + modeData.size(), frame.length);
        assertEquals(modeData.get(modeData.size() - 1).byteValue(), frame[frame.length - 1]);

        EyeMassagerAssembler.getInstance().switchHelper("S100").setEyeMassagerTemperature(1, 1, 45, 600);
        assertArrayEquals(new byte[]{0x53, 0x01, 0x00, 0x03, 0x05, 0x01, 0x01, 0x02, 0x02, 0x58},
                shadowOf(gatt).getLatestWrittenBytes());
    }
}
