/*
 * Stores a fake BP firmware file on the stub download server and connects a protobuf watch. It
 * then opens the upgrade screen with that file's URL and version, as the upgrade dialog would, and
 * starts the upgrade. It waits for the success text, then checks that the version was recorded and
 * that the firmware bytes appear in what was written to the watch. The stub server is started and
 * stopped around each test, not once for the class.
 */
package com.pelmenex.device_module.device_setting.bp_upgrade;

import static com.pelmenex.device_module.device_setting.WatchSettingsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.pelmenex.ble_module.pelmenex.bean.FMdeviceInfo;
import com.pelmenex.device_module.R;
import com.pelmenex.device_module.device_setting.ProtobufWatch;
import com.pelmenex.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class BpUpgradeActivityTest {
    /**
     * This address is both the upload target and the downUrl extra, so the screen downloads
     * exactly the bytes stored here.
     */
    private static final String URL = "http://api.download.example:7790/bp/H300_bp_2.1.bin";

    @Before
    public void startServer() {
        StubServer.start(0);
    }

    @After
    public void stopServer() {
        StubServer.stop();
    }

    @Test
    public void theServersBpFirmwareIsDownloadedAndWrittenToTheWatch() throws Exception {
        // Any recognisable bytes will do; they are searched for later in the watch's written data.
        byte[] firmware = "H300 BP algorithm 2.1".getBytes(StandardCharsets.UTF_8);
        HttpURLConnection put = (HttpURLConnection) new URL(URL).openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        try (OutputStream out = put.getOutputStream()) {
            out.write(firmware);
        }
        // A 200 confirms the stub holds the file before the screen asks for it.
        assertEquals(200, put.getResponseCode());
        // The watch is connected before the screen starts, so the upgrade has a device to write
        // to.
        ProtobufWatch watch = ProtobufWatch.connect("AA:BB:CC:DD:EE:34");

        // the BP upgrade dialog of the device settings opens the screen with the release found
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BpUpgradeActivity.class)
                .putExtra("downUrl", URL).putExtra("version", "2.1");
        BpUpgradeActivity screen = Robolectric.buildActivity(BpUpgradeActivity.class, intent).setup().get();
        screen.findViewById(R.id.upgradeStatusBtn).performClick();

        TextView result = screen.findViewById(R.id.upgradeSendText);
        String success = screen.getString(R.string.jx_firmware_upgrade_write_success);
        // getText returns a CharSequence, so contentEquals compares its characters, not object
        // identity.
        waitFor(() -> success.contentEquals(result.getText()));
        assertEquals(success, result.getText().toString());
        // The version from the intent extra is recorded as the watch's BP version.
        assertEquals("2.1", FMdeviceInfo.upBpVersion);
        // ISO-8859-1 maps each byte to exactly one character, so a substring search finds the
        // firmware bytes anywhere inside the written stream, even with other bytes around them.
        assertTrue(new String(watch.written(), StandardCharsets.ISO_8859_1).contains(new String(firmware, StandardCharsets.ISO_8859_1)));
    }
}
