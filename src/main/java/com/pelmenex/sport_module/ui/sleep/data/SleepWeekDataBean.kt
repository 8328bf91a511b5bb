package com.pelmenex.sport_module.ui.sleep.data

/** One day of the sleep week chart; sortIndex is its place in the week. */
data class SleepWeekDataBean(var sortIndex: Int = 0)
