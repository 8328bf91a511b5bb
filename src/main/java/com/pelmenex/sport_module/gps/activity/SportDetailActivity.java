/*
 * Shows the totals of one sport and opens GpsTargetActivity with the same sport_type to record a
 * new workout. The views are filled in onResume rather than onCreate, so returning from a finished
 * recording shows updated numbers.
 */
package com.pelmenex.sport_module.gps.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmenex.sport_module.R;
import com.pelmenex.sport_module.base.BaseActivity;
import com.pelmenex.sport_module.pojo.data.HistoryRideTraningItem;
import com.pelmenex.sport_module.pojo.data.StatisticsSportImpl;

/**
 * The workouts of one sport (sport_type 0 run, 1 ride, 2 walk): how many, how far, how long, and
 * a button that records a new one.
 */
public class SportDetailActivity extends BaseActivity {
    private int sportType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.sport_module_sport_detail);
        // 0 when the extra is missing; passed unchanged to GpsTargetActivity.
        sportType = getIntent().getIntExtra("sport_type", 0);
        setLeftBackTo();
        findViewById(R.id.sportDetailStartBtn).setOnClickListener(v ->
                startActivity(new Intent(this, GpsTargetActivity.class).putExtra("sport_type", sportType)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        HistoryRideTraningItem item = null;
        // There is no break, so if several items share the sport type, the last one is used.
        for (HistoryRideTraningItem one : new StatisticsSportImpl().getHistoryItems(true)) {
            if (one.sport_type == sportType) {
                item = one;
            }
        }
        // With no matching item, the title and views keep their layout defaults.
        if (item == null) {
            return;
        }
        setTitleTextID(item.getTitleMsgResources());
        ((ImageView) findViewById(R.id.sportDetailImg)).setImageResource(item.getImgResources());
        ((TextView) findViewById(R.id.sportDetailCountTxt)).setText(getString(R.string.sport_module_gps_times) + ": " + item.getCount());
        ((TextView) findViewById(R.id.sportDetailDistanceTxt)).setText(item.getDistance() + " " + getString(item.getUnitResources()));
        ((TextView) findViewById(R.id.sportDetailTimeTxt)).setText(item.getTime() + " " + getString(R.string.sport_module_minutes));
    }
}
