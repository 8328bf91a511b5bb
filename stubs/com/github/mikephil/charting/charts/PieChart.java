// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting.charts.PieChart): draws the slices of a PieData as a ring,
// starting at the rotation angle, with the hole and entry labels it is told to draw.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

public class PieChart extends Chart<PieData> {
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private float rotationAngle = 270f;
    private int holeColor = 0xFFFFFFFF;
    private int transparentCircleColor = 0xFFFFFFFF;
    private int transparentCircleAlpha = 100;
    private boolean drawEntryLabels = true;
    /**
     * Stored only: this stub draws no center text, unlike the library.
     */
    private boolean drawCenterText = true;
    private float entryLabelTextSize = 13f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public float getHoleRadius() {
        return holeRadius;
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public float getRotationAngle() {
        return rotationAngle;
    }

    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public float getTransparentCircleRadius() {
        return transparentCircleRadius;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setEntryLabelTextSize(float size) {
        entryLabelTextSize = size;
    }

    @Override
    protected boolean hasData() {
        return mData != null && mData.getDataSet() != null && !mData.getDataSet().getEntries().isEmpty();
    }

    @Override
    protected void drawData(Canvas canvas, float cx, float cy, float radius) {
        PieDataSet set = mData.getDataSet();
        List<PieEntry> entries = set.getEntries();
        List<Integer> colors = set.getColors();
        float total = 0f;
        for (PieEntry e : entries) {
            total += Math.abs(e.getValue());
        }
        if (total <= 0f) {
            return;
        }
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float angle = rotationAngle;
        mPaint.setStyle(Paint.Style.FILL);
        // Slice values are never drawn here, unlike the library.
        for (int i = 0; i < entries.size(); i++) {
            float sweep = 360f * Math.abs(entries.get(i).getValue()) / total;
            mPaint.setColor(colors.isEmpty() ? 0xFF8CEAFF : colors.get(i % colors.size()));
            canvas.drawArc(oval, angle + set.getSliceSpace() / 2f, Math.max(0f, sweep - set.getSliceSpace()), true, mPaint);
            if (drawEntryLabels && entries.get(i).getLabel() != null) {
                double mid = Math.toRadians(angle + sweep / 2f);
                float r = radius * (1f + holeRadius / 100f) / 2f;
                mPaint.setTextSize(entryLabelTextSize);
                mPaint.setTextAlign(Paint.Align.CENTER);
                // Labels take the set's value line color here; the library uses its entry label
                // color, white by default.
                mPaint.setColor(set.getValueLineColor());
                canvas.drawText(entries.get(i).getLabel(), cx + (float) (r * Math.cos(mid)), cy + (float) (r * Math.sin(mid)), mPaint);
            }
            angle += sweep;
        }
        if (transparentCircleRadius > holeRadius) {
            mPaint.setColor(transparentCircleColor);
            mPaint.setAlpha(transparentCircleAlpha);
            canvas.drawCircle(cx, cy, radius * transparentCircleRadius / 100f, mPaint);
            mPaint.setAlpha(255);
        }
        if (holeRadius > 0f) {
            mPaint.setColor(holeColor);
            canvas.drawCircle(cx, cy, radius * holeRadius / 100f, mPaint);
        }
    }
}
