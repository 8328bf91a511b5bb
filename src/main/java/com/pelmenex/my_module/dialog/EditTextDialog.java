package com.pelmenex.my_module.dialog;

import android.content.Context;

import com.pelmenex.lib_common.dialog.UserEditTextDialog;

/** The wearer screen's text input dialog: lib_common's under the name that screen declares (it shows none yet). */
public class EditTextDialog extends UserEditTextDialog {
    public EditTextDialog(Context context, String title, String contentStr) {
        super(context, title, contentStr);
    }
}
