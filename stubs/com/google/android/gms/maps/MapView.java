// Stand-in for Google Maps' com.google.android.gms.maps.MapView: the app only places it in a
// layout (its only use is a field of SportModuleRealgpsGooglemapViewBinding); without the Maps
// service it stays an empty frame.
package com.google.android.gms.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
