package com.pelmenex.sport_module.ui.sleep.data

import com.pelmenex.lib_common.date.DateUtil

/** One stretch of a sleep stage (3 deep, 4 light, 6 awake, 7 REM) from startTime to endTime (unix seconds). */
class SleepDataBean(val sleepType: Int, val startTime: Long, val endTime: Long) {
    val timeRange: String
        get() = DateUtil(startTime, true).getHHmmDate() + "-" + DateUtil(endTime, true).getHHmmDate()
}
