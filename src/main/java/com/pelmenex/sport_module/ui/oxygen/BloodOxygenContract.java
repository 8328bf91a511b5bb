/*
 * Defines the two sides of the blood oxygen screen: a presenter that loads a day's data for a
 * DateUtil, and a view that shows it, updates calendar marks, lists devices and controls a loading
 * indicator.
 */
package com.pelmenex.sport_module.ui.oxygen;

import android.content.Context;

import com.pelmenex.data_link.bloodoxygen.G4Xo2DayData;
import com.pelmenex.data_link.heart.CheckDataType;
import com.pelmenex.data_link.heart.HeartShowData;
import com.pelmenex.data_link.heart.HeartStatusData;
import com.pelmenex.lib_common.date.DateUtil;
import com.pelmenex.sport_module.ui.base.DBasePresenter;
import com.pelmenex.sport_module.ui.base.DBaseView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BloodOxygenContract {
    public interface Presenter extends DBasePresenter {

        void loadData(DateUtil dateUtil);
        void loadDataPoint(DateUtil dateUtil);

    }

    public interface HeartView extends DBaseView<Presenter> {

        /**
         * Receives one day's values to draw on the current page.
         */
        void showDatas(HeartShowData data);

        void dismissLoading();

        void showLoading();

        Context getContext();
        void updateCalendar(Map<String, HeartStatusData.ContentBean> h_map);

        void updateSpo2Calendar(Map<String, CheckDataType> h_map);

        void showMoreDevice(ArrayList<CheckDataType> dataList);

        void updateUi(List<G4Xo2DayData.DataDTO> dataList);
    }
}
