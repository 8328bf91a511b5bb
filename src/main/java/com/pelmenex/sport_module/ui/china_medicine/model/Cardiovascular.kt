/*
 * Adds a list of Metric entries to Section, handing its other six parameters unchanged to the
 * Section constructor.
 */
package com.pelmenex.sport_module.ui.china_medicine.model

class Cardiovascular(
    score: Float = 0f,
    level: String = "",
    summary: String = "",
    symptoms: List<String> = emptyList(),
    risks: List<String> = emptyList(),
    advice: List<String> = emptyList(),
    val metrics: List<Metric> = emptyList(),
) : Section(score, level, summary, symptoms, risks, advice)
