/*
 * Opens the SOS place screen the way a notice does, through the route helper, and checks what it
 * shows. A kept SOS notice with the same device and time supplies the address. The navigation
 * button offers a chooser: its Gaode button starts a route intent, and its cancel button starts
 * nothing. A third case opens a geofence-exit place with no kept notice, runs RxJava's IO work in
 * place, and checks that the lookup leaves the address blank without any uncaught error.
 */
package com.pelmenex.sport_module.ui.gps4g;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.pelmenex.data_link.RouteUtils;
import com.pelmenex.data_link.seq.TB_4g_notice;
import com.pelmenex.device_module.common.utils.ContextUtil;
import com.pelmenex.sport_module.R;
import com.pelmenex.sport_module.ui.Screens;
import com.pelmenex.stubserver.StubServer;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** An SOS notice opens the place where the watch called for help, and hands it to a navigation app. */
@RunWith(RobolectricTestRunner.class)
public class SosGpsActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Test
    public void sosPlaceIsShownAndNavigable() {
        Screens.appStarted();
        ContextUtil.setCacheImei("860000000000002");
        long time = 1700000000L;
        TB_4g_notice notice = new TB_4g_notice();
        notice.setDevice_id("860000000000002");
        notice.setTime(time);
        notice.setAlarm_type(TB_4g_notice.NOTICE_SOS);
        notice.setShow_content("Nanshan, Shenzhen");
        notice.save();

        // The place goes in as latitude and longitude joined by an underscore; the helper only
        // starts an intent, which the next line captures from the application.
        RouteUtils.startSosGpsActivity(1, "22.54_113.95", time);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SosGpsActivity activity = Robolectric.buildActivity(SosGpsActivity.class, started).setup().get();

        assertEquals("Nanshan, Shenzhen", ((TextView) activity.findViewById(R.id.realtimeAddress)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.realtimeAddressTime)).getText().toString().endsWith("手表端发起紧急呼救"));

        activity.findViewById(R.id.sosNavigationView).performClick();
        Dialog choose = ShadowDialog.getLatestDialog();
        choose.findViewById(R.id.navigationGaodeBtn).performClick();
        // Idling the main looper lets the click's posted work run before the started intent is
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The intent's data is the map app's route URI, which holds the destination checked below.
        String route = shadowOf(activity).getNextStartedActivity().getData().toString();
        // The watch's 22.54_113.95 in the map's coordinates, where the marker shows it.
        assertTrue(route, route.startsWith("androidamap://route") && route.contains("dlat=22.537") && route.contains("dlon=113.954"));
    }

    /** Cancelling the choice of navigation app opens none. */
    @Test
    public void cancelOpensNoMapApp() {
        Screens.appStarted();
        ContextUtil.setCacheImei("860000000000002");
        RouteUtils.startSosGpsActivity(1, "22.54_113.95", 1700000000L);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SosGpsActivity activity = Robolectric.buildActivity(SosGpsActivity.class, started).setup().get();

        activity.findViewById(R.id.sosNavigationView).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.navigationCancelBtn).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Null means the cancel button started no activity at all.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** A geofence exit whose address was never kept: the place is looked up on the map's address service, which finds none here. */
    @Test
    public void aPlaceWithoutAKeptAddressIsLookedUp() {
        Screens.appStarted();
        ContextUtil.setCacheImei("860000000000002");
        // IO work runs on the calling thread, so the address lookup completes within the looper
        // idle below.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        List<Throwable> uncaught = new ArrayList<>(); // what would end the app
        // Errors RxJava would otherwise pass to its default handler are collected here instead,
        // and the list must stay empty.
        RxJavaPlugins.setErrorHandler(uncaught::add);
        try {
            RouteUtils.startSosGpsActivity(2, "22.54_113.95", 1700000600L);
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            SosGpsActivity activity = Robolectric.buildActivity(SosGpsActivity.class, started).setup().get();
            shadowOf(android.os.Looper.getMainLooper()).idle();

            // If the check fails, the message lists any collected errors.
            assertTrue(uncaught.toString(), uncaught.isEmpty());
            assertEquals("", ((TextView) activity.findViewById(R.id.realtimeAddress)).getText().toString());
            assertTrue(((TextView) activity.findViewById(R.id.realtimeAddressTime)).getText().toString().endsWith("手表离开安全区域"));
        } finally {
            // Reset in finally so the scheduler and error hooks never reach later tests, even when
            // an assertion fails.
            RxJavaPlugins.reset();
        }
    }
}
