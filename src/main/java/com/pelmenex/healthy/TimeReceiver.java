/*
 * On a broadcast, compares the start of today against the stored time of the last first-of-day UI
 * update and, when today started later, asks every health-data screen to refresh.
 */
package com.pelmenex.healthy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.pelmenex.data_link.eventbus.HealthDataEventBus;
import com.pelmenex.lib_common.date.DateUtil;
import com.pelmenex.sport_module.util.SPUtils;

/**
 * 日期切换时EventBus 跟新UI等待机跟新数据
 */

public class TimeReceiver extends BroadcastReceiver {
    /**
     * Thirty minutes in milliseconds, 1,800,000.
     */
    private static final long POWER_TIME = 30 * 60 * 1000;

    @Override
    public void onReceive(Context context, Intent intent) {
        long aLong = SPUtils.getLong(context, SPUtils.TODAY_UI_First_Update);
        long zeroTime1 = new DateUtil().getZeroTime1();
        Log.i("zeroTime1", "zeroTime1="+ String.valueOf(zeroTime1)+" aLong="+String.valueOf(aLong));
        // Compared directly, so both values must be in the same unit; equal values mean today's
        // update is done and nothing is sent.
        if (zeroTime1>aLong){
            HealthDataEventBus.updateAllUI();
        }
    }
}
