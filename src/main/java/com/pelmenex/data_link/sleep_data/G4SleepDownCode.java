/*
 * Holds one response carrying a list of sleep records plus an integer data_type, extending
 * RetCode. Each DataDTO record describes one wearer's sleep: the device and wearer it came from, a
 * date string, deep and light sleep as doubles, eye-move time as an int, a segment string, start
 * and end times as longs and a score. The class only stores and returns these values, doing no
 * parsing, validation or unit conversion. As a result, callers decide how to read the date,
 * segment and time fields.
 */
package com.pelmenex.data_link.sleep_data;

import com.pelmenex.data_link.base.RetCode;

import java.util.List;

public class G4SleepDownCode extends RetCode {
    /**
     * Kept as the caller's own list reference and null until setData runs.
     */
    private List<DataDTO> data;
    private int data_type;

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
     * One sleep record; startTime and endTime are not checked against each other, so endTime may
     * be earlier than startTime.
     */
    public static class DataDTO {

        private String deviceId;
        private int wearerId;
        /**
         * Stored and exposed through its accessors but, unlike every other field, left out of
         * toString.
         */
        private String wearerName;
        private String date;
        /**
         * Deep and light sleep are doubles while eyeMoveTime is an int, so fractional values
         * survive only for the first two.
         */
        private double deepSleepTime;
        private double lightSleepTime;
        private int eyeMoveTime;
        /**
         * Held as raw text; no code here splits or interprets it.
         */
        private String sleepSegment;
        /**
         * Plain long values with no unit or epoch conversion applied here.
         */
        private long startTime;
        private long endTime;
        /**
         * Any int is accepted; no range is enforced.
         */
        private int score;

        public String getWearerName() {
            return wearerName;
        }

        public void setWearerName(String wearerName) {
            this.wearerName = wearerName;
        }



        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public int getWearerId() {
            return wearerId;
        }

        public void setWearerId(int wearerId) {
            this.wearerId = wearerId;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public double getDeepSleepTime() {
            return deepSleepTime;
        }

        public void setDeepSleepTime(double deepSleepTime) {
            this.deepSleepTime = deepSleepTime;
        }

        public double getLightSleepTime() {
            return lightSleepTime;
        }

        public void setLightSleepTime(double lightSleepTime) {
            this.lightSleepTime = lightSleepTime;
        }

        public int getEyeMoveTime() {
            return eyeMoveTime;
        }

        public void setEyeMoveTime(int eyeMoveTime) {
            this.eyeMoveTime = eyeMoveTime;
        }

        public String getSleepSegment() {
            return sleepSegment;
        }

        public void setSleepSegment(String sleepSegment) {
            this.sleepSegment = sleepSegment;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        @Override
        public String toString() {
            return "DataDTO{" +
                    "deviceId='" + deviceId + '\'' +
                    ", wearerId=" + wearerId +
                    ", date='" + date + '\'' +
                    ", deepSleepTime=" + deepSleepTime +
                    ", lightSleepTime=" + lightSleepTime +
                    ", eyeMoveTime=" + eyeMoveTime +
                    ", sleepSegment='" + sleepSegment + '\'' +
                    ", startTime=" + startTime +
                    ", endTime=" + endTime +
                    ", score=" + score +
                    '}';
        }
    }
}
