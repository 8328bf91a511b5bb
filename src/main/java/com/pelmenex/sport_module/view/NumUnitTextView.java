package com.pelmenex.sport_module.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A total of the activity screen: its number, read back as it is shown. */
public class NumUnitTextView extends AppCompatTextView {

    public NumUnitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNumTv(String num) {
        setText(num);
    }

    public String getNumText() {
        return getText().toString();
    }
}
