/*
 * Holds one blood potassium reading: the source device, the measurement time and the measured
 * value.
 */
package com.pelmenex.sport_module.ui.blood_potassium.bean

data class BloodPotassiumItemData(
        val dataFrom: String, //设备
        val time: Long,       //测量时间
        val value: Float      //数值
)
