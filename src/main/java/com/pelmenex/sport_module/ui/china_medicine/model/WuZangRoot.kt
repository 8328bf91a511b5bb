/*
 * Collects seven assessed areas, all nullable and null by default, so readers must null-check
 * each.
 */
package com.pelmenex.sport_module.ui.china_medicine.model

data class WuZangRoot(
    val cardiovascular: Cardiovascular? = null,
    val mentalState: Section? = null,
    val vitality: Section? = null,
    val coldHeat: Section? = null,
    val autonomicCoordination: Section? = null,
    val sleepQuality: SleepSection? = null,
    val circadianRhythm: Section? = null
)
