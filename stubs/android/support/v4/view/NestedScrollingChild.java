// Stand-in for the Android support library's android.support.v4.view.NestedScrollingChild, which SmartRefreshLayout (refresh-layout-kernel,
// built against the support library) names in its type checks: the AndroidX interface under the support name.
package android.support.v4.view;

public interface NestedScrollingChild extends androidx.core.view.NestedScrollingChild {
}
