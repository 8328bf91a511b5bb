package com.pelmenex.data_link.breathrate

import org.litepal.crud.DataSupport

/** One breathing-rate sample measured during sleep (breaths per minute at a unix time in seconds). */
class TB_breath_data : DataSupport() {
    var uid: Long? = null
    var device_name: String? = null
    var timestamp: Long? = null
    var breath_rate: Int? = null
}
