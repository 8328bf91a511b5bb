package com.pelmenex.device_module.common.Bluetooth.receiver.proto.dao

/** A day whose sleep is to be worked out. */
class SleepBean(val year: Int, val month: Int, val day: Int)
