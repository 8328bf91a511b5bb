/*
 * Checks the blood-oxygen card against spot readings saved locally. It checks that today's
 * average, highest and lowest are shown with one decimal, and that the back arrow moves to the
 * previous day's reading.
 */
package com.pelmenex.sport_module.ui.spo2;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.device_module.common.sql.TB_spo2_data;
import com.pelmenex.lib_common.date.DateUtil;
import com.pelmenex.sport_module.R;
import com.pelmenex.sport_module.ui.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The blood-oxygen card shows the day's spot readings with average, highest and lowest; the arrow shows the day before. */
@RunWith(RobolectricTestRunner.class)
public class Spo2ActivityTest {
    /**
     * Saves one reading per row; the year, day, date and timestamp all come from the same moment,
     * and the raw data is a one-element array such as "[95]".
     */
    private static void store(int daysAgo, int hour, int spo2) {
        DateUtil at = Screens.day(daysAgo, hour);
        TB_spo2_data tb = new TB_spo2_data();
        tb.setUid(UserConfig.getInstance().getNewUID());
        tb.setData_from("W10");
        tb.setYear(at.getYear());
        tb.setMonth(at.getMonth());
        tb.setDay(at.getDay());
        tb.setDate(at.getSyyyyMMddDate());
        tb.setTimeStamp(at.getUnixTimestamp());
        tb.setRawData("[" + spo2 + "]");
        tb.save();
    }

    private static String text(Spo2Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsEachDaysReadings() {
        Screens.appStarted();
        UserConfig.getInstance().setDevice("W10");
        store(0, 8, 95);
        store(0, 12, 98);
        store(1, 9, 93);
        Spo2Activity activity = Robolectric.buildActivity(Spo2Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), Spo2Activity.class)).setup().get();
        assertEquals(activity.getString(R.string.sport_module_page_blood_oxygen), text(activity, R.id.toolbar_title));
        // Today's readings of 95 and 98 average to 96.5, and the highest and lowest also keep one
        // decimal.
        Screens.waitFor(() -> "96.5".equals(text(activity, R.id.tv_avg)));
        assertEquals("96.5", text(activity, R.id.tv_avg));
        assertEquals("98.0", text(activity, R.id.tv_highest));
        assertEquals("95.0", text(activity, R.id.tv_lowest));

        // The day before has only 93, so its average reads "93.0".
        activity.findViewById(R.id.iv_last).performClick();
        Screens.waitFor(() -> "93.0".equals(text(activity, R.id.tv_avg)));
        assertEquals("93.0", text(activity, R.id.tv_avg));
    }
}
