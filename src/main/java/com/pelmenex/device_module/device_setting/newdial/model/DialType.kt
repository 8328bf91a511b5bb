/*
 * Names the two dial categories: AI faces and all others.
 */
package com.pelmenex.device_module.device_setting.newdial.model

enum class DialType {
    AI,
    OTHER
}
