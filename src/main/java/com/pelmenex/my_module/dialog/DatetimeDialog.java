/*
 * Splits the incoming "yyyy-MM-dd" into parts for the platform picker and formats the pick back.
 * The month is shifted by one each way, since DatePickerDialog months start at 0.
 */
package com.pelmenex.my_module.dialog;

import android.app.DatePickerDialog;
import android.content.Context;

import java.util.Locale;

/** Picks a date, starting from the given "yyyy-MM-dd"; the pick goes to the listener in the same form. */
public class DatetimeDialog extends DatePickerDialog {
    private OnConfirmListener listener;

    public DatetimeDialog(Context context, String date) {
        super(context, null, year(date, 0), year(date, 1) - 1, year(date, 2));
        setOnDateSetListener((view, year, month, day) -> {
            if (listener != null) {
                listener.OnConfirm(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day));
            }
        });
    }

    private static int year(String date, int part) {
        // Part 0 is the year, 1 the month and 2 the day; a string with fewer than three parts, or
        // a part that is not a number, throws.
        return Integer.parseInt(date.split("-")[part]);
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    public interface OnConfirmListener {
        void OnConfirm(String date);
    }
}
