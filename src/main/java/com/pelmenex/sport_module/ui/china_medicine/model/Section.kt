/*
 * Holds one assessed area's score, level, text and lists, with every field defaulted.
 */
package com.pelmenex.sport_module.ui.china_medicine.model

open class Section(
    val score: Float = 0f,
    val level: String = "",
    val summary: String = "",
    val symptoms: List<String> = emptyList(),
    val risks: List<String> = emptyList(),
    val advice: List<String> = emptyList(),
    val rawValue: Float = 0f
)
