/*
 * Drives the mattress Wi-Fi screen with Bluetooth and Wi-Fi shadows on a tall screen. The first
 * test opens the screen from the mattress page's shortcut and connects a fake mattress that offers
 * a write characteristic. It wraps the app's GATT callback so every written value is captured in
 * written, then picks the scanned Home network with a password. It checks the framed bytes sent to
 * the mattress and that the success page opens. The second test opens the screen directly and
 * picks the network without typing a password. Only the empty-password toast may follow, with no
 * write, no new page and no finish.
 */
package com.pelmenex.device_module.mattress;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import com.pelmenex.ble_module.WristBand;
import com.pelmenex.ble_module.base_ble.BaseBluetoothHelper;
import com.pelmenex.ble_module.pelmenex.utils.ConstantsBle.MattressUID;
import com.pelmenex.device_module.R;
import com.pelmenex.device_module.common.utils.ContextUtil;
import com.pelmenex.device_module.device_setting.WatchSettingsTestSupport;
import com.pelmenex.stubserver.StubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

/** The mattress page's Wi-Fi shortcut sends the chosen network to the mattress and shows the success page. */
@Config(qualifiers = "w360dp-h2400dp")
@RunWith(RobolectricTestRunner.class)
public class BlueConnectMattressActivityTest {
    @BeforeClass
    public static void startServer() {
        StubServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    /**
     * This is the fake mattress's address; the GATT looked up below is the one the shadow holds
     * for it.
     */
    private static final String MAC = "AA:BB:CC:DD:EE:26";
    /**
     * Gathers the bytes of every characteristic write. It is locked on itself because the callback
     * writes into it while the test thread reads it.
     */
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();

    @Test
    public void theChosenWifiGoesToTheMattress() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Connecting and scanning need these permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // The mattress is the current 4G device; its page offers the Wi-Fi shortcut.
        WatchSettingsTestSupport.choose4gWatch();
        // The name and IMEI of the chosen watch are replaced; this IMEI is what the frame carries
        // at bytes 2 to 16.
        ContextUtil.setCacheDevice("C200-0026");
        ContextUtil.setCacheImei("C20000000000026");
        // The scan list holds one WPA2 network named Home on 2412 MHz, so position 0 in the
        // spinner is Home.
        ScanResult home = new ScanResult();
        home.SSID = "Home";
        home.frequency = 2412;
        home.capabilities = "[WPA2-PSK-CCMP]";
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setScanResults(Collections.singletonList(home));
        android.app.Activity page = WatchSettingsTestSupport.openSettingsPage("[{\"type\":90,\"valueInt\":1}]");
        Intent open = WatchSettingsTestSupport.tapAndGetStarted(page, page.getString(R.string.mat_net_set_str));
        BlueConnectMattressActivity screen = Robolectric.buildActivity(BlueConnectMattressActivity.class, open).setup().get();

        // The mattress the search found is connected; its Wi-Fi service is discovered.
        BaseBluetoothHelper.getInstance().connect(screen, new WristBand("PKU-C200", MAC));
        // connect opened a GATT on the shadowed remote device for MAC; the first one in the list
        // is that GATT.
        BluetoothGatt gatt = shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC)).getBluetoothGatts().get(0);
        // The service offers the write characteristic, so the app can send the frame after
        // discovery.
        BluetoothGattService service = new BluetoothGattService(MattressUID.BAND_SERVICE_MAIN_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(MattressUID.BAND_CHARACT_WRITE_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        shadowOf(gatt).addDiscoverableService(service);
        BluetoothGattCallback appCallback = shadowOf(gatt).getGattCallback();
        // Connection and discovery events go on to the app's own callback, but write results stop
        // here. The app never sees its writes acknowledged; the bytes are only recorded.
        shadowOf(gatt).setGattCallback(new BluetoothGattCallback() {
            @Override public void onConnectionStateChange(BluetoothGatt g, int status, int state) { appCallback.onConnectionStateChange(g, status, state); }
            @Override public void onServicesDiscovered(BluetoothGatt g, int status) { appCallback.onServicesDiscovered(g, status); }
            @Override public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                // The value is read from the characteristic the write carried, under the same lock
                // the test thread reads with.
                synchronized (written) { written.write(c.getValue(), 0, c.getValue().length); }
            }
        });
        // This reports the link as up through the forwarded connection callback.
        shadowOf(gatt).notifyConnection(MAC);
        Spinner wifi = screen.findViewById(R.id.matWifiSinner);
        // Polls up to 200 times, 20 ms apart, for about 4 s in all. Each pass idles the main
        // looper so the posted work that fills the Wi-Fi spinner can run.
        for (int i = 0; i < 200 && wifi.getAdapter() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The selection listener is called directly with position 0, which is Home, the only
        // scanned network.
        wifi.getOnItemSelectedListener().onItemSelected(wifi, new android.view.View(screen), 0, 0);
        ((EditText) screen.findViewById(R.id.matWifiPsd)).setText("secret12");
        screen.findViewById(R.id.matWifiSendBtn).performClick();

        byte[] message = new byte[]{(byte) 0x96, 4, 8};
        // The worked length is 2+15+2+3+4+8+2+1 = 37. The 4 and 8 match the lengths of "Home" and
        // "secret12", the same two numbers the message bytes end with.
        int expected = 2 + 15 + 2 + message.length + 4 + 8 + 2 + 1;
        byte[] frame = new byte[0];
        // Polls the same way until at least 37 bytes have arrived or about 4 s pass.
        for (int i = 0; i < 200 && frame.length < expected; i++) {
            Thread.sleep(20);
            synchronized (written) { frame = written.toByteArray(); }
        }
        // Exactly 37 bytes, so any extra write would also fail the test.
        assertEquals(expected, frame.length);
        assertEquals((byte) 0xA5, frame[0]);
        // Bytes 0 and 1 come first, with 0xA5 at byte 0; the 15 IMEI bytes follow at positions 2
        // through 16.
        assertArrayEquals("C20000000000026".getBytes(StandardCharsets.UTF_8), java.util.Arrays.copyOfRange(frame, 2, 17));
        // Bytes 17 to 18 come next, then the three message bytes at 19 to 21. The SSID and
        // password follow back to back from byte 22 to byte 33 with no separator, leaving 3 bytes
        // up to 36.
        assertEquals("Homesecret12", new String(frame, 22, 12, StandardCharsets.UTF_8));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(BlueMattressSuccessActivity.class.getName(), next.getComponent().getClassName());
        BlueMattressSuccessActivity success = Robolectric.buildActivity(BlueMattressSuccessActivity.class, next).setup().get();
        assertEquals(success.getString(R.string.device_module_mat_step_ok),
                ((android.widget.TextView) success.findViewById(R.id.matWifiOkTitle)).getText().toString());
    }

    /** A network picked before the list is laid out, sent without its password: the mattress gets nothing and the page stays. */
    @Test
    public void aNetworkWithoutItsPasswordIsNotSent() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        // Only the IMEI is cached here; no page shortcut or Bluetooth link is set up for this
        // test.
        ContextUtil.setCacheImei("C20000000000026");
        ScanResult home = new ScanResult();
        home.SSID = "Home";
        home.frequency = 2412;
        home.capabilities = "[WPA2-PSK-CCMP]";
        WifiManager wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi starts off so the test can see that getPhoneWifiInfoList turns it back on.
        wifiManager.setWifiEnabled(false);
        shadowOf(wifiManager).setScanResults(Collections.singletonList(home));
        BlueConnectMattressActivity screen = Robolectric.buildActivity(BlueConnectMattressActivity.class).setup().get();

        screen.getPhoneWifiInfoList();
        assertTrue(wifiManager.isWifiEnabled());
        Spinner wifi = screen.findViewById(R.id.matWifiSinner);
        // A null view stands for a pick made before the list is laid out.
        wifi.getOnItemSelectedListener().onItemSelected(wifi, null, 0, 0);
        screen.findViewById(R.id.matWifiSendBtn).performClick();

        // The toast is the only response: nothing is started and the screen stays open.
        assertEquals(screen.getString(R.string.empty_password), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());
    }
}
