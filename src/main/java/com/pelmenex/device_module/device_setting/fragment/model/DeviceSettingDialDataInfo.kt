/*
 * Groups a dial's url with its width, height and Shape, all read-only.
 */
package com.pelmenex.device_module.device_setting.fragment.model

import com.pelmenex.device_module.device_setting.newdial.model.Shape

data class DeviceSettingDialDataInfo(
        val url: String,
        val width: Int,
        val height: Int,
        val shape: Shape
)
