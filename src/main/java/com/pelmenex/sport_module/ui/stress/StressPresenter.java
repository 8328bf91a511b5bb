/*
 * Shows a month of stress data in a view. loadFatigueDatas chooses between downloading the month
 * and reading the local store. downloadStress always ends in the local read, whether the request
 * succeeds or fails. loadLocalFatigue builds the calendar map and the chart beans for the selected
 * day and device. It depends on toDay and pageSize, which loadFatigueDatas sets first.
 * uploadStressData is separate: it sends records not yet uploaded and marks them uploaded when the
 * server answers with code 0.
 */
package com.pelmenex.sport_module.ui.stress;

import android.util.Log;

import com.pelmenex.awlog.AwLog;
import com.pelmenex.data_link.base.RetCode;
import com.pelmenex.data_link.fatigue.FatigueData;
import com.pelmenex.data_link.fatigue.FatigueSend;
import com.pelmenex.data_link.fatigue.FatigueShowData;
import com.pelmenex.data_link.fatigue.ModuleRouteFatigueService;
import com.pelmenex.data_link.seq.util.TbDeviceUserUtil;
import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.device_module.common.utils.ContextUtil;
import com.pelmenex.lib_common.date.DateUtil;
import com.pelmenex.lib_common.network.utils.JsonUtils;
import com.pelmenex.lib_common.views.fatigueview2.FatigueDataBean2;
import com.pelmenex.sport_module.net.NetFactory;
import com.pelmenex.sport_module.net.callback.MyCallback;
import com.pelmenex.sport_module.util.SPUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StressPresenter implements StressContract.FatiguePresenter1 {

    private final StressContract.FatigueView fatigueView;
    private long startTime = System.currentTimeMillis();
    /**
     * Number of days in the loaded month, set by loadFatigueDatas; it sizes both the server
     * request and the local query.
     */
    private int pageSize = 30;
    /**
     * Becomes true when the local query returns fewer rows than pageSize.
     */
    private boolean isOver = false;
    /**
     * Preference key made of a fixed prefix plus the user id, so each user keeps their own saved
     * request timestamp.
     */
    private String spStressStr = "";
    /**
     * Months, keyed by getYyyyMMDate, that downloaded successfully while this presenter exists;
     * kept in memory only.
     */
    private Set<String> pre_load_month;

    /**
     * Adds bound device names not already present, giving the sources seen in the last local load
     * followed by the remaining bound devices. It returns the live list, which the next
     * loadLocalFatigue clears and refills.
     */
    public List<String> getDataFromList() {
        Iterator iterator = this.bindDeviceList.iterator();

        while (iterator.hasNext()) {
            String names = (String) iterator.next();
            if (!this.dataFromList.contains(names)) {
                this.dataFromList.add(names);
            }
        }

        return this.dataFromList;
    }

    private DateUtil toDay;
    private List<String> dataFromList = new ArrayList();
    /**
     * Only records whose source matches this device, ignoring case, are charted.
     */
    private String nowDevice = UserConfig.getInstance().getDevice();

    public StressPresenter(StressContract.FatigueView fatigueView) {
        this.fatigueView = fatigueView;
        pre_load_month = new HashSet<>();
        spStressStr = SPUtils.Stress_Data_Request_Time + UserConfig.getInstance().getNewUID();
        // Instance initializers run before the constructor body, so this value replaces the empty
        // list given at the field declaration.
        bindDeviceList = new TbDeviceUserUtil().getDeviceBindListName(UserConfig.getInstance().getNewUID());
    }

    private List<String> bindDeviceList = new ArrayList<>();

    @Override
    public void start(boolean hasNavBar) {}

    public String getNowDevice() {
        return nowDevice;
    }

    public void setNowDevice(String nowDevice) {
        this.nowDevice = nowDevice;
    }

    @Override
    public void loadFatigueDatas(final DateUtil date) {
        toDay = date;
        long lastDayOfTime = DateUtil.getLastDayMonth(new Date(date.getTimestamp()));
        // A month that has not ended yet is clamped to now: in the current month, today is used,
        // while a past month uses its own last day.
        lastDayOfTime = lastDayOfTime >= System.currentTimeMillis() ? System.currentTimeMillis() : lastDayOfTime;
        final DateUtil dateUtil = new DateUtil(lastDayOfTime, false);
        final String y_m = dateUtil.getY_M_D();
        pageSize = dateUtil.getDaysOfThisMonth();
        Log.i("loadFatigueDatas", "loadFatigueDatas=" + pageSize + "  " + y_m + " " + date.getY_M_D());
        long requestDay = SPUtils.getLong(ContextUtil.app, spStressStr);
        // Moving to 23:59:59 makes the timestamp the same for every call on that day. For the
        // current month it changes each day, so each new day triggers a fresh download.
        dateUtil.setHour(23);
        dateUtil.setMinute(59);
        dateUtil.setSecond(59);
        // A download happens only when nothing has been saved yet, or when this month's end
        // differs from the saved timestamp. Otherwise local data is shown.
        if (dateUtil.getUnixTimestamp() != requestDay || requestDay == 0) {
            // The saved value holds only the largest timestamp, so an earlier month never matches
            // it; this set stops that month from being downloaded again in the same session.
            if (pre_load_month.contains(dateUtil.getYyyyMMDate())) {
                loadLocalFatigue(dateUtil);
                return;
            }
            fatigueView.showLoading();
            downloadStress(dateUtil);
        } else {
            //这个时间，已经更新过了
            loadLocalFatigue(dateUtil);
        }
    }

    private void downloadStress(final DateUtil dateUtil) {
        AwLog.i("TestUser", "压力的值测试: "+dateUtil.getY_M_D());
        NetFactory.getInstance().getClient(new MyCallback() {
            @Override
            public void onSuccess(Object response) {
                // Keeps the latest month-end timestamp used in the check in loadFatigueDatas and
                // marks the month as loaded.
                if (dateUtil.getUnixTimestamp() > SPUtils.getLong(ContextUtil.app, spStressStr)) {
                    // Only a later timestamp is saved, so viewing an older month does not lower
                    // the stored value.
                    SPUtils.save(fatigueView.getContext(), spStressStr, dateUtil.getUnixTimestamp());
                }
                pre_load_month.add(dateUtil.getYyyyMMDate());
                loadLocalFatigue(dateUtil);
            }

            @Override
            public void onFail(Throwable thr) {
                // On failure, stored data is still shown, and the month is not added to
                // pre_load_month, so the next visit tries again.
                loadLocalFatigue(dateUtil);
            }
        }).getStressData(UserConfig.getInstance().getNewUID(), pageSize-1, dateUtil.getY_M_D());
    }

    private void loadLocalFatigue(DateUtil dateUtil) {
        // Also runs when no loading indicator was shown, for example on the cache paths.
        fatigueView.dismissLoading();
        long date = dateUtil.getTimestamp();
        List<FatigueShowData> fatigueShowDataList = ModuleRouteFatigueService.getIsnatnce()
                .getStressDatas(UserConfig.getInstance().getNewUID(), nowDevice, date, pageSize);
        Log.i("loadLocalFatigue", "loadLocalFatigue=" + fatigueShowDataList.size() + " " + pageSize);
        if (fatigueShowDataList == null || fatigueShowDataList.size() < pageSize) {
            isOver = true;
        }
        List<FatigueDataBean2> fatigueDataBeanList = new ArrayList<>();

        // One entry per record day, from every source, holding that day's timestamp cast to int;
        // the calendar uses it to mark days that have data.
        Map<String, Integer> dateStrAndValueMap = new HashMap<>();
        dataFromList.clear();
        for (FatigueShowData fatigueShowData : fatigueShowDataList) {
            long localTime = fatigueShowData.getTime();
            DateUtil local = new DateUtil(localTime, false);
            dateStrAndValueMap.put(local.getY_M_D(), (int) local.getUnixTimestamp());
            // Chart beans are built only for records that fall on the day last passed to
            // loadFatigueDatas.
            if(toDay.getY_M_D().equals(local.getY_M_D())){
                List<FatigueData> listJson = null;
                try {
                    listJson = JsonUtils.getListJson(fatigueShowData.getFatigues(), FatigueData.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A record whose JSON fails to parse is skipped before its source is added to
                    // dataFromList.
                    continue;
                }
                // The source is recorded before the device filter, so dataFromList holds every
                // source for the selected day.
                if (!dataFromList.contains(fatigueShowData.getData_from())) {
                    dataFromList.add(fatigueShowData.getData_from());
                }
                if (!fatigueShowData.getData_from().equalsIgnoreCase(nowDevice)){
                    continue;
                }
                if (listJson == null) {
                    listJson = new ArrayList<>();
                }

                // The values 0 and 1000 are sentinels. For example, values 35, 60 and 42 give max
                // 60 and min 35, while an empty list leaves both untouched and is skipped below.
                int max = 0, min = 1000;
                for (FatigueData fatigue : listJson) {
                    if (fatigue.getValue() > max) {
                        max = fatigue.getValue();
                    }
                    if (fatigue.getValue() < min) {
                        min = fatigue.getValue();
                    }
                }
                if(max == 0 && min == 1000){
                    continue;
                }
                DateUtil date1 = new DateUtil(fatigueShowData.getTime(), false);
                // The label is the month and the day joined by a slash, and it carries the
                // record's source.
                FatigueDataBean2 fatigueDataBean = new FatigueDataBean2(max, min, date1.getMonth() + "/" + date1.getDay(),fatigueShowData.getData_from());
                fatigueDataBean.json_details = fatigueShowData.getFatigues();
                // Each bean is linked both ways with the bean before it, in the order the records
                // were processed.
                if (fatigueDataBeanList.size() > 0) {
                    fatigueDataBean.left_data = fatigueDataBeanList.get(fatigueDataBeanList.size() - 1);
                    fatigueDataBean.left_data.right_data = fatigueDataBean;
                }
                fatigueDataBeanList.add(fatigueDataBean);
            }
        }
        // The calendar is updated even when no chart beans were built.
        fatigueView.updateCalendar(dateStrAndValueMap);
        fatigueView.showDatas(fatigueDataBeanList, false);
    }

    @Override
    public void onDestroy() {

    }

    /**
     * Pending records are taken for the configured device, not nowDevice. Nothing is sent when
     * there are none.
     */
    public void uploadStressData() {
        final FatigueSend unUploadFatigueDatas = ModuleRouteFatigueService.getIsnatnce()
                .getUnUploadStressDatas(UserConfig.getInstance().getNewUID(), UserConfig.getInstance().getDevice());
        if (unUploadFatigueDatas == null || unUploadFatigueDatas.getDailyData() == null || unUploadFatigueDatas.getDailyData().size() == 0)
            return;
        NetFactory.getInstance().getClient(new MyCallback<RetCode>() {
            @Override
            public void onSuccess(RetCode retCode) {
                // Only return code 0 clears the pending flags. On any other code or a failure the
                // records stay pending and are resent on the next call.
                if (retCode.getRetCode() == 0) {
                    /**
                     * 修改压力数据标志位
                     */
                    for (int i = 0; i < unUploadFatigueDatas.getDailyData().size(); i++) {
                        String recordDate = unUploadFatigueDatas.getDailyData().get(i).getRecordDate();
                        String data_from = unUploadFatigueDatas.getDailyData().get(i).getData_from();
                        // Each record is marked by user, source and record date.
                        ModuleRouteFatigueService.getIsnatnce()
                                .updateStressDatas(UserConfig.getInstance().getNewUID(), data_from, recordDate + "");
                    }
                }
            }

            @Override
            public void onFail(Throwable thr) {

            }
        }).sendStress(unUploadFatigueDatas);
    }

}
