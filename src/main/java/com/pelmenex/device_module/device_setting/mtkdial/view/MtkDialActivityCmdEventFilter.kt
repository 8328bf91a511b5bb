/*
 * A stateless singleton predicate. One shared instance can be passed wherever a (CmdBean) ->
 * Boolean is expected, so command events meant for other screens are dropped.
 */
package com.pelmenex.device_module.device_setting.mtkdial.view

import com.pelmenex.device_module.device_setting.mtkdial.model.CmdBean
import com.pelmenex.device_module.device_setting.mtkdial.model.SubscriberType

/**
 * Filter that passes only CmdBean events addressed to SubscriberType.DIAL_ACTIVITY.
 */
internal object MtkDialActivityCmdEventFilter : (CmdBean) -> Boolean {
    override fun invoke(it: CmdBean): Boolean {
        // Compares the enum constant by equality, so a bean addressed to DIAL_EDIT_ACTIVITY, or to
        // any other subscriber, yields false.
        return (it.subscriberType == SubscriberType.DIAL_ACTIVITY)
    }
}
