package com.pelmenex.sport_module.ui.stress;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.device_module.common.sql.ProtoBuf_80_data;
import com.pelmenex.lib_common.date.DateUtil;
import com.pelmenex.lib_common.views.TitleBar;
import com.pelmenex.sport_module.R;
import com.pelmenex.sport_module.ui.Screens;
import com.pelmenex.sport_module.ui.fatigue.FatigueActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 61: the stress and fatigue cards' screen lists the day's readings (latest first) with their level; the day before its own, a day without any none. */
@RunWith(RobolectricTestRunner.class)
public class StressActivityTest {
    private static void reading(int daysAgo, int hour, int stress) {
        DateUtil at = Screens.day(daysAgo, hour);
        ProtoBuf_80_data row = new ProtoBuf_80_data();
        row.setUid(UserConfig.getInstance().getNewUID());
        row.setData_from("W10");
        row.setTime(at.getUnixTimestamp());
        row.setFatigue(stress);
        row.save();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static <T extends StressActivity> T start(Class<T> screen, int cardType) {
        Screens.appStarted();
        UserConfig.getInstance().setDevice("W10");
        reading(0, 8, 40);
        reading(0, 9, 70);
        reading(1, 10, 25);
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("main_type", cardType)).setup().get();
    }

    @Test
    public void listsEachDaysReadings() {
        StressActivity activity = start(StressActivity.class, 11);
        ViewGroup rows = activity.findViewById(R.id.ll_rlv_details);
        Screens.waitFor(() -> rows.getChildCount() == 2);
        assertEquals(2, rows.getChildCount());
        assertEquals("09:00", text(rows.getChildAt(0), R.id.tv_time));
        assertEquals("70", text(rows.getChildAt(0), R.id.tv_value));
        assertEquals(activity.getString(R.string.stress_status_2), text(rows.getChildAt(0), R.id.stress_type_view));
        assertEquals("40", text(rows.getChildAt(1), R.id.tv_value));
        assertEquals("W10", ((TextView) activity.findViewById(R.id.tvDeviceNameView)).getText().toString());

        activity.findViewById(R.id.iv_last).performClick();
        Screens.waitFor(() -> rows.getChildCount() == 1);
        assertEquals("25", text(rows.getChildAt(0), R.id.tv_value));
        assertEquals(activity.getString(R.string.stress_status_0), text(rows.getChildAt(0), R.id.stress_type_view));

        activity.findViewById(R.id.iv_last).performClick();
        Screens.waitFor(() -> rows.getChildCount() == 0);
        assertEquals(0, rows.getChildCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_no_data).getVisibility());
    }

    @Test
    public void fatigueCardOpensTheDayUnderItsTitle() {
        FatigueActivity activity = start(FatigueActivity.class, 4);
        ViewGroup rows = activity.findViewById(R.id.ll_rlv_details);
        Screens.waitFor(() -> rows.getChildCount() == 2);
        assertEquals(activity.getString(R.string.sport_module_fatigue_activity),
                ((TitleBar) activity.findViewById(R.id.top_title_bar)).getTitle().toString());
        assertEquals("70", text(rows.getChildAt(0), R.id.tv_value));
    }
}
