/*
 * Uploads a five-qi report for one IMEI to the StubServer and checks that the TCM screens show it.
 * The home screen is opened with that IMEI cached, and its five-qi entry is tapped. The screen it
 * starts is then built from the captured intent, and its score, axis values, date and text are
 * compared with the report. The server runs for the whole class, and the upload must return 200
 * before any screen is opened.
 */
package com.pelmenex.sport_module.ui.china_medicine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelmenex.device_module.common.network.NetFactory;
import com.pelmenex.device_module.common.utils.ContextUtil;
import com.pelmenex.sport_module.R;
import com.pelmenex.sport_module.ui.Screens;
import com.pelmenex.stubserver.StubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The watch's five-qi report on the cloud is read from the TCM page and shown with its scores. */
@RunWith(RobolectricTestRunner.class)
public class ChinaMedicineActivityTest {
    /**
     * The same value is the report's deviceid and the cached IMEI, so the screen's request and the
     * uploaded report refer to one device.
     */
    private static final String IMEI = "860000000000076";

    @BeforeClass
    public static void startServer() {
        StubServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Test
    public void fiveQiReportIsShown() throws Exception {
        JsonObject report = new JsonObject();
        report.addProperty("deviceid", IMEI);
        report.addProperty("end_time", "2026-12-14 08:30:00");
        // The detail is a JSON document carried as a string inside the JSON body, hence the
        // escaping. Its axes hold han, huo and qi but no shi, and the test expects shi to show as
        // 0.
        report.addProperty("wq_report_detail", "{\"fiveQiReport\":{\"categoryCn\":\"偏寒\",\"healthScore\":81.6,"
                + "\"axes\":[{\"name\":\"han\",\"value\":62},{\"name\":\"huo\",\"value\":20},{\"name\":\"qi\",\"value\":44.5}],"
                + "\"symptoms\":[\"手脚凉\"],\"advice\":\"注意保暖\"}}");
        // The upload URL is built from NetFactory.BASE_URL plus the upload path.
        HttpURLConnection post = (HttpURLConnection) new URL(NetFactory.BASE_URL + "yyl_report_pelmenex/upload").openConnection();
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = post.getOutputStream()) {
            out.write(report.toString().getBytes(StandardCharsets.UTF_8));
        }
        // Reading the response code makes HttpURLConnection send the request and wait for the
        // answer, so the report is stored before the screen asks for it.
        assertEquals(200, post.getResponseCode());

        Screens.appStarted();
        // The cached IMEI is what the screens use to look up the report uploaded above.
        ContextUtil.setCacheImei(IMEI);
        ChinaMedicineActivity home = Robolectric.buildActivity(ChinaMedicineActivity.class).setup().get();
        home.findViewById(R.id.medicineFiveQi).performClick();
        // Robolectric only records the started intent and does not launch it, so the next screen
        // is built from that intent by hand.
        Intent started = shadowOf(home).getNextStartedActivity();
        MedicineFiveQiActivity activity = Robolectric.buildActivity(MedicineFiveQiActivity.class, started).setup().get();
        TextView score = activity.findViewById(R.id.fallScoreMsg);
        // The score is filled in asynchronously, so the checks wait until it has any text.
        Screens.waitFor(() -> score.getText().length() > 0);

        // The checks expect rounding to whole numbers: 81.6 becomes "82", 44.5 becomes "45", and
        // 62 stays "62".
        assertEquals("82", score.getText().toString());
        assertEquals("62", ((TextView) activity.findViewById(R.id.fiveQiHanView)).getText().toString());
        assertEquals("45", ((TextView) activity.findViewById(R.id.fiveQiQiView)).getText().toString());
        assertEquals("0", ((TextView) activity.findViewById(R.id.fiveQiShiView)).getText().toString());
        // Only the date part of end_time is expected.
        assertEquals("2026-12-14", ((TextView) activity.findViewById(R.id.fiveQiTimeView)).getText().toString());
        // The expected text joins the category, the one symptom and the advice with newlines.
        assertEquals("偏寒\n手脚凉\n注意保暖", ((TextView) activity.findViewById(R.id.fiveQiResultContent)).getText().toString());
    }
}
