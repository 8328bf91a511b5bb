package com.pelmenex.sport_module.ui.ecg_three.report

/** One question of the AI reading and its answer; showAnswer is flipped by tapping the question. */
class EcgThreeQesData(val question: String, val answer: String, var showAnswer: Boolean = false)
