package com.pelmenex.device_module.device_setting.mtkdial.model

/** The dial service's answer to a list request: retCode 0 and the list in data. */
class DialListResult<T>(val retCode: Int = -1, val data: T)
