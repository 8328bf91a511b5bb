/*
 * Keeps a local LitePal table of cloud alarm notices, keyed by the device_id column, which these
 * methods fill with the user_id argument. Incoming CloudNoticeCode lists are compared against the
 * newest stored time: hasNewNotice checks only the first entry, and saveNetNoticeToTb inserts
 * entries until it reaches one that is no newer. Both therefore expect the list newest-first.
 * Stored rows are later read back for the last 20 days and flagged as seen or hidden by primary
 * id.
 */
package com.pelmenex.data_link.seq.util;

import com.pelmenex.data_link.network.CloudNoticeAlarmData;
import com.pelmenex.data_link.network.CloudNoticeCode;
import com.pelmenex.data_link.seq.TB_4g_notice;
import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.lib_common.date.DateUtil;
import com.pelmenex.lib_common.network.utils.JsonUtils;

import java.text.ParseException;
import java.util.Iterator;
import java.util.List;

import org.litepal.crud.DataSupport;

public class TB4gNoticeUtil {

    /**
     * Returns true only when the first cloud entry's parsed time is later than this user's latest
     * stored time. With no stored rows the baseline is 0, and a null or empty list returns false.
     */
    public boolean hasNewNotice(String user_id,CloudNoticeCode cloudNoticeCode) throws ParseException {
        long time = 0;
        TB_4g_notice tb_4g_notice = DataSupport.where("device_id=?",user_id).order("time desc").findFirst(TB_4g_notice.class);
        if(tb_4g_notice != null){
            time = tb_4g_notice.getTime();
        }
        if(cloudNoticeCode.getData()!=null&&cloudNoticeCode.getData().size()>0){
            CloudNoticeAlarmData cloudNoticeAlarmData = cloudNoticeCode.getData().get(0);
            DateUtil dateUtil = DateUtil.parse(cloudNoticeAlarmData.getDate_time(),DateUtil.DateFormater.yyyyMMdd_HHmmss);
            long current_time = dateUtil.getUnixTimestamp();
            if(current_time>time){
                return true;
            }else{
                return false;
            }
        }
        return false;
    }

    public void saveNetNoticeToTb(String user_id,CloudNoticeCode cloudNoticeCode) throws ParseException {
        long time = 0;
        // This is the same baseline query as hasNewNotice, so both agree on what counts as new.
        TB_4g_notice tb_4g_notice = DataSupport.where("device_id=?",user_id).order("time desc").findFirst(TB_4g_notice.class);
        if(tb_4g_notice != null){
            time = tb_4g_notice.getTime();
        }
        // data_from records the configured device, while device_id holds user_id.
        String deviceId = UserConfig.getInstance().getDevice();
        if(cloudNoticeCode.getData()!=null){
            Iterator<CloudNoticeAlarmData> it = cloudNoticeCode.getData().iterator();
            while(it.hasNext()){
                CloudNoticeAlarmData cloudNoticeAlarmData = it.next();
                DateUtil dateUtil = DateUtil.parse(cloudNoticeAlarmData.getDate_time(),DateUtil.DateFormater.yyyyMMdd_HHmmss);
                long time_current = dateUtil.getUnixTimestamp();
                // Example: with a stored latest of 1000 and entries timed 1300, 1200, 900, 1100,
                // the first two are saved and the loop stops at 900, so 1100 is never saved.
                if(time_current>time){
                    TB_4g_notice current4gTB = new TB_4g_notice();
                    current4gTB.setAlarm_type(cloudNoticeAlarmData.getAlarm_type());
                    current4gTB.setDevice_id(user_id);
                    current4gTB.setData_from(deviceId);
                    current4gTB.setTime(time_current);
                    current4gTB.setTime_str(cloudNoticeAlarmData.getDate_time());
                    // The whole entry is serialized so the full alarm payload is kept beside the
                    // extracted fields.
                    String jsString = JsonUtils.toJson(cloudNoticeAlarmData);
                    current4gTB.setAlarm_data(jsString);
                    // New rows start unseen and unhidden; update4gTbHasSee and update4gHasHide
                    // flip these flags later.
                    current4gTB.setHide(false);
                    current4gTB.setSee(false);
                    current4gTB.save();
                }else{
                    break;
                }
            }
        }
    }

    /**
     * Returns this user's notices with a time strictly after now minus 20 days, oldest first; seen
     * and hidden rows are both included.
     */
    public List<TB_4g_notice> getNetNoticeFromTb(String user_id){
        DateUtil dateUtil = new DateUtil();
        dateUtil.addDay(-20);
        long time = dateUtil.getUnixTimestamp();
        // LitePal where() takes string arguments, so the cutoff is passed as text.
        List<TB_4g_notice> DeviceTB_4g_notice = DataSupport.where("device_id=? and time>?",user_id,String.valueOf(time)).order("time asc").find(TB_4g_notice.class);
        return DeviceTB_4g_notice;
    }

    /**
     * Marks one row as seen by primary id and does nothing if the id is absent.
     */
    public void update4gTbHasSee(long id){
        TB_4g_notice current4gTB = DataSupport.find(TB_4g_notice.class, id);
        if(current4gTB!=null){
            current4gTB.setSee(true);
            current4gTB.update(current4gTB.getId());
        }
    }

    /**
     * Marks one row as hidden by primary id and does nothing if the id is absent.
     */
    public void update4gHasHide(long id){
        TB_4g_notice current4gTB = DataSupport.find(TB_4g_notice.class, id);
        if(current4gTB!=null){
            current4gTB.setHide(true);
            current4gTB.update(current4gTB.getId());
        }
    }

    /**
     * Matches user, exact timestamp and alarm type, and returns null when no row matches.
     */
    public TB_4g_notice getOne4gTb(String user_id,long time,int alarm_type){
        return DataSupport.where("device_id=? and time=? and alarm_type=?", user_id, String.valueOf(time), String.valueOf(alarm_type)).findFirst(TB_4g_notice.class);
    }
}
