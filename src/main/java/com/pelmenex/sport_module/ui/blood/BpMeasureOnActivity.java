/*
 * Runs one blood pressure measurement on screen. onCreate reads the model extra and finds the
 * views. It then creates BpMeasurePresenter, whose constructor calls setPresenter back, so the
 * presenter field is set before start(false) runs. The presenter reports through four callbacks:
 * progress updates the bar, success opens the result screen, and timeout or failure show a
 * message. Each of the last three finishes this screen. onDestroy lets the presenter stop a
 * measurement still in progress.
 */
package com.pelmenex.sport_module.ui.blood;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelmenex.data_link.blood.BpMeasureEvent;
import com.pelmenex.lib_common.toast.ToastUtils;
import com.pelmenex.sport_module.R;
import com.pelmenex.sport_module.base.BaseActivity;
import com.pelmenex.sport_module.ui.blood.mvp.BpMeasureContract;
import com.pelmenex.sport_module.ui.blood.mvp.BpMeasurePresenter;

/**
 * The blood pressure measuring screen the guide's countdown opens (extra "model": the watch model).
 * It measures through BpMeasurePresenter, shows the watch's progress and, with the reading, opens
 * the result screen; an error or the timeout closes it with a message.
 */
public class BpMeasureOnActivity extends BaseActivity implements BpMeasureContract.BpDataView {
    private BpMeasureContract.BpPresenter presenter;
    private ProgressBar progressBar;
    private TextView percent;
    private String model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.sport_module_activity_bp_measure_on);
        setLeftBackTo();
        setTitleBarBG(ContextCompat.getColor(this, R.color.windowBackGround));
        setTitleTextID(R.string.sport_module_activity_bp_2);
        model = getIntent().getStringExtra("model");
        progressBar = findViewById(R.id.bp_measure_progress);
        percent = findViewById(R.id.bp_measure_percent);
        // Must run before start, since start is called on the field this constructor sets.
        new BpMeasurePresenter(this);
        presenter.start(false);
    }

    @Override
    public void setPresenter(BpMeasureContract.BpPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showData(BpMeasureEvent event) {
        // A progress of 45 shows the bar at 45 and "45%".
        progressBar.setProgress(event.progress);
        percent.setText(event.progress + "%");
    }

    @Override
    public void showBpMeasureSuccess(BpMeasureEvent event) {
        Intent intent = new Intent(this, BpMeasureResultActivity.class);
        // The extras use the result screen's own key constants, and the watch model is passed on
        // to it.
        intent.putExtra(BpMeasureResultActivity.sbp, event.sbp);
        intent.putExtra(BpMeasureResultActivity.dbp, event.dbp);
        intent.putExtra(BpMeasureResultActivity.bp_heart, event.heart);
        intent.putExtra(BpMeasureResultActivity.bp_so2, event.so2);
        intent.putExtra("model", model);
        startActivity(intent);
        // Finishing here keeps back navigation from returning to the measuring screen.
        finish();
    }

    @Override
    public void timeout() {
        ToastUtils.showShortToast(R.string.sport_module_bp_timeout);
        finish();
    }

    @Override
    public void finishBpActivity(int errorCode) {
        // The error code is formatted into the failure message.
        ToastUtils.showShortToast(getString(R.string.sport_module_bp_failed, errorCode));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }
}
