/*
 * Mutable massage entry, typed as MASSAGE, that holds state, mode, time and level and converts the
 * numeric mode to and from display text. modeName maps mode to a localized string, while parseMode
 * searches a string array for a name and returns its position; the two read different resources.
 */
package com.pelmenex.device_module.device_setting.eye_massager.adapter.modesetting.item

import com.blankj.utilcode.util.Utils
import com.pelmenex.device_module.R

class MassageItem(var state: Int, var mode: Int, var time: Int, var level: Int) : BaseModeSettingItem() {
    override fun getItemType(): Int {
        return MASSAGE
    }

    /**
     * Resolved through the application context on every read, so the text follows the current
     * locale; mode 0 to 19 maps to eye_mode_choose1 to eye_mode_choose20, for example mode 3 gives
     * eye_mode_choose4.
     */
    val modeName: String get() {
        return when (mode) {
            0 -> {
                Utils.getApp().getString(R.string.eye_mode_choose1)
            }
            1 -> {
                Utils.getApp().getString(R.string.eye_mode_choose2)
            }
            2 -> {
                Utils.getApp().getString(R.string.eye_mode_choose3)
            }
            3 -> {
                Utils.getApp().getString(R.string.eye_mode_choose4)
            }
            4 -> {
                Utils.getApp().getString(R.string.eye_mode_choose5)
            }
            5 -> {
                Utils.getApp().getString(R.string.eye_mode_choose6)
            }
            6 -> {
                Utils.getApp().getString(R.string.eye_mode_choose7)
            }
            7 -> {
                Utils.getApp().getString(R.string.eye_mode_choose8)
            }
            8 -> {
                Utils.getApp().getString(R.string.eye_mode_choose9)
            }
            9 -> {
                Utils.getApp().getString(R.string.eye_mode_choose10)
            }
            10 -> {
                Utils.getApp().getString(R.string.eye_mode_choose11)
            }
            11 -> {
                Utils.getApp().getString(R.string.eye_mode_choose12)
            }
            12 -> {
                Utils.getApp().getString(R.string.eye_mode_choose13)
            }
            13 -> {
                Utils.getApp().getString(R.string.eye_mode_choose14)
            }
            14 -> {
                Utils.getApp().getString(R.string.eye_mode_choose15)
            }
            15 -> {
                Utils.getApp().getString(R.string.eye_mode_choose16)
            }
            16 -> {
                Utils.getApp().getString(R.string.eye_mode_choose17)
            }
            17 -> {
                Utils.getApp().getString(R.string.eye_mode_choose18)
            }
            18 -> {
                Utils.getApp().getString(R.string.eye_mode_choose19)
            }
            19 -> {
                Utils.getApp().getString(R.string.eye_mode_choose20)
            }
            else -> {
                // Any mode outside 0 to 19, negatives included, shows the same text as mode 0.
                Utils.getApp().getString(R.string.eye_mode_choose1)
            }
        }
    }

    /**
     * Returns the index of modeName in device_module_eye_massager_mode; with no match the result
     * is 0, the same as matching the first entry.
     */
    fun parseMode(modeName: String): Int {
        var ret = 0
        val ids = Utils.getApp().resources.getStringArray(R.array.device_module_eye_massager_mode)
        // The loop does not stop at a hit, so if a name repeats, the last matching index wins.
        ids.forEachIndexed { index, name ->
            if (name == modeName) {
                ret = index
            }
        }
        return ret
    }
}
