package com.pelmenex.sport_module.ui.blood.mvp;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;
import com.pelmenex.data_link.blood.BpMeasureEvent;
import com.pelmenex.data_link.blood.ModuleBpMeasureService;
import com.pelmenex.data_link.sport_data.Bp_data_sport;
import com.pelmenex.data_link.user_pre.UserConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Presenter of the blood pressure measuring screens: the measuring itself is the device module's
 * (ModuleBpMeasureService). start() asks the watch for its samples and follows its BpMeasureEvents
 * until a reading (kept as the day's blood pressure), an error or the timeout.
 */
public class BpMeasurePresenter implements BpMeasureContract.BpPresenter {
    /** How long the watch has to finish a measurement. */
    static final long MEASURE_TIMEOUT_MS = 60_000;

    private final BpMeasureContract.BpDataView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            stopMeasure();
            view.timeout();
        }
    };
    private boolean measuring;

    public BpMeasurePresenter(BpMeasureContract.BpDataView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void deleteDbData() {
        ModuleBpMeasureService.getInstance().deleteDbData();
    }

    /** Starts a measurement on the watch. */
    @Override
    public void start(boolean isRefresh) {
        measuring = true;
        EventBus.getDefault().register(this);
        ModuleBpMeasureService.getInstance().getRtSensorData(1, 1);
        handler.postDelayed(timeout, MEASURE_TIMEOUT_MS);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBpMeasure(BpMeasureEvent event) {
        if (!measuring) {
            return;
        }
        if (event.status != 0) {
            stopMeasure();
            view.finishBpActivity(event.status);
            return;
        }
        view.showData(event);
        if (event.progress >= 100 && event.sbp > 0 && event.dbp > 0) {
            stopMeasure();
            Bp_data_sport bp = new Bp_data_sport();
            bp.setUid(UserConfig.getInstance().getNewUID());
            bp.setDataFrom(UserConfig.getInstance().getDevice());
            bp.setBpTime(System.currentTimeMillis() / 1000);
            bp.setSbp(event.sbp);
            bp.setDbp(event.dbp);
            bp.save();
            view.showBpMeasureSuccess(event);
        }
    }

    private void stopMeasure() {
        measuring = false;
        handler.removeCallbacks(timeout);
        EventBus.getDefault().unregister(this);
        ModuleBpMeasureService.getInstance().getRtSensorData(0, 0);
    }

    /**
     * Keeps the cuff's reference values as calibration (the first time as the first pair, after
     * that as the second; always as the latest reference) and uploads them with the samples.
     */
    @Override
    public void writeToFile(int sbp, int dbp, int heart, String repeatDays) {
        SharedPreferences prefs = Utils.getApp().getSharedPreferences("bloodhistory", 0);
        String pair = prefs.getInt("Onesbp_lb", 0) > 0 ? "Two" : "One";
        prefs.edit().putInt(pair + "sbp_lb", sbp).putInt(pair + "dbp_lb", dbp)
                .putInt("src_sbp", sbp).putInt("src_dbp", dbp).apply();
        ModuleBpMeasureService.getInstance().writeDbToFile(sbp, dbp, heart, repeatDays);
    }

    public void writeMeasureTest(int sec, int sbpOne, int dbpOne) {
        ModuleBpMeasureService.getInstance().writeMeasureTest(sec, sbpOne, dbpOne);
    }

    @Override
    public void onDestroy() {
        if (measuring) {
            stopMeasure();
        }
    }
}
