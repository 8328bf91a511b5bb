package com.pelmenex.device_module.device_setting.newdial.model

import com.pelmenex.device_module.device_setting.mtkdial.model.DialJsonBean

/** An AI watch face of the dial service: its cover, its JSON, its two MTK bins and its time style (1 digital, else pointers). */
data class DataAi(
    var configUrl: String = "",
    var defaultEffectUrl: String = "",
    var mtk1: String = "",
    var mtk2: String = "",
    var displayOrder: Int = 0,
    var timeStyle: Int = 0,
    var dialJsonBean: DialJsonBean? = null
)
