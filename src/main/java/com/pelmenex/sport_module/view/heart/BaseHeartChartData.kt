package com.pelmenex.sport_module.view.heart

/**
 * One point of the heart-rate chart: its time and its value.
 */
data class BaseHeartChartData(val time: Long, val value: Int)
