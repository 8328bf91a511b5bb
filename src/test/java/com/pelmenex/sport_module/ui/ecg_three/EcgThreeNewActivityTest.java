/*
 * Seeds the stub cloud with four of today's multi-lead ECG records for one watch, then opens the
 * day view and checks which of them the seek bar offers and which it selects. The records go in
 * through the stub server's upload endpoint before the activity is built, so the screen's own
 * cloud query at start finds them.
 */
package com.pelmenex.sport_module.ui.ecg_three;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pelmenex.device_module.common.utils.ContextUtil;
import com.pelmenex.lib_common.date.DateUtil;
import com.pelmenex.sport_module.R;
import com.pelmenex.sport_module.ui.Screens;
import com.pelmenex.stubserver.StubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** The multi-lead ECG day view puts the watch's recordings of today, as the 4G cloud lists them, on its seek bar
 *  (two minutes apart at least). */
@RunWith(RobolectricTestRunner.class)
public class EcgThreeNewActivityTest {
    private static final String IMEI = "860000000000067";

    @BeforeClass
    public static void startServer() {
        StubServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Test
    public void todaysRecordingsAreOnTheSeekBar() throws Exception {
        Screens.appStarted();
        ContextUtil.setCacheImei(IMEI);
        String day = new DateUtil().getY_M_D();
        StringBuilder json = new StringBuilder("[");
        // The times are 10:00, 10:01, 10:02 and 10:04; with records kept at least two minutes
        // apart, 10:01 drops out and three positions remain, so the maximum expected below is 2.
        for (String time : new String[]{"10:00:00", "10:01:00", "10:02:00", "10:04:00"}) {
            // A comma goes before every record but the first, because the builder holds only the
            // opening bracket until the first record is appended.
            json.append(json.length() > 1 ? "," : "").append("{\"Record_date\":\"").append(day).append(' ').append(time)
                    .append("\",\"Seq\":0,\"Pb_binary\":\"\"}");
        }
        json.append(']');
        HttpURLConnection post = (HttpURLConnection) new URL(
                "http://api.service.example:7789/pb/history_multi_leads_ecg/upload?device_id=" + IMEI).openConnection();
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = post.getOutputStream()) {
            out.write(json.toString().getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, post.getResponseCode());

        EcgThreeNewActivity activity = Robolectric.buildActivity(EcgThreeNewActivity.class).setup().get();
        // Runs 300 ms of posted main-looper work so the screen's load has started before the
        // polling below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        SeekBar bar = activity.findViewById(R.id.ecgThreeSeekBar);
        Screens.waitFor(() -> bar.isEnabled() && bar.getMax() == 2);

        assertEquals(2, bar.getMax());
        // Position 1 of 0..2 is the middle kept record, 10:02:00, which the device label must
        // show.
        assertEquals(1, bar.getProgress());
        assertEquals("10:02:00", ((TextView) activity.findViewById(R.id.tv_device)).getText().toString());
    }
}
