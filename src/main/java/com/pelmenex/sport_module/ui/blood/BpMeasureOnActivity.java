package com.pelmenex.sport_module.ui.blood;

import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.pelmenex.sport_module.R;
import com.pelmenex.sport_module.base.BaseActivity;

/**
 * The blood pressure measuring screen the guide's countdown opens (extra "model": the watch model).
 * The tree holds only its name: it opens with its title.
 */
public class BpMeasureOnActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLeftBackTo();
        setTitleBarBG(ContextCompat.getColor(this, R.color.windowBackGround));
        setTitleTextID(R.string.sport_module_activity_bp_2);
    }
}
