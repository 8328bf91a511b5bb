/*
 * Checks the blood pressure day view and the measure guide. Readings are saved directly as
 * Bp_data_sport rows for the current user and device. The activity, opened with main_type 8, lists
 * the day's readings and shows the latest pair in the large fields, and each click on the
 * previous-day arrow moves back one day. The second test clicks the guide's measure button and
 * advances the main looper's clock to follow the countdown into the measuring screen.
 */
package com.pelmenex.sport_module.ui.blood;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pelmenex.data_link.sport_data.Bp_data_sport;
import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.sport_module.R;
import com.pelmenex.sport_module.ui.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The blood pressure card lists the day's readings with the latest large, the day before its own, an empty day none; the measure button's guide counts down into the measuring screen. */
@RunWith(RobolectricTestRunner.class)
public class BloodShowActivityTest {
    /**
     * Saves one reading daysAgo days back at the given hour, under the same source name "W10" that
     * the test sets as the device.
     */
    private static void reading(int daysAgo, int hour, int sbp, int dbp) {
        Bp_data_sport bp = new Bp_data_sport();
        bp.setUid(UserConfig.getInstance().getNewUID());
        bp.setDataFrom("W10");
        bp.setBpTime(Screens.day(daysAgo, hour).getUnixTimestamp());
        bp.setSbp(sbp);
        bp.setDbp(dbp);
        bp.save();
    }

    private static String text(BloodShowActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsEachDaysReadings() {
        Screens.appStarted();
        UserConfig.getInstance().setDevice("W10");
        // Two readings today, at 8:00 and 10:00, and one yesterday; the 10:00 one is the latest,
        // so 125/82 goes to the large fields.
        reading(0, 8, 118, 76);
        reading(0, 10, 125, 82);
        reading(1, 9, 131, 88);
        BloodShowActivity activity = Robolectric.buildActivity(BloodShowActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BloodShowActivity.class).putExtra("main_type", 8)).setup().get();
        ListView list = activity.findViewById(R.id.sport_module_bloodlist);
        assertEquals(2, list.getAdapter().getCount());
        // A list row reads as hour:minute, two spaces, then systolic/diastolic.
        assertEquals("10:00  125/82", list.getAdapter().getItem(0));
        assertEquals("125", text(activity, R.id.blood_pressure_systolic));
        assertEquals("82", text(activity, R.id.blood_pressure_diastolic));

        // One click back is yesterday, which holds only 131/88.
        activity.findViewById(R.id.iv_last).performClick();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("131", text(activity, R.id.blood_pressure_systolic));

        // A second click reaches two days back, where nothing was saved: the list empties, the
        // no-data label shows and the large field falls back to "--".
        activity.findViewById(R.id.iv_last).performClick();
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_no_data).getVisibility());
        assertEquals("--", text(activity, R.id.blood_pressure_systolic));
    }

    @Test
    public void measureGuideCountsDownIntoMeasuring() {
        Screens.appStarted();
        BPMeasureGuideActivity guide = Robolectric.buildActivity(BPMeasureGuideActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BPMeasureGuideActivity.class)).setup().get();
        TextView measure = guide.findViewById(R.id.tv_measure);
        measure.performClick();
        // Idling runs the click's immediate work, so the button shows 3 before any time passes.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3", measure.getText().toString());
        // Advancing the clock three seconds runs the countdown out; the guide then starts the
        // measuring screen with model "other" and finishes itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(BpMeasureOnActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("other", next.getStringExtra("model"));
        assertEquals(true, guide.isFinishing());
    }
}
