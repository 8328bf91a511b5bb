/*
 * The start button toggles between startWorkout and finishWorkout, with running as the state both
 * sides share. Starting needs the fine location permission; without it, the result of the
 * permission request calls startWorkout again. While running, GPS fixes arrive in
 * onLocationChanged and a one-second tick redraws the distance and elapsed time. Finishing reads
 * the duration, stops both sources, stores the totals, posts an event and closes the screen.
 */
package com.pelmenex.sport_module.gps.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.pelmenex.data_link.eventbus.HealthDataEventBus;
import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.sport_module.R;
import com.pelmenex.sport_module.base.BaseActivity;
import com.pelmenex.sport_module.gps.data.TB_location;
import com.pelmenex.sport_module.gps.data.TB_sport_all_gps;
import com.pelmenex.sport_module.pojo.data.HistoryRideTraningItem;
import com.pelmenex.sport_module.util.Util;

import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.DataSupport;

import java.util.Locale;

/**
 * Records a run (sport_type 0), ride (1) or walk (2) with the phone's GPS: each fix is stored as a
 * TB_location of the workout (time_id = its start, unix seconds), the distance adds up between
 * fixes, and finishing adds the workout to the user's TB_sport_all_gps totals.
 */
public class GpsTargetActivity extends BaseActivity implements LocationListener {
    private static final int REQUEST_LOCATION = 1;

    /**
     * Read from the sport_type extra, 0 when absent. It is also passed to HistoryRideTraningItem
     * and to addWorkout.
     */
    private int sportType;
    private boolean metric;
    private boolean running;
    /**
     * Start of the workout in unix seconds. It is the time_id of every stored fix and the base of
     * duration().
     */
    private long startTime;
    /**
     * Metres added up between consecutive fixes, reset to 0 on each start.
     */
    private float distance;
    /**
     * Null until the first fix after a start, so that first fix adds no distance.
     */
    private Location lastLocation;
    private TextView statusTxt;
    private TextView distanceTxt;
    private TextView timeTxt;
    private Button startBtn;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Re-posts itself every 1000 ms so the elapsed time advances between GPS fixes; only
     * stopUpdates removes it.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            showProgress();
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.sport_module_gps_target);
        sportType = getIntent().getIntExtra("sport_type", 0);
        metric = UserConfig.getInstance().isMertric();
        // An item with zero totals, used here only for its title and unit resources.
        HistoryRideTraningItem item = new HistoryRideTraningItem(sportType, 0, 0, 0, 0, metric);
        setTitleTextID(item.getTitleMsgResources());
        setLeftBackTo();
        statusTxt = findViewById(R.id.gpsStatusTxt);
        distanceTxt = findViewById(R.id.gpsDistanceTxt);
        timeTxt = findViewById(R.id.gpsTimeTxt);
        ((TextView) findViewById(R.id.gpsDistanceUnitTxt)).setText(item.getUnitResources());
        startBtn = findViewById(R.id.gpsStartBtn);
        startBtn.setOnClickListener(v -> {
            if (running) {
                finishWorkout();
            } else {
                startWorkout();
            }
        });
        // Nothing is running yet, so this shows a zero distance and 00:00:00.
        showProgress();
    }

    private boolean hasPermission() {
        return ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    @SuppressLint("MissingPermission")
    private void startWorkout() {
        // Without the permission, the start is deferred and running stays false.
        // onRequestPermissionsResult calls startWorkout again if the permission is granted.
        if (!hasPermission()) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
            return;
        }
        running = true;
        startTime = System.currentTimeMillis() / 1000;
        distance = 0;
        lastLocation = null;
        statusTxt.setText(R.string.sport_module_gps_waiting);
        startBtn.setText(R.string.sport_module_gps_stop);
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Uses the GPS provider only, at most one update per 1000 ms and no minimum distance. This
        // activity is the listener, so removeUpdates(this) in stopUpdates ends the updates.
        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, this);
        handler.post(tick);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_LOCATION) {
            // The permission is checked again here rather than read from grantResults.
            if (hasPermission()) {
                startWorkout();
            } else {
                statusTxt.setText(R.string.sport_module_gps_no_permission);
            }
        }
    }

    @Override
    public void onLocationChanged(@NonNull Location location) {
        if (!running) {
            return;
        }
        // Clears the waiting message set at start once a fix arrives.
        statusTxt.setText("");
        long uid = UserConfig.getInstance().getNewUID();
        // Each fix is saved as it arrives, keyed by uid and startTime, with the fix's own time
        // converted from milliseconds to seconds.
        new TB_location(uid, startTime, location.getTime() / 1000, location.getLatitude(), location.getLongitude()).save();
        if (lastLocation != null) {
            // Adds the straight-line metres from the previous fix; for fixes A, B and C, the total
            // is AB plus BC.
            distance += lastLocation.distanceTo(location);
        }
        lastLocation = location;
        showProgress();
    }

    private long duration() {
        // Returns 0 when not running, which is why finishWorkout reads it before clearing running.
        return running ? System.currentTimeMillis() / 1000 - startTime : 0;
    }

    private void showProgress() {
        // distance is in metres. For 1500 m, km is 1.5, shown as is when metric and otherwise
        // passed through Util.meterToMile first.
        double km = distance / 1000.0;
        distanceTxt.setText(Util.doubleToString(2, metric ? km : Util.meterToMile(km)));
        long d = duration();
        // Hours are not wrapped. For 3725 s: 3725 / 3600 = 1, 3725 / 60 % 60 = 2 and 3725 % 60 =
        // 5, shown as 01:02:05.
        timeTxt.setText(String.format(Locale.US, "%02d:%02d:%02d", d / 3600, d / 60 % 60, d % 60));
    }

    private void stopUpdates() {
        handler.removeCallbacks(tick);
        ((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(this);
    }

    /** Adds the workout to the totals and tells the data tab to show the sport card again. */
    private void finishWorkout() {
        // Must come before running is set to false, since duration() returns 0 once it is.
        long d = duration();
        running = false;
        stopUpdates();
        long uid = UserConfig.getInstance().getNewUID();
        // There is one totals row per uid: the first match is updated, or a new row is created for
        // this uid.
        TB_sport_all_gps all = DataSupport.where("uid=?", String.valueOf(uid)).findFirst(TB_sport_all_gps.class);
        if (all == null) {
            all = new TB_sport_all_gps();
            all.setUid(uid);
        }
        // Passes the distance in metres and d in seconds.
        all.addWorkout(sportType, distance, d);
        all.save();
        EventBus.getDefault().post(new HealthDataEventBus(15));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After finishWorkout, running is false and updates are already stopped, so this only
        // covers leaving the screen mid-workout.
        if (running) {
            stopUpdates();
        }
    }
}
