package com.pelmenex.data_link.heart;

/** Days that have heart rate (or SpO2) data, as the calendar marks them. */
public class HeartStatusData {

    /** One day with data: whose, from which device, and the day's time (s). */
    public static class ContentBean {
        private long uid;
        private String data_from;
        private int unix_time;

        public long getUid() { return uid; }
        public void setUid(long uid) { this.uid = uid; }
        public String getData_from() { return data_from; }
        public void setData_from(String data_from) { this.data_from = data_from; }
        public int getUnix_time() { return unix_time; }
        public void setUnix_time(int unix_time) { this.unix_time = unix_time; }
    }
}
