package com.pelmenex.device_module.device_alarm_schedule.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.pelmenex.device_module.R;
import com.pelmenex.lib_common.dialog.AbsCustomDialogV2;

/**
 * A bottom picker of the numbers min..max. Positions count from 1: position 1 is min, so the value
 * at a position is min + position - 1. OK reports the chosen position.
 */
public class ShakeNumDialog extends AbsCustomDialogV2 {

    public interface OnConfirmListener {
        void onConfirm(int position);
    }

    private final int min;
    private final int max;
    private int currPosition = 1;
    private NumberPicker picker;
    private OnConfirmListener onConfirmListener;

    public ShakeNumDialog(Context context, int min, int max) {
        super(context);
        this.min = min;
        this.max = max;
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.onConfirmListener = listener;
    }

    public void setCurrPosition(int position) {
        currPosition = Math.max(1, Math.min(position, max - min + 1));
        if (picker != null) {
            picker.setValue(min + currPosition - 1);
        }
    }

    @Override
    public int getLayoutResID() {
        return R.layout.device_module_dialog_shake_num;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void initView() {
        picker = findViewById(R.id.np_shake_num);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(min + currPosition - 1);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        findViewById(R.id.tv_shake_num_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_shake_num_ok).setOnClickListener(v -> {
            currPosition = picker.getValue() - min + 1;
            dismiss();
            if (onConfirmListener != null) {
                onConfirmListener.onConfirm(currPosition);
            }
        });
    }
}
