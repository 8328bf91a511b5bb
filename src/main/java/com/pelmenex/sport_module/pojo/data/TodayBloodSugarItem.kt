/*
 * Loads, once at construction, the latest blood-sugar record for the current user id and device.
 * It keeps the record's time and its sugar reading as a float, and both can be overwritten later
 * through the setters.
 */
package com.pelmenex.sport_module.pojo.data

import com.pelmenex.data_link.seq.util.TbBloodSugarUtil
import com.pelmenex.data_link.user_pre.UserConfig
import com.pelmenex.sport_module.util.Util

/**
 * 描述: 查询今日的血糖数据
 */
class TodayBloodSugarItem {
    private var dataTime = 0L
    private var sugar = 0F
    init {
        val mUID: Long = UserConfig.getInstance().getNewUID()
        val device = UserConfig.getInstance().getDevice()

       val tb = TbBloodSugarUtil().getLastSugarDeviceTbData(mUID, device)
        dataTime  = tb.time
        // The double sugar reading passes through Util.doubleToFloat with 1 as its first argument.
        sugar = Util.doubleToFloat(1, tb.sugar)
    }

    fun getDataTime() = dataTime

    fun setDataTime(dataTime: Long) {
        this.dataTime = dataTime
    }

    fun getSugar() = sugar

    fun setSugar(sugar: Float) {
        this.sugar = sugar
    }

}
