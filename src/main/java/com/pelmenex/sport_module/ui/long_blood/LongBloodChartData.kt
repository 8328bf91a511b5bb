package com.pelmenex.sport_module.ui.long_blood

/** One point of the continuous blood-oxygen and heart-rate charts: unix time in seconds and its value. */
data class LongBloodChartData(val time: Long, val value: Int)
