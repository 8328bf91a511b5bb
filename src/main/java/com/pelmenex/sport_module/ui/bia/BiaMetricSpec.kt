/*
 * Describes one metric read from a TB_bia_data record. The getter extracts its value, the
 * sex-specific range lists classify it, and the per-status maps supply status and advice text.
 * Built-in fallback sentences cover any status that has no map entry.
 */
package com.pelmenex.sport_module.ui.bia

import com.pelmenex.data_link.bia.TB_bia_data

internal data class BiaMetricSpec(
    val key: String,
    val title: String,
    val unit: String,
    val description: String,
    val getter: (TB_bia_data) -> Float?,
    val maleRanges: List<BiaMetricRange>? = null,
    val femaleRanges: List<BiaMetricRange>? = null,
    val statusTextByKind: Map<BiaMetricStatusKind, String> = emptyMap(),
    val adviceTextByKind: Map<BiaMetricStatusKind, String?> = emptyMap()
) {
    /**
     * If the requested sex's list is null, the other sex's list is used, so the result is null
     * only when both lists are null.
     */
    fun ranges(isMale: Boolean): List<BiaMetricRange>? {
        return if (isMale) {
            maleRanges ?: femaleRanges
        } else {
            femaleRanges ?: maleRanges
        }
    }

    fun statusText(status: BiaMetricStatusKind): String {
        return statusTextByKind[status]
            ?: "$title 当前处于${status.label}区间，建议结合完整报告进一步观察。"
    }

    fun adviceText(status: BiaMetricStatusKind): String? {
        val advice = adviceTextByKind[status]
        if (adviceTextByKind.containsKey(status)) {
            // A blank or null entry means no advice is shown for this status
            return if (advice.isNullOrBlank()) null else advice
        }
        // Reached only when the status has no key at all, so generic advice is shown.
        return "建议结合近期饮食、运动和恢复情况持续复测，关注长期趋势变化。"
    }
}
