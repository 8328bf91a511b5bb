package com.pelmenex.device_module.device_firmware_upgrade.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelmenex.device_module.R;
import com.pelmenex.device_module.common.view.dialog.TipDialog;

/** The firmware screens' leave or failure question, with a picture above the title. */
public class UpgradeFailDialogRemind extends TipDialog {

    public UpgradeFailDialogRemind(Context context, boolean cancelable) {
        super(context, cancelable);
    }

    /** Shows the picture above the title (once the dialog is shown). */
    public void setTopImage(int resId) {
        TextView title = findViewById(R.id.tv_remind_title);
        if (title != null) {
            title.setVisibility(View.VISIBLE);
            title.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
        }
    }
}
