/*
 * Shows a centered, full-width dialog that collects one line of text and reports it through
 * OnTextConfirmListener. The field's length is capped at 100 characters unless the caller passes
 * its own maximum. The overridden getters supply the layout, gravity, size and window animation.
 * initView wires both buttons, the length filter and a watcher that reports each trimmed edit, so
 * a caller can validate the text and switch the save button with setCanConfirm. Each time the
 * window gains focus, a delayed message focuses the field and shows the soft keyboard.
 */
package com.pelmenex.device_module.common.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.pelmenex.device_module.R;
import com.pelmenex.lib_common.dialog.AbsCustomDialogV2;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CurstomEditTextDialog extends AbsCustomDialogV2 implements View.OnClickListener {
    private OnTextConfirmListener onConfirmListener;
    private Button mBtnSave, mBtnCancel;
    private String mTextString;
    private EditText mNameEdt;
    private int mMaxLength = 100;
    /**
     * When true, save still reports the text but leaves the dialog open, so the caller must call
     * dismiss itself, for example after checking the text.
     */
    private boolean controlDismissSelf = false;

    public boolean isControlDismissSelf() {
        return controlDismissSelf;
    }

    public void setControlDismissSelf(boolean controlDismissSelf) {
        this.controlDismissSelf = controlDismissSelf;
    }

    public CurstomEditTextDialog(Context context, String textString) {
        super(context);
        mTextString = textString;
    }

    /**
     * The given maxLength replaces the default 100 and becomes the field's length filter in
     * initView.
     */
    public CurstomEditTextDialog(Context context, String textString, int maxLength){
        super(context);
        mTextString = textString;
        mMaxLength = maxLength;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        mBtnSave = (Button) findViewById(R.id.edit_btn_right);
        mNameEdt = (EditText) findViewById(R.id.tvEditView);
        mBtnSave.setOnClickListener(this);
        mBtnCancel = (Button) findViewById(R.id.edit_btn_left);
        mBtnCancel.setOnClickListener(this);
        // LengthFilter cuts any typed or pasted input that would exceed mMaxLength, so with the
        // default 100 a 120-character paste keeps only its first 100 characters.
        InputFilter[] filters = {new InputFilter.LengthFilter(mMaxLength)};
        mNameEdt.setFilters(filters);
        mNameEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including edits the filter shortened; trimming means
                // whitespace-only input arrives as an empty string.
                if (onConfirmListener != null) {
                    onConfirmListener.OnTextChanged(s.toString().trim());
                }
            }
        });
    }

    @Override
    public void initListener() {
        // Attaches the same click listener that initView set, so save clicks still go to onClick.
        mBtnSave.setOnClickListener(this);
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    public Integer getWindowAnimationsResId() {
        return R.style.device_module_BottomDialogAnim;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.common_curstom_edit_dialog;
    }

    public void setOnTextConfirmListener(OnTextConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    public interface OnTextConfirmListener {
        void OnConfirm(String text);
        void OnTextChanged(String text);
    }

    @Override
    public void onClick(View v) {
        // Only the save and cancel ids are handled; clicks from any other view do nothing.
        int i = v.getId();
        if (i == R.id.edit_btn_right) {
            // The trimmed text is kept and passed on, and the dialog closes whether or not a
            // listener is set, unless controlDismissSelf leaves closing to the caller.
            mTextString = mNameEdt.getText().toString().trim();
            if (onConfirmListener != null) {
                onConfirmListener.OnConfirm(mTextString);
            }
            if (!controlDismissSelf) {
                dismiss();
            }
        } else if (i == R.id.edit_btn_left) {
            this.dismiss();
        }
    }

    /**
     * Returns true only if the whole string is one or more characters from the range
     * U+4E00–U+9FA5, ASCII letters or digits, so "ab12" passes while "", "ab 12" and "a-b" fail.
     */
    public boolean stringFilter(String str) {
        Pattern p = Pattern.compile("^[\u4E00-\u9FA5A-Za-z0-9]+$");
        Matcher m = p.matcher(str);
        return m.matches();
    }

    /**
     * Must run after initView, because mBtnSave is null before then; disabling turns the button
     * text grey and blocks clicks.
     */
    public void setCanConfirm(boolean can) {
        if (!can) {
            mBtnSave.setTextColor(Color.GRAY);
            mBtnSave.setEnabled(false);
            mBtnSave.setClickable(false);
        } else {
            mBtnSave.setTextColor(Color.WHITE);
            mBtnSave.setEnabled(true);
            mBtnSave.setClickable(true);
        }
    }

    // Focuses the edit field and opens the soft keyboard
    private Handler uiHander = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            mNameEdt.setFocusable(true);
            mNameEdt.setFocusableInTouchMode(true);
            mNameEdt.requestFocus();
            // A flags value of 0 requests the keyboard without forcing it open.
            InputMethodManager imm = (InputMethodManager) mNameEdt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(mNameEdt,0);
        }
    };

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Every gain of focus queues a new message that runs 500 ms later, so repeated focus
            // changes can request the keyboard more than once.
            uiHander.sendEmptyMessageDelayed(0, 500);
        }
    }
}
