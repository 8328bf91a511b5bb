/*
 * Gson fills this from the touch-panel update answer. retCode accepts either key, and newTp stays
 * null when the answer carries none.
 */
package com.pelmenex.device_module.common.network.data.resp

import com.google.gson.annotations.SerializedName

/** Answer to CtpUpdate: the newest touch-panel firmware. */
class CtpRetCode {
    @SerializedName(value = "retCode", alternate = ["ReturnCode"])
    var retCode: Int = 0
    var newTp: NewTp? = null

    class NewTp {
        var verificationCode: String? = null
        var tpUrl: String? = null
    }
}
