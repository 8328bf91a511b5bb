package com.pelmenex.device_module.device_setting.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelmenex.device_module.R;
import com.pelmenex.lib_common.dialog.AbsCustomDialogV2;
import com.pelmenex.lib_common.dialog.DialogRemindStyle;

/**
 * A prompt of the device screens: title, message, an OK and a cancel button. The buttons only
 * report to the ClickCallBack, which closes the dialog when it is done; without one they close it.
 * Set the texts after show().
 */
public class TipDialogRemind extends AbsCustomDialogV2 implements View.OnClickListener {
    private TextView tvTitle;
    private TextView tvContent;
    private TextView btOk;
    private TextView btCancel;
    private boolean onlyOneBT;
    private DialogRemindStyle.ClickCallBack clickCallBack;

    public TipDialogRemind(Context context, boolean cancel) {
        super(context, cancel);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.device_module_dialog_tip_remind;
    }

    @Override
    public void initView() {
        tvTitle = findViewById(R.id.tv_tip_remind_title);
        tvContent = findViewById(R.id.tv_tip_remind_content);
        btOk = findViewById(R.id.bt_tip_remind_ok);
        btCancel = findViewById(R.id.bt_tip_remind_cancel);
        btOk.setOnClickListener(this);
        btCancel.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }

    @Override
    public void show() {
        super.show();
        btCancel.setVisibility(onlyOneBT ? View.GONE : View.VISIBLE);
    }

    public void setClickCallBack(DialogRemindStyle.ClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    public void setTitleMsg(String title) {
        tvTitle.setText(title);
        tvTitle.setVisibility(title == null || title.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public void setContentMsg(String content) {
        tvContent.setText(content);
    }

    public void setBt_okText(String text) {
        btOk.setText(text);
    }

    public void setBt_cancel(String text) {
        btCancel.setText(text);
    }

    public void setOnlyOneBT(boolean onlyOneBT) {
        this.onlyOneBT = onlyOneBT;
        if (btCancel != null) {
            btCancel.setVisibility(onlyOneBT ? View.GONE : View.VISIBLE);
        }
    }

    /** Back and taps outside no longer close it: one of its buttons must be used. */
    public void setNoCancelable() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {
        if (clickCallBack == null) {
            dismiss();
        } else if (v.getId() == R.id.bt_tip_remind_ok) {
            clickCallBack.onOk();
        } else {
            clickCallBack.onCancel();
        }
    }
}
