package com.pelmenex.device_module.common.network.data.resp

/** The newer firmware offered: its version, notes and file. */
class FwUpdateReturnDetail {
    var fw_version: String? = null
    var update_information: String? = null
    var download_link: String? = null
}
