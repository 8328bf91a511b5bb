package com.pelmenex.data_link.apg

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * One APG result as the APG screen shows it: value is the level (1..8 a result, else an error
 * row; -1 not analysed yet).
 */
class ApgData : MultiItemEntity {
    var value: Float = 0f
    var level: String? = null
    var deviceName: String? = null
    var timestamp: Long = 0
    var measureTime: String? = null
    var measureDate: String? = null
    var bpm: Int = 0
    var vascularAge: Int = 0
    var points: FloatArray = FloatArray(0)

    /** 1: a result row, 0: an error row. */
    override fun getItemType(): Int = if (value in 1f..8f) 1 else 0
}
