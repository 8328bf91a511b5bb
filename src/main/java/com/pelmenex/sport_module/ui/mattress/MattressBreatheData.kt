/*
 * One chart entry holding an hour, its label and the lowest and highest value for that hour.
 */
package com.pelmenex.sport_module.ui.mattress

class MattressBreatheData(
        val hour: Int,
        val hourStr: String,
        val minValue: Int,
        val maxValue: Int
)
