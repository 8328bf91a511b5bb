package com.pelmenex.device_module.common.network.data.resp.dial_config

/** A watch face's configuration: whether it can be edited, its images and its version stamp. */
class DialConfigSumNew {
    var editable: Int = 0
    var imgs: List<String>? = null
    var ts: String? = null
}
