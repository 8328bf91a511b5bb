/*
 * Pairs a shortcut's icon and name with a target class, plus a mutable showNew string.
 */
package com.pelmenex.device_module.device_setting.fragment.model

import android.graphics.drawable.Drawable

data class DeviceSettingShortcutDataInfo(
        val icon: Drawable,
        val name:String,
        val targetActivity:Class<*>
) {
    var showNew = ""
}
