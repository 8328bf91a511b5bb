/*
 * Drives the blood-oxygen screen. loadData hands a HeartShowData to the blood-oxygen service and
 * then to the view. loadDataPoint downloads month status only when the month changes, merges the
 * stored and repository marks into a calendar map, and builds a device list for the selected day.
 * It then loads that day's detail through show_device_data. Detail comes from local table records
 * when wearerId is 0; otherwise it is downloaded first and then read through the service. The
 * calendar map, the device list and cur_point_date are shared between these callback steps, and
 * each loadDataPoint call resets them.
 */
package com.pelmenex.sport_module.ui.oxygen;

import android.util.Log;

import com.blankj.utilcode.util.GsonUtils;
import com.pelmenex.data_link.bloodoxygen.G4Xo2DayData;
import com.pelmenex.data_link.bloodoxygen.ModuleRouteBloodOxygenService;
import com.pelmenex.data_link.heart.CheckDataType;
import com.pelmenex.data_link.heart.HeartShowData;
import com.pelmenex.data_link.heart.ModuleRouteHeartService;
import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.data_link.user_pre.WearUserInfo;
import com.pelmenex.device_module.common.sql.ProtoBuf_80_data;
import com.pelmenex.device_module.common.sql.blood_oxygen.TableBloodOxygen;
import com.pelmenex.lib_common.date.DateUtil;
import com.pelmenex.sport_module.net.NetFactory;
import com.pelmenex.sport_module.net.callback.MyCallback;
import com.pelmenex.sport_module.ui.repository.BloodOxygenDataRepository;
import com.pelmenex.sport_module.ui.repository.DataSource;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 血氧 调用层
 */


public class BloodOxygenPresenter implements BloodOxygenContract.Presenter {

    /**
     * Date of the last month-status download; later selections inside that same month skip the
     * network.
     */
    private DateUtil pre_dateUtil;
    /**
     * Calendar marks keyed by Y_M_D date string, rebuilt from the merged status maps.
     */
    private Map<String, CheckDataType> checkDataTypeMap;
    /**
     * Entries for the selected day that are shown in the bottom device list.
     */
    private ArrayList<CheckDataType> typeArrayList;
    /**
     * DateUtil object of the latest loadDataPoint call; get_point_date compares against it to drop
     * results from earlier calls.
     */
    private DateUtil cur_point_date;
    private String ym;
    private final BloodOxygenContract.HeartView heartView;
    private final BloodOxygenDataRepository bloodOxygenDataRepository;

    public BloodOxygenPresenter(BloodOxygenContract.HeartView heartView ,
                                BloodOxygenDataRepository bloodOxygenDataRepository) {
        this.heartView = heartView ;
        this.bloodOxygenDataRepository = bloodOxygenDataRepository;
        checkDataTypeMap = new HashMap<>();
        typeArrayList = new ArrayList<>();
    }

    @Override
    public void onDestroy() {
        bloodOxygenDataRepository.onDestroy();
    }

    private void updateUI(HeartShowData data) {
        heartView.showDatas(data);
    }

    @Override
    public void start(boolean isRefresh) {
    }

    @Override
    public void loadData(final DateUtil data) {
        HeartShowData showData = new HeartShowData();
        showData.uid = UserConfig.getInstance().getNewUID();
        showData.data_from = UserConfig.getInstance().getDevice();
        showData.dateUtil = data;
        // The view receives the same showData object that was passed to the service.
        ModuleRouteBloodOxygenService.getInstance().getHeartByTime(showData);
        updateUI(showData);
    }

    @Override
    public void loadDataPoint(DateUtil dateUtil) {

        // Cleared so that results for a new selection are not merged with those of the previous
        // one.
        checkDataTypeMap.clear();
        typeArrayList.clear();
        cur_point_date = dateUtil;
        long time = DateUtil.getFirstDayMonth(new Date(dateUtil.getTimestamp()));
        final String first_y_m_d = new DateUtil(time, false).getY_M_D();
        // The range runs from the month's first day to its last day, capped at the current time.
        // Selecting a day in the current month therefore ends the range today.
        long cur_time = DateUtil.getLastDayMonth(new Date(dateUtil.getTimestamp()));
        if (cur_time > System.currentTimeMillis()) {
            cur_time = System.currentTimeMillis();
        }
        final String today_y_m_d = new DateUtil(cur_time, false).getY_M_D();
        final long uid = UserConfig.getInstance().getNewUID();
        WearUserInfo wearUserInfo = WearUserInfo.getInstance(heartView.getContext());
        final int wearerId = wearUserInfo.getId();
        wearUserInfo.getDeviceId();
        // Downloads only when nothing was requested yet or the date falls outside the month of
        // pre_dateUtil. For example, after a request for one month, picking another day in that
        // month skips the download.
        if (pre_dateUtil == null || dateUtil.getTimestamp() < DateUtil.getFirstDayMonth(new Date(pre_dateUtil.getTimestamp())) || dateUtil.getTimestamp() > DateUtil.getLastDayMonth(new Date(pre_dateUtil.getTimestamp()))) {  //不在上次请求的月份内时才从网络下载
            // Updated before the response arrives, so a failed download is not repeated while
            // selections stay in that month.
            pre_dateUtil = dateUtil;
            Log.i("loadDataPoint","loadDataPoint="+uid+" "+today_y_m_d);
            // Success and failure both continue to loadG5XOStatus, so the calendar still shows
            // whatever marks are stored.
            MyCallback myCallback = new MyCallback<Integer>() {
                @Override
                public void onSuccess(Integer result) {
                    loadG5XOStatus(dateUtil, wearerId + "", "boxy", first_y_m_d, today_y_m_d);
                }

                @Override
                public void onFail(Throwable e) {
                    loadG5XOStatus(dateUtil, wearerId + "", "boxy", first_y_m_d, today_y_m_d);
                }
            };
            NetFactory.getInstance().getClient(myCallback).downTimePointstatus(uid,"boxy",first_y_m_d,today_y_m_d);
        } else {
            loadG5XOStatus(dateUtil, wearerId + "", "boxy", first_y_m_d, today_y_m_d);
            Log.i("loadDataPoint","loadDataPoint=stop");
        }
    }

    private void loadG5XOStatus(final DateUtil dateUtil, String wearerId, String boxy, String first_y_m_d, String today_y_m_d) {
        // Both string dates are converted back to timestamps for the stored-status query.
        long start_time = DateUtil.valueOf(first_y_m_d).getTimestamp();
        long end_time = DateUtil.valueOf(today_y_m_d).getTimestamp();
        //获取G4血氧打点状态
        final Map checkDataTypeG4 = ModuleRouteHeartService.getInstance().getG5StatusDatas(wearerId, boxy, start_time, end_time);
        // The stored G4 status map is read before the asynchronous repository call and is captured
        // for its callback.
        bloodOxygenDataRepository.getBloodOxygenStatus(dateUtil, new DataSource.DataCallBack<Map<String, CheckDataType>>() {
            @Override
            public void onResult(Map<String, CheckDataType> result) {
                get_point_date(dateUtil, checkDataTypeG4, result);
            }
        });
    }

    private void loadHeartSatus(final DateUtil data, final HeartShowData showDatas) {

    }

    private void get_point_date(DateUtil dateUtil, Map<String, CheckDataType> checkDataTypeG4, Map<String, CheckDataType> g5StatusMap) {
        // This is a reference check, not an equality check. A result for any DateUtil object other
        // than the latest one passed to loadDataPoint is ignored, even if it holds the same date.
        if (dateUtil != cur_point_date) {
            return;
        }
        // Repository entries fill the calendar, and the entry whose key equals the selected date
        // also joins the device list.
        if (g5StatusMap != null && g5StatusMap.size() > 0) {
            for (String key : g5StatusMap.keySet()) {
                CheckDataType checkDataType = g5StatusMap.get(key);
                //最终打点数据返回
                checkDataTypeMap.put(key, checkDataType);
                if (key.equals(dateUtil.getY_M_D())) {
                    typeArrayList.add(checkDataType);
                }
            }
        }

        // Written after the repository entries, so a G4 entry replaces a repository entry that has
        // the same date key.
        if (checkDataTypeG4 != null && checkDataTypeG4.size() > 0) {
            for (String key : checkDataTypeG4.keySet()) {
                CheckDataType checkDataType = checkDataTypeG4.get(key);
                checkDataTypeMap.put(key, checkDataType);
            }
        }


        //多设备展示
        List<CheckDataType> deviceList = ModuleRouteBloodOxygenService.getInstance().getDayMoreDeivce(dateUtil);
        // Entries from multiple devices for the selected day are appended after any repository
        // entry for that day.
        for (int i = 0; i < deviceList.size(); i++) {
            typeArrayList.add(deviceList.get(i));
        }

        // The calendar and device list are always refreshed. Detail is loaded only if at least
        // one day has a mark.
        //日历打点更新
        heartView.updateSpo2Calendar(checkDataTypeMap);
        heartView.showMoreDevice(typeArrayList);
        if (checkDataTypeMap != null && checkDataTypeMap.size() > 0) {
            // The scan loads detail only when the selected date has a mark; otherwise no detail
            // request is made.
            Iterator<String> iterator = checkDataTypeMap.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                if (key.equals(dateUtil.getY_M_D())) {
                    CheckDataType checkDataType = checkDataTypeMap.get(key);
                    show_device_data(checkDataType);
                    break;
                }
            }
        }
    }

    /**
     * 底部列表回调
     *
     * @param checkDataType
     */
    public void show_device_data(CheckDataType checkDataType) {
        // The day to load is parsed from the entry's date_time rather than taken from
        // cur_point_date.
        DateUtil dateUtil = DateUtil.valueOf(checkDataType.getDate_time());
        // A wearerId of 0 selects the local table path; any other value downloads the day detail
        // first.
        if (checkDataType.getWearerId() == 0){
            bloodOxygenDataRepository.getBloodOxygenByTime(dateUtil, new DataSource.DataCallBack<List<TableBloodOxygen>>() {
                @Override
                public void onResult(List<TableBloodOxygen> result) {
                    List<G4Xo2DayData.DataDTO> list = new ArrayList<>();
                    // Walks the records from last to first, so the list reverses the repository's
                    // order. Each record's detail JSON is parsed into ProtoBuf_80_data.
                    for(int i=result.size()-1;i >= 0; i--){
                        TableBloodOxygen tableBloodOxygen = result.get(i);
                        ProtoBuf_80_data protoBuf_80_data = GsonUtils.fromJson(tableBloodOxygen.getDetailData(),ProtoBuf_80_data.class);

                        G4Xo2DayData.DataDTO data = new G4Xo2DayData.DataDTO();
                        // The average blood oxygen times 10 is used for average, maximum and
                        // minimum alike. For example, an average of 97 gives 970 for all three.
                        data.setAvg_oxy(protoBuf_80_data.getAvg_blood_oxygen()*10);
                        data.setDeviceId(tableBloodOxygen.getDataFrom());
                        data.setMax_oxy(protoBuf_80_data.getAvg_blood_oxygen()*10);
                        data.setMin_oxy(protoBuf_80_data.getAvg_blood_oxygen()*10);
                        data.setUid((int) tableBloodOxygen.getUid());
                        data.setWearerId(0);
                        // Record time comes from the table unit time, formatted by
                        // getYyyyMMdd_HHmmDate.
                        data.setRecord_time(new DateUtil(tableBloodOxygen.getUnitTime(),true).getYyyyMMdd_HHmmDate());
                        list.add(data);
                    }
                    heartView.updateUi(list);
                }
            });
        }else {
            load_day_data(checkDataType.getUid(), dateUtil, checkDataType.getWearerId(), checkDataType.getData_from());
        }
    }

    /**
     * Requests the day's detail download, then reads the day from the service on both success and
     * failure. The view therefore gets whatever data is stored locally, even when the download
     * fails.
     */
    private void load_day_data(final long uid, final DateUtil dateUtil, final int wearerId, String data_from) {
        NetFactory.getInstance().getClient(new MyCallback<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                get_day_data(uid, wearerId, dateUtil);
            }

            @Override
            public void onFail(Throwable e) {
                get_day_data(uid, wearerId, dateUtil);
            }
        }).downXo2DayDataDetail(uid, dateUtil.getY_M_D(), wearerId, data_from);
    }

    private void get_day_data(long uid, int wearerId, DateUtil dateUtil) {
        // The day's zero time is passed as both start and end, so the query covers that one day.
        long time = dateUtil.getZeroTime();
        List<G4Xo2DayData.DataDTO> xo2DayData = ModuleRouteBloodOxygenService.getInstance().getXo2DayDataByTime(uid, time, time, wearerId);
        heartView.updateUi(xo2DayData);
        // Logs each entry only after the view has been updated.
        for (int i = 0; i < xo2DayData.size(); i++) {
            Log.i("get_day_data", "get_day_data=" + xo2DayData.get(i).toString());
        }
    }
}
