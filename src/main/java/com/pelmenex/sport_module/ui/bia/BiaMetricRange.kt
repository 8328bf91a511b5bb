/*
 * Holds a labelled metric range whose min and max bounds are each optional.
 */
package com.pelmenex.sport_module.ui.bia

internal data class BiaMetricRange(val label: String, val min: Float?, val max: Float?)
