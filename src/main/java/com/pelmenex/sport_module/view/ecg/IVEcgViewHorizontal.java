package com.pelmenex.sport_module.view.ecg;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The landscape ECG screen's picture beside the strip (the layout's iv_ecg_view); nothing drives it. */
public class IVEcgViewHorizontal extends View {
    public IVEcgViewHorizontal(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
