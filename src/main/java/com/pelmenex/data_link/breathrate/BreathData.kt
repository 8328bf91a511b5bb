package com.pelmenex.data_link.breathrate

/** A night's breathing-rate samples with the sleep's start and end (unix seconds); times are null without a sleep. */
class BreathData {
    var startTime: Long? = null
    var endTime: Long? = null
    var tbBreathDataList: MutableList<TB_breath_data>? = null
}
