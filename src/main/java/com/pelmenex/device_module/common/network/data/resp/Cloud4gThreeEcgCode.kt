/*
 * Response wrapper whose "Data" is one ThreeEcgDataBack object rather than a list.
 */
package com.pelmenex.device_module.common.network.data.resp

import com.google.gson.annotations.SerializedName

import com.pelmenex.data_link.sport_data.ReturnUpCode

data class Cloud4gThreeEcgCode(@SerializedName("Data") val data:ThreeEcgDataBack) : ReturnUpCode()
