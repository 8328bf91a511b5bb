// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting.charts.RadarChart): draws the web and one polygon per data
// set, each entry on its own spoke, scaled between the y axis minimum and maximum.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;

import java.util.List;

public class RadarChart extends Chart<RadarData> {
    private float webLineWidth = 2.5f;
    private float webLineWidthInner = 1.5f;
    /**
     * Web lines are drawn opaque here; the library also applies a web alpha, 150 by default.
     */
    private int webColor = 0xFF7A7A7A;
    private int webColorInner = 0xFF7A7A7A;
    /**
     * Never read while drawing, so no spoke labels appear, unlike the library.
     */
    private final XAxis xAxis = new XAxis();
    private final YAxis yAxis = new YAxis();

    public RadarChart(Context context) {
        super(context);
    }

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public float getWebLineWidth() {
        return webLineWidth;
    }

    public void setWebLineWidth(float width) {
        webLineWidth = width;
    }

    public float getWebLineWidthInner() {
        return webLineWidthInner;
    }

    public void setWebLineWidthInner(float width) {
        webLineWidthInner = width;
    }

    public int getWebColor() {
        return webColor;
    }

    public void setWebColor(int color) {
        webColor = color;
    }

    public int getWebColorInner() {
        return webColorInner;
    }

    public void setWebColorInner(int color) {
        webColorInner = color;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getYAxis() {
        return yAxis;
    }

    private int spokes() {
        int n = 0;
        for (RadarDataSet set : mData.getDataSets()) {
            n = Math.max(n, set.getEntries().size());
        }
        return n;
    }

    @Override
    protected boolean hasData() {
        return mData != null && spokes() > 0;
    }

    @Override
    protected void drawData(Canvas canvas, float cx, float cy, float radius) {
        int n = spokes();
        // A NaN bound becomes 0 or 100 here; the library derives an unset range from the data.
        float min = Float.isNaN(yAxis.getAxisMinimum()) ? 0f : yAxis.getAxisMinimum();
        float max = Float.isNaN(yAxis.getAxisMaximum()) ? 100f : yAxis.getAxisMaximum();
        float range = max > min ? max - min : 1f;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(webColor);
        mPaint.setStrokeWidth(webLineWidth);
        for (int i = 0; i < n; i++) {
            canvas.drawLine(cx, cy, x(cx, radius, i, n), y(cy, radius, i, n), mPaint);
        }
        mPaint.setColor(webColorInner);
        mPaint.setStrokeWidth(webLineWidthInner);
        int rings = Math.max(1, yAxis.getLabelCount() - 1);
        for (int r = 1; r <= rings; r++) {
            canvas.drawPath(polygon(cx, cy, radius * r / rings, null, n, min, range), mPaint);
        }
        for (RadarDataSet set : mData.getDataSets()) {
            Path path = polygon(cx, cy, radius, set.getEntries(), n, min, range);
            if (set.isDrawFilledEnabled()) {
                mPaint.setStyle(Paint.Style.FILL);
                // Used as is; the library also applies the set's fill alpha, 85 by default.
                mPaint.setColor(set.getFillColor());
                canvas.drawPath(path, mPaint);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(set.getColor());
            mPaint.setStrokeWidth(set.getLineWidth());
            canvas.drawPath(path, mPaint);
        }
    }

    private Path polygon(float cx, float cy, float radius, List<RadarEntry> entries, int n, float min, float range) {
        Path path = new Path();
        int count = entries == null ? n : entries.size();
        for (int i = 0; i < count; i++) {
            // Values are clamped to the web here; the library plots out-of-range points past it.
            float r = entries == null ? radius
                    : radius * Math.max(0f, Math.min(1f, (entries.get(i).getValue() - min) / range));
            if (i == 0) {
                path.moveTo(x(cx, r, i, n), y(cy, r, i, n));
            } else {
                path.lineTo(x(cx, r, i, n), y(cy, r, i, n));
            }
        }
        path.close();
        return path;
    }

    private static float x(float cx, float r, int i, int n) {
        return cx + (float) (r * Math.sin(2 * Math.PI * i / n));
    }

    private static float y(float cy, float r, int i, int n) {
        return cy - (float) (r * Math.cos(2 * Math.PI * i / n));
    }
}
