// Stand-in for the Android support library's android.support.v4.view.NestedScrollingParentHelper
// (used by SmartRefreshLayout): the AndroidX helper under the support name.
package android.support.v4.view;

import android.view.ViewGroup;

public class NestedScrollingParentHelper extends androidx.core.view.NestedScrollingParentHelper {
    public NestedScrollingParentHelper(ViewGroup viewGroup) {
        super(viewGroup);
    }
}
