/*
 * Stores local firmware info at version 1.0.0 and posts version 2.3.1 for the same IMEI to the
 * stub cloud. It then opens the device info screen from a settings page that offers type 68. It
 * waits until the screen shows the cloud version and a QR code, and checks the IMEI, the cached
 * version and the photo saved on long press. Finally it edits the SIM number and checks that the
 * trimmed value is shown, stored in UserConfig and posted as a type 68 setting.
 */
package com.pelmenex.device_module.device_setting.device_info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;
import android.widget.EditText;

import android.graphics.drawable.BitmapDrawable;

import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.device_module.R;
import com.pelmenex.device_module.common.network.NetFactory;
import com.pelmenex.device_module.common.utils.ContextUtil;
import com.pelmenex.device_module.common.utils.PrefUtil;
import com.pelmenex.device_module.databinding.DeviceModuleDeviceInfoMainBinding;
import com.pelmenex.device_module.device_setting.WatchSettingsTestSupport;
import com.pelmenex.lib_common.base.BaseActivity;
import com.pelmenex.stubserver.StubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The device list's info row opens the watch's IMEI, its QR code (saved to the photos), the firmware
 *  version the cloud has and the SIM number, which is kept with the watch's settings and reaches the cloud. */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoActivityTest {

    @BeforeClass
    public static void startServer() {
        // The stub server serves the whole class: it answers the device info request and receives
        // the SIM setting.
        StubServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Test
    public void showsTheWatchsImeiQrCodeAndCloudVersion() throws Exception {
        WatchSettingsTestSupport.choose4gWatch();
        String imei = WatchSettingsTestSupport.IMEI;
        // The local copy starts at version 1.0.0, so a 2.3.1 can only come from the cloud.
        PrefUtil.save(ContextUtil.app, "com.pelmenex.Firmware_Information",
                "{\"dev_info\":{\"model\":\"H200\",\"imei\":\"" + imei + "\",\"version\":\"1.0.0\"}}");
        // Gives the stub cloud a newer version for this IMEI before the screen asks for it.
        HttpURLConnection post = (HttpURLConnection) new URL(NetFactory.BASE_URL + "device/info").openConnection();
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = post.getOutputStream()) {
            out.write(("{\"device_id\":\"" + imei + "\",\"version\":\"2.3.1\"}").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, post.getResponseCode());

        // Type 68 is the one setting listed, and the info row is found by its text.
        BaseActivity page = WatchSettingsTestSupport.openSettingsPage("[{\"type\":68,\"valueInt\":1}]");
        Intent started = WatchSettingsTestSupport.tapAndGetStarted(page, page.getString(R.string.device_info_txt));
        DeviceInfoActivity screen = Robolectric.buildActivity(DeviceInfoActivity.class, started).setup().get();
        // The view binding is a private field, so it is read by reflection to reach the screen's
        // views.
        Field field = DeviceInfoActivity.class.getDeclaredField("binding");
        field.setAccessible(true);
        DeviceModuleDeviceInfoMainBinding binding = (DeviceModuleDeviceInfoMainBinding) field.get(screen);
        // The version and the QR image arrive asynchronously, so the test waits for both.
        WatchSettingsTestSupport.waitFor(() -> "2.3.1".contentEquals(binding.codeFirmwareView.getTitleMessage().getText())
                && binding.qrCodeView.getDrawable() != null);

        assertEquals(imei, binding.codeImeiView.getTitleMessage().getText().toString());
        assertEquals("2.3.1", binding.codeFirmwareView.getTitleMessage().getText().toString());
        assertNotNull(((BitmapDrawable) binding.qrCodeView.getDrawable()).getBitmap());
        // The cached firmware info is rewritten with the cloud's version, replacing 1.0.0.
        assertEquals(true, PrefUtil.getString(ContextUtil.app, "com.pelmenex.Firmware_Information").contains("\"version\":\"2.3.1\""));

        // A long press saves the QR code through the content resolver, and the first insert is
        // inspected.
        binding.qrCodeView.performLongClick();
        ContentValues saved = shadowOf(screen.getContentResolver()).getInsertStatements().get(0).getContentValues();
        // The file name joins "code_", the device id, the IMEI and ".jpg".
        assertEquals("code_H200-0042_" + imei + ".jpg", saved.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));

        // Tapping the SIM row opens an edit dialog.
        WatchSettingsTestSupport.tapRow(screen, screen.getString(R.string.device_info_sim));
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.tvEditView)).setText(" 13800138000 ");
        edit.findViewById(R.id.edit_btn_right).performClick();
        assertEquals("13800138000", binding.codeSimView.getTitleMessage().getText().toString());
        assertEquals("13800138000", UserConfig.getInstance().getDeviceSim());
        // The posted entry is found by the SIM number and must be a type 68 setting.
        assertTrue(WatchSettingsTestSupport.cloudSettingsWith("13800138000").contains("\"type\":68"));
    }
}
