package com.pelmenex.device_module.device_setting.newdial.model

/** A set of background pictures for AI watch faces. */
data class DataAiBg(var imgUrls: List<String> = listOf())
