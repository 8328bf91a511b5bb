/*
 * Defines the contract for the body temperature screen. The presenter loads records for a date,
 * uploads data, downloads a month and requests calendar dots by year and month. The view shows the
 * records, a per-date map for the calendar and a loading state.
 */
package com.pelmenex.sport_module.ui.body_temperature;

import android.content.Context;

import com.pelmenex.data_link.temperature.TemperatureBean;
import com.pelmenex.lib_common.date.DateUtil;
import com.pelmenex.sport_module.ui.base.DBasePresenter;
import com.pelmenex.sport_module.ui.base.DBaseView;

import java.util.List;
import java.util.Map;

public class BodyTemperatureContract {
    public interface TemperatureView extends DBaseView<Presenter> {
        void showData(List<TemperatureBean> data, DateUtil mDateUtil);

        void updateCalendar(Map<String, Integer> recordMap);

        Context getContext();

        void showLoading();

        void dismissLoading();

    }

    public interface Presenter extends DBasePresenter {
        void loadData(DateUtil mDateUtil, String date);

        void uploadTemperatureData();

        void downloadTemperatureData(String month);

        void showCalendarDot(int f_year, int f_month);

    }
}
