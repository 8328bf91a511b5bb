/*
 * Drives the geofence settings screen end to end: its GPS view launches the map screen for a
 * result, the test feeds back four drawn points as that result, and the toolbar's right button
 * saves them. Along the way the map screen is built in the night skin, and its first dialog is
 * checked for text contrast. Saving must upload the fence to the stub cloud, whose download
 * endpoint is then read back for shape and corner values, and must leave exactly one local
 * geofence row for the device.
 */
package com.pelmenex.sport_module.ui.gps4g;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelmenex.lib_common.utils.DrawnContrast;
import com.pelmenex.sport_module.R;
import com.pelmenex.sport_module.sql.TB_geofencing;
import com.pelmenex.sport_module.ui.Screens;
import com.pelmenex.sport_module.ui.gps4g.geofence.GeofencingSetActivity;
import com.pelmenex.stubserver.StubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.net.URL;

/** Four points drawn on the map screen are saved as the 4G watch's geofence on the cloud. */
@RunWith(RobolectricTestRunner.class)
public class GeofencingSetActivityTest {
    private static final String IMEI = "860000000000001";

    @BeforeClass
    public static void startServer() {
        StubServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void drawnAreaIsUploaded() throws Exception {
        Screens.appStarted();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GeofencingSetActivity.class)
                .putExtra("deviceId", IMEI).putExtra("deviceName", "4G watch");
        GeofencingSetActivity activity = Robolectric.buildActivity(GeofencingSetActivity.class, open).setup().get();
        // Waits until the GPS view has a click listener; a click before then would start no
        // screen.
        Screens.waitFor(() -> shadowOf((android.view.View) activity.findViewById(R.id.geofenceGpsView)).getOnClickListener() != null);

        activity.findViewById(R.id.geofenceGpsView).performClick();
        ShadowActivity shadow = shadowOf(activity);
        Intent map = shadow.getNextStartedActivityForResult().intent;
        assertEquals(GeofencingActivity.class.getName(), map.getComponent().getClassName());
        // The map's first notice, in the dark skin, reads over the map.
        RuntimeEnvironment.setQualifiers("+night");
        Robolectric.buildActivity(GeofencingActivity.class, map).setup();
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        double contrast = DrawnContrast.worstContrast(ShadowDialog.getLatestDialog());
        // The message carries the measured ratio, so a failure shows how far it fell short.
        assertTrue("contrast " + contrast, contrast >= 4.5);
        // A rectangle 0.01 degrees on each side, corners in order; point 1 is (22.541, 113.951)
        // and point 3 is (22.531, 113.961), which the download check reads back as lat1 and lon3.
        String drawn = "[{\"latitude\":22.541,\"longitude\":113.951},{\"latitude\":22.541,\"longitude\":113.961},"
                + "{\"latitude\":22.531,\"longitude\":113.961},{\"latitude\":22.531,\"longitude\":113.951}]";
        // Delivers the points as the map screen's result, under request code 1 and the backStr
        // extra.
        shadow.receiveResult(map, 1, new Intent().putExtra("backStr", drawn));

        activity.findViewById(R.id.toolbarRightLayout).performClick();
        Screens.waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());

        JsonObject fence;
        try (InputStreamReader in = new InputStreamReader(new URL(
                "http://api.service.example:7789/device/4g/geofence/download?device_id=" + IMEI).openStream())) {
            fence = JsonParser.parseReader(in).getAsJsonObject();
        }
        assertEquals(4, fence.get("shape").getAsInt());
        assertEquals(22.541, fence.get("lat1").getAsDouble(), 0.01);
        assertEquals(113.961, fence.get("lon3").getAsDouble(), 0.01);
        // Four points and one save give a single stored row.
        assertEquals(1, DataSupport.where("device_id=?", IMEI).count(TB_geofencing.class));
    }
}
