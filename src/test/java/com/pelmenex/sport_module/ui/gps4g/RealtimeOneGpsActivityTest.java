/*
 * Posts one latest GNSS point for a watch to the stub cloud, stores the watch's user and bind rows
 * locally, then opens the real-time location screen and checks the first card. The card must show
 * the point's time in the screen's own date format and a title naming the device. Because the
 * address lookup finds nothing for this point, the card must also show the unresolved-address
 * text.
 */
package com.pelmenex.sport_module.ui.gps4g;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pelmenex.data_link.seq.TB_device_bind;
import com.pelmenex.data_link.seq.TB_device_user;
import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.device_module.common.network.NetFactory;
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

/** The location card's screen fetches the 4G watch's latest point from the cloud and shows it on the watch's card, with its address looked up. */
@RunWith(RobolectricTestRunner.class)
public class RealtimeOneGpsActivityTest {
    private static final String IMEI = "860000000000078";

    @BeforeClass
    public static void startServer() {
        StubServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Test
    public void latestCloudPointIsShownOnTheWatchCard() throws Exception {
        JsonObject point = new JsonObject();
        point.addProperty("Deviceid", IMEI);
        point.addProperty("Record_time", "2026-12-14 10:30:00");
        point.addProperty("Latitude", 22.54);
        point.addProperty("Longitude", 113.95);
        point.addProperty("Locate_Type", 3);
        // The point is posted before the screen opens, so the screen's fetch at start can find it.
        HttpURLConnection post = (HttpURLConnection) new URL(NetFactory.BASE_URL + "pb/gnss/latest").openConnection();
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = post.getOutputStream()) {
            out.write(point.toString().getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, post.getResponseCode());

        Screens.appStarted();
        // This uid matches the one stored on the device user row below.
        UserConfig.getInstance().setNewUID(78);
        ContextUtil.setCacheImei(IMEI);
        ContextUtil.setCacheModel("X5");
        TB_device_user watch = new TB_device_user();
        watch.setUid(78);
        watch.setDevice_id(IMEI);
        watch.setDevice_name("X5-0078");
        watch.setName("Grandpa");
        watch.save();
        // The bind row's data_from equals the device user's device_name, and its info names the
        // same model as the cached model.
        TB_device_bind bind = new TB_device_bind();
        bind.setDevice_id(IMEI);
        bind.setData_from("X5-0078");
        bind.setDevice_info("{\"dev_info\":{\"model\":\"X5\"}}");
        bind.setType(1);
        bind.save();

        RealtimeOneGpsActivity activity = Robolectric.buildActivity(RealtimeOneGpsActivity.class).setup().get();
        RecyclerView cards = activity.findViewById(R.id.realgpsRecyclerView);
        // The expected text is derived rather than written out: the record time is parsed to a
        // Unix timestamp and formatted back through DateUtil as month, day and time, so it matches
        // whatever time zone handling that formatting applies.
        String shown = new DateUtil(DateUtil.parse("2026-12-14 10:30:00", DateUtil.DateFormater.yyyyMMdd_HHmmss).getUnixTimestamp(), true).getMMdd_HHmmssDate();
        // Waits on the exact time text, not only on a first row, so the checks run after the cloud
        // point has reached the card.
        Screens.waitFor(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() > 0
                && shown.equals(((TextView) Screens.row(cards, 0).findViewById(R.id.realtimeAddressItemTime)).getText().toString()));

        TextView time = Screens.row(cards, 0).findViewById(R.id.realtimeAddressItemTime);
        assertEquals(shown, time.getText().toString());
        // The title need only contain the device name; other text around it does not matter.
        assertTrue(((TextView) Screens.row(cards, 0).findViewById(R.id.realtimeNameTitleItem)).getText().toString().contains("X5-0078"));
        // The map's address service finds no address for the point here, and the card says so.
        Screens.waitFor(() -> "无法解析位置".contentEquals(((TextView) Screens.row(cards, 0).findViewById(R.id.realtimeAddressItem)).getText()));
        assertEquals("无法解析位置", ((TextView) Screens.row(cards, 0).findViewById(R.id.realtimeAddressItem)).getText().toString());
    }
}
