// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting.charts.ScatterChart): the app only places it in a layout
// and gives it no data, so it shows the "no data" text.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

public class ScatterChart extends Chart<Object> {
    public ScatterChart(Context context) {
        super(context);
    }

    public ScatterChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScatterChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void drawData(Canvas canvas, float cx, float cy, float radius) {
    }
}
