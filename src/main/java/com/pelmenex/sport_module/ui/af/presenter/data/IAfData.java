package com.pelmenex.sport_module.ui.af.presenter.data;

import com.pelmenex.data_link.af.AfDateInfo;

/** One day's RRI data of a source, for the AF screen. */
public interface IAfData {

    void getRealData(String date, OnFinishListenr listenr);

    void getRealDataByLocal(String date, OnFinishListenr listenr);

    double[] getRriData(String date);

    void onDestroy();

    interface OnFinishListenr {
        /** Every RRI value of the day (type 1). */
        void onAllFinish(AfDateInfo info);

        /** The segments flagged as AF (type 0). */
        void onFilterFinish(AfDateInfo info);
    }
}
