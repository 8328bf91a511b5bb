/*
 * Builds one clickable horizontal row in code, inside a vertical wrapper. The row holds an icon, a
 * column with the name and a tip, a hidden "New" tag and the right-hand value. All sizes come from
 * one 16 dp padding unit. Setters only change text, image or visibility of these fixed children.
 * Taps on the row go to the listener given to setmOnLSettingItemClick, if there is one.
 */
package com.pelmenex.device_module.common.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of the device settings list: icon and name on the left, a value on the right, a "new
 * firmware" tag and a tip under the name.
 */
public class LSettingItem extends LinearLayout {
    private final LinearLayout rootLayout;
    private final ImageView leftIcon;
    private final TextView leftText;
    private final TextView tag;
    private final TextView rightText;
    private final TextView tips;
    private OnLSettingItemClick click;

    public interface OnLSettingItemClick {
        void click(View view, boolean isChecked);
    }

    public LSettingItem(Context context) {
        this(context, null);
    }

    public LSettingItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Truncated to whole pixels. At density 2, pad is 32 px, which gives 16 px of vertical
        // padding, a 96 px minimum height and a 48 px square icon.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        rootLayout = new LinearLayout(context);
        rootLayout.setGravity(Gravity.CENTER_VERTICAL);
        rootLayout.setPadding(pad, pad / 2, pad, pad / 2);
        rootLayout.setMinimumHeight(pad * 3);
        leftIcon = new ImageView(context);
        // The icon is a square of pad + pad / 2, that is 24 dp at whole-number densities.
        rootLayout.addView(leftIcon, new LayoutParams(pad + pad / 2, pad + pad / 2));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setPadding(pad / 2, 0, 0, 0);
        leftText = text(context, Color.BLACK, 15);
        texts.addView(leftText);
        tips = text(context, Color.GRAY, 12);
        tips.setVisibility(GONE);
        texts.addView(tips);
        // Width 0 with weight 1 gives the name column the free width, so the tag and the value sit
        // at the right end.
        rootLayout.addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        tag = text(context, Color.RED, 12);
        tag.setText("New");
        tag.setVisibility(GONE);
        rootLayout.addView(tag);
        rightText = text(context, Color.GRAY, 14);
        rightText.setPadding(pad / 2, 0, 0, 0);
        rootLayout.addView(rightText);
        // The listener sits on the inner row, which fills this view and takes its taps. The row
        // has no switch, so isChecked is always false. Without a listener, the tap is dropped.
        rootLayout.setOnClickListener(v -> {
            if (click != null) click.click(v, false);
        });
        addView(rootLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private static TextView text(Context context, int color, int sp) {
        TextView t = new TextView(context);
        t.setTextColor(color);
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return t;
    }

    public void setLeftText(String text) {
        leftText.setText(text);
    }

    public void setLeftIcon(Drawable icon) {
        leftIcon.setImageDrawable(icon);
    }

    public void setRightText(String text) {
        rightText.setText(text);
    }

    /** Shows the tag that tells of newer firmware. */
    public void setFirmwareTag(boolean show) {
        tag.setVisibility(show ? VISIBLE : GONE);
    }

    public void setTipsView(String text) {
        tips.setText(text);
        // Null or empty text hides the tip, so it takes no space under the name.
        tips.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    /**
     * Exposes the clickable row. Setting a click listener on it replaces the one that calls
     * OnLSettingItemClick.
     */
    public LinearLayout getmRootLayout() {
        return rootLayout;
    }

    public void setmOnLSettingItemClick(OnLSettingItemClick click) {
        this.click = click;
    }
}
