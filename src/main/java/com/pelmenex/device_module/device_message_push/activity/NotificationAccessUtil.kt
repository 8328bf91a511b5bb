package com.pelmenex.device_module.device_message_push.activity

import androidx.core.app.NotificationManagerCompat
import com.blankj.utilcode.util.Utils

/** Whether the app may read the phone's notifications (to push them to the watch). */
object NotificationAccessUtil {
    fun isEnabled(): Boolean {
        val app = Utils.getApp()
        return NotificationManagerCompat.getEnabledListenerPackages(app).contains(app.packageName)
    }
}
