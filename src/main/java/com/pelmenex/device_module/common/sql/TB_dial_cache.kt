package com.pelmenex.device_module.common.sql

import org.litepal.crud.DataSupport

/** Cached watch-face lists (JSON) of a model: dialType 0 store, others custom and AI. */
class TB_dial_cache : DataSupport() {
    var id: Long = 0
    var device_model: String? = null
    var dialType: Int = 0
    var dial_json: String? = null
    var uploadTime: String? = null
}
