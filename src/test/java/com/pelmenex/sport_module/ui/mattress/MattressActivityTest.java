/*
 * Prepares mattress data three ways: yesterday's samples are written straight to the day's file,
 * today's rows are posted to the stub cloud and pulled down by a freshly built cloud sync, and
 * sleep-stage nights ending at 07:00 are stored. The main case reads today's heart, breath,
 * current state and sleep rows, taps the sleep chart, then steps back a day. Two more cases check
 * that the month calendar marks only days recorded as downloaded, and that recreating the screen
 * shows the loaded day again.
 */
package com.pelmenex.sport_module.ui.mattress;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.pelmenex.data_link.data.MattressCmdFile;
import com.pelmenex.data_link.seq.util.TBMattressUtil;
import com.pelmenex.data_link.seq.util.TbDeviceBindUtil;
import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.data_link.utils.AppConfigUtil;
import com.pelmenex.device_module.common.network.client.CloudDevice4gType;
import com.pelmenex.device_module.common.sql.TB_Cloud_Data_Status;
import com.pelmenex.device_module.common.sql.sleep.TB_SLEEP_Final_DATA;
import com.pelmenex.device_module.common.utils.ContextUtil;
import com.pelmenex.lib_common.date.DateUtil;
import com.pelmenex.lib_common.file.FileIOUtils;
import com.pelmenex.lib_common.network.utils.JsonUtils;
import com.pelmenex.sport_module.R;
import com.pelmenex.sport_module.databinding.SportModuleMattressMainBinding;
import com.pelmenex.sport_module.ui.Screens;
import com.pelmenex.sport_module.ui.sleep.views.SleepTimeLayout;
import com.pelmenex.device_module.cloud4g.Cloud4gSync;
import com.pelmenex.device_module.common.network.NetFactory;
import com.pelmenex.stubserver.StubServer;
import com.pelmenex.sport_module.view.calendar.CalendarShowHanlder;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The mattress card opens the mattress day view, which shows the day's heart and breath
 * statistics from the day's mattress file, the bed and motion state now, and the night's sleep
 * stages; the previous-day arrow shows the day before. Today's samples come down from the 4G
 * cloud with the cloud sync.
 */
@RunWith(RobolectricTestRunner.class)
public class MattressActivityTest {
    /**
     * Used as data_from on stored rows, as the current and cached device, and in the bind row.
     */
    private static final String DEVICE = "PKU-C100";
    /**
     * Mattress serial that the day files and cloud rows are keyed by.
     */
    private static final String IMEI = "C10000000000077";

    @BeforeClass
    public static void startServer() {
        StubServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    /** A day's mattress samples as the 4G cloud sync writes them: {hour, minute, heart, breath, bed, motion}. */
    private static void samples(int daysAgo, int[]... rows) {
        // Sample times are offsets from the day's midnight: row {2, 30, ...} lands at 02:30.
        DateUtil day = Screens.day(daysAgo, 0);
        List<MattressCmdFile> list = new ArrayList<>();
        for (int[] r : rows) {
            MattressCmdFile f = new MattressCmdFile();
            f.setTi(day.getUnixTimestamp() + r[0] * 3600L + r[1] * 60L);
            f.setHr(r[2]);
            f.setbR(r[3]);
            f.setbM(r[4]);
            f.setMt(r[5]);
            list.add(f);
        }
        // The path comes in two parts, joined under the base storage path; the sync case below
        // waits for this same file for today.
        List<String> path = new TBMattressUtil().getMattressCmdPath(IMEI, day.getY_M_D());
        FileIOUtils.writeFileFromString(new File(AppConfigUtil.getBaseSdPath() + path.get(0) + path.get(1)), JsonUtils.toJson(list));
    }

    /** Rows of a day as the mattress keeps them in the 4G cloud, from {hour, minute, heart, breath, bed, motion}:
     *  [time, time text, bed, heart, breath, sdnn, pnn, state, motion, state time]. */
    private static void cloudRows(int daysAgo, int[]... rows) throws Exception {
        DateUtil day = Screens.day(daysAgo, 0);
        StringBuilder json = new StringBuilder("{\"sn\":\"" + IMEI + "\",\"record_date\":\"" + day.getY_M_D() + "\",\"rows\":[");
        for (int[] r : rows) {
            DateUtil at = new DateUtil(day.getUnixTimestamp() + r[0] * 3600L + r[1] * 60L, true);
            // Reference equality with the first array means only the first row gets no leading
            // comma.
            json.append(r == rows[0] ? "[" : ",[").append(at.getUnixTimestamp()).append(",\"").append(at.getY_M_D_H_M_S())
                    .append("\",").append(r[4]).append(',').append(r[2]).append(',').append(r[3]).append(",0,0,0,").append(r[5]).append(",0]");
        }
        HttpURLConnection post = (HttpURLConnection) new URL(NetFactory.BASE_URL + "matress/bodysign/upload").openConnection();
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = post.getOutputStream()) {
            out.write(json.append("]}").toString().getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, post.getResponseCode());
    }

    /** The night that ended at 07:00 on the day, as the mattress sleep calculation stores it: 8 h of {minutes, stage}. */
    private static void night(int daysAgo, int[]... stages) {
        // Nights end at 07:00 on the given day and start 8 h earlier, at 23:00 the evening before,
        // so the stage minutes are meant to total 480.
        DateUtil end = Screens.day(daysAgo, 7);
        StringBuilder json = new StringBuilder("[");
        int at = 0;
        for (int[] s : stages) {
            // Segments run back to back from minute 0: stages {60, 4} and {120, 3} give 0–60 and
            // 60–180.
            json.append(at == 0 ? "" : ",").append("{\"st\":").append(at).append(",\"et\":").append(at + s[0])
                    .append(",\"type\":").append(s[1]).append("}");
            at += s[0];
        }
        TB_SLEEP_Final_DATA tb = new TB_SLEEP_Final_DATA();
        tb.setUid(UserConfig.getInstance().getNewUID());
        tb.setData_from(DEVICE);
        tb.setDate(end.getSyyyyMMddDate());
        tb.setStart_time(end.getUnixTimestamp() - 8 * 3600);
        tb.setEnd_time(end.getUnixTimestamp());
        // Stage 3 adds to deep time, 4 to light and 7 to eye-move time; other stages appear only
        // in the segment list.
        for (int[] s : stages) {
            if (s[1] == 3) tb.setDeepSleepTime(tb.getDeepSleepTime() + s[0]);
            if (s[1] == 4) tb.setLightSleepTime(tb.getLightSleepTime() + s[0]);
            if (s[1] == 7) tb.setEye_move_time(tb.getEye_move_time() + s[0]);
        }
        tb.setSleep_segment(json.append("]").toString());
        tb.save();
    }

    private static String row(SleepTimeLayout rows, int i) {
        return ((TextView) rows.getChildAt(i)).getText().toString();
    }

    @Test
    public void showsTheDaysMattressDataAndSleep() throws Exception {
        Screens.appStarted();
        UserConfig.getInstance().setDevice(DEVICE);
        ContextUtil.setCacheImei(IMEI);
        ContextUtil.setCacheDevice(DEVICE);
        ContextUtil.setCacheModel("C100");
        new TbDeviceBindUtil().saveDeviceIdOrMac(DEVICE, IMEI, "{}");
        samples(1, new int[]{2, 0, 80, 18, 1, 1}, new int[]{2, 30, 90, 20, 1, 0});
        cloudRows(0, new int[]{1, 10, 60, 14, 1, 0}, new int[]{1, 40, 70, 16, 1, 1}, new int[]{3, 5, 65, 15, 1, 2});
        // The sync engine is a process-wide singleton: started new, as in a new process.
        Field sync = Cloud4gSync.class.getDeclaredField("instance");
        sync.setAccessible(true);
        // Clearing the static instance makes the next get build a new sync engine.
        sync.set(null, null);
        // The cloud rows were posted before this, so the sync can find today's data.
        Cloud4gSync.Companion.get().beginJustSyncData(false);
        List<String> today = new TBMattressUtil().getMattressCmdPath(IMEI, Screens.day(0, 0).getY_M_D());
        // The sync writes today's mattress file, and its appearance shows the download has
        // finished.
        Screens.waitFor(() -> new File(AppConfigUtil.getBaseSdPath() + today.get(0) + today.get(1)).exists());
        // Yesterday is 90 min deep, 330 light and 60 of stage 6; today is 60 light, 120 deep, 60
        // of stage 7, 180 light and 60 of stage 6; each totals 480.
        night(1, new int[]{90, 3}, new int[]{330, 4}, new int[]{60, 6});
        night(0, new int[]{60, 4}, new int[]{120, 3}, new int[]{60, 7}, new int[]{180, 4}, new int[]{60, 6});

        Intent card = new Intent(RuntimeEnvironment.getApplication(), MattressActivity.class).putExtra("main_type", 20);
        MattressActivity screen = Robolectric.buildActivity(MattressActivity.class, card).setup().get();
        // Binding the root two levels above the breath view gives typed access to every part of
        // the layout.
        SportModuleMattressMainBinding b = SportModuleMattressMainBinding.bind(
                (View) screen.findViewById(R.id.breathMoveView).getParent().getParent());
        Screens.waitFor(() -> b.sleepResultLayout.getChildCount() > 0 && "65".contentEquals(b.mattressHeartStatistics.tvAvg.getText()));
        // Today's cloud heart values 60, 70 and 65 give highest 70, lowest 60 and average 65;
        // breath 14, 16 and 15 averages 15.
        assertEquals("70", b.mattressHeartStatistics.tvHighest.getText().toString());
        assertEquals("60", b.mattressHeartStatistics.tvLowest.getText().toString());
        assertEquals("15", b.mattressBreathStatistics.tvAvg.getText().toString());
        assertEquals(screen.getString(R.string.bed_in_str), b.mattressNowStatistics.tvLowest.getText().toString());
        assertEquals(screen.getString(R.string.mattress_type_str3), b.mattressNowStatistics.tvHighest.getText().toString());
        assertEquals("23:00-07:00", b.sleepTimeView.getText().toString());
        // There is one more row than the night has distinct stages: four stages today give 5, and
        // three yesterday give 4.
        assertEquals(5, b.sleepResultLayout.getChildCount());
        // Deep is 120 of 480 min, 25%; awake is 60 of 480, 12.5%, shown as 12%.
        assertEquals("Deep  2h0min  25%", row(b.sleepResultLayout, 1));
        assertEquals("Awake  1h0min  12%", row(b.sleepResultLayout, 4));

        // Touching the chart a quarter into the night picks the deep sleep there.
        View chart = b.mattressSleep;
        // The chart gets a 480 by 180 box so the touch has a laid-out area to land in.
        chart.layout(0, 0, 480, 180);
        long now = SystemClock.uptimeMillis();
        // x = 120 is a quarter of the 480 px width; a quarter of the 480-minute night is minute
        // 120, inside the deep segment 60–180, which is 00:00–02:00.
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 120f, 150f, 0));
        assertEquals(screen.getString(R.string.sport_module_sleep_char_deep), b.sleepTypeStr.getText().toString());
        assertEquals("00:00-02:00", b.sleepTimeView.getText().toString());

        b.layoutCalendar.ivLast.performClick();
        // Yesterday's file samples, heart 80 and 90, average 85, and breath 18 and 20 average 19.
        Screens.waitFor(() -> "85".contentEquals(b.mattressHeartStatistics.tvAvg.getText()));
        assertEquals("85", b.mattressHeartStatistics.tvAvg.getText().toString());
        assertEquals("19", b.mattressBreathStatistics.tvAvg.getText().toString());
        // The current-state block is hidden for a past day.
        assertEquals(View.GONE, b.mattressNowStatistics.tvMainLayout.getVisibility());
        assertEquals(4, b.sleepResultLayout.getChildCount());
        // Light is 330 of 480 min, 68.75%, shown as 69%.
        assertEquals("Light  5h30min  69%", row(b.sleepResultLayout, 2));
    }

    /** The month calendar marks the days whose mattress data came down from the 4G cloud. */
    @Test
    public void theCalendarMarksTheDaysWithCloudData() {
        Screens.appStarted();
        UserConfig.getInstance().setDevice(DEVICE);
        ContextUtil.setCacheImei(IMEI);
        new TbDeviceBindUtil().saveDeviceIdOrMac(DEVICE, IMEI, "{}");
        DateUtil today = Screens.day(0, 0);
        // A day's download as the 4G cloud sync keeps it (Cloud4gSync.saveCloud4gDownloadOk).
        TB_Cloud_Data_Status day = new TB_Cloud_Data_Status();
        day.setUid(UserConfig.getInstance().getNewUID());
        day.setImei(IMEI);
        day.setData_from(DEVICE);
        day.setType(CloudDevice4gType.TYPE_THIRD_MATTRESS_C100_DATA.getValue());
        day.setCode_date(today.getY_M_D());
        day.setDate_time(today.getZeroTime());
        day.setData_number(12);
        day.save();

        Intent card = new Intent(RuntimeEnvironment.getApplication(), MattressActivity.class).putExtra("main_type", 20);
        MattressActivity screen = Robolectric.buildActivity(MattressActivity.class, card).setup().get();
        SportModuleMattressMainBinding.bind((View) screen.findViewById(R.id.breathMoveView).getParent().getParent())
                .layoutCalendar.tvDate.performClick();
        // The calendar's day marks are read by reflection from its tagColors map, keyed by date
        // text.
        Map<String, Integer> marks = ReflectionHelpers.getField(
                ReflectionHelpers.getField(CalendarShowHanlder.getCalendarShowHanlder(), "calendar"), "tagColors");
        // Waits until marks are set; only today's date key is then expected.
        Screens.waitFor(() -> !marks.isEmpty());
        assertEquals(Collections.singleton(today.getY_M_D()), marks.keySet());
    }

    /** Turning the phone once the day has loaded rebuilds the screen, which shows the day again. */
    @Test
    public void turningThePhoneShowsTheDayAgain() {
        Screens.appStarted();
        UserConfig.getInstance().setDevice(DEVICE);
        ContextUtil.setCacheImei(IMEI);
        ContextUtil.setCacheModel("C100");
        new TbDeviceBindUtil().saveDeviceIdOrMac(DEVICE, IMEI, "{}");
        // A single sample gives today's heart average of 80.
        samples(0, new int[]{2, 0, 80, 18, 1, 1});
        Intent card = new Intent(RuntimeEnvironment.getApplication(), MattressActivity.class).putExtra("main_type", 20);
        ActivityController<MattressActivity> screen = Robolectric.buildActivity(MattressActivity.class, card).setup();
        Screens.waitFor(() -> "80".contentEquals(heartAvg(screen.get())));
        // Recreating replaces the activity, so screen.get() below returns the new instance, which
        // must load the day again.
        screen.recreate();
        Screens.waitFor(() -> "80".contentEquals(heartAvg(screen.get())));
        assertEquals("80", heartAvg(screen.get()).toString());
    }

    /**
     * Binds the layout from the given instance on each call, so after recreate it reads the
     * rebuilt screen.
     */
    private static CharSequence heartAvg(MattressActivity screen) {
        return SportModuleMattressMainBinding.bind((View) screen.findViewById(R.id.breathMoveView).getParent().getParent())
                .mattressHeartStatistics.tvAvg.getText();
    }
}
