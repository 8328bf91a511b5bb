package com.pelmenex.device_module.common.sql

import org.litepal.crud.DataSupport

/** Base info (JSON) of an MTK watch, by user and device. */
class Mtk_DeviceBaseInfo : DataSupport() {
    var id: Long = 0
    var uid: Long = 0
    var data_form: String? = null
    var key: String? = null
    var content: String? = null
    var isUploadSn: Int = 0
}
