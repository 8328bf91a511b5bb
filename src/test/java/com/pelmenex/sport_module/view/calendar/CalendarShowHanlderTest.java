/*
 * One Robolectric test of CalendarShowHanlder, a singleton that init builds from an activity and
 * that getCalendarShowHanlder returns until destory clears it. Day steps reach the instance
 * callback as year-month-day with a 1-based month. Week ranges go to a static listener as seven
 * yyyyMMdd strings.
 */
package com.pelmenex.sport_module.view.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** The history screens' day picker: stepping days and weeks. */
@RunWith(RobolectricTestRunner.class)
public class CalendarShowHanlderTest {

    @Test
    public void stepsDaysButNeverPastTodayAndReportsWeeksMondayFirst() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CalendarShowHanlder.init(activity);
        CalendarShowHanlder handler = CalendarShowHanlder.getCalendarShowHanlder();
        List<String> picked = new ArrayList<>();
        handler.setCallBack((year, month, day) -> picked.add(year + "-" + month + "-" + day));

        Calendar today = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so 1 is added to match the handler's 1-based months.
        handler.updateSelectDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
        // Stepping forward from today is refused and does not call back.
        handler.nextClick();
        assertTrue(picked.isEmpty());
        handler.preClick();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        assertEquals(List.of(yesterday.get(Calendar.YEAR) + "-" + (yesterday.get(Calendar.MONTH) + 1) + "-"
                + yesterday.get(Calendar.DAY_OF_MONTH)), picked);

        List<List<String>> weeks = new ArrayList<>();
        CalendarShowHanlder.setOnWeekSelectedListener(weeks::add);
        // With -1, the seven days start on a Monday and the last of them begins before now.
        CalendarShowHanlder.getWeekRange(-1);
        List<String> week = weeks.get(0);
        assertEquals(7, week.size());
        Calendar first = Calendar.getInstance();
        first.setTime(parse(week.get(0)));
        assertEquals(Calendar.MONDAY, first.get(Calendar.DAY_OF_WEEK));
        assertTrue(parse(week.get(6)).before(Calendar.getInstance().getTime()));

        handler.destory();
        assertEquals(null, CalendarShowHanlder.getCalendarShowHanlder());
    }

    /**
     * Wraps a ParseException in an AssertionError so that a bad day string fails the test.
     */
    private static java.util.Date parse(String day) {
        try {
            return new SimpleDateFormat("yyyyMMdd", Locale.US).parse(day);
        } catch (java.text.ParseException e) {
            throw new AssertionError(e);
        }
    }
}
