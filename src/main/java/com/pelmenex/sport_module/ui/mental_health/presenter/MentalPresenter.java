/*
 * Loads mental health records for a chosen day and passes them to the view, filtered to one data
 * source. Each month is downloaded over the network until a download returns code 0; after that,
 * the month's key is kept in preLoadTime. Whether or not a download happens, updateCalendar then
 * reads calendar marks and the day's records through ModuleRouterEcgService and hands them to the
 * view. dataFromList gathers the sources seen on the last loaded day, and getDataFromList adds the
 * bound device names to it.
 */
package com.pelmenex.sport_module.ui.mental_health.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.pelmenex.data_link.ecg.ModuleRouterEcgService;
import com.pelmenex.data_link.heart.CheckDataType;
import com.pelmenex.data_link.mental.MentalHealthCode2;
import com.pelmenex.data_link.mental.TB_mentalhealth_data;
import com.pelmenex.data_link.seq.util.TbDeviceUserUtil;
import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.device_module.common.network.NetFactory;
import com.pelmenex.device_module.common.network.callback.MyCallback;
import com.pelmenex.lib_common.date.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MentalPresenter implements MentalContract.MentalHealthPresenter {
    private MentalContract.MentalHealthView view;
    /**
     * Starts as the user's configured device; if that is empty, updateCalendar takes the source of
     * the day's first record instead.
     */
    private String mDataFrom = "";
    private List<String> dataFromList = new ArrayList<>();
    private List<String> bindDeviceList = new ArrayList<>();
    /**
     * Month keys that were downloaded with code 0; a failed or nonzero download leaves the key
     * out, so the next load for that month tries again.
     */
    private Set<String> preLoadTime = new HashSet<>();
    public MentalPresenter(MentalContract.MentalHealthView view) {
        this.view = view;
        this.mDataFrom = UserConfig.getInstance().getDevice();
        bindDeviceList.addAll(new TbDeviceUserUtil().getDeviceBindListName(UserConfig.getInstance().getNewUID()));
    }

    /**
     * Adds bound device names to the sources of the last loaded day, skipping duplicates, and
     * returns the live list rather than a copy.
     */
    public List<String> getDataFromList() {
        for (String s : bindDeviceList){
            if(!dataFromList.contains(s)){
                dataFromList.add(s);
            }
        }
        return dataFromList;
    }

    public String getmDataFrom() {
        return mDataFrom;
    }

    public void setmDataFrom(String mDataFrom) {
        this.mDataFrom = mDataFrom;
    }

    @Override
    public void loadData(final DateUtil date, int apm) {
        // The cache is keyed by month, so any day in an already loaded month skips the network.
        boolean needLoadFromNet = !preLoadTime.contains(date.getYyyyMMDate());
        if (needLoadFromNet){
            Log.i("loadData","loadData=" + !needLoadFromNet);
            long firstDayMonth = DateUtil.getFirstDayMonth(new Date(date.getTimestamp()));
            String startDate = new DateUtil(firstDayMonth,false).getY_M_D();
            long lastDayMonth = DateUtil.getLastDayMonth(new Date(date.getTimestamp()));
            long l;
            // Caps the range at the current time, so the current month is requested only up to
            // now; a past month runs to its last day.
            if (lastDayMonth>System.currentTimeMillis()){
                l = System.currentTimeMillis();
            }else { l = lastDayMonth; }
            String endDate = new DateUtil(l,false).getY_M_D();

            NetFactory.getInstance().getClient(new MyCallback<MentalHealthCode2>() {
                @Override
                public void onSuccess(MentalHealthCode2 tb_mentalhealth_data) {
                    // Only code 0 marks the month as loaded, but the view is refreshed from local
                    // data either way.
                    if (tb_mentalhealth_data.getRetCode() == 0){
                        preLoadTime.add(date.getYyyyMMDate());
                    }
                    updateCalendar(date);
                }

                @Override
                public void onFail(Throwable throwable) {
                    // A failed request still refreshes the view, so the loading state is cleared.
                    updateCalendar(date);
                }
            }).downloadMentalHealthData(UserConfig.getInstance().getNewUID(),startDate,endDate);
        }else {
            updateCalendar(date);
        }
    }

    private void updateCalendar(DateUtil date ){
        Map<String, CheckDataType> updateCalendar = ModuleRouterEcgService.getInstance().getUpdateCalendar(date);
        view.updateCalendar(updateCalendar);
        // Cleared first so the list names only the sources of this day's records.
        dataFromList.clear();
        List<TB_mentalhealth_data> selectDateHeartData = ModuleRouterEcgService.getInstance().getSelectDateData(date);
        List<TB_mentalhealth_data> tbMentalhealthData = new ArrayList<>();
        List<String> fromList = new ArrayList<>();
        if(TextUtils.isEmpty(mDataFrom) && selectDateHeartData.size()>0){
            mDataFrom = selectDateHeartData.get(0).getData_from();
        }
        for(TB_mentalhealth_data item : selectDateHeartData){
            if(!dataFromList.contains(item.getData_from())){
                dataFromList.add(item.getData_from());
            }
            // Match ignores case, and records from other sources still add their source to
            // dataFromList. For example, with sources "A" and "B" and mDataFrom "a", only the "A"
            // records are shown, but the list holds both.
            if(item.getData_from().equalsIgnoreCase(mDataFrom)){
                tbMentalhealthData.add(item);
            }
        }
        view.loadSuccess(tbMentalhealthData);
        view.dismissLoading();
    }
}
