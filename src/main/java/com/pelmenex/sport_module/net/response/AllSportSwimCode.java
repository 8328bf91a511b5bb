/*
 * Wraps one AllSportSwim record on top of the response type ReturnUpCode. The outer class only
 * adds the Data slot, and the nested class holds the per-user numbers. A reader calls getData and
 * then the nested getters; nothing is computed or checked on the way.
 */
package com.pelmenex.sport_module.net.response;

import com.pelmenex.data_link.sport_data.ReturnUpCode;

public class AllSportSwimCode extends ReturnUpCode {
    /**
     * Stays null until setData is called, so getData can return null and callers must check it
     * before reading the nested values.
     */
    private AllSportSwim Data;


    public AllSportSwim getData() {
        return Data;
    }

    public void setData(AllSportSwim data) {
        Data = data;
    }



    /**
     * Numeric fields default to 0 and 0.0f until set, so an unset value cannot be told apart from
     * a real zero.
     */
    public static class AllSportSwim{

        private long Uid;
        private int Times;
        private int Duration;
        private float Calorie;

        public long getUid() {
            return Uid;
        }

        public void setUid(long uid) {
            Uid = uid;
        }

        public int getTimes() {
            return Times;
        }

        public void setTimes(int times) {
            Times = times;
        }

        public int getDuration() {
            return Duration;
        }

        public void setDuration(int duration) {
            Duration = duration;
        }

        public float getCalorie() {
            return Calorie;
        }

        public void setCalorie(float calorie) {
            Calorie = calorie;
        }
    }
}
