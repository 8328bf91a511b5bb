/*
 * One bar band with a label, a color int and nullable min and max bounds.
 */
package com.pelmenex.sport_module.ui.bia

data class BiaRangeSegmentUi(
    val label: String,
    val color: Int,
    val min: Float?,
    val max: Float?
)
