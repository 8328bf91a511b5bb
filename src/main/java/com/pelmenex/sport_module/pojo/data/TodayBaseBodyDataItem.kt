/*
 * Builds a snapshot of the latest reading of one body metric for the current user and device,
 * chosen by an integer type code passed to the constructor. The init block reads the user id and
 * device from UserConfig and dispatches to one private loader, which queries the matching table
 * helper and writes dataTime and value. The getters and setters then expose or overwrite those two
 * fields.
 */
package com.pelmenex.sport_module.pojo.data

import com.pelmenex.data_link.bia.TbBiaUtil
import com.pelmenex.data_link.seq.util.TbBloodPotassiumUtil
import com.pelmenex.data_link.seq.util.TbBodyFatUtil
import com.pelmenex.data_link.user_pre.UserConfig
import com.pelmenex.sport_module.util.Util

/**
 * 描述: 获取今天最新的体成分数据
 */
class TodayBaseBodyDataItem(
    private val type:Int
) {
    private var dataTime = 0L
    private var value = 0f
    init {
        val mUID = UserConfig.getInstance().newUID
        val device = UserConfig.getInstance().device
        // Only codes 21 to 24 and 27 have a branch; any other code, such as 25, leaves dataTime
        // and value at 0.
        when(type){
            21 -> getLastBodyFatTbData(mUID, device)
            22 -> getLastBloodPotassiumTbData(mUID, device)
            23 -> getLastBloodKetonesTbData(mUID, device)
            24 ->  getLastUricAcidTbData(mUID, device)
            27 -> getLatestBiaData(mUID, device)
        }
    }

    fun getType() = type

    fun getDataTime() = dataTime

    fun setDataTime(dataTime: Long) {
        this.dataTime = dataTime
    }

    fun getValue() = value

    fun setValue(value: Float) {
        this.value = value
    }
    /**
     * 最新的体脂数据
     */
    private fun getLastBodyFatTbData(uid:Long, dataFrom: String){
        val tbData = TbBodyFatUtil().getLastBodyTbData(uid, dataFrom)
        dataTime = tbData.time
        // The record's double is turned into the stored float through Util.doubleToFloat with 1 as
        // its first argument, the same call the other loaders make.
        value = Util.doubleToFloat(1, tbData.body)
    }

    /**
     * 最新的血钾数据
     */
    private fun getLastBloodPotassiumTbData(uid:Long, dataFrom: String){
        val tb =  TbBloodPotassiumUtil().getLastTbData(uid, dataFrom)
        dataTime = tb.time
        value = Util.doubleToFloat(1, tb.value)
    }

    /**
     * 最新的血酮数据
     */
    private fun getLastBloodKetonesTbData(uid:Long, dataFrom: String){
        // Ketone and uric acid readings are read through the potassium helper, each with its own
        // query method.
        val tb =  TbBloodPotassiumUtil().getLastKetonesTbData(uid, dataFrom)
        dataTime = tb.time
        value = Util.doubleToFloat(1, tb.value)
    }

    /**
     * 最新的尿酸数据
     */
    private fun getLastUricAcidTbData(uid:Long, dataFrom: String){
        val tb =  TbBloodPotassiumUtil().getLastUricAcidTbData(uid, dataFrom)
        dataTime = tb.time
        value = Util.doubleToFloat(1, tb.value)
    }

    /**
     * 获取最新的生物电数据
     */
    private fun getLatestBiaData(uid:Long, dataFrom: String){
        // The result may be null, in which case both fields keep their defaults; otherwise only
        // the timestamp is copied and value stays 0, and a null time_stamp throws a
        // NullPointerException.
        val tb = TbBiaUtil.getLastBiaTbData(uid, dataFrom)
        tb?.let {
            dataTime = it.time_stamp!!
        }
    }
}
