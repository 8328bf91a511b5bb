/*
 * Defines the shared base for eye massager setting list entries: each holds the raw device setting
 * list and reports one of three item type constants.
 */
package com.pelmenex.device_module.device_setting.eye_massager.adapter.settingitem

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.pelmenex.device_module.common.network.data.resp.DeviceSettingBean

/**
 * 眼部按摩仪设置item基类
 */
abstract class BaseEyeMassagerSettingItem(val deviceSetting: List<DeviceSettingBean>): MultiItemEntity {
    companion object{

        //快捷功能
        const val SHORTCUT_FUNCTION = 1
        //模式设置功能
        const val MODE_SETTING = 2
        //音乐设置功能
        const val MUSIC_SETTING = 3
    }
}
