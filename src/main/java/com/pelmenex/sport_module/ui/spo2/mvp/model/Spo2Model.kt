/*
 * Reads the current user's TB_spo2_data rows through LitePal. getData narrows one day's rows to a
 * single data_from source; when no source is given it uses the earliest row's source. When a
 * TB_long_blood_data row exists for that source, it also thins the readings to ones more than 19
 * minutes apart. As a side effect it rebuilds dataFromList with every source seen that day, and
 * the presenter reads that list later. getAllDataByMonth instead matches the configured device
 * across a whole month.
 */
package com.pelmenex.sport_module.ui.spo2.mvp.model

import com.pelmenex.data_link.seq.TB_long_blood_data
import com.pelmenex.data_link.user_pre.UserConfig
import com.pelmenex.device_module.common.sql.TB_spo2_data
import com.pelmenex.lib_common.date.DateUtil
import com.pelmenex.sport_module.ui.spo2.mvp.contract.Spo2Contract

import org.litepal.crud.DataSupport
import kotlin.math.abs

class Spo2Model : Spo2Contract.iModel{
    /**
     * Shared mutable state: cleared and refilled on each getData call, and the presenter appends
     * bound device names to it.
     */
    val dataFromList = mutableListOf<String>()
    override fun getAllDataByMonth(year: Int,month:Int): List<TB_spo2_data> {
        return DataSupport.where("uid=? and data_from=?  and year=? and month=?",UserConfig.getInstance().newUID.toString(),UserConfig.getInstance().device.toString(),year.toString(),month.toString())
                .find(TB_spo2_data::class.java)
    }

    private fun initData(date:String,dataFrom:String):List<TB_spo2_data> {
        var lastStamp =0L
        var DataFrom = dataFrom
        val tbSpo2Data = DataSupport.where("uid =? and date=?",UserConfig.getInstance().newUID.toString(),date).order("timestamp asc").find(TB_spo2_data::class.java)

        // An empty source means the earliest row's source is used; with no rows it stays empty and
        // no row matches.
        if(DataFrom.isEmpty() && tbSpo2Data.size>0)
            DataFrom = tbSpo2Data[0].data_from

        DateUtil.parse(date,DateUtil.DateFormater.yyyyMMdd)
        val isExist = DataSupport.isExist(TB_long_blood_data::class.java,"uid=? and data_from=?",UserConfig.getInstance().newUID.toString(),DataFrom)
        val result = mutableListOf<TB_spo2_data>()
        dataFromList.clear()
        if (isExist){
            // with long blood data present, keep only readings more than 19 minutes apart
            for (res in tbSpo2Data){
                if(!dataFromList.contains(res.data_from)) dataFromList.add(res.data_from)
                if (res.data_from == DataFrom){
                    val bloodTime2Stamp = res.timeStamp
                    // lastStamp starts at 0, so 19*60 = 1140 units apply from the first row; e.g.
                    // stamps 2000, 2600, 3200 keep 2000 and 3200.
                    if(abs(bloodTime2Stamp-lastStamp)>19*60){
                        lastStamp = res.timeStamp
                        result.add(res)
                    }
                }
            }
        }else{
            // Without long blood data, every row from the chosen source is kept, in ascending
            // timestamp order.
            for (res in tbSpo2Data){
                if(!dataFromList.contains(res.data_from)) dataFromList.add(res.data_from)
                if (res.data_from == DataFrom){
                    result.add(res)
                }
            }

        }
        return result

    }

    override fun getData(date:String,dataFrom: String): List<TB_spo2_data> {
        return initData(date,dataFrom)
    }
}
