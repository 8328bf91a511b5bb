/*
 * Robolectric tests that store a setting list for the cached device, host the device settings
 * fragment in a bare activity, tap a row and open the screen it starts. Each test then changes
 * values there and saves. The test checks the frame the linked watch received and the setting kept
 * on the phone. One stub server serves the whole class, and a fresh watch is linked before each
 * test. Tests call open, change values, save and then sent, in that order, because sent only finds
 * frames that saving produced.
 */
package com.pelmenex.device_module.device_setting.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.google.protobuf.InvalidProtocolBufferException;
import com.pelmenex.ble_module.proto.base.SettingCmd;
import com.pelmenex.device_module.R;
import com.pelmenex.device_module.common.sql.TB_DeviceSettings;
import com.pelmenex.device_module.common.utils.ContextUtil;
import com.pelmenex.device_module.common.view.SwitchItme;
import com.pelmenex.device_module.device_long_sit.activity.LongSeatActivity;
import com.pelmenex.device_module.device_long_sit.bean.LongSitStatue;
import com.pelmenex.device_module.device_message_push.activity.MsgPushActivity;
import com.pelmenex.device_module.device_setting.ProtobufWatch;
import com.pelmenex.device_module.device_setting.WatchSettingsTestSupport;
import com.pelmenex.device_module.device_setting.backlight.BackLightActivity;
import com.pelmenex.device_module.device_setting.bright_screen.BrightScreenActivity;
import com.pelmenex.device_module.device_setting.configure.DeviceSettingLocal;
import com.pelmenex.device_module.device_setting.configure.DeviceUtils;
import com.pelmenex.device_module.device_setting.gueture.GestureActivity;
import com.pelmenex.device_module.device_setting.heart.AutoHeartActivity;
import com.pelmenex.device_module.device_setting.heart.HeartGuidanceActivity;
import com.pelmenex.device_module.device_setting.language.LanguageActivity;
import com.pelmenex.device_module.device_vibration.VibrationSettingActivity;
import com.pelmenex.lib_common.base.BaseActivity;
import com.pelmenex.stubserver.StubServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The settings page's rows and shortcuts open the watch's setting screens on a linked protobuf
 * watch; the value chosen there is kept and reaches the watch as its setting frame.
 */
@Config(qualifiers = "w360dp-h2400dp")
@RunWith(RobolectricTestRunner.class)
public class WatchSettingScreensTest {
    /**
     * Static so the count survives JUnit creating a new instance for each test. It gives each link
     * a distinct last address byte, e.g. 01 for the first test and 0A for the tenth.
     */
    private static int links;
    /**
     * Replaced before every test. sent reads only this link's frames.
     */
    private ProtobufWatch watch;

    @BeforeClass
    public static void startServer() {
        // Started once before any test and stopped after all of them, so every test and every
        // watch link share this server.
        StubServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Before
    public void linkWatch() throws Exception {
        // The cached device set here is the key open and the first test store the setting list
        // under, so the fragment reads that list.
        WatchSettingsTestSupport.choose4gWatch();
        ContextUtil.setDeviceType(1);
        ContextUtil.setCacheDevice("P1-0042");
        // a watch of its own each time (no other test links these): the link of the test before stays in the JVM
        watch = ProtobufWatch.connect(String.format("AA:BB:CC:DD:41:%02X", ++links));
    }

    /** The page on the watch's settings list; the row or shortcut showing the text is tapped and the screen it starts opened. */
    private static <T extends Activity> T open(String settingsJson, int text, Class<T> screen) throws Exception {
        // The settings row belongs to the cached device. The JSON gives the setting types, with
        // their values, that the page is handed.
        TB_DeviceSettings settings = new TB_DeviceSettings();
        settings.setData_from(ContextUtil.getMyCacheDevice());
        settings.setSetting(settingsJson);
        settings.save();
        // setup runs the host through create, start and resume, so the fragment can be committed
        // into its content view.
        BaseActivity page = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its rows exist before tapRow searches for
        // the text.
        page.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, DeviceSettingFragment.newInstance()).commitNow();
        WatchSettingsTestSupport.tapRow(page, page.getString(text));
        // A one-element array lets the lambda store the intent, since a lambda can only capture
        // effectively final locals.
        Intent[] started = {null};
        // getNextStartedActivity removes the intent it returns, so the one found is kept rather
        // than asked for again.
        WatchSettingsTestSupport.waitFor(() -> (started[0] = shadowOf(page).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), started[0].getComponent().getClassName());
        // The screen is built from the started intent itself, so any extras the page put on it
        // reach the screen.
        return Robolectric.buildActivity(screen, started[0]).setup().get();
    }

    private static void save(Activity screen) {
        // Saving is expected to finish the screen; a screen still open after the tap fails here.
        WatchSettingsTestSupport.tapTitleAction(screen, screen.getString(R.string.pelmenex_save));
        assertTrue(screen.isFinishing());
    }

    /** The setting of this type that the watch was sent. */
    private SettingCmd.Setting sent(int type) throws InterruptedException {
        SettingCmd.Setting[] found = {null};
        // Every frame is scanned on each poll, and a later matching frame replaces an earlier one,
        // so the last setting of that type sent wins.
        WatchSettingsTestSupport.waitFor(() -> {
            for (byte[] frame : watch.frames()) {
                try {
                    // Frames of other commands may fail to parse and are skipped. Frames that
                    // parse but carry no setting, or a setting of another type, are ignored.
                    SettingCmd.SettingCmdSubscriber command = SettingCmd.SettingCmdSubscriber.parseFrom(frame);
                    if (command.hasSetting() && command.getSetting().getType() == type) found[0] = command.getSetting();
                } catch (InvalidProtocolBufferException e) {
                    // another command's frame
                }
            }
            return found[0] != null;
        });
        // Names the missing type if waiting ends without a match.
        assertNotNull("no setting " + type + " was sent", found[0]);
        return found[0];
    }

    /**
     * Sets the switch item's state directly rather than clicking it.
     */
    private static void setSwitch(Activity screen, int id, boolean on) {
        ((SwitchItme) screen.findViewById(id)).setOn(on);
    }

    /** Taps the row and picks the list's item. */
    private static void pickItem(Activity screen, int row, int item) {
        screen.findViewById(row).performClick();
        // The row's click shows an alert dialog. Its item is picked by list position, not by the
        // value it shows.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    }

    /** Taps the row and confirms the number in its number dialog. */
    private static void pickNumber(Activity screen, int row, int number) {
        screen.findViewById(row).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((NumberPicker) WatchSettingsTestSupport.findByClass(dialog.getWindow().getDecorView(), NumberPicker.class)).setValue(number);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // the dialog hands its button on through the main looper
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen-on row changed twice from the page: each time the user comes back it shows the value kept. */
    @Test
    public void aRowShowsTheLatestValueWhenTheUserComesBack() throws Exception {
        // Type 48 is stored beside type 79 for this page. The host is kept as a controller so it
        // can be paused and restarted like a page the user leaves and returns to.
        TB_DeviceSettings settings = new TB_DeviceSettings();
        settings.setData_from(ContextUtil.getMyCacheDevice());
        settings.setSetting("[{\"type\":79,\"valueInt\":1},{\"type\":48,\"valueInt\":1}]");
        settings.save();
        ActivityController<BaseActivity> page = Robolectric.buildActivity(BaseActivity.class).setup();
        page.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, DeviceSettingFragment.newInstance()).commitNow();
        View window = page.get().getWindow().getDecorView();
        // On the first pass 15 is picked and the row must read 15 followed by the seconds unit.
        // The second pass then must show 30, not the earlier value.
        for (int seconds : new int[]{15, 30}) {
            Intent started = WatchSettingsTestSupport.tapAndGetStarted(page.get(), page.get().getString(R.string.device_module_app_background_light_time));
            // The page is paused and stopped as when the screen covers it, and restarted only
            // after the screen is destroyed.
            page.pause().stop();
            ActivityController<BrightScreenActivity> screen = Robolectric.buildActivity(BrightScreenActivity.class, started).setup();
            pickNumber(screen.get(), R.id.time_period, seconds);
            screen.pause().stop().destroy();
            page.restart().resume();
            String shown = seconds + page.get().getString(R.string.device_module_app_background_second);
            // The row refreshes after the restart, possibly later, so the text is polled for.
            WatchSettingsTestSupport.waitFor(() -> WatchSettingsTestSupport.findText(window, shown) != null);
            assertNotNull(shown, WatchSettingsTestSupport.findText(window, shown));
        }
    }

    @Test
    public void palmGestureRowSendsTheSwitchAndItsHours() throws Exception {
        GestureActivity screen = open("[{\"type\":1,\"valueInt\":1}]", R.string.device_module_setting_palming_gesture, GestureActivity.class);
        setSwitch(screen, R.id.setting_switch, true);
        // Start hours are taken at their list position: item 8 is sent as 8.
        pickItem(screen, R.id.range_start, 8);
        // 22:00 on the list of end hours
        pickItem(screen, R.id.range_end, 21);
        save(screen);

        SettingCmd.Setting setting = sent(1);
        assertEquals(1, setting.getValueInt());
        assertEquals(8, setting.getStart());
        assertEquals(22, setting.getEnd());
        DeviceSettingLocal local = DeviceUtils.localDeviceSetting();
        assertTrue(local.isPalmingGesture());
        // The phone keeps the end as the list position 21, one less than the hour 22 sent.
        assertEquals(21, local.getShowUiPalmingGestureEnd());
    }

    @Test
    public void doNotDisturbRowOpensTheSameScreenForItsOwnSetting() throws Exception {
        // The gesture screen is reused for do-not-disturb; the row it came from decides that type
        // 39 is sent.
        GestureActivity screen = open("[{\"type\":39,\"valueInt\":1}]", R.string.device_module_setting_no_disturb, GestureActivity.class);
        setSwitch(screen, R.id.setting_switch, true);
        pickItem(screen, R.id.range_start, 22);
        // 7:00 on the list of end hours
        pickItem(screen, R.id.range_end, 6);
        save(screen);

        SettingCmd.Setting setting = sent(39);
        assertEquals(1, setting.getValueInt());
        assertEquals(22, setting.getStart());
        // Start 22 and end 7 form a range that runs past midnight.
        assertEquals(7, setting.getEnd());
        assertTrue(DeviceUtils.localDeviceSetting().isNoDisturb());
    }

    @Test
    public void backlightRowSendsItsHours() throws Exception {
        BackLightActivity screen = open("[{\"type\":5,\"valueInt\":1}]", R.string.device_module_setting_back_light_time, BackLightActivity.class);
        pickItem(screen, R.id.range_start, 7);
        pickItem(screen, R.id.range_end, 20);
        save(screen);

        SettingCmd.Setting setting = sent(5);
        assertEquals(7, setting.getStart());
        // 21:00 on the list of end hours
        assertEquals(21, setting.getEnd());
        // Unlike the palm gesture, the kept backlight end is the hour 21, not the position 20.
        assertEquals(21, DeviceUtils.localDeviceSetting().getBackLightEndTime());
    }

    @Test
    public void languageRowSendsTheCheckedLanguage() throws Exception {
        LanguageActivity screen = open("[{\"type\":7,\"valueInt\":1}]", R.string.device_module_setting_language, LanguageActivity.class);
        ListView list = screen.findViewById(R.id.language_list);
        // Position 2 on the language list is sent and kept as the value 2.
        shadowOf(list).performItemClick(2);
        save(screen);

        assertEquals(2, sent(7).getValueInt());
        assertEquals(2, DeviceUtils.localDeviceSetting().getLanguage());
    }

    @Test
    public void autoHeartRowSendsTheSwitchAndHoursKeptForTheWatch() throws Exception {
        // Type 26 is stored beside type 11 for this page.
        AutoHeartActivity screen = open("[{\"type\":11,\"valueInt\":1},{\"type\":26,\"valueInt\":1}]",
                R.string.device_module_setting_auto_heart, AutoHeartActivity.class);
        setSwitch(screen, R.id.setting_switch, true);
        pickItem(screen, R.id.range_start, 6);
        save(screen);

        SettingCmd.Setting setting = sent(11);
        assertEquals(1, setting.getValueInt());
        assertEquals(6, setting.getStart());
        // The switch is kept in the auto-heart state rather than in the local device setting.
        assertTrue(DeviceUtils.autoHeartStatue().isHeart_switch());
    }

    @Test
    public void heartGuidanceRowSendsTheHeartRange() throws Exception {
        HeartGuidanceActivity screen = open("[{\"type\":13,\"valueInt\":1}]",
                R.string.device_module_setting_heart_guidance, HeartGuidanceActivity.class);
        setSwitch(screen, R.id.setting_switch, true);
        // Only the upper bound is picked; the lower bound is left as the screen holds it and
        // arrives as 60.
        pickNumber(screen, R.id.range_end, 150);
        save(screen);

        SettingCmd.Setting setting = sent(13);
        assertEquals(1, setting.getValueInt());
        assertEquals(60, setting.getStart());
        assertEquals(150, setting.getEnd());
        assertEquals(150, DeviceUtils.heartGuidanceStatue().getMaxHeart());
    }

    @Test
    public void vibrationRowSendsTheVibrationCount() throws Exception {
        VibrationSettingActivity screen = open("[{\"type\":12,\"valueInt\":1}]",
                R.string.device_module_setting_vibration, VibrationSettingActivity.class);
        pickNumber(screen, R.id.time_period, 3);
        save(screen);

        assertEquals(3, sent(12).getValueInt());
        assertEquals(3, DeviceUtils.localDeviceSetting().getVibration());
    }

    @Test
    public void sedentaryShortcutSendsTheReminderStartingAfterTheLunchBreak() throws Exception {
        LongSeatActivity screen = open("[{\"type\":19,\"valueInt\":1}]",
                R.string.device_module_setting_sedentary_reminder, LongSeatActivity.class);
        setSwitch(screen, R.id.long_sit_switch, true);
        setSwitch(screen, R.id.lunch_break_switch, true);
        screen.findViewById(R.id.long_sit_start).performClick();
        // The start row opens a time picker, set to 12:30, which falls inside the 12:00 to 14:00
        // lunch break.
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(12, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        save(screen);

        // a start in the lunch break moves to its end
        SettingCmd.Setting setting = sent(19);
        assertEquals(60, setting.getValueInt());
        // Start and end are minutes of the day: 14 * 60 = 840 and 18 * 60 = 1080. The lunch break
        // itself travels as text in valueStr.
        assertEquals(14 * 60, setting.getStart());
        assertEquals(18 * 60, setting.getEnd());
        assertEquals("12:00-14:00", setting.getValueStr());
        LongSitStatue kept = DeviceUtils.longSitStatue();
        assertTrue(kept.isOpen());
        // The kept start hour is the moved 14, not the picked 12.
        assertEquals(14, kept.getStartHour());
    }

    @Test
    public void smartRemindersShortcutSendsTheMessageKindsChosen() throws Exception {
        MsgPushActivity screen = open("[{\"type\":79,\"valueInt\":1}]",
                R.string.device_module_setting_smart_reminder, MsgPushActivity.class);
        // Switching SMS off leaves the call and app kinds on.
        setSwitch(screen, R.id.push_sms_switch, false);
        save(screen);

        // The value sent and kept is a bit mask: the OR of the call and app flags, with the SMS
        // flag cleared.
        int callsAndApps = DeviceUtils.MSG_PUSH_CALL | DeviceUtils.MSG_PUSH_APP;
        assertEquals(callsAndApps, sent(79).getValueInt());
        assertEquals(callsAndApps, DeviceUtils.messagePush());
    }
}
