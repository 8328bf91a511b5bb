package com.pelmenex.device_module.common.sql

import org.litepal.crud.DataSupport

/** Firmware file downloaded for a device (by MAC). */
class TB_FM_download : DataSupport() {
    var id: Long = 0
    var mac: String? = null
    var url: String? = null
}
