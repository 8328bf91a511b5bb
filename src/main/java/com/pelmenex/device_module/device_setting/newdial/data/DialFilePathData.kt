package com.pelmenex.device_module.device_setting.newdial.data

/** A file of a watch face to fetch: type 0 a bin, 1 a picture; fileString its URL. */
class DialFilePathData(val type: Int, val fileString: String?)
