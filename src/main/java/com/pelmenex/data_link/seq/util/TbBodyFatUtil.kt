/*
 * Reads body fat rows from LitePal by uid, either for one day in time order, for a month with no
 * order, or as the newest row from one source. It also checks whether the user has any body fat
 * rows at all.
 */
package com.pelmenex.data_link.seq.util

import com.pelmenex.data_link.seq.TB_body_fat

import org.litepal.crud.DataSupport

class TbBodyFatUtil {

    fun getOneDayBodyFatTbData(uid: Long, year: Int, month: Int, day: Int): MutableList<TB_body_fat> {
        // Matches the day by its stored date columns and sorts by ascending time.
        return DataSupport.where("uid=? and year=? and month=? and day=?", uid.toString(), year.toString(), month.toString(), day.toString()).order("time asc").find(TB_body_fat::class.java)
    }

    fun hasBodyFatData(uid: Long): Boolean {
        return DataSupport.isExist(TB_body_fat::class.java, "uid=?", uid.toString())
    }

    fun getOneMonthDeviceBodyFatTbData(uid: Long, year: Int, month: Int): MutableList<TB_body_fat> {
        // The month rows are returned without any ordering.
        return DataSupport.where("uid=? and year=? and month=?", uid.toString(), year.toString(), month.toString()).find(TB_body_fat::class.java)
    }

    fun getLastBodyTbData(uid: Long, dataFrom: String): TB_body_fat {
        // Returns the newest row from this source, or a new empty TB_body_fat if there is none.
        return DataSupport.where("uid=? and data_from=?", uid.toString(), dataFrom).order("time desc").findFirst(TB_body_fat::class.java)
                ?: TB_body_fat()
    }

}
