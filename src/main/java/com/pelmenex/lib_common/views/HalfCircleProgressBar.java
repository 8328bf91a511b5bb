/*
 * Draws a grey half ring along the bottom of the view with a blue arc over it from the left end;
 * setProgress clamps the value and redraws, and onDraw sizes the ring to the view each time.
 */
package com.pelmenex.lib_common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A half ring filled from the left in proportion to the progress (0 to 100). */
public class HalfCircleProgressBar extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public HalfCircleProgressBar(Context context) {
        this(context, null);
    }

    public HalfCircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 10 dp in pixels; the round caps reach a little past each arc's ends.
        float stroke = 10 * getResources().getDisplayMetrics().density;
        for (Paint paint : new Paint[]{trackPaint, progressPaint}) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
            paint.setStrokeCap(Paint.Cap.ROUND);
        }
        trackPaint.setColor(Color.parseColor("#E5E5E5"));
        progressPaint.setColor(Color.parseColor("#1E6FD9"));
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = trackPaint.getStrokeWidth() / 2;
        // Half the width or the full height, whichever is smaller, less half the stroke so it
        // stays inside; e.g. a 200 by 80 px view with a 20 px stroke gives min(100, 80) - 10 = 70.
        float radius = Math.min(getWidth() / 2f, getHeight()) - half;
        float cx = getWidth() / 2f;
        float cy = getHeight() - half;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawArc(oval, 180, 180, false, trackPaint);
        // Angle 180 is the left end and the sweep runs clockwise over the top, so progress 50
        // gives 90 degrees, ending at the top centre.
        canvas.drawArc(oval, 180, 180 * progress / 100f, false, progressPaint);
    }
}
