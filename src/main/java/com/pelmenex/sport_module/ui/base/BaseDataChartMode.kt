/*
 * Holds one chart point: a timestamp, its label and the max and min values. Equality and hashing
 * use only time, so sets and maps treat points that share a time as duplicates whatever their
 * values.
 */
package com.pelmenex.sport_module.ui.base

/**
 * 图表数据：时间及最大、最小值
 */
data class BaseDataChartMode(val time:Long,val timeStr:String,var maxValue:Float,var minValue:Float){
    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (javaClass != other?.javaClass) {
            false
        } else {
            time == (other as BaseDataChartMode).time
        }
    }

    override fun hashCode(): Int {
        return time.hashCode()
    }

    override fun toString(): String {
        return "BaseDataChartMode(time=$time, timeStr=$timeStr, maxValue=$maxValue, minValue=$minValue)"
    }
}
