/*
 * Immutable data class pairing a title with a value and scope.
 */
package com.pelmenex.sport_module.ui.china_medicine.bean

data class WZModuleGridData(
    val title: String,
    val value: String,
    val scope: String
)
