/*
 * Drives JXFirmwareUpgradeActivity from a posted release to its device list. The test posts a
 * release with only a version and a link, grants the Bluetooth scan and connect permissions, and
 * turns on the adapter. It makes W30-JX the adapter's only bonded device and caches it with a
 * stored version 1.0. It then waits until the latest dialog's device list shows exactly one row.
 */
package com.pelmenex.device_module.device_firmware_upgrade.jx_firmware;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmenex.device_module.R;
import com.pelmenex.device_module.common.Bluetooth.DeviceInfoSqlUtil;
import com.pelmenex.device_module.common.utils.ContextUtil;
import com.pelmenex.device_module.device_setting.WatchSettingsTestSupport;
import com.pelmenex.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

/** The older Actions firmware screen: with a release offered, it searches and lists the bonded watch to write it to. */
@RunWith(RobolectricTestRunner.class)
public class JXFirmwareUpgradeActivityTest {

    @Before
    public void startServer() {
        StubServer.start(0);
    }

    @After
    public void stopServer() {
        StubServer.stop();
    }

    @Test
    public void theBondedWatchIsListedForTheOfferedRelease() throws Exception {
        // Set first, so the DeviceInfoSqlUtil and ContextUtil calls below have an application.
        ContextUtil.app = RuntimeEnvironment.getApplication();
        // The release is posted inline, with version 2.0 and a download link but no model, and any
        // status other than 200 fails the test here.
        HttpURLConnection post = (HttpURLConnection) new URL("http://api.service.example:7789/device/firmware/upload").openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = post.getOutputStream()) {
            out.write("{\"fw_version\":\"2.0\",\"download_link\":\"http://api.download.example:7790/fw/W30.bin\"}".getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, post.getResponseCode());
        // Grants both runtime Bluetooth permissions on the shadow application so the screen's scan
        // and connect calls are not refused.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice watch = adapter.getRemoteDevice("AA:BB:CC:DD:EE:30");
        shadowOf(watch).setName("W30-JX");
        shadowOf(watch).setType(BluetoothDevice.DEVICE_TYPE_CLASSIC);
        // The classic type and the one-element bonded set make W30-JX the only device the adapter
        // reports as bonded.
        shadowOf(adapter).setBondedDevices(Collections.singleton(watch));
        // The cached name equals the device's name and the key of the firmware record.
        ContextUtil.setCacheDevice("W30-JX");
        DeviceInfoSqlUtil.saveOneJsonSetToTb("com.pelmenex.Firmware_Information", "W30-JX", "{\"model\":\"W30\",\"swversion\":\"1.0\"}");

        Robolectric.buildActivity(JXFirmwareUpgradeActivity.class).setup();
        RecyclerView[] devices = {null};
        // Each round rereads the latest dialog, which may be null or have no listViewDevices, and
        // stops once that list's adapter holds exactly one item.
        WatchSettingsTestSupport.waitFor(() -> {
            Dialog scan = ShadowDialog.getLatestDialog();
            devices[0] = scan == null ? null : scan.findViewById(R.id.listViewDevices);
            return devices[0] != null && devices[0].getAdapter().getItemCount() == 1;
        });
        assertEquals(1, devices[0].getAdapter().getItemCount());
    }
}
