/*
 * Tests the device tab's settings fragment hosted in a plain BaseActivity, with a stub HTTP server
 * for the class and a 4G watch chosen before every test. openWith stores the supported settings
 * list as a TB_DeviceSettings row for the cached device and adds the fragment, and tests then tap
 * rows by their visible text. Outcomes are read from started intents, dialogs, frames on a
 * simulated protobuf link, GATT writes, the local settings, or what the stub server holds
 * afterwards. The dial store tests also open DialStoreActivity against faces posted to the dial
 * stub.
 */
package com.pelmenex.device_module.device_setting.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.protobuf.InvalidProtocolBufferException;
import com.pelmenex.ble_module.proto.base.SettingCmd;
import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.data_link.eventbus.DevicePageSwitch;
import com.pelmenex.device_module.R;
import com.pelmenex.device_module.cloud4g.Cloud4gSync;
import com.pelmenex.device_module.common.sql.TB_v3_walk;
import com.pelmenex.lib_common.date.DateUtil;
import com.pelmenex.lib_common.utils.DrawnContrast;
import com.pelmenex.device_module.common.Bluetooth.BluetoothOperation;
import com.pelmenex.device_module.common.Bluetooth.DeviceInfoSqlUtil;
import com.pelmenex.device_module.common.sql.TB_DeviceSettings;
import com.pelmenex.device_module.common.utils.ContextUtil;
import com.pelmenex.device_module.common.utils.PrefUtil;
import com.pelmenex.device_module.device_firmware_upgrade.jx_firmware.JXFirmwareUpgradeActivityV2;
import com.pelmenex.device_module.device_firmware_upgrade.jx_firmware.JXFirmwareUpgradeSuccessActivity;
import com.pelmenex.device_module.device_firmware_upgrade.view.ProgressBar;
import com.pelmenex.device_module.device_setting.ProtobufWatch;
import com.pelmenex.device_module.device_setting.WatchSettingsTestSupport;
import com.pelmenex.device_module.device_setting.apn.ApnActivity;
import com.pelmenex.device_module.device_setting.configure.DevicePrefBiz;
import com.pelmenex.device_module.device_setting.configure.DeviceSettingLocal;
import com.pelmenex.device_module.device_setting.configure.DeviceUtils;
import com.pelmenex.device_module.device_setting.configure.eventbus.UpdateConfigUI;
import com.pelmenex.device_module.device_setting.date_format.DateFormatActivity;
import com.pelmenex.device_module.device_setting.endurance_mode.EnduranceModeActivity;
import com.pelmenex.device_module.device_setting.endurance_mode.WatchModeActivity;
import com.pelmenex.device_module.device_setting.newdial.view.DialStoreActivity;
import com.pelmenex.device_module.device_setting.view.dialog.TipDialogRemind;
import com.pelmenex.lib_common.base.BaseActivity;
import com.pelmenex.stubserver.StubServer;

import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.DataSupport;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** The device tab's settings page on a 4G or protobuf watch: its rows, switches, modes, firmware row and unbind. */
// a tall screen, so the whole list is laid out
@Config(qualifiers = "w360dp-h2400dp")
@RunWith(RobolectricTestRunner.class)
public class DeviceSettingFragmentTest {
    /**
     * Host of the fragment, replaced by each openWith call and read by the helpers below.
     */
    private BaseActivity activity;

    @BeforeClass
    public static void startServer() {
        StubServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Before
    public void chooseWatch() throws Exception {
        WatchSettingsTestSupport.choose4gWatch();
    }

    @After
    public void settle() throws InterruptedException {
        WatchSettingsTestSupport.settle();
    }

    /** The watch's supported settings, as the app stores them, and the page opened in its host. */
    private void openWith(String settingsJson) throws Exception {
        // Each call saves a new settings row and builds a fresh activity; the restart test calls
        // it twice to reopen the page under another theme.
        TB_DeviceSettings settings = new TB_DeviceSettings();
        settings.setData_from(ContextUtil.getMyCacheDevice());
        settings.setSetting(settingsJson);
        settings.save();
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, DeviceSettingFragment.newInstance()).commitNow();
    }

    /**
     * Taps the row titled by the given string resource and polls until an activity start is
     * recorded, returning that intent; the one-element array carries it out of the lambda.
     */
    private Intent tapAndGetStarted(int title) throws Exception {
        WatchSettingsTestSupport.tapRow(activity, activity.getString(title));
        Intent[] started = {null};
        WatchSettingsTestSupport.waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertNotNull(started[0]);
        return started[0];
    }

    @Test
    public void rowsOpenTheirScreens() throws Exception {
        openWith("[{\"type\":3,\"valueInt\":1},{\"type\":78,\"valueInt\":1},{\"type\":81,\"valueInt\":1}]");
        assertEquals(DateFormatActivity.class.getName(),
                tapAndGetStarted(R.string.device_module_setting_date_and_time).getComponent().getClassName());
        // a row that carries a tip (the APN set-up's) is listed too
        assertEquals(ApnActivity.class.getName(), tapAndGetStarted(R.string.apn_setting).getComponent().getClassName());
    }

    /** A ProtoBuf watch chosen as the current device, linked over the app's link. */
    private static ProtobufWatch linkProtoWatch(String name, String mac) {
        // The device type and cached name are set before connecting, so the page opened afterwards
        // treats this watch as current.
        ContextUtil.setDeviceType(1);
        ContextUtil.setCacheDevice(name);
        return ProtobufWatch.connect(mac);
    }

    @Test
    public void doubleTouchSwitchIsSavedAndSentToTheWatch() throws Exception {
        ProtobufWatch watch = linkProtoWatch("P1-0042", "AA:BB:CC:DD:EE:42");
        openWith("[{\"type\":32,\"valueInt\":1}]");
        // The tap flips the stored state, so the expectations derive from before. Stored true must
        // send 0 and leave false; stored false must send 1 and leave true.
        boolean before = DeviceUtils.localDeviceSetting().isDouble_touch_switch();
        WatchSettingsTestSupport.tapRow(activity, activity.getString(R.string.device_module_setting_double_touch));
        SettingCmd.Setting[] sent = {null};
        WatchSettingsTestSupport.waitFor(() -> {
            // Each pass parses every captured frame and keeps the last one's setting. A frame that
            // is not a SettingCmdSubscriber makes that pass return false, so polling goes on.
            for (byte[] frame : watch.frames()) {
                try {
                    sent[0] = SettingCmd.SettingCmdSubscriber.parseFrom(frame).getSetting();
                } catch (InvalidProtocolBufferException e) {
                    return false;
                }
            }
            return sent[0] != null;
        });

        assertEquals(32, sent[0].getType());
        assertEquals(before ? 0 : 1, sent[0].getValueInt());
        assertEquals(!before, DeviceUtils.localDeviceSetting().isDouble_touch_switch());
    }

    @Test
    public void wearDetectionRowSaysOnOnceSwitchedOn() throws Exception {
        openWith("[{\"type\":33,\"valueInt\":1}]");
        // The on text is searched across the whole window, as the row shows its state as text in
        // place.
        WatchSettingsTestSupport.tapRow(activity, activity.getString(R.string.device_module_setting_wear_recognize));
        String on = activity.getString(R.string.device_module_on);
        WatchSettingsTestSupport.waitFor(() -> WatchSettingsTestSupport.findText(activity.getWindow().getDecorView(), on) != null);
        assertNotNull(WatchSettingsTestSupport.findText(activity.getWindow().getDecorView(), on));
        assertTrue(DeviceUtils.localDeviceSetting().isWear_recognize_switch());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as drawn, so a squeezed button wraps
    public void restartAfterACancelledFactoryResetOnlyRestartsTheWatch() throws Exception {
        ProtobufWatch watch = linkProtoWatch("P1-0060", "AA:BB:CC:DD:EE:60");
        // Type 60 is what the restart sends, as the last assertion checks; both entries are stored
        // so both the restart and reset rows are listed.
        String settings = "[{\"type\":60,\"valueInt\":1},{\"type\":61,\"valueInt\":1}]";
        RuntimeEnvironment.setQualifiers("+night"); // the dark skin's restart dialog, cancelled
        openWith(settings);
        WatchSettingsTestSupport.tapRow(activity, activity.getString(R.string.device_restart_txt));
        // Waits for a dialog that is showing, since the latest dialog can still be null just after
        // the tap.
        WatchSettingsTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTheButtonsStandWhole(ShadowDialog.getLatestDialog());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_left).performClick();
        // Back to the day theme before reopening; openWith builds a new activity, which picks up
        // the new qualifiers.
        RuntimeEnvironment.setQualifiers("+notnight");
        openWith(settings);
        WatchSettingsTestSupport.tapRow(activity, activity.getString(R.string.reset_title));
        WatchSettingsTestSupport.waitFor(() -> ShadowDialog.getLatestDialog().isShowing());
        // The reset dialog is cancelled with its left button before the restart is tapped.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_left).performClick();
        WatchSettingsTestSupport.tapRow(activity, activity.getString(R.string.device_restart_txt));
        WatchSettingsTestSupport.waitFor(() -> ShadowDialog.getLatestDialog().isShowing());
        assertTheButtonsStandWhole(ShadowDialog.getLatestDialog());
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.tv_title).getVisibility()); // not the reset's title
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        WatchSettingsTestSupport.waitFor(() -> !watch.frames().isEmpty());
        // Exactly one frame reaches the watch: the cancelled reset sent nothing, and the restart
        // sent only its own command.
        assertEquals(1, watch.frames().size());
        assertEquals(60, SettingCmd.SettingCmdSubscriber.parseFrom(watch.frames().get(0)).getSetting().getType());
    }

    /** Cancel and OK each on one line, level, side by side within the window; the message clear of its edges. */
    private static void assertTheButtonsStandWhole(Dialog dialog) throws InterruptedException {
        TextView left = dialog.findViewById(R.id.btn_left), right = dialog.findViewById(R.id.btn_right), message = dialog.findViewById(R.id.tv_status);
        // Waits until the message no longer requests layout, so positions and line counts reflect
        // the laid-out dialog.
        WatchSettingsTestSupport.waitFor(() -> !message.isLayoutRequested());
        int[] at = new int[2];
        // The at array is reused: first for the message's window position, later for the right
        // button's.
        message.getLocationInWindow(at);
        int width = dialog.getWindow().getDecorView().getWidth();
        // Clear of its edges means a left x above 0 and a right end below the decor view's width.
        assertTrue(at[0] > 0 && at[0] + message.getWidth() < width);
        assertEquals(1, left.getLineCount());
        assertEquals(1, right.getLineCount());
        assertEquals(left.getTop(), right.getTop());
        assertEquals(left.getBottom(), right.getBottom());
        right.getLocationInWindow(at);
        // Left's right edge at or before right's left edge keeps the buttons from overlapping; the
        // right button must also end inside the window.
        assertTrue(left.getRight() <= right.getLeft() && at[0] + right.getWidth() < width);
    }

    /** A 4G watch's factory reset stays on the cloud's command list for the watch, though the emptied settings follow it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-night") // a phone's page in the dark skin: rows and icons lie under the dialog
    public void a4gFactoryResetReachesTheCloudsCommandList() throws Exception {
        // Many rows are stored so that the page behind the dialog is full when its contrast is
        // measured.
        openWith("[{\"type\":52,\"valueInt\":1},{\"type\":3,\"valueInt\":1},{\"type\":78,\"valueInt\":1},{\"type\":81,\"valueInt\":1},{\"type\":32,\"valueInt\":1},{\"type\":33,\"valueInt\":1},{\"type\":60,\"valueInt\":1},{\"type\":61,\"valueInt\":1}]");
        WatchSettingsTestSupport.tapRow(activity, activity.getString(R.string.reset_title));
        WatchSettingsTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The dialog's worst contrast as DrawnContrast computes it must be at least 4.5, and the
        // value is printed on failure.
        double contrast = DrawnContrast.worstContrast(ShadowDialog.getLatestDialog());
        assertTrue("contrast " + contrast, contrast >= 4.5);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        // Waits until a cloud settings record with action 0 appears, the emptied settings, before
        // reading the command list.
        WatchSettingsTestSupport.cloudSettingsWith("\"action\":0");
        // The command list is fetched with a GET on pb/command/send for the IMEI and must still
        // hold action 61.
        Request request = new Request.Builder().url("http://api.service.example:7789/pb/command/send?device_id=" + WatchSettingsTestSupport.IMEI).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            String commands = response.body().string();
            assertTrue(commands, commands.contains("\"action\":61"));
        }
    }

    @Test
    public void aSwitchOnA4gWatchIsKeptAndItsValueReachesTheCloud() throws Exception {
        openWith("[{\"type\":32,\"valueInt\":1}]");
        WatchSettingsTestSupport.tapRow(activity, activity.getString(R.string.device_module_setting_double_touch));
        String cloud = WatchSettingsTestSupport.cloudSettingsWith("\"action\":32");
        // One tap gives valueInt 1 in the cloud's record, written with start and end 0.
        assertTrue(cloud, cloud.contains("{\"type\":32,\"start\":0,\"end\":0,\"valueInt\":1}"));
        assertTrue(DeviceUtils.localDeviceSetting().isDouble_touch_switch());
        // The value is kept a third time, in the per-IMEI preference list, whose first entry holds
        // 1.
        assertEquals(1, DevicePrefBiz.getInstance().getDeviceIdPref(WatchSettingsTestSupport.IMEI).get(0).valueInt);
    }

    @Test
    public void anActionsWatchsFirmwareRowWritesTheReleaseThroughTheActionsScreen() throws Exception {
        String file = "http://api.download.example:7790/fw/A9.ufw";
        // A release for model A9 is registered with fw_version 3.0, upgrade version 300 and one
        // file whose path is the download URL above.
        WatchSettingsTestSupport.post("http://api.service.example:7789/device/firmware/upload", "{\"device_model\":\"A9\",\"fw_version\":\"3.0\",\"download_link\":\"" + file
                + "\",\"upgrade\":{\"version\":\"300\",\"firmware\":[{\"file_name\":\"A9.ufw\",\"file_path\":\"" + file + "\"}]}}");
        byte[] firmware = new byte[64];
        // Fills the 64 bytes with i*3+1, giving 1, 4, 7 and so on, so the bytes written to the
        // watch can be compared one to one.
        for (int i = 0; i < firmware.length; i++) firmware[i] = (byte) (i * 3 + 1);
        // The firmware body is PUT to the release's download URL, so the screen's download fetches
        // exactly these bytes.
        new OkHttpClient().newCall(new Request.Builder().url(file)
                .put(RequestBody.create(MediaType.parse("application/octet-stream"), firmware)).build()).execute().close();
        linkProtoWatch("A9-0001", "AA:BB:CC:DD:EE:09");
        // as the list keeps an Actions watch: its model, and the model's platform (9) from the device service
        ContextUtil.setCacheModel("A9");
        DeviceInfoSqlUtil.saveBatteryToTb("A9-0001", BluetoothOperation.SDK_PROTOBUF, 80);
        TB_DeviceSettings model = new TB_DeviceSettings();
        model.setData_from("A9-0001");
        model.setModel("A9");
        model.setPlatform(9);
        model.setSetting("[{\"type\":20,\"valueInt\":1}]");
        model.save();
        // The page is built by hand instead of through openWith, because this row needs the model
        // and platform set on the stored settings.
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, DeviceSettingFragment.newInstance()).commitNow();

        WatchSettingsTestSupport.tapRow(activity, activity.getString(R.string.device_module_setting_firmware_upgrade));
        // The firmware row's tap shows a TipDialogRemind first; the wait needs both its type and
        // that it is showing.
        WatchSettingsTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof TipDialogRemind
                && ShadowDialog.getLatestDialog().isShowing());
        // OK on the tip dialog launches the Actions upgrade screen, whose intent is replayed
        // below.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_tip_remind_ok).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(JXFirmwareUpgradeActivityV2.class.getName(), started.getComponent().getClassName());

        // the screen finds the release, downloads it and writes it over the Actions link to the watch
        JXFirmwareUpgradeActivityV2 screen = Robolectric.buildActivity(JXFirmwareUpgradeActivityV2.class, started).setup().get();
        TextView state = screen.findViewById(R.id.tv_jx_firmware_upgrade_status);
        // The status text ends with v300 once the registered release, version 300, is found.
        WatchSettingsTestSupport.waitFor(() -> state.getText().toString().endsWith("v300"));
        screen.findViewById(R.id.btn_jx_firmware_upgrade).performClick();
        BluetoothDevice watch = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:09");
        // Counts the GATTs opened so far; the first one opened after the upgrade button is found
        // at index links.
        int links = shadowOf(watch).getBluetoothGatts().size();
        WatchSettingsTestSupport.waitFor(() -> shadowOf(watch).getBluetoothGatts().size() > links);
        BluetoothGatt gatt = shadowOf(watch).getBluetoothGatts().get(links);
        // A primary service with one writable characteristic, under random UUIDs, is offered for
        // discovery. Service, write capture and connection are set up in that order, so the
        // service is in place and writes are recorded once the connection is reported.
        BluetoothGattService service = new BluetoothGattService(UUID.randomUUID(), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(UUID.randomUUID(),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        shadowOf(gatt).addDiscoverableService(service);
        // The stream from keepWrites is compared byte for byte with the firmware at the end.
        ByteArrayOutputStream written = WatchSettingsTestSupport.keepWrites(gatt);
        shadowOf(gatt).notifyConnection("AA:BB:CC:DD:EE:09");
        Intent[] done = {null};
        WatchSettingsTestSupport.waitFor(() -> (done[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(JXFirmwareUpgradeSuccessActivity.class.getName(), done[0].getComponent().getClassName());
        // Success needs all three: the success screen started, the progress bar at 100, and every
        // firmware byte written in order.
        assertEquals(100, ((ProgressBar) screen.findViewById(R.id.progressBar_jx_firmware_upgrade)).getProgress());
        assertArrayEquals(firmware, written.toByteArray());
    }

    @Test
    public void powerAndWatchModeRowsOpenTheModeScreens() throws Exception {
        // The type 78 entry gives the row titled device_pattern_txt that opens WatchModeActivity.
        // The type 69 entry gives the power row, whose title is the normal mode text joined with
        // the open text.
        openWith("[{\"type\":69,\"valueInt\":1},{\"type\":78,\"valueInt\":1}]");
        assertEquals(WatchModeActivity.class.getName(),
                tapAndGetStarted(R.string.device_pattern_txt).getComponent().getClassName());
        WatchSettingsTestSupport.tapRow(activity, activity.getString(R.string.device_mode_normal)
                + activity.getString(R.string.device_mode_open));
        assertEquals(EnduranceModeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** The page reloaded with as many rows but another power mode (changed off the page) shows the new mode. */
    @Test
    public void aReloadWithTheSameRowsShowsTheChangedPowerMode() throws Exception {
        openWith("[{\"type\":69,\"valueInt\":1}]");
        // The whole window is searched each time, as the row's text changes in place.
        View page = activity.getWindow().getDecorView();
        String normal = activity.getString(R.string.device_mode_normal) + activity.getString(R.string.device_mode_open);
        WatchSettingsTestSupport.waitFor(() -> WatchSettingsTestSupport.findText(page, normal) != null);
        assertNotNull(WatchSettingsTestSupport.findText(page, normal));
        // The mode changes off the page: mode 2 is saved locally, then the config event the page
        // reloads on is posted. Mode 2 must show the letter mode text.
        DeviceSettingLocal local = DeviceUtils.localDeviceSetting();
        local.setModeType(2);
        DeviceUtils.saveLocalDeviceSetting(local);
        EventBus.getDefault().post(new UpdateConfigUI("UpdateConfigUI.Config_Model_Down"));
        String letter = activity.getString(R.string.device_mode_letter) + activity.getString(R.string.device_mode_open);
        WatchSettingsTestSupport.waitFor(() -> WatchSettingsTestSupport.findText(page, letter) != null);
        assertNotNull(WatchSettingsTestSupport.findText(page, letter));
    }

    @Test
    public void dialRowOpensTheStoreListingTheServersFaces() throws Exception {
        // The firmware information names model H200 at version 1.2.3, within the faces' 1.0.0 to
        // 9.9.9 range.
        PrefUtil.save(RuntimeEnvironment.getApplication(), "com.pelmenex.Firmware_Information",
                "{\"dev_info\":{\"model\":\"H200\",\"version\":\"1.2.3\"}}");
        // One template for both faces, filled in order: dialId, name, style, style text, device
        // model, and the id again for the effect image.
        String face = "{\"dialId\":%d,\"name\":\"%s\",\"style\":%d,\"style_text\":\"%s\",\"device\":\"%s\","
                + "\"min_ver\":\"1.0.0\",\"max_ver\":\"9.9.9\",\"open\":1,"
                + "\"config_url\":\"http://dial.example/faces/config.json\",\"default_effect_url\":\"http://dial.example/faces/%d.png\"}";
        // the faces' config file (size and shape) lies on the dial server
        new OkHttpClient().newCall(new Request.Builder().url("http://dial.example/faces/config.json")
                .put(RequestBody.create(MediaType.parse("application/json"),
                        "{\"effect_graph\":{\"width\":240,\"height\":240,\"shape\":\"C\"}}")).build()).execute().close();
        WatchSettingsTestSupport.post("http://dial.example/dial/custom", String.format(face, 1, "Runner", 2, "Sport", "H200", 1));
        // This face is for model X9, so the store must not list it; the listing's size of 1 below
        // proves that.
        WatchSettingsTestSupport.post("http://dial.example/dial/custom", String.format(face, 2, "Other", 3, "Classic", "X9", 2));
        // tv_all is waited for, since the dial section may appear only after the page loads.
        openWith("[{\"type\":44,\"valueInt\":1},{\"type\":3,\"valueInt\":1}]");
        WatchSettingsTestSupport.waitFor(() -> activity.findViewById(R.id.tv_all) != null);
        activity.findViewById(R.id.tv_all).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(DialStoreActivity.class.getName(), store.getComponent().getClassName());

        DialStoreActivity screen = Robolectric.buildActivity(DialStoreActivity.class, store).setup().get();
        WatchSettingsTestSupport.waitFor(() -> screen.findViewById(R.id.tv_name) != null);
        // the face made for this watch is listed under its style; the other model's is not
        assertEquals("Sport", ((TextView) screen.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(1, ((BaseQuickAdapter<?, ?>) ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter()).getData().size());
    }

    @Test
    public void theStoreListsAFaceWhoseVersionRangeHoldsTheFirmware() throws Exception {
        // Restarted before posting, so this test's listing depends on the one face posted below.
        StubServer.stop();
        StubServer.start(0);
        PrefUtil.save(RuntimeEnvironment.getApplication(), "com.pelmenex.Firmware_Information",
                "{\"dev_info\":{\"model\":\"H200\",\"version\":\"1.0.9\"}}");
        new OkHttpClient().newCall(new Request.Builder().url("http://dial.example/faces/config.json")
                .put(RequestBody.create(MediaType.parse("application/json"),
                        "{\"effect_graph\":{\"width\":240,\"height\":240,\"shape\":\"C\"}}")).build()).execute().close();
        // firmware 1.0.9 lies between 1.0.0 and 1.1.0
        WatchSettingsTestSupport.post("http://dial.example/dial/custom", "{\"dialId\":1,\"name\":\"Runner\",\"style\":2,"
                + "\"style_text\":\"Sport\",\"device\":\"H200\",\"min_ver\":\"1.0.0\",\"max_ver\":\"1.1.0\",\"open\":1,"
                + "\"config_url\":\"http://dial.example/faces/config.json\",\"default_effect_url\":\"http://dial.example/faces/1.png\"}");
        // Opened without an intent, with the model and version taken from the firmware information
        // saved above.
        DialStoreActivity screen = Robolectric.buildActivity(DialStoreActivity.class).setup().get();
        WatchSettingsTestSupport.waitFor(() -> screen.findViewById(R.id.tv_name) != null);
        assertNotNull(screen.findViewById(R.id.tv_name));
        assertEquals("Sport", ((TextView) screen.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void aStoreWithNoFacesForTheWatchSaysSo() throws Exception {
        // Restarted and left without faces, so the store finds none for H200 and its error text
        // must show.
        StubServer.stop();
        StubServer.start(0);
        PrefUtil.save(RuntimeEnvironment.getApplication(), "com.pelmenex.Firmware_Information",
                "{\"dev_info\":{\"model\":\"H200\",\"version\":\"1.2.3\"}}");
        DialStoreActivity screen = Robolectric.buildActivity(DialStoreActivity.class).setup().get();
        String none = screen.getString(R.string.dial_store_get_dial_error);
        WatchSettingsTestSupport.waitFor(() -> WatchSettingsTestSupport.findText(screen.getWindow().getDecorView(), none) != null);
        assertNotNull(WatchSettingsTestSupport.findText(screen.getWindow().getDecorView(), none));
    }

    /** The 4G watch's "Sync now" row pulls today's totals from the cloud; the sync ends and the row stays. */
    @Test
    public void syncNowRowSyncsTheWatchFromTheCloud() throws Exception {
        WatchSettingsTestSupport.post("http://api.service.example:7789/pb/realtime/upload", "{\"Deviceid\":\"" + WatchSettingsTestSupport.IMEI
                + "\",\"Record_date\":\"" + new DateUtil().getY_M_D() + "\",\"Steps\":2828,\"Distance\":2000,\"Calorie\":900}");
        // Today's 2828 steps are uploaded before the page opens, so the sync has data to bring
        // down.
        openWith("[{\"type\":58,\"valueInt\":1}]");
        String row = activity.getString(R.string.device_module_setting_sync_now);
        WatchSettingsTestSupport.tapRow(activity, row);
        // The sync is checked in three stages: it starts, today's walk row arrives with 2828
        // steps, and it ends. The row must still be on the page after that.
        WatchSettingsTestSupport.waitFor(() -> Cloud4gSync.Companion.get().isSync());
        assertTrue(Cloud4gSync.Companion.get().isSync());
        TB_v3_walk[] walk = {null};
        WatchSettingsTestSupport.waitFor(() -> (walk[0] = DataSupport.where("data_from=? and date=?",
                ContextUtil.getMyCacheDevice(), new DateUtil().getSyyyyMMddDate()).findFirst(TB_v3_walk.class)) != null);
        assertEquals(2828, walk[0].getStep());
        WatchSettingsTestSupport.waitFor(() -> !Cloud4gSync.Companion.get().isSync());
        assertFalse(Cloud4gSync.Companion.get().isSync());
        assertNotNull(WatchSettingsTestSupport.findText(activity.getWindow().getDecorView(), row));
    }

    /**
     * Actions of the DevicePageSwitch events received while this test instance is registered on
     * EventBus.
     */
    private final List<String> pageSwitches = new ArrayList<>();

    @Subscribe
    public void onPageSwitch(DevicePageSwitch event) {
        pageSwitches.add(event.getAction());
    }

    @Test
    public void unbindDropsTheCloudBindingAndLeavesThePage() throws Exception {
        // Binds the IMEI to the cached user in the cloud first, so the unbind has a binding to
        // drop.
        String bind = "{\"device_id\":\"" + WatchSettingsTestSupport.IMEI + "\",\"deviceid\":\""
                + WatchSettingsTestSupport.IMEI + "\",\"uid\":\"" + ContextUtil.getMyCacheUid() + "\"}";
        WatchSettingsTestSupport.post("http://api.service.example:7789/device/bind", bind);
        openWith("[{\"type\":32,\"valueInt\":1}]");
        // Registered after the page opens and unregistered in finally, so a failing wait cannot
        // leave this instance subscribed for later tests.
        EventBus.getDefault().register(this);
        try {
            WatchSettingsTestSupport.waitFor(() -> activity.findViewById(R.id.bracelet_unbind) != null);
            activity.findViewById(R.id.bracelet_unbind).performClick();
            // The unbind tap must show a TipDialogRemind confirmation at once; otherwise the cast
            // fails the test.
            TipDialogRemind dialog = (TipDialogRemind) ShadowDialog.getLatestDialog();
            dialog.findViewById(R.id.bt_tip_remind_ok).performClick();
            // The top-unbind page switch marks the unbind as finished for this test.
            WatchSettingsTestSupport.waitFor(() -> pageSwitches.contains("DevicePageSwitch.Device_Top_Unbind_Device"));
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // nothing of the watch is kept: the next start opens no wearer profile of it
        assertFalse(ContextUtil.is4GDevice());
        assertEquals("", ContextUtil.getMyCacheImei());
        assertEquals("", ContextUtil.getMyCacheDevice());
        assertEquals("", UserConfig.getInstance().getDevice());
        // pageSwitches is printed on failure, showing which events did arrive.
        assertTrue(pageSwitches.toString(), pageSwitches.contains("DevicePageSwitch.Device_Check_List"));
        assertTrue(pageSwitches.contains("DevicePageSwitch.Device_Top_Unbind_Device"));
        // the cloud no longer binds the watch to the user
        String left = new OkHttpClient().newCall(new Request.Builder()
                .url("http://api.service.example:7789/device/bind/download?uid=" + ContextUtil.getMyCacheUid()).build())
                .execute().body().string();
        assertTrue(left, !left.contains(WatchSettingsTestSupport.IMEI));
    }
}
