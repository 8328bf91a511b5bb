package com.pelmenex.sport_module.view.ecg;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;

/** A dialog holding one text field, started with the given text (an ECG record row's note). */
public class EditTextDialog extends Dialog {
    public EditTextDialog(Context context, String text) {
        super(context);
        EditText edit = new EditText(context);
        edit.setText(text);
        setContentView(edit);
    }
}
