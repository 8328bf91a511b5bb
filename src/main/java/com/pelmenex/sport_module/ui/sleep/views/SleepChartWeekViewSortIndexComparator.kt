/*
 * Orders SleepWeekDataBean items by ascending sortIndex; ties return 0, so a stable sort keeps
 * their original relative order.
 */
package com.pelmenex.sport_module.ui.sleep.views

import com.pelmenex.sport_module.ui.sleep.data.SleepWeekDataBean

class SleepChartWeekViewSortIndexComparator : Comparator<SleepWeekDataBean>{
    override fun compare(mode1: SleepWeekDataBean, mode2: SleepWeekDataBean): Int {
        return compareValues(mode1.sortIndex,mode2.sortIndex)
    }
}
