/*
 * Checks that the mental health screen fills its day view from records kept by a stub cloud
 * server, from records already saved locally, and from an HRV reading sent by a simulated watch.
 * Each test starts a stub server first and stops it afterwards, and the profile singleton is
 * cleared between tests. open() is the one way a test builds the activity, and only after its
 * records are in place. The tests wait for changes that happen asynchronously before asserting.
 * They read views by resource id, and read the source picker through a private field.
 */
package com.pelmenex.sport_module.ui.mental_health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pelmenex.ble_module.proto.base.HisDataOuterClass.HisData;
import com.pelmenex.ble_module.proto.base.HisHealthData;
import com.pelmenex.device_module.common.Bluetooth.receiver.proto.ProtoBufDataParsePresenter;
import com.pelmenex.device_module.common.utils.ContextUtil;
import com.pelmenex.device_module.device_setting.ProtobufWatch;
import com.pelmenex.sport_module.ui.ecg.EcgMeasureActivityTest;
import com.pelmenex.data_link.mental.TB_mentalhealth_data;
import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.device_module.common.network.NetFactory;
import com.pelmenex.lib_common.date.DateUtil;
import com.pelmenex.sport_module.R;
import com.pelmenex.sport_module.ui.Screens;
import com.pelmenex.sport_module.ui.mental_health.ui.MentalHealthActivity;
import com.pelmenex.sport_module.view.DevicePopupWindow;
import com.pelmenex.sport_module.view.calendar.CalendarShowHanlder;
import com.pelmenex.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** The mental health card asks the cloud for the month, then shows the day; a day without records shows the empty state. */
@RunWith(RobolectricTestRunner.class)
public class MentalHealthActivityTest {
    @Before
    public void server() {
        // Each test gets a fresh stub server, which stop() shuts down after the test, so posts
        // from one test never reach another.
        StubServer.start(0);
    }

    @After
    public void stop() {
        StubServer.stop();
        // The profile is a process-wide singleton: later tests start from the stored one.
        ReflectionHelpers.setStaticField(UserConfig.class, "instance", null);
    }

    /**
     * Screens.appStarted() runs before the activity is built, and setup() takes the activity
     * through create, start and resume, so its views exist when it is returned.
     */
    private static MentalHealthActivity open() {
        Screens.appStarted();
        return Robolectric.buildActivity(MentalHealthActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MentalHealthActivity.class)).setup().get();
    }

    @Test
    public void dayWithoutRecordsShowsTheEmptyState() {
        MentalHealthActivity activity = open();
        View time = activity.findViewById(R.id.columnar_time);
        // The empty state shows up asynchronously, so the test first waits for the time view to go
        // GONE and then asserts it.
        Screens.waitFor(() -> time.getVisibility() == View.GONE);
        assertEquals(View.GONE, time.getVisibility());
    }

    /**
     * Builds one record as JSON and posts it to the upload path under NetFactory.BASE_URL;
     * gradeInfo and hrv are JSON text stored as string properties, and only the score varies, e.g.
     * 82 ends gradeInfo with "score":82. The test fails unless the server answers 200, and
     * try-with-resources closes the response.
     */
    private static void postToTheCloud(long uid, DateUtil at, int score) throws Exception {
        JsonObject record = new JsonObject();
        record.addProperty("uid", uid);
        record.addProperty("data_from", "W10");
        record.addProperty("date", at.getY_M_D());
        record.addProperty("unixTime", at.getUnixTimestamp());
        record.addProperty("gradeInfo", "{\"RSA_level\":0,\"autonomic_activity\":0,\"autonomic_balance\":0,\"fatigue_level\":0,"
                + "\"pressure_level\":3,\"pressure_resistance\":0,\"sympathetic_nerve\":40.0,\"parasympathetic\":60.0,"
                + "\"autonomic_level\":0,\"score\":" + score + "}");
        record.addProperty("hrv", "{\"HF\":1000,\"LF\":1000,\"TP\":3000,\"VLF\":1000}");
        Request post = new Request.Builder().url(NetFactory.BASE_URL + "mental_health/upload")
                .post(RequestBody.create(MediaType.parse("application/json"), record.toString())).build();
        try (Response response = new OkHttpClient().newCall(post).execute()) {
            assertEquals(200, response.code());
        }
    }

    /** Each record the cloud keeps is listed with its score; the day before, without records, lists none. */
    @Test
    public void theMonthPostedToTheCloudIsKeptAndTheDayShown() throws Exception {
        // The device is W10, matching the data_from of the records posted below.
        UserConfig.getInstance().setDevice("W10");
        long uid = UserConfig.getInstance().getNewUID();
        DateUtil at = Screens.day(0, 9);
        postToTheCloud(uid, at, 82);
        postToTheCloud(uid, Screens.day(0, 10), 75);

        MentalHealthActivity activity = open();
        TextView time = activity.findViewById(R.id.columnar_time);
        // Waiting until the time shows the HH:mm of the 9 o'clock record shows that the earlier of
        // the two records is selected first.
        Screens.waitFor(() -> at.getHHmmDate().contentEquals(time.getText()));
        assertEquals(View.VISIBLE, time.getVisibility());
        assertEquals(at.getHHmmDate(), time.getText().toString());
        assertEquals("82", ((TextView) activity.findViewById(R.id.columnar_point)).getText().toString());
        // Both fetched records must be saved locally under this uid, not just shown.
        assertEquals(2, DataSupport.where("uid=?", "" + uid).count(TB_mentalhealth_data.class));
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        // Row 1 holds the 10 o'clock record, whose score 75 is shown with its unit suffix.
        assertEquals("75分", ((TextView) Screens.row(list, 1).findViewById(R.id.mental_item_state)).getText().toString());
        assertTrue(list.isShown());

        // preClick moves the calendar one day back; that day has no records, so the time, the list
        // and the suggestion text must all be hidden.
        CalendarShowHanlder.getCalendarShowHanlder().preClick();
        Screens.waitFor(() -> time.getVisibility() == View.GONE);
        assertFalse(list.isShown());
        assertFalse(activity.findViewById(R.id.mental_suggest_text1).isShown());
    }

    /** An HRV reading the watch sends is listed as waiting for its analysis, not as a score. */
    @Test
    public void aWatchReadingWaitsForItsAnalysis() {
        Screens.appStarted();
        ContextUtil.setCacheDevice("W10");
        UserConfig.getInstance().setDevice("W10");
        // A simulated watch at this address sends one history packet carrying only HRV values
        // (SDNN 45, RMSSD 30, pNN50 10, mean 800, fatigue 40).
        ProtobufWatch watch = ProtobufWatch.connect("AA:BB:CC:DD:EE:67");
        watch.send(ProtoBufDataParsePresenter.KIND_HISTORY, 0, HisData.newBuilder().setSeq(1)
                .setHealth(HisHealthData.HisDataHealth.newBuilder().setTimeStamp(EcgMeasureActivityTest.now())
                        .setHrvData(HisHealthData.HisHealthHrv.newBuilder().setSDNN(45f).setRMSSD(30f).setPNN50(10f).setMEAN(800f).setFatigue(40)))
                .build().toByteArray());
        // The screen is opened only after the reading has been sent.
        MentalHealthActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(activity.getString(R.string.mental_health_card_text49),
                ((TextView) Screens.row(list, 0).findViewById(R.id.mental_item_state)).getText().toString());
    }

    /** Picking another source while a later record of the first is selected lists the other source's record. */
    @Test
    public void anotherSourceListsItsOwnRecord() {
        UserConfig.getInstance().setDevice("W10");
        // Two W10 records and one W20 record are saved at hours 9, 10 and 11 of the same day, from
        // 9 + i.
        String[] from = {"W10", "W10", "W20"};
        for (int i = 0; i < from.length; i++) {
            TB_mentalhealth_data record = new TB_mentalhealth_data();
            record.setUid(UserConfig.getInstance().getNewUID());
            record.setData_from(from[i]);
            record.setUnixTime(Screens.day(0, 9 + i).getUnixTimestamp());
            record.save();
        }
        MentalHealthActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Only two rows are expected at first, matching the two W10 records for the W10 device set
        // above.
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Robolectric does not lay out the list by itself, so measure and layout at 1080×1000 are
        // needed to create row views; without them getChildAt(1) has nothing to return.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1000);
        // Selects the later of the two W10 records before the source changes.
        list.getChildAt(1).findViewById(R.id.mental_item).performClick();
        activity.findViewById(R.id.mentalImageFrom).performClick();
        // The source picker is held in a private field and is read by reflection; child 1 of its
        // layout is the entry tapped.
        DevicePopupWindow sources = ReflectionHelpers.getField(activity, "mDevicePopupWindow");
        ((ViewGroup) sources.getContentView().findViewById(R.id.devicePopLayout)).getChildAt(1).performClick();
        // After the switch, the list must hold just the single W20 record.
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
