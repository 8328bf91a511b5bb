/*
 * Distinguishes progress reported for HTTP work from progress of a write.
 */
package com.pelmenex.device_module.device_setting.newdial.contact

enum class ProgressType {
    HTTP,WRITE
}
