/*
 * Drives Scanner through Robolectric's shadow Bluetooth adapter in three ways: a BLE search for
 * one address, an open BLE search that reports every device, and a classic discovery broadcast
 * handed to BluetoothActionReceiver. setUp clears both scanner singletons, grants the scan and
 * connect permissions, turns the adapter on and hooks counters onto ScanAddressBack, so each test
 * starts from a fresh scanner and reads its outcome from those counters. The tests idle the main
 * looper before checking, so that anything posted there has run, and idle it past the 8 s timeout
 * to reach the paths where nothing is found.
 */
package com.pelmenex.ble_module.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Intent;
import android.os.Looper;

import com.pelmenex.ble_module.BluetoothActionReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothLeScanner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ScannerTest {

    private Application app;
    private BluetoothAdapter adapter;
    /**
     * One-element arrays let the anonymous callback in setUp bump the counts; ok counts matches
     * and fail counts timeouts.
     */
    private final int[] ok = new int[1];
    private final int[] fail = new int[1];

    @Before
    public void setUp() {
        // Both singletons keep state between tests, so they are cleared through reflection before
        // getInstance builds new ones.
        ReflectionHelpers.setStaticField(Scanner.class, "instance", null);
        ReflectionHelpers.setStaticField(BluetoothScanner.class, "instance", null);
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        Scanner.getInstance(app).setScanAddressBack(new ScanAddressBack() {
            @Override
            public void addressScanOk() {
                ok[0]++;
            }

            @Override
            public void addressScanFail() {
                fail[0]++;
            }
        });
    }

    /**
     * A remote device for the address with the given name set on its shadow, so getName returns
     * it.
     */
    private BluetoothDevice device(String address, String name) {
        BluetoothDevice device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        return device;
    }

    private ScanResult result(BluetoothDevice device) {
        // The bytes 2, 1, 6 form one advertising structure of length 2 and type 0x01, the flags
        // field, so the record carries no name.
        ScanRecord record = ReflectionHelpers.callStaticMethod(ScanRecord.class, "parseFromBytes",
                ClassParameter.from(byte[].class, new byte[]{2, 1, 6}));
        // RSSI -60 and a timestamp of 0; neither is checked.
        return new ScanResult(device, record, -60, 0L);
    }

    @Test
    public void bleScanStopsOnTheBandAddressAndTimesOutWithoutIt() {
        Scanner scanner = Scanner.getInstance(app);
        scanner.setScanAddress("AA:BB:CC:DD:EE:01");
        scanner.startScanDevice();
        ShadowBluetoothLeScanner leScanner = shadowOf(adapter.getBluetoothLeScanner());
        // Exactly one LE scan callback is registered, and results are fed through it by hand.
        assertEquals(1, leScanner.getScanCallbacks().size());
        ScanCallback callback = leScanner.getScanCallbacks().iterator().next();

        // A device whose address differs from the one set is not taken as found.
        callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result(device("AA:BB:CC:DD:EE:02", "Other")));
        assertFalse(scanner.isHasScanDevice());
        callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result(device("AA:BB:CC:DD:EE:01", "Band")));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(scanner.isHasScanDevice());
        assertEquals(1, ok[0]);
        // Finding the address ends the scan, which removes the callback from the LE scanner.
        assertTrue(leScanner.getScanCallbacks().isEmpty());

        // A second search for a band that is not around ends with the scan's 8 s timeout.
        scanner.setScanAddress("AA:BB:CC:DD:EE:03");
        scanner.startScanDevice();
        // Starting again clears the found flag left by the first search.
        assertFalse(scanner.isHasScanDevice());
        // Nine seconds pass the timeout, which reports one failure, leaves the success count at 1
        // and removes the scan callback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertEquals(1, fail[0]);
        assertEquals(1, ok[0]);
        assertTrue(leScanner.getScanCallbacks().isEmpty());
    }

    @Test
    public void everyFoundDeviceReachesTheScanCallbackWithItsAdvertisedName() {
        final String[] names = new String[2];
        final int[] nothing = new int[1];
        Scanner scanner = Scanner.getInstance(app);
        // With an empty address no single device is sought, and each result goes to the
        // IScanCallback.
        scanner.setScanAddress("");
        scanner.setIScanCallback(new IScanCallback() {
            @Override
            public void onScanResult(BluetoothDevice device, int rssi, byte[] scanRecord, String nameFromScanRecord) {
                names[0] = device.getName();
                names[1] = nameFromScanRecord;
            }

            @Override
            public void onScanNothing() {
                nothing[0]++;
            }

            @Override
            public void onError(int code) {
            }
        });
        scanner.startScanDevice();
        ScanCallback callback = shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().iterator().next();
        ScanRecord record = ReflectionHelpers.callStaticMethod(ScanRecord.class, "parseFromBytes",
                ClassParameter.from(byte[].class, new byte[]{2, 1, 6, 10, 9, 'P', 'K', 'U', '-', '1', '2', '3', '4', '5'}));
        callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES,
                new ScanResult(device("AA:BB:CC:DD:EE:05", "Mattress"), record, -70, 0L));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Mattress", names[0]);
        // The callback gets both names, the device's own and the one read from the advertising
        // record, which differ here.
        assertEquals("PKU-12345", names[1]);

        scanner.startScanDevice();
        // A search that finds nothing calls onScanNothing once after the timeout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertEquals(1, nothing[0]);
    }

    @Test
    public void classicDiscoveryBroadcastReachesTheScanner() {
        Scanner scanner = Scanner.getInstance(app);
        scanner.setScanAddress("AA:BB:CC:DD:EE:04");
        scanner.startScanDevice();
        Intent nameless = new Intent(BluetoothDevice.ACTION_FOUND)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, adapter.getRemoteDevice("AA:BB:CC:DD:EE:04"));
        BluetoothActionReceiver.getInstance().onReceive(app, nameless);
        assertFalse(scanner.isHasScanDevice());

        Intent found = new Intent(BluetoothDevice.ACTION_FOUND)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device("AA:BB:CC:DD:EE:04", "Band"))
                .putExtra(BluetoothDevice.EXTRA_RSSI, (short) -50);
        // With a name and an RSSI of -50 the same address is taken as found and reported once
        // through addressScanOk.
        BluetoothActionReceiver.getInstance().onReceive(app, found);
        assertTrue(scanner.isHasScanDevice());
        assertEquals(1, ok[0]);
    }
}
