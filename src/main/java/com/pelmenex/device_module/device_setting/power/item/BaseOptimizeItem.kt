/*
 * Holds the shared text and flags of a power-saving list row. Subclasses supply getItemType, and
 * sort cannot change after construction.
 */
package com.pelmenex.device_module.device_setting.power.item

import com.chad.library.adapter.base.entity.MultiItemEntity

abstract class BaseOptimizeItem(
    var title: String,
    var tip: String,
    var isSelected: Boolean,
    var optimizeOn: Boolean,
    val sort: Int
) : MultiItemEntity {


}
