/*
 * Stores continuous SpO2 rows for today and yesterday, opens the SpO2 screen, and checks the day's
 * average oxygen and pulse, then the previous day's after the arrow. A second case stores a day
 * whose oxygen falls and checks that the hourly drop rate shows a dash placeholder.
 */
package com.pelmenex.sport_module.ui.long_blood;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.pelmenex.data_link.seq.TB_long_blood_data;
import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.lib_common.date.DateUtil;
import com.pelmenex.sport_module.R;
import com.pelmenex.sport_module.ui.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The continuous SpO2 card shows the day's average oxygen and pulse; the arrow shows the day before. */
@RunWith(RobolectricTestRunner.class)
public class LongBloodActivityTest {
    /**
     * Each call stores one row, stamped with the given time and its year, month and day, holding
     * the oxygen and pulse samples as JSON arrays.
     */
    private static void store(DateUtil at, String bloods, String hearts) {
        TB_long_blood_data tb = new TB_long_blood_data();
        tb.setUid(UserConfig.getInstance().getNewUID());
        tb.setData_from("W10");
        tb.setTime_stamp(at.getUnixTimestamp());
        tb.setYear(at.getYear());
        tb.setMonth(at.getMonth());
        tb.setDay(at.getDay());
        tb.setBloods(bloods);
        tb.setHearts(hearts);
        tb.save();
    }

    @Test
    public void showsEachDaysAverages() {
        Screens.appStarted();
        UserConfig.getInstance().setDevice("W10");
        // Today's oxygen 95 and 97 average 96 and pulse 60 and 64 average 62; yesterday's give 92
        // and 71.
        store(Screens.day(0, 2), "[95,97]", "[60,64]");
        store(Screens.day(1, 3), "[91,93]", "[70,72]");
        LongBloodActivity activity = Robolectric.buildActivity(LongBloodActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LongBloodActivity.class)).setup().get();
        TextView spo2 = activity.findViewById(R.id.bloodCountView);
        TextView pulse = activity.findViewById(R.id.bloodHeartCountView);
        Screens.waitFor(() -> "96".equals(spo2.getText().toString()));
        assertEquals("96", spo2.getText().toString());
        assertEquals("62", pulse.getText().toString());

        activity.findViewById(R.id.iv_last).performClick();
        Screens.waitFor(() -> "92".equals(spo2.getText().toString()));
        assertEquals("92", spo2.getText().toString());
        assertEquals("71", pulse.getText().toString());
    }

    /** A day whose samples drop but whose device kept no minute records has no hourly drop rate to show. */
    @Test
    public void dropsWithoutMinuteRecordsShowNoHourlyRate() {
        Screens.appStarted();
        UserConfig.getInstance().setDevice("W10");
        // Oxygen 97 then 90 averages 93.5, shown as 93; waiting on that value ensures the day has
        // loaded before the rate is read.
        store(Screens.day(0, 2), "[97,90]", "[60,64]");
        LongBloodActivity activity = Robolectric.buildActivity(LongBloodActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LongBloodActivity.class)).setup().get();
        TextView spo2 = activity.findViewById(R.id.bloodCountView);
        Screens.waitFor(() -> "93".equals(spo2.getText().toString()));
        // The rate is the count view inside the drop-rate item's layout.
        TextView rate = activity.findViewById(R.id.bloodDropAvg4Layout).findViewById(R.id.bloodItemCount);
        assertEquals("--", rate.getText().toString());
    }
}
