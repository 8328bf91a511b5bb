/*
 * Groups one type's display text, causes, conditioning note and diet lists, with no defaults.
 */
package com.pelmenex.sport_module.ui.china_medicine.model

data class TiZhiAdvice(
    val type: String,
    val title: String,
    val description: String,
    val causes: List<String>,
    val conditioning: String,
    val recommendedDiet: List<String>,
    val avoidDiet: List<String>
)
