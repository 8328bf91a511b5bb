package com.pelmenex.device_module.device_setting.fragment.repository

import com.pelmenex.device_module.device_setting.configure.DeviceUtils

/**
 * Describe : 蓝牙命令数据
 */
class CmdRepository {

    // 获取设备电量
    fun getBattery() = DeviceUtils.getDeviceBattery()

    // 获取设备sn
    fun getSnCode(): Array<String> = DeviceUtils.getDeviceSn()
}
