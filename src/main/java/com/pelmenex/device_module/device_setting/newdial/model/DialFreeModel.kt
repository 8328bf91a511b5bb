package com.pelmenex.device_module.device_setting.newdial.model

import com.chad.library.adapter.base.entity.MultiItemEntity

/** One row of the composable face's editor: the kind of element and the choices it offers. */
open class DialFreeModel(
    val name: String,
    val nameId: String,
    var selectIndex: Int = 0,
    var canEdit: Boolean = false,
    val customDialInfo: MutableList<MultiItemEntity> = mutableListOf()
) {
    companion object {
        const val ELEMENT_BG = "bg"
        const val ELEMENT_BG_OPTIONAL = "bg_optional"
        const val ELEMENT_COLOR = "color"
        const val ELEMENT_POINTER = "pointer"
        const val ELEMENT_SCALE = "scale"
    }
}
