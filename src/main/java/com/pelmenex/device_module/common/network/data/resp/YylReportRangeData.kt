/*
 * Gson model for one report entry covering a start_time to end_time range. It maps snake_case JSON
 * keys onto camelCase properties. Every field is a String that defaults to empty.
 */
package com.pelmenex.device_module.common.network.data.resp

import com.google.gson.annotations.SerializedName

data class YylReportRangeData(
        @SerializedName("deviceid")
        val deviceId: String = "",
        @SerializedName("start_time")
        val startTime: String = "",
        @SerializedName("end_time")
        val endTime: String = "",
        @SerializedName("wq_report_detail")
        val wuQiDetail: String = "",
        @SerializedName("wz_report_detail")
        val wuZangDetail: String = "",
        @SerializedName("tz_report_detail")
        val tiZhiDetail: String = "",
        @SerializedName("wq_percent_detail")
        val wuQiPercentDetail: String = ""
)
