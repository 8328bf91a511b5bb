package com.pelmenex.lib_common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

/**
 * A track under a ViewPager with a thumb that slides along it as the pages move; the thumb's
 * width is the track's share of one page (the pager next to it gives the page count).
 */
public class SlideVpIndicator extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /** Page position with its fraction, e.g. 1.5 halfway from page 1 to page 2. */
    private float moveOffset;

    public SlideVpIndicator(Context context) {
        this(context, null);
    }

    public SlideVpIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(Color.parseColor("#DDDDDD"));
        thumbPaint.setColor(Color.parseColor("#1E6FD9"));
    }

    public void setMoveOffset(float moveOffset) {
        this.moveOffset = moveOffset;
        invalidate();
    }

    private int pageCount() {
        if (getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) getParent();
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                if (child instanceof ViewPager && ((ViewPager) child).getAdapter() != null) {
                    return Math.max(1, ((ViewPager) child).getAdapter().getCount());
                }
            }
        }
        return 1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        int count = pageCount();
        float thumbWidth = getWidth() / (float) count;
        float left = Math.max(0, Math.min(moveOffset, count - 1)) * thumbWidth;
        rect.set(left, 0, left + thumbWidth, getHeight());
        canvas.drawRoundRect(rect, radius, radius, thumbPaint);
    }
}
