package com.pelmenex.device_module.device_setting.newdial.model

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.pelmenex.device_module.device_setting.newdial.adapter.DialFreeAdapter

/** A background colour choice of the composable face's editor. */
class DialFreeColorModel(val color: Int) : MultiItemEntity {
    override fun getItemType(): Int = DialFreeAdapter.COLOR_ITEM

    var check = false
}
