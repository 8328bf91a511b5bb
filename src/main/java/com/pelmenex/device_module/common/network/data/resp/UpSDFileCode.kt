package com.pelmenex.device_module.common.network.data.resp

import com.google.gson.annotations.SerializedName

/** Answer to a file upload: the code and where the file now is. */
class UpSDFileCode {
    @SerializedName(value = "retCode", alternate = ["ReturnCode"])
    var retCode: Int = 0
    var url: String? = null
}
