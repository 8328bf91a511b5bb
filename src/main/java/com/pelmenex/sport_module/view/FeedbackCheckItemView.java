/*
 * Builds a horizontal row in code: a title that takes the spare width, a value text and a check
 * box. A tap on the row always sets the box checked and then tells the OnCheckChange listener.
 * setChecked from code changes the box with no callback, and no tap ever unchecks it, so clearing
 * the other rows of a choice is left to the caller.
 */
package com.pelmenex.sport_module.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One choice row of the step feedback screen: a title, a value (the step difference) and a check
 * mark. A tap checks the row and reports it; checking from code reports nothing.
 */
public class FeedbackCheckItemView extends LinearLayout {

    public interface OnCheckChange {
        void onCheckChange(boolean isChecked);
    }

    private final TextView leftTitle;
    private final TextView contentTv1;
    private final CheckBox checkBox;
    private OnCheckChange onCheckChange;

    public FeedbackCheckItemView(Context context) {
        this(context, null);
    }

    public FeedbackCheckItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        leftTitle = new TextView(context);
        contentTv1 = new TextView(context);
        checkBox = new CheckBox(context);
        // The box ignores its own taps, so the row's click listener is the one path that checks it
        // and reports.
        checkBox.setClickable(false);
        // Width 0 with weight 1 lets the title fill whatever the value and box leave, which pushes
        // them to the right end.
        addView(leftTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(contentTv1);
        addView(checkBox);
        setOnClickListener(v -> {
            setChecked(true);
            if (onCheckChange != null) {
                onCheckChange.onCheckChange(true);
            }
        });
    }

    public void setLeftTitle(String title) {
        leftTitle.setText(title);
    }

    public void setContentTv1(String content) {
        contentTv1.setText(content);
    }

    public void setCheckChange(OnCheckChange onCheckChange) {
        this.onCheckChange = onCheckChange;
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }

    public void setChecked(boolean checked) {
        checkBox.setChecked(checked);
    }
}
