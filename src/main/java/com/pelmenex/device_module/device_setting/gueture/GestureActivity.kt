/*
 * One screen serves two watch settings, chosen by the TYPE extra. It reads the local setting into
 * a switch and an hour range, and on save writes the edited fields back and sends the matching
 * setting command. The range rows are shown only when the timeSelect extra is true, yet save
 * stores their hours either way.
 */
package com.pelmenex.device_module.device_setting.gueture

import android.os.Bundle
import com.pelmenex.device_module.R
import com.pelmenex.device_module.common.activity.DeviceModuleBaseActivity
import com.pelmenex.device_module.common.view.SwitchItme
import com.pelmenex.device_module.device_setting.configure.DeviceUtils
import com.pelmenex.device_module.device_setting.configure.DeviceSettingLocal
import com.pelmenex.device_module.device_setting.view.HourRangeRows

/**
 * The palm gesture (setting 1) or, with extra TYPE 1, do-not-disturb (setting 39) of the watch: on/off
 * and, where the watch takes them (extra timeSelect), the hours it applies between.
 */
class GestureActivity : DeviceModuleBaseActivity() {
    private lateinit var settingSwitch: SwitchItme
    private lateinit var hours: HourRangeRows
    private var noDisturb = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.device_module_activity_setting_range)
        // Any TYPE other than 1, including a missing extra, opens the palm gesture branch.
        noDisturb = intent.getIntExtra("TYPE", 0) == 1
        val title = if (noDisturb) R.string.device_module_setting_no_disturb else R.string.device_module_setting_palming_gesture
        setTitleText(title)
        setLeftBackTo()
        setRightText(getString(R.string.pelmenex_save)) { save() }
        val local = DeviceUtils.localDeviceSetting()
        settingSwitch = findViewById(R.id.setting_switch)
        settingSwitch.setTitle(getString(title))
        settingSwitch.setOn(if (noDisturb) local.isNoDisturb else local.isPalmingGesture)
        hours = if (noDisturb) {
            // The stored end passes through DeviceSettingLocal.endIndex before it reaches the row;
            // save stores hours.endHour, not hours.end, in both branches.
            HourRangeRows(findViewById(R.id.range_start), findViewById(R.id.range_end), local.startNoDisturbTime, DeviceSettingLocal.endIndex(local.endNoDisturbTime))
        } else {
            HourRangeRows(findViewById(R.id.range_start), findViewById(R.id.range_end), local.palmingGestureStart, local.showUiPalmingGestureEnd)
        }
        hours.setVisible(intent.getBooleanExtra("timeSelect", false))
    }

    private fun save() {
        // Rereads the stored setting instead of reusing the one from onCreate, so only the three
        // edited fields overwrite what is stored now.
        val local = DeviceUtils.localDeviceSetting()
        if (noDisturb) {
            local.isNoDisturb = settingSwitch.isOn
            local.startNoDisturbTime = hours.start
            local.endNoDisturbTime = hours.endHour
        } else {
            local.isPalmingGesture = settingSwitch.isOn
            local.palmingGestureStart = hours.start
            local.palmingGestureEnd = hours.endHour
        }
        DeviceUtils.saveLocalDeviceSetting(local)
        // The setting is saved locally before the command is written; 39 selects do-not-disturb
        // and 1 the palm gesture.
        DeviceUtils.writeCommandToDevice(if (noDisturb) 39 else 1)
        finish()
    }
}
