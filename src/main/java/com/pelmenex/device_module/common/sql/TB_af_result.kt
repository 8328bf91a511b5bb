package com.pelmenex.device_module.common.sql

import org.litepal.crud.DataSupport

/** An atrial-fibrillation result of one record, with its AI analysis. */
class TB_af_result : DataSupport() {
    var id: Long = 0
    var uid: Long = 0
    var data_From: String? = null
    var record_date: String? = null
    var date: String? = null
    var time: Long = 0
    var af_ai_result: Int = 0
    var confidence: Int = 0
    var uploadUrl: String? = null
    var isUpload: Int = 0
}
