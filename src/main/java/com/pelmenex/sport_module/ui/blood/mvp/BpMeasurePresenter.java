package com.pelmenex.sport_module.ui.blood.mvp;

import com.pelmenex.data_link.blood.ModuleBpMeasureService;

/**
 * Presenter of the blood pressure measuring screens: the measuring itself is the device module's
 * (ModuleBpMeasureService).
 */
public class BpMeasurePresenter implements BpMeasureContract.BpPresenter {
    private final BpMeasureContract.BpDataView view;

    public BpMeasurePresenter(BpMeasureContract.BpDataView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void deleteDbData() {
        ModuleBpMeasureService.getInstance().deleteDbData();
    }

    @Override
    public void start(boolean isRefresh) {
    }

    @Override
    public void onDestroy() {
    }
}
