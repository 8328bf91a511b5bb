/*
 * Converts one night's result from the native sleep analysis into the stored final sleep record
 * for a date and data source. The sections are laid end to end into a segment timeline that starts
 * at minute 0, while their minutes are summed per stage. The totals then pass two plausibility
 * checks before a score is computed. The record that Mtk_DeviceBaseInfoSqlUtil finds for the date
 * and source is updated, or a new one is created and saved, and an event is posted when the sleep
 * ended today.
 */
package com.pelmenex.device_module.common.Bluetooth.receiver.proto.utils;

import com.pelmenex.app.nativeinvoke.sleep_bean.SleepNaBreath;
import com.pelmenex.app.nativeinvoke.sleep_bean.SleepNaJson;
import com.pelmenex.app.nativeinvoke.sleep_bean.SleepNaOneSection;
import com.pelmenex.data_link.eventbus.HealthDataEventBus;
import com.pelmenex.data_link.sleep_data.SleepScoreHandler;
import com.pelmenex.device_module.common.Bluetooth.receiver.iv.bean.SleepSegment;
import com.pelmenex.device_module.common.Bluetooth.receiver.mtk.dao.Mtk_DeviceBaseInfoSqlUtil;
import com.pelmenex.device_module.common.sql.sleep.TB_SLEEP_Final_DATA;
import com.pelmenex.device_module.common.utils.ContextUtil;
import com.pelmenex.lib_common.network.utils.JsonUtils;
import com.pelmenex.lib_common.date.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class SleepUtil {
    public static void localSleepDataToSleepFinal(SleepNaJson json, String date, boolean autoFlag, String dataFrom) {
        // Without a result or a section list there is nothing to convert, so any stored record is
        // left untouched.
        if (json.getSleep_Result() == null || json.getSleep_Result().getSleep_Section() == null) {
            return;
        }
        List<SleepNaOneSection> list = json.getSleep_Result().getSleep_Section();
        List<SleepSegment> segmentList = new ArrayList<>();
        int DeepSleep = 0, LightSleep = 0, AwakenSleep = 0, EyeSleep = 0;
        // Holds the previous segment so that each new one can start where it ended.
        SleepSegment laseSegment = new SleepSegment();
        for (int i = 0; i < list.size(); i++) {
            SleepNaOneSection sleep = list.get(i);
            //计算 saveSegment
            SleepSegment nowSegment = new SleepSegment();
            int start, end;
            // Clock times become minutes of the day. An end earlier than the start means the
            // section crossed midnight, so a day is added: 23:30 to 00:15 gives 1410 and 15, the
            // end becomes 1455 and the duration 45. Only hour and minute are read, so each
            // section's date plays no part.
            start = sleep.getStart_Time().getHour() * 60 + sleep.getStart_Time().getMinute();
            end = sleep.getStop_Time().getHour() * 60 + sleep.getStop_Time().getMinute();
            if (start > end) {
                end = end + 24 * 60;
            }
            int st, et, dur;
            dur = end - start;
            // Segments are chained end to start, so any gaps between sections are dropped:
            // durations 45 then 30 give segments 0–45 and 45–75.
            if (i == 0) {
                st = 0;
                et = dur;
                nowSegment.setSt(st);
                nowSegment.setEt(et);
                nowSegment.setType(sleep.getType());
                segmentList.add(0, nowSegment);
            } else {
                st = laseSegment.getEt();
                et = st + dur;
                nowSegment.setSt(st);
                nowSegment.setEt(et);
                nowSegment.setType(sleep.getType());
                segmentList.add(nowSegment);
            }
            // section types: 3 deep, 4 light, 6 awake, 7 eye movement
            if (sleep.getType() == 3) {
                DeepSleep += dur;
            } else if (sleep.getType() == 4) {
                LightSleep += dur;
            } else if (sleep.getType() == 6) {
                AwakenSleep += dur;
            } else if (sleep.getType() == 7) {
                EyeSleep += dur;
            }
            laseSegment = nowSegment;
        }
        // The in and out times come from the result itself, not from the sections. The in time
        // supplies the year, month, start time and the timestamp used for scoring.
        DateUtil in = new DateUtil(json.getSleep_Result().getIn_Sleep_Time().getYear(), json.getSleep_Result().getIn_Sleep_Time().getMonth(), json.getSleep_Result().getIn_Sleep_Time().getDay(),
                json.getSleep_Result().getIn_Sleep_Time().getHour(), json.getSleep_Result().getIn_Sleep_Time().getMinute());
        DateUtil out = new DateUtil(json.getSleep_Result().getOut_Sleep_Time().getYear(), json.getSleep_Result().getOut_Sleep_Time().getMonth(), json.getSleep_Result().getOut_Sleep_Time().getDay(),
                json.getSleep_Result().getOut_Sleep_Time().getHour(), json.getSleep_Result().getOut_Sleep_Time().getMinute());
        // When no record exists for this date and source, a new one is filled with the user id,
        // source, up_type 1 and the date; the checks below still decide whether it is stored.
        TB_SLEEP_Final_DATA sleepFinal = Mtk_DeviceBaseInfoSqlUtil.getSleepDataByDate1(ContextUtil.app, date, dataFrom);
        if (sleepFinal == null) {
            sleepFinal = new TB_SLEEP_Final_DATA();
            sleepFinal.setToDefault("_uploaded");
            sleepFinal.setUid(ContextUtil.getLUID());
            sleepFinal.setData_from(dataFrom);
            sleepFinal.setUp_type(1);
            sleepFinal.setDate(date);
        }
        int score = 0;
        try {
            // A result without eye-movement minutes does not overwrite a stored record that
            // already has some.
            if (EyeSleep == 0 && sleepFinal.getEye_move_time() != 0) {
                return;
            }
            // Totals above 13 h light, 10 h deep or 12 h awake are treated as implausible, and the
            // whole result is discarded.
            if (LightSleep > 13 * 60 || DeepSleep > 10 * 60 || AwakenSleep > 12 * 60) {
                return;
            }
            // The score takes the sum of the four counted stages, the deep and awake minutes, and
            // the sleep start timestamp.
            int lastMinutes = DeepSleep + AwakenSleep + LightSleep + EyeSleep;
            score = SleepScoreHandler.calSleepScore(lastMinutes, DeepSleep, AwakenSleep, in.getUnixTimestamp());
            sleepFinal.setFrom_type(autoFlag ? 1 : 0);
            sleepFinal.setYear(in.getYear());
            sleepFinal.setMonth(in.getMonth());
            sleepFinal.setStart_time(in.getUnixTimestamp());
            sleepFinal.setEnd_time(out.getUnixTimestamp());
            sleepFinal.setDeepSleepTime(DeepSleep);
            sleepFinal.setEye_move_time(EyeSleep);
            sleepFinal.setLightSleepTime(LightSleep);
            sleepFinal.setScore(score);
            sleepFinal.setSleep_segment(JsonUtils.toJson(segmentList));

            if (json.getSleep_Result().getRespiratory_Rate() != null) {
                SleepNaBreath breath = json.getSleep_Result().getRespiratory_Rate();
                // Breathing is stored as average_min_max with each rate truncated to an int, so
                // 14.7, 12.2 and 18.9 become 14_12_18.
                String bStr = (int) breath.getRespiratory_Rate_Av() + "_" + ((int) breath.getRespiratory_Rate_Min()) + "_" + ((int) breath.getRespiratory_Rate_Max());
                sleepFinal.setBreathe(bStr);
            }
            // An id of 0 marks a record not yet in the database, so it is inserted; otherwise the
            // existing row is updated by its id.
            if (sleepFinal.getId() == 0) sleepFinal.save();
            else sleepFinal.update(sleepFinal.getId());
            // Only a night that ended today posts the sleep update event.
            if (out.isToday()) {
                HealthDataEventBus.updateHealthSleepEvent();
            }
        } catch (Exception e) {
            // Any failure while scoring or saving is printed and swallowed, so the caller gets no
            // signal of it.
            e.printStackTrace();
        }
    }
}
