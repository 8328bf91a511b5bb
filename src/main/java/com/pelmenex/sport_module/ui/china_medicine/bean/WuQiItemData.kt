/*
 * Immutable record of one dated score, five wq values and a result.
 */
package com.pelmenex.sport_module.ui.china_medicine.bean

data class WuQiItemData(
    val date: String,
    val score: Int,
    val wqHan: Int,
    val wqHuo: Int,
    val wqShi: Int,
    val wqXue: Int,
    val wqQi: Int,
    val result: String
)
