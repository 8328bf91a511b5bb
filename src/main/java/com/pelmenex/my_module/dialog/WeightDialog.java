/*
 * Wraps a NumberPicker limited to 10–250 in an AlertDialog. Pressing OK hands the picked whole
 * kilogram to the listener as a float, while cancelling or a null listener delivers nothing. The
 * listener is looked up when OK is clicked, so setting it later still works.
 */
package com.pelmenex.my_module.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.NumberPicker;

import com.pelmenex.my_module.R;

/** Picks a weight in kilograms (10 to 250), starting from the given one. */
public class WeightDialog extends AlertDialog {
    private final NumberPicker picker;
    private OnWeightConfirmListener listener;

    public WeightDialog(Context context, float weight, boolean cancelable) {
        super(context);
        setCancelable(cancelable);
        setTitle(R.string.wear_user_weight);
        picker = new NumberPicker(context);
        picker.setMinValue(10);
        picker.setMaxValue(250);
        // Rounds to the nearest whole number, e.g. 68.4 to 68, after the bounds are in place.
        picker.setValue(Math.round(weight));
        setView(picker);
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(android.R.string.ok), (dialog, which) -> {
            if (listener != null) {
                listener.OnWeightConfirm(picker.getValue());
            }
        });
    }

    public void setOnWeightConfirmListener(OnWeightConfirmListener listener) {
        this.listener = listener;
    }

    public interface OnWeightConfirmListener {
        void OnWeightConfirm(float weight);
    }
}
