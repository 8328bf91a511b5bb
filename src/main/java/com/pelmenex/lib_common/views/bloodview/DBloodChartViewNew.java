package com.pelmenex.lib_common.views.bloodview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Area of the blood pressure screen for its chart; nothing gives it readings, so it stays empty. */
public class DBloodChartViewNew extends View {

    public DBloodChartViewNew(Context context) {
        super(context);
    }

    public DBloodChartViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
