// Stand-in for the Android support library's android.support.v4.view.NestedScrollingChildHelper
// (used by SmartRefreshLayout): the AndroidX helper under the support name.
package android.support.v4.view;

import android.view.View;

public class NestedScrollingChildHelper extends androidx.core.view.NestedScrollingChildHelper {
    public NestedScrollingChildHelper(View view) {
        super(view);
    }
}
