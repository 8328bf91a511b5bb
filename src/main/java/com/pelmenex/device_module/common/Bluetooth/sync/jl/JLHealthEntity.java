/*
 * Turns raw health records received over Bluetooth into stored database rows. fromData reads a
 * 7-byte header into a Jl_Health_Data. The save methods hand such a record to a matching parser
 * and write sleep, blood-oxygen, heart-rate, workout and hourly walking rows through LitePal's
 * DataSupport. Every method is static and no state is shared; each save reads the cached uid and
 * device from ContextUtil at call time, so rows are keyed by whatever account and device are
 * cached then. saveSportTbData also drives saveSportToSegmentTb and the per-minute heart
 * aggregation, and saveStepTbData writes one walk row per hour through saveOneWalkSport.
 */
package com.pelmenex.device_module.common.Bluetooth.sync.jl;

import com.pelmenex.awlog.AwLog;
import com.pelmenex.ble_module.utils.ByteUtil;
import com.pelmenex.ble_module.utils.JsonTool;
import com.pelmenex.data_link.eventbus.HealthDataEventBus;
import com.pelmenex.data_link.sport_data.Detail_data;
import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.device_module.common.Bluetooth.receiver.iv.bean.SleepSegment;
import com.pelmenex.device_module.common.Bluetooth.receiver.mtk.utils.DataUtil;
import com.pelmenex.device_module.common.Bluetooth.sync.jl.parse.JLBloodOxygenParseImpl;
import com.pelmenex.device_module.common.Bluetooth.sync.jl.parse.JLHeartRateParseImpl;
import com.pelmenex.device_module.common.Bluetooth.sync.jl.parse.JLSleepParseImpl;
import com.pelmenex.device_module.common.Bluetooth.sync.jl.parse.JLSportParseImpl;
import com.pelmenex.device_module.common.Bluetooth.sync.jl.parse.JLSportRecord;
import com.pelmenex.device_module.common.Bluetooth.sync.jl.parse.JLStepParseImpl;
import com.pelmenex.device_module.common.Bluetooth.sync.jl.parse.ParseEntity;
import com.pelmenex.device_module.common.Bluetooth.sync.jl.parse.ParseEntityObject;
import com.pelmenex.device_module.common.sql.Jl_Health_Data;
import com.pelmenex.device_module.common.sql.TB_spo2_data;
import com.pelmenex.device_module.common.sql.TB_v3_sport_data;
import com.pelmenex.device_module.common.sql.TB_v3_walk;
import com.pelmenex.device_module.common.sql.sleep.TB_SLEEP_Final_DATA;
import com.pelmenex.device_module.common.utils.ContextUtil;
import com.pelmenex.lib_common.network.utils.JsonUtils;
import com.pelmenex.lib_common.date.DateUtil;
import com.pelmenex.lib_common.log.L;
import com.jieli.jl_rcsp.util.CHexConver;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class JLHealthEntity {
    /**
     * Record type codes matched against byte 0 of a record; the negative values are the signed
     * Java form of high unsigned bytes, so -1 is 0xFF and -7 is 0xF9.
     */
    public static final byte     DATA_TYPE_WEIGHT                = -1;
    public static final byte     DATA_TYPE_SPORT_INFO            = -7;
    public static final byte     DATA_TYPE_EXERCISE_RECOVERY_TIME = -8;
    public static final byte     DATA_TYPE_VO2MAX                 = -9;
    public static final byte     DATA_TYPE_TRAINING_LOAD          = -10;
    public static final byte     DATA_TYPE_PRESSURE               = -12;
    public static final byte     DATA_TYPE_GAS_PRESSURE           = -15;
    public static final byte     DATA_TYPE_ALTITUDE               = -14;

    /**
     * Type codes that have a parser and save method in this class; DATA_TYPE_SLEEP is also turned
     * into the string "5" for a database query.
     */
    public static final byte DATA_TYPE_HEART_RATE   = 0x03;
    public static final byte DATA_TYPE_BLOOD_OXYGEN = 0x04;
    public static final byte DATA_TYPE_SLEEP        = 0x05;
    public static final byte DATA_TYPE_STEP         = 0x09;

    /**
     * Builds an unsaved record from a 7-byte header: byte 0 is the type, bytes 1 and 2 form the
     * year, byte 3 the month, byte 4 the day, and bytes 5 and 6 are kept separately. Input shorter
     * than 7 bytes, or null, gives null.
     */
    public static Jl_Health_Data fromData(byte[] data) {
        if (data == null || data.length < 7) {
            return null;
        }
        Jl_Health_Data jl_health_data = new Jl_Health_Data();
        Byte type = data[0];
        // Year comes from two bytes through CHexConver.bytesToInt, so both bytes are needed and
        // the length check above guarantees they exist.
        int year = CHexConver.bytesToInt(data[1], data[2]);
        int month = data[3] & 0xFF;
        // A month byte of 0 is clamped to 1 so that DateUtil always gets a month in its normal
        // range; month and day are read unsigned with & 0xFF.
        if (month < 1) {
            month = 1;
        }
        int day = data[4] & 0xFF;

        // Bytes 5 and 6 are copied out and stored as JSON so later syncs can compare them per
        // record.
        byte[] dataCrcCode = new byte[2];
        System.arraycopy(data,5,dataCrcCode,0,2);

        DateUtil dateUtil = new DateUtil(year, month, day);
        dateUtil.getY_M_D();

        jl_health_data.setUid(ContextUtil.getMyCacheUid());
        jl_health_data.setType(type.byteValue());
        jl_health_data.setTime(dateUtil.getUnixTimestamp());
        jl_health_data.setTimeStr(dateUtil.getY_M_D());
        jl_health_data.setCrcCode(JsonUtils.toJson(dataCrcCode));
        // The full array, header included, is kept; the parsers read it back later through
        // getData.
        jl_health_data.setData(data);
        AwLog.i("JLHealthSync", "开始转换数据:转换结束 " + dateUtil.getY_M_D());
        
        return jl_health_data;
    }

    public static void saveSleepTbData(int year, int month, int day) {
        DateUtil dateUtil = new DateUtil(year, month, day);
        List<Jl_Health_Data> sleepDatas = DataSupport.where("uid=? and type=? and timeStr=?", "" + ContextUtil
                .getMyCacheUid(),String.valueOf(DATA_TYPE_SLEEP),dateUtil.getY_M_D()).find(Jl_Health_Data.class);

        sleepDatas.isEmpty();
    }

    /**
     * Parses one sleep record into stage segments and keeps one summary row per uid, device and
     * date. saveOrUpdate means a repeated sync of the same night overwrites the row instead of
     * adding another.
     */
    public static void saveSleepTbData(Jl_Health_Data jl_health_data) {
        List<ParseEntity> parseEntities = new JLSleepParseImpl().parse(jl_health_data);
        int deepTime = 0;
        int lightTime = 0;
        int eyeMoveTime = 0;
        long timestamp = 0;
        List<SleepSegment> sleepSegments = new ArrayList<>();
        AwLog.v("JLHealthSync", "开始解析睡眠数据 " +  ByteUtil.byteArrayToString(jl_health_data.getData()));
        // The first parsed entity sets the base timestamp; every segment's st and et are minutes
        // from that base. For example, a first segment at 23:00 and a segment from 23:30 to 00:10
        // give st 30 and et 70.
        int index = 0;
        for (ParseEntity parseEntity : parseEntities) {
            AwLog.v("JLHealthSync","睡眠: " + parseEntity.toString());
            int sleepStage = (int) parseEntity.getValue();
            SleepSegment sleepNode = new SleepSegment();
            DateUtil dateStartUtil = new DateUtil(parseEntity.getStartTime(), false);
            DateUtil dateEndUtil   = new DateUtil(parseEntity.getEndTime(), false);
            if (index == 0) {
                timestamp = dateStartUtil.getUnixTimestamp();
            }
            index ++;
            sleepNode.setSt((int) ((dateStartUtil.getUnixTimestamp() - timestamp) / 60));
            sleepNode.setEt((int) ((dateEndUtil.getUnixTimestamp()   - timestamp) / 60));
            // Segment length in whole minutes, taken from the entity's millisecond times; 23:30 to
            // 00:10 is 2,400,000 ms, which gives 40.
            int timeGap = (int) ((parseEntity.getEndTime() - parseEntity.getStartTime()) / (60 * 1000));
            // Stages 0, 1 and 2 map to segment types 3, 4 and 7 and add to the deep, light and
            // eye-move totals. Stage 3 maps to type 6 and is kept as a segment without adding to
            // any total. Any other stage value is dropped.
            if (sleepStage == 0) {
                sleepNode.setType(3);
                deepTime += timeGap;
                sleepSegments.add(sleepNode);
            } else if (sleepStage == 1) {
                sleepNode.setType(4);
                lightTime += timeGap;
                sleepSegments.add(sleepNode);
            } else if (sleepStage == 2) {
                sleepNode.setType(7);
                eyeMoveTime += timeGap;
                sleepSegments.add(sleepNode);
            } else if (sleepStage == 3) {
                sleepNode.setType(6);
                sleepSegments.add(sleepNode);
            }
        }
        if (!sleepSegments.isEmpty()) {
            DateUtil dateUtil = new DateUtil(jl_health_data.getTime(), true);
            TB_SLEEP_Final_DATA tb_sleep_final_data = new TB_SLEEP_Final_DATA();
            tb_sleep_final_data.setData_from(ContextUtil.getMyCacheDevice());
            tb_sleep_final_data.setDate(dateUtil.getSyyyyMMddDate());
            tb_sleep_final_data.setDeepSleepTime(deepTime);
            tb_sleep_final_data.setLightSleepTime(lightTime);
            tb_sleep_final_data.setEye_move_time(eyeMoveTime);

            // Start and end of the summary come from the first and last parsed entities, in
            // seconds, whether or not their stage was kept.
            tb_sleep_final_data.setStart_time(parseEntities.get(0).getStartTime() / 1000 );
            tb_sleep_final_data.setEnd_time(parseEntities.get(parseEntities.size() - 1).getEndTime() / 1000 );

            tb_sleep_final_data.setYear(dateUtil.getYear());
            tb_sleep_final_data.setMonth(dateUtil.getMonth());
            tb_sleep_final_data.setUid(ContextUtil.getMyCacheUid());
            tb_sleep_final_data.setSleep_segment(JsonUtils.toJson(sleepSegments));
            
            tb_sleep_final_data.saveOrUpdate("uid=? and data_from=? and date=?", "" + ContextUtil.getMyCacheUid(),
                    ContextUtil.getMyCacheDevice(),dateUtil.getSyyyyMMddDate());
            
        } 

        // The event is fired whenever the record's date is today, even when no segment was kept
        // and nothing was saved.
        DateUtil dateUtil = new DateUtil(jl_health_data.getTime(), true);
        if (dateUtil.isToday()) {
            // 说明是今天的数据
            HealthDataEventBus.updateHealthSleepEvent();
        }
    }

    /**
     * Saves one blood-oxygen row per parsed sample. Samples outside the open range 30 to 130 are
     * skipped, and rows are keyed by uid, device and second timestamp, so a re-sync overwrites
     * samples at the same second.
     */
    public static void saveSPo2TbData(Jl_Health_Data jl_health_data)  {
        AwLog.v("JLHealthSync", "开始解析血氧数据");
        
        List<ParseEntity> entities = new JLBloodOxygenParseImpl().parse(jl_health_data);
        
        long uid = ContextUtil.getMyCacheUid();
        String device = ContextUtil.getMyCacheDevice();
        
        for (ParseEntity entity : entities) {
            int spo2 = (int) entity.getValue();
            if( entity.getValue() > 30 && entity.getValue() < 130 ) {
                TB_spo2_data TB = new TB_spo2_data();
                DateUtil dateUtil = new DateUtil(entity.getStartTime(), false);
                TB.setYear(dateUtil.getYear());
                TB.setMonth(dateUtil.getMonth());
                TB.setDay(dateUtil.getDay());
                TB.setHour(dateUtil.getHour());
                TB.setMinute(dateUtil.getMinute());
                TB.setSecond(dateUtil.getSecond());
                TB.setUid(uid);
                TB.setData_from(device);
                // The value is stored as a one-element JSON array with credibility 0.
                int[] rawData = new int[]{spo2};
                TB.setRawData(JsonTool.toJson(rawData));
                TB.setCredibility(JsonTool.toJson(0));
                int timeStamp = (int) dateUtil.getUnixTimestamp();
                TB.setTimeStamp(timeStamp);
                TB.setDate(dateUtil.getSyyyyMMddDate());
                TB.saveOrUpdate("uid=? and data_from=? and timeStamp=?",String.valueOf(uid),
                        String.valueOf(device),String.valueOf(TB.getTimeStamp()));
            }
        }
    }

    /**
     * Places heart-rate samples into a day of 1440 one-minute slots and saves them one hour at a
     * time through DataUtil.saveTb53Heart. Nothing is written, and no event is fired, when the
     * parser returns no samples.
     */
    public static void saveHeartTbData(Jl_Health_Data jl_health_data)  {
        AwLog.v("JLHealthSync", "开始解析心率数据" + jl_health_data.toString());
        List<ParseEntity> entities = new JLHeartRateParseImpl().parse(jl_health_data);
        long uid = ContextUtil.getMyCacheUid();
        String device = ContextUtil.getMyCacheDevice();
        if (!entities.isEmpty()) {
            int[] everyMinute = new int[60 * 24];
            // 按照小时写入数据库
            int curHour = 0;
            for (int i = 0; i < entities.size(); i++) {
                DateUtil dateUtil = new DateUtil(entities.get(i).getStartTime(), false);
                // Slot index is hour * 60 + minute, so 08:15 goes to slot 495. A later sample in
                // the same minute overwrites an earlier one.
                int index = dateUtil.getHour() * 60 + dateUtil.getMinute();
                if (index < 60 * 24) {
                    // curHour ends up as the hour of the last sample in list order, and the loop
                    // below covers hours 0 through curHour.
                    curHour = dateUtil.getHour();
                    everyMinute[index] = (int) entities.get(i).getValue();
                }
            }
            DateUtil dateUtil = new DateUtil(jl_health_data.getTime(), true);
            for (int i = 0; i <= curHour; i++) {
                if (curHour > 23) {
                    continue;
                }
                // An hour is saved only if at least one of its minutes is above 30. The whole
                // 60-value list is saved, zeros for empty minutes included.
                boolean needSave = false;
                List<Integer> minuteHear = new ArrayList<>(60);
                for (int j = 0; j < 60; j ++) {
                    int d = everyMinute[i * 60 + j];
                    if (d > 30) { // 去除脏数据
                        needSave = true;
                    }
                    minuteHear.add(d);
                }
                if (!needSave) {
                    continue;
                }
                // All hours are stored under the record's header date, not the sample's own date.
                DataUtil.saveTb53Heart(uid, dateUtil.getYear(), dateUtil.getMonth(), dateUtil.getDay(), 
                        i, minuteHear, device);
                
            }
            if (dateUtil.isToday()) {
                // 说明是今天的数据
                HealthDataEventBus.updateHealthHeartEvent();
            }
        } 
    }

    /**
     * Stores one workout summary unless a row with the same uid, device, sport type and start
     * second already exists. The per-minute and segment data are written through
     * saveSportToSegmentTb in either case.
     */
    public static void saveSportTbData(Jl_Health_Data jl_health_data)  {
        JLSportRecord sportRecord = new JLSportParseImpl().parse(jl_health_data);
        
        AwLog.v("JLHealthSync", "开始解析运动记录: " + sportRecord.getStartTime() + " ==" +
                "不是："+sportRecord.getStep());
        AwLog.i("JLHealthSync", sportRecord.toString());
        long uid = ContextUtil.getMyCacheUid();
        String device = ContextUtil.getMyCacheDevice();

        TB_v3_sport_data sport_data = new TB_v3_sport_data();
        boolean isExist = DataSupport.isExist(TB_v3_sport_data.class,"uid=? and data_from=? and sport_type=? and " +
                "start_uxtime=?",String.valueOf(uid),device,String.valueOf(sportRecord.getType()),
                String.valueOf(sportRecord.getStartTime() / 1000));
        if (!isExist) { // 不存在 再保存
            DateUtil startUtil = new DateUtil(sportRecord.getStartTime(), false);
            DateUtil stopUtil = new DateUtil(sportRecord.getStopTime(), false);
            sport_data.setUid(uid);
            sport_data.setData_from(device);
            // Unix fields are in seconds, derived from the record's millisecond times. start_time
            // and end_time are minutes since midnight, so a stop at 14:05 gives 845.
            sport_data.setEnd_uxtime(sportRecord.getStopTime() / 1000);
            sport_data.setEnd_time(stopUtil.getHour() * 60 + stopUtil.getMinute());
            // Duration is divided by 60 before getDetail, the same minutes argument that
            // saveStepTbData passes as sportTime.
            Detail_data detail_data = DataUtil.getDetail(sportRecord.getDuration() / 60, sportRecord.getStep(),
                    sportRecord.getDistance());
            sport_data.setDetail_data(JsonUtils.toJson(detail_data));
            sport_data.setSport_type(sportRecord.getType());
            sport_data.setDay(startUtil.getDay());
            sport_data.setMonth(startUtil.getMonth());
            sport_data.setCalorie(sportRecord.getKcal());
            sport_data.setYear(startUtil.getYear());
            sport_data.setStart_uxtime(sportRecord.getStartTime() / 1000);
            sport_data.setStart_time(startUtil.getHour() * 60 + startUtil.getMinute());
            
            sport_data.save();
        }

        saveSportToSegmentTb(sportRecord);
    }
    
    /**
     * Writes the per-minute heart, step and distance series, then the workout segment through
     * DataUtil.saveBlueToGpsSport.
     */
    public static void saveSportToSegmentTb(JLSportRecord sportRecord) {
        long uid = ContextUtil.getMyCacheUid();
        String device = ContextUtil.getMyCacheDevice();
        saveSportHeart(sportRecord, uid, device);
        // Pause is the wall-clock span minus the active duration, in seconds. A 3000 s span with a
        // 2700 s duration gives 300.
        int pause = (int) (sportRecord.getStopTime() / 1000 - sportRecord.getStartTime() / 1000 - sportRecord
                .getDuration());
        DataUtil.saveBlueToGpsSport(uid, sportRecord.getType(), sportRecord.getStartTime() / 1000,
                sportRecord.getStopTime() / 1000, sportRecord.getKcal(), sportRecord.getStep(),
                sportRecord.getDistance(), device, 0, pause, 
                0, "1",false);
    }
    

    
    /**
     * Saves hourly walking buckets from a step record. Afterwards, if the record is for the same
     * day as the reference time, any extra steps, distance and calories in the day's walk total
     * are added to the current hour's bucket.
     */
    public static void saveStepTbData(Jl_Health_Data jl_health_data)  {
        List entities = new JLStepParseImpl().parse(jl_health_data);
       
        AwLog.v("JLHealthSync", "开始解析步数记录:" + "dataList.size: " + entities.size() + " ");
        if (entities.size() == 0) {
            return;
        }
        
        long uid = ContextUtil.getMyCacheUid();
        String device = ContextUtil.getMyCacheDevice();
        float calorie = 0;
        int step = 0;
        int distance = 0;
        // The no-argument DateUtil is the reference moment. It is passed as originalDate to cap
        // bucket end times, and is used to measure how far into the current hour it is.
        DateUtil dateUtil = new DateUtil();
        // Calories are turned into active minutes using weight * 0.06. A 60 kg user gives 3.6, so
        // 36 calories count as 10 minutes. A zero weight falls back to a factor of 1 to avoid
        // dividing by zero.
        float calorieFactor = (float) (UserConfig.getInstance().getWeight() * 0.06);
        calorieFactor = calorieFactor == 0 ? 1 : calorieFactor;
        for (ParseEntityObject  object: (List<ParseEntityObject>) entities) {
            // Entries with no steps and no calories are skipped; distance alone does not keep an
            // entry.
            if (object.attr1 <= 0 && object.attr3 <= 0) continue;
            int temp_step = (int)object.attr1;
            // attr2 is scaled by 10 before it is used as distance.
            int temp_distance = (int)object.attr2 * 10;
            float temp_calorie = (float)object.attr3;
            int sportTime = (int) (temp_calorie / calorieFactor); // 分钟

            // 异常值处理
            if (temp_distance > (255 *  256 + 252)) {
                temp_step = 1;
                temp_distance = 1;
            }
            if (temp_calorie > (255 * 256 + 252)) {
                temp_calorie = 1;
                sportTime = 1;    
            }
            
            step += temp_step;
            distance += temp_distance;
            calorie += temp_calorie;
            String detail_data = JsonUtils.toJson(DataUtil.getDetail(sportTime, temp_step, temp_distance));
            // The entry's start is floored to the top of its hour and its end set one hour later.
            // The hour start becomes the bucket key in saveOneWalkSport.
            DateUtil dateUtil1 = new DateUtil(object.getStartTime(), false);
            dateUtil1.setMinute(0);
            dateUtil1.setSecond(0);
            object.setStartTime(dateUtil1.getTimestamp());
            object.setEndTime(object.getStartTime() + 60 * 60 * 1000);

            AwLog.v("JLHealthSync", "步数记录:" + "dataList data: " + dateUtil1.getY_M_D_H_M() + " 数据: " + object.attr1 + " - " + object.attr2 + " - " + object.attr3);
            L.file("步数记录:" + "dataList data: " + dateUtil1.getY_M_D_H_M() + " 数据: " + object.attr1 + " - " + object.attr2 + " - " + object.attr3, 3);
            saveOneWalkSport(dateUtil, dateUtil1, uid, device, temp_calorie, detail_data);
        }
        // The record's header date string is compared with the reference date. Only then is the
        // stored daily walk total used to top up the current hour.
        boolean isSameDay = dateUtil.getY_M_D().equalsIgnoreCase(jl_health_data.getTimeStr());
        if (isSameDay) {
            boolean update = false;
            TB_v3_walk tb_v3_walk = DataSupport.where("uid=? and date=? and data_from=?", "" + uid, "" + dateUtil
                    .getSyyyyMMddDate(), "" + device).findFirst(TB_v3_walk.class);
            // The top-up runs only when a daily walk row exists and its step count is greater than
            // the steps summed from this record.
            if (tb_v3_walk == null || tb_v3_walk.getStep() <= step) return;
            int step_diff = 0;
            if (tb_v3_walk.getStep() > step) {
                step_diff = tb_v3_walk.getStep() - step;
            }
            float distance_diff = 0;
            if (tb_v3_walk.getDistance() > distance) {
                distance_diff = tb_v3_walk.getDistance() - distance;
            }
            float calorie_diff = 0;
            if (tb_v3_walk.getCalorie() > calorie) {
                calorie_diff = tb_v3_walk.getCalorie() - calorie;
            }
            // Extra steps divided by the seconds elapsed in the current hour, using integer
            // division and at least 1 second. At 10:20:00, 3000 extra steps give 3000 / 1200 = 2
            // and are kept; 7200 or more give 6 and the top-up is dropped.
            int speed = step_diff / Math.max(1, dateUtil.getMinute() * 60 + dateUtil.getSecond()); // 步伐 步/s
            if (speed >= 6) return; // 如果大于 每秒6步，则抛弃
            long timeStamp = dateUtil.getUnixTimestamp();
            int min = dateUtil.getHour() * 60 + dateUtil.getMinute();
            // The reference time is floored to the hour so the lookup finds the bucket that
            // saveOneWalkSport created for this hour, if there is one.
            dateUtil.setMinute(0);
            dateUtil.setSecond(0);
            TB_v3_sport_data sport = DataSupport.where("uid=? and data_from=? and sport_type=? and start_uxtime=?",
                    String.valueOf(uid),device,"1",String.valueOf
                            (dateUtil.getUnixTimestamp())).findFirst(TB_v3_sport_data.class);
            int pre_step = 0;
            float pre_distance = 0;
            if (sport == null) {
                sport = new TB_v3_sport_data();
            } else {
                update = true;
                // When the bucket exists, its stored steps and distance are the base that the
                // differences are added to.
                Detail_data detail = JsonUtils.fromJson(sport.getDetail_data(), Detail_data.class);
                pre_step = detail.getStep();
                pre_distance = detail.getDistance();
            }
            sport.setUid(uid);
            sport.setData_from(device);
            sport.setEnd_uxtime(timeStamp);
            sport.setEnd_time(min);
            sport.setStart_uxtime(dateUtil.getUnixTimestamp());
            sport.setStart_time(dateUtil.getHour() * 60);
            // Calories are added to the bucket's current value. Minutes are then recomputed from
            // that new total with the same weight factor.
            sport.setCalorie(sport.getCalorie() + calorie_diff);
            sport.setDetail_data(JsonUtils.toJson(DataUtil.getDetail((int) (sport.getCalorie() / calorieFactor),
                    pre_step + step_diff, pre_distance + distance_diff)));
            sport.setSport_type(1);
            sport.setYear(dateUtil.getYear());
            sport.setMonth(dateUtil.getMonth());
            sport.setDay(dateUtil.getDay());
            if (!update) {
                sport.save();
            } else {
                sport.update(sport.getId());
            }
        }
    }

    public static void changeWalkAndSave(ParseEntityObject entity, List<TB_v3_sport_data> sportWalks) {
        double st = entity.attr1;
        double dis = entity.attr2;
        double cal = entity.attr3;
        
        long start_uxtime = entity.getStartTime()/ 1000;
        long end_uxTime   = entity.getEndTime() / 1000;
        
        for (TB_v3_sport_data data : sportWalks) {
            if (data.getStart_uxtime() >= start_uxtime && start_uxtime < data.getEnd_uxtime() && data
                    .getEnd_uxtime() > end_uxTime) {
                Detail_data d_data = JsonUtils.fromJson(data.getDetail_data(), Detail_data.class);
                break;
            }
        }

    }

    /**
     * Creates or updates the walking bucket for the hour starting at dateUtil, keyed by uid,
     * device, sport type 1 and the hour-start second. originalDate is the reference moment that
     * limits the bucket's end.
     */
    public static void saveOneWalkSport(DateUtil originalDate, DateUtil dateUtil, long uid, String device, float calorie, String
            detail_data) {
        
        // 有的话 则 check, 没有就创建一个
        TB_v3_sport_data sport_walk = DataSupport.where("uid=? and data_from=? and sport_type=? and start_uxtime=?",
                String.valueOf(uid),device,"1",String.valueOf(dateUtil.getUnixTimestamp())).findFirst
                (TB_v3_sport_data.class);

        if (sport_walk != null) {
            double preCalorie = sport_walk.getCalorie();
            float curCalorie = calorie;
            // An incoming value with fewer calories than the stored one is ignored. Equal or
            // larger values replace the detail and calories.
            if (preCalorie > curCalorie) {
                return;  // 抛弃小的
            }
            sport_walk.setDetail_data(detail_data); // 更新数据
            sport_walk.setCalorie(curCalorie);

            // While the reference moment is less than 59 minutes past the bucket start, the end is
            // the reference moment. Otherwise the end is fixed at start plus 59 minutes. For a
            // 09:00 bucket, a reference of 09:25 ends it at 09:25, and 11:00 ends it at 09:59.
            if (sport_walk.getStart_uxtime() + 60 * 59 > originalDate.getUnixTimestamp()) {  // 当前小时还未结束
                sport_walk.setEnd_uxtime(originalDate.getUnixTimestamp());
                sport_walk.setEnd_time(originalDate.getHour() * 60 + originalDate.getMinute());
            } else {
                sport_walk.setEnd_uxtime(sport_walk.getStart_uxtime() + 60 * 59);
                sport_walk.setEnd_time(sport_walk.getStart_time() + 59);
            }
            sport_walk.update(sport_walk.getId());
        } else {
            sport_walk = new TB_v3_sport_data();
            sport_walk.setUid(uid);
            sport_walk.setData_from(device);
            sport_walk.setStart_uxtime(dateUtil.getUnixTimestamp());
            sport_walk.setStart_time(dateUtil.getHour() * 60 + dateUtil.getMinute());
            // The same end-time rule as in the update branch is applied to a new bucket.
            if (sport_walk.getStart_uxtime() + 60 * 59 > originalDate.getUnixTimestamp()) {  // 当前小时还未结束
                sport_walk.setEnd_uxtime(originalDate.getUnixTimestamp());
                sport_walk.setEnd_time(originalDate.getHour() * 60 + originalDate.getMinute());
            } else {
                sport_walk.setEnd_uxtime(sport_walk.getStart_uxtime() + 60 * 59);
                sport_walk.setEnd_time(sport_walk.getStart_time() + 59);
            }
            sport_walk.setDetail_data(detail_data);
            sport_walk.setSport_type(1); // 走路运动
            sport_walk.setYear(dateUtil.getYear());
            sport_walk.setMonth(dateUtil.getMonth());
            sport_walk.setDay(dateUtil.getDay());
            sport_walk.setCalorie(calorie);
            sport_walk.save();
        }
    }

    //保存运动的
    private static void saveSportHeart(JLSportRecord data, long uid, String device) {

        if(data.getDataList()==null||data.getDataList().size()==0){
            return;
        }

        int sportStatus    = data.getType();
        int age            = UserConfig.getInstance().getAge();
        long startTime    = data.getStartTime() / 1000;
        int maxHeartRate  = DataUtil.getMaxHeart(age);
        // Six zone counters, indexed by the level from DataUtil.getHeartLev; a level of -1 is not
        // counted.
        int[] curDetail          = new int[6];
        LinkedList<Integer>   heartList = new LinkedList<>();
        LinkedList<Integer>   stepList = new LinkedList<>();
        ArrayList<Float>    distanceList = new ArrayList<>();


        int tmpStep = 0;
        int tmpSecond = 0;
        float tmpDistance = 0;
        for (JLSportRecord.Info info : data.getDataList()) {
            // Seconds since the previous cut point. Samples at or before it (second <= 0) are
            // ignored completely.
            int second =  (int)(info.time / 1000 - startTime);

            if (second > 0) {
                // Distance for this sample's interval, in meters per the comment, is seconds /
                // pace * 1000. A pace of 0 gives no distance.
                float distance = info.pace > 0 ? second * 1.0F / info.pace * 1000.0F : 0;    //距离单位是米
                tmpSecond += second;
                // Once 60 seconds have built up, a minute is closed using this sample's heart rate
                // for the minute and for its zone.
                if (tmpSecond>=60) {
                    AwLog.i("JLHealthSync", info.toString());
                    //到一分钟的
                    int leve = DataUtil.getHeartLev(maxHeartRate,info.heart);
                    if(leve!=-1){
                        curDetail[leve]++;   //只要保存0-5,6个自定义
                    }
                    heartList.add(info.heart);

                    // Seconds past the minute boundary are carried over. This sample's steps and
                    // distance are split in proportion to seconds. For example, 50 s already
                    // counted plus a 20 s sample with stepFreq 30 gives 10 s carried and 1.5
                    // steps/s, so 15 steps close the minute and 15 carry over.
                    tmpSecond  = tmpSecond - 60;
                    float perSecondDistance = (distance/second);
                    float perSecondStep   = info.stepFreq*1.0f/second;
                    // 本分钟内所占的秒数
                    float curSecond = second - tmpSecond;
                    int curNeedStepCount   =  (int)(perSecondStep*curSecond);
                    float  curNeedDistaceCount= curSecond*perSecondDistance;
                    stepList.add(tmpStep+curNeedStepCount);
                    distanceList.add(curNeedDistaceCount + tmpDistance);
                    tmpStep = info.stepFreq - curNeedStepCount;
                    tmpDistance =  distance-curNeedDistaceCount;
                    // The cut point moves back by the carried seconds, so the next delta is
                    // measured from the minute boundary.
                    startTime = info.time / 1000-tmpSecond;

                }else{
                    // A minute that is not yet full keeps adding steps and distance and moves the
                    // cut point to this sample.
                    tmpStep += info.stepFreq;
                    tmpDistance += distance;
                    startTime = info.time/1000;
                }
            }
        }
        //最后面开始记录运动状态的
        if(tmpSecond>0){
            int hr=data.getDataList().get(data.getDataList().size()-1).heart;
            heartList.add(hr);
            stepList.add(tmpStep);
            distanceList.add(tmpDistance);
            int leve = DataUtil.getHeartLev(maxHeartRate,hr);
            if(leve!=-1){
                curDetail[leve]++;   //只要保存0-5,6个自定义
            }
        }
        AwLog.i("JLHealthSync","结算出来的每分钟数据"+heartList.size());
        AwLog.v("JLHealthSync",heartList);
        DateUtil stopUtil = new DateUtil(data.getStopTime(), false);
        // The series is stored under the workout's stop date, with start and stop in seconds, and
        // the zone counts are turned into text by DataUtil.getDetail51.
        DataUtil.saveTb51Heart(uid, age, stopUtil.getYear(), stopUtil.getMonth(), stopUtil.getDay(), // 以结束时间戳和日期
                data.getStartTime() / 1000, data.getStopTime() / 1000,
                DataUtil.getDetail51(curDetail), device,0,
                JsonUtils.toJson(heartList),sportStatus,stepList,distanceList);
    }
}
