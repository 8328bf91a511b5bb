/*
 * Shows a day-by-day blood oxygen page in a horizontal pager linked to a shared calendar picker.
 * Paging, a calendar pick or a date tap each resolve to a DateUtil that goes through updateHeart.
 * updateHeart moves the calendar selection, shows the date on the current page and asks the
 * presenter to load that day. The presenter answers through the HeartView callbacks: showDatas
 * rebinds the current page, updateCalendar marks days on the calendar, and showLoading and
 * dismissLoading drive one lazily created dialog. initCalendar must run before any calendar call,
 * so each entry point recreates the picker if its static instance is gone.
 */
package com.pelmenex.sport_module.ui.oxygen;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelmenex.data_link.bloodoxygen.G4Xo2DayData;
import com.pelmenex.data_link.heart.CheckDataType;
import com.pelmenex.data_link.heart.HeartShowData;
import com.pelmenex.data_link.heart.HeartStatusData;
import com.pelmenex.lib_common.date.DateUtil;
import com.pelmenex.lib_common.dialog.LoadingDialog;
import com.pelmenex.lib_common.network.utils.BaseUtils;
import com.pelmenex.sport_module.R;
import com.pelmenex.sport_module.base.BaseActivity;
import com.pelmenex.sport_module.ui.repository.DataRepositoryHelper;
import com.pelmenex.sport_module.ui.sleep.RecyclerOnPagerListener;
import com.pelmenex.sport_module.ui.sleep.adapter.SleepAdapter;
import com.pelmenex.sport_module.view.calendar.CalendarShowHanlder;
import com.pelmenex.sport_module.view.calendar.HistoryCalendar;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BloodOxygenActivity extends BaseActivity implements BloodOxygenContract.HeartView, BloodOxygenAdapter.DateClickListener {

    /**
     * Pager whose last index, SleepAdapter.getLastPosition(), stands for today; lower indices are
     * earlier days.
     */
    private RecyclerViewPager bloodOxygenViewPager;
    private BloodOxygenAdapter mAdapter;
    private TextView tv_calendar_show;
    /**
     * Holds the DateUtil made when the view was set up; nothing else in this class reads it.
     */
    private DateUtil toDay;
    private BloodOxygenPresenter bloodOxygenPresenter;
    private LoadingDialog loadingDialog;
    private boolean isShort;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.sport_module_activity_blood_oxygen);
        setLeftBackTo();
        setTitleBarBG(ContextCompat.getColor(this,R.color.blood_oxygen_top));
        setTitleTextID(R.string.sport_module_page_blood_oxygen);
        initView();
    }

    private void initView() {
        bloodOxygenViewPager = findViewById(R.id.rvp_blood_oxygen);
       tv_calendar_show = findViewById( R.id.tv_calendar_show );
        mAdapter = new BloodOxygenAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        bloodOxygenViewPager.setLayoutManager(linearLayoutManager);
        bloodOxygenViewPager.setAdapter(mAdapter);
        // The presenter is built here with the blood oxygen repository, so setPresenter has
        // nothing to store.
        bloodOxygenPresenter = new BloodOxygenPresenter(this, DataRepositoryHelper.getBloodOxygenDataRepository(this));

        RecyclerOnPagerListener onPagerListener =
                new RecyclerOnPagerListener(linearLayoutManager) {
                    @Override
                    public void callBack(int position) {
                        // The page offset from the last index becomes a day offset: a page three
                        // before the last gives 3, which DateUtil.getPreOrNextTimeByDay turns into
                        // that day's time.
                        long time = DateUtil.getPreOrNextTimeByDay(SleepAdapter.getLastPosition() - position);
                        DateUtil dateUtil = new DateUtil(time, false);
                        updateHeart(dateUtil);
                    }
                };
        bloodOxygenViewPager.addOnScrollListener(onPagerListener);
        // Starts on the last page so the first view is the newest day.
        bloodOxygenViewPager.scrollToPosition(SleepAdapter.getLastPosition());
        toDay = new DateUtil();
        initCalendar();

    }

    private void updateHeart(DateUtil dateUtil) {
        if (CalendarShowHanlder.getCalendarShowHanlder() == null) {//防止被回收，日历选择器空指针
            initCalendar();
        }
        // A date later than the current time is pulled back to now, so paging or picking past
        // today still shows today.
        long mandaling_2 = dateUtil.getTimestamp() - System.currentTimeMillis();//判断之后一天不可选择
        if (mandaling_2 > 0) {
            dateUtil.setTimestamp(System.currentTimeMillis());
        }
        CalendarShowHanlder.getCalendarShowHanlder().updateSelectDate(dateUtil.getYear(), dateUtil.getMonth(), dateUtil.getDay());
        CalendarShowHanlder.getCalendarShowHanlder().updateButtonStatus(dateUtil);
        // A show-data object holding only the date is bound first, so the page's date label
        // changes before the loaded values arrive through showDatas.
        HeartShowData showData = new HeartShowData();
        showData.dateUtil = dateUtil;
        mAdapter.setRecyclerViewAndData(bloodOxygenViewPager, showData);
        if (bloodOxygenPresenter != null) {
            bloodOxygenPresenter.loadData(dateUtil);
        }

    }

    private void initCalendar() {
        // The picker is a static singleton; its callback scrolls the pager and then runs the same
        // path as paging.
        CalendarShowHanlder.init(this);
        CalendarShowHanlder.getCalendarShowHanlder().setRoundColor(Color.parseColor("#D4572E"));
        CalendarShowHanlder.getCalendarShowHanlder().setLeveTag(true);
        CalendarShowHanlder.getCalendarShowHanlder().setCallBack(new CalendarShowHanlder.CallBack() {
            @Override
            public void onResult(int year, int month, int day) {

                        DateUtil dateUtil = new DateUtil(year, month, day);
                        // Turns the picked day's timestamp into a pager index counted back from
                        // the last position, so the pager and the picker agree on the day.
                        int currentPosition = BaseUtils.getPositionByTime(dateUtil.getTimestamp(), SleepAdapter.getLastPosition());

                        bloodOxygenViewPager.scrollToPosition(currentPosition);
                        updateHeart(dateUtil);

                }

        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CalendarShowHanlder calendar = CalendarShowHanlder.getCalendarShowHanlder();
        // Without a live calendar the method returns here, before the presenter's onDestroy is
        // reached.
        if (calendar == null) {
            return;
        }
        calendar.destory();
        bloodOxygenPresenter.onDestroy();
    }

    @Override
    public void setPresenter(BloodOxygenContract.Presenter presenter) {

    }

    @Override
    public Context getContext() {
        // Gives the application context rather than the activity, so callers holding it do not
        // hold this activity.
        return getApplicationContext();
    }

    @Override
    public void showDatas(HeartShowData data) {
        List<Integer> detail_data = data.detail_data;
        // Stores the loaded day in the adapter and rebinds the page at the pager's current
        // position.
        mAdapter.setRecyclerViewAndData(bloodOxygenViewPager, data);
    }

    @Override
    public void dismissLoading() {
        if (loadingDialog == null) {
            return;
        }

        // A dialog is only dismissed while the activity is not finishing.
        if (!this.isFinishing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            // One dialog is created on first use and reused by every later show and dismiss.
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
    }

    @Override
    public void updateCalendar( Map<String, HeartStatusData.ContentBean> h_map) {

        CalendarShowHanlder calendar = CalendarShowHanlder.getCalendarShowHanlder();
        if (calendar == null) {
            return;
        }
        int normal_color = getResources().getColor(R.color.base_text_color_black_1);
        // LinkedHashMap keeps the keys in the order the presenter's map gives them.
        Map<String, HistoryCalendar.ShowLeveTag> tag_map = new LinkedHashMap<>();
        Set<String> keys = h_map.keySet();
        for (String key : keys) {
            HeartStatusData.ContentBean bean = h_map.get(key);
            HistoryCalendar.ShowLeveTag showLeveTag = new HistoryCalendar.ShowLeveTag();
            // Every day with data gets the same plain text color; only the day's unix time varies.
            showLeveTag.color = normal_color;
            showLeveTag.unix_time=bean.getUnix_time();
            tag_map.put(key, showLeveTag);
        }
        calendar.updateSleepStatus(this, tag_map);

    }

    @Override
    public void updateSpo2Calendar(Map<String, CheckDataType> h_map) {

    }

    @Override
    public void updateUi(List<G4Xo2DayData.DataDTO> dataList) {

    }

    @Override
    public void showMoreDevice(ArrayList<CheckDataType> dataList) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onDateClickListener() {
        if (CalendarShowHanlder.getCalendarShowHanlder() == null) {//防止被回收，日历选择器空指针
        initCalendar();
    }
        // Opens the picker anchored to the calendar text view.
        CalendarShowHanlder.getCalendarShowHanlder().showCalendar(tv_calendar_show);

    }
}
