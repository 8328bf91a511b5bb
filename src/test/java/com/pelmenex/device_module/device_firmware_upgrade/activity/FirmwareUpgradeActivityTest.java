/*
 * Runs the watch firmware screen from release check to write. The test posts an H300 release 2.0
 * and its file to the stub server, connects a ProtobufWatch, and stores version 1.0 for the cached
 * device. The screen must first show that 2.0 is available. After the check button is clicked, it
 * must show 2.0 as written, the downloaded file must hold the firmware, and the watch must have
 * received those bytes. One StubServer serves the whole class.
 */
package com.pelmenex.device_module.device_firmware_upgrade.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.pelmenex.device_module.R;
import com.pelmenex.device_module.common.utils.ContextUtil;
import com.pelmenex.device_module.common.Bluetooth.DeviceInfoSqlUtil;
import com.pelmenex.device_module.device_setting.ProtobufWatch;
import com.pelmenex.lib_common.utils.PathUtils;
import com.pelmenex.stubserver.StubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class FirmwareUpgradeActivityTest {
    private static final byte[] FIRMWARE = "H300 firmware 2.0".getBytes(StandardCharsets.UTF_8);

    @BeforeClass
    public static void startServer() {
        StubServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Test
    public void aNewerReleaseIsFoundDownloadedAndWrittenToTheWatch() throws Exception {
        // The release record names model H300, version 2.0 and a download link, and the next call
        // fills that link with FIRMWARE.
        send("POST", "http://api.service.example:7789/device/firmware/upload",
                "{\"device_model\":\"H300\",\"fw_version\":\"2.0\",\"download_link\":\"http://api.download.example:7790/fw/H300.bin\"}".getBytes(StandardCharsets.UTF_8));
        send("PUT", "http://api.download.example:7790/fw/H300.bin", FIRMWARE);
        ProtobufWatch watch = ProtobufWatch.connect("AA:BB:CC:DD:EE:30");
        // The cached device name must equal the key of the firmware record, which holds model H300
        // at version 1.0.
        ContextUtil.setCacheDevice("H300-0030");
        DeviceInfoSqlUtil.saveOneJsonSetToTb("com.pelmenex.Firmware_Information", "H300-0030", "{\"model\":\"H300\",\"swversion\":\"1.0\"}");

        FirmwareUpgradeActivity screen = Robolectric.buildActivity(FirmwareUpgradeActivity.class).setup().get();
        TextView state = screen.findViewById(R.id.firmwareStateTxt);
        // The available text carries the server's version, 2.0, not the stored 1.0.
        await(state, screen.getString(R.string.device_module_firmware_available, "2.0"));

        screen.findViewById(R.id.firmwareCheckBtn).performClick();
        // downloaded, then written to the linked watch
        await(state, screen.getString(R.string.device_module_firmware_written, "2.0"));
        // The downloaded file is expected at upgrade/haha_H300_firmware_ under the external root.
        File file = new File(PathUtils.Companion.getExternalRootPath(), "upgrade/haha_H300_firmware_");
        assertArrayEquals(FIRMWARE, Files.readAllBytes(file.toPath()));
        // Decoding both sides as ISO-8859-1, one char per byte, turns the byte search into a
        // substring check.
        assertTrue(new String(watch.written(), StandardCharsets.ISO_8859_1).contains(new String(FIRMWARE, StandardCharsets.ISO_8859_1)));
    }

    /**
     * Polls up to 500 times. Each round sleeps 20 ms and then runs the main looper's pending
     * tasks, so work posted back to the main thread gets delivered. That allows at least 10
     * seconds before the final assertEquals reports the last text seen.
     */
    private static void await(TextView view, String text) throws InterruptedException {
        for (int i = 0; i < 500 && !text.contentEquals(view.getText()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(text, view.getText().toString());
    }

    /**
     * Sends body with the given method, fails the test unless the status is 200, and then
     * disconnects.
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
