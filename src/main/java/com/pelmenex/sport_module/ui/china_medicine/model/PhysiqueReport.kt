/*
 * Combines primary and secondary PhysiqueScore results, a full score list and one PhysiqueDetail.
 */
package com.pelmenex.sport_module.ui.china_medicine.model

data class PhysiqueReport(
    val primary: PhysiqueScore = PhysiqueScore(),
    val secondary: PhysiqueScore = PhysiqueScore(),
    val scores: List<PhysiqueScore> = emptyList(),
    val detail: PhysiqueDetail = PhysiqueDetail(),
)
