/*
 * Checks the earphone firmware screen's path from an already stored release to the DFU step. The
 * test stores a file and a release record for model E1 on the stub server, marks the Bluetooth
 * helper as unconnected, and saves the SDK type, the earphone name and a firmware record that
 * gives version 1.0. After start_upgrade is clicked, the screen asks for DownloadService.
 * Robolectric only records that request, so the test runs the service itself. The test then
 * expects the step text to reach the write-DFU label and the file to be on disk.
 */
package com.pelmenex.device_module.device_firmware_upgrade.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;

import com.pelmenex.ble_module.base_ble.BaseBluetoothHelper;
import com.pelmenex.device_module.R;
import com.pelmenex.device_module.common.Bluetooth.BluetoothOperation;
import com.pelmenex.device_module.common.Bluetooth.DeviceInfoSqlUtil;
import com.pelmenex.device_module.common.utils.ContextUtil;
import com.pelmenex.device_module.common.utils.PrefUtil;
import com.pelmenex.device_module.device_firmware_upgrade.dwonloadBiz.DownloadService;
import com.pelmenex.device_module.device_firmware_upgrade.view.UpdateTextView;
import com.pelmenex.device_module.device_setting.WatchSettingsTestSupport;
import com.pelmenex.lib_common.utils.PathUtils;
import com.pelmenex.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The earphone's firmware screen: started again with the earphone away, it takes the last update's
 * release from the server, downloads it and goes on to find the earphone (the Realsil stand-in finds none).
 */
@RunWith(RobolectricTestRunner.class)
public class FirmwareEarphoneUpgradeActivityTest {
    /**
     * This is the release file's content, and it is read back from disk byte for byte at the end.
     */
    private static final byte[] FIRMWARE = "E1 firmware 2.0".getBytes(StandardCharsets.UTF_8);
    private static final String URL_BIN = "http://api.download.example:7790/fw/E1.bin";

    @Before
    public void startServer() {
        StubServer.start(0);
    }

    @After
    public void stopServer() {
        StubServer.stop();
    }

    @Test
    public void theLastReleaseIsDownloadedAndTheEarphoneSought() throws Exception {
        // ContextUtil.app is set first because the PrefUtil calls below pass it as their context.
        ContextUtil.app = RuntimeEnvironment.getApplication();
        // the earphone is away (no link, whatever an earlier test's stand-in left behind)
        ReflectionHelpers.setField(BaseBluetoothHelper.getInstance(), "connected", false);
        ReflectionHelpers.setField(BaseBluetoothHelper.getInstance(), "lastConnectAddress", null);
        send("PUT", URL_BIN, FIRMWARE);
        // The uid comes from ContextUtil.getLUID, so the uploaded record carries the current
        // user's id together with model E1, the MAC and the file's URL.
        send("POST", "http://api.service.example:7789/device/firmware/upgrade/upload",
                ("{\"uid\":" + ContextUtil.getLUID() + ",\"model\":\"E1\",\"mac\":\"AA:BB:CC:DD:EE:E1\",\"url\":\"" + URL_BIN + "\"}").getBytes(StandardCharsets.UTF_8));
        // Enables the shadow of the default Bluetooth adapter before the screen is built.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        PrefUtil.save(ContextUtil.app, "User_Sdk_type", BluetoothOperation.SDK_SPORT_VOICE);
        // The earphone name E1-01 is also the key of the firmware record saved on the next line,
        // which has model E1 and version 1.0.
        PrefUtil.save(ContextUtil.app, "com.pelmenex.Bluetooth_Device_Name_Current_EARPHONE", "E1-01");
        DeviceInfoSqlUtil.saveOneJsonSetToTb("com.pelmenex.Firmware_Information", "E1-01", "{\"model\":\"E1\",\"swversion\":\"1.0\"}");

        FirmwareEarphoneUpgradeActivity screen = Robolectric.buildActivity(FirmwareEarphoneUpgradeActivity.class).setup().get();
        View start = screen.findViewById(R.id.start_layout);
        // Waits until start_layout is visible before it clicks start_upgrade.
        WatchSettingsTestSupport.waitFor(() -> start.getVisibility() == View.VISIBLE);
        screen.findViewById(R.id.start_upgrade).performClick();

        // the system starts the download service the screen asks for
        Intent[] download = {null};
        WatchSettingsTestSupport.waitFor(() -> (download[0] = started(DownloadService.class)) != null);
        // Robolectric only records startService calls, so the test creates DownloadService itself
        // and delivers the recorded intent with flags 0 and start id 1.
        Robolectric.buildService(DownloadService.class, download[0]).create().startCommand(0, 1);

        UpdateTextView step = screen.findViewById(R.id.tv_step);
        String seeking = screen.getString(R.string.device_module_update_step_write_dfu);
        // startsWith still matches when more text follows the step label.
        WatchSettingsTestSupport.waitFor(() -> step.getText().toString().startsWith(seeking));
        assertTrue(step.getText().toString().startsWith(seeking));
        // The download's destination under the external root; its bytes must equal FIRMWARE
        // exactly.
        File file = new File(PathUtils.Companion.getExternalRootPath() + "Zeroner/vitality/E1_firmware_");
        assertArrayEquals(FIRMWARE, Files.readAllBytes(file.toPath()));
    }

    /**
     * Drains the application's queue of started services and returns the first intent whose
     * component is the given class, or null if there is none yet. Intents that do not match are
     * consumed and dropped, and a matching one is removed, so each call sees only starts made
     * after the previous call.
     */
    private static Intent started(Class<?> service) {
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (i.getComponent().getClassName().equals(service.getName())) return i;
        }
        return null;
    }

    /**
     * Sends body with the given method and requires HTTP 200, so any other status fails the test;
     * then it disconnects. Every call carries a JSON content type.
     */
    private static void send(String method, String url, byte[] body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod(method);
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body);
        }
        assertEquals(200, c.getResponseCode());
        c.disconnect();
    }
}
