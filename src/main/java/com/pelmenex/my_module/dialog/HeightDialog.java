/*
 * Builds an AlertDialog around a NumberPicker bounded to 50–250 and reports the picked whole
 * centimetre, as a float, to the listener only when OK is pressed; cancelling reports nothing. The
 * listener is read at click time, so it may be set after construction.
 */
package com.pelmenex.my_module.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.NumberPicker;

import com.pelmenex.my_module.R;

/** Picks a height in centimetres (50 to 250), starting from the given one. */
public class HeightDialog extends AlertDialog {
    private final NumberPicker picker;
    private OnHeightConfirmListener listener;

    public HeightDialog(Context context, float height, boolean cancelable) {
        super(context);
        setCancelable(cancelable);
        setTitle(R.string.wear_user_height);
        picker = new NumberPicker(context);
        picker.setMinValue(50);
        picker.setMaxValue(250);
        // Bounds are set first so the rounded start value, e.g. 172.6 to 173, is applied against
        // them.
        picker.setValue(Math.round(height));
        setView(picker);
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(android.R.string.ok), (dialog, which) -> {
            if (listener != null) {
                listener.OnHeightConfirm(picker.getValue());
            }
        });
    }

    public void setOnHeightConfirmListener(OnHeightConfirmListener listener) {
        this.listener = listener;
    }

    public interface OnHeightConfirmListener {
        void OnHeightConfirm(float height);
    }
}
