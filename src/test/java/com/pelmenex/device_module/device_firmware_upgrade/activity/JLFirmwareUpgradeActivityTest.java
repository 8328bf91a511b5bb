/*
 * Covers JieLi watch writes over a shadow GATT link. The first test posts a W50 release 3.0 with a
 * 1300-byte file, stores version 2.0, links the watch and clicks beginUpBtn. It expects the done
 * text and exactly the firmware bytes on the wire. The second test calls JLWatchManager directly
 * with a 600-byte resource file and expects 240-byte frames, each with a prefix byte. linkWatch
 * records every write and holds back each confirmation until a later main-looper task, so the code
 * under test has to wait between writes.
 */
package com.pelmenex.device_module.device_firmware_upgrade.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothStatusCodes;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.jieli.jl_rcsp.interfaces.watch.OnUpdateResourceCallback;
import com.pelmenex.ble_module.jieli_ble.JLBluetoothHelper;
import com.pelmenex.ble_module.jieli_ble.JLWatchManager;
import com.pelmenex.device_module.R;
import com.pelmenex.device_module.common.Bluetooth.DeviceInfoSqlUtil;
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

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class JLFirmwareUpgradeActivityTest {
    private static final String NAME = "W50-0033";
    private static final String MAC = "AA:BB:CC:DD:EE:33";

    @BeforeClass
    public static void startServer() {
        StubServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Test
    public void theServersFirmwareIsWrittenToTheWatch() throws Exception {
        // Each byte is i*7 truncated to a byte; for example, i=37 gives 259, which is stored as 3.
        // The varying pattern makes any reordering or loss visible.
        byte[] firmware = new byte[1300];
        for (int i = 0; i < firmware.length; i++) firmware[i] = (byte) (i * 7);
        send("POST", "http://api.service.example:7789/device/firmware/upload",
                "{\"device_model\":\"W50\",\"fw_version\":\"3.0\",\"download_link\":\"http://api.download.example:7790/fw/W50.ufw\"}".getBytes());
        send("PUT", "http://api.download.example:7790/fw/W50.ufw", firmware);
        ContextUtil.setDeviceType(1);
        ContextUtil.setCacheDevice(NAME);
        DeviceInfoSqlUtil.saveOneJsonSetToTb("com.pelmenex.Firmware_Information", NAME, "{\"model\":\"W50\",\"swversion\":\"2.0\"}");
        // The watch is linked before the screen is built.
        ByteArrayOutputStream written = linkWatch();

        // the settings row opens the screen with a plain Intent (UI.startActivity)
        JLFirmwareUpgradeActivity screen = Robolectric.buildActivity(JLFirmwareUpgradeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), JLFirmwareUpgradeActivity.class)).setup().get();
        // Clicks only after beginUpBtn becomes enabled.
        WatchSettingsTestSupport.waitFor(() -> screen.findViewById(R.id.beginUpBtn).isEnabled());
        screen.findViewById(R.id.beginUpBtn).performClick();

        // The expected final status is the two strings joined by a comma and a space, and it is
        // compared exactly.
        String done = screen.getString(R.string.device_module_activity_update_over) + ", " + screen.getString(R.string.update_over_restart);
        TextView state = screen.findViewById(R.id.ctp_status_txt);
        WatchSettingsTestSupport.waitFor(() -> done.contentEquals(state.getText()));
        assertEquals(done, state.getText().toString());
        // The lock on written is the same one the GATT wrapper holds while appending.
        synchronized (written) {
            assertArrayEquals(firmware, written.toByteArray());
        }
    }

    @Test
    public void aResourceFileOfSeveralFramesIsWrittenFrameByFrame() throws Exception {
        byte[] resource = new byte[600];
        // Each byte is i*3 truncated to a byte; for example, i=100 gives 300, which is stored as
        // 44.
        for (int i = 0; i < resource.length; i++) resource[i] = (byte) (i * 3);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "res.bin");
        Files.write(file.toPath(), resource);
        ByteArrayOutputStream written = linkWatch();

        String[] end = {null};
        // Calls the manager without any screen. onStop stores "done" and onError stores the error
        // message, so either outcome ends the wait.
        JLWatchManager.getInstance().updateWatchResource(file.getPath(), new OnUpdateResourceCallback() {
            @Override public void onStart(String filePath, int total) { }
            @Override public void onProgress(int index, String filePath, float progress) { }
            @Override public void onStop(String otaFilePath) { end[0] = "done"; }
            @Override public void onError(int code, String message) { end[0] = message; }
        });
        WatchSettingsTestSupport.waitFor(() -> end[0] != null);
        assertEquals("done", end[0]);
        ByteArrayOutputStream frames = new ByteArrayOutputStream();
        // Builds the expected stream as 240-byte chunks, each preceded by 0x22. The 600 bytes give
        // chunks of 240, 240 and 120, so 603 bytes in three frames.
        for (int offset = 0; offset < resource.length; offset += 240) {
            frames.write(0x22);
            frames.write(resource, offset, Math.min(240, resource.length - offset));
        }
        synchronized (written) {
            assertArrayEquals(frames.toByteArray(), written.toByteArray());
        }
    }

    /**
     * A JieLi watch found by its name and linked through JLBluetoothHelper; what is written to it is kept. As on a
     * phone, a write is refused until the previous one is confirmed, which comes later.
     */
    private static ByteArrayOutputStream linkWatch() {
        BluetoothGatt gatt = WatchSettingsTestSupport.findJlWatch(NAME, MAC);
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        // Keeps the app's own callback so the wrapper can forward every event to it.
        BluetoothGattCallback app = shadowOf(gatt).getGattCallback();
        shadowOf(gatt).setGattCallback(new BluetoothGattCallback() {
            @Override public void onConnectionStateChange(BluetoothGatt g, int status, int state) { app.onConnectionStateChange(g, status, state); }
            @Override public void onServicesDiscovered(BluetoothGatt g, int status) { app.onServicesDiscovered(g, status); }
            @Override public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                // Appends each written value under the lock the tests read with.
                synchronized (written) { written.write(c.getValue(), 0, c.getValue().length); }
                // Until the posted task runs, any further write reports
                // ERROR_GATT_WRITE_REQUEST_BUSY, so a sender that does not wait for the
                // confirmation is refused.
                shadowOf(g).setWriteCharacteristicResult(BluetoothStatusCodes.ERROR_GATT_WRITE_REQUEST_BUSY);
                // The confirmation reaches the app only from a later main-looper task, after the
                // write result has been reset to SUCCESS, so the next write can succeed only once
                // the app has been told.
                new Handler(Looper.getMainLooper()).post(() -> {
                    shadowOf(g).setWriteCharacteristicResult(BluetoothStatusCodes.SUCCESS);
                    app.onCharacteristicWrite(g, c, status);
                });
            }
        });
        // The connection is reported last, after the wrapper is in place, so every write is
        // recorded.
        shadowOf(gatt).notifyConnection(MAC);
        return written;
    }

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
