package com.pelmenex.device_module.common.sql

import org.litepal.crud.DataSupport

/** The watch face chosen on a device. */
class TB_dial_choose : DataSupport() {
    var id: Long = 0
    var device: String? = null
    var dial_id: Int = 0
    var img_Url: String? = null
    var code: String? = null
    var uploadTime: String? = null
}
