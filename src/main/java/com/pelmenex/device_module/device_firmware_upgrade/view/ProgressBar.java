/*
 * setProgress clamps the value to 0-100 and invalidates, and onDraw paints the full-width track
 * first, then the bar over it, scaled to that value.
 */
package com.pelmenex.device_module.device_firmware_upgrade.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** Upgrade progress, 0 to 100, drawn as a filled bar over a grey track. */
public class ProgressBar extends View {

    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bar = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;

    public ProgressBar(Context context) {
        this(context, null);
    }

    public ProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        track.setColor(Color.LTGRAY);
        bar.setColor(Color.rgb(0x1E, 0x88, 0xE5));
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // E.g. 130 is stored as 100 and -5 as 0, so onDraw never draws past the view's width.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A radius of half the height rounds both ends fully; at 40% on a 300 px wide view the bar
        // ends at 120 px.
        float r = getHeight() / 2f;
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), r, r, track);
        canvas.drawRoundRect(0, 0, getWidth() * progress / 100f, getHeight(), r, r, bar);
    }
}
