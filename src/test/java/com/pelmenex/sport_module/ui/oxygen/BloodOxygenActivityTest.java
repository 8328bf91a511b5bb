/*
 * Checks the blood-oxygen pager against hourly rows saved locally with one value per minute. It
 * checks today's average, lowest and highest values, and which watch the source popup names after
 * the calendar steps back to a day stored from another watch. store() writes a whole hour at a
 * single value, text() reads a view, and source() opens and closes the popup to read it.
 */
package com.pelmenex.sport_module.ui.oxygen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.device_module.common.sql.blood_oxygen.TableBloodOxygen;
import com.pelmenex.lib_common.date.DateUtil;
import com.pelmenex.sport_module.R;
import com.pelmenex.sport_module.ui.Screens;
import com.pelmenex.sport_module.view.calendar.CalendarShowHanlder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The older SpO2 pager opens on today: the hour the watch synced gives its average, lowest and highest. */
@RunWith(RobolectricTestRunner.class)
public class BloodOxygenActivityTest {

    @Test
    public void todaysPageShowsTheSyncedReadings() {
        Screens.appStarted();
        UserConfig.getInstance().setDevice("W10");
        DateUtil today = new DateUtil();
        List<Integer> minutes = new ArrayList<>();
        // The first 30 minutes are 95 and the last 30 are 98, so the exact mean is 96.5; the test
        // expects "96" for it, with 95 lowest and 98 highest.
        for (int m = 0; m < 60; m++) minutes.add(m < 30 ? 95 : 98);
        TableBloodOxygen hour = new TableBloodOxygen();
        hour.setUid(UserConfig.getInstance().getNewUID());
        hour.setDataFrom("W10");
        hour.setYear(today.getYear());
        hour.setMonth(today.getMonth());
        hour.setDay(today.getDay());
        hour.setHour(8);
        // The minutes are stored as List.toString() text, such as "[95, 95, ..., 98]", one value
        // per minute.
        hour.setDetailData(minutes.toString());
        hour.save();

        BloodOxygenActivity screen = Robolectric.buildActivity(BloodOxygenActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BloodOxygenActivity.class)).setup().get();
        // The average view is null-checked because it may not exist yet when the page has not been
        // built.
        Screens.waitFor(() -> screen.findViewById(R.id.tv_avg_value) != null
                && "96".contentEquals(((TextView) screen.findViewById(R.id.tv_avg_value)).getText()));
        assertEquals("96", text(screen, R.id.tv_avg_value));
        assertEquals("95", text(screen, R.id.tv_lowest_value));
        assertEquals("98", text(screen, R.id.tv_highest_value));
    }

    /** A page reused for a day read from another watch names that watch, not the one it showed first. */
    @Test
    public void theSourceIconNamesTheShownDaysWatch() {
        Screens.appStarted();
        UserConfig.getInstance().setDevice("W10");
        // Today's hour from W10 averages 96, and an hour four days back from W7 averages 90.
        store("W10", Screens.day(0, 8), 96);
        store("W7", Screens.day(4, 8), 90);
        BloodOxygenActivity screen = Robolectric.buildActivity(BloodOxygenActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BloodOxygenActivity.class)).setup().get();
        Screens.waitFor(() -> "96".contentEquals(((TextView) screen.findViewById(R.id.tv_avg_value)).getText()));
        assertEquals("W10", source(screen));

        // Each preClick steps one day back, and idling the main looper for 100 ms lets each page
        // change run before the next one.
        for (int day = 1; day <= 4; day++) {
            CalendarShowHanlder.getCalendarShowHanlder().preClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        Screens.waitFor(() -> "90".contentEquals(((TextView) screen.findViewById(R.id.tv_avg_value)).getText()));
        assertEquals("90", text(screen, R.id.tv_avg_value));
        assertEquals("W7", source(screen));
    }

    /**
     * Every minute holds the same value, so the hour's average, lowest and highest all equal spo2;
     * the hour is taken from at.
     */
    private static void store(String watch, DateUtil at, int spo2) {
        List<Integer> minutes = new ArrayList<>();
        for (int m = 0; m < 60; m++) minutes.add(spo2);
        TableBloodOxygen hour = new TableBloodOxygen();
        hour.setUid(UserConfig.getInstance().getNewUID());
        hour.setDataFrom(watch);
        hour.setYear(at.getYear());
        hour.setMonth(at.getMonth());
        hour.setDay(at.getDay());
        hour.setHour(at.getHour());
        hour.setDetailData(minutes.toString());
        hour.save();
    }

    /** The text of the popup that a tap on the shown page's source icon opens. */
    private static String source(BloodOxygenActivity screen) {
        // Tapping the icon opens a popup, read back as the application's latest popup window; it
        // is dismissed so it does not stay open before the next call.
        screen.findViewById(R.id.iv_data_from).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        String shown = ((TextView) popup.getContentView().findViewById(R.id.tv_value)).getText().toString();
        popup.dismiss();
        return shown;
    }

    private static String text(BloodOxygenActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
