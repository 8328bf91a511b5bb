/*
 * A power-saving list row typed 1 when optimizeOn is true and 0 otherwise, so the adapter picks
 * the matching layout.
 */
package com.pelmenex.device_module.device_setting.power.item

class WatchModelOptimizeItem(
    title: String,
    tip: String,
    isSelected: Boolean,
    optimizeOn: Boolean,
    sort: Int
) : BaseOptimizeItem(title, tip, isSelected, optimizeOn, sort) {
    override fun getItemType(): Int {
        return if (optimizeOn) 1 else 0
    }
}
