/*
 * Turns one night's sleep figures into an integer score: up to 20 points for bedtime, 60 for a
 * total near 480 and 20 for a deep-sleep share near 25%, minus the awake percentage, floored at 0.
 */
package com.pelmenex.data_link.sleep_data;

import com.pelmenex.awlog.AwLog;
import com.pelmenex.lib_common.date.DateUtil;

public class SleepScoreHandler {
    public static int calSleepScore(int sum, int sofSleep, int awakeTime, long sleepStartTime){
        float score = 0;

            DateUtil dateUtil = new DateUtil(sleepStartTime,true);
            // A start from 18:00 through 23:59 earns the full 20 bedtime points.
            if(dateUtil.getHour()>=18&&dateUtil.getHour()<=23){
                // 总时长得分 最高60分  深睡比例20分
                score=60.0f * (1.0f-Math.abs((float)sum-480.0f)/480.0f)+20.0f+20.0f * (1.0f - Math.abs((float)sofSleep/(float)sum*100.0f - 25.0f)/25.0f);
            }else{
                // 晚上睡觉时间 20  总睡眠时长 60 深睡所占比例

                DateUtil zerodate = new DateUtil(dateUtil.getUnixTimestamp(),true);
                zerodate.setHour(0);
                zerodate.setMinute(0);
                zerodate.setSecond(0);
                // Otherwise bedtime points fall linearly with minutes past midnight: a 01:00 start
                // gives 60 and 20*(1-60/480)=17.5.
                int minutes = (int)((dateUtil.getUnixTimestamp() - zerodate.getUnixTimestamp())/60);
                float zero = 20.0f * (1.0f-minutes/480.0f);
                // Example: sum 420 gives 60*(1-60/480)=52.5, and deep sleep of 105 is 25%, earning
                // the full 20.
                float sumTime = 60.0f*(1.0f-Math.abs(sum - 480.0f)/480.0f);
                float sofTime = 20.0f * (1.0f - Math.abs((float)sofSleep/(float)sum * 100.0f - 25.0f)/25.0f);
                score = zero + sumTime + sofTime;
        }
        // The awake penalty is a percentage of sum: 42 awake of 420 removes 10 points.
        score = score - ((float)awakeTime)/(float)sum*100.0f;
        AwLog.i("YanXi","元计算睡眠结果: "+score + " 总时长: "+sum + " 清醒: "+awakeTime+" 圣水："+sofSleep);
        score = Math.round(score);

        // Only the lower bound is clamped.
        if(score<0){
            score = 0;
        }
        return (int)score;
    }
}
