/*
 * Status levels whose labels statusText inserts into its fallback sentence.
 */
package com.pelmenex.sport_module.ui.bia

internal enum class BiaMetricStatusKind(val label: String) {
    LOW("偏低"),
    NORMAL("标准"),
    HIGH("偏高"),
    VERY_HIGH("过高")
}
