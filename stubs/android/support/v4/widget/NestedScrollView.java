// Stand-in for the Android support library's android.support.v4.widget.NestedScrollView, which SmartRefreshLayout (refresh-layout-kernel,
// built against the support library) names in its type checks: the AndroidX view under the support name.
package android.support.v4.widget;

import android.content.Context;

public class NestedScrollView extends androidx.core.widget.NestedScrollView {
    public NestedScrollView(Context context) {
        super(context);
    }
}
