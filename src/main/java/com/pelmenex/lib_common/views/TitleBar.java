/*
 * Builds a horizontal title bar in code: a square left image, a left text, a title taking the
 * leftover width, a row of square image buttons and a right text hidden until set. Setters act
 * directly on these child views, and addAction appends one button per ImageAction whose click is
 * passed to its performAction.
 */
package com.pelmenex.lib_common.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A screen's title bar: a left button (image and/or text), the title in the middle, and image
 * actions and an action text on the right.
 */
public class TitleBar extends LinearLayout {

    /** A click on a title bar button that needs no view. */
    public interface ActionOnclickListener {
        void onclick();
    }

    /** An image button of the right side. */
    public abstract static class ImageAction {
        /**
         * A drawable resource id, given to setImageResource when the button is added.
         */
        private final int drawable;

        public ImageAction(int drawable) {
            this.drawable = drawable;
        }

        public int getDrawable() {
            return drawable;
        }

        /**
         * Receives the image view that was clicked.
         */
        public abstract void performAction(View view);
    }

    private final ImageView leftImage;
    private final TextView leftText;
    private final TextView titleText;
    private final LinearLayout actions;
    private final TextView actionText;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Side of a square button, 48 dp in pixels; the bar is at least this tall and a quarter of
        // it pads the action text.
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        setMinimumHeight(size);
        leftImage = new ImageView(context);
        leftImage.setScaleType(ImageView.ScaleType.CENTER);
        leftText = new TextView(context);
        titleText = new TextView(context);
        titleText.setGravity(Gravity.CENTER);
        // Scaled pixels, the unit TextView.setTextSize takes.
        titleText.setTextSize(18);
        actions = new LinearLayout(context);
        addView(leftImage, new LayoutParams(size, size));
        addView(leftText);
        // Width 0 with weight 1 lets the title fill what the other children leave, so its centred
        // text sits in the middle of that space, not of the whole bar.
        addView(titleText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(actions, new LayoutParams(LayoutParams.WRAP_CONTENT, size));
        actionText = new TextView(context);
        actionText.setPadding(size / 4, 0, size / 4, 0);
        // Takes no room until setActionText shows it.
        actionText.setVisibility(GONE);
        addView(actionText);
    }

    public void setTitle(CharSequence title) {
        titleText.setText(title);
    }

    public void setTitle(int titleRes) {
        titleText.setText(titleRes);
    }

    public CharSequence getTitle() {
        return titleText.getText();
    }

    public void setLeftImageResource(int resId) {
        leftImage.setImageResource(resId);
    }

    public void setLeftImageDrawable(Drawable drawable) {
        leftImage.setImageDrawable(drawable);
    }

    public void setLeftText(CharSequence text) {
        leftText.setText(text);
    }

    public void setTitleColor(int color) {
        titleText.setTextColor(color);
    }

    public void setLeftTextColor(int color) {
        leftText.setTextColor(color);
    }

    /**
     * Both left views change together; gone views take no room, so the title widens.
     */
    public void setLeftVisible(boolean visible) {
        leftImage.setVisibility(visible ? VISIBLE : GONE);
        leftText.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setActionText(CharSequence text) {
        actionText.setText(text);
        // Any call shows the text, even an empty one; nothing in this class hides it again.
        actionText.setVisibility(VISIBLE);
    }

    public void setActionTextColor(int color) {
        actionText.setTextColor(color);
    }

    public void setActionClickListener(View.OnClickListener listener) {
        actionText.setOnClickListener(listener);
    }

    public void setLeftClickListener(View.OnClickListener listener) {
        // Image and text share one listener, so a tap on either does the same thing.
        leftImage.setOnClickListener(listener);
        leftText.setOnClickListener(listener);
    }

    public View addAction(ImageAction action) {
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        ImageView view = new ImageView(getContext());
        view.setScaleType(ImageView.ScaleType.CENTER);
        view.setImageResource(action.getDrawable());
        view.setOnClickListener(action::performAction);
        actions.addView(view, new LayoutParams(size, size));
        return view;
    }

    /**
     * Only the image buttons go; the action text and left views stay.
     */
    public void removeAllActions() {
        actions.removeAllViews();
    }

    public void setActionsVisible(boolean visible) {
        actions.setVisibility(visible ? VISIBLE : GONE);
    }
}
