/*
 * List row of adapter item type 112 that holds a never-null string and can find the current user's
 * newest APG or PPG measurement time since the start of today.
 */
package com.pelmenex.sport_module.pojo.data

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.pelmenex.data_link.apg.TB_apg_history
import com.pelmenex.data_link.apg.TB_ppg_index_table
import com.pelmenex.data_link.user_pre.UserConfig
import com.pelmenex.lib_common.date.DateUtil
import org.litepal.crud.DataSupport

class TodayApgItem : MultiItemEntity {

    /**
     * Both accessors turn null into an empty string, so reads never return null.
     */
    var data: String? = null
        get() = field ?: ""
        set(value) {
            field = value ?: ""
        }

    override fun getItemType(): Int {
        return 112
    }

    fun getApgDataTime(): Long {
        val uid = UserConfig.getInstance().newUID
        val tag = DateUtil().zeroTime

        val apgHistory = DataSupport.where("uid=? and time_stamp>=?", uid.toString(), tag.toString()).order("time_stamp desc").findFirst(TB_apg_history::class.java)

        val ppgIndex = DataSupport.where("uid=? and time_stamp>=?", uid.toString(), tag.toString()).order("time_stamp desc").findFirst(TB_ppg_index_table::class.java)
        // Takes the later of the two newest timestamps, using 0 for a table with no row today, so
        // the result is 0 when neither table has one.
        return Math.max(apgHistory?.time_stamp ?: 0L, if (ppgIndex != null) ppgIndex.time_stamp else 0L)
    }

}
