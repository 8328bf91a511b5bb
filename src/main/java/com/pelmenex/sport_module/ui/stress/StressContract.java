package com.pelmenex.sport_module.ui.stress;

import android.content.Context;

import com.pelmenex.lib_common.date.DateUtil;
import com.pelmenex.lib_common.views.fatigueview2.FatigueDataBean2;
import com.pelmenex.sport_module.ui.base.DBasePresenter;
import com.pelmenex.sport_module.ui.base.DBaseView;

import java.util.List;
import java.util.Map;

/**
 * Contract pairing the stress (fatigue) screen with its presenter.
 */
public class StressContract {
    public interface FatigueView extends DBaseView<FatiguePresenter1> {
        void showDataOver();

        /** The day's beans (max and min per day, with the day's readings as JSON). */
        void showDatas(List<FatigueDataBean2> dataBean, boolean isFromCache);

        void showLoading();

        void dismissLoading();

        /** Days with data ("yyyy-MM-dd") and their unix time, for the calendar's dots. */
        void updateCalendar(Map<String, Integer> calendarValue);

        Context getContext();
    }

    public interface FatiguePresenter1 extends DBasePresenter {
        void loadFatigueDatas(DateUtil date);
    }
}
