/*
 * Robolectric tests of the device tab's 4G header against a stub server. post seeds the cloud's
 * online status and battery for a watch. The first test binds a watch from a scan result, then
 * walks it online, offline and back online while checking the card's text and the screens its
 * buttons start. The second test sends a wearer event to a header that has no watch yet. The
 * server is shared by both tests, and each test sets its own user id.
 */
package com.pelmenex.device_module.device_setting.fragment.device_head;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pelmenex.data_link.eventbus.DeviceHeadEvent;
import com.pelmenex.data_link.seq.TB_device_user;
import com.pelmenex.data_link.seq.util.TbDeviceBindUtil;
import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.device_module.R;
import com.pelmenex.device_module.cloud4g.Cloud4gSync;
import com.pelmenex.device_module.common.Bluetooth.CommandOperation;
import com.pelmenex.device_module.common.network.NetFactory;
import com.pelmenex.device_module.common.utils.ContextUtil;
import com.pelmenex.device_module.device_offline.Device4gOfflineActivity;
import com.pelmenex.device_module.device_setting.WatchSettingsTestSupport;
import com.pelmenex.device_module.device_setting.device_user_info.DeviceUserInfoActivity;
import com.pelmenex.device_module.g4.G4ScanResultDealUtils;
import com.pelmenex.device_module.g4.view.ScanDeviceActivity;
import com.pelmenex.lib_common.base.BaseActivity;
import com.pelmenex.lib_common.date.DateUtil;
import com.pelmenex.stubserver.StubServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The device tab's 4G header for a bound watch: state and battery from the cloud, and its buttons. */
@Config(qualifiers = "w360dp-h2400dp")
@RunWith(RobolectricTestRunner.class)
public class Device4gHeadViewTest {
    /**
     * Used only by the first test; the second uses the support class's IMEI.
     */
    private static final String IMEI = "860000000000054";

    @BeforeClass
    public static void startServer() {
        StubServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    private static void post(String path, String json) throws Exception {
        // Sends a JSON body to the stub server at the app's base URL plus the path.
        HttpURLConnection post = (HttpURLConnection) new URL(NetFactory.BASE_URL + path).openConnection();
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/json");
        // The stream is closed before the response is read. getResponseCode then sends the request
        // and fails the test on anything but 200.
        try (OutputStream out = post.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, post.getResponseCode());
    }

    @Test
    public void theCardShowsTheCloudsStateAndBatteryAndItsButtonsOpenTheirScreens() throws Exception {
        ContextUtil.app = RuntimeEnvironment.getApplication();
        UserConfig.getInstance().setNewUID(54);
        // Status 1 marks the watch online. The battery record is dated today through DateUtil, so
        // it counts as current.
        post("iot/device/info", "{\"device_id\":\"" + IMEI + "\",\"status\":1}");
        post("pb/device_status", "{\"Deviceid\":\"" + IMEI + "\",\"Record_date\":\"" + new DateUtil().getY_M_D() + "\",\"Battery\":80}");
        // the scan result asks for the watch's state before binding it
        CommandOperation.get4gDeviceOnlineStatus(IMEI, "H200");
        // The status query stores its answer in the bind table; binding waits until that answer is
        // 1.
        WatchSettingsTestSupport.waitFor(() -> new TbDeviceBindUtil().getDeviceOnlineStatus(IMEI) == 1);
        // The scan result's ble field, H200-0054, is the name the card shows.
        G4ScanResultDealUtils.G4ScanResultDeal("{\"dev_info\":{\"model\":\"H200\",\"imei\":\"" + IMEI
                + "\",\"version\":\"1.0.0\",\"ble\":\"H200-0054\"}}");
        BaseActivity page = WatchSettingsTestSupport.openSettingsPage("[{\"type\":68,\"valueInt\":1}]");
        Device4gHeadView[] shown = {null};
        // The header may appear, and its first card be bound, only after the page loads, so both
        // are polled for.
        WatchSettingsTestSupport.waitFor(() -> (shown[0] = (Device4gHeadView) WatchSettingsTestSupport.findByClass(
                page.getWindow().getDecorView(), Device4gHeadView.class)) != null
                && shown[0].recycleView.findViewHolderForAdapterPosition(0) != null);
        Device4gHeadView head = shown[0];
        assertEquals("H200-0054", text(head, R.id.head4gWatchView));
        assertEquals(page.getString(R.string.g4_online_true), text(head, R.id.head4gStatusTextView));

        // the watch goes offline, as the sync hears: "?" opens the offline help
        post("iot/device/info", "{\"device_id\":\"" + IMEI + "\",\"status\":0}");
        // The sync is started by hand after the cloud status drops to 0. The wait needs both the
        // sync to end and the card to read offline.
        Cloud4gSync.Companion.get().beginJustSyncData(false);
        WatchSettingsTestSupport.waitFor(() -> !Cloud4gSync.Companion.get().isSync()
                && page.getString(R.string.g4_online_false).equals(text(head, R.id.head4gStatusTextView)));
        assertEquals(page.getString(R.string.g4_online_false), text(head, R.id.head4gStatusTextView));
        // With the watch offline, tapping the status text opens the offline help screen.
        card(head, 0).findViewById(R.id.head4gStatusTextView).performClick();
        assertEquals(Device4gOfflineActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // back online: refreshing shows it with the battery the cloud keeps
        post("iot/device/info", "{\"device_id\":\"" + IMEI + "\",\"status\":1}");
        // Tapping the client view refreshes the card from the cloud, which by now says online
        // again.
        card(head, 0).findViewById(R.id.head4gClientView).performClick();
        WatchSettingsTestSupport.waitFor(() -> page.getString(R.string.g4_online_true).equals(text(head, R.id.head4gStatusTextView)));
        assertEquals(page.getString(R.string.g4_online_true), text(head, R.id.head4gStatusTextView));
        // The 80 posted at the start shows as 80%, and the battery layout turns visible.
        assertEquals("80%", text(head, R.id.head4gPowTextView));
        assertEquals(View.VISIBLE, card(head, 0).findViewById(R.id.head4gPowLayout).getVisibility());

        // the card opens the wearer's profile, the add card the scanner
        card(head, 0).performClick();
        Intent wearer = shadowOf(page).getNextStartedActivity();
        assertEquals(DeviceUserInfoActivity.class.getName(), wearer.getComponent().getClassName());
        // The profile screen gets the watch's IMEI as its deviceId extra.
        assertEquals(IMEI, wearer.getStringExtra("deviceId"));
        // Position 1 is the add card after the single bound watch; tapping it opens the scanner.
        card(head, 1).performClick();
        assertEquals(ScanDeviceActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    /** A wearer added while the header shows no watch yet: its card and dot come first, then the add card's. */
    @Test
    public void aWearerAddedToAnEmptyHeaderGetsItsCardAndDot() throws Exception {
        WatchSettingsTestSupport.choose4gWatch();
        // A user id other than the first test's, so the header's list starts empty, as the
        // assertion below checks.
        UserConfig.getInstance().setNewUID(55);
        BaseActivity page = WatchSettingsTestSupport.openSettingsPage("[{\"type\":68,\"valueInt\":1}]");
        Device4gHeadView[] shown = {null};
        WatchSettingsTestSupport.waitFor(() -> (shown[0] = (Device4gHeadView) WatchSettingsTestSupport.findByClass(
                page.getWindow().getDecorView(), Device4gHeadView.class)) != null);
        Device4gHeadView head = shown[0];
        assertEquals(0, head.getHeadShowList().size());
        TB_device_user wearer = new TB_device_user();
        wearer.setDevice_id(WatchSettingsTestSupport.IMEI);
        wearer.setDevice_name("H200-0042");
        wearer.setName("Ann");
        // The assertions run right after posting, so the header must handle the event before post
        // returns.
        EventBus.getDefault().post(new DeviceHeadEvent(wearer));
        assertEquals(WatchSettingsTestSupport.IMEI, head.getFirstDeviceId());
        // Two dots: one for the new wearer's card and one for the add card, with the wearer's
        // shown first at position 0.
        assertEquals(2, head.addLinLayout.getChildCount());
        assertEquals(0, head.getShowPosition());
    }

    private static View card(Device4gHeadView head, int position) {
        // Reads the item view of the view holder bound at that adapter position.
        return head.recycleView.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(Device4gHeadView head, int id) {
        // Always reads from the first card, whatever the id.
        return ((TextView) card(head, 0).findViewById(id)).getText().toString();
    }
}
