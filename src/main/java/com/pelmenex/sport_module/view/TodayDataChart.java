/*
 * Keeps one array of bar values plus the index of the highlighted bar. Both refresh forms and
 * noData build that array and hand it to show, which stores it with the type and the day or week
 * mode. show then highlights the last positive bar and reports it. Touches later move the
 * highlight to any positive bar. onDraw scales the bars to the largest value and draws nothing
 * when all are zero.
 */
package com.pelmenex.sport_module.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.pelmenex.sport_module.ui.active.bean.SportAllData;

import java.util.List;
import java.util.Locale;

/**
 * Bar chart of the activity screen: the 24 hours of a day or the days of a week for one data type
 * (0 steps, 1 calories, 2 stand hours, 3 active minutes). The bar touched, and after a refresh the
 * last one with a value, is reported with its value and its time.
 */
public class TodayDataChart extends View {

    public interface OnValueChangedListener {
        void onValueChanged(Number value, int type, String time);
    }

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float[] values = new float[0];
    private int type;
    private boolean week;
    private int selected = -1;
    private OnValueChangedListener listener;

    public TodayDataChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnValueChangedListener(OnValueChangedListener listener) {
        this.listener = listener;
    }

    /** A day: values per hour; for stand hours, an hour counts when it has steps. */
    public void refresh(float[] values, float[] steps, int type) {
        // Always 24 slots: extra input values are ignored, and a short array leaves the later
        // hours at 0.
        float[] shown = new float[24];
        for (int i = 0; i < 24 && i < values.length; i++) {
            // For stand hours (type 2) an hour becomes 1 when its step count is above 0, else 0,
            // whatever values holds.
            shown[i] = type == 2 ? (steps[i] > 0 ? 1 : 0) : values[i];
        }
        show(shown, type, false);
    }

    /** A week: the day totals of the type. */
    public void refresh(List<SportAllData> days, int type) {
        int size = days == null ? 0 : days.size();
        float[] shown = new float[size];
        for (int i = 0; i < size; i++) {
            SportAllData day = days.get(i);
            // Types above 2 use the larger of the day's two active-time fields.
            shown[i] = type == 0 ? day.getSteps() : type == 1 ? day.getCalorie() : type == 2 ? day.getStand_hours()
                    : Math.max(day.getActiveNewTime(), day.getActive_time());
        }
        show(shown, type, true);
    }

    public void noData(int mode) {
        // All zeros, so nothing is highlighted or drawn. Mode 0 gives 24 hour slots and any other
        // mode gives 7 days; the previous type is kept.
        show(new float[mode == 0 ? 24 : 7], type, mode != 0);
    }

    private void show(float[] values, int type, boolean week) {
        this.values = values;
        this.type = type;
        this.week = week;
        selected = -1;
        for (int i = values.length - 1; i >= 0; i--) {
            if (values[i] > 0) {
                select(i);
                break;
            }
        }
        invalidate();
    }

    private void select(int index) {
        selected = index;
        if (listener == null) return;
        float value = values[index];
        // Calories keep their fraction; other types are rounded, so 12.6 steps are reported as 13.
        Number number = type == 1 ? (Number) value : (Number) Math.round(value);
        String time = week ? String.valueOf(index + 1)
                : String.format(Locale.getDefault(), "%02d:00-%02d:00", index, index + 1);
        listener.onValueChanged(number, type, time);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (values.length == 0 || getWidth() == 0) return false;
        // Maps x to a slot: width 720 with 24 bars and x 100 gives 100*24/720 = 3.3, which is bar
        // 3. Touches on empty bars are consumed but change nothing.
        int index = (int) (event.getX() * values.length / getWidth());
        if (index >= 0 && index < values.length && values[index] > 0) {
            select(index);
            invalidate();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float max = 0;
        for (float v : values) max = Math.max(max, v);
        if (max <= 0) return;
        float slot = getWidth() / (float) values.length;
        for (int i = 0; i < values.length; i++) {
            barPaint.setColor(i == selected ? Color.rgb(255, 170, 40) : Color.rgb(60, 140, 230));
            // Top is proportional to value over the largest: height 200, max 1000 and value 250
            // give top 150. Each bar leaves 20% of its slot free on both sides.
            float top = getHeight() * (1 - values[i] / max);
            canvas.drawRect(i * slot + slot * 0.2f, top, (i + 1) * slot - slot * 0.2f, getHeight(), barPaint);
        }
    }
}
