/*
 * Builds a two-part vertical layout in code. The first part is a horizontal row of four text
 * views: the title taking the free width, the message, a hidden copy button and an arrow. Under
 * the row lies a one-pixel line. The title comes from android:text in XML. The setters only change
 * the text, colour or visibility of these fixed children, so no view is added or removed after
 * construction.
 */
package com.pelmenex.device_module.common.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A settings row: its title (android:text), a message on the right, an optional copy button and
 * an arrow, over a thin line.
 */
public class ItemView extends LinearLayout {
    private final TextView title;
    private final TextView message;
    private final TextView copy;
    private final TextView arrow;
    private final View line;

    public ItemView(Context context) {
        this(context, null);
    }

    public ItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // dp() truncates to whole pixels: at density 1.5 the 16 dp padding is 24 px and the 52 dp
        // minimum height is 78 px.
        int pad = dp(16);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setMinimumHeight(dp(52));
        row.setPadding(pad, 0, pad, 0);
        title = text(context, Color.BLACK);
        CharSequence label = null;
        if (attrs != null) {
            // Reads only android:text, and the TypedArray is recycled once the value is taken.
            // When the view is made from code, label stays null and the title starts empty.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            label = a.getText(0);
            a.recycle();
        }
        title.setText(label);
        // Width 0 with weight 1 lets the title take all space left over, which pushes the message,
        // copy button and arrow to the right edge.
        row.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        message = text(context, Color.GRAY);
        row.addView(message);
        copy = text(context, Color.BLUE);
        copy.setText("Copy");
        copy.setPadding(dp(8), 0, 0, 0);
        copy.setVisibility(GONE);
        copy.setOnClickListener(v -> {
            ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip's label is the title and its content is the message, both read at click
            // time, so the copy follows later setMessageText calls.
            cm.setPrimaryClip(ClipData.newPlainText(title.getText(), message.getText()));
        });
        row.addView(copy);
        arrow = text(context, Color.GRAY);
        arrow.setText(">");
        arrow.setPadding(dp(8), 0, 0, 0);
        row.addView(arrow);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        line = new View(context);
        line.setBackgroundColor(Color.LTGRAY);
        // The height of 1 is in pixels, not dp, so the line stays one pixel thick at every
        // density.
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
    }

    private TextView text(Context context, int color) {
        TextView t = new TextView(context);
        t.setTextColor(color);
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        return t;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    /** The row's label (its title on the left). */
    public void setLaberText(String text) {
        title.setText(text);
    }

    public void setMessageText(String text) {
        message.setText(text);
    }

    /** The message's text view. */
    public TextView getTitleMessage() {
        return message;
    }

    public void setMsgColor(int color) {
        message.setTextColor(color);
    }

    /**
     * Changes the message's colour, exactly as setMsgColor does; the line's own colour is set by
     * setLineColor.
     */
    public void setLineTextColor(int color) {
        message.setTextColor(color);
    }

    public void setLineTextViewShow(boolean show) {
        // GONE takes the message out of the layout, so its width goes to the title.
        message.setVisibility(show ? VISIBLE : GONE);
    }

    public void setTitleColor(int color) {
        title.setTextColor(color);
    }

    public void setLineColor(int color) {
        line.setBackgroundColor(color);
    }

    public void setRightImagVisible(boolean visible) {
        arrow.setVisibility(visible ? VISIBLE : GONE);
    }

    /** Shows the button that copies the message to the clipboard. */
    public void showCopyView() {
        copy.setVisibility(VISIBLE);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Only this container's state and opacity change; the child views, the copy button
        // included, keep their own enabled state.
        setAlpha(enabled ? 1f : 0.5f);
    }
}
