/*
 * Shows a labelled row with either an editable text field or a tappable text line, chosen by a
 * mode attribute when the row is inflated from XML. The two-argument constructor inflates the
 * layout and reads the label, tip and message strings from the Menubar styleable. It also wires
 * taps on the text line to onClick, which forwards them to whatever listener setRightClickListener
 * stored. getValue and setValue work on the edit field, and setRightText changes the text line.
 */
package com.pelmenex.my_module.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmenex.my_module.R;

/**
 * 标签底栏 可以输入 点击带做出处理
 */
public class LabelEditBar extends RelativeLayout implements View.OnClickListener {


    private TextView mTitleTv;
    private EditText mInfoEdt;
    private TextView mHintTv;

    /**
     * Stays null until setRightClickListener is called, and taps on the text line are ignored
     * while it is null.
     */
    private View.OnClickListener mClickHandler;
    private Context mContext;

    public LabelEditBar(Context context) {
        super(context);
        this.mContext=context;
    }

    public LabelEditBar(Context context, AttributeSet attrs) {

        super(context, attrs);
        this.mContext=context;
        LayoutInflater.from(context).inflate(R.layout.my_module_widget_label_edit_bar, this);
        mTitleTv = (TextView) findViewById(R.id.titleTv);
        mInfoEdt = (EditText) findViewById(R.id.infoEdt);
        mHintTv = (TextView) findViewById(R.id.infoTv);
        mInfoTip = (TextView) findViewById(R.id.infoTip);
        // All attribute reads must happen before typedArray.recycle() below, because the array may
        // not be used after it is recycled.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Menubar);
        String labelText = typedArray.getString(R.styleable.Menubar_wear_labelText);
        String lTip = typedArray.getString(R.styleable.Menubar_wear_ltipText);
        String messageText = typedArray.getString(R.styleable.Menubar_wear_messageText);
        mInfoTip.setText(lTip);
        mTitleTv.setText(labelText);
        mInfoEdt.setHint(messageText);
        // The message text serves both as the edit field's hint and as the text line's content, so
        // it shows whichever mode is active.
        mHintTv.setText(messageText);
        mHintTv.setOnClickListener(this);
        //设置模式  编辑模式 编辑模式下  隐藏框体
        int mode = typedArray.getInt(R.styleable.Menubar_mode, 0);
        // 输入框模式
        if (mode == 1) {
            // Mode 1 shows only the edit field. Any other value, including the default 0 when the
            // attribute is absent, takes the else branch and shows the text line.
            mInfoEdt.setVisibility(VISIBLE);
            mHintTv.setVisibility(GONE);
        } else {
            mHintTv.setVisibility(VISIBLE);
            mHintTv.setSelected(true);
            mInfoEdt.setVisibility(GONE);
        }
        typedArray.recycle();

    }

    /**
     * Assigned only in the two-argument constructor, alongside the other views.
     */
    private TextView mInfoTip;

    /**
     * 获取输入信息
     *
     * @return
     */
    public String getValue() {
        // Surrounding whitespace is dropped, so "  abc " is returned as "abc" and a field holding
        // only spaces returns an empty string.
        return mInfoEdt.getText().toString().trim();
    }

    @Override
    public void onClick(View v) {
        // The view passed on is the tapped text line, not this bar.
        if (mClickHandler != null) {
            mClickHandler.onClick(v);
        }
    }

    /**
     * 点击事件的处理
     *
     * @param clickHandler
     */
    public void setRightClickListener(View.OnClickListener clickHandler) {
        this.mClickHandler = clickHandler;
    }

    /***
     *  配置右侧文字 便于解耦
     * @param right
     */
    public void setRightText(String right) {
        mHintTv.setText(right);
    }

    /**
     * 为输入框赋值
     *
     * @param value
     */
    public void setValue(String value) {
        mInfoEdt.setText(value);
    }

    /**
     * 模拟edittext的处理
     */
    public void setHintTvStatus(boolean isEnable) {
        if (isEnable) {
            mHintTv.setTextColor(mContext.getResources().getColor(R.color.my_module_talk_hint_color));
        } else {
            mHintTv.setTextColor(mContext.getResources().getColor(R.color.my_module_talk_hint_color));
        }
    }
}
