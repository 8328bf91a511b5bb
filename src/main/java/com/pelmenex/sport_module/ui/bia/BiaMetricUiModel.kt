/*
 * Formatted text for one metric plus an optional range bar; the hint, status, suggestion and bar
 * fields are nullable.
 */
package com.pelmenex.sport_module.ui.bia

data class BiaMetricUiModel(
    val key: String,
    val title: String,
    val valueText: String,
    val description: String,
    val noRangeHint: String?,
    val statusLabel: String?,
    val statusText: String?,
    val suggestionText: String?,
    val rangeBarModel: BiaRangeBarModel?
)
