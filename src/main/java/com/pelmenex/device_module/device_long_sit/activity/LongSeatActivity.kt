/*
 * The settings are read once from the presenter into statue; the time and interval dialogs change
 * that object and show() refreshes the three rows, while the two switches are read only when Save
 * is tapped. Save hands statue to the presenter, which moves a start inside 12:00-14:00 to 14:00
 * when the lunch break is on, keeps it, writes setting 19 and calls sendCmdCallback(true).
 */
package com.pelmenex.device_module.device_long_sit.activity

import android.app.TimePickerDialog
import android.os.Bundle
import com.pelmenex.device_module.R
import com.pelmenex.device_module.common.activity.DeviceModuleBaseActivity
import com.pelmenex.device_module.common.view.ItemView
import com.pelmenex.device_module.common.view.SwitchItme
import com.pelmenex.device_module.device_alarm_schedule.view.dialog.ShakeNumDialog
import com.pelmenex.device_module.device_long_sit.bean.LongSitStatue

/**
 * The sedentary reminder of the watch (setting 19): on/off, the hours it reminds between, how often,
 * and whether it keeps the lunch break free.
 */
class LongSeatActivity : DeviceModuleBaseActivity(), LongSeatContract.View {
    private lateinit var presenter: LongSeatContract.Presenter
    private lateinit var statue: LongSitStatue
    private lateinit var startRow: ItemView
    private lateinit var endRow: ItemView
    private lateinit var intervalRow: ItemView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.device_module_activity_long_sit)
        setTitleText(R.string.device_module_setting_sedentary_reminder)
        setLeftBackTo()
        presenter = LongSeatPresenter(this)
        statue = presenter.longSeatStatue()
        val openSwitch = findViewById<SwitchItme>(R.id.long_sit_switch)
        val lunchSwitch = findViewById<SwitchItme>(R.id.lunch_break_switch)
        openSwitch.setOn(statue.isOpen)
        lunchSwitch.setOn(statue.isLunchBreak)
        startRow = findViewById(R.id.long_sit_start)
        endRow = findViewById(R.id.long_sit_end)
        intervalRow = findViewById(R.id.long_sit_interval)
        startRow.setOnClickListener {
            // The last argument true opens the picker in 24-hour form, matching the H:mm text that
            // show() writes.
            TimePickerDialog(this, { _, hour, minute ->
                statue.startHour = hour
                statue.startMinute = minute
                show()
            }, statue.startHour, statue.startMinute, true).show()
        }
        endRow.setOnClickListener {
            TimePickerDialog(this, { _, hour, minute ->
                statue.endHour = hour
                statue.endMinute = minute
                show()
            }, statue.endHour, statue.endMinute, true).show()
        }
        intervalRow.setOnClickListener {
            val dialog = ShakeNumDialog(this, MIN_INTERVAL, MAX_INTERVAL)
            // Dialog positions count from 1 at MIN_INTERVAL: an interval of 60 opens at position
            // 46, and picking position 46 gives back 60 minutes.
            dialog.setCurrPosition(statue.interval - MIN_INTERVAL + 1)
            dialog.setOnConfirmListener {
                statue.interval = it + MIN_INTERVAL - 1
                show()
            }
            dialog.show()
        }
        setRightText(getString(R.string.pelmenex_save)) {
            // The switches' states enter statue only here, on Save.
            statue.isOpen = openSwitch.isOn
            statue.isLunchBreak = lunchSwitch.isOn
            presenter.writeSedentaryIfLunchBreak(statue)
        }
        show()
    }

    private fun show() {
        // Only the minutes are zero-padded, so 9 hours 5 minutes shows as 9:05 and 14:30 as 14:30.
        startRow.setMessageText(String.format("%d:%02d", statue.startHour, statue.startMinute))
        endRow.setMessageText(String.format("%d:%02d", statue.endHour, statue.endMinute))
        intervalRow.setMessageText(statue.interval.toString() + getString(R.string.sport_minute))
    }

    override fun sendCmdCallback(success: Boolean) {
        // The presenter passes true every time after writing, so this closes the screen once Save
        // is tapped.
        if (success) finish()
    }

    private companion object {
        const val MIN_INTERVAL = 15
        const val MAX_INTERVAL = 180
    }
}
