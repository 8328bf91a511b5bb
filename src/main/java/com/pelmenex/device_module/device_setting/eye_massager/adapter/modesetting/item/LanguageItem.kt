/*
 * Mutable list entry holding one language value, typed as LANGUAGE.
 */
package com.pelmenex.device_module.device_setting.eye_massager.adapter.modesetting.item

class LanguageItem(var language: Int) : BaseModeSettingItem() {
    override fun getItemType(): Int {
        return LANGUAGE
    }

}
