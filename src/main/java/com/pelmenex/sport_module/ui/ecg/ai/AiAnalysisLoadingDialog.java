/*
 * Declares a dialog stretched across the screen width and pinned to the top with side and top
 * padding, plus a Builder that collects button labels, visibility flags and ECG data. Callers
 * chain setBuilder and setOnButtonListener and then call show. onStart sets the window's full
 * width and wrapped height, and show then applies gravity and padding after the base dialog is
 * shown.
 */
package com.pelmenex.sport_module.ui.ecg.ai;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.pelmenex.data_link.ecg.EcgViewDataBean;
import com.pelmenex.lib_common.DensityUtil;
import com.pelmenex.sport_module.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AiAnalysisLoadingDialog extends AlertDialog implements View.OnClickListener {
    private Builder builder;
    private List<View> vp_views = new ArrayList<>();
    private OnButtonListener listener;

    public AiAnalysisLoadingDialog(@NonNull Context context) {
        // Uses the shared custom dialog style for its window look.
        super(context, R.style.common_CustomDialog);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sport_module_analysis_load_layout);
        initView();
        initEven();
    }

    @Override
    protected void onStart() {
        // requireNonNull throws at once if the dialog has no window, instead of failing later on a
        // null.
        WindowManager.LayoutParams params = Objects.requireNonNull(getWindow()).getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
        // Pushes the new attributes to the attached window so the full-width size takes effect.
        onWindowAttributesChanged(params);
    }


    /**
     * Returns this so the call can be chained with setOnButtonListener before show.
     */
    public AiAnalysisLoadingDialog setBuilder(Builder builder) {
        this.builder = builder;
        return this;
    }

    public AiAnalysisLoadingDialog setOnButtonListener(OnButtonListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void show() {
        super.show();
        // Attributes are changed after super.show(), once the window is attached, so they override
        // the style's placement.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP; // 上门对齐
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // 10 dp converted to pixels on the left, top and right, with no bottom padding, keeps the
        // dialog off the screen edges.
        getWindow().getDecorView().setPadding(DensityUtil.dip2px(getContext(), 10.0f), DensityUtil.dip2px(getContext(), 10.0f), DensityUtil.dip2px(getContext(), 10.0f), 0);
        getWindow().setAttributes(params);
    }

    private void initEven() {
    }

    private void initView() {
    }


    private int isVisibility(boolean isShow) {
        // GONE also frees the view's space, unlike INVISIBLE.
        return isShow ? View.VISIBLE : View.GONE;
    }

    @Override
    public void onClick(View v) {
    }

    public interface OnButtonListener {
        void onCancelListener(AiAnalysisLoadingDialog dialog);

        void onConfirmListener(AiAnalysisLoadingDialog dialog);
    }

    public static class Builder {

        private String buttonCancel;
        private String buttonConfirm;

        /**
         * Set together with itemData by setEcgViewDataBean.
         */
        private List<Integer> lvList;

        private EcgViewDataBean itemData;

        private boolean isShowImage;
        private boolean isShowButtonCancel;
        private boolean isShowButtonConfirm;


        public Builder() {
            // By default the image and both buttons are shown until a setter turns one off.
            initData();
        }

        private void initData() {
            isShowImage = true;
            isShowButtonCancel = true;
            isShowButtonConfirm = true;
        }

        public Builder setEcgViewDataBean(List<Integer> lvList, EcgViewDataBean itemData) {
            this.itemData = itemData;
            this.lvList = lvList;
            return this;
        }

        public Builder setButtonCancel(String buttonCancel) {
            this.buttonCancel = buttonCancel;
            return this;
        }

        public Builder setButtonConfirm(String buttonConfirm) {
            this.buttonConfirm = buttonConfirm;
            return this;
        }

        public Builder setShowImage(boolean isShowImage) {
            this.isShowImage = isShowImage;
            return this;
        }

        public Builder setShowButtonCancel(boolean isShowButtonCancel) {
            this.isShowButtonCancel = isShowButtonCancel;
            return this;
        }

        public Builder setShowButtonConfirm(boolean isShowButtonConfirm) {
            this.isShowButtonConfirm = isShowButtonConfirm;
            return this;
        }

    }

}
