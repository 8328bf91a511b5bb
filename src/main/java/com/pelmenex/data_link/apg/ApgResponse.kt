package com.pelmenex.data_link.apg

import com.pelmenex.data_link.base.RetCode

/** The server's APG results of a date range. */
class ApgResponse : RetCode() {
    var data: List<Item> = ArrayList()

    class Item {
        var uid: Long = 0
        /** "yyyy-MM-dd HH:mm:ss" */
        var time: String? = null
        var deviceName: String? = null
        var level: Float = 0f
        var bpm: Int = 0
        var age: Int = 0
        var points: String = ""
    }
}
