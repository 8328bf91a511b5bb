/*
 * Walks one new user from the main screen's device tab to the kinds list, then through three kinds
 * in order: the scale weighs, the mattress is bound by a QR code, and a 4G watch is bound and
 * given a wearer profile. Finally the main screen is restarted to check the device tab and the
 * data tab's weight card. choose builds a fresh kinds list from the same intent each time, because
 * choosing finishes the list. The steps share process-wide state: the UserConfig and LFBle
 * singletons, the cloud command queue, the cached device and the stub server started once for the
 * class. Network answers arrive asynchronously, so waitFor polls the main looper for up to 20
 * seconds.
 */
package com.pelmenex.device_module.device_operation.type;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanSettings;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmenex.ble_module.pelmenex.bluetooth.LFBle;
import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.device_module.R;
import com.pelmenex.device_module.common.network.NetFactory;
import com.pelmenex.device_module.common.utils.ContextUtil;
import com.pelmenex.device_module.device_operation.search.LfScaleConnectActivity;
import com.pelmenex.device_module.device_operation.search.LfScaleConnectActivityTest;
import com.pelmenex.device_module.device_setting.WatchSettingsTestSupport;
import com.pelmenex.device_module.device_setting.device_user_info.DeviceUserInfoActivity;
import com.pelmenex.device_module.device_setting.device_user_info.DeviceUserInfoActivityTest;
import com.pelmenex.device_module.device_setting.fragment.DeviceSettingFragment;
import com.pelmenex.device_module.g4.view.ScanDeviceActivity;
import com.pelmenex.device_module.g4.view.ScanResultActivity;
import com.pelmenex.healthy.MainActivity;
import com.pelmenex.stubserver.StubServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * A new user's device list opens the kinds of device, with the main screen stopped beneath: the scale
 * weighs, a mattress is bound by its QR code, and a 4G watch bound by its code gets its health config through its
 * cloud and shows its page on the device tab.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceListActivityTest {

    @BeforeClass
    public static void startServer() {
        // One server serves the whole class and is stopped after it, so every request below has
        // something to answer it.
        StubServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    /** The profile is a process-wide singleton: later tests start from the stored one. */
    @After
    public void forgetTheProfile() {
        // The next test then reads the profile from storage rather than uid 23 from this one.
        ReflectionHelpers.setStaticField(UserConfig.class, "instance", null);
    }

    /** Chooses a kind on a new kinds list, which goes, and gives the screen it opens. */
    private static Intent choose(Intent list, int kind) throws InterruptedException {
        // Each call builds a new list from the same intent, since the previous one finished when
        // its kind was chosen.
        DeviceListActivity kinds = Robolectric.buildActivity(DeviceListActivity.class, list).setup().get();
        // Waits for the row showing the kind's label, taps it and then waits for a started intent;
        // it fails if none appears.
        Intent opened = WatchSettingsTestSupport.tapAndGetStarted(kinds, kinds.getString(kind));
        assertTrue(kinds.isFinishing());
        return opened;
    }

    @Test
    public void theDeviceListOpensTheKindsThatWeighAndBindAMattressAndAWatch() throws Exception {
        // With no cached device the device tab shows its list, which is asserted after the
        // weighing.
        ContextUtil.setCacheDevice("");
        // Uid 23 is also the uid sent in the unbind request below.
        UserConfig.getInstance().setNewUID(23);
        // A fresh LFBle, so the scale screen built later receives the result fed to it.
        ReflectionHelpers.setStaticField(LFBle.class, "instance", null);
        // Clears queued cloud commands from earlier tests so the command list checked later holds
        // only this test's.
        WatchSettingsTestSupport.emptyCloudCommands();
        // Camera is needed for the QR scanner; the Bluetooth permissions are needed for the scale
        // scan.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        ConnectivityManager phone = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // Marks the active network as having internet, so the app treats the phone as online.
        shadowOf(phone).setNetworkCapabilities(phone.getActiveNetwork(), internet);

        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        // The other-kinds title action exists on the device tab, so the tab is opened first.
        main.findViewById(com.pelmenex.healthy.R.id.tab_device).performClick();
        WatchSettingsTestSupport.tapTitleAction(main, main.getString(com.pelmenex.healthy.R.string.device_search_other_kinds));
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals(DeviceListActivity.class.getName(), list.getComponent().getClassName());
        // The screens below cover the main screen, which a phone stops.
        home.pause().stop().saveInstanceState(new Bundle());

        // The stand-in scale's settled weighing, confirmed, shows on the data tab's weight card.
        Robolectric.buildActivity(LfScaleConnectActivity.class, choose(list, R.string.device_list_body_fat_scale)).setup();
        // The result goes to LFBle directly, which acts as the scan callback. A settled 7260 is
        // 72.6 kg, the text later looked for on the weight card.
        LFBle.getInstance().onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, LfScaleConnectActivityTest.weighing(adapter, 7260, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the dialog saves the weight, which the data tab shows at the end.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_remind_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // no device is bound, so the device tab stays on its list
        assertNotNull(WatchSettingsTestSupport.findText(main.getWindow().getDecorView(),
                main.getString(com.pelmenex.healthy.R.string.device_search_other_kinds)));

        // The mattress's code is its ten-digit product number; the cloud keeps its binding.
        Intent scan = choose(list, R.string.mattress_home_item_title);
        // The mattress kind opens the scanner with classId 9; the watch kind below uses 6.
        assertEquals(9, scan.getIntExtra("classId", 0));
        ScanDeviceActivity scanner = Robolectric.buildActivity(ScanDeviceActivity.class, scan).setup().get();
        // Hands the scanner a decoded code as if the camera had read it, which starts the result
        // screen.
        scanner.getCameraScan().deliver(List.of("2300012345"));
        ScanResultActivity result = Robolectric.buildActivity(ScanResultActivity.class,
                shadowOf(scanner).getNextStartedActivity()).setup().get();
        Button start = result.findViewById(R.id.device_module_start_use_btn);
        // The button reads "start use" only once the bind answer has arrived, so the test polls
        // for it before asserting.
        WatchSettingsTestSupport.waitFor(() -> result.getString(R.string.device_module_start_use).contentEquals(start.getText()));
        assertEquals(result.getString(R.string.device_module_start_use), start.getText().toString());
        // The cached model is set from the bind.
        assertEquals("C100", ContextUtil.getCacheModel());
        // A plain HTTP call on the test thread: unbinding succeeds with ReturnCode 0 only if the
        // cloud holds this device's binding for uid 23.
        HttpURLConnection unbind = (HttpURLConnection) new URL(NetFactory.BASE_URL + "device/unbind").openConnection();
        unbind.setDoOutput(true);
        unbind.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = unbind.getOutputStream()) {
            out.write("{\"device_id\":\"2300012345\",\"uid\":\"23\"}".getBytes(StandardCharsets.UTF_8));
        }
        // Reading the input stream sends the request and waits for the answer.
        assertTrue(new String(unbind.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"ReturnCode\":0"));

        // A 4G watch online in the cloud is bound by its code, and its wearer's profile is saved.
        WatchSettingsTestSupport.post(NetFactory.BASE_URL + "iot/device/info", "{\"device_id\":\"860000000000023\",\"status\":1}");
        scan = choose(list, R.string.device_module_4g_watch);
        // The 4G watch kind passes classId 6 to the same scanner screen.
        assertEquals(6, scan.getIntExtra("classId", 0));
        scanner = Robolectric.buildActivity(ScanDeviceActivity.class, scan).setup().get();
        // The code is JSON carrying the model, the IMEI marked online just above, the version and
        // the BLE name.
        scanner.getCameraScan().deliver(List.of("{\"dev_info\":{\"model\":\"CS20X\",\"imei\":\"860000000000023\",\"version\":\"1.2.0\",\"ble\":\"CS20X-0023\"}}"));
        ScanResultActivity bound = Robolectric.buildActivity(ScanResultActivity.class, shadowOf(scanner).getNextStartedActivity()).setup().get();
        // A one-element array lets the lambda hand the started intent back out.
        Intent[] profile = {null};
        // Clicks on each poll, because the button starts the profile screen only after the bind
        // completes.
        WatchSettingsTestSupport.waitFor(() -> {
            bound.findViewById(R.id.device_module_start_use_btn).performClick();
            return (profile[0] = shadowOf(bound).getNextStartedActivity()) != null;
        });
        DeviceUserInfoActivity wearer = Robolectric.buildActivity(DeviceUserInfoActivity.class, profile[0]).setup().get();
        // Fills in the wearer's name and phone number.
        DeviceUserInfoActivityTest.enter(wearer, R.id.deviceNameView, "Grandpa");
        DeviceUserInfoActivityTest.enter(wearer, R.id.devicePhoneView, "13800138000");
        WatchSettingsTestSupport.tapTitleAction(wearer, wearer.getString(R.string.pelmenex_save));
        // Saving finishes the screen once it is done; the test waits for that before checking the
        // cloud.
        WatchSettingsTestSupport.waitFor(wearer::isFinishing);
        // The data tab's health config for the bound CS20X reaches the watch through its cloud's command list.
        String health = "{\"cmd\":\"health_config\",\"config\":1023,";
        // Polls the cloud's command list for this IMEI until the health-config text shows up, and
        // returns the last answer.
        String commands = WatchSettingsTestSupport.cloudWith("pb/command/send?device_id=860000000000023", health);
        // The command list is the failure message, so a mismatch shows what the cloud held.
        assertTrue(commands, commands.contains(health));

        // Back on the main screen, the device tab shows the watch's page; the data tab the weighing.
        home.restart().resume();
        // Lets the restarted main screen finish posting its tab content.
        shadowOf(Looper.getMainLooper()).idle();
        // The device tab's first child is checked to be a DeviceSettingFragment's view, now that a
        // device is bound.
        View page = ((ViewGroup) main.findViewById(com.pelmenex.healthy.R.id.device_tab_content)).getChildAt(0);
        assertTrue(FragmentManager.findFragment(page) instanceof DeviceSettingFragment);
        main.findViewById(com.pelmenex.healthy.R.id.tab_data).performClick();
        // The data tab's cards come from the sport module's layout.
        RecyclerView cards = main.findViewById(com.pelmenex.sport_module.R.id.mainDataRecycler);
        WatchSettingsTestSupport.waitFor(() -> {
            // Measure and layout are repeated on each poll so the RecyclerView binds rows for data
            // that arrived since the last pass; the 6000-pixel height leaves room for the weight
            // card.
            cards.measure(0, 0);
            cards.layout(0, 0, 1080, 6000);
            return WatchSettingsTestSupport.findText(cards, "72.6") != null;
        });
        // 72.6 is the settled weighing confirmed on the scale screen.
        assertNotNull(WatchSettingsTestSupport.findText(cards, "72.6"));
    }
}
