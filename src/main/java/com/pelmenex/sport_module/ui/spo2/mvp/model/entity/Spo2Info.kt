package com.pelmenex.sport_module.ui.spo2.mvp.model.entity

import com.pelmenex.lib_common.views.chartView.ChartEntity

/**
 * @Description : SPO2详情数据集合
 */
data class Spo2Info(
    //数据来源
    val dataFrom:String,
    //最高
    val max:String,
    //最低
    val min:String,
    //平均
    var avg:String,
    val spo2List:List<ChartEntity>
)
