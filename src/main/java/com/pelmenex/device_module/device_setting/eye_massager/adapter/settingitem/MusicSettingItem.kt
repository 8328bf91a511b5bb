/*
 * Builds a music setting list entry whose createSupportConfig scans the device's setting entries
 * and reports which music options exist and the allowed volume values.
 */
package com.pelmenex.device_module.device_setting.eye_massager.adapter.settingitem

import com.pelmenex.device_module.common.network.data.resp.DeviceSettingBean

/**
 * describe：音乐设置item
 */
class MusicSettingItem(deviceSetting: List<DeviceSettingBean>): BaseEyeMassagerSettingItem(deviceSetting){

    override fun getItemType(): Int {
        return MUSIC_SETTING
    }

    data class SupportConfig(
        val supportEyeMusicMode:Boolean,
        val supportEyeMusicSwitch:Boolean,
        val eyeMusicVolume:List<String>
    )

    /**
     * describe：创建支持的配置
     */
    fun createSupportConfig(): SupportConfig {
        var eyeMusicVolume:List<String> = ArrayList()
        var supportEyeMusicMode = false
        var supportEyeMusicSwitch = false
        deviceSetting.forEach {
            when(it.type){
                // Code 75 only needs to be present; its values are not read.
                75->{
                    supportEyeMusicMode = true
                }
                76->{
                    supportEyeMusicSwitch = true
                    // Volumes come from a comma list, e.g. "10,20" gives ["10","20"]; a null
                    // valueStr gives one empty string.
                    val values = it.valueStr.orEmpty().split(",")
                    eyeMusicVolume = values
                }
            }

        }
        return SupportConfig(supportEyeMusicMode,supportEyeMusicSwitch,eyeMusicVolume)
    }
}
