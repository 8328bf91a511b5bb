package com.pelmenex.device_module.common.sql

import org.litepal.crud.DataSupport

/** A composable watch face on a device: its json as fetched (with its ts) and what the user chose. */
class TB_dial_free : DataSupport() {
    var id: Long = 0
    var device: String? = null
    var name: String? = null
    var dialJson: String? = null
    var ts: String? = null
    var bgUrl: String? = null
    var chooseJson: String? = null
}
