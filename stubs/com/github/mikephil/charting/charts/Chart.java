// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting.charts.Chart): the base chart view with its data, legend,
// description and "no data" text. The subclasses draw their data with plain Canvas calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;

public abstract class Chart<D> extends View {
    protected D mData;
    protected String mNoDataText = "No chart data available.";
    /**
     * Only stored: this stub handles no touch, whereas the library uses it to gate gestures and
     * highlighting.
     */
    protected boolean mTouchEnabled = true;
    /**
     * The legend and description keep their settings but are never drawn here, while the library
     * draws both.
     */
    protected final Legend mLegend = new Legend();
    protected final Description mDescription = new Description();
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected float mOffsetLeft, mOffsetTop, mOffsetRight, mOffsetBottom;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public D getData() {
        return mData;
    }

    public void setData(D data) {
        mData = data;
        invalidate();
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public boolean isTouchEnabled() {
        return mTouchEnabled;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mOffsetLeft = left;
        mOffsetTop = top;
        mOffsetRight = right;
        mOffsetBottom = bottom;
    }

    protected boolean hasData() {
        return mData != null;
    }

    protected abstract void drawData(Canvas canvas, float cx, float cy, float radius);

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft() + mOffsetLeft;
        float top = getPaddingTop() + mOffsetTop;
        float right = getWidth() - getPaddingRight() - mOffsetRight;
        float bottom = getHeight() - getPaddingBottom() - mOffsetBottom;
        if (!hasData()) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(0xFFF7BD33);
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }
        float radius = Math.max(0f, Math.min(right - left, bottom - top) / 2f);
        drawData(canvas, (left + right) / 2f, (top + bottom) / 2f, radius);
    }
}
