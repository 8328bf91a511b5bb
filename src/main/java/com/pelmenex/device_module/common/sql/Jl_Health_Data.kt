package com.pelmenex.device_module.common.sql

import org.litepal.crud.DataSupport

/** A raw health record read from a JieLi watch, kept until it is parsed. */
class Jl_Health_Data : DataSupport() {
    var id: Long = 0
    var uid: Long = 0
    var type: Byte = 0
    var time: Long = 0
    var timeStr: String? = null
    var crcCode: String? = null
    var data: ByteArray? = null
}
