/*
 * Shows one day of stress readings. A presenter loads the selected date's records and calls back
 * into showDatas, which takes the last record's JSON detail, sorts its readings newest first,
 * lists each reading with a colored stress band and folds them into hourly averages for the column
 * chart. The date being viewed is held in the mutable toDay field, which the arrow buttons, the
 * calendar callback and the device popup change or reuse before calling updateData. The calendar
 * is a shared handler that is set up in initCalendar, tagged through updateCalendar and destroyed
 * in onDestroy.
 */
package com.pelmenex.sport_module.ui.stress;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.pelmenex.data_link.FontChangeUtils;
import com.pelmenex.data_link.fatigue.FatigueData;
import com.pelmenex.lib_common.date.DateUtil;
import com.pelmenex.lib_common.dialog.LoadingDialog;
import com.pelmenex.lib_common.network.utils.JsonUtils;
import com.pelmenex.lib_common.toast.ToastUtils;
import com.pelmenex.lib_common.views.TitleBar;
import com.pelmenex.lib_common.views.fatigueview2.FatigueDataBean2;
import com.pelmenex.lib_common.views.fatigueview2.FatigueRecyclerView;
import com.pelmenex.lib_common.views.fatigueview3.DrawCircle;
import com.pelmenex.lib_common.views.fatigueview3.FatigueColumn;
import com.pelmenex.lib_common.views.fatigueview3.FatigueDataBean3;
import com.pelmenex.lib_common.views.utils.StatusbarUtils;
import com.pelmenex.sport_module.R;
import com.pelmenex.sport_module.ui.skin_loader.FatigueSkinHandler;
import com.pelmenex.sport_module.ui.utils.ScreenLongShareUtils;
import com.pelmenex.sport_module.view.DevicePopupWindow;
import com.pelmenex.sport_module.view.calendar.CalendarShowHanlder;
import com.pelmenex.sport_module.view.calendar.HistoryCalendar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Acts as the view side of the stress contract and as the single click listener for the two date
 * arrows, the date label and the device label.
 */
public class StressActivity extends AppCompatActivity
        implements StressContract.FatigueView, View.OnClickListener {
    private   TitleBar             topTitleBar;
    private   AppBarLayout         mainAblAppBar;
    private   CollapsingToolbarLayout cctlMain;
    private   Toolbar              mainTbToolbar;
    private   ConstraintLayout rlTop;
    private   RelativeLayout       relate_layout;
    private   TextView             tvValue;
    private   TextView             time_value;
    private   TextView             tv_date_center;
    private   FatigueColumn        fatigue_column;
    private   FatigueRecyclerView  rlvChart;
    private   StressPresenter      stressPresenter;
    private   TextView             tv_no_data;
    private   LinearLayout         ll_rlv_details;
    private   ImageView            left_arrow_date_btn;//上一天
    private   ImageView            right_arrow_date_btn;//下一天
    /**
     * Date currently shown. It is changed in place by addDay, setHour and setMinute, except when
     * the calendar callback assigns a new instance.
     */
    private   DateUtil             toDay;
    private   TextView             tv_value;
    private   DevicePopupWindow    mDevicePopupWindow;
    private   ScrollView           scroll_view;
    private   TextView             showDataFrom;
    private   TextView             iv_data_from;
    /**
     * Lets showDataOver refresh the hourly list view only on its first call.
     */
    private   boolean              isFirst = true;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before updateData, because it creates toDay and finds the arrow and
        // label views that updateData writes to. The presenter is built first because listeners
        // set up later call into it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sport_module_activity_stress_new);
        FatigueSkinHandler.getInstance().init();
        loadingDialog = new LoadingDialog(this);
        stressPresenter = new StressPresenter(this);
        initView();
        initData();
        initCalendar();
        updateData(toDay);
    }


    private void initView() {
        StatusbarUtils.hideStatusBar(this);
        rlTop = (ConstraintLayout) findViewById(R.id.rl_top);
        ll_rlv_details = (LinearLayout) findViewById(R.id.ll_rlv_details);
        fatigue_column = (FatigueColumn) findViewById(R.id.fatigue_column);
        scroll_view = (ScrollView) findViewById(R.id.scroll_view);
        mainTbToolbar = (Toolbar) findViewById(R.id.main_tb_toolbar);
        topTitleBar = (TitleBar) findViewById(R.id.top_title_bar);
        tvValue = (TextView) findViewById(R.id.tv_value);
        time_value = (TextView) findViewById(R.id.time_value);
        tv_date_center = (TextView) findViewById(R.id.tv_date);
        relate_layout = (RelativeLayout) findViewById(R.id.relate_layout);
        FontChangeUtils.setTypeFace(FontChangeUtils.getNumberTypeFace(),tvValue);
        iv_data_from = (TextView) findViewById(R.id.tv_device);
        showDataFrom = (TextView) findViewById(R.id.tvDeviceNameView);
        rlvChart = (FatigueRecyclerView) findViewById(R.id.rlv_chart);
        tv_no_data = (TextView) findViewById(R.id.tv_no_data);
        left_arrow_date_btn = (ImageView) findViewById(R.id.iv_last);
        right_arrow_date_btn = (ImageView) findViewById(R.id.iv_next);
        left_arrow_date_btn.setOnClickListener(this);
        right_arrow_date_btn.setOnClickListener(this);
        iv_data_from.setOnClickListener(this);
        iv_data_from.setVisibility(View.INVISIBLE);
        tv_date_center.setOnClickListener(this);
        toDay = new DateUtil();
        // Shares a long capture of the toolbar, the header block and the scrolling content,
        // passing the same background color resource for each of the three.
        topTitleBar.addAction(new TitleBar.ImageAction(R.mipmap.share_icon) {
            @Override
            public void performAction(View view) {
                ScreenLongShareUtils.shareScreenByMultiViews(StressActivity.this, new View[]{
                                mainTbToolbar,
                                relate_layout,
                                scroll_view
                        },
                        new int[]{getResources().getColor(R.color.sport_module_19191A),
                                getResources().getColor(R.color.sport_module_19191A),
                                getResources().getColor(R.color.sport_module_19191A)
                        });
            }
        });

        topTitleBar.setTitle(R.string.sport_module_stress_activity);
        topTitleBar.setLeftImageResource(R.mipmap.back3x);
        topTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // While a column is pressed, this shows that hour's average and time range; touchUp hides
        // both again.
        fatigue_column.setListener(new FatigueColumn.TouchCallbackListener() {
            @Override
            public void showValue(FatigueDataBean3 data) {
                tvValue.setVisibility(View.VISIBLE);
                time_value.setVisibility(View.VISIBLE);
                int time = data.getTime_value();
                int value = data.getAvg_value();
                tvValue.setText(String.valueOf(value));

                // Reuses the shared toDay to format times, so its hour and minute stay changed
                // after a touch. For hour 9 the range runs from 9:00 to 10:00. Hour 23 cannot move
                // on to 24, so its range ends at 23:59 instead.
                toDay.setHour(time);
                toDay.setMinute(0);
                String start = toDay.getHHmmDate();
                if (time == 23) {
                    toDay.setMinute(59);
                } else {
                    toDay.setHour(time + 1);
                }

                String end = toDay.getHHmmDate();
                time_value.setText(start + "-" + end);
            }

            @Override
            public void touchUp() {
                tvValue.setVisibility(View.INVISIBLE);
                time_value.setVisibility(View.INVISIBLE);
            }
        });
    }

    private void initData() {
        stressPresenter.uploadStressData();
    }

    private void initCalendar() {
        CalendarShowHanlder.init(this);
        // Colors the calendar's selection ring and turns on the level tags that updateCalendar
        // fills later.
        CalendarShowHanlder.getCalendarShowHanlder().setRoundColor(Color.parseColor("#D4572E"));
        CalendarShowHanlder.getCalendarShowHanlder().setLeveTag(true);
        // Picking a day replaces toDay with a fresh instance and reloads that date.
        CalendarShowHanlder.getCalendarShowHanlder().setCallBack(new CalendarShowHanlder.CallBack() {
            @Override
            public void onResult(int year, int month, int day) {
                toDay = new DateUtil(year, month, day);
                updateData(toDay);
            }
        });
    }

    private void updateData(DateUtil date) {
        // Shows the month and day with slashes instead of dashes. It hides the next-day arrow when
        // the date is today, so the arrows cannot step past today, then asks the presenter to load
        // that date; results arrive through showDatas.
        tv_date_center.setText(date.getMMddDate().replace("-","/"));
        if (DateUtil.isSameDay(new Date(), new Date(date.getTimestamp()))) {
            right_arrow_date_btn.setVisibility(View.INVISIBLE);
        } else {
            right_arrow_date_btn.setVisibility(View.VISIBLE);

        }
        stressPresenter.loadFatigueDatas(date);
    }

    @Override
    public void showDataOver() {
        // The chart list is refreshed only after the first load finishes.
        ToastUtils.showShortToast("Over");
        if(isFirst){
            isFirst=false;
            rlvChart.reshView();
        }
    }

    @Override
    public void showDatas(List<FatigueDataBean2> dataBean, boolean isFromCache) {
        // The device label appears only when the presenter reports at least one data source. It
        // names the current device only if that device is in the list; otherwise its text is
        // blanked.
        if (stressPresenter.getDataFromList().size() > 0) {
            iv_data_from.setVisibility(View.VISIBLE);
            if (stressPresenter.getDataFromList().contains(stressPresenter.getNowDevice())) {
                showDataFrom.setText(stressPresenter.getNowDevice());
            } else {
                showDataFrom.setText("");
            }
        } else {
            showDataFrom.setText("");
            iv_data_from.setVisibility(View.INVISIBLE);
        }
        // With no records, the value labels hide, the no-data text shows and the details are
        // rebuilt from null. Otherwise only the last record's JSON detail is drawn.
        if (dataBean.size() == 0) {
            tvValue.setVisibility(View.INVISIBLE);
            time_value.setVisibility(View.INVISIBLE);
            tv_no_data.setVisibility(View.VISIBLE);
            showDetailDatas(null);
        } else {
            tvValue.setVisibility(View.VISIBLE);
            time_value.setVisibility(View.VISIBLE);
            tv_no_data.setVisibility(View.GONE);
            String json_detail = dataBean.get(dataBean.size() - 1).json_details;
            showDetailDatas(json_detail);
        }
    }

    @Override
    public void showLoading() {
        // The dialog is recreated if it is missing, so showLoading works even after the field is
        // cleared; dismissLoading does nothing while it is null.
        if(loadingDialog==null){
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
    }

    @Override
    public void dismissLoading() {
        if(loadingDialog==null){
            return;
        }
        loadingDialog.dismiss();
    }

    private void showDetailDatas(String json_detail) {
        // The row list is cleared before parsing. An exception clears both the rows and the
        // chart columns.
        try {
            ll_rlv_details.removeAllViews();
            TextView textView = new TextView(this);
            textView.setText(getResources().getString(R.string.sport_module_fatigue_detial_tag));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            textView.setTextColor(getResources().getColor(R.color.white));
            // Readings come back sorted newest first by hour and minute. A null or empty parse
            // result becomes null, which leaves the rows and the chart empty.
            List<FatigueData> list = sortList(
                    JsonUtils.getListJson(json_detail, FatigueData.class));
            ArrayList<FatigueDataBean3> dataBean3s = new ArrayList<>();
            // Per-hour counters: times holds how many readings fall in each hour from 0 to 23, and
            // values holds their summed stress values.
            int[] times = new int[24];
            int[] values = new int[24];
            for (int i = 0; i < 24; i++) {
                times[i] = 0;
                values[i] = 0;
            }
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    View view = View.inflate(this, R.layout.sport_module_item_stress_detail, null);
                    TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
                    TextView tv_value = (TextView) view.findViewById(R.id.tv_value);
                    View view_line = view.findViewById(R.id.view_line);
                    FontChangeUtils.setTypeFace(FontChangeUtils.getNumberTypeFace(),tv_value);
                    String time = list.get(i).getMeasuretime();
                    int value = list.get(i).getValue();
                    tv_time.setText(time);
                    tv_value.setText(value + "");
                    TextView stress_type_view = view.findViewById(R.id.stress_type_view);
                    DrawCircle stress_color_view = view.findViewById(R.id.stress_color_view);
                    // Maps a value to one of four stress bands: below 30, 30 to 59, 60 to 79, and
                    // 80 or more. For example, 45 falls in the second band and 80 in the fourth.
                    if (list.get(i).getValue() < 30) {
                        stress_type_view.setText(R.string.stress_status_0);
                        stress_color_view.update_color(0xFF5ACCEF);
                    } else if (list.get(i).getValue() < 60) {
                        stress_type_view.setText(R.string.stress_status_1);
                        stress_color_view.update_color(0xFF93E361);
                    } else if (list.get(i).getValue() < 80) {
                        stress_type_view.setText(R.string.stress_status_2);
                        stress_color_view.update_color(0xFFF59E30);
                    } else {
                        stress_type_view.setText(R.string.stress_status_3);
                        stress_color_view.update_color(0xFFEE3327);
                    }
                    // The last row hides its divider line.
                    if (i == list.size() - 1) {
                        view_line.setVisibility(View.INVISIBLE);
                    }
                    ll_rlv_details.addView(view);
                    // Adds the reading to its hour's bucket. An hour outside 0 to 23 matches no
                    // index, so that reading is listed but not charted.
                    DateUtil dateUtil = DateUtil.valueOf(time);
                    int times_value = dateUtil.getHour();
                    for (int j = 0; j < 24; j++) {
                        if (times_value == j) {
                            times[j]++;
                            values[j] += value;
                        }
                    }
                }
                // Each hour with a nonzero sum becomes one column holding the integer average.
                // Readings of 40 and 51 in hour 10 give times[10] = 2 and values[10] = 91, which
                // makes a column of 45. An hour whose readings are all 0 gets no column.
                for (int k = 0; k < 24; k++) {
                    if (values[k] != 0) {
                        dataBean3s.add(
                                new FatigueDataBean3(k, (values[k] / times[k])));
                    }
                }
            }
            fatigue_column.setFatigueDataBean3s(dataBean3s);
        } catch (Exception run) {
            run.printStackTrace();
            ll_rlv_details.removeAllViews();
            fatigue_column.setFatigueDataBean3s(new ArrayList<FatigueDataBean3>());
        }
    }

    /**
     * Builds one calendar tag per date key, all in one color, using the map's integer as the tag's
     * unix time; LinkedHashMap keeps the input's iteration order. A missing handler or an empty
     * map leaves the tags untouched. A null value fails unboxing, and the catch swallows the
     * error.
     */
    @Override
    public void updateCalendar(Map<String,Integer> calendarValue) {
        try {
            CalendarShowHanlder calendarShowHanlder = CalendarShowHanlder.getCalendarShowHanlder();
            if (calendarShowHanlder == null) {
                return;
            }
            if(calendarValue==null|| calendarValue.size()==0){
                return ;
            }
            int color = ContextCompat.getColor(this,R.color.base_text_color_black_1);
            Map<String, HistoryCalendar.ShowLeveTag> showLeveTagMap = new LinkedHashMap<>();
            for(String key:calendarValue.keySet()){
                int unixtime = calendarValue.get(key);
                HistoryCalendar.ShowLeveTag showLeveTag = new HistoryCalendar.ShowLeveTag();
                showLeveTag.color = color;
                showLeveTag.unix_time = unixtime;
                showLeveTagMap.put(key,showLeveTag);
            }
            calendarShowHanlder.updateTags(showLeveTagMap);
        } catch (Exception run) {
            run.printStackTrace();
        }
    }

    @Override
    public void setPresenter(StressContract.FatiguePresenter1 presenter) {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_device) {
            // The popup is created once. Its listener switches the presenter's current device and
            // reloads the same date, and returning null satisfies the Kotlin Unit-returning
            // function type.
            if (mDevicePopupWindow == null) {
                mDevicePopupWindow = new DevicePopupWindow(this);
                mDevicePopupWindow.setDeviceSelectListener(new Function1<String, Unit>() {
                    @Override
                    public Unit invoke(String s) {
                        stressPresenter.setNowDevice(s);
                        updateData(toDay);
                        return null;
                    }
                });
            }
            mDevicePopupWindow
                    .showAsDropDown(v, stressPresenter.getDataFromList(),
                            stressPresenter.getNowDevice());
        } else if (v.getId() == R.id.tv_date) {
            // The handler is rebuilt if it is null. The calendar then opens under the date label
            // with toDay preselected.
            if (CalendarShowHanlder.getCalendarShowHanlder() == null) {
                initCalendar();
            }
            CalendarShowHanlder.getCalendarShowHanlder().showCalendar(tv_date_center);
            CalendarShowHanlder.getCalendarShowHanlder()
                    .updateSelectDate(toDay.getYear(), toDay.getMonth(), toDay.getDay());
        } else if (v.getId() == R.id.iv_last) {
            // Both arrows shift toDay in place by one day and reload. updateData then decides
            // again whether the next-day arrow is visible.
            toDay.addDay(-1);
            updateData(toDay);
            Log.i("onClick", "onClick=" + toDay.getY_M_D());
        } else if (v.getId() == R.id.iv_next) {
            toDay.addDay(1);
            updateData(toDay);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroys the shared calendar handler when the screen closes; a null handler means there
        // is nothing to tear down.
        CalendarShowHanlder calendarShowHanlder = CalendarShowHanlder.getCalendarShowHanlder();
        if (calendarShowHanlder == null) {
            return;
        }
        calendarShowHanlder.destory();
    }

    /**
     * Sorts in place, newest first, by turning colon-separated hour and minute into minutes since
     * midnight: 14:30 gives 870 and sorts ahead of 09:15 at 555. It returns null for null or empty
     * input. A time without a colon or with non-numeric parts throws, and showDetailDatas catches
     * that and clears its output.
     */
    private List<FatigueData> sortList(List<FatigueData> list) {
        if (list == null || list.size() == 0) {
            return null;
        }
        Collections.sort(list, new Comparator<FatigueData>() {
            public int compare(FatigueData o1, FatigueData o2) {
                String[] s1 = o1.getMeasuretime().split(":");
                String[] s2 = o2.getMeasuretime().split(":");
                int o1_num = Integer.parseInt(s1[0]) * 60 + Integer.parseInt(s1[1]);
                int o2_num = Integer.parseInt(s2[0]) * 60 + Integer.parseInt(s2[1]);
                if (o1_num > o2_num) {
                    return -1;
                } else if (o1_num == o2_num) {
                    return 0;
                } else {
                    return 1;
                }
            }
        });
        return list;
    }

    @Override
    public Context getContext() {
        return this;
    }
}
