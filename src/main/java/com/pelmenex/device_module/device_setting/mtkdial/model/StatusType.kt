/*
 * Lists four install states, declared as INSTALL, INSTALLING, DOWNLOADING, INSTALLED.
 */
package com.pelmenex.device_module.device_setting.mtkdial.model

enum class StatusType {
    INSTALL, INSTALLING, DOWNLOADING, INSTALLED
}
