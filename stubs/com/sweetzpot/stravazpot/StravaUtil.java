// Stand-in for the Strava upload helper (com.sweetzpot.stravazpot.StravaUtil). Strava is an
// outside service with its own sign-in, so this plain stand-in uploads nothing and only logs the
// activity it was given.
package com.sweetzpot.stravazpot;

import android.util.Log;

import java.util.List;

public class StravaUtil {
    private static final StravaUtil INSTANCE = new StravaUtil();

    public static StravaUtil getInstance() {
        return INSTANCE;
    }

    public void startUpGpsToStrava(Object uid, Object sportType, Object startTime, Object endTime,
                                   List<?> latitudes, Object heartInts) {
        Log.i("StravaUtil", "not signed in to Strava; activity of uid " + uid + " (" + startTime + " to " + endTime
                + ", " + (latitudes == null ? 0 : latitudes.size()) + " points) not uploaded");
    }
}
