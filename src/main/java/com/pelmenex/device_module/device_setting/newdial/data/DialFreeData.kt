package com.pelmenex.device_module.device_setting.newdial.data

import android.graphics.Bitmap

/**
 * The composable face's editor header: name and introduction, the preview composed so far, which
 * elements were chosen, the background picture from the phone, and why compressing it failed
 * (hasCompressErrorType 1-3, 0 none).
 */
class DialFreeData(
    var dialName: String = "",
    var dialIntroduction: String = "",
    var type: Int = 0
) {
    var headBitmap: Bitmap? = null
    var pointChoose = false
    var scaleChoose = false
    var colorChoose = false
    var isSdImage = false
    var bgUrl: String = ""
    var hasCompressErrorType = 0

    /** Some element was filled with its first choice, which the list marks. */
    fun needChoose() = pointChoose || scaleChoose || colorChoose
}
