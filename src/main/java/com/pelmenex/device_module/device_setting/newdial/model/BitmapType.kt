/*
 * Names the two kinds of dial bitmap: pointer hands or digital.
 */
package com.pelmenex.device_module.device_setting.newdial.model

enum class BitmapType {
    POINTER,
    DIGITAL
}
