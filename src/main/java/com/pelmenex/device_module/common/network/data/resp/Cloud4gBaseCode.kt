/*
 * Response wrapper whose "Data" JSON array is parsed into a list of BaseDataBack records.
 */
package com.pelmenex.device_module.common.network.data.resp

import com.google.gson.annotations.SerializedName

import com.pelmenex.data_link.sport_data.ReturnUpCode

data class Cloud4gBaseCode(@SerializedName("Data") val data:List<BaseDataBack>) : ReturnUpCode()
