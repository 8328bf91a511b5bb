/*
 * Mutable list entry holding state, time and temperature, typed as HOT.
 */
package com.pelmenex.device_module.device_setting.eye_massager.adapter.modesetting.item

class HotItem(var state: Int, var time: Int, var temperature: Int) : BaseModeSettingItem() {
    override fun getItemType(): Int {
        return HOT
    }
}
