/*
 * Response wrapper whose "Data" JSON array parses into a list of LongtimeEcgDataBack entries.
 */
package com.pelmenex.device_module.common.network.data.resp

import com.google.gson.annotations.SerializedName

import com.pelmenex.data_link.sport_data.ReturnUpCode

data class Cloud4gLongtimeEcgCode(@SerializedName("Data") val data:List<LongtimeEcgDataBack>) : ReturnUpCode()
