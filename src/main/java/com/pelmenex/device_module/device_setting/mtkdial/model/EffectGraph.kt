package com.pelmenex.device_module.device_setting.mtkdial.model

/** Size of a watch face's preview and its shape ("S" square, otherwise round), from the dial's JSON. */
data class EffectGraph(
    val width: Int = 0,
    val height: Int = 0,
    val shape: String = ""
) : java.io.Serializable
