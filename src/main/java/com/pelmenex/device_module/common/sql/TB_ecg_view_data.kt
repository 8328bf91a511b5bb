package com.pelmenex.device_module.common.sql

import org.litepal.crud.DataSupport

/** An ECG record: where its file is, its analysis and its result. */
class TB_ecg_view_data : DataSupport() {
    var id: Long = 0
    var uid: Long = 0
    var data_from: String? = null
    var date: String? = null
    var unixTime: Long = 0
    var url: String? = null
    var analyze_id: String? = null
    var ai_up: Int = 0
    var result_type: Int = 0
    var dataError: Int = 0
    var data_status: Int = 0
    var heart_result: String? = null
    var heartrate: Int = 0
}
