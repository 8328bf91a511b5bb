package com.pelmenex.device_module.device_setting.date_format;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.TextView;

import com.pelmenex.device_module.R;
import com.pelmenex.device_module.device_setting.WatchSettingsTestSupport;
import com.pelmenex.device_module.device_setting.configure.DeviceUtils;
import com.pelmenex.stubserver.StubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 37: the watch's time and date format, saved on the phone and handed to the watch. */
@RunWith(RobolectricTestRunner.class)
public class DateFormatActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Test
    public void twelveHourClockAndDayMonthAreSavedAndSent() throws Exception {
        WatchSettingsTestSupport.choose4gWatch();
        DateFormatActivity activity = Robolectric.buildActivity(DateFormatActivity.class).setup().get();

        activity.findViewById(R.id.rl_time_format_12).performClick();
        assertTrue(((CheckBox) activity.findViewById(R.id.cb_time_format_12)).isChecked());
        assertFalse(((CheckBox) activity.findViewById(R.id.cb_time_format_24)).isChecked());
        TextView label = activity.findViewById(R.id.tv_time_format_12);
        assertEquals(activity.getString(R.string.device_module_time_format_12), label.getText().toString());
        assertEquals(activity.findViewById(R.id.rl_time_format_12), label.getParent());
        activity.findViewById(R.id.rl_date_format_day_month).performClick();
        WatchSettingsTestSupport.tapTitleAction(activity, activity.getString(R.string.pelmenex_save));
        WatchSettingsTestSupport.waitFor(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertTrue(DeviceUtils.localDeviceSetting().isTimeFormat());
        assertTrue(DeviceUtils.localDeviceSetting().isDateFormat());
        String cloud = WatchSettingsTestSupport.cloudSettingsWith("\"action\":3");
        assertTrue(cloud, cloud.contains(WatchSettingsTestSupport.IMEI));
    }
}
