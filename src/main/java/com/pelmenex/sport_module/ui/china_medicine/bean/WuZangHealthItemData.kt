package com.pelmenex.sport_module.ui.china_medicine.bean

/**
 * 五脏监测结果item
 */
data class WuZangHealthItemData(
    var type: Int,
    val typeStr: String,
    var score: Int
)
