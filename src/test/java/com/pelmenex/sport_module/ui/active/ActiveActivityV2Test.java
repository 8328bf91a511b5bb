/*
 * Checks the activity screen against rows that walk() stores. Each call stores a day total in
 * TB_v3_walk and one hourly TB_v3_sport_data row, both for the current uid and source W10. The
 * test stores today and yesterday, and opens MainDataFragment inside a plain host. It taps the
 * step ring and builds ActiveActivityV2 from the intent that was started. It then checks today's
 * totals and walk list, yesterday's totals after the back arrow, and the week tab's time.
 */
package com.pelmenex.sport_module.ui.active;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmenex.data_link.sport_data.Detail_data;
import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.device_module.common.sql.TB_v3_sport_data;
import com.pelmenex.device_module.common.sql.TB_v3_walk;
import com.pelmenex.device_module.common.utils.JsonUtils;
import com.pelmenex.lib_common.date.DateUtil;
import com.pelmenex.sport_module.Fragment.data.MainDataFragment;
import com.pelmenex.sport_module.R;
import com.pelmenex.sport_module.ui.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The step ring of the data tab opens the activity screen: a day's totals and walks from what the band synced; the arrow shows the day before, the week tab the daily averages. */
@RunWith(RobolectricTestRunner.class)
public class ActiveActivityV2Test {
    /**
     * Both rows carry the current uid and data_from "W10", which matches the device set in the
     * test. The total row is found by its date string. The hour row is found by year, month and
     * day, and its start and end are minutes of the day: hour 9 gives 540 to 599.
     */
    private static void walk(int daysAgo, int hour, int steps, float calorie) {
        DateUtil day = Screens.day(daysAgo, hour);
        long uid = UserConfig.getInstance().getNewUID();
        TB_v3_walk total = new TB_v3_walk();
        total.setUid(uid);
        total.setData_from("W10");
        total.setDate(day.getSyyyyMMddDate());
        total.setStep(steps);
        total.setCalorie(calorie);
        total.save();
        TB_v3_sport_data hourRow = new TB_v3_sport_data();
        hourRow.setUid(uid);
        hourRow.setData_from("W10");
        hourRow.setYear(day.getYear());
        hourRow.setMonth(day.getMonth());
        hourRow.setDay(day.getDay());
        hourRow.setSport_type(1);
        hourRow.setStart_time(hour * 60);
        hourRow.setEnd_time(hour * 60 + 59);
        hourRow.setCalorie(calorie);
        // The first Detail_data argument, 25, is the value that later appears as the total time.
        // The steps and steps * 0.7 ride along, for example 5200 and 3640.
        hourRow.setDetail_data(JsonUtils.toJson(new Detail_data(25, steps, steps * 0.7f)));
        hourRow.save();
    }

    private static String text(ActiveActivityV2 a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsEachDaysSteps() {
        // Sets up utilcode as app start does, before any screen uses it.
        Screens.appStarted();
        UserConfig.getInstance().setDevice("W10");
        walk(0, 9, 5200, 180f);
        walk(1, 10, 3100, 95f);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MainDataFragment()).commitNow();
        host.findViewById(R.id.mainStepView).performClick();
        // getNextStartedActivity only returns the started intent. The test builds the activity
        // from it so that the screen gets the same extras the data tab passes.
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(ActiveActivityV2.class.getName(), opened.getComponent().getClassName());
        ActiveActivityV2 activity = Robolectric.buildActivity(ActiveActivityV2.class, opened).setup().get();
        // Totals load in the background, so the test waits until today's 5200 appears before
        // checking the other fields.
        Screens.waitFor(() -> "5200".equals(text(activity, R.id.total_step_value)));
        assertEquals("5200", text(activity, R.id.total_step_value));
        assertEquals("180.0", text(activity, R.id.total_cal_value));
        // Today has one hourly row, which shows as 1.
        assertEquals("1", text(activity, R.id.total_stand_up_value));
        assertEquals("25", text(activity, R.id.total_time_value));
        RecyclerView walks = activity.findViewById(R.id.active_today_rcy);
        // The walk list is filled separately from the totals, so it gets its own wait, here for
        // today's single hourly row.
        Screens.waitFor(() -> walks.getAdapter().getItemCount() == 1);
        assertEquals("5200", ((TextView) Screens.row(walks, 0).findViewById(R.id.details_item_step)).getText().toString());
        // Minutes 540 to 599 are formatted as the hour's range.
        assertEquals("09:00-09:59", ((TextView) Screens.row(walks, 0).findViewById(R.id.details_item_time)).getText().toString());

        // The back arrow moves to the day before, whose stored totals are 3100 steps and 95
        // calories.
        activity.findViewById(R.id.iv_last).performClick();
        Screens.waitFor(() -> "3100".equals(text(activity, R.id.total_step_value)));
        assertEquals("3100", text(activity, R.id.total_step_value));
        assertEquals("95.0", text(activity, R.id.total_cal_value));

        // The week's daily averages count the days with activity only.
        activity.findViewById(R.id.tv_week).performClick();
        // Each of the two stored days has 25, so the average over the days with activity is (25 +
        // 25) / 2 = 25. Counting all seven days would give about 7.
        Screens.waitFor(() -> "25".equals(text(activity, R.id.total_time_value)));
        assertEquals("25", text(activity, R.id.total_time_value));
    }
}
