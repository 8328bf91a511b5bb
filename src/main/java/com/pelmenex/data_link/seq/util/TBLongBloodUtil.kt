/*
 * Reads the continuous SpO2 table through LitePal's static DataSupport calls, matching rows by uid
 * and the stored year, month and day columns; numbers are passed as strings for the where
 * placeholders.
 */
package com.pelmenex.data_link.seq.util

import com.pelmenex.data_link.seq.TB_long_blood_data
import org.litepal.crud.DataSupport

class TBLongBloodUtil {

    /** A day's continuous SpO2 stretches of every device, oldest first. */
    fun getOneDayDataTb(uid: Long, year: Int, month: Int, day: Int): MutableList<TB_long_blood_data> {
        return DataSupport.where("uid=? and year=? and month=? and day=?", uid.toString(), year.toString(), month.toString(), day.toString())
            .order("time_stamp asc").find(TB_long_blood_data::class.java)
    }

    /**
     * Checks existence without loading rows, and unlike getOneDayDataTb also filters on data_from.
     */
    fun hasDataFromDevice(uid: Long, dataFrom: String, year: Int, month: Int, day: Int): Boolean {
        return DataSupport.isExist(TB_long_blood_data::class.java, "uid=? and data_from=? and year=? and month=? and day=?",
            uid.toString(), dataFrom, year.toString(), month.toString(), day.toString())
    }
}
