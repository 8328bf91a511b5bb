/*
 * Response type that adds one AllSportBall payload, read and written through getData and setData,
 * to the fields ReturnUpCode carries.
 */
package com.pelmenex.sport_module.net.response;

import com.pelmenex.data_link.sport_data.ReturnUpCode;

public class AllSportBallCode extends ReturnUpCode{


    private AllSportBall Data;


    public AllSportBall getData() {
        return Data;
    }

    public void setData(AllSportBall data) {
        Data = data;
    }



    /**
     * Plain holder for a user id, a times count, a duration and a calorie value; no units or
     * checks are applied, and unset fields keep Java's default of 0.
     */
    public static class AllSportBall  {

        private long Uid;
        private int Times;
        private int Duration;
        private float Calorie;

        public long getUid() {
            return Uid;
        }

        public void setUid(long Uid) {
            this.Uid = Uid;
        }


        public int getTimes() {
            return Times;
        }

        public void setTimes(int Times) {
            this.Times = Times;
        }

        public int getDuration() {
            return Duration;
        }

        public void setDuration(int Duration) {
            this.Duration = Duration;
        }

        public float getCalorie() {
            return Calorie;
        }

        public void setCalorie(float Calorie) {
            this.Calorie = Calorie;
        }


    }

}
