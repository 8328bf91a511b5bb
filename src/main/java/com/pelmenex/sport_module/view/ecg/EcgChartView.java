package com.pelmenex.sport_module.view.ecg;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The ECG strip of the ECG day screen: draws one record's samples (250 a second) over a grid at
 * the chosen paper speed, and tells its HrCallBack the heart rate found in them and whether the
 * signal can be read (effect 0) or not (effect 1: no beats found).
 */
public class EcgChartView extends View {
    private static final int SAMPLE_RATE = 250;

    public interface HrCallBack {
        void ecgCallback(int hr, int effect);
    }

    private final List<Integer> dataValue = new ArrayList<>();
    private final Paint gridPaint = new Paint();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private HrCallBack callBack;
    private int speed = 2;

    public EcgChartView(Context context) {
        this(context, null);
    }

    public EcgChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gridPaint.setColor(0xFFF3C6CF);
        linePaint.setColor(0xFFD4572E);
        linePaint.setStrokeWidth(3);
    }

    public void setCallBack(HrCallBack callBack) {
        this.callBack = callBack;
    }

    /** Pixels a sample advances: 2 for 25 mm/s, 4 for 50 mm/s. */
    public void setSpeed(int speed) {
        this.speed = speed;
        requestLayout();
        invalidate();
    }

    public List<Integer> getDataValue() {
        return dataValue;
    }

    /** null clears the strip; a list is drawn and its heart rate reported. */
    public void setDataList(List<Integer> data) {
        dataValue.clear();
        if (data != null) {
            dataValue.addAll(data);
            if (callBack != null && !dataValue.isEmpty()) {
                int hr = heartRate(dataValue);
                callBack.ecgCallback(hr, hr == -1 ? 1 : 0);
            }
        }
        requestLayout();
        invalidate();
    }

    /** Beats a minute from the R peaks (samples above 60% of the highest rise over the mean, 0.3 s apart); -1 if under two. */
    static int heartRate(List<Integer> data) {
        long sum = 0;
        int max = Integer.MIN_VALUE;
        for (int v : data) {
            sum += v;
            max = Math.max(max, v);
        }
        double mean = (double) sum / data.size();
        double level = mean + (max - mean) * 0.6;
        if (max - mean < 1) return -1;
        int first = -1, last = -1, beats = 0;
        for (int i = 1; i < data.size() - 1; i++) {
            int v = data.get(i);
            if (v >= level && v >= data.get(i - 1) && v > data.get(i + 1)
                    && (last < 0 || i - last > SAMPLE_RATE * 3 / 10)) {
                if (first < 0) first = i;
                else beats++;
                last = i;
            }
        }
        if (beats < 1) return -1;
        return (int) Math.round(beats * 60.0 * SAMPLE_RATE / (last - first));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = Math.max(getSuggestedMinimumWidth(), dataValue.size() * speed);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(Math.max(getMeasuredWidth(), Math.min(width, 100000)), getMeasuredHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth(), h = getHeight();
        float cell = SAMPLE_RATE * speed / 25f;
        for (float x = 0; x < w; x += cell) canvas.drawLine(x, 0, x, h, gridPaint);
        for (float y = 0; y < h; y += cell) canvas.drawLine(0, y, w, y, gridPaint);
        if (dataValue.size() < 2) return;
        int max = Integer.MIN_VALUE, min = Integer.MAX_VALUE;
        for (int v : dataValue) {
            max = Math.max(max, v);
            min = Math.min(min, v);
        }
        float scale = max == min ? 0 : h * 0.8f / (max - min);
        for (int i = 1; i < dataValue.size(); i++) {
            canvas.drawLine((i - 1) * speed, h * 0.9f - (dataValue.get(i - 1) - min) * scale,
                    i * speed, h * 0.9f - (dataValue.get(i) - min) * scale, linePaint);
        }
    }
}
