/*
 * Pairs a screen with its presenter: the presenter is asked to load data for a date, and it
 * answers through the view callbacks for loading state, the records found and the calendar marks.
 */
package com.pelmenex.sport_module.ui.mental_health.presenter;

import com.pelmenex.data_link.heart.CheckDataType;
import com.pelmenex.data_link.mental.TB_mentalhealth_data;
import com.pelmenex.lib_common.date.DateUtil;

import java.util.List;
import java.util.Map;

public class MentalContract {
    public interface MentalHealthView {
        void showLoading();
        void dismissLoading();
        void loadNoData();
        void loadSuccess(List<TB_mentalhealth_data> s);
        void updateCalendar(Map<String, CheckDataType> calendarData);
    }

    public interface MentalHealthPresenter {
        void loadData(DateUtil date,int apm);
    }
}
