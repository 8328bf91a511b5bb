/*
 * Keeps the points and grid values in lists that setDatas swaps in, maps each point to x by its
 * time within a UTC day and to y by the min..max range, and redraws from them in onDraw. The range
 * setters only store values, so they take effect at the next draw, such as the one setDatas asks
 * for.
 */
package com.pelmenex.lib_common.views.body_temperature;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * One day's body temperatures as a line over the day (x: time of day, y: min..max temperature),
 * with the grid values given to setDatas as horizontal lines. A touch reports the nearest point
 * to the listener; lifting the finger calls touchUp.
 */
public class BodyTemperatureChartView extends View {

    public interface TouchCallbackListener {
        void showValue(LineDataBean bean);

        void touchUp();
    }

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint armPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<LineDataBean> datas = new ArrayList<>();
    private List<Float> targets = new ArrayList<>();
    private float minTemperature = 35f, maxTemperature = 42f;
    private boolean centigrade = true;
    private TouchCallbackListener listener;

    public BodyTemperatureChartView(Context context) {
        this(context, null);
    }

    public BodyTemperatureChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.parseColor("#D4572E"));
        linePaint.setStrokeWidth(4f);
        gridPaint.setColor(Color.LTGRAY);
        armPaint.setColor(Color.parseColor("#2E7DD4"));
    }

    public void setCentigrade(boolean centigrade) {
        this.centigrade = centigrade;
    }

    public void setMinTemperature(float minTemperature) {
        this.minTemperature = minTemperature;
    }

    public void setMaxTemperature(float maxTemperature) {
        this.maxTemperature = maxTemperature;
    }

    public void setListener(TouchCallbackListener listener) {
        this.listener = listener;
    }

    /** The points of the day and the grid values (null: none). */
    public void setDatas(List<LineDataBean> datas, List<Float> targets) {
        // The given lists are kept by reference, so later changes to them show on the next draw.
        this.datas = datas == null ? new ArrayList<>() : datas;
        this.targets = targets == null ? new ArrayList<>() : targets;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 200 dp tall when the parent leaves the height open; the width is whatever the parent
        // gives.
        int height = (int) (200 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    private float x(LineDataBean bean) {
        // Seconds past midnight UTC as a share of the width, e.g. 43,200 s past a multiple of
        // 86,400 lands at half the width.
        return (bean.time % 86400) / 86400f * getWidth();
    }

    private float y(float value) {
        float range = maxTemperature - minTemperature;
        // Min maps to the bottom and max to the top, e.g. 35..42 on a 700 px view puts 38.5 at 700
        // - 3.5 / 7 * 700 = 350; a range of zero or less puts every value on the middle line.
        return range <= 0 ? getHeight() / 2f : getHeight() - (value - minTemperature) / range * getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Float target : targets) {
            // Values of zero or below draw no line.
            if (target > 0) {
                canvas.drawLine(0, y(target), getWidth(), y(target), gridPaint);
            }
        }
        for (int i = 0; i < datas.size(); i++) {
            LineDataBean bean = datas.get(i);
            // Each point joins the one before it in list order, so only a list sorted by time
            // draws a line running left to right.
            if (i > 0) {
                LineDataBean last = datas.get(i - 1);
                canvas.drawLine(x(last), y(last.value), x(bean), y(bean.value), linePaint);
            }
            canvas.drawCircle(x(bean), y(bean.value), 5f, bean.arm ? armPaint : linePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no listener or no points, the default View handling takes the touch.
        if (listener == null || datas.isEmpty()) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            listener.touchUp();
            return true;
        }
        // Only the x distance counts, and a tie keeps the earlier point, since only a strictly
        // smaller distance replaces it.
        LineDataBean nearest = datas.get(0);
        for (LineDataBean bean : datas) {
            if (Math.abs(x(bean) - event.getX()) < Math.abs(x(nearest) - event.getX())) {
                nearest = bean;
            }
        }
        listener.showValue(nearest);
        return true;
    }
}
