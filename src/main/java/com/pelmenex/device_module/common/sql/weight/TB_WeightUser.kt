package com.pelmenex.device_module.common.sql.weight

import org.litepal.crud.DataSupport

/** A user of the weight scale: the scale (mac) and the user's last confirmed weighing on it (kg, unix seconds). */
class TB_WeightUser : DataSupport() {
    var id: Long = 0
    var uid: Long = 0
    var name: String? = null
    var mac: String? = null
    var weight: Float = 0f
    var time: Long = 0
}
