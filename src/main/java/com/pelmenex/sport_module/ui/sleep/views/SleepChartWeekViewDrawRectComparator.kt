/*
 * Orders SleepWeekLocationBean items by ascending x; equal x values compare as 0, so a stable sort
 * keeps their order.
 */
package com.pelmenex.sport_module.ui.sleep.views

import com.pelmenex.sport_module.ui.sleep.data.SleepWeekLocationBean

class SleepChartWeekViewDrawRectComparator : Comparator<SleepWeekLocationBean>{
    override fun compare(mode1: SleepWeekLocationBean, mode2: SleepWeekLocationBean): Int {
        return compareValues(mode1.x,mode2.x)
    }
}
