package com.pelmenex.sport_module.contract;

import com.pelmenex.sport_module.pojo.active.SportAllData;

/**
 * Presenter, view and model roles for today's activity screen. The presenter's getAllData takes
 * one more int flag than the model's.
 */
public interface ActiveTodayContract {
    //   接口来进行数据分发

    interface ActiveTodayPresenter {
        SportAllData getAllData(long startTime, int index, int DATA_COUNT, int length, String ByDateAll, boolean isNetFetch, int flag);
    }

    /**
     * view层 完成业务回调
     */
    interface ActivityTodayView {
        void refreshUI(SportAllData allData);
        // 刷新dfrg的UI
        void refreshDFrgUI(int FLAG, int length);
        // 完成网络回调
        void netReqLoading(boolean isBoolean);
    }

    /**
     * 处理 数据的获取
     */
    interface ActiveTodayModel {
        SportAllData getAllData(long startTime, int index, int DATA_COUNT, int length, String fromWhere, boolean flag);
    }

}
