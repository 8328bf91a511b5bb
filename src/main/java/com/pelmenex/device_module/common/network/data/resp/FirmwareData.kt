package com.pelmenex.device_module.common.network.data.resp

/** Answer to FwUpdate for JX devices: the change log and the upgrade's files. */
class FirmwareData {
    var changelog: String? = null
    var changelog_type: String? = null
    var upgrade: Upgrade? = null

    class Upgrade {
        var version: String? = null
        var firmware: List<FirmwareFile?>? = null
    }

    class FirmwareFile {
        var file_name: String? = null
        var file_path: String? = null
    }
}
