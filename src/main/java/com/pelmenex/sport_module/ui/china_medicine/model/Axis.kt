/*
 * Pairs a name with a float value; defaults are empty and zero.
 */
package com.pelmenex.sport_module.ui.china_medicine.model

data class Axis(
    val name: String = "",
    val value: Float = 0f,
)
