// Stand-in for the Android support library's android.support.v4.view.ViewCompat (used by
// SmartRefreshLayout): its static helpers are AndroidX ViewCompat's, reached through this subclass.
package android.support.v4.view;

public class ViewCompat extends androidx.core.view.ViewCompat {
    protected ViewCompat() {
    }
}
