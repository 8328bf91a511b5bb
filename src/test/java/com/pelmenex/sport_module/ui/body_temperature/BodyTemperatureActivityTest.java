/*
 * Checks the body temperature day view opened with main_type 12. Readings go in through
 * ModuleDeviceTemperatureService as TemperatureBean rows for device W10. The screen fills its
 * lowest and highest fields after setup, so each check polls a field's text before asserting. The
 * tests cover estimated values with the previous-day arrow, armpit values used in place of
 * estimated ones, and the extra row shown for a 4G HB1 device.
 */
package com.pelmenex.sport_module.ui.body_temperature;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pelmenex.data_link.temperature.ModuleDeviceTemperatureService;
import com.pelmenex.data_link.temperature.TemperatureBean;
import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.device_module.common.utils.ContextUtil;
import com.pelmenex.lib_common.date.DateUtil;
import com.pelmenex.sport_module.R;
import com.pelmenex.sport_module.ui.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The temperature card's screen shows the day's lowest and highest reading, the day before its own, and a day without readings none. */
@RunWith(RobolectricTestRunner.class)
public class BodyTemperatureActivityTest {
    /**
     * Runs after every test, so that Screens.waitForCalls gets to wait on calls the screen started
     * before the next test begins.
     */
    @After
    public void monthDownloadDone() {
        Screens.waitForCalls();
    }

    private static void reading(int daysAgo, int hour, float est) {
        // With no armpit value, arm is 0, and the first test expects the estimated values to be
        // shown.
        reading(daysAgo, hour, est, 0f);
    }

    private static void reading(int daysAgo, int hour, float est, float arm) {
        DateUtil day = Screens.day(daysAgo, hour);
        TemperatureBean bean = new TemperatureBean();
        bean.setUid(UserConfig.getInstance().getNewUID());
        bean.setData_from("W10");
        bean.setYear(day.getYear());
        bean.setMonth(day.getMonth());
        bean.setDay(day.getDay());
        // The time stamp is cast down to int for setTime.
        bean.setTime((int) day.getUnixTimestamp());
        bean.setEstTemp(est);
        bean.setArmTemp(arm);
        ModuleDeviceTemperatureService.getInstance().saveOrUpdateBean(bean);
    }

    private static String text(BodyTemperatureActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsEachDaysLowestAndHighest() {
        Screens.appStarted();
        UserConfig.getInstance().setDevice("W10");
        // Today has 36.5 and 37.1 and yesterday has 36.2, so today's lowest and highest are 36.5
        // and 37.1, and yesterday shows 36.2 for both.
        reading(0, 8, 36.5f);
        reading(0, 10, 37.1f);
        reading(1, 9, 36.2f);
        BodyTemperatureActivity activity = Robolectric.buildActivity(BodyTemperatureActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BodyTemperatureActivity.class)
                        .putExtra("main_type", 12)).setup().get();
        Screens.waitFor(() -> "37.1".equals(text(activity, R.id.tv_highest_value)));
        assertEquals("36.5", text(activity, R.id.tv_lowest_value));
        assertEquals("37.1", text(activity, R.id.tv_highest_value));
        // The device name field shows the data source W10.
        assertEquals("W10", text(activity, R.id.tvDeviceNameView));

        activity.findViewById(R.id.iv_last).performClick();
        Screens.waitFor(() -> "36.2".equals(text(activity, R.id.tv_highest_value)));
        assertEquals("36.2", text(activity, R.id.tv_lowest_value));

        // Two days back has no reading: both fields show "--" and the no-data label appears.
        activity.findViewById(R.id.iv_last).performClick();
        Screens.waitFor(() -> "--".equals(text(activity, R.id.tv_highest_value)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_no_data).getVisibility());
        assertEquals("--", text(activity, R.id.tv_lowest_value));
    }

    /** Readings with an armpit value are charted from it, and so are the day's lowest and highest. */
    @Test
    public void armpitReadingsGiveLowestAndHighest() {
        Screens.appStarted();
        UserConfig.getInstance().setDevice("W10");
        // The estimated value is 34.5 both times, so the expected 36.6 and 36.9 can only come from
        // the armpit values.
        reading(0, 8, 34.5f, 36.6f);
        reading(0, 9, 34.5f, 36.9f);
        BodyTemperatureActivity activity = Robolectric.buildActivity(BodyTemperatureActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BodyTemperatureActivity.class)
                        .putExtra("main_type", 12)).setup().get();
        // Waits until the lowest field holds text that is neither empty nor "--".
        Screens.waitFor(() -> !"--".equals(text(activity, R.id.tv_lowest_value)) && text(activity, R.id.tv_lowest_value).length() > 0);
        assertEquals("36.6", text(activity, R.id.tv_lowest_value));
        assertEquals("36.9", text(activity, R.id.tv_highest_value));
    }

    /** An HB1 wearer's screen shows the factory temperature row. */
    @Test
    public void anHb1ShowsTheFactoryRow() {
        Screens.appStarted();
        // No readings are saved; the test sets only the 4G device type and the HB1 model, then
        // checks that the row is visible.
        ContextUtil.setDeviceType(ContextUtil.DEVICE_TYPE_4G);
        ContextUtil.setCacheModel("HB1");
        BodyTemperatureActivity activity = Robolectric.buildActivity(BodyTemperatureActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BodyTemperatureActivity.class)
                        .putExtra("main_type", 12)).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.relate_fact_pre_temp).getVisibility());
    }
}
