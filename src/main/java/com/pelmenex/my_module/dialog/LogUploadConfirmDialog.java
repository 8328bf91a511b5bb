package com.pelmenex.my_module.dialog;

import android.content.Context;

import com.pelmenex.lib_common.dialog.DialogRemindStyle;
import com.pelmenex.my_module.R;

/** Asks before the database and logs are copied to the phone's storage for support. */
public class LogUploadConfirmDialog extends DialogRemindStyle {
    public LogUploadConfirmDialog(Context context) {
        super(context);
        setMessage(context.getString(R.string.my_module_copy_log_confirm));
    }
}
