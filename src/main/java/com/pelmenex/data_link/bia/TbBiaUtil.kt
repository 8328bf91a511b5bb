/*
 * Reads body-measurement rows of TB_bia_data from the LitePal database, filtered by uid and
 * optionally by data_from, time_stamp, or a calendar day or month. Numeric arguments are passed as
 * strings into the ? placeholders. The day and month queries build a timestamp window with
 * DateUtil, also accept rows whose record_date text falls in that period, and sort the results
 * newest first.
 */
package com.pelmenex.data_link.bia

import com.pelmenex.lib_common.date.DateUtil

import org.litepal.crud.DataSupport

/**
 * 功能介绍: 查询体测结果等数据库数据的工具类
 */
object TbBiaUtil {

    /**
     * 是否拥有体测数据
     */
    fun hasBiaData(uid: Long): Boolean {
        return DataSupport.isExist(TB_bia_data::class.java, "uid=?", uid.toString())
    }

    /**
     * 查询指定用户最新一次的体测数据
     */
    fun getLastBiaTbData(uid: Long, dataFrom: String): TB_bia_data? {
        // Returns null when nothing matches. If several rows share the highest time_stamp, this
        // query does not fix which one is returned.
        return DataSupport.where("uid=? and data_from=?", uid.toString(), dataFrom)
            .order("time_stamp desc")
            .findFirst(TB_bia_data::class.java)
    }

    /**
     * 查询指定体测数据
     */
    fun getBiaTbData(uid: Long, dataFrom: String, timeStamp: Long): TB_bia_data? {
        return DataSupport.where("uid=? and data_from=? and time_stamp=?", uid.toString(), dataFrom, timeStamp.toString())
            .findFirst(TB_bia_data::class.java)
    }

    /**
     * 查询指定用户指定日期的所有体测数据列表，并根据记录时间的先后顺序排列(最近的记录在最前面)
     */
    fun getOneDayBiaTbData(uid: Long, year: Int, month: Int, day: Int): List<TB_bia_data> {
        val dateUtil = DateUtil(year, month, day)
        val dayStart = dateUtil.timestamp
        // addDay changes dateUtil in place, since dayEnd is read from the same object, so dayStart
        // has to be taken before this call.
        dateUtil.addDay(1)
        val dayEnd = dateUtil.timestamp
        val dateStr = DateUtil(dayStart, false).y_M_D
        // A row matches if either test holds. A row whose record_date names this day is included
        // even when its time_stamp lies outside the window.
        return DataSupport.where("uid=? and (record_date=? or (time_stamp>=? and time_stamp<?))", uid.toString(), dateStr, dayStart.toString(), dayEnd.toString())
            .order("time_stamp desc")
            .find(TB_bia_data::class.java)
    }

    /**
     * 查询指定用户指定厂家指定日期的所有体测数据列表，并根据记录时间的先后顺序排列(最近的记录在最前面)
     */
    fun getOneDayBiaTbData(uid: Long, year: Int, month: Int, day: Int, dataFrom: String): List<TB_bia_data> {
        val dateUtil = DateUtil(year, month, day)
        val dayStart = dateUtil.timestamp
        dateUtil.addDay(1)
        val dayEnd = dateUtil.timestamp
        val dateStr = DateUtil(dayStart, false).y_M_D
        return DataSupport.where("uid=? and data_from=? and (record_date=? or (time_stamp>=? and time_stamp<?))", uid.toString(), dataFrom, dateStr, dayStart.toString(), dayEnd.toString())
            .order("time_stamp desc")
            .find(TB_bia_data::class.java)
    }

    /**
     * 查询指定用户指定月份的所有体测数据列表，月份从1开始
     */
    fun getOneMonthBiaTbData(uid: Long, year: Int, month: Int): List<TB_bia_data> {
        val dateUtil = DateUtil(year, month, 1)
        val monthStart = dateUtil.timestamp
        // For year 2023 and month 5 this gives "2023-05-", so the LIKE pattern "2023-05-%" matches
        // every record_date in that month.
        val helpStr = String.format("%04d-%02d-", year, month)
        dateUtil.addMonth(1)
        val monthEnd = dateUtil.timestamp
        return DataSupport.where("uid=? and (record_date like ? or (time_stamp>=? and time_stamp<?))", uid.toString(), "$helpStr%", monthStart.toString(), monthEnd.toString())
            .order("time_stamp desc")
            .find(TB_bia_data::class.java)
    }
}
