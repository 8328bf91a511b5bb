package com.pelmenex.device_module.device_setting.mtkdial.model

/** A downloaded file of an MTK watch face (its JSON pixels or one of its two bins) as bytes. */
class DownloadBean(val byteArray: ByteArray, val downloadType: DownloadType)
