/*
 * Response envelope that extends ReturnUpCode and adds the list of YylReportRangeData entries
 * found under the "Data" JSON key.
 */
package com.pelmenex.device_module.common.network.data.resp

import com.google.gson.annotations.SerializedName
import com.pelmenex.data_link.sport_data.ReturnUpCode

data class YylReportRangeCode(
        @SerializedName("Data")
        val data: MutableList<YylReportRangeData> = ArrayList()
) : ReturnUpCode()
