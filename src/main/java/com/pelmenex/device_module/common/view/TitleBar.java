/*
 * A bar at least 48 dp high holding three text views in one FrameLayout, placed by layout gravity.
 * The back item sits at the start, the title in the centre and the action at the end. The back
 * item and the action start hidden, and each becomes visible when its text or image is set. The
 * title always shows, even when empty. Because the views overlap in a frame, a long title can run
 * under the side items.
 */
package com.pelmenex.device_module.common.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The device screens' title bar: a back item on the left (arrow and/or text), the title in the
 * middle and an action text on the right.
 */
public class TitleBar extends FrameLayout {
    private final TextView leftView;
    private final TextView titleView;
    private final TextView actionView;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // applyDimension gives a float, and the cast truncates it: at density 2.625, 48 dp becomes
        // 126 px.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        setMinimumHeight(height);
        // text() both creates and adds each view, so this order is the drawing order. The action,
        // added last, is drawn over the title, which is drawn over the back item.
        leftView = text(Gravity.START | Gravity.CENTER_VERTICAL, height);
        titleView = text(Gravity.CENTER, height);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        actionView = text(Gravity.END | Gravity.CENTER_VERTICAL, height);
        leftView.setVisibility(GONE);
        actionView.setVisibility(GONE);
    }

    private TextView text(int gravity, int height) {
        TextView view = new TextView(getContext());
        view.setTextColor(Color.BLACK);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        view.setGravity(Gravity.CENTER_VERTICAL);
        // A quarter of the height: 12 dp of side padding and 6 dp between an arrow image and the
        // text.
        int pad = height / 4;
        view.setPadding(pad, 0, pad, 0);
        view.setCompoundDrawablePadding(pad / 2);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, height, gravity));
        return view;
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    public void setLeftImageResource(int resId) {
        // The image goes at the text's start, which is the left side in left-to-right layouts. A
        // resId of 0 clears the image but still shows the item.
        leftView.setCompoundDrawablesRelativeWithIntrinsicBounds(resId, 0, 0, 0);
        leftView.setVisibility(VISIBLE);
    }

    public void setLeftText(CharSequence text) {
        leftView.setText(text);
        leftView.setVisibility(VISIBLE);
    }

    public void setLeftTextColor(int color) {
        leftView.setTextColor(color);
    }

    public void setLeftVisible(boolean visible) {
        leftView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setLeftClickListener(View.OnClickListener listener) {
        // Only the back item's own area reacts to taps; nothing happens on a tap unless a listener
        // is set here.
        leftView.setOnClickListener(listener);
    }

    public void setActionText(CharSequence text) {
        actionView.setText(text);
        actionView.setVisibility(VISIBLE);
    }

    public void setActionTextColor(int color) {
        actionView.setTextColor(color);
    }

    public void setActionClickListener(View.OnClickListener listener) {
        actionView.setOnClickListener(listener);
    }
}
