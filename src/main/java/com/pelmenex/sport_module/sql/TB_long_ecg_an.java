/*
 * Records, as one LitePal row per device id and time string, the last time an ECG analysis result
 * was requested; TbLongAnUtil writes an_time and compares it with the clock to enforce a 20-minute
 * window.
 */
package com.pelmenex.sport_module.sql;

import org.litepal.crud.DataSupport;

public class TB_long_ecg_an extends DataSupport {

    private String device_id;
    private String time_str;
    /**
     * Seconds since the epoch, not milliseconds.
     */
    private long an_time;

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getTime_str() {
        return time_str;
    }

    public void setTime_str(String time_str) {
        this.time_str = time_str;
    }

    public long getAn_time() {
        return an_time;
    }

    public void setAn_time(long an_time) {
        this.an_time = an_time;
    }

    public long getId(){
        return getBaseObjId();
    }
}
