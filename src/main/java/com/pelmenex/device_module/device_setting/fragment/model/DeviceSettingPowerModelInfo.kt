/*
 * A multi-item adapter entry with a mutable label that always reports item type 4.
 */
package com.pelmenex.device_module.device_setting.fragment.model

import com.chad.library.adapter.base.entity.MultiItemEntity

class DeviceSettingPowerModelInfo(var typeString: String ="") : MultiItemEntity {

    override fun getItemType(): Int {
        return 4
    }


}
