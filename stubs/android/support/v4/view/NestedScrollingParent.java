// Stand-in for the Android support library's android.support.v4.view.NestedScrollingParent, which
// SmartRefreshLayout (refresh-layout-kernel, built against the support library) implements: the
// AndroidX interface under the support name.
package android.support.v4.view;

public interface NestedScrollingParent extends androidx.core.view.NestedScrollingParent {
}
