/*
 * Gson fills this from the watch-face preview answer. retCode accepts either key name, and each
 * item gives a face's id, its name and the URLs of its config, effect images and proto file.
 */
package com.pelmenex.device_module.common.network.data.resp

import com.google.gson.annotations.SerializedName

/** The watch faces offered for a model and firmware version. */
class DialPreviewCode {
    @SerializedName(value = "retCode", alternate = ["ReturnCode"])
    var retCode: Int = 0
    var data: List<DialPreviewItemData>? = null

    class DialPreviewItemData {
        var dial_id: Int = 0
        var name: String? = null
        var config_url: String? = null
        var default_effect_url: String? = null
        var upper_effect_url: String? = null
        var proto_url: String? = null
    }
}
