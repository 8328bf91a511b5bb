/*
 * List entry carrying a firmware version string, reported as the FW_UPGRADE view type.
 */
package com.pelmenex.device_module.device_setting.eye_massager.adapter.modesetting.item

class FwUpgradeItem(val fwVersion: String) : BaseModeSettingItem() {
    override fun getItemType(): Int {
        return BaseModeSettingItem.FW_UPGRADE
    }
}
