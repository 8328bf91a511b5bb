package com.pelmenex.lib_common.views.chartView

/** One point of a chart: the reading, its time and what kind of reading it is. */
class ChartEntity {
    var value: Float = 0f
    var timestamp: Long = 0L
    var type: Int = 0
}
