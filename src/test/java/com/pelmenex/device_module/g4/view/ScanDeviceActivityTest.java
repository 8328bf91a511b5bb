/*
 * Walks the 4G watch binding flow from the device tab's add card to the wearer's profile. A
 * private post helper sends JSON to the stub server and returns its ReturnCode. The test uses it
 * first to report the scanned watch online and at the end to unbind that watch. In between, it
 * grants camera permission, gives the active network internet capability and saves a wearer for
 * the chosen watch. It then follows the add card into the scanner, feeds the scanner a QR payload
 * and opens the result screen the scanner started. Once that screen's button is ready, clicking it
 * must open the profile for the scanned IMEI, and the unbind must succeed.
 */
package com.pelmenex.device_module.g4.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.widget.Button;

import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.device_module.R;
import com.pelmenex.device_module.common.network.NetFactory;
import com.pelmenex.device_module.device_setting.WatchSettingsTestSupport;
import com.pelmenex.data_link.seq.TB_device_user;
import com.pelmenex.device_module.common.utils.ContextUtil;
import com.pelmenex.device_module.device_setting.device_user_info.DeviceUserInfoActivity;
import com.pelmenex.stubserver.StubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** The 4G head's add card scans a watch's code; with the watch online the cloud keeps the binding and the wearer's profile opens. */
@RunWith(RobolectricTestRunner.class)
public class ScanDeviceActivityTest {
    /**
     * This differs from WatchSettingsTestSupport.IMEI: that one is the watch already chosen and
     * worn, while this one is the watch being scanned and bound.
     */
    private static final String IMEI = "860000000000024";

    @BeforeClass
    public static void startServer() {
        StubServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    /**
     * Sends JSON to NetFactory.BASE_URL plus path and returns the reply's ReturnCode field, which
     * the test expects to be 0. An HTTP error status makes getInputStream throw, which fails the
     * test.
     */
    private static int post(String path, String json) throws Exception {
        HttpURLConnection post = (HttpURLConnection) new URL(NetFactory.BASE_URL + path).openConnection();
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/json");
        // Closing the output stream completes the request body before the response is read.
        try (OutputStream out = post.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (java.io.InputStream in = post.getInputStream()) {
            return com.google.gson.JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject().get("ReturnCode").getAsInt();
        }
    }

    @Test
    public void scannedWatchIsBoundInTheCloud() throws Exception {
        WatchSettingsTestSupport.choose4gWatch();
        // User 24 is the uid the unbind call at the end sends as "24".
        UserConfig.getInstance().setNewUID(24);
        // Status 1 tells the server the scanned watch is online, which the binding relies on.
        assertEquals(0, post("iot/device/info", "{\"device_id\":\"" + IMEI + "\",\"status\":1}"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The phone is online (binding needs the cloud).
        ConnectivityManager phone = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // The capabilities are set on the network that getActiveNetwork returns, so any check of
        // the current network finds internet.
        shadowOf(phone).setNetworkCapabilities(phone.getActiveNetwork(), internet);

        // The device tab's page of the 4G watch worn by Grandpa: its head's add card opens the scanner.
        TB_device_user worn = new TB_device_user();
        worn.setUid(ContextUtil.getMyCacheUid());
        worn.setDevice_id(WatchSettingsTestSupport.IMEI);
        worn.setDevice_name("H200-0042");
        worn.setName("Grandpa");
        worn.save();
        Activity settings = WatchSettingsTestSupport.openSettingsPage("[]");
        // The scanner is built from the exact Intent the tap started, so it keeps any extras the
        // settings page put on it.
        Intent scan = WatchSettingsTestSupport.tapAndGetStarted(settings, settings.getString(R.string.lf_add_device));
        ScanDeviceActivity scanner = Robolectric.buildActivity(ScanDeviceActivity.class, scan).setup().get();
        // The payload is handed to the scanner as if the camera had decoded it. Its JSON carries
        // the IMEI that was reported online above.
        scanner.getCameraScan().deliver(List.of("{\"dev_info\":{\"model\":\"H200\",\"imei\":\"" + IMEI
                + "\",\"version\":\"1.2.0\",\"ble\":\"H200-0024\"}}"));
        Intent result = shadowOf(scanner).getNextStartedActivity();
        ScanResultActivity screen = Robolectric.buildActivity(ScanResultActivity.class, result).setup().get();
        Button start = screen.findViewById(R.id.device_module_start_use_btn);
        // The test waits until the button is both enabled and shows the start label, not just one
        // of the two.
        WatchSettingsTestSupport.waitFor(() -> start.isEnabled() && screen.getString(R.string.device_module_start_use).contentEquals(start.getText()));

        assertEquals(screen.getString(R.string.device_module_start_use), start.getText().toString());
        // The scanner finishes itself once it has started the result screen.
        assertTrue(scanner.isFinishing());
        // The new watch has no wearer yet: starting to use it opens the wearer's profile.
        Intent[] next = {null};
        // Each poll clicks the button and checks for a started activity. The Intent is kept in a
        // one-element array because a lambda cannot assign to a local variable.
        WatchSettingsTestSupport.waitFor(() -> {
            start.performClick();
            return (next[0] = shadowOf(screen).getNextStartedActivity()) != null;
        });
        assertEquals(DeviceUserInfoActivity.class.getName(), next[0].getComponent().getClassName());
        // The profile gets the scanned IMEI under the extra "deviceId".
        assertEquals(IMEI, next[0].getStringExtra("deviceId"));
        // The cloud holds the binding of this watch to the user: unbinding it finds it.
        assertEquals(0, post("device/unbind", "{\"device_id\":\"" + IMEI + "\",\"uid\":\"24\"}"));
    }
}
