/*
 * Provides the shortcut function list entry; createSupportConfig scans the device's setting
 * entries and reports alarm support only when an entry with code 15 is present.
 */
package com.pelmenex.device_module.device_setting.eye_massager.adapter.settingitem

import com.pelmenex.device_module.common.network.data.resp.DeviceSettingBean

/**
 * describe：快捷功能item
 */
class ShortcutFunctionItem(deviceSetting: List<DeviceSettingBean>): BaseEyeMassagerSettingItem(deviceSetting) {

    override fun getItemType(): Int {
        return SHORTCUT_FUNCTION
    }

    data class SupportConfig(
        val supportEyeMassagerAlarm:Boolean
    )

    /**
     * describe：创建支持的配置
     */
    fun createSupportConfig():SupportConfig{
        var supportEyeMassagerAlarm = false
        deviceSetting.forEach {
            when(it.type){
                // Only the code matters; the entry's values and any repeats change nothing.
                15->{
                    supportEyeMassagerAlarm = true
                }
            }

        }
        return SupportConfig(supportEyeMassagerAlarm)
    }
}
