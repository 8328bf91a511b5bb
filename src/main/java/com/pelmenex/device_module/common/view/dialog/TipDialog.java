package com.pelmenex.device_module.common.view.dialog;

import android.content.Context;
import android.widget.Button;

import com.pelmenex.device_module.R;
import com.pelmenex.lib_common.dialog.DialogRemindStyle;

/**
 * The device screens' tip: lib_common's reminder (title, message, OK / Cancel and its ClickCallBack)
 * with the buttons' words set by the screen. Texts may be set before or after show().
 */
public class TipDialog extends DialogRemindStyle {
    private String okText;
    private String cancelText;

    public TipDialog(Context context, boolean cancelable) {
        super(context, cancelable, cancelable);
    }

    public void setTitleMsg(String title) {
        setTitle(title);
    }

    public void setContentMsg(String message) {
        setMessage(message);
    }

    public void setBt_okText(String text) {
        okText = text;
        applyButtons();
    }

    public void setBt_cancel(String text) {
        cancelText = text;
        applyButtons();
    }

    @Override
    public void initData() {
        super.initData();
        applyButtons();
    }

    private void applyButtons() {
        Button ok = findViewById(R.id.bt_remind_ok);
        Button cancel = findViewById(R.id.bt_remind_cancel);
        if (ok != null && okText != null) ok.setText(okText);
        if (cancel != null && cancelText != null) cancel.setText(cancelText);
    }
}
