/*
 * Drives the main screen under Robolectric: its tab bar, the device tab's search and settings
 * pages, binding watches and eye massagers found by an injected BLE scan, and the data tab's
 * cards. A stub HTTP server runs for the whole class. Tests post to it the model settings,
 * firmware and ads it should answer with. ProtobufWatch answers the app's link and records the
 * frames written to it. The helpers chain: bindFromList calls chooseFromList, which calls found to
 * inject a scan result; linkMassager also uses found, then completes the GATT connection by hand.
 */
package com.pelmenex.healthy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.protobuf.InvalidProtocolBufferException;
import com.pelmenex.ble_module.jieli_ble.JLWatchManager;
import com.pelmenex.ble_module.proto.base.SettingCmd;
import com.pelmenex.ble_module.proto.ble.ProtoBle;
import com.pelmenex.ble_module.scan.BluetoothScanner;
import com.pelmenex.data_link.eventbus.DevicePageSwitch;
import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.device_module.common.Bluetooth.BluetoothOperation;
import com.pelmenex.device_module.common.sql.heart.TB_v3_heartRate_data_hours;
import com.pelmenex.device_module.common.utils.ContextUtil;
import com.pelmenex.device_module.common.utils.PrefUtil;
import com.pelmenex.device_module.device_firmware_upgrade.activity.FirmwareUpgradeActivity;
import com.pelmenex.device_module.device_setting.ProtobufWatch;
import com.pelmenex.device_module.device_setting.WatchSettingsTestSupport;
import com.pelmenex.device_module.device_setting.configure.DeviceUtils;
import com.pelmenex.device_module.device_setting.eye_massager.EyeMassagerSettingFragment;
import com.pelmenex.device_module.device_setting.fragment.DeviceSettingFragment;
import com.pelmenex.lib_common.date.DateUtil;
import com.pelmenex.my_module.fragment.MainPersonalFragment;
import com.pelmenex.my_module.settingactivity.AppSettingActivityV2;
import com.pelmenex.sport_module.Fragment.data.DataMainAdapter;
import com.pelmenex.sport_module.Fragment.data.MainDataFragment;
import com.pelmenex.sport_module.ui.Screens;
import com.pelmenex.sport_module.sql.TB_ad_url;
import com.pelmenex.stubserver.StubServer;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The main screen's three tabs and the device tab's pages, as the app switches them. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * One server serves every test in the class; it starts before the first test and stops after
     * the last.
     */
    @BeforeClass
    public static void startServer() {
        StubServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    /**
     * Some tests route RxJava's IO scheduler to trampoline so its work runs synchronously;
     * resetting after each test keeps that from reaching the next one.
     */
    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
    }

    @Before
    public void setUp() {
        // Clears any cached device name left by an earlier test, since several tests bind one.
        ContextUtil.setCacheDevice("");
        // Nulling BluetoothScanner's static instance makes the next use build a new scanner, so
        // the scan callback the helpers pick up belongs to this test's run.
        ReflectionHelpers.setStaticField(BluetoothScanner.class, "instance", null);
        // Grants scan and connect permissions and enables the shadow adapter so the device tab can
        // start the BLE scan that found feeds.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    /**
     * Returns the first visible fragment in the activity's manager, or null when none is visible;
     * with one tab shown at a time, that is the current tab.
     */
    private static Fragment shown(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    /**
     * Requires the device tab to be the visible fragment, because the result of shown is cast to
     * DeviceTabFragment. The search, settings and massager pages are children in its
     * device_tab_content container.
     */
    private static Fragment devicePage(FragmentActivity activity) {
        DeviceTabFragment tab = (DeviceTabFragment) shown(activity);
        return tab.getChildFragmentManager().findFragmentById(R.id.device_tab_content);
    }

    @Test
    public void theTabsShowTheDataTheDeviceAndTheMyPages() {
        // setup drives the activity through create, start, postCreate, resume and visible, so the
        // first tab is already attached and showing.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(shown(activity) instanceof MainDataFragment);

        // setUp cleared the cached device, so this checks the device tab's page on an unbound
        // start.
        activity.findViewById(R.id.tab_device).performClick();
        assertTrue(devicePage(activity) instanceof DeviceSearchFragment);

        activity.findViewById(R.id.tab_my).performClick();
        assertTrue(shown(activity) instanceof MainPersonalFragment);
        assertTrue(activity.findViewById(R.id.tab_my).isSelected());
    }

    @Test
    public void theDeviceListKeyOpensTheDeviceTabOnItsList() {
        // A cached device is present, and the Device_List_Key extra of 1 is what this test expects
        // to send the device tab to its list anyway.
        ContextUtil.setCacheDevice("Watch W1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("/app/Device_List_Key", 1);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertTrue(devicePage(activity) instanceof DeviceSearchFragment);

        // DevicePageSwitch events swap the device tab's child page. The main looper is idled after
        // each post so the queued switch has run before the page is read.
        EventBus.getDefault().post(new DevicePageSwitch("DevicePageSwitch.Device_Setting"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(devicePage(activity) instanceof DeviceSettingFragment);

        EventBus.getDefault().post(new DevicePageSwitch("DevicePageSwitch.Device_Check_List"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(devicePage(activity) instanceof DeviceSearchFragment);
    }

    /** Rotated on the device tab, the screen keeps one copy of each tab: the "my" tab then shows alone. */
    @Test
    public void aRecreatedMainScreenShowsOneTabAtATime() {
        // The controller is kept so recreate can rebuild the activity the way a configuration
        // change does, restoring its saved fragments.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.tab_device).performClick();
        MainActivity activity = controller.recreate().get();

        activity.findViewById(R.id.tab_my).performClick();
        // Counts visible fragments across the whole manager: restored tabs alongside newly created
        // duplicates would show up as a count above one.
        int visible = 0;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) visible++;
        }
        assertEquals(1, visible);
        assertTrue(shown(activity) instanceof MainPersonalFragment);
    }

    /** Chooses the watch that the device tab's list finds; the stand-in watch answers the app's link. */
    private static ProtobufWatch bindFromList(MainActivity activity, String name, String mac) {
        // The watch side is started before the tap so it is in place when the app begins linking.
        // answer(mac) then replies for that address, and idling the main looper delivers the
        // result to the screens.
        ProtobufWatch watch = ProtobufWatch.start();
        chooseFromList(activity, name, mac);
        watch.answer(mac);
        shadowOf(Looper.getMainLooper()).idle();
        return watch;
    }

    /** Opens the device tab, lets its scan find the band and taps it on the list. */
    private static void chooseFromList(MainActivity activity, String name, String mac) {
        activity.findViewById(R.id.tab_device).performClick();
        found(name, mac);
        RecyclerView list = devicePage(activity).requireView().findViewById(R.id.search_list);
        // Robolectric does no real layout here, so the list is measured and laid out at 1080 by
        // 1920 by hand. Only then does it bind a view holder for position 0, which would otherwise
        // be null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.jxItemLayout).performClick();
    }

    /** The running BLE scan finds the band. */
    private static BluetoothDevice found(String name, String mac) {
        // The name is set on the shadow device because, in these tests, the listed name decides
        // whether a watch or an eye massager page opens.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        shadowOf(device).setName(name);
        // ScanRecord's parser is hidden from the public API, so ReflectionHelpers calls the static
        // parseFromBytes with a short fixed payload.
        ScanRecord record = ReflectionHelpers.callStaticMethod(ScanRecord.class, "parseFromBytes",
                ClassParameter.from(byte[].class, new byte[]{2, 1, 6}));
        // Takes the first callback registered with the shadow LE scanner; iterator().next() throws
        // if none is registered, so the helper fails at once when no scan is running.
        ScanCallback callback = shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().iterator().next();
        // Delivers one match with RSSI -60 and timestamp 0; idling afterwards lets the app put it
        // on the list.
        callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(device, record, -60, 0L));
        shadowOf(Looper.getMainLooper()).idle();
        return device;
    }

    /** A scan that failed shows why; searching again hides that while the new scan lists what it finds. */
    @Test
    public void aFailedScanSearchedAgainNoLongerShowsItsError() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.tab_device).performClick();
        // The failure goes to the same registered callback that found uses; the error view is read
        // from the page after idling.
        ScanCallback callback = shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getScanCallbacks().iterator().next();
        callback.onScanFailed(ScanCallback.SCAN_FAILED_INTERNAL_ERROR);
        shadowOf(Looper.getMainLooper()).idle();
        View page = devicePage(activity).requireView();
        assertEquals(View.VISIBLE, page.findViewById(R.id.connect_fail).getVisibility());

        // After searching again, a count of exactly 1 shows the new result was added once and the
        // failed scan left nothing on the list.
        page.findViewById(R.id.ble_search_again).performClick();
        found("W5-0005", "AA:BB:CC:DD:EE:05");
        assertEquals(1, ((RecyclerView) page.findViewById(R.id.search_list)).getAdapter().getItemCount());
        assertEquals(View.GONE, page.findViewById(R.id.connect_fail).getVisibility());
    }

    /**
     * The 360dp by 2400dp screen qualifier lays out more of the settings list at once, so rows can
     * be found by their text.
     */
    @Test
    @Config(qualifiers = "w360dp-h2400dp")
    public void aWatchFoundOnTheListIsLinkedAndItsSettingsListed() throws Exception {
        // what model W5 supports (double touch), as the vendor publishes it on the device service
        WatchSettingsTestSupport.post("http://api.service.example:7789/device/model_setting/upload",
                "{\"model\":\"W5\",\"platform\":1,\"setting\":[{\"type\":32,\"valueInt\":1}]}");
        // The model settings are posted before the activity starts, so the server already holds
        // them when binding asks for them.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ProtobufWatch watch = bindFromList(activity, "W5-0005", "AA:BB:CC:DD:EE:05");

        assertTrue(devicePage(activity) instanceof DeviceSettingFragment);
        String row = activity.getString(com.pelmenex.device_module.R.string.device_module_setting_double_touch);
        // The row appears only after asynchronous work finishes, so waitFor polls the view tree
        // before the assertion.
        WatchSettingsTestSupport.waitFor(() -> WatchSettingsTestSupport.findText(activity.getWindow().getDecorView(), row) != null);
        assertNotNull(WatchSettingsTestSupport.findText(activity.getWindow().getDecorView(), row));
        // Binding fills several stores: the link state, the user config's device name, the cached
        // model (W5 for the name W5-0005) and the stored address.
        assertTrue(BluetoothOperation.isConnected());
        assertEquals("W5-0005", UserConfig.getInstance().getDevice());
        assertEquals("W5", ContextUtil.getCacheModel());
        assertEquals("AA:BB:CC:DD:EE:05", PrefUtil.getString(ContextUtil.app, "com.pelmenex.Bluetooth_Device_Address_Current_Device"));
        // An empty list means no written frame parsed as a command carrying a health config.
        assertEquals(List.of(), healthConfigs(watch)); // a model this build gives no health config
    }

    @Test
    public void theDataCardsShowTheRecordsOfAWatchBoundFromTheList() throws Exception {
        // Work the app schedules on RxJava's IO scheduler now runs on the calling thread, so
        // results are in place once the looper is idled.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // The readings are stored before the activity starts and are tagged with the same watch
        // name the bind uses, so the data tab can show them for that watch.
        heartReadings("CS201-0006");
        ActivityController<MainActivity> start = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = start.get();
        ProtobufWatch watch = bindFromList(activity, "CS201-0006", "AA:BB:CC:DD:EE:06");

        activity.findViewById(R.id.tab_data).performClick();
        // idleFor advances the main looper's clock by two seconds and runs any posts delayed up to
        // then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("72", shownHeart(activity));
        // the linked watch gets its model's health config (this build's own watches: every card), and again once the
        // kept watch links at a start
        WatchSettingsTestSupport.waitFor(() -> !healthConfigs(watch).isEmpty());
        // At this point, exactly one health config must have been written since the first link.
        assertEquals(List.of(1023), healthConfigs(watch));
        // The first main screen is destroyed so the restart builds a fresh one, as a new launch
        // would.
        start.pause().stop().destroy();
        BluetoothOperation.disconnect(false); // the app's process ended: the kept watch is no longer linked
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class).setup().get();
        restarted.findViewById(R.id.tab_device).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Reconnect starts linking the kept watch. Until the watch answers, no new frame arrives,
        // so the list still holds only the first config.
        restarted.findViewById(com.pelmenex.device_module.R.id.bracelet_reconnect).performClick();
        assertEquals(List.of(1023), healthConfigs(watch));
        watch.answer("AA:BB:CC:DD:EE:06");
        // size() > 1 waits for the second write; the list then shows both configs in write order.
        WatchSettingsTestSupport.waitFor(() -> healthConfigs(watch).size() > 1);
        assertEquals(List.of(1023, 1023), healthConfigs(watch));
    }

    /** The health configs written to the watch, in their order. */
    private static List<Integer> healthConfigs(ProtobufWatch watch) {
        List<Integer> configs = new ArrayList<>();
        // Frames that fail to parse, or that parse without a health config, are left out, so the
        // result holds only health configs in the order they were written.
        for (byte[] frame : watch.frames()) {
            try {
                SettingCmd.SettingCmdSubscriber command = SettingCmd.SettingCmdSubscriber.parseFrom(frame);
                if (command.hasHealthConfig()) configs.add(command.getHealthConfig().getConfig());
            } catch (InvalidProtocolBufferException e) {
                // another command's frame
            }
        }
        return configs;
    }

    /** Today's heart readings of the watch, as its sync stores them (the last one 72). */
    private static void heartReadings(String watch) {
        // The row is keyed to the current user's id, the given watch name and today's year, month
        // and day, which is what the data tab reads for a watch bound under that name.
        DateUtil today = new DateUtil();
        TB_v3_heartRate_data_hours hours = new TB_v3_heartRate_data_hours();
        hours.setUid(UserConfig.getInstance().getNewUID());
        hours.setData_from(watch);
        hours.setYear(today.getYear());
        hours.setMonth(today.getMonth());
        hours.setDay(today.getDay());
        hours.setHours(8);
        hours.setDetail_data("[0,70,72]");
        // save persists the row through LitePal before any screen loads it.
        hours.save();
    }

    /** What the data tab's heart-rate card shows. */
    private static String shownHeart(MainActivity activity) {
        // Searches all fragments, not just the visible one, so the card can be read while another
        // tab is shown; get() throws if the data tab was never created.
        MainDataFragment data = (MainDataFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(tab -> tab instanceof MainDataFragment).findFirst().get();
        // The card is looked up by its localized heart-rate title, so the lookup follows the app's
        // string resource.
        return Screens.card(data, activity.getString(com.pelmenex.sport_module.R.string.sport_module_heart_rate));
    }

    /**
     * Unbinding a watch bound from the list leaves nothing of it: unlinked, forgotten, the tab
     * lists devices again, and the data tab's cards reloaded without its readings.
     */
    @Test
    @Config(qualifiers = "w360dp-h2400dp")
    public void anUnboundWatchLeavesNothingBehind() throws Exception {
        WatchSettingsTestSupport.post("http://api.service.example:7789/device/model_setting/upload",
                "{\"model\":\"W7\",\"platform\":1,\"setting\":[{\"type\":32,\"valueInt\":1}]}");
        heartReadings("W7-0007");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        bindFromList(activity, "W7-0007", "AA:BB:CC:DD:EE:07");
        // Waiting until 72 is shown proves the readings were displayed before the unbind, so the
        // later no-data text shows they were dropped.
        WatchSettingsTestSupport.waitFor(() -> "72".equals(shownHeart(activity)));
        assertEquals("72", shownHeart(activity));
        RecyclerView page = devicePage(activity).requireView().findViewById(com.pelmenex.device_module.R.id.recyclerView);
        // The unbind row sits at the end of the settings list. Each poll scrolls to the last item
        // so the RecyclerView binds it, until the view exists.
        WatchSettingsTestSupport.waitFor(() -> {
            page.scrollToPosition(page.getAdapter().getItemCount() - 1);
            return activity.findViewById(com.pelmenex.device_module.R.id.bracelet_unbind) != null;
        });
        activity.findViewById(com.pelmenex.device_module.R.id.bracelet_unbind).performClick();
        // The unbind goes through a confirmation dialog, and the test taps its OK button.
        ShadowDialog.getLatestDialog().findViewById(com.pelmenex.device_module.R.id.bt_tip_remind_ok).performClick();
        WatchSettingsTestSupport.waitFor(() -> devicePage(activity) instanceof DeviceSearchFragment);

        assertTrue(devicePage(activity) instanceof DeviceSearchFragment);
        // Every store the bind filled is checked again: the link, the user config device, the
        // cached device, the model and the saved address.
        assertFalse(ProtoBle.getInstance().isConnected());
        assertEquals("", UserConfig.getInstance().getDevice());
        assertEquals("", ContextUtil.getMyCacheDevice());
        assertEquals("", ContextUtil.getCacheModel());
        assertEquals("", PrefUtil.getString(ContextUtil.app, "com.pelmenex.Bluetooth_Device_Address_Current_Device"));
        String noData = activity.getString(com.pelmenex.sport_module.R.string.sport_module_no_data);
        // The data tab reloads asynchronously, so the test polls until the heart card falls back
        // to the no-data text.
        WatchSettingsTestSupport.waitFor(() -> noData.equals(shownHeart(activity)));
        assertEquals(noData, shownHeart(activity));
    }

    @Test
    public void anEyeMassagerChosenOnTheListIsLinkedOnItsOwnSettingsPage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The M200 name leads to the massager's settings page instead of the watch settings.
        chooseFromList(activity, "M200-01", "AA:BB:CC:DD:EE:11");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(devicePage(activity) instanceof EyeMassagerSettingFragment);

        // the JieLi link finds the massager by its name and links it; the page shows it linked
        linkMassager("M200-01", "AA:BB:CC:DD:EE:11");
        assertTrue(BluetoothOperation.isConnected());
        assertNotNull(WatchSettingsTestSupport.findText(activity.getWindow().getDecorView(),
                activity.getString(com.pelmenex.device_module.R.string.device_module_ble_connect_statue_1)));
    }

    /** Unbinding a massager drops its link; a second one chosen after a new start is linked. */
    @Test
    public void anUnboundEyeMassagerIsUnlinkedAndASecondOneLinks() {
        ActivityController<MainActivity> start = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = start.get();
        chooseFromList(activity, "M200-01", "AA:BB:CC:DD:EE:11");
        BluetoothGatt first = linkMassager("M200-01", "AA:BB:CC:DD:EE:11");
        // The massager page has its own unbind view, confirmed through the same dialog button as
        // the watch.
        activity.findViewById(com.pelmenex.device_module.R.id.tv_eye_massager_unbind).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.pelmenex.device_module.R.id.bt_tip_remind_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The first massager's GATT must report disconnected, which shows the unbind closed the
        // connection rather than only forgetting the device.
        assertFalse(shadowOf(first).isConnected());
        start.pause().stop().destroy();

        // A fresh main screen follows the destroyed one; the second massager, with its own name
        // and MAC, must link from scratch.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        chooseFromList(again, "M200-02", "AA:BB:CC:DD:EE:12");
        BluetoothGatt second = linkMassager("M200-02", "AA:BB:CC:DD:EE:12");
        assertTrue(BluetoothOperation.isConnected());
        assertTrue(shadowOf(second).isConnected());
    }

    /** The JieLi link's scan finds the massager by its name; it links and shows its service. */
    private static BluetoothGatt linkMassager(String name, String mac) {
        BluetoothDevice massager = found(name, mac);
        // get(0) requires that the app has already opened a GATT connection to this device by the
        // time found returns.
        BluetoothGatt gatt = shadowOf(massager).getBluetoothGatts().get(0);
        // The service and its write characteristic use JLWatchManager's custom UUIDs and are made
        // discoverable on the shadow GATT before the connection is reported.
        BluetoothGattService service = new BluetoothGattService(JLWatchManager.CUSTOM_SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(JLWatchManager.CUSTOM_WRITE_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        shadowOf(gatt).addDiscoverableService(service);
        // notifyConnection reports the device as connected to the app's GATT callback, and idling
        // lets the app react, including service discovery.
        shadowOf(gatt).notifyConnection(mac);
        shadowOf(Looper.getMainLooper()).idle();
        return gatt;
    }

    /** The app settings' firmware row, opened with the linked watch; its screen's state once checked. */
    private static String firmwareRow() throws Exception {
        // Robolectric records started activities but does not launch them, so the firmware screen
        // is built here from the intent the settings row started.
        AppSettingActivityV2 settings = Robolectric.buildActivity(AppSettingActivityV2.class).setup().get();
        settings.findViewById(com.pelmenex.my_module.R.id.rl_dfu).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        FirmwareUpgradeActivity screen = Robolectric.buildActivity(FirmwareUpgradeActivity.class, started).setup().get();
        TextView state = screen.findViewById(com.pelmenex.device_module.R.id.firmwareStateTxt);
        String checking = screen.getString(com.pelmenex.device_module.R.string.device_module_firmware_checking);
        // waitFor returns once the state text differs from the checking message, which means the
        // check has finished.
        WatchSettingsTestSupport.waitFor(() -> !checking.contentEquals(state.getText()));
        return state.getText().toString();
    }

    /** A linked watch tells its version and serial number; the firmware check goes with its version. */
    @Test
    public void aLinkedWatchsFirmwareIsCheckedWithTheVersionItTold() throws Exception {
        // With 1.0 posted as the model's latest firmware, the row is expected to say up to date
        // for the version the watch reported.
        WatchSettingsTestSupport.post("http://api.service.example:7789/device/firmware/upload", "{\"device_model\":\"W8\",\"fw_version\":\"1.0\"}");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        bindFromList(activity, "W8-0008", "AA:BB:CC:DD:EE:08");
        // The serial number comes from the watch some time after linking, so the test waits for it
        // before reading device info.
        WatchSettingsTestSupport.waitFor(() -> ProtobufWatch.SN.equals(DeviceUtils.getDeviceSn()[0]));
        assertEquals(ProtobufWatch.VERSION, DeviceUtils.getDeviceInfo().getSwversion());
        assertEquals(ProtobufWatch.SN, DeviceUtils.getDeviceSn()[0]);
        assertEquals(activity.getString(com.pelmenex.device_module.R.string.device_module_firmware_up_to_date), firmwareRow());

        // After 1.1 is posted, opening the screen again must show the available message carrying
        // that version.
        WatchSettingsTestSupport.post("http://api.service.example:7789/device/firmware/upload", "{\"device_model\":\"W8\",\"fw_version\":\"1.1\"}");
        assertEquals(activity.getString(com.pelmenex.device_module.R.string.device_module_firmware_available, "1.1"), firmwareRow());
    }

    /** The data tab asks for the ads of the linked watch by the serial number it told. */
    @Test
    public void theDataTabFetchesTheAdsOfTheLinkedWatchsSerialNumber() throws Exception {
        // The ad is keyed to ProtobufWatch.SN, the serial number the linked watch reports, so it
        // only matches once that number is known.
        String ads = "http://search.sportserver.example:8081/ad/upload", ad = "{\"sn\":\"" + ProtobufWatch.SN + "\",\"ad_id\":9,"
                + "\"img_url\":\"http://ads.example/9.png\",\"url\":\"http://ads.example/9\",\"start_time\":0,\"end_time\":4102444800}";
        WatchSettingsTestSupport.post(ads, ad);
        UserConfig.getInstance().setNewUID(32); // signed in: each start lists all the cards
        ActivityController<MainActivity> start = Robolectric.buildActivity(MainActivity.class).setup();
        bindFromList(start.get(), "W9-0009", "AA:BB:CC:DD:EE:09");
        WatchSettingsTestSupport.waitFor(() -> ProtobufWatch.SN.equals(DeviceUtils.getDeviceSn()[0]));
        // The first start only binds the watch and learns its serial number; the ad fetch is
        // checked on the next start.
        start.pause().stop().destroy();

        start = Robolectric.buildActivity(MainActivity.class).setup();
        // The second start fetches ads for the stored serial number; the test waits until the
        // ad_id 9 row is saved in TB_ad_url.
        WatchSettingsTestSupport.waitFor(() -> !DataSupport.where("ad_id=?", "9").find(TB_ad_url.class).isEmpty());
        assertFalse(DataSupport.where("ad_id=?", "9").find(TB_ad_url.class).isEmpty());

        // The next start lists the stored ad with the cards (status 0); other screens cover
        // the main screen before its first frame, and the ad it fetches (status 3) comes meanwhile.
        start.pause().stop().destroy();
        // The server's image URL is changed, so the later fetch can be told apart from the stored
        // ad by adImgUrl.
        WatchSettingsTestSupport.post(ads, ad.replace("9.png", "9b.png"));
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline()); // status 0 first, as the start asks first
        // The lifecycle is driven by hand and stops after pause and stop without making the screen
        // visible, so the fetched ad arrives while the main screen is covered.
        start = Robolectric.buildActivity(MainActivity.class).create().start().postCreate(null).resume().pause().stop();
        WatchSettingsTestSupport.waitFor(() -> DataSupport.where("adImgUrl=?", "http://ads.example/9b.png").count(TB_ad_url.class) > 0);
        WatchSettingsTestSupport.settle();
        RecyclerView cards = start.get().findViewById(com.pelmenex.sport_module.R.id.mainDataRecycler);
        // Exactly one card of data type 509 must remain once both the stored ad and the fetched
        // one have reached the list, so the same ad_id is not listed twice.
        assertEquals(1, ((DataMainAdapter) cards.getAdapter()).getData().stream().filter(card -> card.getDataType() == 509).count());
    }
}
