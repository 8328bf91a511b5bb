/*
 * Opens the date-and-time screen from a settings page that offers types 3 and 9, picks the 12-hour
 * clock and day-month order, and saves. It waits until the linked protobuf watch has received two
 * frames and the screen has finished. It then checks the flags kept on the phone and decodes both
 * frames as setting commands.
 */
package com.pelmenex.device_module.device_setting.date_format;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pelmenex.ble_module.proto.base.SettingCmd;
import com.pelmenex.device_module.R;
import com.pelmenex.device_module.device_setting.ProtobufWatch;
import com.pelmenex.device_module.device_setting.WatchSettingsTestSupport;
import com.pelmenex.device_module.device_setting.configure.DeviceUtils;
import com.pelmenex.lib_common.base.BaseActivity;
import com.pelmenex.stubserver.StubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The watch's time and date format, chosen from the settings row, saved on the phone and handed to a linked watch. */
// a tall screen, so the settings page lays out its rows
@Config(qualifiers = "w360dp-h2400dp")
@RunWith(RobolectricTestRunner.class)
public class DateFormatActivityTest {

    @BeforeClass
    public static void startServer() {
        // The stub server serves the whole class for the settings page and the linked watch.
        StubServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Test
    public void twelveHourClockAndDayMonthAreSavedAndSent() throws Exception {
        WatchSettingsTestSupport.choose4gWatch();
        // Links a protobuf watch under this device id and address, so the saved settings are
        // written to it as frames.
        ProtobufWatch watch = WatchSettingsTestSupport.linkProtobufWatch("P1-0037", "AA:BB:CC:DD:EE:37");
        // The page is built from this settings JSON, so the date-and-time row appears only because
        // types 3 and 9 are listed.
        BaseActivity page = WatchSettingsTestSupport.openSettingsPage("[{\"type\":3,\"valueInt\":1},{\"type\":9,\"valueInt\":1}]");
        // Tapping the row returns the intent it started, and the screen is built from that intent,
        // so it gets the same extras as in the app.
        Intent row = WatchSettingsTestSupport.tapAndGetStarted(page, page.getString(R.string.device_module_setting_date_and_time));
        DateFormatActivity activity = Robolectric.buildActivity(DateFormatActivity.class, row).setup().get();

        // Choosing the 12-hour row checks its box and clears the 24-hour one.
        activity.findViewById(R.id.rl_time_format_12).performClick();
        assertTrue(((CheckBox) activity.findViewById(R.id.cb_time_format_12)).isChecked());
        assertFalse(((CheckBox) activity.findViewById(R.id.cb_time_format_24)).isChecked());
        TextView label = activity.findViewById(R.id.tv_time_format_12);
        assertEquals(activity.getString(R.string.device_module_time_format_12), label.getText().toString());
        // The label sits inside the clickable row, so a tap on the text selects the option.
        assertEquals(activity.findViewById(R.id.rl_time_format_12), label.getParent());
        activity.findViewById(R.id.rl_date_format_day_month).performClick();
        WatchSettingsTestSupport.tapTitleAction(activity, activity.getString(R.string.pelmenex_save));
        // Waits for both the second frame and the finish, since either can come later than the
        // other.
        WatchSettingsTestSupport.waitFor(() -> watch.frames().size() == 2 && activity.isFinishing());

        assertTrue(activity.isFinishing());
        assertTrue(DeviceUtils.localDeviceSetting().isTimeFormat());
        assertTrue(DeviceUtils.localDeviceSetting().isDateFormat());
        // the time format (3) and the date format (9) reach the watch, each as its setting frame
        SettingCmd.Setting time = SettingCmd.SettingCmdSubscriber.parseFrom(watch.frames().get(0)).getSetting();
        SettingCmd.Setting date = SettingCmd.SettingCmdSubscriber.parseFrom(watch.frames().get(1)).getSetting();
        // Both come as value 1, so together they read "3=1 9=1".
        assertEquals("3=1 9=1", time.getType() + "=" + time.getValueInt() + " " + date.getType() + "=" + date.getValueInt());
    }
}
