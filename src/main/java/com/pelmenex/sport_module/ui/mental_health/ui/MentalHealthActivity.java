/*
 * Shows the mental health records of one day and one data source: a selectable list of measurement
 * times above a detail area with two bar charts, six graded interval views and six suggestion
 * texts. MentalPresenter loads records for the chosen date and source and answers through the
 * MentalContract.MentalHealthView callbacks loadSuccess, loadNoData, updateCalendar, showLoading
 * and dismissLoading. The calendar callback, the device popup and a String EventBus event all
 * reload through the presenter. Fields list and mentalValueItems run parallel by index, and
 * position_select picks which record fills the detail area.
 */
package com.pelmenex.sport_module.ui.mental_health.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmenex.data_link.ecg.ModuleRouterEcgService;
import com.pelmenex.data_link.heart.CheckDataType;
import com.pelmenex.data_link.mental.GradeInfo;
import com.pelmenex.data_link.mental.HRV;
import com.pelmenex.data_link.mental.TB_mentalhealth_data;
import com.pelmenex.device_module.common.sql.TB_64_data;
import com.pelmenex.lib_common.network.utils.JsonUtils;
import com.pelmenex.lib_common.date.DateUtil;
import com.pelmenex.lib_common.dialog.LoadingDialog;
import com.pelmenex.sport_module.R;
import com.pelmenex.sport_module.base.BaseActivity;
import com.pelmenex.sport_module.ui.mental_health.adapter.MentalHealthRecyclerAdapter;
import com.pelmenex.sport_module.ui.mental_health.model.MentalValueItem;
import com.pelmenex.sport_module.ui.mental_health.presenter.MentalContract;
import com.pelmenex.sport_module.ui.mental_health.presenter.MentalPresenter;
import com.pelmenex.sport_module.ui.mental_health.widget.ColumnarView;
import com.pelmenex.sport_module.ui.mental_health.widget.ColumnarView2;
import com.pelmenex.sport_module.ui.mental_health.widget.HealthyIntervalView;
import com.pelmenex.sport_module.view.DevicePopupWindow;
import com.pelmenex.sport_module.view.calendar.CalendarShowHanlder;
import com.pelmenex.sport_module.view.calendar.HistoryCalendar;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.crud.DataSupport;

/**
 * Acts as the presenter's view and as click listener for the calendar label and the data source
 * icon. It is registered on EventBus from onCreate until onDestroy, so re-upload results reach
 * healthDataUpdate only during that span.
 */
public class MentalHealthActivity extends BaseActivity implements View.OnClickListener, MentalContract.MentalHealthView {
    private static final ThreadPoolExecutor fixedThreadPool = new ThreadPoolExecutor(2, 2, 10, TimeUnit.SECONDS, new LinkedBlockingDeque<>());

    private ImageView dataFromImg;
    private TextView showDataFromView;
    private TextView tv_calendar;
    private TextView columnar_time;
    private TextView columnar_point;
    private TextView columnar_text;

    private ColumnarView columnarView_1;
    private ColumnarView2 columnarView_2;
    private HealthyIntervalView healthyIntervalView_1;
    private HealthyIntervalView healthyIntervalView_2;
    private HealthyIntervalView healthyIntervalView_3;
    private HealthyIntervalView healthyIntervalView_4;
    private HealthyIntervalView healthyIntervalView_5;
    private HealthyIntervalView healthyIntervalView_6;

    private TextView mental_suggest_text1;
    private TextView mental_suggest_text2;
    private TextView mental_suggest_text3;
    private TextView mental_suggest_text4;
    private TextView mental_suggest_text5;
    private TextView mental_suggest_text6;

    private TextView mental_health_suggest;
    private TextView mental_health_list_text;


    private ArrayList<MentalValueItem> mentalValueItems;
    private MentalHealthRecyclerAdapter mentalHealthRecyclerAdapter;
    private LinearLayout liner_down_part;
    private LinearLayout liner_mental_suggest;

    private DevicePopupWindow mDevicePopupWindow;
    private MentalPresenter mentalPresenter;
    private LoadingDialog loadingDialog;
    private DateUtil toDay;

    private RecyclerView recycler_view;
    private ScrollView scrollview_up_part;

    /**
     * Grade indexes of the shown record. show_select_time_ui assigns all seven before any is read,
     * so these initial values never reach a view or an array. Each one colors an interval view and
     * selects an entry in a healthy_interval array, so it must stay inside that array's length.
     */
    private int autonomicBalance = 0;
    private int autonomicActivity = 2;
    private int fatigueLevel = 4;
    private int pressureLevel = 1;
    private int pressureResistance = 2;
    private int rsaLevel = 3;
    private int autonomicLevel = 0;

    /**
     * Records currently listed, in the same order as mentalValueItems. It is replaced only when a
     * load returns at least one record, so an empty load leaves the previous records here.
     */
    private List<TB_mentalhealth_data> list = new ArrayList<>();
    /**
     * Index into list and mentalValueItems. A date or data source change resets it to 0. A reload
     * after an "ok" event keeps it, so the same row stays selected.
     */
    private int position_select = 0;  //当前选择了第几个

    /**
     * Suggestion texts indexed by grade. Arrays 1 to 3 hold five entries (indexes 0 to 4), and
     * arrays 4 to 6 hold four entries (indexes 0 to 3).
     */
    private String[] healthy_interval_1;
    private String[] healthy_interval_2;
    private String[] healthy_interval_3;
    private String[] healthy_interval_4;
    private String[] healthy_interval_5;
    private String[] healthy_interval_6;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before initData. It creates toDay, the presenter and every view that
        // initData and the load callbacks touch. Calling initData(toDay) first would pass null.
        setContentLayout(R.layout.sport_module_activity_mental_health);
        EventBus.getDefault().register(this);
        initView();
        initData(toDay);
    }


    private void initView() {
        setLeftBackTo();
        setTitleBarBG(getResources().getColor(R.color.view_background_color));
        setTitleTextID(R.string.mental_health_card);
        dataFromImg = findViewById(R.id.mentalImageFrom);
        showDataFromView = findViewById(R.id.mentalDeviceNameView);
        tv_calendar = (TextView) findViewById(R.id.tv_calendar);
        columnar_time = (TextView) findViewById(R.id.columnar_time);
        columnar_point = (TextView) findViewById(R.id.columnar_point);
        columnar_text = (TextView) findViewById(R.id.columnar_text);
        columnarView_1 = (ColumnarView) findViewById(R.id.columnarView_1);
        columnarView_2 = (ColumnarView2) findViewById(R.id.columnarView_2);
        healthyIntervalView_1 = (HealthyIntervalView) findViewById(R.id.healthyIntervalView_1);
        healthyIntervalView_2 = (HealthyIntervalView) findViewById(R.id.healthyIntervalView_2);
        healthyIntervalView_3 = (HealthyIntervalView) findViewById(R.id.healthyIntervalView_3);
        healthyIntervalView_4 = (HealthyIntervalView) findViewById(R.id.healthyIntervalView_4);
        healthyIntervalView_5 = (HealthyIntervalView) findViewById(R.id.healthyIntervalView_5);
        healthyIntervalView_6 = (HealthyIntervalView) findViewById(R.id.healthyIntervalView_6);
        mental_health_suggest = findViewById(R.id.mental_health_suggest);
        mental_health_list_text = findViewById(R.id.mental_health_list_text);
        liner_down_part = findViewById(R.id.liner_down_part);
        recycler_view = findViewById(R.id.recycler_view);
        liner_mental_suggest = findViewById(R.id.liner_mental_suggest);

        mental_suggest_text1 = findViewById(R.id.mental_suggest_text1);
        mental_suggest_text2 = findViewById(R.id.mental_suggest_text2);
        mental_suggest_text3 = findViewById(R.id.mental_suggest_text3);
        mental_suggest_text4 = findViewById(R.id.mental_suggest_text4);
        mental_suggest_text5 = findViewById(R.id.mental_suggest_text5);
        mental_suggest_text6 = findViewById(R.id.mental_suggest_text6);

        scrollview_up_part = findViewById(R.id.scrollview_up_part);

        tv_calendar.setOnClickListener(this);
        dataFromImg.setOnClickListener(this);


        // Each interval view gets its own number, 1 to 6. This is the same number as the grade and
        // suggestion array it is paired with in show_select_time_ui.
        healthyIntervalView_1.initList(1);
        healthyIntervalView_2.initList(2);
        healthyIntervalView_3.initList(3);
        healthyIntervalView_4.initList(4);
        healthyIntervalView_5.initList(5);
        healthyIntervalView_6.initList(6);

        healthy_interval_1 = new String[]{
                getString(R.string.mental_health_card_text22),
                getString(R.string.mental_health_card_text23),
                getString(R.string.mental_health_card_text24),
                getString(R.string.mental_health_card_text23_2),
                getString(R.string.mental_health_card_text22_2)};

        healthy_interval_2 = new String[]{
                getString(R.string.mental_health_card_text25),
                getString(R.string.mental_health_card_text26),
                getString(R.string.mental_health_card_text27),
                getString(R.string.mental_health_card_text28),
                getString(R.string.mental_health_card_text29)};

        healthy_interval_3 = new String[]{
                getString(R.string.mental_health_card_text30),
                getString(R.string.mental_health_card_text31),
                getString(R.string.mental_health_card_text32),
                getString(R.string.mental_health_card_text33),
                getString(R.string.mental_health_card_text34)};

        healthy_interval_4 = new String[]{
                getString(R.string.mental_health_card_text35),
                getString(R.string.mental_health_card_text36),
                getString(R.string.mental_health_card_text37),
                getString(R.string.mental_health_card_text38)};

        healthy_interval_5 = new String[]{
                getString(R.string.mental_health_card_text39),
                getString(R.string.mental_health_card_text40),
                getString(R.string.mental_health_card_text41),
                getString(R.string.mental_health_card_text42)};

        healthy_interval_6 = new String[]{
                getString(R.string.mental_health_card_text43),
                getString(R.string.mental_health_card_text44),
                getString(R.string.mental_health_card_text45),
                getString(R.string.mental_health_card_text46)};


        mentalPresenter = new MentalPresenter(this);
        mentalValueItems = new ArrayList<>();

        loadingDialog = new LoadingDialog(this);

        // The adapter holds the same mentalValueItems instance that loadSuccess clears and
        // refills, so notifyDataSetChanged is enough to show new rows.
        mentalHealthRecyclerAdapter = new MentalHealthRecyclerAdapter(this, mentalValueItems);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(manager);
        recycler_view.setAdapter(mentalHealthRecyclerAdapter);


        // toDay is the date whose records are on screen. The calendar callback replaces it, and
        // both the "ok" event and a device change reload it.
        toDay = new DateUtil();
        initCalendar();

        // A tap moves the selection. The chosen row gets is_select true and every other row gets
        // false, then the list is redrawn. The detail area is filled from the record with the same
        // index in list, which works because both lists are built in one loop.
        mentalHealthRecyclerAdapter.addItemClickListener(new MentalHealthRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position) {   //为选中的position
                // A tap on the row already selected returns here, skipping a redraw and a detail
                // refresh of the same record.
                if (MentalHealthActivity.this.position_select == position) {
                    return;
                }

                MentalHealthActivity.this.position_select = position;
                for (int i = 0; i < mentalValueItems.size(); i++) {
                    if (i == position) {
                        mentalValueItems.get(i).setIs_select(true);
                    } else {
                        mentalValueItems.get(i).setIs_select(false);
                    }
                }
                mentalHealthRecyclerAdapter.notifyDataSetChanged();  //重新刷新界面
                show_select_time_ui(list.get(position));
            }

            @Override
            public void onLongItemClick(int position) {
                //再次上传该条记录
                TB_mentalhealth_data tb_mentalhealth_data = list.get(position);
                // A long press asks ModuleRouterEcgService to upload this record again, identified
                // by its data source and unix time, and shows the loading dialog. healthDataUpdate
                // dismisses the dialog on a "no" result and reloads the day on "ok".
                ModuleRouterEcgService.getInstance().again_up_fail_data(tb_mentalhealth_data.getData_from(), tb_mentalhealth_data.getUnixTime());
                showLoading();
            }
        });
    }

    private void initCalendar() {
        // Sets up the shared CalendarShowHanlder for this screen with a round marker color, level
        // tags turned on, and a callback for a picked day.
        CalendarShowHanlder.init(this);
        CalendarShowHanlder.getCalendarShowHanlder().setRoundColor(Color.parseColor("#D4572E"));
        CalendarShowHanlder.getCalendarShowHanlder().setLeveTag(true);
        CalendarShowHanlder.getCalendarShowHanlder().setCallBack(new CalendarShowHanlder.CallBack() {
            @Override
            public void onResult(int y, int m, int d) {
                // A picked day becomes toDay and the selection returns to the first row, because
                // the new day may have fewer records than the old index. Without the reset,
                // loadSuccess could read past the end of the new list.
                DateUtil dateUtil = new DateUtil(y, m, d);
                toDay = dateUtil;
                position_select = 0;
                initData(dateUtil);
            }
        });
    }

    private void initData(DateUtil dateUtil) {
        // Labels the calendar button, then loads the day with mode 0, the same mode a device
        // change uses, while the "ok" event loads with mode 1.
        if (DateUtil.isSameDay(new Date(), dateUtil.toDate())) {
            // For the current day, the sync-time format string gets an empty argument, so only its
            // fixed text shows. Any other day shows its year-month-day text.
            tv_calendar.setText(String.format(tv_calendar.getContext().getResources().getString(R.string.sport_module_sleep_sync_time), ""));
        } else {
            tv_calendar.setText(dateUtil.getY_M_D());
        }
        mentalPresenter.loadData(dateUtil, 0);
    }

    //刷新界面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void healthDataUpdate(String ok) {
        Log.i("healthDataUpdate", "healthDataUpdate=" + ok);
        // Only the exact strings "ok" and "no" act. Any other String posted on EventBus is logged
        // and ignored. "ok" reloads toDay without resetting position_select.
        if (ok.equals("ok")) {
            mentalPresenter.loadData(toDay, 1);
        } else if (ok.equals("no")) {
            dismissLoading();   //如果没有上传成功需要去除dialog展示
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_calendar) {
            // When no shared calendar exists, initCalendar creates one with this screen's callback
            // before it is shown.
            if (CalendarShowHanlder.getCalendarShowHanlder() != null) {
                CalendarShowHanlder.getCalendarShowHanlder().showCalendar(tv_calendar);
            } else {
                initCalendar();
                CalendarShowHanlder.getCalendarShowHanlder().showCalendar(tv_calendar);
            }
        } else if (v.getId() == R.id.mentalImageFrom) {
            // The popup is built once and reused. Its listener switches the presenter's data
            // source, resets the selection to the first row, and reloads the current day with mode
            // 0.
            if (mDevicePopupWindow == null) {
                mDevicePopupWindow = new DevicePopupWindow(this);
                mDevicePopupWindow.setDeviceSelectListener(new Function1<String, Unit>() {
                    @Override
                    public Unit invoke(String s) {
                        mentalPresenter.setmDataFrom(s);
                        position_select = 0;
                        // 根据当前选择日期重新请求数据
                        mentalPresenter.loadData(toDay, 0);
                        return null;
                    }
                });
            }
            // The popup receives the presenter's known sources together with the current one.
            mDevicePopupWindow.showAsDropDown(v, mentalPresenter.getDataFromList(), mentalPresenter.getmDataFrom());
        }
    }

    @Override
    public void showLoading() {  //展示框框
        // This guard keeps a second long press, made while the dialog is up, from calling show
        // again.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void dismissLoading() {
        // Returns quietly when the dialog was never created or is not showing.
        if (loadingDialog == null) {
            return;
        }
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void updateCalendar(Map<String, CheckDataType> unixTimeList) {
        // Marks each day in unixTimeList on the calendar with the same black color and that
        // entry's unix time. Keys are copied unchanged, and LinkedHashMap keeps the input map's
        // iteration order. Nothing happens when no calendar exists.
        CalendarShowHanlder calendarShowHanlder = CalendarShowHanlder.getCalendarShowHanlder();
        if (calendarShowHanlder == null) return;
        int color = getResources().getColor(R.color.base_text_color_black_1);
        Map<String, HistoryCalendar.ShowLeveTag> hasDataList = new LinkedHashMap<>();
        for (String key : unixTimeList.keySet()) {
            CheckDataType value = unixTimeList.get(key);
            HistoryCalendar.ShowLeveTag showLeveTag = new HistoryCalendar.ShowLeveTag();
            showLeveTag.color = color;
            showLeveTag.unix_time = value.getUnix_time();
            hasDataList.put(key, showLeveTag); //添加进去了 日历布局上面

        }
        calendarShowHanlder.updateSleepStatus(this, hasDataList);
    }


    @Override
    public void loadSuccess(List<TB_mentalhealth_data> list_data) {
        Log.i("loadSuccess", "loadSuccess=" + list_data);
        // The source icon is visible only when the presenter knows at least one data source. The
        // source name is shown only when the current source is among them; otherwise the label is
        // blanked.
        if (mentalPresenter.getDataFromList().size() > 0) {
            dataFromImg.setVisibility(View.VISIBLE);
            if (mentalPresenter.getDataFromList().contains(mentalPresenter.getmDataFrom())) {
                showDataFromView.setText(mentalPresenter.getmDataFrom());
            } else {
                showDataFromView.setText("");
            }
        } else {
            dataFromImg.setVisibility(View.INVISIBLE);
            showDataFromView.setText("");
        }

        // Builds one MentalValueItem per record with its HH:mm time, its score as text, its flag,
        // and selection set only at position_select. A grade that is null or the literal text
        // "null" gives a null score. For three records with position_select 1, only the middle row
        // is selected.
        if (list_data.size() > 0) {
            mentalValueItems.clear();
            this.list = list_data;
            //取出每一个item
            for (int i = 0; i < list_data.size(); i++) {
                TB_mentalhealth_data item = list_data.get(i);
                String gradeInfo = item.getGradeInfo();
                DateUtil dateUtil = new DateUtil(item.getUnixTime(), true);
                if (gradeInfo == null || gradeInfo.equals("null")) { //为空或者为null 表示没有值
                    if (i == position_select) {
                        mentalValueItems.add(new MentalValueItem(dateUtil.getHHmmDate(), null, item.getFlag(), true));
                    } else {
                        mentalValueItems.add(new MentalValueItem(dateUtil.getHHmmDate(), null, item.getFlag(), false));
                    }
                } else {
                    GradeInfo gradeInfo1 = JsonUtils.fromJson(gradeInfo, GradeInfo.class);
                    if (i == position_select) {
                        mentalValueItems.add(new MentalValueItem(dateUtil.getHHmmDate(), String.valueOf(gradeInfo1.getScore()), item.getFlag(), true));
                    } else {
                        mentalValueItems.add(new MentalValueItem(dateUtil.getHHmmDate(), String.valueOf(gradeInfo1.getScore()), item.getFlag(), false));
                    }
                }
            }
            mentalHealthRecyclerAdapter.notifyDataSetChanged();

            // position_select must be below list_data.size(). A date or source change resets it to
            // 0, but an "ok" event reload keeps the previous selection.
            show_select_time_ui(list_data.get(position_select));
            // The list height is dip_size_40 per row, capped at three rows. With 2 records it is
            // two rows high and the scrollbar fade is 0. With 5 records it stays three rows high,
            // the other two rows are reached by scrolling, and the scrollbar fades after 10000 ms.
            if (list_data.size() <= 2) {
                recycler_view.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.dip_size_40) * list_data.size();
                recycler_view.requestLayout();
                recycler_view.setScrollBarFadeDuration(0);
            } else {
                recycler_view.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.dip_size_40) * 3;
                recycler_view.requestLayout();
                recycler_view.setScrollBarFadeDuration(10000);
            }

        } else {
            // With no records, only the detail area is reset; list, mentalValueItems and
            // position_select keep their previous values.
            loadNoData();
        }

    }

    //展示时间界面
    private void show_select_time_ui(TB_mentalhealth_data tb_mentalhealth_data) {
        // The same null or "null" test as in loadSuccess decides between the empty state and a
        // full detail view.
        String gradeInfo = tb_mentalhealth_data.getGradeInfo();
        if (gradeInfo == null || gradeInfo.equals("null")) { //为空或者为null 表示没有值
            // refreshUi(false) hides liner_down_part, so it must run before the next line shows
            // that part again.
            refreshUi(false);
            liner_down_part.setVisibility(View.VISIBLE);  //这里开启尾部的竖
        } else {  //有的话就显示数据
            scrollview_up_part.setScrollBarFadeDuration(10000);
            String hrv = tb_mentalhealth_data.getHrv();
            float[] autonomic_diagram = new float[4];
            int[] fatigue_level_diagram = new int[2];

            GradeInfo gradeInfo1 = JsonUtils.fromJson(gradeInfo, GradeInfo.class);
            // Grades and HRV bands come from two separate JSON strings stored on the same record.
            HRV hrv1 = JsonUtils.fromJson(hrv, HRV.class);
            DateUtil dateUtil = new DateUtil(tb_mentalhealth_data.getUnixTime(), true);
            Log.i("hrv1", "hrv1=" + hrv1.toString() + "  " + gradeInfo1.toString());

            autonomicBalance = gradeInfo1.getAutonomic_balance();
            autonomicActivity = gradeInfo1.getAutonomic_activity();
            fatigueLevel = gradeInfo1.getFatigue_level();
            // The pressure grade is inverted: a stored 0 becomes 3 and a stored 3 becomes 0. The
            // stored value must therefore be 0 to 3 to index the four pressure texts.
            pressureLevel = 3 - gradeInfo1.getPressure_level();
            pressureResistance = gradeInfo1.getPressure_resistance();
            rsaLevel = gradeInfo1.getRSA_level();

            autonomicLevel = gradeInfo1.getAutonomic_level();


            // HRV band values are divided by 1000 for the first chart, so a TP of 2500 is drawn as
            // 2.5. The array order is TP, VLF, LF, HF.
            autonomic_diagram[0] = Float.valueOf(hrv1.getTP() / 1000f);
            autonomic_diagram[1] = Float.valueOf(hrv1.getVLF() / 1000f);
            autonomic_diagram[2] = Float.valueOf(hrv1.getLF() / 1000f);
            autonomic_diagram[3] = Float.valueOf(hrv1.getHF() / 1000f);

            // intValue drops any fraction, so a sympathetic value of 41.8 is drawn as 41.
            fatigue_level_diagram[0] = gradeInfo1.getSympathetic_nerve().intValue();
            fatigue_level_diagram[1] = gradeInfo1.getParasympathetic().intValue();

            columnarView_1.refreshs(autonomic_diagram);
            columnarView_2.refresh(fatigue_level_diagram);

            // Interval view n is colored by the grade that also picks suggestion n, except the
            // first. That view is colored by autonomicBalance, while the first suggestion text is
            // indexed by autonomicLevel.
            healthyIntervalView_1.set_text_view_color(autonomicBalance);
            healthyIntervalView_2.set_text_view_color(autonomicActivity);
            healthyIntervalView_3.set_text_view_color(fatigueLevel);
            healthyIntervalView_4.set_text_view_color(pressureLevel);
            healthyIntervalView_5.set_text_view_color(pressureResistance);
            healthyIntervalView_6.set_text_view_color(rsaLevel);


            //建议
            mental_suggest_text1.setText(healthy_interval_1[autonomicLevel]);
            // Each grade indexes its array directly. A value outside 0 to 4 for arrays 2 and 3, or
            // outside 0 to 3 for arrays 5 and 6, throws ArrayIndexOutOfBoundsException.
            mental_suggest_text2.setText(healthy_interval_2[autonomicActivity]);
            mental_suggest_text3.setText(healthy_interval_3[fatigueLevel]);
            mental_suggest_text4.setText(healthy_interval_4[pressureLevel]);
            mental_suggest_text5.setText(healthy_interval_5[pressureResistance]);
            mental_suggest_text6.setText(healthy_interval_6[rsaLevel]);


            columnar_time.setText(dateUtil.getHHmmDate());
            columnar_point.setText(String.valueOf(gradeInfo1.getScore()));
            // Runs after every value is set, so each section already holds this record's data when
            // it becomes visible.
            refreshUi(true);
        }
    }

    private void test_log() {
        List<Integer> arrays1 = new ArrayList<>();
        List<TB_64_data> tb_64_data = DataSupport.where("seq>=? and seq<=?", "693", "1096").order("seq asc").find(TB_64_data.class);
        for (int i = 0; i < tb_64_data.size(); i++) {
            arrays1.addAll(JsonUtils.getListJson(tb_64_data.get(i).getEcg(), Integer.class));
        }
        Log.i("TAG", "test_log=" + arrays1.size());

    }

    @Override
    public void loadNoData() {
        // Reached from the presenter and from loadSuccess when the list is empty. It resets only
        // the detail area.
        refreshUi(false);
    }

    private void refreshUi(boolean hasData) {
        // The data branch changes only visibility, so the callers must already have filled the
        // values.
        if (hasData) {
            columnar_time.setVisibility(View.VISIBLE);
            columnar_text.setVisibility(View.VISIBLE);
            liner_down_part.setVisibility(View.VISIBLE);
            liner_mental_suggest.setVisibility(View.VISIBLE);
            mental_health_suggest.setVisibility(View.GONE);

        } else {
            // The empty state draws all four bars of the first chart at 0.2 and both bars of the
            // second at 2. It shows the no-data text in place of the score and "---" as the
            // suggestion, hides the time, text, down part and suggestion list, and clears all six
            // interval views.
            columnarView_1.refreshs(new float[]{0.2f, 0.2f, 0.2f, 0.2f});
            columnarView_2.refresh(new int[]{2, 2});
            columnar_time.setVisibility(View.GONE);
            columnar_point.setText(R.string.sport_module_no_data);
            columnar_text.setVisibility(View.GONE);
            mental_health_suggest.setText("---");
            mental_health_suggest.setVisibility(View.VISIBLE);
            liner_down_part.setVisibility(View.GONE);
            liner_mental_suggest.setVisibility(View.GONE);
            healthyIntervalView_1.noDataUi();
            healthyIntervalView_2.noDataUi();
            healthyIntervalView_3.noDataUi();
            healthyIntervalView_4.noDataUi();
            healthyIntervalView_5.noDataUi();
            healthyIntervalView_6.noDataUi();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops healthDataUpdate from reaching a finished screen. The shared
        // calendar is then destroyed if one exists, and onClick sets one up again when the
        // calendar label is tapped and none exists.
        EventBus.getDefault().unregister(this);

        CalendarShowHanlder calendarShowHanlder = CalendarShowHanlder.getCalendarShowHanlder();
        if (calendarShowHanlder == null) {
            return;
        }
        calendarShowHanlder.destory();
    }
}
