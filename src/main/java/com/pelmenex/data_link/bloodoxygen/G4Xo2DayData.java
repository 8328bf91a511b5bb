/*
 * Holds one response carrying a list of daily blood-oxygen summaries plus an integer data_type, on
 * top of whatever RetCode carries. Each summary is a DataDTO with the per-day minimum, average and
 * maximum oxygen values, the date text and the uid, deviceId and wearerId it belongs to. The class
 * only stores values through plain getters and setters, with no checks or conversion.
 */
package com.pelmenex.data_link.bloodoxygen;

import com.pelmenex.data_link.base.RetCode;

import java.util.List;

public class G4Xo2DayData extends RetCode {

    private int data_type;
    /**
     * Stored as given; it is never copied, and it stays null until setData is called.
     */
    private List<DataDTO> data;

    public int getData_type() {
        return data_type;
    }

    public void setData_type(int data_type) {
        this.data_type = data_type;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    /**
     * One day's oxygen summary; nothing enforces min_oxy <= avg_oxy <= max_oxy, so values are kept
     * exactly as set.
     */
    public static class DataDTO {

        private long uid;
        private String deviceId;
        /**
         * Exposed as the record_time property by getRecord_time and setRecord_time, and labelled
         * record_time in toString, although the field itself is record_date.
         */
        private String record_date;
        private int min_oxy;
        private int avg_oxy;
        private int max_oxy;
        private int wearerId;

        public int getAvg_oxy() {
            return avg_oxy;
        }

        public void setAvg_oxy(int avg_oxy) {
            this.avg_oxy = avg_oxy;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public int getMax_oxy() {
            return max_oxy;
        }

        public void setMax_oxy(int max_oxy) {
            this.max_oxy = max_oxy;
        }

        public int getMin_oxy() {
            return min_oxy;
        }

        public void setMin_oxy(int min_oxy) {
            this.min_oxy = min_oxy;
        }

        public String getRecord_time() {
            return record_date;
        }

        public void setRecord_time(String record_date) {
            this.record_date = record_date;
        }

        public long getUid() {
            return uid;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }

        public int getWearerId() {
            return wearerId;
        }

        public void setWearerId(int wearerId) {
            this.wearerId = wearerId;
        }

        @Override
        public String toString() {
            return "DataDTO{" +
                    "avg_oxy=" + avg_oxy +
                    ", deviceId='" + deviceId + '\'' +
                    ", max_oxy=" + max_oxy +
                    ", min_oxy=" + min_oxy +
                    ", record_time='" + record_date + '\'' +
                    ", uid=" + uid +
                    ", wearerId=" + wearerId +
                    '}';
        }
    }
}
