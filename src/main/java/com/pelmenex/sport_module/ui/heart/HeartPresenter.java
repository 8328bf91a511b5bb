/*
 * Builds a day's heart data for the chosen source from the repository, adds the six heart-rate
 * zones to it, and hands it to the view together with the month's days that have data. The chart
 * points and statistics are worked out from the same 1440-minute detail_data list when the view
 * asks for them. Minutes whose value is zero or less count as unmeasured everywhere. After
 * onDestroy the view reference is dropped and loadData does nothing.
 */
package com.pelmenex.sport_module.ui.heart;

import com.pelmenex.data_link.heart.HeartShowData;
import com.pelmenex.data_link.seq.util.TbDeviceUserUtil;
import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.lib_common.date.DateUtil;
import com.pelmenex.lib_common.views.chartView.ChartEntity;
import com.pelmenex.sport_module.ui.heart.bean.HRStatisticBean;
import com.pelmenex.sport_module.ui.repository.HeartDataRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads a day's heart rate of one source for the heart screen, with the month's days that have
 * data, and derives the chart points, the statistics and the time in each heart-rate zone.
 */
public class HeartPresenter implements HeartContract.HeartPresenter1 {
    private HeartContract.HeartView view;
    private final HeartDataRepository repository;
    private final List<String> bindNameList;

    public HeartPresenter(HeartContract.HeartView view, HeartDataRepository repository) {
        this.view = view;
        this.repository = repository;
        // The bound device names are read once, when the presenter is built, so a device bound
        // later shows up only in a new presenter.
        bindNameList = new TbDeviceUserUtil().getDeviceBindListName(UserConfig.getInstance().getNewUID());
    }

    public List<String> getBindNameList() {
        return bindNameList;
    }

    /** The screen loads through loadData. */
    @Override
    public void start(boolean isRefresh) {
    }

    @Override
    public void loadData(DateUtil dateUtil, String unit) {
        if (view == null) return;
        long uid = UserConfig.getInstance().getNewUID();
        HeartShowData data = repository.getHeartByDay(uid, unit, dateUtil);
        // The zones are filled in before showDatas, so the view receives a data object whose
        // sportHeartMap is already complete.
        addZones(data);
        view.showDatas(data);
        view.updateCalendar(repository.getHeartStatus(uid, unit, dateUtil.getYear(), dateUtil.getMonth()));
    }

    /** One point a minute with a heart rate, at its time of day. */
    @Override
    public List<ChartEntity> getChartViewData(HeartShowData data) {
        List<ChartEntity> points = new ArrayList<>();
        long zero = data.dateUtil.getZeroTime();
        // The list index is the minute of the day, so minute 90 is plotted at midnight plus 5400
        // seconds; unmeasured minutes leave gaps rather than zero points.
        for (int minute = 0; minute < data.detail_data.size(); minute++) {
            int bpm = data.detail_data.get(minute);
            if (bpm <= 0) continue;
            ChartEntity entity = new ChartEntity();
            entity.setTimestamp(zero + minute * 60L);
            entity.setValue(bpm);
            points.add(entity);
        }
        return points;
    }

    @Override
    public HRStatisticBean getHeartSportStatistic(HeartShowData data) {
        int sum = 0, count = 0, min = Integer.MAX_VALUE, max = 0;
        for (int bpm : data.detail_data) {
            if (bpm <= 0) continue;
            sum += bpm;
            count++;
            min = Math.min(min, bpm);
            max = Math.max(max, bpm);
        }
        // Only positive minutes count; for example 0, 60, 80, 0, 70 give sum 210 over 3 minutes,
        // so an average of 70 with a minimum of 60 and a maximum of 80. Integer division truncates
        // the average, and a day without readings gives all zeros.
        return count == 0 ? new HRStatisticBean(0, 0, 0) : new HRStatisticBean(sum / count, min, max);
    }

    /** Minutes in zones 1 to 6: below 50 %, then 10-point steps of the maximum rate 220 - age, from 90 % up. */
    private void addZones(HeartShowData data) {
        // For example, age 30 gives maxRate 190 and zone starts 0, 95, 114, 133, 152 and 171.
        int maxRate = 220 - UserConfig.getInstance().getAge();
        int[] starts = {0, maxRate * 50 / 100, maxRate * 60 / 100, maxRate * 70 / 100, maxRate * 80 / 100, maxRate * 90 / 100};
        for (int type = 1; type <= 6; type++) {
            HeartShowData.SportHeart zone = new HeartShowData.SportHeart();
            zone.type = type;
            zone.range_start = starts[type - 1];
            // Each zone ends one below the next zone's start, so with maxRate 190 zone 3 covers
            // 114 to 132; zone 6 ends at maxRate, but rates above it are still counted in zone 6.
            zone.range_end = type < 6 ? starts[type] - 1 : maxRate;
            data.sportHeartMap.put(type, zone);
        }
        for (int bpm : data.detail_data) {
            if (bpm <= 0) continue;
            int type = 1;
            while (type < 6 && bpm >= starts[type]) type++;
            data.sportHeartMap.get(type).activity++;
        }
    }

    @Override
    public void onDestroy() {
        // Dropping the view makes later loadData calls return at once.
        view = null;
    }
}
