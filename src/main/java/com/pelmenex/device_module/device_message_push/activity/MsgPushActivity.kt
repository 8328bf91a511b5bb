/*
 * Each switch is kept under its DeviceUtils flag; on load a switch is on when messagePush() and
 * that flag share a bit, and Save stores the sum of the flags of the switches that are on, writes
 * setting 79 and closes. The notification access row opens the system listener settings and is
 * refreshed in onResume, so its on/off text is current when the user comes back from there.
 */
package com.pelmenex.device_module.device_message_push.activity

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import com.pelmenex.device_module.R
import com.pelmenex.device_module.common.activity.DeviceModuleBaseActivity
import com.pelmenex.device_module.common.view.ItemView
import com.pelmenex.device_module.common.view.SwitchItme
import com.pelmenex.device_module.device_setting.configure.DeviceUtils

/**
 * Smart reminders: which of the phone's messages the watch shows (calls, text messages, other apps'
 * notifications; setting 79), with the phone's notification access and its guide.
 */
class MsgPushActivity : DeviceModuleBaseActivity() {
    private lateinit var accessRow: ItemView
    private val switches = mutableMapOf<Int, SwitchItme>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.device_module_activity_msg_push)
        setTitleText(R.string.device_module_setting_smart_reminder)
        setLeftBackTo()
        setRightText(getString(R.string.pelmenex_save)) { save() }
        accessRow = findViewById(R.id.notification_access)
        accessRow.setOnClickListener { startActivity(Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)) }
        findViewById<ItemView>(R.id.notification_guide).setOnClickListener {
            startActivity(Intent(this, MsgNotifyActivity::class.java))
        }
        switches[DeviceUtils.MSG_PUSH_CALL] = findViewById(R.id.push_call_switch)
        switches[DeviceUtils.MSG_PUSH_SMS] = findViewById(R.id.push_sms_switch)
        switches[DeviceUtils.MSG_PUSH_APP] = findViewById(R.id.push_app_switch)
        val kinds = DeviceUtils.messagePush()
        // Loading tests with a bitwise and while save() adds the flags, so the two agree as long
        // as each flag is a distinct bit.
        switches.forEach { (kind, switch) -> switch.setOn(kinds and kind != 0) }
    }

    override fun onResume() {
        super.onResume()
        accessRow.setMessageText(getString(if (NotificationAccessUtil.isEnabled()) R.string.device_module_on else R.string.device_module_off))
    }

    private fun save() {
        DeviceUtils.saveMessagePush(switches.filterValues { it.isOn }.keys.sum())
        DeviceUtils.writeCommandToDevice(79)
        // Closes without waiting for any answer from the watch.
        finish()
    }
}
