/*
 * Loads sport activity data for a single day or a span of days and pushes it to the view.
 * getDayData and getWeekData may first call the model's zip28FromServer for the month. They then
 * build each day's SportAllData on an io thread through getAllData, and deliver the result on the
 * main thread, with a loading indicator shown around the request. Results and month calendar
 * points are held in HashMaps keyed by date strings. Every subscription goes into one
 * CompositeDisposable, which onDestroy clears along with the caches and the calendar handler.
 */
package com.pelmenex.sport_module.ui.active.presenter;

import com.blankj.utilcode.util.Utils;
import com.pelmenex.data_link.seq.util.TbDeviceUserUtil;
import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.lib_common.date.DateUtil;
import com.pelmenex.sport_module.base.BasePresenterImpl;
import com.pelmenex.sport_module.ui.active.bean.SportAllData;
import com.pelmenex.sport_module.ui.active.bean.SportDetailsData;
import com.pelmenex.sport_module.view.calendar.CalendarShowHanlder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class ActiveTodayPresentImpl extends BasePresenterImpl<ActiveTodayContract.ActivityTodayView,
    ActiveTodayModelImpl>
    implements ActiveTodayContract.ActiveTodayPresenter{
  /**
   * Keyed by the raw startTime string passed to getWeekData; read back only when start and end
   * fall in the same month.
   */
  private HashMap<String,List<SportAllData>> mWeekDataCache = new HashMap<>();
  private HashMap<String, SportAllData> mDayDataCache = new HashMap<>();
  /**
   * Keyed by "year-month". This map is handed to the model's updateCalendarPoint, and a month's
   * presence here makes getDayData skip the server sync.
   */
  private HashMap<String,List<String>> mMonthPointCache = new HashMap<>();
  private CompositeDisposable mDisposables = new CompositeDisposable();
  private List<String> bindNameList = new ArrayList<>();
  public ActiveTodayPresentImpl(ActiveTodayContract.ActivityTodayView view) {
    super(view);
    setMyModel(new ActiveTodayModelImpl());
    TbDeviceUserUtil util = new TbDeviceUserUtil();
    // Filled once at construction for the UID current at that moment; later account changes are
    // not reflected.
    bindNameList.addAll(util.getDeviceBindListName(UserConfig.getInstance().getNewUID()));
  }

  public List<String> getBindNameList() {
    return bindNameList;
  }

  @Override
  public SportAllData getAllData(long uid, int year, int month, int day, String tag, boolean showUl) {
    SportAllData allData = getMyModel().getAllData(uid, year, month, day, tag, showUl);
    for (SportDetailsData item : allData.getDetailsDatas()){
        // A resource id of -1 marks a detail with no label, so it gets an empty string instead of
        // a resource lookup that would fail.
        if(item.getStr_res() == -1){
          item.setStrType("");
        }else{
          item.setStrType(Utils.getApp().getString(item.getStr_res()));
        }
    }
    return allData;
  }

  @Override
  public void getDayData(long uid, int year, int month, int day, String tag, boolean showUl) {
    startLoading();
    Observable<SportAllData> observable;
    // Matches the key format used in updateCalendarPoint, so month 3 of a year gives "<year>-3" in
    // both places.
    final String dateKey = String.format(Locale.getDefault(),"%d-%d",year,month);
    final String key = ""+year+month+day;
    // Month already fetched: skip the server sync and read local data directly
    if (mMonthPointCache.containsKey(dateKey)) {
      observable = Observable.just("")
          .observeOn(Schedulers.io())
          .map(dateInfo -> {
            SportAllData sportAllData = getAllData(uid, year, month, day, tag, showUl);
            return sportAllData;
          })
      ;
    } else {
      // The calendar update runs on the main thread, presumably because it drives the calendar UI.
      // The map afterwards switches back to io for the local read.
      observable = getMyModel().zip28FromServer(uid, year, month)
          .observeOn(AndroidSchedulers.mainThread())
          .map(aBoolean -> {
            updateCalendarPoint(year,month);
            return "";
          })
          .observeOn(Schedulers.io())
          .map(dateInfo -> {
            SportAllData sportAllData = getAllData(uid, year, month, day, tag, showUl);
            return sportAllData;
          });
    }

    // Both branches end here. On error, only the loading indicator is cleared and the view is not
    // refreshed.
    Disposable disposable = observable.observeOn(AndroidSchedulers.mainThread())
        .subscribe(sportAllData -> {
          mDayDataCache.put(key,sportAllData);
          if(isViewNotNull()){
            stopLoading();
            getView().refreshUI(sportAllData);
          }
        }, throwable -> {
          throwable.printStackTrace();
          stopLoading();
        });
    mDisposables.add(disposable);
  }

  @Override
  public void getWeekData(long uid, String type, String startTime, String endTime) {
    try {
      DateUtil start_Util = DateUtil.parse(startTime, DateUtil.DateFormater.yyyyMMdd);
      DateUtil end_Util = DateUtil.parse(endTime, DateUtil.DateFormater.yyyyMMdd);
      // A range that crosses a month boundary always goes to the server, even if cached, because
      // only the start month is synced below.
      if(mWeekDataCache.containsKey(startTime) && start_Util.isSameMonth(end_Util.getMonth(), end_Util.getYear())){
        if(isViewNotNull()){
          getView().refreshUI(mWeekDataCache.get(startTime));
        }
      }else{
        startLoading();
        int year = start_Util.getYear();
        int month = start_Util.getMonth();
        Disposable disposable = getMyModel().zip28FromServer(uid, year, month)
            .observeOn(Schedulers.io())
            .map(aBoolean -> {
              int diff = DateUtil.differentDaysByMillisecond(start_Util.toDate(), end_Util.toDate());
              List<SportAllData> dataList = new ArrayList<>();
              // The loop is inclusive, so a range whose day difference is 6 yields 7 entries.
              for(int i = 0; i <= diff;i++){
                // addDay(i) followed by addDay(-i) restores start_Util, so each iteration offsets
                // from the original start date rather than accumulating.
                start_Util.addDay(i);
                SportAllData sportAllData = getAllData(uid, start_Util.getYear(), start_Util.getMonth(), start_Util.getDay(), type, false);
                dataList.add(sportAllData);
                start_Util.addDay(-i);
              }
              return dataList;
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(datas -> {
                  mWeekDataCache.put(startTime,datas);
                  if(isViewNotNull()){
                    stopLoading();
                    getView().refreshUI(datas);
                  }
                }, throwable -> {
                  throwable.printStackTrace();
                  stopLoading();
                });
        mDisposables.add(disposable);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Rounds the average up at four decimals, then truncates to an int. For example, value 10 and
   * size 3 gives 3.3333…, then 3.3334, then "3". A zero value returns early without dividing.
   */
  public String getAvgValueStr(int value, int size) {
    if(value==0)return "0";

    return ""+ BigDecimal.valueOf(value*1f/size).setScale(4, BigDecimal.ROUND_UP).intValue();
  }

  private void updateCalendarPoint(int year,int month) {
    final String dateKey = String.format(Locale.getDefault(),"%d-%d",year,month);
    // If the month is cached, the calendar is redrawn from stored points. Otherwise the model
    // computes the points using the shared map.
    if(mMonthPointCache.containsKey(dateKey)){
      if(CalendarShowHanlder.getCalendarShowHanlder()!=null)
        CalendarShowHanlder.getCalendarShowHanlder().updateSleepStatus(
            Utils.getApp(),getMyModel().parseDateList(mMonthPointCache.get(dateKey)));
    }else {
      getMyModel().updateCalendarPoint(year,month,mMonthPointCache);
    }
  }

  /**
   * Both loading helpers check the view first, since callbacks can arrive after the view is gone.
   */
  private void startLoading(){
    if (isViewNotNull()) {
      getView().netReqLoading(true);
    }
  }

  private void stopLoading(){
    if (isViewNotNull()) {
      getView().netReqLoading(false);
    }
  }

  @Override
  public void onDestroy() {
    mDayDataCache.clear();
    mWeekDataCache.clear();
    mMonthPointCache.clear();
    // Disposing pending subscriptions stops late server or io results from reaching a destroyed
    // view.
    mDisposables.clear();
    CalendarShowHanlder hanlder = CalendarShowHanlder.getCalendarShowHanlder();
    if(hanlder!=null){
      hanlder.destory();
    }
    super.onDestroy();
  }
}
