/*
 * Robolectric tests for the stress screen and its FatigueActivity subclass, all run against one
 * StubServer. The start helper calls Screens.appStarted, sets device W10 and saves three local
 * readings for the current user before it builds the activity with a main_type extra: today 08:00
 * = 40, today 09:00 = 70 and yesterday 10:00 = 25. Each test waits for ll_rlv_details to reach the
 * expected row count, then reads tv_time, tv_value and stress_type_view from its children. The
 * download test instead sends one reading to the server and stores a request time in SPUtils, so
 * its only row comes from the server.
 */
package com.pelmenex.sport_module.ui.stress;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelmenex.data_link.base.RetCode;
import com.pelmenex.data_link.fatigue.FatigueData;
import com.pelmenex.data_link.fatigue.FatigueNet;
import com.pelmenex.data_link.fatigue.FatigueSend;
import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.device_module.common.sql.ProtoBuf_80_data;
import com.pelmenex.lib_common.date.DateUtil;
import com.pelmenex.lib_common.views.TitleBar;
import com.pelmenex.sport_module.R;
import com.pelmenex.sport_module.net.NetFactory;
import com.pelmenex.sport_module.net.callback.MyCallback;
import com.pelmenex.sport_module.ui.Screens;
import com.pelmenex.sport_module.ui.fatigue.FatigueActivity;
import com.pelmenex.sport_module.util.SPUtils;
import com.pelmenex.stubserver.StubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The stress and fatigue cards' screen lists the day's readings (latest first) with their level; the day before its own, a day without any none. */
@RunWith(RobolectricTestRunner.class)
public class StressActivityTest {
    /**
     * Runs once before the first test, so all three tests share this server until stopServer runs
     * after the last one.
     */
    @BeforeClass
    public static void startServer() {
        StubServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    /**
     * Saves one local reading for the current new UID, from device W10, at the given hour of the
     * day daysAgo days back; the stress value goes in the fatigue field.
     */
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

    /**
     * Bound to StressActivity subclasses so that FatigueActivity reuses the same data; cardType
     * goes in as the main_type extra (11 for stress and 4 for fatigue in these tests). The
     * readings are saved before the activity is built, so they are in place when setup() runs its
     * lifecycle.
     */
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
        // The list fills after setup() returns, so the test waits for the row count before any
        // assertion.
        Screens.waitFor(() -> rows.getChildCount() == 2);
        assertEquals(2, rows.getChildCount());
        // Latest first: 09:00 with 70 comes before 08:00 with 40.
        assertEquals("09:00", text(rows.getChildAt(0), R.id.tv_time));
        assertEquals("70", text(rows.getChildAt(0), R.id.tv_value));
        // A value of 70 is expected to show as stress_status_2, and the 25 further down as
        // stress_status_0.
        assertEquals(activity.getString(R.string.stress_status_2), text(rows.getChildAt(0), R.id.stress_type_view));
        assertEquals("40", text(rows.getChildAt(1), R.id.tv_value));
        assertEquals("W10", ((TextView) activity.findViewById(R.id.tvDeviceNameView)).getText().toString());

        // iv_last steps back one day, and yesterday holds only the 10:00 reading of 25.
        activity.findViewById(R.id.iv_last).performClick();
        Screens.waitFor(() -> rows.getChildCount() == 1);
        assertEquals("25", text(rows.getChildAt(0), R.id.tv_value));
        assertEquals(activity.getString(R.string.stress_status_0), text(rows.getChildAt(0), R.id.stress_type_view));

        // Two days back has no saved reading, so the list empties and tv_no_data shows.
        activity.findViewById(R.id.iv_last).performClick();
        Screens.waitFor(() -> rows.getChildCount() == 0);
        assertEquals(0, rows.getChildCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_no_data).getVisibility());
    }

    @Test
    public void fatigueCardOpensTheDayUnderItsTitle() {
        // Type 4 opens the fatigue screen on today's readings, under its own title.
        FatigueActivity activity = start(FatigueActivity.class, 4);
        ViewGroup rows = activity.findViewById(R.id.ll_rlv_details);
        Screens.waitFor(() -> rows.getChildCount() == 2);
        assertEquals(activity.getString(R.string.sport_module_fatigue_activity),
                ((TitleBar) activity.findViewById(R.id.top_title_bar)).getTitle().toString());
        assertEquals("70", text(rows.getChildAt(0), R.id.tv_value));
    }

    @Test
    public void downloadsTodaysServerReadingsAfterYesterdaysDownload() {
        Screens.appStarted();
        UserConfig.getInstance().setDevice("W10");
        long uid = UserConfig.getInstance().getNewUID();
        FatigueNet today = new FatigueNet();
        today.setRecordDate(Screens.day(0, 10).getY_M_D());
        today.setData_from("W10");
        today.setFatigues(List.of(new FatigueData(55, "10:00")));
        FatigueSend send = new FatigueSend();
        send.setUid(uid);
        send.getDailyData().add(today);
        // A one-element array, because the anonymous callback can only capture effectively final
        // locals.
        boolean[] sent = {false};
        NetFactory.getInstance().getClient(new MyCallback<RetCode>() {
            @Override
            public void onSuccess(RetCode retCode) {
                sent[0] = true;
            }

            @Override
            public void onFail(Throwable e) {
            }
        }).sendStress(send);
        Screens.waitFor(() -> sent[0]);
        // What a download yesterday kept: the end of that day.
        DateUtil yesterday = Screens.day(1, 23);
        yesterday.setMinute(59);
        yesterday.setSecond(59);
        SPUtils.save(RuntimeEnvironment.getApplication(), SPUtils.Stress_Data_Request_Time + uid, yesterday.getUnixTimestamp());

        // Built directly instead of through start(), so this test saves no local readings and the
        // single row, 55, can only come from the server.
        StressActivity activity = Robolectric.buildActivity(StressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StressActivity.class).putExtra("main_type", 11)).setup().get();
        ViewGroup rows = activity.findViewById(R.id.ll_rlv_details);
        Screens.waitFor(() -> rows.getChildCount() == 1);
        assertEquals(1, rows.getChildCount());
        assertEquals("55", text(rows.getChildAt(0), R.id.tv_value));
    }
}
