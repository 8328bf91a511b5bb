/*
 * setUpdateText starts one repeating tick that rewrites the text every 500 ms with 0 to 3 dots
 * after the step; stop() and detaching from the window cancel it.
 */
package com.pelmenex.device_module.device_firmware_upgrade.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** The firmware screen's line naming the step under way, with dots that run until stop(). */
public class UpdateTextView extends AppCompatTextView {
    private CharSequence step = "";
    private int dots;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            setText(step + "...".substring(0, dots));
            // Cycles 0, 1, 2, 3, 0, so the line grows from no dots to three and starts again.
            dots = (dots + 1) % 4;
            postDelayed(this, 500);
        }
    };

    public UpdateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUpdateText(String text) {
        step = text;
        dots = 0;
        // Removing the pending tick first keeps a single chain posting; otherwise each call would
        // add another and the dots would speed up.
        removeCallbacks(tick);
        tick.run();
    }

    public void setUpdateText(int resId) {
        setUpdateText(getContext().getString(resId));
    }

    /** Stops the dots, leaving the step's text. */
    public void stop() {
        removeCallbacks(tick);
        setText(step);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
