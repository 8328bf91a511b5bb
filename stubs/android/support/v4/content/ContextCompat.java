// Stand-in for the Android support library's android.support.v4.content.ContextCompat (used by
// SmartRefreshLayout): its static helpers are AndroidX ContextCompat's, reached through this subclass.
package android.support.v4.content;

public class ContextCompat extends androidx.core.content.ContextCompat {
    protected ContextCompat() {
    }
}
