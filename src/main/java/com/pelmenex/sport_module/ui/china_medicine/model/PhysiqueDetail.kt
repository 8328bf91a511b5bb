/*
 * Text for one physique type: titles, description, causes, conditioning, and recommended and
 * avoided diet lists, all empty by default.
 */
package com.pelmenex.sport_module.ui.china_medicine.model

data class PhysiqueDetail(
    val typeCn: String = "",
    val title: String = "",
    val titleCn: String = "",
    val description: String = "",
    val causes: List<String> = emptyList(),
    val conditioning: String = "",
    val recommendedDiet: List<String> = emptyList(),
    val avoidDiet: List<String> = emptyList(),
)
