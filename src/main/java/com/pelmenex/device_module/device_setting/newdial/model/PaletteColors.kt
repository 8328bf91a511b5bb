package com.pelmenex.device_module.device_setting.newdial.model

/** A colour taken from a picture's palette, with how many pixels have it and its HSV values. */
class PaletteColors(val mRgb: Int, val population: Int, val hsv: FloatArray = FloatArray(3))
