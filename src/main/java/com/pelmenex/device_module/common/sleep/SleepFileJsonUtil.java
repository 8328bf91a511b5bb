/*
 * Turns device health records into the JSON array written to a sleep file. Each of the two public
 * entry points maps its records into SleepCmdBean objects, sorts them by SleepCmdBean's own
 * ordering and hands them to filterSleepToJson. That method repacks each record into a
 * SleepFileJsonBean with nested sleep, heart rate, HRV and pedometer parts and serializes the list
 * through SleepComplexPreFilter, so zero-valued fields are left out.
 */
package com.pelmenex.device_module.common.sleep;

import com.alibaba.fastjson.JSON;
import com.pelmenex.ble_module.proto.base.HisDataOuterClass;
import com.pelmenex.ble_module.proto.base.HisHealthData;
import com.pelmenex.ble_module.proto.model.ProtoBufHisHealthData;
import com.pelmenex.device_module.common.sql.ProtoBuf_80_data;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SleepFileJsonUtil {

    /**
     * Keeps only records whose year, month and day equal those of the last element, so input order
     * decides which day is written; an empty list returns an empty string rather than "[]", and a
     * null list throws.
     */
    public static String filterProtobuf80ToSleepJson(List<ProtoBuf_80_data> list) {
        if (list.size() == 0) {
            return "";
        }
        // 取最后一条数据的年月日
        int todayYear = list.get(list.size() - 1).getYear();
        int todayMonth = list.get(list.size() - 1).getMonth();
        int todayDay = list.get(list.size() - 1).getDay();

        List<SleepCmdBean> sleepList = new ArrayList<>();
        List<SleepCmdBean> todayList = new ArrayList<>();

        SleepCmdBean bean;
        // Records from other days are skipped; only the fields read by filterSleepToJson are
        // copied.
        for (ProtoBuf_80_data data : list) {
            if (data.getYear() == todayYear && data.getMonth() == todayMonth && data.getDay() == todayDay) {
                bean = new SleepCmdBean();
                bean.setSeq(data.getSeq());
                bean.setSleepData(data.getSleepData());
                bean.setCharge(data.isCharge());
                bean.setShutdown(data.isShutdown());
                bean.setSDNN(data.getSDNN());
                bean.setRMSSD(data.getRMSSD());
                bean.setPNN50(data.getPNN50());
                bean.setMEAN(data.getMEAN());
                bean.setFatigue(data.getFatigue());
                bean.setType(data.getType());
                bean.setState(data.getState());
                bean.setCalorie(data.getCalorie());
                bean.setStep(data.getStep());
                bean.setDistance(data.getDistance());
                bean.setMin_bpm(data.getMin_bpm());
                bean.setMax_bpm(data.getMax_bpm());
                bean.setAvg_bpm(data.getAvg_bpm());
                bean.setHour(data.getHour());
                bean.setMinute(data.getMinute());
                sleepList.add(bean);
            }
        }
        // Sorting happens after the date filter, so the element that chose the date need not be
        // the last in sorted order.
        Collections.sort(sleepList);
        return filterSleepToJson(sleepList);
    }

    /**
     * Only entries whose data case is HEALTH are used and the rest are skipped; an empty result
     * still serializes to "[]".
     */
    public static String filterProtobufToSleepJson(List<HisDataOuterClass.HisData> list) {
        List<SleepCmdBean> sleepList = new ArrayList<>();
        for (HisDataOuterClass.HisData hisData : list) {
            int seq = hisData.getSeq();
            if (hisData.getDataCase() == HisDataOuterClass.HisData.DataCase.HEALTH) {
                HisHealthData.HisDataHealth healthData = hisData.getHealth();
                long timeStamp = healthData.getTimeStamp().getDateTime().getSeconds();
                int timeZone = healthData.getTimeStamp().getTimeZone();
                // The seconds value and the hour offset give epoch milliseconds: seconds 36000
                // with timeZone 8 give 36,000,000 − 28,800,000 = 7,200,000 ms, which Calendar then
                // reads in the JVM's default time zone for the hour and minute.
                long startTime = timeStamp * 1000L - timeZone * 60 * 60 * 1000L;
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(startTime);
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);

                ProtoBufHisHealthData.Sleep mSleep = new ProtoBufHisHealthData.Sleep();
                HisHealthData.HisHealthHrv mHrv = healthData.getHrvData();
                HisHealthData.HisHealthPedo mPedo = healthData.getPedoData();
                HisHealthData.HisHealthHr mHr = healthData.getHrData();
                SleepCmdBean data = new SleepCmdBean();
                data.setSeq(seq);
                data.setSleepData(JSON.toJSONString(mSleep.getSleepData()));
                data.setCharge(mSleep.isCharge());
                data.setShutdown(mSleep.isShutdown());
                data.setSDNN(mHrv.getSDNN());
                data.setRMSSD(mHrv.getRMSSD());
                data.setPNN50(mHrv.getPNN50());
                data.setMEAN(mHrv.getMEAN());
                data.setFatigue(mHrv.getFatigue());
                data.setType(mPedo.getType());
                data.setState(mPedo.getState());
                data.setCalorie(mPedo.getCalorie());
                data.setStep(mPedo.getStep());
                data.setDistance(mPedo.getDistance());
                data.setMin_bpm(mHr.getMinBpm());
                data.setMax_bpm(mHr.getMaxBpm());
                data.setAvg_bpm(mHr.getAvgBpm());
                data.setHour(hour);
                data.setMinute(minute);
                sleepList.add(data);
            }
        }
        Collections.sort(sleepList);
        return filterSleepToJson(sleepList);
    }

    /**
     * Builds one SleepFileJsonBean per record, keeping input order.
     */
    private static String filterSleepToJson(List<SleepCmdBean> list) {
        List<SleepFileJsonBean> fileList = new ArrayList<>();
        for (SleepCmdBean b : list) {
            SleepFileJsonBean fileBean = new SleepFileJsonBean();
            SleepFileJsonBean.Sleep sleep = new SleepFileJsonBean.Sleep();
            // sleepData holds a JSON array of integers, which becomes the "a" array of the sleep
            // part.
            int[] sleepData = JSON.parseObject(b.getSleepData(), int[].class);
            sleep.setA(sleepData);
            // Booleans are stored as 1 or 0, so the filter drops them when false.
            if (b.isShutdown()) {
                sleep.setS(1);
            } else {
                sleep.setS(0);
            }
            if (b.isCharge()) {
                sleep.setC(1);
            } else {
                sleep.setC(0);
            }

            // The single-letter setters map x, n and a to max, min and average bpm; HRV s, r, p, m
            // and f take SDNN, RMSSD, PNN50, MEAN and fatigue; pedometer s, d, c, t and a take
            // step, distance, calorie, type and state.
            SleepFileJsonBean.HeartRate heartRate = new SleepFileJsonBean.HeartRate();
            heartRate.setX(b.getMax_bpm());
            heartRate.setN(b.getMin_bpm());
            heartRate.setA(b.getAvg_bpm());
            SleepFileJsonBean.HRV hrv = new SleepFileJsonBean.HRV();
            hrv.setS(b.getSDNN());
            hrv.setR(b.getRMSSD());
            hrv.setP(b.getPNN50());
            hrv.setM(b.getMEAN());
            hrv.setF(b.getFatigue());
            SleepFileJsonBean.Pedo pedo = new SleepFileJsonBean.Pedo();
            pedo.setS(b.getStep());
            // The pedometer part keeps distance as an int, so the value is narrowed by this cast.
            pedo.setD((int) b.getDistance());
            pedo.setC(b.getCalorie());
            pedo.setT(b.getType());
            pedo.setA(b.getState());
            fileBean.setQ(b.getSeq());
            String timeStamp = fileBean.parseTime(b.getHour(), b.getMinute());
            fileBean.setT(timeStamp);
            fileBean.setE(sleep);
            fileBean.setP(pedo);
            fileBean.setH(heartRate);
            fileBean.setV(hrv);
            fileList.add(fileBean);
        }
        // map2 becomes the exclude map, so these nested properties are written only when non-zero;
        // map becomes the include map, and because it lists only SleepFileJsonBean, any nested
        // property missing from map2 is dropped.
        SleepComplexPreFilter filter = new SleepComplexPreFilter();
        Map<Class<?>, String[]> map = new HashMap<Class<?>, String[]>();
        Map<Class<?>, String[]> map2 = new HashMap<Class<?>, String[]>();
        map2.put(SleepFileJsonBean.Pedo.class, new String[]{"t", "a", "c", "s", "d"});
        map2.put(SleepFileJsonBean.HeartRate.class, new String[]{"n", "x", "a"});
        map2.put(SleepFileJsonBean.HRV.class, new String[]{"s", "r", "p", "m", "f"});
        map2.put(SleepFileJsonBean.Sleep.class, new String[]{"a", "a2", "c", "s"});
        // These names are compared exactly and case-sensitively against the property names
        // fastjson passes to apply.
        map.put(SleepFileJsonBean.class, new String[]{"Q", "T", "E", "H", "P", "V"});
        filter.setExcludes(map2);
        filter.setIncludes(map);
        // Every property of every bean passes through filter.apply; a dropped property simply does
        // not appear in its output object.
        String s = JSON.toJSONString(fileList, filter);
        return s;
    }

}
