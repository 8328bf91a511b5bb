package com.pelmenex.lib_common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelmenex.lib_common.R;

/** A spinner with an optional message, shown while a screen waits for data. */
public class LoadingDialog extends Dialog {

    private TextView messageView;
    private String message;

    public LoadingDialog(Context context) {
        super(context, R.style.common_CustomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_common_loading_dialog);
        messageView = findViewById(R.id.tv_loading_message);
        applyMessage();
    }

    public void setMessage(String message) {
        this.message = message;
        applyMessage();
    }

    private void applyMessage() {
        if (messageView == null) {
            return;
        }
        messageView.setText(message);
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }
}
