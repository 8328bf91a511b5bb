package com.pelmenex.device_module.device_setting.fragment.model

/**
 * Device capability flags. Only message notification and fixed-position display default to on;
 * every other feature stays off until set.
 */
class DeviceBigSupport {
    var isSupportSchedule = false//日程
    var isSupportPower = false//超级省电模式
    var isSupportDial = false//表盘传输
    var isSupport4gGuide = false//4g总开关白名单
    var isSupportMattressNet = false//床垫入网
    var isSupportPowerOptimize = false//电量优化
    var isSupportMessage = true//消息通知
    var isSupportDeviceNoti = false//设备提醒
    var isSupportContact = false//联系人
    var isSupportAddSport = false//后付类运动
    var isSupportSedentary = false//久坐
    var isSupportFixed = true//固定位置显示
    var isSupportDoctor = false//随时问医生
    var isSupportSmartPhoto = false//相机通道
}
