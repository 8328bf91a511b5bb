package com.pelmenex.sport_module.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The tip line at the top of the data tab: level 1 is a progress tip (blue), level 2 a failure
 * (red), any other level a success (green).
 */
public class ErrorTipTextView2 extends AppCompatTextView {

    public ErrorTipTextView2(Context context) {
        super(context);
    }

    public ErrorTipTextView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ErrorTipTextView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showErrorTips(int level, String content) {
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(level == 1 ? 0xFF447CEE : level == 2 ? 0xFFE53935 : 0xFF43A047);
        setText(content);
    }
}
