package com.pelmenex.device_module.device_setting.mtkdial.model

/** An MTK watch face of the dial service, with its install state and progress on this phone. */
data class Data(
    var dial_id: Int = 0,
    var name: String = "",
    var config_url: String = "",
    var default_effect_url: String = "",
    var upper_effect_url: String = "",
    var editable: Float = 0f,
    var progress: Int = 0,
    var currentType: StatusType = StatusType.INSTALL,
    var mtk1: String = "",
    var mtk2: String = "",
    var effect_graph: EffectGraph? = null
) : java.io.Serializable
