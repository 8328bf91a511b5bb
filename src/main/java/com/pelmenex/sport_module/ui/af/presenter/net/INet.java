package com.pelmenex.sport_module.ui.af.presenter.net;

import com.pelmenex.data_link.af.AfDateInfo;

/**
 * AF results of one day's RRI data: worked out on the phone, stored, and the RRI file moved to
 * and from the server.
 */
public interface INet {

    void getAfResult(String recordDate, int age, AfDateInfo rriInfoBean);

    void getAndUpdateResult(String recordDate, int age, AfDateInfo rriInfoBean);

    void uploadRriData(String recordDate);

    void downloadUploadedFile(String recordDate, INetDownloadListener listener);

    void downloadAfData();

    void onDestory();

    interface INetListener {
        void onAfResult(int afResult);
    }

    interface INetDownloadListener {
        void onDownloadSuccess();
    }
}
