/*
 * Records a GPS run in Robolectric and then reviews it. The test grants fine location and
 * registers itself on the default EventBus. It opens GpsTargetActivity with sport_type 0, starts
 * the run, feeds two fixes through the shadow LocationManager and stops with the same button.
 * Afterwards it checks the LitePal rows for the current uid, that the screen finishes, and the
 * card update events that were posted. It also checks that SportDetailActivity shows the run's
 * count and distance.
 */
package com.pelmenex.sport_module.gps.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.pelmenex.data_link.eventbus.HealthDataEventBus;
import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.sport_module.R;
import com.pelmenex.sport_module.gps.data.TB_location;
import com.pelmenex.sport_module.gps.data.TB_sport_all_gps;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Record a run with GPS from the data tab's run button, then review it. */
@RunWith(RobolectricTestRunner.class)
public class GpsWorkoutTest {
    /**
     * Filled by onCard while the test is registered: one entry for each HealthDataEventBus posted,
     * holding only its type.
     */
    private final List<Integer> cardUpdates = new ArrayList<>();

    @Subscribe
    public void onCard(HealthDataEventBus event) {
        cardUpdates.add(event.getType());
    }

    /**
     * Every fix has the same longitude, so only latitude adds distance. The elapsed realtime is
     * the same millisecond time in nanoseconds, for example 1 000 000 ms becomes 1 000 000 000 000
     * ns, so both clocks agree.
     */
    private static Location fix(double lat, long time) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(37.6);
        location.setTime(time);
        location.setElapsedRealtimeNanos(time * 1_000_000L);
        return location;
    }

    @Test
    public void recordedRunIsStoredCountedAndShown() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the activity is built, so the start tap can ask for updates.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        EventBus.getDefault().register(this);
        // MainDataFragment's run button starts the screen with sport_type 0.
        GpsTargetActivity activity = Robolectric.buildActivity(GpsTargetActivity.class,
                new Intent(app, GpsTargetActivity.class).putExtra("sport_type", 0)).setup().get();
        LocationManager manager = app.getSystemService(LocationManager.class);
        // The provider is enabled before the start tap so that location updates are delivered.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        activity.findViewById(R.id.gpsStartBtn).performClick();
        // Two fixes 60 seconds apart, at 1 000 000 and 1 060 000 ms.
        shadowOf(manager).simulateLocation(fix(55.75, 1000_000L));
        shadowOf(manager).simulateLocation(fix(55.76, 1060_000L)); // 0.01 degree north: about 1.11 km
        // Idling the main looper delivers the simulated fixes to the screen before the distance is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // 0.01 degree of latitude is about 1112 m, which shows as 1.11 km with two decimals.
        assertEquals("1.11", ((TextView) activity.findViewById(R.id.gpsDistanceTxt)).getText().toString());
        // A second tap on the same button ends the run, which stores it and finishes the screen.
        activity.findViewById(R.id.gpsStartBtn).performClick();
        EventBus.getDefault().unregister(this);

        String uid = String.valueOf(UserConfig.getInstance().getNewUID());
        // One TB_location row for each simulated fix.
        assertEquals(2, DataSupport.where("uid=?", uid).find(TB_location.class).size());
        TB_sport_all_gps all = DataSupport.where("uid=?", uid).findFirst(TB_sport_all_gps.class);
        assertEquals(1, all.getRun_times());
        // A 5 m tolerance around 1112 m allows for how the stored distance is computed and
        // rounded.
        assertEquals(1112, all.getDistance(0), 5);
        assertTrue(activity.isFinishing());
        // List.of makes both the count and the value matter: exactly one card update, of type 15.
        assertEquals(List.of(15), cardUpdates);

        // The sport card's cover flow opens the same sport's history.
        SportDetailActivity detail = Robolectric.buildActivity(SportDetailActivity.class,
                new Intent(app, SportDetailActivity.class).putExtra("sport_type", 0)).setup().get();
        // Only the ending is checked, so the label's localized prefix does not matter. One run
        // gives ": 1".
        assertTrue(((TextView) detail.findViewById(R.id.sportDetailCountTxt)).getText().toString().endsWith(": 1"));
        assertEquals("1.11 " + app.getString(R.string.sport_module_distance_unit_km),
                ((TextView) detail.findViewById(R.id.sportDetailDistanceTxt)).getText().toString());
    }
}
