/*
 * Range bar data: colored segments, optional marker texts and the value to place.
 */
package com.pelmenex.sport_module.ui.bia

data class BiaRangeBarModel(
    val segments: List<BiaRangeSegmentUi>,
    val markerTexts: List<String?>,
    val value: Float
)
