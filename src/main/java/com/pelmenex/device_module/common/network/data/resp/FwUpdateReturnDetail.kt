package com.pelmenex.device_module.common.network.data.resp

/** The newer firmware offered: its version, notes and file. */
class FwUpdateReturnDetail {
    var fw_version: String = ""
    var update_information: String? = null
    var download_link: String = ""
    /** 10: the user may put the update off (the dialog shows a cancel button). */
    var open_for_upgrade: Int = 0
}
