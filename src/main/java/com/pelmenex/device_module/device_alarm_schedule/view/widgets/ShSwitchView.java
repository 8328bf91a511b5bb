/*
 * Draws a pill-shaped track and a round knob from a single on flag; setOn only stores and redraws,
 * while a tap flips the flag through setOn and then reports the new value to the listener.
 */
package com.pelmenex.device_module.device_alarm_schedule.view.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** On/off switch: a tap flips it and tells the listener; a disabled switch ignores taps. */
public class ShSwitchView extends View {

    public interface OnSwitchStateChangeListener {
        void onSwitchStateChange(boolean isOn);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean on;
    private OnSwitchStateChangeListener listener;

    public ShSwitchView(Context context) {
        this(context, null);
    }

    public ShSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            setOn(!on);
            if (listener != null) listener.onSwitchStateChange(on);
        });
    }

    public boolean isOn() {
        return on;
    }

    /**
     * Changes made from code reach no listener; only the click handler reports.
     */
    public void setOn(boolean on) {
        this.on = on;
        invalidate();
    }

    public void setOnSwitchStateChangeListener(OnSwitchStateChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight(), w = getWidth(), r = h / 2f;
        // Light grey whenever disabled, whatever the state; otherwise green when on and grey when
        // off.
        paint.setColor(!isEnabled() ? Color.LTGRAY : on ? Color.rgb(0x43, 0xA0, 0x47) : Color.GRAY);
        canvas.drawRoundRect(0, 0, w, h, r, r, paint);
        paint.setColor(Color.WHITE);
        // With r = h/2 the track ends are full half-circles; for an 80×40 view the knob sits at x
        // 20 off or 60 on, radius 16.
        canvas.drawCircle(on ? w - r : r, r, r * 0.8f, paint);
    }
}
