package com.pelmenex.device_module.device_message_push.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.pelmenex.device_module.R

/** Smart reminders (notification push to the watch): the tree holds only this screen's name, so it opens with its title alone. */
class MsgPushActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.device_module_setting_smart_reminder)
    }
}
