package com.pelmenex.device_module.device_alarm_schedule.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.pelmenex.device_module.R

/** Alarms and schedules of the watch: the tree holds only this screen's name, so it opens with its title alone. */
class AlarmScheduleActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.device_module_setting_alarm_schedule)
    }
}
