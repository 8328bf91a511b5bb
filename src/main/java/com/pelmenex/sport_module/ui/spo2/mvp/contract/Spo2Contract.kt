/*
 * Declares the view callbacks and model queries the Spo2 presenter relies on: the model returns
 * TB_spo2_data rows, and the view receives summaries and calendar dates.
 */
package com.pelmenex.sport_module.ui.spo2.mvp.contract

import com.pelmenex.device_module.common.sql.TB_spo2_data
import com.pelmenex.sport_module.ui.spo2.mvp.model.entity.Spo2Info

interface Spo2Contract {
    interface iView{
        fun showData(spo2Info:Spo2Info)
        fun showCalendarPoint(points:List<String>)
    }
    interface iModel{
        fun getData(date:String,dataFrom:String):List<TB_spo2_data>
        fun getAllDataByMonth(year:Int,month:Int):List<TB_spo2_data>
    }
}
