/*
 * Groups the presenter and view interfaces for one screen. The presenter loads data for a DateUtil
 * and unit string, and derives chart entries and statistics from a HeartShowData. The view
 * receives that data, calendar status entries keyed by string, and calls to show and hide loading.
 */
package com.pelmenex.sport_module.ui.heart;

import com.pelmenex.data_link.heart.HeartShowData;
import com.pelmenex.data_link.heart.HeartStatusData;
import com.pelmenex.lib_common.date.DateUtil;
import com.pelmenex.lib_common.views.chartView.ChartEntity;
import com.pelmenex.sport_module.ui.base.DBasePresenter;
import com.pelmenex.sport_module.ui.base.DBaseView;
import com.pelmenex.sport_module.ui.heart.bean.HRStatisticBean;

import java.util.List;
import java.util.Map;

public class HeartContract {

    public interface HeartPresenter1 extends DBasePresenter {
        void loadData(DateUtil dateUtil, String unit);

        List<ChartEntity> getChartViewData(HeartShowData data);

        HRStatisticBean getHeartSportStatistic(HeartShowData data);
    }

    public interface HeartView extends DBaseView<HeartPresenter1> {
        void showDatas(HeartShowData data);
        void updateCalendar(Map<String, HeartStatusData.ContentBean> statusMap);

        void showLoading();
        void dismissLoading();
    }
}
