package com.pelmenex.sport_module.ui.fatigue;

import android.os.Bundle;

import com.pelmenex.lib_common.views.TitleBar;
import com.pelmenex.sport_module.R;
import com.pelmenex.sport_module.ui.stress.StressActivity;

/**
 * The fatigue card's screen: the watch keeps one fatigue (stress) value per HRV record, so this is
 * the stress day view under the fatigue title.
 */
public class FatigueActivity extends StressActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TitleBar) findViewById(R.id.top_title_bar)).setTitle(R.string.sport_module_fatigue_activity);
    }
}
