// Stand-in for the Android support library's android.support.design.widget.CoordinatorLayout, which SmartRefreshLayout (refresh-layout-kernel,
// built against the support library) names in its type checks: the AndroidX view under the support name.
package android.support.design.widget;

import android.content.Context;

public class CoordinatorLayout extends androidx.coordinatorlayout.widget.CoordinatorLayout {
    public CoordinatorLayout(Context context) {
        super(context);
    }
}
