/*
 * Draws one orange bar per hour from the list given to setFatigueDataBean3s and turns touches into
 * callbacks. While a finger is down or moving, every item whose hour matches the touched column
 * goes to showValue; lifting or cancelling calls touchUp. Touches are handled here only once a
 * listener and non-empty data are both set.
 */
package com.pelmenex.lib_common.views.fatigueview3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * The day's stress as 24 hour columns (height: the hour's average, 0..100). A touch reports the
 * touched hour's column to the listener; lifting the finger calls touchUp.
 */
public class FatigueColumn extends View {

    public interface TouchCallbackListener {
        void showValue(FatigueDataBean3 data);

        void touchUp();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ArrayList<FatigueDataBean3> beans = new ArrayList<>();
    private TouchCallbackListener listener;

    public FatigueColumn(Context context) {
        this(context, null);
    }

    public FatigueColumn(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#F59E30"));
    }

    public void setListener(TouchCallbackListener listener) {
        this.listener = listener;
    }

    public void setFatigueDataBean3s(ArrayList<FatigueDataBean3> beans) {
        // The list is kept as passed, not copied; null becomes an empty list, so drawing and the
        // touch check need no null tests.
        this.beans = beans == null ? new ArrayList<>() : beans;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is a fixed 160 dp (320 px at density 2), narrowed if the parent's spec
        // demands it.
        int height = (int) (160 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float column = getWidth() / 24f;
        for (FatigueDataBean3 bean : beans) {
            // Values above 100 are clamped to a full bar; an average of 50 in a 320 px view puts
            // the top at 160.
            float top = getHeight() - Math.min(bean.getAvg_value(), 100) / 100f * getHeight();
            // A quarter column is cut from each side: a width of 480 gives 20 px columns, so hour
            // 3 spans x 65 to 75.
            canvas.drawRect(bean.getTime_value() * column + column / 4, top,
                    (bean.getTime_value() + 1) * column - column / 4, getHeight(), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener == null || beans.isEmpty()) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            listener.touchUp();
            // Returning true claims the gesture, so the later MOVE and UP events keep arriving
            // here.
            return true;
        }
        // For example, x 130 in a 480 px view falls in hour 6.
        int hour = (int) (event.getX() / (getWidth() / 24f));
        for (FatigueDataBean3 bean : beans) {
            if (bean.getTime_value() == hour) {
                listener.showValue(bean);
            }
        }
        return true;
    }
}
