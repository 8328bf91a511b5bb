/*
 * Names the two subscriber kinds: DIAL_ACTIVITY and DIAL_EDIT_ACTIVITY.
 */
package com.pelmenex.device_module.device_setting.mtkdial.model

enum class SubscriberType {
    DIAL_ACTIVITY, DIAL_EDIT_ACTIVITY
}
