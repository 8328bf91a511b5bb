package com.pelmenex.sport_module.view.ecg;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The ECG day screen's heart picture above the strip (the layout's iv_ecg_view); nothing drives it. */
public class IVEcgViewAnim extends View {
    public IVEcgViewAnim(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
