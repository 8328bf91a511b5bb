package com.pelmenex.device_module.device_setting.newdial.model

import android.graphics.Bitmap

/**
 * One AI face offered for sending: the coloured background, its cover, the face file for the watch
 * and its two command bins. selectIndex 0 marks the chosen face, -1 the others.
 */
class SendDialModel(var selectIndex: Int = -1) {
    var bitmap: Bitmap? = null
    var bitmapCover: Bitmap? = null
    var sendDialBytes = ByteArray(0)
    var width = 0
    var height = 0
    var shape = Shape.CIRCULAR
    val cmdBytes = arrayOf(ByteArray(0), ByteArray(0))
}
