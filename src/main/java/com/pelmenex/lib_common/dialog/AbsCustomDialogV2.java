package com.pelmenex.lib_common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.pelmenex.lib_common.R;

/**
 * Base of the app's custom dialogs. On create it sets the layout of {@link #getLayoutResID()} (a
 * subclass may replace it with a binding's root in initView), applies cancel flags, gravity, size
 * and window animation, then runs initView, initData and initListener.
 */
public abstract class AbsCustomDialogV2 extends Dialog {

    protected Window mWindow;
    private Boolean cancelable;
    private Boolean canceledOnTouchOutside;

    public AbsCustomDialogV2(Context context) {
        super(context, R.style.common_CustomDialog);
    }

    public AbsCustomDialogV2(Context context, boolean cancel) {
        this(context, cancel, cancel);
    }

    public AbsCustomDialogV2(Context context, boolean isCancelable, boolean isCanceledOnTouchOutside) {
        this(context);
        cancelable = isCancelable;
        canceledOnTouchOutside = isCanceledOnTouchOutside;
    }

    public abstract void initView();

    public abstract void initData();

    public abstract void initListener();

    public abstract int getLayoutResID();

    public boolean getCancelable() {
        return true;
    }

    public boolean getCanceledOnTouchOutside() {
        return true;
    }

    public int getGravity() {
        return Gravity.CENTER;
    }

    public int getWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    public int getHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    /** A window animation style, or null for none. */
    public Integer getWindowAnimationsResId() {
        return null;
    }

    /** Whether back and a touch outside close the dialog. */
    public void setOutCancel(boolean cancel) {
        cancelable = cancel;
        canceledOnTouchOutside = cancel;
        setCancelable(cancel);
        setCanceledOnTouchOutside(cancel);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResID());
        setCancelable(cancelable != null ? cancelable : getCancelable());
        setCanceledOnTouchOutside(canceledOnTouchOutside != null ? canceledOnTouchOutside : getCanceledOnTouchOutside());
        mWindow = getWindow();
        if (mWindow != null) {
            WindowManager.LayoutParams params = mWindow.getAttributes();
            params.gravity = getGravity();
            params.width = getWidth();
            params.height = getHeight();
            mWindow.setAttributes(params);
            Integer animations = getWindowAnimationsResId();
            if (animations != null) {
                mWindow.setWindowAnimations(animations);
            }
        }
        initView();
        initData();
        initListener();
    }
}
