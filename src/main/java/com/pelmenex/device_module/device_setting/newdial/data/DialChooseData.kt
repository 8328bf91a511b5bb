package com.pelmenex.device_module.device_setting.newdial.data

/**
 * What the user chose for a composable face: background (a picture by name, by path, or a colour),
 * pointer and scale.
 */
open class DialChooseData {
    var bgType = 0
    var bgName: String? = null
    var bgUrl: String? = null
    var color: String? = null
    var pointName: String? = null
    var pointUrl: String? = null
    var scaleName: String? = null
    var scaleUrl: String? = null

    fun clearData() {
        bgType = 0
        bgName = null
        bgUrl = null
        color = null
        pointName = null
        pointUrl = null
        scaleName = null
        scaleUrl = null
    }

    companion object {
        /** The background is a picture of the face's list, chosen by name. */
        const val NAME = 1
        /** The background is a picture of the phone, chosen by path. */
        const val PATH = 2
    }
}
