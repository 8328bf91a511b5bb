/*
 * Shows power-saving options in a list with two row layouts, chosen by each item's getItemType.
 * Type 0 uses the off layout, with a check box bound to isSelected. Type 1 uses the on layout and
 * shows only the title and tip.
 */
package com.pelmenex.device_module.device_setting.power.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelmenex.device_module.R
import com.pelmenex.device_module.device_setting.power.item.BaseOptimizeItem

/**
 * 省电设置列表
 */
class PowerOptimizeAdapter(data: MutableList<BaseOptimizeItem>) :
    BaseMultiItemQuickAdapter<BaseOptimizeItem, BaseViewHolder>(data) {
    init {
        addItemType(0, R.layout.device_module_adapter_power_optimize_off)
        addItemType(1, R.layout.device_module_adapter_power_optimize_on)
    }

    override fun convert(helper: BaseViewHolder?, item: BaseOptimizeItem?) {
        // Any other item type, or a null item, binds nothing.
        when (item?.itemType) {
            0 -> {
                helper?.setText(R.id.tv_power_optimize_title, item.title)
                helper?.setText(R.id.tv_power_optimize_tip, item.tip)
                helper?.setChecked(R.id.cb_power_optimize, item.isSelected)
            }
            1 -> {
                helper?.setText(R.id.tv_power_optimize_title, item.title)
                helper?.setText(R.id.tv_power_optimize_tip, item.tip)
            }
        }
    }
}
