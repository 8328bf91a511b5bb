/*
 * Checks the sleep screen against nights, breathing samples and per-minute heart rows saved
 * locally for one device. The helpers write one row each. Their timestamps are chosen inside
 * tonight's span, so that the summary time, stages, average breathing rate and heart-rate range
 * can be worked out by hand. The test then follows the breathing-rate row into BreathRateActivity,
 * watches its view model as it moves to a night without samples, and finally steps the sleep
 * screen back one night.
 */
package com.pelmenex.sport_module.ui.sleep;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.pelmenex.data_link.breathrate.BreathData;
import com.pelmenex.data_link.breathrate.TB_breath_data;
import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.device_module.common.sql.ProtoBuf_80_data;
import com.pelmenex.device_module.common.sql.sleep.TB_SLEEP_Final_DATA;
import com.pelmenex.lib_common.date.DateUtil;
import com.pelmenex.sport_module.R;
import com.pelmenex.sport_module.ui.Screens;
import com.pelmenex.sport_module.ui.breath.BreathRateActivity;
import com.pelmenex.sport_module.ui.breath.viewmodel.BreathRateViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The sleep card shows each night with its breathing and sleeping heart rate; its breathing-rate row opens that night's breathing chart. */
@RunWith(RobolectricTestRunner.class)
public class SleepShowActivityTest {
    private static final String DEVICE = "W10";

    /**
     * Each night ends at 07:00 of the given day and starts 8 × 3600 seconds earlier, so it reads
     * as 23:00-07:00 and 8h0min; the stage lengths are in minutes.
     */
    private static void night(int daysAgo, int deep, int light, int rem) {
        DateUtil end = Screens.day(daysAgo, 7);
        TB_SLEEP_Final_DATA tb = new TB_SLEEP_Final_DATA();
        tb.setUid(UserConfig.getInstance().getNewUID());
        tb.setData_from(DEVICE);
        tb.setDate(end.getSyyyyMMddDate());
        tb.setYear(end.getYear());
        tb.setMonth(end.getMonth());
        tb.setStart_time(end.getUnixTimestamp() - 8 * 3600);
        tb.setEnd_time(end.getUnixTimestamp());
        tb.setDeepSleepTime(deep);
        tb.setLightSleepTime(light);
        tb.setEye_move_time(rem);
        tb.save();
    }

    private static void breath(long at, int rate) {
        TB_breath_data tb = new TB_breath_data();
        tb.setUid(UserConfig.getInstance().getNewUID());
        tb.setDevice_name(DEVICE);
        tb.setTimestamp(at);
        tb.setBreath_rate(rate);
        tb.save();
    }

    /**
     * Stores one per-minute heart row holding only its average bpm.
     */
    private static void heart(long at, int bpm) {
        ProtoBuf_80_data minute = new ProtoBuf_80_data();
        minute.setUid(UserConfig.getInstance().getNewUID());
        minute.setData_from(DEVICE);
        minute.setTime(at);
        minute.setAvg_bpm(bpm);
        minute.save();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsEachNightAndOpensItsBreathingRate() {
        Screens.appStarted();
        UserConfig.getInstance().setDevice(DEVICE);
        night(0, 120, 240, 60);
        night(1, 90, 300, 30);
        // This matches the start that night(0, ...) stores, so the samples below fall inside
        // tonight.
        long tonightStart = Screens.day(0, 7).getUnixTimestamp() - 8 * 3600;
        // The samples at 00:00 and 01:00 have rates 14 and 16, which average to the expected 15.
        breath(tonightStart + 3600, 14);
        breath(tonightStart + 7200, 16);
        heart(tonightStart + 3600, 58);
        heart(tonightStart + 7200, 64);

        SleepShowActivity sleep = Robolectric.buildActivity(SleepShowActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SleepShowActivity.class)).setup().get();
        assertEquals("23:00-07:00  8h0min", text(sleep, R.id.tv_sleep_show_time));
        // 120 + 240 + 60 = 420 of the 480 minutes asleep, which leaves 60 awake.
        assertEquals("Deep 120min  Light 240min  REM 60min  Awake 60min", text(sleep, R.id.tv_sleep_show_stages));
        assertEquals("15", text(sleep, R.id.tv_sleep_breath_rate_value));
        // The sleeping heart rate is worked out from the night's minutes, as its own screen does.
        Screens.waitFor(() -> "58-64".equals(text(sleep, R.id.tv_sleep_heart_range_value)));
        assertEquals("58-64", text(sleep, R.id.tv_sleep_heart_range_value));

        sleep.findViewById(R.id.tv_sleep_breath_rate).performClick();
        Intent opened = shadowOf(sleep).getNextStartedActivity();
        assertEquals(BreathRateActivity.class.getName(), opened.getComponent().getClassName());
        BreathRateActivity breath = Robolectric.buildActivity(BreathRateActivity.class, opened).setup().get();
        assertEquals(breath.getString(R.string.sleep_breath_rate), text(breath, R.id.toolbar_title));
        View chart = breath.findViewById(R.id.rl_breath_rate);
        // A ViewModelProvider on the same activity returns that activity's own
        // BreathRateViewModel, so the test watches the data the chart is drawn from.
        LiveData<BreathData> shown = new ViewModelProvider(breath).get(BreathRateViewModel.class).getDataListLiveData();
        Screens.waitFor(() -> shown.getValue() != null && !shown.getValue().getTbBreathDataList().isEmpty());
        assertEquals(View.VISIBLE, chart.getVisibility());
        // The night before has no breathing samples: the chart hides.
        breath.findViewById(R.id.iv_last).performClick();
        Screens.waitFor(() -> shown.getValue().getTbBreathDataList().isEmpty());
        assertEquals(View.INVISIBLE, chart.getVisibility());

        // The previous night is 90 + 300 + 30 = 420 minutes, again 60 awake, and it has no
        // breathing samples, so its rate shows "--".
        sleep.findViewById(R.id.iv_last).performClick();
        assertEquals("Deep 90min  Light 300min  REM 30min  Awake 60min", text(sleep, R.id.tv_sleep_show_stages));
        assertEquals("--", text(sleep, R.id.tv_sleep_breath_rate_value));
    }
}
