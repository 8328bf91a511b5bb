/*
 * Implements IBloodOxygenService over LitePal tables. Samples are kept as JSON integer lists, one
 * value per minute. getHeartByTime reads TableBloodOxygen rows for one day, picks a data source,
 * lays the rows into a 1440-minute day and reduces that to 144 chart points. saveNetHoursData
 * expands run-length-coded server lists into 60-value hourly rows of TB_v3_heartRate_data_hours.
 * getHeartHourByTime, getStatusDatas and isExist53SomeDay read those hourly rows back, and
 * updateDataUploads marks them uploaded. saveHeartStatus keeps one TB_HeartDataStatus row per day.
 */
package com.pelmenex.device_module.interactive_service;

import android.content.Context;

import com.google.gson.Gson;
import com.pelmenex.ble_module.utils.JsonTool;
import com.pelmenex.data_link.bloodoxygen.IBloodOxygenService;
import com.pelmenex.data_link.device.ModuleRouteDeviceInfoService;
import com.pelmenex.data_link.heart.HeartHoursData;
import com.pelmenex.data_link.heart.HeartHoursDownCode;
import com.pelmenex.data_link.heart.HeartShowData;
import com.pelmenex.data_link.heart.HeartStatusData;
import com.pelmenex.data_link.heart.HeartUploadBean;
import com.pelmenex.device_module.common.sql.blood_oxygen.TableBloodOxygen;
import com.pelmenex.device_module.common.sql.heart.TB_HeartDataStatus;
import com.pelmenex.device_module.common.sql.heart.TB_v3_heartRate_data_hours;
import com.pelmenex.lib_common.network.utils.JsonUtils;
import com.pelmenex.lib_common.date.DateUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.litepal.crud.DataSupport;

public class BloodOxygenModuleService implements IBloodOxygenService {

    @Override
    public void init(Context context) {

    }

    /**
     * True when at least one row exists for that uid, source and calendar day; the query runs
     * against the hourly heart table, not TableBloodOxygen.
     */
    @Override
    public boolean isExist53SomeDay(long uid,String dataFrom, DateUtil dateUtil) {
        List<TB_v3_heartRate_data_hours> list = DataSupport.where("uid=? and year=? and month=? and day=? and data_from=?",
                (uid + ""), dateUtil.getYear() + "", dateUtil.getMonth() + "", dateUtil.getDay() + "",dataFrom + "")
                .find(TB_v3_heartRate_data_hours.class);
        return list!=null&&list.size()!=0;
    }

    /**
     * Counts blood-oxygen rows for the uid across every source and day.
     */
    @Override
    public boolean isExist53DataByUid(long uid) {
        int isExist= DataSupport.where("uid=? ",uid+"").count(TableBloodOxygen.class);
        return  isExist > 0;
    }


    /**
     * 血氧数据按分钟铺满全天1440个点,每10分钟取一个值
     */
    @Override
    public void getHeartByTime(HeartShowData data) {
        DateUtil date = data.dateUtil;
        List<TableBloodOxygen> list = new ArrayList<>();
        // For today, only the requested source is read, even if it is empty. For other days, the
        // requested source is tried only while a device is bound; if that gives nothing, all
        // sources for the day are read and grouped by dataFrom in hour order.
        if(DateUtil.isSameDay(new Date(),new Date(data.dateUtil.getTimestamp()))){
            list = DataSupport.where("uid=? and year=? and month=? and day=? and dataFrom=?", data.uid + "",
                    date.getYear() + "", date.getMonth() + "", date.getDay() + "",data.data_from + "")
                    .order("hour asc").find(TableBloodOxygen.class);

        }else{
            if (ModuleRouteDeviceInfoService.getInstance().isBind()) {
                list = DataSupport.where("uid=? and year=? and month=? and day=? and dataFrom=?", data.uid + "",
                        date.getYear() + "", date.getMonth() + "", date.getDay() + "",data.data_from + "")
                        .order("hour asc").find(TableBloodOxygen.class);
            }
            if(list.size()==0){
                list = DataSupport.where("uid=? and year=? and month=? and day=?", data.uid + "",
                        date.getYear() + "", date.getMonth() + "", date.getDay() + "")
                        .order("hour asc").find(TableBloodOxygen.class);
                Map<String,List<TableBloodOxygen>> listMap = new LinkedHashMap<>();
                for(TableBloodOxygen bloodOxygen : list){
                    List<TableBloodOxygen> oxygens = listMap.get(bloodOxygen.getDataFrom());
                    if(oxygens == null){
                        oxygens = new ArrayList<>();
                        listMap.put(bloodOxygen.getDataFrom(),oxygens);
                    }
                    oxygens.add(bloodOxygen);
                }
                Set<String> keys = listMap.keySet();
                // The requested source wins if it has rows. Otherwise data_from becomes the first
                // group's key, then the source owning the single row with the most non-zero
                // samples. With strict greater-than, ties keep the earlier source. Example: A rows
                // with 30 and 50 non-zero values against a B row with 40 gives A. If no row has a
                // non-zero value, list stays the mixed all-source list.
                if(keys.contains(data.data_from)){
                    list = listMap.get(data.data_from);
                }else{
                    int i = 0;
                    int count = 0;
                    for(String key : keys){
                        if(i==0){
                            data.data_from = key;
                        }
                        List<TableBloodOxygen> oxygens = listMap.get(key);
                        for(TableBloodOxygen bloodOxygen : oxygens){
                            int coll = 0;
                            ArrayList<Integer> detailData= JsonTool.getListJson(bloodOxygen.getDetailData(), Integer.class);
                            for (int v = 0;v<detailData.size(); v++) {
                                Integer value = detailData.get(v);
                                if(value!=0){
                                    coll++;
                                }
                            }
                            if(coll>count){
                                count = coll;
                                data.data_from = key;
                                list = oxygens;
                            }
                        }
                        i++;
                    }
                }
            }
        }
        // One slot per minute of the day, pre-filled with 0 so minutes without data count as
        // missing.
        Integer default_list[]=new Integer[24 * 60];
        {
            for (int i = 0; i < default_list.length; i++) {
                default_list[i] = 0;
            }
        }
        List<Integer> indexs = Arrays.asList(default_list);
        for(TableBloodOxygen bloodOxygen : list){
            int hour = bloodOxygen.getHour();
            try{
                // A row for hour 13 starts writing at slot 780. Values beyond 60 spill into the
                // next hour's slots and get overwritten by that later row, and slots past 1439 are
                // dropped. A malformed row is logged and skipped.
                int offset = hour * 60;
                ArrayList<Integer> detailData= JsonTool.getListJson(bloodOxygen.getDetailData(), Integer.class);
                for (int v = 0;v<detailData.size(); v++) {
                    Integer value = detailData.get(v);
                    int index = offset + v;
                    if(index>=24*60)break;;
                    indexs.set(index,value);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        //上一个输出的值
        int lastValue = -1;
        int xiaoyu5 = 1000;
        int value  = 0;
        boolean isQueshi = false;
        int curIndex = 1;
        // Each block of 10 minutes yields one point, 144 in all, appended after anything already
        // in data.detail_data. Values 0 and 255 are treated as missing. value holds the block
        // maximum and xiaoyu5 the minimum. Once any valid sample reaches the last emitted point,
        // the block emits its maximum; otherwise it emits its minimum, or 0 when the block had no
        // valid sample.
        for(int i = 0 ; i < indexs.size();i++){
            int index = i;
            if(indexs.get(index)!=255&&indexs.get(index)!=0){


                if(indexs.get(index)>value){
                    value = indexs.get(index);
                }

                if(indexs.get(index)<xiaoyu5){
                    xiaoyu5 =indexs.get(index);
                }

                if(!isQueshi&&indexs.get(index)>=lastValue)
                    isQueshi = true;
            }

            //10个轴存一次数据
            if(curIndex==10){
                if(isQueshi){
                    data.detail_data.add(value);
                }else{
                    if(xiaoyu5==1000)
                        value = 0;
                    else
                        value = xiaoyu5;
                    data.detail_data.add(value);
                }
                xiaoyu5 = 1000;
                lastValue = value;
                value = 0;
                isQueshi = false;
                // Resetting to 0 followed by the increment below makes every block exactly 10
                // minutes, starting at i = 0.
                curIndex = 0;
            }
            curIndex++;
        }
    }

    @Override
    public void saveNetHoursData(List<HeartHoursDownCode> list) throws Exception {
        for (HeartHoursDownCode downCode : list) {
            boolean is500 = false;
            List<Integer> detail = new ArrayList<>();
            try {
                // Scans for any run code first. A record whose detail list cannot be iterated, for
                // example a null list, is logged and skipped.
                for (Integer i : downCode.getDetail()) {
                    if (i > 500) {
                        is500 = true;
                        break;
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
                continue;
            }
            if(is500){
                for (Integer i : downCode.getDetail()) {
                    // Example: [8, 97, 503, 98] expands to [8, 97, 97, 97, 97, 98]. A run code in
                    // first position is kept as-is, since nothing precedes it.
                    if (i > 500 && detail.size() > 0) {
                        int value = detail.get(detail.size() - 1);
                        for (int j = 0; j < i - 500; j++) {
                            detail.add(value);
                        }
                    } else {
                        detail.add(i);
                    }
                }
            }else{
                detail.addAll(downCode.getDetail());
            }
            List<Integer> heartRates = new ArrayList<Integer>();
            int hour = 0;
            // Each 60 values after the marker form one hour row, and hour advances by one. For
            // example, 125 values give two rows, and the last 5 are dropped.
            for (int i = 0; i < detail.size(); i++) {
                if (i == 0) {
                    hour = detail.get(i);
                    continue;
                }
                heartRates.add(detail.get(i));
                if (heartRates.size() == 60) {
                    DateUtil time = new DateUtil(downCode.getRecord_date(), true);
                    // record_date is the day's zero time plus the hour in seconds. An existing row
                    // with the same uid, record_date and source blocks the insert, so downloading
                    // the same data again adds no duplicates.
                    long timestamp = time.getZeroTime()+hour*3600;
                    int count = DataSupport.where("uid=? and record_date=? and data_from=?", downCode.getUid() + "",
                            timestamp + "", downCode.getData_from() + "").count(TB_v3_heartRate_data_hours.class);
                    if (count <= 0) {
                        TB_v3_heartRate_data_hours heartRate = new TB_v3_heartRate_data_hours();
                        heartRate.setUid(downCode.getUid());
                        heartRate.setData_from(downCode.getData_from());
                        heartRate.setRecord_date(timestamp);
                        boolean bool = false;
                        for (int j = 0; j < heartRates.size(); j++) {
                            if (heartRates.get(j) != 0) {
                                bool = true;
                                break;
                            }
                        }
                        heartRate.setDetail_data(new Gson().toJson(heartRates));
                        DateUtil timeTool = new DateUtil(downCode.getRecord_date(), true);
                        heartRate.setYear(timeTool.getYear());
                        heartRate.setMonth(timeTool.getMonth());
                        heartRate.setDay(timeTool.getDay());
                        heartRate.setHours(hour);
                        // Rows built from server data are marked uploaded at once.
                        heartRate.set_uploaded(1);
                        // All-zero hours are not saved, but the hour counter still advances for
                        // them.
                        if(bool) {
                            heartRate.save();
                        }
                    }
                    heartRates.clear();
                    hour++;
                }
            }
        }

    }

    @Override
    public void saveHeartStatus(List<HeartStatusData.ContentBean> list) {
        for (HeartStatusData.ContentBean content : list) {
            DateUtil time = new DateUtil(content.getUnix_time(), true);
            TB_HeartDataStatus tb_heartDataStatus = DataSupport.where("date=? and uid=? and data_from=?",
                    time.getY_M_D() + "", content.getUid() + "", content.getData_from() + "")
                    .findFirst(TB_HeartDataStatus.class);

            if (tb_heartDataStatus == null) {
                tb_heartDataStatus = new TB_HeartDataStatus();
                tb_heartDataStatus.setUid(content.getUid());
                tb_heartDataStatus.setData_from(content.getData_from());
                tb_heartDataStatus.setUnix_time(content.getUnix_time());
                tb_heartDataStatus.setDate(time.getY_M_D());
                tb_heartDataStatus.save();
            }
        }
    }

    /**
     * Times are epoch seconds, cut to the start of their hour plus a minute offset. For example,
     * startTime 3725 (1:02:05) gives stimeMin 62, startHour 3600 and offsetSmin 2.
     */
    public List<Integer> getHeartHourByTime(long uid,String dataFrom,long startTime, long endTime) {
        long stimeMin = startTime / 60L;
        int startHour = (int) (stimeMin / 60L) * 3600;
        long etimeMin = endTime / 60L;
        int endHour = (int) (etimeMin / 60L) * 3600;
        int offsetSmin = (int) (stimeMin % 60L);
        int offsetEmin = (int) (etimeMin % 60L);

        List<Integer> res = new ArrayList<>();
        // Both bounds are inclusive, so the end hour's row is included.
        List<TB_v3_heartRate_data_hours> list = DataSupport.where("uid=? and record_date>=? and record_date<=? and data_from=?",uid+"",startHour+"",endHour+"",dataFrom+"")
                .order("record_date").find(TB_v3_heartRate_data_hours.class);
        if (list == null || list.size() == 0) {
            //没有此天数据
        } else {
            // Hours with no stored row add nothing, so the result can be shorter than the
            // requested span and has no gap markers. With no rows at all, an empty list is
            // returned.
            for (int i = 0; i < list.size(); i++) {
                ArrayList<Integer> detailData= JsonTool.getListJson(list.get(i).getDetail_data(), Integer.class);
                //从某点到整点
                if (list.get(i).getRecord_date()==startHour) {
                    // When start and end fall in one hour, that row yields minutes offsetSmin to
                    // offsetEmin inclusive. Otherwise the start hour row gives offsetSmin to 59, the
                    // end hour row 0 to offsetEmin, and the rest all 60. Each row must hold 60
                    // samples or get throws.
                    if (startHour!=endHour){
                        for (int j=offsetSmin;j<60;j++){
                            res.add(detailData.get(j));
                        }
                    }else {
                        for (int j = offsetSmin; j <= offsetEmin; j++) {
                            res.add(detailData.get(j));
                        }
                    }
                }else if(list.get(i).getRecord_date()==endHour){
                    for (int j=0;j<=offsetEmin;j++){
                        res.add(detailData.get(j));
                    }
                }
                else {
                    res.addAll(detailData);
                }
            }
        }

        return res;
    }

    @Override
    public Map<String, HeartStatusData.ContentBean> getStatusDatas(long uid,String dataFrom,DateUtil dateUtil) {
        List<TB_HeartDataStatus> res = new ArrayList<>();
        List<TB_v3_heartRate_data_hours> list = null;
        if(ModuleRouteDeviceInfoService.getInstance().isBind()){
            list = DataSupport.where("uid=? and year=? and month=?", uid +"", dateUtil.getYear()+"",dateUtil.getMonth()+"")
                    .order("day desc").find(TB_v3_heartRate_data_hours.class);
        }else{
            list = DataSupport.where("uid=? and year=? and month=? ", uid +"", dateUtil.getYear()+"",dateUtil.getMonth()+"")
                    .order("day desc").find(TB_v3_heartRate_data_hours.class);
        }
        Map<String,HeartStatusData.ContentBean> map = new LinkedHashMap<>();
        for(TB_v3_heartRate_data_hours hours : list){
            DateUtil dataU = new DateUtil(hours.getYear(), hours.getMonth(), hours.getDay());
            HeartStatusData.ContentBean bean = map.get(dataU.getY_M_D());
            try {
                boolean is = false;
                // A row that fails to parse is logged and skipped, and the loop moves on.
                List<Integer> detailData= JsonUtils.getListJson(hours.getDetail_data(), Integer.class);
                for (Integer v : detailData) {
                    if (v > 0&&v<255) {
                        is = true;
                        break;
                    }
                }
                if (is) {
                    // The first qualifying row of a day fixes that day's uid, source and unix
                    // time; later rows of the same day are skipped.
                    if(bean!=null){
                        continue;
                    }
                    bean = new HeartStatusData.ContentBean();
                    bean.setUid(hours.getUid());
                    bean.setUnix_time((int) dataU.getUnixTimestamp());
                    bean.setData_from(hours.getData_from());
                    map.put(dataU.getY_M_D(),bean);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return map;
    }

    @Override
    public void updateDataUploads(Map<String, HeartUploadBean> map) {
        for(String key : map.keySet()){
            HeartUploadBean bean = map.get(key);
            TB_v3_heartRate_data_hours tb_v3_heartRate_data_hours = new TB_v3_heartRate_data_hours();
            tb_v3_heartRate_data_hours.set_uploaded(1);
            tb_v3_heartRate_data_hours.updateAll("uid=? and data_from=? and year=? and month=? and day=?",bean.uid+"",bean.data_from+"",
                    bean.year+"",bean.month+"",bean.day+"");
        }
    }

    @Override
    public List<HeartHoursData> getUnUploadHeartDatas(long uid,String dataFrom) {
        return null;
    }

}
