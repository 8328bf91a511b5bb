/*
 * Gathers the current user's health records that are not yet uploaded, one kind at a time, and
 * packs each kind into an upload object stored on this holder. Each getUp* loader reads the user
 * id, and for some kinds the device, from UserConfig; it then queries a module service or the
 * LitePal tables through DataSupport. The loader sets hasData and stores its result in the
 * matching field. A caller runs one loader, checks isHasData(), and only then reads the matching
 * getter. The action string is only carried along with the holder.
 */
package com.pelmenex.sport_module.service;

import android.text.TextUtils;

import com.pelmenex.data_link.af.ModuleRouterRRIService;
import com.pelmenex.data_link.apg.TB_ppg_index_table;
import com.pelmenex.data_link.blood.BloodData;
import com.pelmenex.data_link.blood.BloodDataUpload;
import com.pelmenex.data_link.bloodoxygen.BloodoxygenUpRequest;
import com.pelmenex.data_link.ecg.EcgUploadNet;
import com.pelmenex.data_link.ecg.ModuleRouterEcgService;
import com.pelmenex.data_link.fatigue.FatigueSend;
import com.pelmenex.data_link.fatigue.ModuleRouteFatigueService;
import com.pelmenex.data_link.heart.HeartHoursData;
import com.pelmenex.data_link.heart.ModuleRouteHeartService;
import com.pelmenex.data_link.heart.heart_sport.HeartUpSend;
import com.pelmenex.data_link.sleep_data.ModuleRouteSleepService;
import com.pelmenex.data_link.sleep_data.SleepUpNewSend;
import com.pelmenex.data_link.sport_data.Bp_data_sport;
import com.pelmenex.data_link.sport_data.ModuleRouteSportService;
import com.pelmenex.data_link.temperature.ModuleDeviceTemperatureService;
import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.device_module.common.sql.TB_af_result;
import com.pelmenex.lib_common.date.DateUtil;
import com.pelmenex.sport_module.ui.body_temperature.bean.TemperatureUpload;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

/**
 * Description: 上传各种数据
 */
public class AllUploadNet {
    /**
     * Kept only for the caller: it is set by the constructor or setter and returned by getAction,
     * and no loader reads or changes it.
     */
    private String action;
    /**
     * Holds the result of the last getUp* loader only. When a loader finds nothing it sets this to
     * false and leaves its field untouched. A value from an earlier call may therefore still be
     * present and must not be sent.
     */
    private boolean hasData = false;
    /**
     * Each result field below is written only by its setter, which its own getUp* loader calls.
     * For example, sleepData is set by getUpSleepFromTB and spo2 by getUpSpo2FromTB.
     */
    private SleepUpNewSend sleepData;
    private FatigueSend fatigueSend;
    private List<HeartHoursData> heartHoursDataList;
    private HeartUpSend heartUpSend;
    private List<EcgUploadNet> ecgUploadNetList;

    private List<TB_ppg_index_table> ppgIndexList;
    /**
     * afResultList and rriUpList hold rows of the same TB_af_result type. getUpAFFrommTB fills the
     * first and getUpRRIFrommTB the second.
     */
    private List<TB_af_result> afResultList;
    private BloodDataUpload bloodDataUpload;
    private List<TB_af_result> rriUpList;
    /**
     * Has the same FatigueSend type as fatigueSend but is filled from the stress query in
     * getUpStressFrommTB.
     */
    private FatigueSend stressSend;
    private List<TemperatureUpload> temList;
    private BloodoxygenUpRequest spo2;

    /**
     * Leaves action null; setAction can supply it later.
     */
    public AllUploadNet() {
    }

    public AllUploadNet(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public boolean isHasData() {
        return hasData;
    }

    public void setHasData(boolean hasData) {
        this.hasData = hasData;
    }

    public SleepUpNewSend getSleepData() {
        return sleepData;
    }

    public void setSleepData(SleepUpNewSend sleepData) {
        this.sleepData = sleepData;
    }

    public FatigueSend getFatigueSend() {
        return fatigueSend;
    }

    public void setFatigueSend(FatigueSend fatigueSend) {
        this.fatigueSend = fatigueSend;
    }

    public List<HeartHoursData> getHeartHoursDataList() {
        return heartHoursDataList;
    }

    public void setHeartHoursDataList(List<HeartHoursData> heartHoursDataList) {
        this.heartHoursDataList = heartHoursDataList;
    }

    public HeartUpSend getHeartUpSend() {
        return heartUpSend;
    }

    public void setHeartUpSend(HeartUpSend heartUpSend) {
        this.heartUpSend = heartUpSend;
    }

    public List<EcgUploadNet> getEcgUploadNetList() {
        return ecgUploadNetList;
    }

    public void setEcgUploadNetList(List<EcgUploadNet> ecgUploadNetList) {
        this.ecgUploadNetList = ecgUploadNetList;
    }

    public List<TB_ppg_index_table> getPpgIndexList() {
        return ppgIndexList;
    }

    public void setPpgIndexList(List<TB_ppg_index_table> ppgIndexList) {
        this.ppgIndexList = ppgIndexList;
    }

    public List<TB_af_result> getAfResultList() {
        return afResultList;
    }

    public void setAfResultList(List<TB_af_result> afResultList) {
        this.afResultList = afResultList;
    }

    public BloodDataUpload getBloodDataUpload() {
        return bloodDataUpload;
    }

    public void setBloodDataUpload(BloodDataUpload bloodDataUpload) {
        this.bloodDataUpload = bloodDataUpload;
    }

    public List<TB_af_result> getRriUpList() {
        return rriUpList;
    }

    public void setRriUpList(List<TB_af_result> rriUpList) {
        this.rriUpList = rriUpList;
    }

    public FatigueSend getStressSend() {
        return stressSend;
    }

    public void setStressSend(FatigueSend stressSend) {
        this.stressSend = stressSend;
    }

    public List<TemperatureUpload> getTemList() {
        return temList;
    }

    public void setTemList(List<TemperatureUpload> temList) {
        this.temList = temList;
    }

    public BloodoxygenUpRequest getSpo2() {
        return spo2;
    }

    public void setSpo2(BloodoxygenUpRequest spo2) {
        this.spo2 = spo2;
    }

    /**
     * Asks the sleep service for the user's unuploaded sleep records. Unlike several other
     * loaders, it passes no device.
     */
    public void getUpSleepFromTB(){
        SleepUpNewSend sleepSend = ModuleRouteSleepService.getInstance().getUnUploadSleepDatas(UserConfig.getInstance().getNewUID());
        // A result with null or empty content counts as nothing to upload.
        if(sleepSend == null || sleepSend.getContent() == null || sleepSend.getContent().size() == 0){
            setHasData(false);
        } else {
            setHasData(true);
            setSleepData(sleepSend);
        }
    }

    /**
     * Filters by both user id and current device before the emptiness check.
     */
    public void getUpFatigueFromTB(){
        FatigueSend fatigueSend = ModuleRouteFatigueService.getIsnatnce().getUnUploadFatigueDatas(UserConfig.getInstance().getNewUID(),UserConfig.getInstance().getDevice());
        // Fatigue and stress use the same FatigueSend shape. An empty or null daily list means
        // nothing to send.
        if(fatigueSend == null || fatigueSend.getDailyData() == null || fatigueSend.getDailyData().size() == 0){
            setHasData(false);
        } else {
            setHasData(true);
            setFatigueSend(fatigueSend);
        }
    }

    /**
     * Hourly heart records are fetched per user and device; the whole list is stored as returned.
     */
    public void getUpHeart53FromTB(){
        List<HeartHoursData> hourDatalist = ModuleRouteHeartService.getInstance().getUnUploadHeartDatas(UserConfig.getInstance().getNewUID(),UserConfig.getInstance().getDevice());
        if(hourDatalist == null || hourDatalist.size() == 0){
            setHasData(false);
        } else {
            setHasData(true);
            setHeartHoursDataList(hourDatalist);
        }
    }

    /**
     * Sport heart data is fetched by user id only, and the content list size decides whether there
     * is anything to send.
     */
    public void getUpHeart51FromTB(){
        HeartUpSend sportHeartSend = ModuleRouteHeartService.getInstance().getUnUploadHeartSportsDatas(UserConfig.getInstance().getNewUID());
        if(sportHeartSend == null || sportHeartSend.getContent().size() == 0){
            setHasData(false);
        } else {
            setHasData(true);
            setHeartUpSend(sportHeartSend);
        }
    }

    /**
     * ECG records are fetched by user id only, with no device filter.
     */
    public void getUpEcgFrommTB(){
        List<EcgUploadNet> ecgUploadNetList = ModuleRouterEcgService.getInstance().getUnUploadedData(UserConfig.getInstance().getNewUID());
        if(ecgUploadNetList == null || ecgUploadNetList.size() == 0){
            setHasData(false);
        } else {
            setHasData(true);
            setEcgUploadNetList(ecgUploadNetList);
        }
    }

    public void getUpPPGFrommTB(){
        // The uid and device are read once here and reused as the two bound query parameters
        // below.
        long newUID = UserConfig.getInstance().getNewUID();
        String device = UserConfig.getInstance().getDevice();
        // Selects rows for this uid and device that are synced (sync=1) but not yet uploaded
        // (upload=0). The uid is bound as a string parameter.
        List<TB_ppg_index_table> ppgList = DataSupport.where("uid=? and data_from=? and sync=1 and upload=0",newUID+"",device).find(TB_ppg_index_table.class);
        if(ppgList == null || ppgList.size() == 0){
            setHasData(false);
        } else {
            setHasData(true);
            setPpgIndexList(ppgList);
        }
    }

    /**
     * AF results are filtered by user only, not by device, and must have an uploadUrl to be picked
     * up.
     */
    public void getUpAFFrommTB(){
        // A null isUpload counts as not uploaded, the same as 0.
        List<TB_af_result> list_upload = DataSupport.where("uid = ? and uploadUrl is not null and (isUpload = 0 or isUpload is null)",UserConfig.getInstance().getNewUID()+"").find(TB_af_result.class);
        if(list_upload == null || list_upload.size() == 0){
            setHasData(false);
        } else {
            setHasData(true);
            setAfResultList(list_upload);
        }
    }

    /**
     * Converts the user's sport blood-pressure rows into a BloodDataUpload, skipping rows marked
     * as uploaded. For example, rows with isupload 1, 0 and 1 yield one BloodData, so hasData
     * becomes true. If all three rows are 1, the list is empty and hasData becomes false.
     */
    public void getUpBloodFrommTB(){
        List<Bp_data_sport> bpList = ModuleRouteSportService.getInstance().getDataBlood(UserConfig.getInstance().getNewUID());
        if(bpList != null && bpList.size() > 0){
            ArrayList<BloodData> data_list  = new ArrayList();
            for(int i=0;i<bpList.size();i++){
                // Only rows whose isupload is not 1 are sent. Rows with null or any other value
                // are included.
                if(bpList.get(i).getIsupload() != 1){
                    BloodData data = new BloodData();
                    // The record date is the row's bpTime rendered by DateUtil as year-month-day
                    // hour-minute-second text; data source, diastolic and systolic values are
                    // copied unchanged.
                    data.setRecord_date(new DateUtil(bpList.get(i).getBpTime(),true).getY_M_D_H_M_S());
                    data.setData_from(bpList.get(i).getDataFrom());
                    data.setDbp(bpList.get(i).getDbp());
                    data.setSbp(bpList.get(i).getSbp());
                    data_list.add(data);
                }
            }
            // Rows that were all uploaded already leave nothing to send.
            if(data_list.size() == 0){
                setHasData(false);
                return;
            }
            BloodDataUpload upload = new BloodDataUpload();
            // The upload carries the user id once at the top level rather than per entry.
            upload.uid = UserConfig.getInstance().getNewUID();
            // The Data and uid fields are assigned directly because the request object is filled
            // without setters.
            upload.Data = data_list;
            setHasData(true);
            setBloodDataUpload(upload);
        } else {
            setHasData(false);
        }
    }

    /**
     * First asks the RRI service which data source to match for this user and device. That value
     * becomes the second query parameter.
     */
    public void getUpRRIFrommTB(){
        String dataFrom = ModuleRouterRRIService.getInstance().getRRIDataFrom(UserConfig.getInstance().getNewUID(),UserConfig.getInstance().getDevice());
        // RRI rows and AF rows share the TB_af_result table and are told apart by uploadUrl. Here
        // it is null; getUpAFFrommTB takes the non-null ones. The data_From filter uses the source
        // reported by the RRI service, not the device name used elsewhere.
        List<TB_af_result> rriList = DataSupport.where("uid=? and data_From=? AND  uploadUrl IS NULL ",UserConfig.getInstance().getNewUID() + ""
                , dataFrom ).find(TB_af_result.class);
        if(rriList == null || rriList.size() == 0){
            setHasData(false);
        } else {
            setHasData(true);
            setRriUpList(rriList);
        }
    }

    /**
     * Same flow as getUpFatigueFromTB but calls the stress query and stores into stressSend, so a
     * fatigue result is left untouched.
     */
    public void getUpStressFrommTB(){
        FatigueSend fatigueSend = ModuleRouteFatigueService.getIsnatnce().getUnUploadStressDatas(UserConfig.getInstance().getNewUID(),UserConfig.getInstance().getDevice());
        if(fatigueSend == null || fatigueSend.getDailyData() == null || fatigueSend.getDailyData().size() == 0){
            setHasData(false);
        } else {
            setHasData(true);
            setStressSend(fatigueSend);
        }
    }

    /**
     * Builds one TemperatureUpload per time-to-reading entry that the temperature service reports
     * as not uploaded for this user.
     */
    public void getUpTemperatureFromTB(){
        Map<String, String> tempMap  = ModuleDeviceTemperatureService.getInstance().dataNotUpload(UserConfig.getInstance().getNewUID());
        if(tempMap == null || tempMap.size() == 0){
            setHasData(false);
        } else {
            // The device is read once, outside the loop, so every entry gets the same data source.
            String device = UserConfig.getInstance().getDevice();
            List<TemperatureUpload> temList = new ArrayList<>();
            // Map keys are the record times and values the readings. Entries with an empty reading
            // are dropped. List order follows the map's iteration order.
            for(String time : tempMap.keySet()){
                String temper = tempMap.get(time);
                if(TextUtils.isEmpty(temper)){
                    continue;
                }
                TemperatureUpload temperatureUpload = new TemperatureUpload();
                // Every entry carries the same uid and the current device as its data source.
                temperatureUpload.setUid(UserConfig.getInstance().getNewUID());
                temperatureUpload.setRecordDate(time);
                temperatureUpload.setTemperatureVal(temper);
                temperatureUpload.setDataFrom(device);
                temList.add(temperatureUpload);
            }
            // hasData becomes true whenever the map had entries, so temList can be empty if every
            // reading was blank.
            setHasData(true);
            setTemList(temList);
        }
    }

    /**
     * Finds the most recent day with SpO2 data, looking at today and up to eleven earlier days,
     * and wraps that single day into a BloodoxygenUpRequest.
     */
    public void getUpSpo2FromTB(){
        DateUtil dateUtil = new DateUtil();
        // Starts empty so that, if no day in the window has data, the check after the loop sees it
        // as empty and reports no data.
        String data = "";
        // Walk back from today, up to 12 days, to the latest day that has SpO2 data
        for(int i=0;i<12;i++){
            // The day is passed in the form produced by getSyyyyMMddDate. If today and yesterday
            // return empty and the day before has data, i runs 0 and 1 with addDay(-1) each time,
            // then breaks at i=2.
            data = ModuleRouteSportService.getInstance().getSpo2OneDayData(dateUtil.getSyyyyMMddDate());
            if(!TextUtils.isEmpty(data)){
                break;
            }
            // Steps back only after an empty day. On a hit, the break leaves dateUtil on the day
            // that had data.
            dateUtil.addDay(-1);
        }
        // After twelve empty days, data is still empty, and dateUtil has moved twelve days back;
        // it is not used in this branch.
        if(TextUtils.isEmpty(data)){
            setHasData(false);
        } else {
            BloodoxygenUpRequest spo2Up = new BloodoxygenUpRequest();
            spo2Up.setUid(UserConfig.getInstance().getNewUID());
            spo2Up.setData_from(UserConfig.getInstance().getDevice());
            // The record date is taken from dateUtil after the walk back, so it names the day the
            // data was found on, not necessarily today.
            spo2Up.setRecord_date(dateUtil.getY_M_D());
            // The day's data string is sent as returned by the sport service, with no parsing
            // here.
            spo2Up.setBpo(data);
            setHasData(true);
            setSpo2(spo2Up);
        }
    }
}
