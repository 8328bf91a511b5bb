/*
 * LitePal table of device notices. Each row stores the device id, a time as a long and as a
 * string, an alarm type code, the raw alarm data and display text, a source tag, and seen and
 * hidden flags. The public static ints list the alarm type codes that alarm_type is compared
 * against, from NOTICE_SOS at 1 to SOS_NO_GPS at 15. listId is kept only in memory.
 */
package com.pelmenex.data_link.seq;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class TB_4g_notice extends DataSupport {

    /**
     * The ignore annotation attaches only to NOTICE_SOS, the declaration directly under it.
     */
    @Column(ignore = true)
    public static int NOTICE_SOS = 1;
    public static int NOTICE_LOW_POWER = 2;
    public static int NOTICE_POWER_OFF = 3;
    public static int NOTICE_NO_WEAR = 4;
    public static int NOTICE_PHONE_INTERCEPTOR = 5;
    public static int NOTICE_GEOFENCING = 6;
    public static int NOTICE_HEART = 7;
    public static int NOTICE_BLOOD = 8;
    public static int NOTICE_CARDIOVASCULAR = 9;
    public static int NOTICE_SLEEP = 10;
    public static int NOTICE_FALL = 11;
    public static int NOTICE_TEMPERATURE = 12;
    public static int NOTICE_BP = 13;
    public static int NOTICE_SEDENTARY = 14;
    public static int SOS_NO_GPS = 15;

    private String device_id;
    private long time;
    private String time_str;
    private int alarm_type;
    private String alarm_data;
    /**
     * see and hide are primitive booleans, so a new notice starts out unseen and visible.
     */
    private boolean see;
    private boolean hide;
    private String data_from;//数据的来源:double   内部生成  server_add:服务器推送自动生成   server_lish:服务器列表生成
    private String show_content;


    /**
     * This field is not stored in the table; it is -1 on every new or loaded object and holds a
     * position only while a caller sets it.
     */
    @Column(ignore = true)
    private int listId = -1;

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getData_from() {
        return data_from;
    }

    public void setData_from(String data_from) {
        this.data_from = data_from;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getTime_str() {
        return time_str;
    }

    public void setTime_str(String time_str) {
        this.time_str = time_str;
    }

    public int getAlarm_type() {
        return alarm_type;
    }

    public void setAlarm_type(int alarm_type) {
        this.alarm_type = alarm_type;
    }

    public String getAlarm_data() {
        return alarm_data;
    }

    public void setAlarm_data(String alarm_data) {
        this.alarm_data = alarm_data;
    }


    public boolean isHide() {
        return hide;
    }

    public void setHide(boolean hide) {
        this.hide = hide;
    }

    public String getShow_content() {
        return show_content;
    }

    public void setShow_content(String show_content) {
        this.show_content = show_content;
    }

    public int getListId() {
        return listId;
    }

    public void setListId(int listId) {
        this.listId = listId;
    }

    public boolean isSee() {
        return see;
    }

    public void setSee(boolean see) {
        this.see = see;
    }
    /**
     * Returns the row id that LitePal assigns once the object is saved.
     */
    public long getId() {
        return getBaseObjId();
    }
}
