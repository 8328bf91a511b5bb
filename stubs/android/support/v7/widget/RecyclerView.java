// Stand-in for the Android support library's android.support.v7.widget.RecyclerView, which SmartRefreshLayout (refresh-layout-kernel,
// built against the support library) names in its type checks: the AndroidX view under the support name.
package android.support.v7.widget;

import android.content.Context;

public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {
    public RecyclerView(Context context) {
        super(context);
    }
}
