/*
 * Shows one day's body temperature readings as a chart with lowest, highest and current values,
 * and lets the user step between days, pick a date from a calendar, or pick a data source.
 * onCreate reads the unit setting, initView wires the views, and initData creates the presenter,
 * sets up the shared calendar handler and requests the current day and month. Every day change
 * goes through loadData, which asks the presenter for that day and the chosen source. The contract
 * callbacks showData and updateCalendar turn the results into chart, summary and calendar-dot
 * state.
 */
package com.pelmenex.sport_module.ui.body_temperature;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelmenex.awlog.AwLog;
import com.pelmenex.data_link.device.ModuleRouteDeviceInfoService;
import com.pelmenex.data_link.temperature.ModuleDeviceTemperatureService;
import com.pelmenex.data_link.temperature.TemperatureBean;
import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.lib_common.date.DateUtil;
import com.pelmenex.lib_common.views.TitleBar;
import com.pelmenex.lib_common.views.body_temperature.BodyTemperatureChartView;
import com.pelmenex.lib_common.views.body_temperature.LineDataBean;
import com.pelmenex.sport_module.R;
import com.pelmenex.sport_module.base.BaseActivity;
import com.pelmenex.sport_module.ui.utils.ScreenLongShareUtils;
import com.pelmenex.sport_module.view.DevicePopupWindow;
import com.pelmenex.sport_module.view.calendar.CalendarShowHanlder;
import com.pelmenex.sport_module.view.calendar.HistoryCalendar;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class BodyTemperatureActivity extends BaseActivity implements BodyTemperatureContract.TemperatureView,
    View.OnClickListener
{
  /**
   * Read once in onCreate before initView, because initView uses it for the unit labels; getTemp
   * and getDiff also depend on it.
   */
  private boolean isCentigrade;
  BodyTemperatureChartView bodyTempView;
  /**
   * 中间的显示日期,点击后弹出Calendar
   */
  private TextView dateCenter;
  /**
   * 左右剪头
   */
  private ImageView left_arrow_date_btn, right_arrow_date_btn;
  /**
   * 当前显示的日期
   */
  DateUtil toDay;
  BodyTemperaturePresenter presenter;
  private ImageView toEdit;
  private TextView tvSync, tvValue;
  /**
   * 底部的信息
   */
  private TextView tvCurr, tvLowest, tvHighest;
  /**
   * 没有数据的时候的提示
   */
  private TextView tvNoData;
  private ScrollView scroll_view;
  private TextView iv_data_from;
  private TextView showDataFrom;

  private DevicePopupWindow mDevicePopupWindow;

  /**
   * Starts as the stored device and is replaced by the popup selection. Each loadData passes it to
   * the presenter.
   */
  private String data_from = UserConfig.getInstance().getDevice();
  private LinearLayout relate_fact_pre_temp;

  /**
   * The order matters: isCentigrade must be set before initView, and initView must run before
   * initData, because loadData writes to the views.
   */
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentLayout(R.layout.sport_module_activity_body_temperature);
    setLeftBackTo();
    setTitleBarBG(ContextCompat.getColor(this, R.color.windowBackGround));
    setTitleTextID(R.string.sport_module_home_item_title);
    isCentigrade = UserConfig.getInstance().isCentigrade();
    initView();
    initData();
  }

  private void initView() {
    scroll_view = (ScrollView) findViewById(R.id.scroll_view);
    bodyTempView = (BodyTemperatureChartView) findViewById(R.id.body_temp_chat_view);
    dateCenter = (TextView) findViewById(R.id.tv_date);
    toEdit = (ImageView) findViewById(R.id.to_edit_temperature);
    tvNoData = (TextView) findViewById(R.id.tv_no_data);
    tvSync = (TextView) findViewById(R.id.body_temp_sync_tv);
    tvValue = (TextView) findViewById(R.id.body_temp_value);
    tvCurr = (TextView) findViewById(R.id.tv_avg_value);
    tvLowest = (TextView) findViewById(R.id.tv_lowest_value);
    tvHighest = (TextView) findViewById(R.id.tv_highest_value);
    left_arrow_date_btn = (ImageView) findViewById(R.id.iv_last);
    right_arrow_date_btn = (ImageView) findViewById(R.id.iv_next);
    iv_data_from = (TextView) findViewById(R.id.tv_device);
    showDataFrom = (TextView) findViewById(R.id.tvDeviceNameView);
    left_arrow_date_btn.setOnClickListener(this);
    right_arrow_date_btn.setOnClickListener(this);
    dateCenter.setOnClickListener(this);
    iv_data_from.setOnClickListener(this);
    TextView tvMaxUnit = (TextView) findViewById(R.id.tv_max_unit);
    TextView tvCurUnit = (TextView) findViewById(R.id.tv_cur_unit);
    TextView tvMinUnit = (TextView) findViewById(R.id.tv_min_unit);
    TextView tvLayoutUnit = (TextView) findViewById(R.id.body_temp_layout_unit);
    bodyTempView.setCentigrade(isCentigrade);
    if (!isCentigrade) {
      tvMaxUnit.setText(R.string.sport_module_fahrenheit);
      tvCurUnit.setText(R.string.sport_module_fahrenheit);
      tvMinUnit.setText(R.string.sport_module_fahrenheit);
      tvLayoutUnit.setText(R.string.sport_module_fahrenheit);
    } else {
      tvMaxUnit.setText(R.string.sport_module_centigrade);
      tvCurUnit.setText(R.string.sport_module_centigrade);
      tvMinUnit.setText(R.string.sport_module_centigrade);
      tvLayoutUnit.setText(R.string.sport_module_centigrade);
    }
    // The edit button is hidden and its click handler does nothing.
    toEdit.setVisibility(View.GONE);
    toEdit.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
      }
    });
    setRightImg(R.mipmap.share_icon, new TitleBar.ActionOnclickListener() {
      @Override public void onclick() {
        ScreenLongShareUtils.shotActivityNoStatusBar(BodyTemperatureActivity.this,
            BodyTemperatureActivity.this);
      }
    });
    // While the chart is touched, the touched point's time as HH:mm and its value are shown. On
    // release the same blank time and "--" that loadData sets are restored.
    bodyTempView.setListener(new BodyTemperatureChartView.TouchCallbackListener() {
      @Override public void showValue(LineDataBean bean) {
        DateUtil date = new DateUtil(bean.time, true);
        tvSync.setText(date.getHHmmDate());
        tvValue.setText(String.valueOf(bean.value));
      }

      @Override public void touchUp() {
        tvSync.setText("");
        tvValue.setText("--");
      }
    });
    // The extra row is made visible only for device model "hb1", compared ignoring case; otherwise
    // it stays as the layout defines it.
    if("hb1".equalsIgnoreCase(ModuleRouteDeviceInfoService.getInstance().getDevicemodel())){
      relate_fact_pre_temp = (LinearLayout) findViewById(R.id.relate_fact_pre_temp);
      relate_fact_pre_temp.setVisibility(View.VISIBLE);
    }
  }

  private void initData() {
    toDay = new DateUtil();
    // The presenter must exist before loadData, which calls presenter.loadData.
    presenter = new BodyTemperaturePresenter(this);
    initCalendar();
    loadData(toDay);
    presenter.downloadOneMonthNetTemperature(toDay);
  }

  private void initCalendar() {
    CalendarShowHanlder.init(this);
    CalendarShowHanlder.getCalendarShowHanlder().setRoundColor(Color.parseColor("#D4572E"));
    CalendarShowHanlder.getCalendarShowHanlder().setLeveTag(true);
    CalendarShowHanlder.getCalendarShowHanlder().setCallBack(new CalendarShowHanlder.CallBack() {
      // A chosen date later than now is clamped to the current time, so picking tomorrow shows
      // today. The month check must compare against the old toDay, so it runs before the
      // assignment below. Any exception is printed and swallowed, and toDay is left unchanged if
      // it is thrown before the assignment.
      @Override public void onResult(int year, int month, int day) {
        try {
          DateUtil mDateUtil = new DateUtil(year, month, day);
          //比较选择时间大小
          long toDaySelect = mDateUtil.getTimestamp();
          long sys = System.currentTimeMillis();
          if (toDaySelect - sys > 0) {     //所选时间大于当前日期
            mDateUtil.setTimestamp(System.currentTimeMillis());
          }
          if (!DateUtil.isSameMonth(mDateUtil.toDate(), toDay.toDate())) {
            //如果选择的和现在显示的不是同一月
            presenter.showCalendarDot(mDateUtil.getYear(), mDateUtil.getMonth());
            presenter.downloadOneMonthNetTemperature(mDateUtil);
          }
          toDay = mDateUtil;
          loadData(mDateUtil);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });
  }

  /**
   * Clears the three summary values and gives the chart the empty list with null targets.
   */
  private void showNoData(List<LineDataBean> list) {
    tvNoData.setVisibility(View.VISIBLE);
    tvLowest.setText("--");
    tvHighest.setText("--");
    tvCurr.setText("--");
    bodyTempView.setDatas(list, null);
  }

  /**
   * Resets the touched-value display and shows the date as MM/dd. The next arrow is hidden when
   * the date is today, so the arrows cannot move past today.
   */
  private void loadData(DateUtil currDate) {
    tvSync.setText("");
    tvValue.setText("--");
    dateCenter.setText(currDate.getMMddDate().replace("-", "/"));
    if (DateUtil.isSameDay(new Date(), currDate.toDate())) {
      right_arrow_date_btn.setVisibility(View.INVISIBLE);
    } else {
      right_arrow_date_btn.setVisibility(View.VISIBLE);
    }
    presenter.loadData(currDate, data_from);
  }

  @Override public void showLoading() {

  }

  @Override public void dismissLoading() {

  }

  @Override public Context getContext() {
    return null;
  }

  @Override public void setPresenter(BodyTemperatureContract.Presenter presenter) {

  }

  @Override public void onClick(View v) {
    if (v.getId() == R.id.iv_last) {
      // The arrows change toDay in place by one day; the calendar picker instead replaces toDay
      // with a new object.
      toDay.addDay(-1);
      loadData(toDay);
    } else if (v.getId() == R.id.iv_next) {
      toDay.addDay(1);
      loadData(toDay);
    } else if (v.getId() == R.id.tv_date) {
      // initCalendar recreates the shared handler if it is missing.
      if (CalendarShowHanlder.getCalendarShowHanlder() == null) {
        initCalendar();
      }
      // The arrows can move into another month, so the shown month's dots are loaded again.
      presenter.showCalendarDot(toDay.getYear(), toDay.getMonth());
      CalendarShowHanlder.getCalendarShowHanlder().showCalendar(dateCenter);
      CalendarShowHanlder.getCalendarShowHanlder()
          .updateSelectDate(toDay.getYear(), toDay.getMonth(), toDay.getDay());
    } else if (v.getId() == R.id.tv_device) {
      // The popup is built once; its listener stores the chosen source and reloads the shown day.
      // invoke returns null for its Unit result.
      if (mDevicePopupWindow == null) {
        mDevicePopupWindow = new DevicePopupWindow(this);
      mDevicePopupWindow.setDeviceSelectListener(new Function1<String, Unit>() {
      @Override public Unit invoke(String s) {
        data_from = s;
        loadData(toDay);
        return null;
      }
      });
      }
      mDevicePopupWindow.showAsDropDown(v, presenter.getDataFromList(), data_from);
    }
  }

  @Override public void showData(List<TemperatureBean> data_source, DateUtil currDate) {
    AwLog.i("YanXi", "开始计算绘制时间:" + ((new Date()).getTime()));
    AwLog.i("YanXi", data_source);
    // The source button is shown only if the presenter has sources, and the source name only if
    // data_from is one of them.
    if (presenter.getDataFromList().size() > 0) {
      iv_data_from.setVisibility(View.VISIBLE);
      if (presenter.getDataFromList().contains(data_from)) {
        showDataFrom.setText(data_from);
      } else {
        showDataFrom.setText("");
      }
    } else {
      iv_data_from.setVisibility(View.INVISIBLE);
      showDataFrom.setText("");
    }
    List<LineDataBean> list = new ArrayList<>();
    if (data_source == null || data_source.size() == 0) {
      showNoData(list);
      return;
    }
    tvNoData.setVisibility(View.GONE);
    // min starts at Integer.MAX_VALUE so that the first accepted reading replaces it. Every
    // accepted reading updates min and max.
    float curr = 0, max = 0, min = Integer.MAX_VALUE;
    for (int i = 0; i < data_source.size(); i++) {
      TemperatureBean hr = data_source.get(i);
      long unix_time = hr.getTime();
      if (i > 0 && i != data_source.size() - 1) {
        TemperatureBean nextHr = data_source.get(i - 1);
        long nextTime = nextHr.getTime();
      }
      // Limits are compared in the display unit through getTemp, so 35 becomes 95.0 in Fahrenheit.
      // A reading is dropped when its estimate is at or below 35 with a zero arm value, or at or
      // above 42 whatever the arm value is. For example, estimate 34 with arm 36.8 passes this
      // check and plots 36.8, while estimate 43 is always dropped.
      boolean invalidDataLow = (getTemp(hr.getEstTemp()) <= getTemp(35) && getTemp(hr.getArmTemp()) == 0);
      boolean invalidDataHigt = getTemp(hr.getEstTemp()) >= getTemp(42);
      if (!invalidDataLow && !invalidDataHigt) {
        // A positive arm value is used instead of the estimate, and the point is flagged as arm.
        // Arm values at or below 35 are skipped.
        if (hr.getArmTemp() > 0) {
          LineDataBean a = new LineDataBean(hr.getTime(), getTemp(hr.getArmTemp()),
              getTemp(hr.getArmTemp()));
          a.arm = true;
          if (getTemp(hr.getArmTemp()) <= getTemp(35)) {
            continue;
          } else {
            list.add(a);
            if (getTemp(hr.getArmTemp()) < min) {
              min = getTemp(hr.getArmTemp());
            }
            if (getTemp(hr.getArmTemp()) > max) {
              max = getTemp(hr.getArmTemp());
            }
          }
        } else {
          // Here the arm value is zero or negative, so the point's value is the estimate, and it
          // is skipped if at or below 35.
          LineDataBean a = new LineDataBean(hr.getTime(), getTemp(hr.getEstTemp()),
              getTemp(hr.getArmTemp()));
          if (getTemp(hr.getEstTemp()) <= getTemp(35)) {
            continue;
          } else {
            list.add(a);
            if (getTemp(hr.getEstTemp()) < min) {
              min = getTemp(hr.getEstTemp());
            }
            if (getTemp(hr.getEstTemp()) > max) {
              max = getTemp(hr.getEstTemp());
            }
          }
        }
      }
    }

    // The list can still be empty when every reading was filtered out.
    if (list.isEmpty()) {
      showNoData(list);
      return;
    }
    // Target lines start with 0, then run from min-diff upward in steps of 0.4 while below
    // max+diff, each cut down to one decimal. For example, in Celsius with min 36.2 and max 37.0,
    // the lines are about 35.4, 35.8, 36.2, 36.6, 37.0, 37.4. new BigDecimal(float) takes the
    // exact binary value, so a sum just under a tenth is cut to the tenth below.
    List<Float> targets = new ArrayList<>();
    targets.add(0f);
    float diff = getDiff();
    float step = getStep();
    for (float f = min - diff; f < max + diff; f += step){
      BigDecimal big = new BigDecimal(f);
      big = big.setScale(1, BigDecimal.ROUND_DOWN);
      targets.add(big.floatValue());
    }
    // The chart bounds are the same margins, cut to one decimal; BigDecimal.valueOf works from the
    // double's string form.
    bodyTempView.setMinTemperature(BigDecimal.valueOf(min - diff).setScale(1, BigDecimal.ROUND_DOWN).floatValue());
    bodyTempView.setMaxTemperature(BigDecimal.valueOf(max + diff).setScale(1, BigDecimal.ROUND_DOWN).floatValue());
    bodyTempView.setDatas(list, targets);
    AwLog.i("YanXi", "结束计算绘制时间:" + ((new Date()).getTime()));
    tvCurr.setText("--");
    if (list.size() > 0) {
      // The current value is shown only when today is displayed and the latest stored reading's
      // estimate is above the 35 limit; otherwise it shows "--".
      TemperatureBean latest = ModuleDeviceTemperatureService.getInstance()
          .getLatestTemperatureData(UserConfig.getInstance().getNewUID());
      if(latest != null){
        if(DateUtil.isSameDay(toDay.toDate(), new Date())){
          if (getTemp(latest.getEstTemp()) > getTemp( 35)) {
             curr = getTemp(latest.getEstTemp());
            tvCurr.setText(String.valueOf(curr));
          }else{
            tvCurr.setText("--");
          }
        }else{
          tvCurr.setText("--");
        }
      }
    }
    // min and max come only from plotted points and are already in the display unit.
    tvLowest.setText(String.valueOf(min));
    tvHighest.setText(String.valueOf(max));
  }

  /**
   * Each key gets a black tag carrying its int time. LinkedHashMap keeps the input order. A
   * missing handler or an empty or null map leaves the calendar unchanged.
   */
  @Override public void updateCalendar(Map<String, Integer> map) {
    try {
      CalendarShowHanlder mCalendarShowHanlder = CalendarShowHanlder.getCalendarShowHanlder();
      if (mCalendarShowHanlder == null || map == null || map.size() == 0) return;
      int blackColor = ContextCompat.getColor(this, R.color.base_text_color_black_1);
      Map<String, HistoryCalendar.ShowLeveTag> showLeveTagMap = new LinkedHashMap<>();
      for (String key : map.keySet()) {
        int unix_time = map.get(key);
        HistoryCalendar.ShowLeveTag tag = new HistoryCalendar.ShowLeveTag();
        tag.color = blackColor;
        tag.unix_time = unix_time;
        showLeveTagMap.put(key, tag);
      }
      mCalendarShowHanlder.updateTags(showLeveTagMap);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // The presenter is asked to upload first; then the shared calendar handler, if present, is
    // destroyed.
    presenter.uploadTemperatureData();
    CalendarShowHanlder mCalendarShowHanlder = CalendarShowHanlder.getCalendarShowHanlder();
    if (mCalendarShowHanlder == null) return;
    mCalendarShowHanlder.destory();
  }

  /**
   * In Celsius the value passes through unchanged. Otherwise it is converted with value*1.8+32 and
   * rounded half up to one decimal through its string form: 36.6 becomes 97.88 and then 97.9, 35
   * becomes 95.0, and 42 becomes 107.6.
   */
  private float getTemp(float value){
    if(isCentigrade){
      return value;
    }else{
      BigDecimal leftValue = new BigDecimal(String.valueOf(value * 1.8f + 32));
      leftValue = leftValue.setScale(1, BigDecimal.ROUND_HALF_UP);
      return leftValue.floatValue();
    }
  }

  /**
   * Chart margin below min and above max: 0.8 in Celsius, 0.4 in Fahrenheit.
   */
  private float getDiff(){
    if(!isCentigrade){
      return 0.4f;
    }else{
      return 0.8f;
    }
  }
  /**
   * Target-line spacing is 0.4 in both units.
   */
  private float getStep(){
    return 0.4f;
  }
}
