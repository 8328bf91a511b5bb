/*
 * Checks the blood sugar day view. Readings are saved straight into TB_blood_sugar for the current
 * user and device, and the activity is opened. The RecyclerView is polled until the expected row
 * count appears before any value text is read. One test follows the previous-day arrow; the other
 * recreates the activity and checks that the same day is listed again.
 */
package com.pelmenex.sport_module.ui.blood_sugar;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmenex.data_link.seq.TB_blood_sugar;
import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.lib_common.date.DateUtil;
import com.pelmenex.sport_module.R;
import com.pelmenex.sport_module.ui.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The blood sugar card opens the day's readings, latest first; the previous-day arrow shows yesterday's. */
@RunWith(RobolectricTestRunner.class)
public class BloodSugarActivityTest {
    /**
     * The time stamp and the year, month and day all come from one DateUtil, so they name the same
     * day.
     */
    private static void store(DateUtil at, double sugar) {
        TB_blood_sugar tb = new TB_blood_sugar();
        tb.setUid(UserConfig.getInstance().getNewUID());
        tb.setData_from(UserConfig.getInstance().getDevice());
        tb.setTime(at.getUnixTimestamp());
        tb.setYear(at.getYear());
        tb.setMonth(at.getMonth());
        tb.setDay(at.getDay());
        tb.setSugar(sugar);
        tb.save();
    }

    @Test
    public void showsEachDaysReadings() {
        // No Screens.appStarted call comes first here, so readings go under whatever user and
        // device UserConfig already holds.
        store(Screens.day(0, 8), 5.4);
        store(Screens.day(0, 10), 7.8);
        store(Screens.day(1, 9), 6.1);
        BloodSugarActivity activity = Robolectric.buildActivity(BloodSugarActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BloodSugarActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.sugarRecyclerView);
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        // 7.8 at 10:00 is newer than 5.4 at 8:00, so it is row 0.
        assertEquals("7.8", ((TextView) Screens.row(list, 0).findViewById(R.id.sugarItemValueTxt)).getText().toString());

        // Yesterday holds only the 9:00 reading, so the list shrinks to one row.
        activity.findViewById(R.id.iv_last).performClick();
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("6.1", ((TextView) Screens.row(list, 0).findViewById(R.id.sugarItemValueTxt)).getText().toString());
    }

    /** A rotation keeps the view model and its calendar marks; the new screen shows the day again. */
    @Test
    public void rotationShowsTheDayAgain() {
        store(Screens.day(0, 8), 5.4);
        ActivityController<BloodSugarActivity> controller = Robolectric.buildActivity(BloodSugarActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BloodSugarActivity.class)).setup();
        // ViewModelProvider on the same activity returns the instance the screen holds, and its
        // calendar data being set shows that the first load is done.
        BloodSugarViewModel model = new androidx.lifecycle.ViewModelProvider(controller.get()).get(BloodSugarViewModel.class);
        Screens.waitFor(() -> model.getCalendarMLD().getValue() != null);

        // recreate returns the controller, and the list is read from the new activity it holds.
        RecyclerView list = controller.recreate().get().findViewById(R.id.sugarRecyclerView);
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("5.4", ((TextView) Screens.row(list, 0).findViewById(R.id.sugarItemValueTxt)).getText().toString());
    }
}
