/*
 * Defines the shared base for mode-setting list entries and the four view-type codes their
 * getItemType overrides return.
 */
package com.pelmenex.device_module.device_setting.eye_massager.adapter.modesetting.item

import com.chad.library.adapter.base.entity.MultiItemEntity

abstract class BaseModeSettingItem : MultiItemEntity {
    companion object {
        const val MASSAGE = 1
        const val HOT = 2
        const val LANGUAGE = 3
        const val FW_UPGRADE = 4
    }
}
