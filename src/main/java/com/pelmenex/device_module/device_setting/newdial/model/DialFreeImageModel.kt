package com.pelmenex.device_module.device_setting.newdial.model

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.pelmenex.device_module.device_setting.newdial.adapter.DialFreeAdapter

/** A picture choice (pointer or background) of the composable face's editor. */
class DialFreeImageModel(val shape: Shape, var mark: Mark) : MultiItemEntity {
    override fun getItemType(): Int = DialFreeAdapter.IMG_ITEM

    var choose = false
    var index = 0
}
