package com.pelmenex.lib_common.views.cropimageview

/** Told the rectangle chosen on a MyChooseImageView, in view coordinates. */
interface OnBorderSelectedListener {
    fun onBorderSelect(left: Float, top: Float, right: Float, bottom: Float)
}
