package com.pelmenex.device_module.common.network.data.resp

import com.google.gson.annotations.SerializedName

/** Answer to FwUpdate: retCode 0 with the firmware offered. */
class FwUpdateReturnMessage {
    @SerializedName(value = "retCode", alternate = ["ReturnCode"])
    var retCode: Int = 0
    var firmware: FwUpdateReturnDetail? = null
}
