package com.pelmenex.device_module.device_setting.newdial.model

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.pelmenex.device_module.device_setting.newdial.adapter.DialFreeAdapter

/** Two scale choices shown side by side in the editor; chooseType tells which of them is chosen. */
class DialFreeImageScaleModel(val shape: Shape, var mark1: Mark, var mark2: Mark) : MultiItemEntity {
    override fun getItemType(): Int = DialFreeAdapter.IMG_SCALE_ITEM

    var choose = false
    var chooseType = 0
    var index = 0
}
