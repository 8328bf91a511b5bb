/*
 * Queries and updates blood sugar rows in LitePal, keyed by uid, with optional data source,
 * calendar day or month, and exact time. The readers return lists, or the newest row with an empty
 * instance as the fallback. changeOneTbStatus finds one row by uid, source and time and rewrites
 * its status.
 */
package com.pelmenex.data_link.seq.util

import com.pelmenex.data_link.seq.TB_blood_sugar

import org.litepal.crud.DataSupport

class TbBloodSugarUtil {
    /**
     * 获取某一天的血糖数据
     */
    fun getOneDaySugarTbData(uid: Long, year: Int, month: Int, day: Int): MutableList<TB_blood_sugar> {
        // Matches on the stored year, month and day columns, with the earliest reading first.
        return DataSupport.where("uid=? and year=? and month=? and day=?", uid.toString(), year.toString(), month.toString(), day.toString()).order("time asc").find(TB_blood_sugar::class.java)
    }

    /**
     * 获取某一天某个来源的血糖数据
     */
    fun getOneDayDeviceSugarTbData(uid: Long, dataFrom: String, year: Int, month: Int, day: Int): MutableList<TB_blood_sugar> {
        // Unlike the all-source day query, this one sorts by time descending, so the newest
        // reading from the source comes first.
        return DataSupport.where("uid=? and data_from=? and year=? and month=? and day=?", uid.toString(), dataFrom, year.toString(), month.toString(), day.toString()).order("time desc").find(TB_blood_sugar::class.java)
    }

    fun getOneMonthDeviceSugarTbData(uid: Long, year: Int, month: Int): MutableList<TB_blood_sugar> {
        // The month query has no order clause, so callers must sort the rows themselves if they
        // need them in time order.
        return DataSupport.where("uid=? and year=? and month=?", uid.toString(), year.toString(), month.toString()).find(TB_blood_sugar::class.java)
    }


    fun hasOneSugarTbData(uid: Long, dataFrom: String, time: Long): Boolean {
        // Exact uid, source and time matching is used to detect a reading that is already stored.
        return DataSupport.isExist(TB_blood_sugar::class.java, "uid=? and data_from=? and time=?", uid.toString(), dataFrom, time.toString())
    }

    fun getLastSugarTbData(uid: Long): TB_blood_sugar {
        // Returns the newest reading across all sources, or a blank object when the user has none.
        return DataSupport.where("uid=?", uid.toString()).order("time desc").findFirst(TB_blood_sugar::class.java)
                ?: TB_blood_sugar()
    }

    fun getLastSugarDeviceTbData(uid: Long, dataFrom: String): TB_blood_sugar {
        // Returns the newest reading from one source only.
        return DataSupport.where("uid=? and data_from=?", uid.toString(), dataFrom).order("time desc").findFirst(TB_blood_sugar::class.java)
                ?: TB_blood_sugar()
    }

    fun hasSugarData(uid: Long): Boolean {
        return DataSupport.isExist(TB_blood_sugar::class.java, "uid=?", uid.toString())
    }

    fun changeOneTbStatus(uid: Long, dataFrom: String, time: Long, status: Int) {
        // Matched on uid, source and time. If several rows share these, only the first one found
        // is updated. No row means no change.
        val findFirst = DataSupport.where("uid=? and data_from=? and time=?", uid.toString(), dataFrom, time.toString()).findFirst(TB_blood_sugar::class.java)
        findFirst?.let {
            it.status = status
            // LitePal's update skips fields that hold their default value, so a status of 0 has to
            // be marked with setToDefault or it would not be written.
            if (status == 0) it.setToDefault("status")
            it.update(findFirst.id)
        }
    }


}
