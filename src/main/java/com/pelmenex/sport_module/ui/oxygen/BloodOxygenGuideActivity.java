/*
 * Shows the blood oxygen guide screen with a back button, its own title text and the same title
 * bar color as the blood oxygen page.
 */
package com.pelmenex.sport_module.ui.oxygen;

import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.pelmenex.sport_module.R;
import com.pelmenex.sport_module.base.BaseActivity;

public class BloodOxygenGuideActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_blood_oxygen_guide);
        setLeftBackTo();
        setTitleText(getString(R.string.sport_module_page_blood_oxygen_7));
        setTitleBarBG(ContextCompat.getColor(this,R.color.blood_oxygen_top));
    }
}
