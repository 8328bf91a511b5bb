/*
 * Wraps a NumberPicker bounded to min..max in an alert dialog; the caller sets a starting position
 * and a listener before show(), and confirming hands the picked value back as a 1-based position.
 */
package com.pelmenex.device_module.device_alarm_schedule.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.NumberPicker;

import com.pelmenex.device_module.R;

/**
 * Picks a number from min to max. Positions count from 1: position 1 is min, so a caller that
 * offsets its values by (min - 1) reads them back unchanged.
 */
public class ShakeNumDialog {

    public interface OnConfirmListener {
        void onConfirm(int position);
    }

    private final Context context;
    private final int min;
    private final NumberPicker picker;
    private OnConfirmListener onConfirmListener;

    public ShakeNumDialog(Context context, int min, int max) {
        this.context = context;
        this.min = min;
        picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
    }

    /**
     * Position p selects value min + p - 1: with min 5, position 3 shows 7.
     */
    public void setCurrPosition(int position) {
        picker.setValue(min + position - 1);
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.onConfirmListener = listener;
    }

    public void show() {
        new AlertDialog.Builder(context)
                .setView(picker)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(R.string.common_cormfir, (d, w) -> {
                    // Inverts setCurrPosition: value 7 with min 5 gives 7 - 5 + 1 = 3; cancel
                    // reports nothing.
                    if (onConfirmListener != null) onConfirmListener.onConfirm(picker.getValue() - min + 1);
                })
                .show();
    }
}
