package com.pelmenex.sport_module.ui.active.presenter;

import com.pelmenex.sport_module.ui.active.bean.SportAllData;

import java.util.List;

/**
 * Presenter, view and model roles for the activity screen: a day's data, or the days of a week.
 */
public interface ActiveTodayContract {
    //   接口来进行数据分发

    interface ActiveTodayPresenter {
        SportAllData getAllData(long uid, int year, int month, int day, String tag, boolean showUl);
        void getDayData(long uid, int year, int month, int day, String tag, boolean showUl);
        void getWeekData(long uid, String type, String startTime, String endTime);
    }

    /**
     * view层 完成业务回调
     */
    interface ActivityTodayView {
        void refreshUI(SportAllData allData);
        void refreshUI(List<SportAllData> weekData);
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
