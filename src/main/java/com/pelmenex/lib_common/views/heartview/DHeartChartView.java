/*
 * Draws a grid line and a label for each y label, then places the points by time across one local
 * day and by value between the first label and maxRealYValue. It can join consecutive points and
 * mark each with a dot. setDatas copies both lists and redraws; the other setters only store a
 * value, which shows on the next draw.
 */
package com.pelmenex.lib_common.views.heartview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * A day's line chart (heart rate, SpO2): the points over the day from the first point's midnight,
 * the y axis from the lowest label to maxRealYValue with a grid line at each label. Points of 0
 * are gaps.
 */
public class DHeartChartView extends View {
    private static final long DAY_SECONDS = 24 * 3600;
    private final Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint grid = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<DlineDataBean> datas = new ArrayList<>();
    private final List<Integer> labels = new ArrayList<>();
    private int maxRealYValue = 100;
    private boolean dotColor;
    private boolean flag;

    public DHeartChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        line.setColor(Color.parseColor("#D4572E"));
        line.setStrokeWidth(3);
        grid.setColor(Color.LTGRAY);
        grid.setTextSize(24);
    }

    public void setMaxRealYValue(int maxRealYValue) {
        this.maxRealYValue = maxRealYValue;
    }

    /** Draws each point as a dot as well, coloured by its value (below 90 darker). */
    public void setDotColor(boolean dotColor) {
        this.dotColor = dotColor;
    }

    /** Joins neighbouring points with a line. */
    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setDatas(List<DlineDataBean> datas, List<Integer> labels) {
        this.datas.clear();
        this.datas.addAll(datas);
        this.labels.clear();
        this.labels.addAll(labels);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The first label is taken as the bottom of the scale, so labels must be passed lowest
        // first; with no labels the bottom is 0.
        int min = labels.isEmpty() ? 0 : labels.get(0);
        float w = getWidth(), h = getHeight();
        for (int label : labels) {
            float y = y(label, min, h);
            canvas.drawLine(0, y, w, y, grid);
            canvas.drawText(String.valueOf(label), 0, y, grid);
        }
        if (datas.isEmpty()) {
            return;
        }
        long first = datas.get(0).time;
        long offset = TimeZone.getDefault().getOffset(first * 1000L) / 1000;
        // Steps back to local midnight using the default zone's offset: at UTC+2 a first point at
        // 01:00 UTC is 03:00 local, so 10800 s are subtracted, giving 22:00 UTC the day before.
        long start = first - (first + offset) % DAY_SECONDS;
        DlineDataBean last = null;
        for (DlineDataBean p : datas) {
            if (p.value > 0) {
                float x = w * (p.time - start) / DAY_SECONDS, y = y(p.value, min, h);
                if (flag && last != null) {
                    canvas.drawLine(w * (last.time - start) / DAY_SECONDS, y(last.value, min, h), x, y, line);
                }
                if (dotColor) {
                    line.setAlpha(p.value < 90 ? 255 : 160);
                    canvas.drawCircle(x, y, 4, line);
                    // The alpha is restored so the next line segment, drawn with the same paint,
                    // stays opaque.
                    line.setAlpha(255);
                }
            }
            // A zero or negative value clears last, so no line bridges a gap.
            last = p.value > 0 ? p : null;
        }
    }

    private float y(int value, int min, float h) {
        // Keeping the range at least 1 avoids dividing by zero when maxRealYValue is not above the
        // lowest label.
        int range = Math.max(1, maxRealYValue - min);
        // Values below the bottom sit on it; with a bottom of 40, a top of 100 and a height of
        // 300, the value 70 lands at y 150.
        return h - h * (Math.max(min, value) - min) / range;
    }
}
