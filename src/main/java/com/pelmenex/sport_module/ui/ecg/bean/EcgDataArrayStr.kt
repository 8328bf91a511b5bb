package com.pelmenex.sport_module.ui.ecg.bean

/**
 *@包名：com.pelmenex.sport_module.ui.ecg.bean
 */
data class EcgDataArrayStr(
    val resultType: Int,
    val sizeType: Int,
    val dataStr: String
)
