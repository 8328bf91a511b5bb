package com.pelmenex.device_module.common.network.data.resp

import com.google.gson.annotations.SerializedName

/** The firmware file last recorded (Upgrade) for a user's device. */
class FirmwareDownCode {
    @SerializedName(value = "retCode", alternate = ["ReturnCode"])
    var retCode: Int = 0
    var mac: String? = null
    var model: String? = null
    var url: String? = null
}
