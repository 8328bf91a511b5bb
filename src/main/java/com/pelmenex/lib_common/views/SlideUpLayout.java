package com.pelmenex.lib_common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A panel whose first child is a bar and whose other children are its content: tapping the bar
 * opens (slides up) or closes the content, and the listener is told which.
 */
public class SlideUpLayout extends LinearLayout {

    public interface SlideLayoutListener {
        void onSlideLayoutListener(boolean isUp);
    }

    private SlideLayoutListener listener;
    private boolean up;

    public SlideUpLayout(Context context) {
        this(context, null);
    }

    public SlideUpLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setListener(SlideLayoutListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            getChildAt(0).setOnClickListener(v -> setUp(!up));
        }
        showContent();
    }

    /** Closes the content. */
    public void putAwayView() {
        setUp(false);
    }

    public boolean isUp() {
        return up;
    }

    private void setUp(boolean up) {
        boolean changed = this.up != up;
        this.up = up;
        showContent();
        if (changed && listener != null) {
            listener.onSlideLayoutListener(up);
        }
    }

    private void showContent() {
        for (int i = 1; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(up ? View.VISIBLE : View.GONE);
        }
    }
}
