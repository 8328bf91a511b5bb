/*
 * Shows a dialog pinned to the top of the screen with a text message, a top image, an OK button
 * and an optional cancel button. initView sizes and pads the window, finds the views and wires
 * both buttons to onClick. onClick dismisses the dialog and then reports the choice through an
 * optional ClickCallBack. The isOnlyOneBT flag is read both in initView and on every show, so it
 * can change between displays.
 */
package com.pelmenex.lib_common.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmenex.lib_common.DensityUtil;
import com.pelmenex.lib_common.R;

/**
 * 特殊样式的dialog
 */
public class DialogSpecialStyle extends AbsCustomDialogV2 implements View.OnClickListener {

    private TextView textView;
    protected Button bt_ok;
    protected Button bt_cancel;
    private ImageView iv_top;
    private boolean isOnlyOneBT;
    private View center_Layout;

    public View getCenter_Layout() {
        return center_Layout;
    }

    public DialogSpecialStyle(Context context) {
        super(context);
    }

    public DialogSpecialStyle(Context context, boolean cancel) {
        super(context, cancel);
    }

    public DialogSpecialStyle(Context context, boolean isCancelable, boolean isCanceledOnTouchOutside) {
        super(context, isCancelable,isCanceledOnTouchOutside);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.lib_common_dialog_special;
    }

    public void setOnlyOneBT(boolean onlyOneBT) {
        isOnlyOneBT = onlyOneBT;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {

        try {
            // Width and height come from getWidth and getHeight, and gravity is forced to TOP. The
            // decor view gets 50dp side padding and 40dp top padding, converted to pixels. A
            // failure here is only logged, and the view lookup below still runs.
            WindowManager.LayoutParams  wl = mWindow.getAttributes();
            wl.width = getWidth();
            wl.height = getHeight();
            wl.gravity = Gravity.TOP;
            onWindowAttributesChanged(wl);
            getWindow().getDecorView().setPadding(DensityUtil.dip2px(getContext(), 50f), DensityUtil.dip2px(getContext(), 40f), DensityUtil.dip2px(getContext(), 50f), 0);

        } catch (Exception e) {
            e.printStackTrace();
        }

        textView = findViewById(R.id.ll_main);
        bt_ok = findViewById(R.id.bt_ok);
        iv_top = findViewById(R.id.iv_top);
        bt_cancel = findViewById(R.id.bt_cancel);
        if (isOnlyOneBT) {
            bt_cancel.setVisibility(View.GONE);
        }
        bt_ok.setOnClickListener(this);
        bt_cancel.setOnClickListener(this);
    }

    @Override
    public  void initListener() {
    }

    /**
     * setText, setTopImage, setBt_okText and setBt_cancel all touch views assigned in initView, so
     * initView must have run first.
     */
    public void setText(String text) {
        textView.setText(text);
    }

    public void setTopImage(int image) {
        iv_top.setBackgroundResource(image);
    }

    public void setBt_okText(String text) {
        bt_ok.setText(text);
    }

    public void setBt_cancel(String text) {
        bt_cancel.setText(text);
    }

    @Override
    public void show() {
        super.show();
        // Re-applied after super.show so that a setOnlyOneBT call made after the first display
        // takes effect on the next one.
        if (isOnlyOneBT) {
            bt_cancel.setVisibility(View.GONE);
        } else {
            bt_cancel.setVisibility(View.VISIBLE);
        }
    }

    public interface ClickCallBack {
        void onOk();
        void onCancel();
    }

    ClickCallBack clickCallBack;

    public void setClickCallBack(ClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.bt_ok) {
            // The dialog is dismissed before the callback runs. With no callback set, the click
            // just closes it.
            super.dismiss();
            if(null != clickCallBack) {
                clickCallBack.onOk();
            }
        } else if (view.getId() == R.id.bt_cancel) {
            super.dismiss();
            if(null != clickCallBack) {
                clickCallBack.onCancel();
            }
        }
    }
}
