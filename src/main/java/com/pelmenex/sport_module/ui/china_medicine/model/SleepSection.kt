/*
 * Extends Section with sleep hours and indices, passing the shared fields upward.
 */
package com.pelmenex.sport_module.ui.china_medicine.model

class SleepSection(
    score: Float = 0f,
    level: String = "",
    summary: String = "",
    symptoms: List<String> = emptyList(),
    risks: List<String> = emptyList(),
    advice: List<String> = emptyList(),
    val restHours: Float = 0f,
    val effectiveSleepHours: Float = 0f,
    val deepSleepIndex: Float = 0f,
    val dreamAwakenIndex: Float = 0f
) : Section(score, level, summary, symptoms, risks, advice)
