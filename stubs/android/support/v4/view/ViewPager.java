// Stand-in for the Android support library's android.support.v4.view.ViewPager, which SmartRefreshLayout (refresh-layout-kernel,
// built against the support library) names in its type checks: the AndroidX view under the support name.
package android.support.v4.view;

import android.content.Context;

public class ViewPager extends androidx.viewpager.widget.ViewPager {
    public ViewPager(Context context) {
        super(context);
    }
}
