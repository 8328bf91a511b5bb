package com.pelmenex.device_module.common.network.data.resp

class LongtimeEcgDataBack(val Deviceid: String = "", val EcgTime: String, val FileUrl: String ="", val AnalyzeId: String ="", val DataStatus: Int )
