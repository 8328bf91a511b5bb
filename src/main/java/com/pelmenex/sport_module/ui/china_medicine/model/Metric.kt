/*
 * One named value with its own symptom, risk and advice lists, all empty by default.
 */
package com.pelmenex.sport_module.ui.china_medicine.model

data class Metric(
    val name: String = "",
    val value: Float = 0f,
    val symptoms: List<String> = emptyList(),
    val risks: List<String> = emptyList(),
    val advice: List<String> = emptyList(),
)
