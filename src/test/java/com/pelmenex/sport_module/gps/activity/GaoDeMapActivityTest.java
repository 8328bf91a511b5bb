/*
 * Tests the 4G wearer's location screen against a StubServer that is started before each test and
 * stopped after it. The first test posts a position for the current uid and wearer 7. It then
 * opens GaoDeMapActivity and waits for the loaded time to appear. It also checks the wearer's name
 * and that tapping the phone opens a dial intent for the wearer's number. The second test stops
 * the server and calls G4LocationPresenter directly with its own view, expecting loadDataFail.
 */
package com.pelmenex.sport_module.gps.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.data_link.user_pre.WearUserInfo;
import com.pelmenex.sport_module.R;
import com.pelmenex.sport_module.gps.contract.G4DeviceLocationContract;
import com.pelmenex.sport_module.gps.contract.G4LocationPresenter;
import com.pelmenex.sport_module.gps.data.G4LocationDown;
import com.pelmenex.sport_module.ui.Screens;
import com.pelmenex.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** The 4G wearer's map: the last position the watch reported to the cloud is shown, and the wearer can be called. */
@RunWith(RobolectricTestRunner.class)
public class GaoDeMapActivityTest {

    @Before
    public void startServer() {
        StubServer.start(0);
    }

    @After
    public void stopServer() {
        StubServer.stop();
    }

    @Test
    public void theWearersLastPositionIsShownAndCalled() throws Exception {
        Screens.appStarted();
        // The name and phone set on the shared WearUserInfo instance are what the screen shows as
        // the contact and dials.
        WearUserInfo wearer = WearUserInfo.getInstance(RuntimeEnvironment.getApplication());
        wearer.setId(7);
        wearer.setName("Grandpa");
        wearer.setPhone("5550100");
        wearer.setLocation_date(null);
        // The posted row carries the same uid that UserConfig gives the screen when it queries, so
        // the two match.
        long uid = UserConfig.getInstance().getNewUID();
        // the watch's last position, as the 4G cloud keeps it
        HttpURLConnection post = (HttpURLConnection) new URL("http://search.sportserver.example:8081/g4/location").openConnection();
        // The position is stored through HTTP before the screen is built, so the screen's first
        // load finds it.
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = post.getOutputStream()) {
            out.write(("{\"uid\":" + uid + ",\"wearerId\":7,\"latitude\":22.54,\"longitude\":114.05,\"altitude\":10,"
                    + "\"time\":\"2024-05-01 09:30:00\"}").getBytes(StandardCharsets.UTF_8));
        }
        // A 200 confirms the stub kept the row. Without this check, a rejected post would only
        // show up later as a timed-out wait.
        assertEquals(200, post.getResponseCode());

        GaoDeMapActivity map = Robolectric.buildActivity(GaoDeMapActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GaoDeMapActivity.class)).setup().get();
        TextView time = map.findViewById(R.id.g4_location_history_time);
        // The load runs in the background. waitFor idles the main looper until the text matches or
        // ten seconds pass, and the next assertion then reports the actual text.
        Screens.waitFor(() -> "2024-05-01 09:30:00".contentEquals(time.getText()));
        assertEquals("2024-05-01 09:30:00", time.getText().toString());
        assertEquals("Grandpa", ((TextView) map.findViewById(R.id.g4_phone_contact_name)).getText().toString());

        map.findViewById(R.id.g4_phone).performClick();
        // The click must start ACTION_DIAL, not place a call, with the data set to "tel:" followed
        // by the phone set above.
        Intent dial = shadowOf(map).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5550100", dial.getDataString());
    }

    /** With the cloud out of reach, the map hears that the wearer's position could not be loaded. */
    @Test
    public void aFailedLoadIsReported() {
        Screens.appStarted();
        // With the server stopped before the request, the presenter's connection cannot succeed.
        StubServer.stop();
        // A one-element array lets the anonymous view set a flag that the waitFor lambda can read,
        // because captured locals must be effectively final.
        boolean[] failed = {false};
        new G4LocationPresenter(new G4DeviceLocationContract.G4DeviceLocationView() {
            @Override
            public void loadServiceDataSuccess(List<G4LocationDown.DataDTO> dataDTOList) {
            }

            @Override
            public void loadDataFail() {
                failed[0] = true;
            }
        }).getG4DeviceLocationServer(UserConfig.getInstance().getNewUID());
        Screens.waitFor(() -> failed[0]);
        assertTrue(failed[0]);
    }
}
