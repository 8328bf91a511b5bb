/*
 * A power-saving row whose title and tip can be reset from string resources to match its
 * optimizeOn flag.
 */
package com.pelmenex.device_module.device_setting.power.item

import com.blankj.utilcode.util.Utils
import com.pelmenex.device_module.R

class PlaceOptimizeItem(
    title: String,
    tip: String,
    isSelected: Boolean,
    optimizeOn: Boolean,
    sort: Int,
) : BaseOptimizeItem(title, tip, isSelected, optimizeOn, sort) {

    /**
     * Call after changing optimizeOn. It picks the close texts when the flag is true and the open
     * texts otherwise, reading them through the application context from Utils.getApp().
     */
    fun refreshText() {
        if (optimizeOn) {
            title = Utils.getApp().getString(R.string.power_optimize_close_place_power_saving)
            tip = Utils.getApp().getString(R.string.power_optimize_close_place_power_saving_tip)
        } else {
            title = Utils.getApp().getString(R.string.power_optimize_open_place_power_saving)
            tip = Utils.getApp().getString(R.string.power_optimize_open_place_power_saving_tip)
        }
    }

    override fun getItemType(): Int {
        return if (optimizeOn) 1 else 0
    }
}
