/*
 * Pairs a type label with a percent, defaulting to empty and zero.
 */
package com.pelmenex.sport_module.ui.china_medicine.model

data class PhysiqueScore(val typeCn: String = "", val percent: Float = 0f)
