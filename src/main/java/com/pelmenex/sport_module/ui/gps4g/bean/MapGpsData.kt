/*
 * Holds one timestamped GPS point with its display strings, and ordering compares time alone, so
 * sorting a list puts its points in ascending time.
 */
package com.pelmenex.sport_module.ui.gps4g.bean

import com.pelmenex.data_link.sport_data.gps.LongitudeAndLatitude

data class MapGpsData(
    val time: Long,
    val timeStr: String,
    val point: LongitudeAndLatitude
) : Comparable<MapGpsData> {
    /**
     * 根据经纬度获取地址
     */
    var address = ""

    /**
     * 标记点的类型
     */
     var markStr = ""
     /**
      * Properties declared in the body are left out of the generated equals and hashCode, which
      * compare only time, timeStr and point.
      */
     var hourStr = ""
     var dayStr = ""

    override fun toString(): String {
        return "MapGpsData(time=$time, timeStr='$timeStr', point=$point, address='$address', markStr='$markStr', hourStr='$hourStr', dayStr='$dayStr')"
    }

    // 覆写 compareTo 方法
    override fun compareTo(other: MapGpsData): Int {
        return this.time.compareTo(other.time)
    }
}
