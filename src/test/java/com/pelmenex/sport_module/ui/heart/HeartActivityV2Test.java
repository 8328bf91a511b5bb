/*
 * Stores hourly heart-rate rows for today and yesterday, opens the heart-rate screen, and checks
 * today's average, lowest and highest. It then steps back a day with the arrow. Finally it
 * destroys the screen and fires the shared calendar handler's previous-day action, to check that
 * the closed screen shows no new load.
 */
package com.pelmenex.sport_module.ui.heart;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.device_module.common.sql.heart.TB_v3_heartRate_data_hours;
import com.pelmenex.lib_common.date.DateUtil;
import com.pelmenex.sport_module.R;
import com.pelmenex.sport_module.ui.Screens;
import com.pelmenex.sport_module.view.calendar.CalendarShowHanlder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The heart-rate card shows the day's average, lowest and highest rate; the arrow shows the day before; a closed screen shows no more loads. */
@RunWith(RobolectricTestRunner.class)
public class HeartActivityV2Test {
    /**
     * Each row holds 60 minute values, the first 30 at one rate and the last 30 at another, saved
     * as the list's text form; 70 and 90 give an average of 80, a lowest of 70 and a highest of
     * 90.
     */
    private static void hour(int daysAgo, int hour, int firstHalf, int secondHalf) {
        DateUtil day = Screens.day(daysAgo, hour);
        List<Integer> minutes = new ArrayList<>(Collections.nCopies(30, firstHalf));
        minutes.addAll(Collections.nCopies(30, secondHalf));
        TB_v3_heartRate_data_hours tb = new TB_v3_heartRate_data_hours();
        tb.setUid(UserConfig.getInstance().getNewUID());
        tb.setData_from("W10");
        tb.setYear(day.getYear());
        tb.setMonth(day.getMonth());
        tb.setDay(day.getDay());
        tb.setHours(hour);
        tb.setRecord_date(day.getUnixTimestamp());
        tb.setDetail_data(minutes.toString());
        tb.save();
    }

    private static String text(HeartActivityV2 a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsEachDaysStatistics() {
        Screens.appStarted();
        // The device name matches the rows' data_from, W10.
        UserConfig.getInstance().setDevice("W10");
        hour(0, 8, 70, 90);
        hour(1, 9, 60, 62);
        ActivityController<HeartActivityV2> screen = Robolectric.buildActivity(HeartActivityV2.class,
                new Intent(RuntimeEnvironment.getApplication(), HeartActivityV2.class)).setup();
        HeartActivityV2 activity = screen.get();
        Screens.waitFor(() -> "80".equals(text(activity, R.id.tv_avg)));
        assertEquals("80", text(activity, R.id.tv_avg));
        assertEquals("70", text(activity, R.id.tv_lowest));
        assertEquals("90", text(activity, R.id.tv_highest));

        activity.findViewById(R.id.iv_last).performClick();
        // Yesterday's 60 and 62 average to 61.
        Screens.waitFor(() -> "61".equals(text(activity, R.id.tv_avg)));
        assertEquals("61", text(activity, R.id.tv_avg));
        assertEquals("62", text(activity, R.id.tv_highest));

        // Closed by finish, not the back key; the shared date picker still calls the closed screen.
        activity.finish();
        screen.pause().stop().destroy();
        // The handler is shared and can still reach the destroyed screen, so the average must
        // remain at yesterday's 61 after this call.
        CalendarShowHanlder.getCalendarShowHanlder().preClick();
        assertEquals("61", text(activity, R.id.tv_avg));
    }
}
