package com.pelmenex.sport_module.ui.sleep.data

/** Where a bar of the sleep week chart is drawn; x is its left edge. */
data class SleepWeekLocationBean(var x: Float = 0f)
