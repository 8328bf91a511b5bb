package com.pelmenex.sport_module.ui.ecg_three;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelmenex.device_module.common.utils.ContextUtil;
import com.pelmenex.sport_module.R;
import com.pelmenex.sport_module.ui.Screens;
import com.pelmenex.sport_module.ui.ecg_three.report.EcgThreeReportActivity;
import com.pelmenex.stubserver.StubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.net.URL;
import java.time.Duration;

/** Job 66: a multi-lead ECG day without a report on the cloud is handed in for analysis, and the screen says so. */
@RunWith(RobolectricTestRunner.class)
public class EcgThreeReportActivityTest {
    private static final String IMEI = "860000000000066";

    @BeforeClass
    public static void startServer() {
        StubServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Test
    public void dayWithoutReportIsSubmitted() throws Exception {
        Screens.appStarted();
        ContextUtil.setCacheImei(IMEI);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), EcgThreeReportActivity.class)
                .putExtra("dateStr", "2026-12-14");
        EcgThreeReportActivity activity = Robolectric.buildActivity(EcgThreeReportActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        Screens.waitFor(() -> activity.findViewById(R.id.ecgThreeInAnalysis).getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.ecgThreeInAnalysis).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ecgThreeProLayout).getVisibility());
        JsonObject sent;
        try (InputStreamReader in = new InputStreamReader(new URL(
                "http://api.service.example:7789/long_ecg/analyze/submit?deviceid=" + IMEI).openStream())) {
            sent = JsonParser.parseReader(in).getAsJsonObject();
        }
        assertEquals("2026-12-14", sent.get("record_date").getAsString());
    }
}
