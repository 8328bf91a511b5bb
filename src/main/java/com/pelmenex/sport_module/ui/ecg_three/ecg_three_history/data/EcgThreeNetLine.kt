package com.pelmenex.sport_module.ui.ecg_three.ecg_three_history.data

/**
 * 描述: 当前Item的网络状态数据对象
 */
data class EcgThreeNetLine(
    val time:String, // 测量时间
    val message:String, // 描述
)
