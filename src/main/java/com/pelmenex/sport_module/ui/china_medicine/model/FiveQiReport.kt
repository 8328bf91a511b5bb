/*
 * Groups a category label, a health score, Axis values, symptoms and one advice string.
 */
package com.pelmenex.sport_module.ui.china_medicine.model

data class FiveQiReport(
    val categoryCn: String = "",
    val healthScore: Float = 0f,
    val axes: List<Axis> = emptyList(),
    val symptoms: List<String> = emptyList(),
    val advice: String = "",
)
