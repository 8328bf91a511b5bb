/*
 * Turns the device's setting entries into a mode setting list entry. Its createSupportConfig folds
 * every entry, by type code, into one SupportConfig. Each call rescans the whole list and ignores
 * unmatched codes. A later entry with the same code replaces earlier values, except languages,
 * which append.
 */
package com.pelmenex.device_module.device_setting.eye_massager.adapter.settingitem

import com.pelmenex.device_module.common.network.data.resp.DeviceSettingBean

/**
 * describe：模式设置item
 */
class ModeSettingItem(deviceSetting: List<DeviceSettingBean>): BaseEyeMassagerSettingItem(deviceSetting){

    override fun getItemType(): Int {
        return MODE_SETTING
    }

    data class SupportConfig(
        val supportEyeMassagerSwitch:Boolean,
        val eyeMassagerCount:Int,
        val eyeMassagerTime:List<String>,
        val eyeLevel:List<String>,

        val supportHotSwitch:Boolean,
        val hotTime:List<String>,
        val hotTemperature:List<String>,

        val supportLanguage:Boolean,
        val languages:List<Int>,

        val supportFwUpgrade:Boolean
    )

    /**
     * describe：创建支持的配置
     */
    fun createSupportConfig(): SupportConfig {
        /**
         * Defaults stand when a code is absent: empty lists, a count of 1 and every flag false.
         */
        val languages = ArrayList<Int>()
        var eyeMassagerTime:List<String> = ArrayList()
        var eyeLevel:List<String> = ArrayList()
        var hotTime:List<String> = ArrayList()
        var hotTemperature:List<String> = ArrayList()
        var eyeMassagerCount = 1
        var supportEyeMassagerSwitch = false
        var supportHotSwitch = false
        var supportLanguage = false
        var supportFwUpgrade = false
        deviceSetting.forEach {
            when(it.type){
                // 按摩档位与时长，格式 "档位;时长"
                73->{
                    supportEyeMassagerSwitch = it.valueInt == 1
                    // A null valueStr becomes an empty string, so both lists hold one empty
                    // string. With no semicolon, first and last are the same part, e.g. "1,2"
                    // fills both lists with ["1","2"].
                    val values = it.valueStr.orEmpty().split(";")
                    eyeLevel = values.first().split(",")
                    eyeMassagerTime = values.last().split(",")
                }
                74->{
                    eyeMassagerCount = it.valueInt
                }
                // 热敷温度与时长，格式 "温度;时长"
                77->{
                    supportHotSwitch = it.valueInt == 1
                    val values = it.valueStr.orEmpty().split(";")
                    hotTemperature = values.first().split(",")
                    hotTime = values.last().split(",")
                }
                // 语言按位表示
                7->{
                    supportLanguage = it.valueInt != 0
                    // Each set bit adds its index, e.g. valueInt 5 (binary 101) gives languages
                    // [0, 2]; a negative value also adds 31.
                    for (i in 0 until (Int.SIZE_BITS)) {
                        if((it.valueInt and (1 shl i)) != 0){
                            languages.add(i)
                        }
                    }
                }
                // Code 20 turns on upgrade support just by being present; its values are not read.
                20->{
                    supportFwUpgrade = true
                }
            }

        }
        return SupportConfig(supportEyeMassagerSwitch,eyeMassagerCount,eyeMassagerTime,eyeLevel,
            supportHotSwitch,hotTime,hotTemperature,supportLanguage,languages,supportFwUpgrade)
    }
}
