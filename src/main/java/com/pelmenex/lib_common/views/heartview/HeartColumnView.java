package com.pelmenex.lib_common.views.heartview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The columns of the day's activity under a heart chart (one per period); the page hands it no data yet. */
public class HeartColumnView extends View {

    public HeartColumnView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** One period's activity value and its type. */
    public static class HeartTypeValueData {
        public final Integer value;
        public final int type;

        public HeartTypeValueData(Integer value, int type) {
            this.value = value;
            this.type = type;
        }
    }
}
