/*
 * Gson response model holding a device id, ECG time, file URL, analysis id and status code;
 * capitalised JSON keys map through @SerializedName, while Deviceid matches its key by name.
 */
package com.pelmenex.device_module.common.network.data.resp

import com.google.gson.annotations.SerializedName

class LongtimeEcgDataBack(val Deviceid: String = "", @SerializedName("EcgTime") val ecgTime: String, @SerializedName("FileUrl") val fileUrl: String ="",
                          @SerializedName("AnalyzeId") val analyzeId: String ="", @SerializedName("DataStatus") val dataStatus: Int )
