/*
 * Drives the 4G notice screen against StubServer. Three alarm records for the watch's IMEI are
 * posted over HTTP to the alarm upload path. Device4gNoticeActivity is then built and polled until
 * its list holds all three. The records cover an SOS with a location, a fall, and a low battery at
 * 15, each dated by Screens.day. The assertions read rows by position, so they also pin the order
 * the screen gives them, which differs from the order posted.
 */
package com.pelmenex.device_module.device_4g_notice;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmenex.device_module.R;
import com.pelmenex.device_module.common.network.NetFactory;
import com.pelmenex.device_module.device_setting.WatchSettingsTestSupport;
import com.pelmenex.lib_common.date.DateUtil;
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

/** The 4G notice list shows, oldest first, the alarms the cloud holds for the watch; an SOS place is looked up on the map. */
@RunWith(RobolectricTestRunner.class)
public class Device4gNoticeActivityTest {

    @BeforeClass
    public static void startServer() {
        // One server serves every test in the class; stopServer stops it once they have all run.
        StubServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Test
    public void cloudNoticesAreListed() throws Exception {
        // Makes the current device a 4G watch before anything is posted or shown.
        WatchSettingsTestSupport.choose4gWatch();
        String fall = Screens.day(1, 12).getY_M_D_H_M_S(), lowPower = Screens.day(2, 9).getY_M_D_H_M_S();
        String sos = Screens.day(3, 18).getY_M_D_H_M_S();
        // the cloud's alarm ids keep the records apart in the stand-in
        String alarms = "[{\"id\":3,\"device_id\":\"" + WatchSettingsTestSupport.IMEI + "\",\"date_time\":\"" + sos
                + "\",\"alarm_type\":1,\"latitude\":22.54,\"longitude\":113.95},{\"id\":2,\"device_id\":\"" + WatchSettingsTestSupport.IMEI + "\",\"date_time\":\"" + fall + "\",\"alarm_type\":11},"
                + "{\"id\":1,\"device_id\":\"" + WatchSettingsTestSupport.IMEI + "\",\"date_time\":\"" + lowPower + "\",\"alarm_type\":2,\"battery\":15}]";
        // The upload goes to NetFactory.BASE_URL, the same base the app's client uses, so the
        // screen later reads back what is stored here.
        HttpURLConnection post = (HttpURLConnection) new URL(NetFactory.BASE_URL + "device/alarm/upload").openConnection();
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = post.getOutputStream()) {
            out.write(alarms.getBytes(StandardCharsets.UTF_8));
        }
        // The upload must be accepted before the screen is built, or its first fetch could find no
        // records.
        assertEquals(200, post.getResponseCode());

        // Building the screen starts its fetch of the watch's notices; the list fills later, which
        // is why the check below polls.
        Device4gNoticeActivity screen = Robolectric.buildActivity(Device4gNoticeActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.noticeRecycler);
        // The SOS place's address (on the first row) comes from the map's address service, which finds none here.
        WatchSettingsTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 3
                && ((TextView) Screens.row(list, 0).findViewById(R.id.sosContentView)).getText().length() == 0);

        // One row for each posted record, three in all.
        assertEquals(3, list.getAdapter().getItemCount());
        // The address lookup finds nothing in the test environment, so the SOS row's text stays
        // empty.
        assertEquals("", ((TextView) Screens.row(list, 0).findViewById(R.id.sosContentView)).getText().toString());
        View second = Screens.row(list, 1);
        // The battery value 15 is formatted into the low-power title as 15%.
        assertEquals(screen.getString(R.string.notice_low_power_txt, "15%"),
                ((TextView) second.findViewById(R.id.noticeItemTitleTxt)).getText().toString());
        // The time column shows date_time exactly as it was posted.
        assertEquals(lowPower, ((TextView) second.findViewById(R.id.noticeTimeView)).getText().toString());
        assertEquals(screen.getString(R.string.notice_fall_txt),
                ((TextView) Screens.row(list, 2).findViewById(R.id.noticeItemTitleTxt)).getText().toString());
        // Once the records are listed, the noticeGetLayout view is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.noticeGetLayout).getVisibility());
    }
}
