/*
 * Draws a stadium-shaped outline that grows with a progress value from 0 to 100: first the top
 * edge left to right, then the right half-circle, then the bottom edge right to left, and last the
 * left half-circle. setProgress clamps the value and invalidates, and onDraw redraws the whole
 * partial outline from the measured size. The arc radius is half the height, so the shape needs
 * width at least equal to height.
 */
package com.pelmenex.sport_module.ui.gps4g;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.pelmenex.awlog.AwLog;

public class LocationSlideView extends View {

    private Paint mPaint;
    /**
     * Held within 0..100 by setProgress; the segment bounds in onDraw are 30, 50 and 80.
     */
    private float progress = 0.0f;

    public LocationSlideView(Context context) {
        super(context);
        initPaint();
    }

    public LocationSlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public LocationSlideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(0xFF2B79FF);
        // The 2.5f inset used in onDraw is half this width, which keeps the stroke inside the view
        // bounds.
        mPaint.setStrokeWidth(5);
    }

    /**
     * Does not invalidate, so the new color shows on the next redraw.
     */
    public void setPaintColor(int color) {
        mPaint.setColor(color);
    }


    /**
     * 0-30      上方水平线
     * 30-50    右侧半圆
     * 50-80    下方水平线
     * 80-100   左侧半圆
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        AwLog.i("GuanFengJun","更新测量出来的高度 ${getMeasuredHeight()}"+getMeasuredHeight()+" // "+getMeasuredWidth());
        if (progress <= 30) {
            //按进度绘制上方水平线
            float totalDis = (getMeasuredWidth() - getMeasuredHeight()) * 1.0f;
            // Example: width 300 and height 100 give totalDis 200, and progress 15 draws 100 px,
            // from x=50 to x=150 (height / 2 is integer division).
            float drawDis = totalDis * progress * 1.0f / 30;
            canvas.drawLine(getMeasuredHeight() / 2/*起点x*/, 2.5f/*起点y*/,
                    getMeasuredHeight() / 2 + drawDis/*终点x*/, 2.5f,/*终点y*/
                    mPaint);
        } else if (progress <= 50) {
            //完整的上方水平线，再按进度从顶部绘制右侧半圆
            float totalJiao = 180 * 1.0f;
            // Progress 40 gives a 90-degree sweep clockwise from the top (-90), ending at the
            // rightmost point.
            float drawJiao = totalJiao * (progress - 30) / 20;
            canvas.drawLine(getMeasuredHeight() / 2, 2.5f,
                    getMeasuredWidth() - getMeasuredHeight() / 2, 2.5f, mPaint);
            // The oval is the right-hand square of side height, inset by half the stroke.
            canvas.drawArc(new RectF(getMeasuredWidth() - getMeasuredHeight(), 2.5f,
                            getMeasuredWidth() - 2.5f, getMeasuredHeight() - 2.5f),
                    -90, drawJiao, false,
                    mPaint);
        } else if (progress <= 80) {
            //完整的上方水平线和右侧半圆
            canvas.drawLine(getMeasuredHeight() / 2, 2.5f,
                    getMeasuredWidth() - getMeasuredHeight() / 2, 2.5f, mPaint);
            canvas.drawArc(new RectF(getMeasuredWidth() - getMeasuredHeight(), 2.5f,
                            getMeasuredWidth() - 2.5f, getMeasuredHeight() - 2.5f),
                    -90, 180, false,
                    mPaint);
            //按进度从右向左绘制下方水平线（平行于前一条）
            float totalDis = (getMeasuredWidth() - getMeasuredHeight()) * 1.0f;
            // Progress 65 gives 200 * 15 / 30 = 100 px, from x=250 leftward to x=150 with the
            // sizes above.
            float drawDis = totalDis * (progress - 50) * 1.0f / 30;
            canvas.drawLine(getMeasuredWidth() - getMeasuredHeight() / 2, getMeasuredHeight() - 2.5f,
                    getMeasuredWidth() - getMeasuredHeight() / 2 - drawDis, getMeasuredHeight() - 2.5f,
                    mPaint);
        } else {
            //完整的上方水平线
            canvas.drawLine(getMeasuredHeight() / 2, 2.5f,
                    getMeasuredWidth() - getMeasuredHeight() / 2, 2.5f, mPaint);
            //完整的右侧半圆
            canvas.drawArc(new RectF(getMeasuredWidth() - getMeasuredHeight(), 2.5f,
                            getMeasuredWidth() - 2.5f, getMeasuredHeight() - 2.5f),
                    -90, 180, false,
                    mPaint);

            //完整的下方水平线（平行于前一条）
            canvas.drawLine(getMeasuredWidth() - getMeasuredHeight() / 2, getMeasuredHeight() - 2.5f,
                    getMeasuredHeight() / 2, getMeasuredHeight() - 2.5f,
                    mPaint);

            float totalJiao = 180 * 1.0f;
            // Progress 90 sweeps 90 degrees clockwise from the bottom (90) to the leftmost point;
            // progress 100 closes the shape at the top.
            float drawJiao = totalJiao * (progress - 80) / 20;
            //按进度从底部绘制左侧半圆
            canvas.drawArc(new RectF(2.5f, 2.5f,
                            getMeasuredHeight() - 2.5f, getMeasuredHeight() - 2.5f),
                    90, drawJiao, false,
                    mPaint);
        }
    }

    public void setProgress(float percent) {
        if (percent < 0) {
            progress = 0;
        } else if (percent > 100) {
            progress = 100;
        } else {
            progress = percent;
        }
        // Schedules onDraw so the clamped value is drawn.
        invalidate();
    }
}
