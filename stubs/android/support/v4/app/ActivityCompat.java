// Stand-in for the Android support library's android.support.v4.app.ActivityCompat (used by ARouter
// 1.5.2 to start a route's activity): its static helpers are AndroidX ActivityCompat's, reached
// through this subclass.
package android.support.v4.app;

public class ActivityCompat extends androidx.core.app.ActivityCompat {
    protected ActivityCompat() {
    }
}
