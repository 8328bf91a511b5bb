// Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview.OptionsPickerView): up to three linked WheelViews shown over
// the activity's content in a custom layout. The wheels are the layout's WheelViews in order;
// a layout without any gets a row of three added. returnData() reports the selected indexes.
package com.bigkoo.pickerview;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.CustomListener;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final Builder builder;
    private final ViewGroup decorView;
    private final FrameLayout rootView;
    private final View contentView;
    private final List<WheelView> wheels = new ArrayList<>();

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
        Context context = builder.context;
        decorView = (ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        rootView = new FrameLayout(context);
        rootView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rootView.setBackgroundColor(0x60000000);
        rootView.setClickable(true);
        rootView.setOnClickListener(v -> {
            if (builder.cancelable) {
                dismiss();
            }
        });
        contentView = LayoutInflater.from(context).inflate(builder.layoutRes, rootView, false);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = android.view.Gravity.BOTTOM;
        contentView.setLayoutParams(params);
        contentView.setClickable(true);
        if (builder.bgColor != 0) {
            contentView.setBackgroundColor(builder.bgColor);
        }
        rootView.addView(contentView);
        collectWheels(contentView);
        if (wheels.isEmpty() && contentView instanceof ViewGroup) {
            LinearLayout row = new LinearLayout(context);
            for (int i = 0; i < 3; i++) {
                WheelView wheel = new WheelView(context);
                row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
                wheels.add(wheel);
            }
            ((ViewGroup) contentView).addView(row);
        }
        for (WheelView wheel : wheels) {
            wheel.setCyclic(false);
            wheel.setTextColorOut(builder.textColorOut);
            wheel.setTextColorCenter(builder.textColorCenter);
            wheel.setDividerColor(builder.dividerColor);
            wheel.setLineSpacingMultiplier(builder.lineSpacingMultiplier);
            wheel.setTextSize(builder.contentTextSize);
        }
        if (builder.customListener != null) {
            builder.customListener.customLayout(contentView);
        }
    }

    private void collectWheels(View view) {
        if (view instanceof WheelView) {
            wheels.add((WheelView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectWheels(group.getChildAt(i));
            }
        }
    }

    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        List<List<T>> items = new ArrayList<>();
        items.add(options1Items);
        items.add(options2Items);
        items.add(options3Items);
        int[] selected = {builder.option1, builder.option2, builder.option3};
        for (int i = 0; i < wheels.size() && i < 3; i++) {
            WheelView wheel = wheels.get(i);
            if (items.get(i) == null) {
                wheel.setVisibility(View.GONE);
                continue;
            }
            wheel.setVisibility(View.VISIBLE);
            wheel.setAdapter(new ArrayWheelAdapter<>(items.get(i)));
            wheel.setCurrentItem(Math.max(0, Math.min(selected[i], items.get(i).size() - 1)));
        }
    }

    public void show() {
        if (rootView.getParent() == null) {
            decorView.addView(rootView);
        }
    }

    public boolean isShowing() {
        return rootView.getParent() != null;
    }

    public void dismiss() {
        if (rootView.getParent() != null) {
            decorView.removeView(rootView);
        }
    }

    public void returnData() {
        if (builder.listener != null) {
            int[] selected = new int[3];
            for (int i = 0; i < wheels.size() && i < 3; i++) {
                selected[i] = wheels.get(i).getCurrentItem();
            }
            builder.listener.onOptionsSelect(selected[0], selected[1], selected[2], contentView);
        }
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private int layoutRes;
        private CustomListener customListener;
        private int option1, option2, option3;
        private boolean cancelable = true;
        private int textColorOut = 0xFFA8A8A8;
        private int textColorCenter = 0xFF2A2A2A;
        private int dividerColor = 0xFFD5D5D5;
        private int bgColor;
        private float lineSpacingMultiplier = 1.6f;
        private int contentTextSize = 18;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setLayoutRes(int res, CustomListener listener) {
            layoutRes = res;
            customListener = listener;
            return this;
        }

        public Builder setSelectOptions(int option1) {
            this.option1 = option1;
            return this;
        }

        public Builder setSelectOptions(int option1, int option2, int option3) {
            this.option1 = option1;
            this.option2 = option2;
            this.option3 = option3;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setTextColorOut(int color) {
            textColorOut = color;
            return this;
        }

        public Builder setLineSpacingMultiplier(float multiplier) {
            lineSpacingMultiplier = multiplier;
            return this;
        }

        public Builder setDividerColor(int color) {
            dividerColor = color;
            return this;
        }

        public Builder setTextColorCenter(int color) {
            textColorCenter = color;
            return this;
        }

        public Builder setBgColor(int color) {
            bgColor = color;
            return this;
        }

        public Builder setContentTextSize(int size) {
            contentTextSize = size;
            return this;
        }

        /**
         * This stub ignores the flag, unlike Android-PickerView, where it decides whether the
         * wheel labels appear only beside the centre item.
         */
        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        /**
         * This stub ignores the flag, so the picker always sits over the activity's content, while
         * Android-PickerView shows it in a dialog when this is true.
         */
        public Builder isDialog(boolean dialog) {
            return this;
        }

        /**
         * This stub drops the labels, while Android-PickerView draws them as unit text beside the
         * selected items of the three wheels.
         */
        public Builder setLabels(String label1, String label2, String label3) {
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(this);
        }
    }
}
