// Stand-in for the Strava upload helper (com.sweetzpot.stravazpot.StravaUtil). Strava is an
// outside service with its own sign-in, so this plain stand-in grants the link with a token of its
// own, uploads nothing and only logs the activity it was given.
package com.sweetzpot.stravazpot;

import android.util.Log;

import java.util.List;
import java.util.UUID;

public class StravaUtil {
    private static final StravaUtil INSTANCE = new StravaUtil();

    public static StravaUtil getInstance() {
        return INSTANCE;
    }

    /** Strava's sign-in page can't be had: the link is granted at once, with the stand-in's own token. */
    public String authorize() {
        return "stand-in-" + UUID.randomUUID();
    }

    public void startUpGpsToStrava(Object uid, Object sportType, Object startTime, Object endTime,
                                   List<?> latitudes, Object heartInts) {
        Log.i("StravaUtil", "not signed in to Strava; activity of uid " + uid + " (" + startTime + " to " + endTime
                + ", " + (latitudes == null ? 0 : latitudes.size()) + " points) not uploaded");
    }
}
