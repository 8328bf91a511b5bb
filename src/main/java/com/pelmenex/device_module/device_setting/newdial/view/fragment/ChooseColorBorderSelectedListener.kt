package com.pelmenex.device_module.device_setting.newdial.view.fragment

import com.blankj.utilcode.util.LogUtils
import com.pelmenex.lib_common.views.cropimageview.OnBorderSelectedListener

/** The area of the picture whose colours are taken; the picture view reads it itself, so it is only logged. */
internal class ChooseColorBorderSelectedListener : OnBorderSelectedListener {
    override fun onBorderSelect(left: Float, top: Float, right: Float, bottom: Float) {
        LogUtils.i("colour area: $left, $top, $right, $bottom")
    }
}
