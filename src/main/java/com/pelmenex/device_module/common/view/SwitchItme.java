/*
 * A horizontal row with a title taking the free width and a SwitchCompat at the right end. A
 * change reaches the listener only while the switch is pressed. So setOn and restored states move
 * the switch silently, and a user's tap is reported with the new state.
 */
package com.pelmenex.device_module.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

/** A settings row with a switch; its title is android:text. */
public class SwitchItme extends LinearLayout {
    private final TextView title;
    private final SwitchCompat switchView;
    private OnSwitchChangedListener listener;

    public interface OnSwitchChangedListener {
        void onSwitchChanged(boolean on);
    }

    public SwitchItme(Context context) {
        this(context, null);
    }

    public SwitchItme(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        // 16 dp truncated to pixels; the minimum height of three such units is 48 dp at
        // whole-number densities.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(pad, 0, pad, 0);
        setMinimumHeight(pad * 3);
        title = new TextView(context);
        title.setTextColor(Color.BLACK);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            title.setText(a.getText(0));
            a.recycle();
        }
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        switchView = new SwitchCompat(context);
        switchView.setOnCheckedChangeListener((button, on) -> {
            // isPressed is true only while a touch is on the switch, which tells the user's
            // changes apart from setChecked calls in code. A null listener drops the change.
            if (button.isPressed() && listener != null) listener.onSwitchChanged(on);
        });
        addView(switchView);
    }

    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    public boolean isOn() {
        return switchView.isChecked();
    }

    /** Sets the switch without telling the listener. */
    public void setOn(boolean on) {
        switchView.setChecked(on);
    }

    /** Told when the user turns the switch. */
    public void setOnSwitchChangedListener(OnSwitchChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // A LinearLayout's setEnabled does not reach its children, so the switch is disabled here
        // directly; the title keeps its look.
        switchView.setEnabled(enabled);
    }
}
