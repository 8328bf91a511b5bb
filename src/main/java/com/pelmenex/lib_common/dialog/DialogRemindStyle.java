package com.pelmenex.lib_common.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.pelmenex.lib_common.DensityUtil;
import com.pelmenex.lib_common.R;

/**
 * A reminder: an optional title, a message and OK / Cancel (or OK alone). Either button closes the
 * dialog, then tells the ClickCallBack.
 */
public class DialogRemindStyle extends AbsCustomDialogV2 implements View.OnClickListener {

    public interface ClickCallBack {
        void onOk();

        void onCancel();
    }

    private ClickCallBack clickCallBack;
    private boolean onlyOneBT;
    private CharSequence title;
    private CharSequence message;
    private TextView titleView;
    private TextView messageView;
    private Button okButton;
    private Button cancelButton;

    public DialogRemindStyle(Context context) {
        super(context);
    }

    public DialogRemindStyle(Context context, boolean isCancelable, boolean isCanceledOnTouchOutside) {
        super(context, isCancelable, isCanceledOnTouchOutside);
    }

    public void setClickCallBack(ClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    public void setOnlyOneBT(boolean onlyOneBT) {
        this.onlyOneBT = onlyOneBT;
        applyTexts();
    }

    public void setTitle(CharSequence title) {
        this.title = title;
        applyTexts();
    }

    public void setMessage(CharSequence message) {
        this.message = message;
        applyTexts();
    }

    private void applyTexts() {
        if (titleView == null) {
            return;
        }
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        messageView.setText(message);
        cancelButton.setVisibility(onlyOneBT ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.lib_common_dialog_remind;
    }

    @Override
    public void initView() {
        titleView = findViewById(R.id.tv_remind_title);
        messageView = findViewById(R.id.tv_remind_message);
        okButton = findViewById(R.id.bt_remind_ok);
        cancelButton = findViewById(R.id.bt_remind_cancel);
        if (getWindow() != null) {
            int margin = DensityUtil.dip2px(getContext(), 32f);
            getWindow().getDecorView().setPadding(margin, 0, margin, 0);
        }
    }

    @Override
    public void initData() {
        applyTexts();
    }

    @Override
    public void initListener() {
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void onClick(View view) {
        dismiss();
        if (clickCallBack == null) {
            return;
        }
        if (view.getId() == R.id.bt_remind_ok) {
            clickCallBack.onOk();
        } else {
            clickCallBack.onCancel();
        }
    }
}
