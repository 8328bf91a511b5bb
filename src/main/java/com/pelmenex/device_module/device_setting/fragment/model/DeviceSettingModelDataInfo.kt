/*
 * Describes one setting item as a type code, optional icon, labels, target class and display
 * flags. initSort sets the display order from the type code and returns the same instance, so it
 * can be chained after construction. Equality is loose: two items match when either their leftText
 * or their type matches, and hashCode is constant to stay consistent with that.
 */
package com.pelmenex.device_module.device_setting.fragment.model

import android.graphics.drawable.Drawable

data class DeviceSettingModelDataInfo(
        val type: Int,
        val leftIcon: Drawable? = null,
        val leftText: String = "",
        val targetActivity: Class<*>? = null,
        var rightText: String = "",
        val isShow: Boolean = true,
        var sort: Int = 0,
        var firmwareTag: Boolean = false,
        var tipsStr: String = ""
) {

    // Display order of the setting item by its type; unknown types keep their sort
    fun initSort(): DeviceSettingModelDataInfo {
        // Many types share a value: 60, 61, 78, 80, 91 and 92 all get 19, so ties are possible.
        // Types 20 and 88 get 1000 and 999, which puts them after every other item in an ascending
        // sort.
        when (type) {
            0 -> sort = 26
            1 -> sort = 7
            2 -> sort = 13
            3 -> sort = 16
            4 -> sort = 0
            5 -> sort = 24
            6 -> sort = 25
            7 -> sort = 9
            9 -> sort = 15
            10 -> sort = 0
            11 -> sort = 10
            12 -> sort = 23
            13 -> sort = 12
            14 -> sort = 17
            17 -> sort = 5
            18 -> sort = 4
            20 -> sort = 1000
            21 -> sort = 0
            22 -> sort = 0
            24 -> sort = 22
            26 -> sort = 0
            27 -> sort = 21
            32 -> sort = 0
            33 -> sort = 0
            34 -> sort = 0
            35 -> sort = 20
            36 -> sort = 19
            38 -> sort = 6
            39 -> sort = 18
            41 -> sort = 11
            44 -> sort = 1
            48 -> sort = 8
            49 -> sort = 14
            55 -> sort = 0
            58 -> sort = 1
            59 -> sort = 2
            60 -> sort = 19
            61 -> sort = 19
            65 -> sort = 3
            68 -> sort = 20
            78 -> sort = 19
            80 -> sort = 19
            81 -> sort = 26
            86 -> sort = 27
            87 -> sort = 28
            88 -> sort = 999
            91 -> sort = 19
            92 -> sort = 19
        }
        return this
    }

    /**
     * Returns one value for every item, since equals may match on either leftText or type.
     */
    override fun hashCode(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as DeviceSettingModelDataInfo
        // Either field matching is enough. Items of type 1 and type 2 with the same leftText are
        // equal, and so are two type-3 items with different leftText.
        if (leftText == (other as DeviceSettingModelDataInfo).leftText) return true
        if (type == other.type) return true
        return false
    }

}
