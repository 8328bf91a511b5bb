/*
 * Plain Gson response holder with no @SerializedName, so each property name is also the JSON key
 * it reads.
 */
package com.pelmenex.device_module.common.network.data.resp

class ThreeEcgDataBack(val deviceid: String = "", val record_date: String, val ecg_file_url: String = "")
