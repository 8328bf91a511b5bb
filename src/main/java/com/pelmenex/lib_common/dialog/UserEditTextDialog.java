/*
 * Bottom-anchored dialog that edits one line of text. It shows a title and an edit field prefilled
 * with the given content, caps input at mMaxLength (20 unless changed), and passes the trimmed
 * text to an OnTextConfirmListener when save is pressed. initView finds the views and applies the
 * text, title and length filter. showMyDialog shows the dialog and can then replace the prefilled
 * text.
 */
package com.pelmenex.lib_common.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmenex.lib_common.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UserEditTextDialog extends AbsCustomDialogV2 implements View.OnClickListener {

    private EditText mNameEdt;
    private String mTextString;
    private Button mBtnSave;
    private TextView titleTextView;
    private String titleStr;
    private int mMaxLength = 20;
    private OnTextConfirmListener onConfirmListener;

    public UserEditTextDialog(Context context, String title, String contentStr) {
        super(context);
        mTextString = contentStr;
        titleStr = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Works on mNameEdt directly, so initView must have assigned it first; the same holds for
     * setmMaxLength.
     */
    public void setEditInputType(int inputType) {
        mNameEdt.setInputType(inputType);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        mBtnSave = findViewById(R.id.btn_save);
        mNameEdt = findViewById(R.id.name_edt);
        titleTextView = findViewById(R.id.editTitle);
        mBtnSave.setOnClickListener(this);
        mNameEdt.setText(mTextString);
        titleTextView.setText(titleStr);
        mNameEdt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mMaxLength)});
    }

    /**
     * Stores the new limit and rebuilds the filter array with a single LengthFilter of that size,
     * replacing the one set in initView.
     */
    public void setmMaxLength(int length) {
        this.mMaxLength = length;
        mNameEdt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mMaxLength)});
    }

    @Override
    public void initListener() {
        mBtnSave.setOnClickListener(this);

    }

    /**
     * Together with MATCH_PARENT width, WRAP_CONTENT height and bottom-centered gravity, this
     * style makes the dialog span the screen width at the bottom edge.
     */
    @Override
    public Integer getWindowAnimationsResId() {
        return R.style.BottomDialogAnim;
    }

    @Override
    public int getHeight() {
        return LinearLayout.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    }

    @Override
    public int getWidth() {
        return LinearLayout.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.lib_nickname_dialog;
    }

    public void setOnTextConfirmListener(OnTextConfirmListener onTextConfirmListener) {
        this.onConfirmListener = onTextConfirmListener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_save) {
            // Surrounding spaces are dropped, so "  Tom " becomes "Tom", and the result is also
            // kept in mTextString. The listener is called before dismiss.
            mTextString = mNameEdt.getText().toString().trim();
            if (onConfirmListener != null) {
                onConfirmListener.OnConfirm(mTextString);
            }
            dismiss();
        }
    }

    /**
     * Returns true only when the whole string is one or more characters from the pattern's Unicode
     * range, ASCII letters or digits. An empty string fails because of the plus.
     */
    public boolean stringFilter(String str) {
        // 只允许字母、数字和汉字
        String regEx = "^[\u4E00-\u9FA5A-Za-z0-9]+$";
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * On any message, makes the edit field focusable, focuses it and asks the input method to show
     * the soft keyboard for it.
     */
    private Handler uiHander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mNameEdt.setFocusable(true);
            mNameEdt.setFocusableInTouchMode(true);
            mNameEdt.requestFocus();
            InputMethodManager imm = (InputMethodManager) mNameEdt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(mNameEdt, 0);
        }
    };

    /**
     * Calls show before touching mNameEdt. A non-null text then replaces the field content, and
     * the cursor moves to its end; for "abc" that is position 3.
     */
    public void showMyDialog(String text) {
        show();
        if (text != null) {
            mNameEdt.setText(text);
            mNameEdt.setSelection(mNameEdt.getText().length());
        }
    }

    public interface OnTextConfirmListener {
        void OnConfirm(String text);
    }

}
