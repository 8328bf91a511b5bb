package com.pelmenex.lib_common.dialog;

import android.content.Context;

/** A reminder with a title and a message, and whether back / an outside touch closes it. */
public class SimpleDialog extends DialogRemindStyle {

    public SimpleDialog(Context context, boolean isCancelable, boolean isCanceledOnTouchOutside) {
        super(context, isCancelable, isCanceledOnTouchOutside);
    }

    public void setTitleMsg(String title) {
        setTitle(title);
    }

    /** Leaves only the OK button. */
    public void GoneCancelBtn() {
        setOnlyOneBT(true);
    }

    public void setTextView(String message) {
        setMessage(message);
    }
}
