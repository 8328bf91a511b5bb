/*
 * Reads rows from three LitePal tables (blood potassium, blood ketones and uric acid), using the
 * same query shapes for each one. The query shapes are one day sorted by time ascending, one month
 * with no order, the newest row for a data source, and existence checks. Every numeric argument is
 * turned into a string for the "?" placeholders. The methods that return the latest row fall back
 * to a new empty instance when nothing matches, so they never return null.
 */
package com.pelmenex.data_link.seq.util

import com.pelmenex.data_link.seq.TB_blood_ketones
import com.pelmenex.data_link.seq.TB_blood_potassium
import com.pelmenex.data_link.seq.TB_uric_acid

import org.litepal.crud.DataSupport

/**
 * 血钾
 */
class TbBloodPotassiumUtil {
    fun getPotassiumOneDayTbData(uid: Long, year: Int, month: Int, day: Int): MutableList<TB_blood_potassium> {
        // The day is matched on the stored year, month and day columns rather than on a time
        // range, and ascending time puts the oldest reading first.
        return DataSupport.where("uid=? and year=? and month=? and day=?", uid.toString(), year.toString(), month.toString(), day.toString()).order("time asc").find(TB_blood_potassium::class.java)

    }

    fun hasPotassiumData(uid: Long): Boolean {
        return DataSupport.isExist(TB_blood_potassium::class.java, "uid=?", uid.toString())
    }


    fun getPotassiumMonthTbData(uid: Long, year: Int, month: Int): MutableList<TB_blood_potassium> {
        // There is no order clause here, so the rows come back in whatever order the database
        // returns them.
        return DataSupport.where("uid=? and year=? and month=?", uid.toString(), year.toString(), month.toString()).find(TB_blood_potassium::class.java)
    }

    fun getLastTbData(uid: Long, dataFrom: String): TB_blood_potassium {
        // Sorting by time descending and then taking findFirst gives the newest reading from this
        // source. With no match, the caller gets a blank object instead of null.
        return DataSupport.where("uid=? and data_from=?", uid.toString(), dataFrom).order("time desc").findFirst(TB_blood_potassium::class.java)
                ?: TB_blood_potassium()
    }

    fun hasOnePotassiumTbData(uid: Long, dataFrom: String, time: Long): Boolean {
        // Matches on uid, source and exact time, which lets a caller check whether a reading is
        // already stored before saving it.
        return DataSupport.isExist(TB_blood_potassium::class.java, "uid=? and data_from=? and time=?", uid.toString(), dataFrom, time.toString())
    }


    fun getKetonesOneDayTbData(uid: Long, year: Int, month: Int, day: Int): MutableList<TB_blood_ketones> {
        // Uses the same day query as the potassium table, applied to the ketones table.
        return DataSupport.where("uid=? and year=? and month=? and day=?", uid.toString(), year.toString(), month.toString(), day.toString()).order("time asc").find(TB_blood_ketones::class.java)

    }

    fun getKetonesMonthTbData(uid: Long, year: Int, month: Int): MutableList<TB_blood_ketones> {
        // The month rows come back unordered, just as with potassium.
        return DataSupport.where("uid=? and year=? and month=?", uid.toString(), year.toString(), month.toString()).find(TB_blood_ketones::class.java)
    }

    fun getLastKetonesTbData(uid: Long, dataFrom: String): TB_blood_ketones {
        // Returns the newest ketones reading for the source, or an empty instance if there is
        // none.
        return DataSupport.where("uid=? and data_from=?", uid.toString(), dataFrom).order("time desc").findFirst(TB_blood_ketones::class.java)
                ?: TB_blood_ketones()
    }

    fun hasOneKetonesTbData(uid: Long, dataFrom: String, time: Long): Boolean {
        // Checks whether a ketones reading with exactly this uid, source and time already exists.
        return DataSupport.isExist(TB_blood_ketones::class.java, "uid=? and data_from=? and time=?", uid.toString(), dataFrom, time.toString())
    }

    fun hasKetonesData(uid: Long): Boolean {
        return DataSupport.isExist(TB_blood_ketones::class.java, "uid=?", uid.toString())
    }


    fun getUricAcidOneDayTbData(uid: Long, year: Int, month: Int, day: Int): MutableList<TB_uric_acid> {
        // Uric acid day rows are sorted from oldest to newest by time.
        return DataSupport.where("uid=? and year=? and month=? and day=?", uid.toString(), year.toString(), month.toString(), day.toString()).order("time asc").find(TB_uric_acid::class.java)
    }

    fun getUricAcidMonthTbData(uid: Long, year: Int, month: Int): MutableList<TB_uric_acid> {
        return DataSupport.where("uid=? and year=? and month=?", uid.toString(), year.toString(), month.toString()).find(TB_uric_acid::class.java)
    }

    fun hasOneUricAcidTbData(uid: Long, dataFrom: String, time: Long): Boolean {
        // Checks whether a uric acid reading with this uid, source and time already exists.
        return DataSupport.isExist(TB_uric_acid::class.java, "uid=? and data_from=? and time=?", uid.toString(), dataFrom, time.toString())
    }

    fun getLastUricAcidTbData(uid: Long, dataFrom: String): TB_uric_acid {
        // Returns the newest uric acid reading for the source, or a new empty instance if none is
        // found.
        return DataSupport.where("uid=? and data_from=?", uid.toString(), dataFrom).order("time desc").findFirst(TB_uric_acid::class.java)
                ?: TB_uric_acid()
    }

    fun hasUricAcidData(uid: Long): Boolean {
        return DataSupport.isExist(TB_uric_acid::class.java, "uid=?", uid.toString())
    }
}
