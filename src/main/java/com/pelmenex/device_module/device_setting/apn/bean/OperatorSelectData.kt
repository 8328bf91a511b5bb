package com.pelmenex.device_module.device_setting.apn.bean

import java.io.Serializable

/**
 * 运营商选择数据
 */
data class OperatorSelectData(val operator: String,val mnc:Int,var isSelect: Boolean):Serializable
