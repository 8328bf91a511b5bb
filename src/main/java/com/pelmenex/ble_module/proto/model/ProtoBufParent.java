/*
 * Base for history records that keeps a history data type and case as plain ints, and offers a
 * static helper that splits a timestamp in seconds into calendar fields.
 */
package com.pelmenex.ble_module.proto.model;

import java.util.Calendar;

public class ProtoBufParent {
    protected int hisDataType;
    protected int hisDataCase;

    /**
     * Subtracts zoneOffset from times (both seconds), converts to millis, and reads the fields in
     * the JVM's default time zone into a new 6-slot array; for example, times=3600 and
     * zoneOffset=3600 give instant 0, which a UTC default zone reports as {1970,1,1,0,0,0}.
     */
    public static int[] parseTime(long times, int zoneOffset) {
        int[] time = new int[6];
        Calendar calendar = Calendar.getInstance();
        // The 1000L widens zoneOffset to long before multiplying, so a large offset cannot
        // overflow int.
        calendar.setTimeInMillis(times * 1000 - zoneOffset * 1000L);
        time[0] = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so adding 1 gives months 1 to 12.
        time[1] = calendar.get(Calendar.MONTH) + 1;
        time[2] = calendar.get(Calendar.DAY_OF_MONTH);
        time[3] = calendar.get(Calendar.HOUR_OF_DAY);
        time[4] = calendar.get(Calendar.MINUTE);
        time[5] = calendar.get(Calendar.SECOND);
        return time;
    }

    public int getHisDataType() {
        return hisDataType;
    }

    public void setHisDataType(int hisDataType) {
        this.hisDataType = hisDataType;
    }

    public int getHisDataCase() {
        return hisDataCase;
    }

    public void setHisDataCase(int hisDataCase) {
        this.hisDataCase = hisDataCase;
    }
}
