/*
 * A stateless singleton predicate over DialJsonBean. Because it implements the function type, this
 * one object can be handed to any filter call that expects a (DialJsonBean) -> Boolean.
 */
package com.pelmenex.device_module.device_setting.mtkdial.view

import com.pelmenex.device_module.device_setting.mtkdial.model.DialJsonBean
import com.pelmenex.device_module.device_setting.mtkdial.model.SubscriberType

/**
 * Filter that passes only DialJsonBean events addressed to SubscriberType.DIAL_ACTIVITY.
 */
internal object MtkDialActivityJsonEventFilter : (DialJsonBean) -> Boolean {
    override fun invoke(it: DialJsonBean): Boolean {
        // True only for the DIAL_ACTIVITY constant; JSON beans addressed to the edit screen or
        // elsewhere return false.
        return (it.subscriberType == SubscriberType.DIAL_ACTIVITY)
    }
}
