package com.pelmenex.device_module.device_setting.mtkdial.model

/** The files of a watch face ready to send to the watch, and which screen asked for them. */
class CmdBean(val list: List<DownloadBean>, val downloadType: DownloadType, val subscriberType: SubscriberType)
