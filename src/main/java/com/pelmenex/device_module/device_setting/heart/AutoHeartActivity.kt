/*
 * Edits the automatic heart-rate status rather than the general local setting. onCreate fills the
 * switch and hour rows from DeviceUtils.autoHeartStatue, and save rereads it, copies the switch
 * and both hours in, stores it and sends command 11. The hour rows are hidden unless the support
 * check for 26 passes, but their hours are saved regardless.
 */
package com.pelmenex.device_module.device_setting.heart

import android.os.Bundle
import com.pelmenex.device_module.R
import com.pelmenex.device_module.common.activity.DeviceModuleBaseActivity
import com.pelmenex.device_module.common.view.SwitchItme
import com.pelmenex.device_module.device_setting.configure.DeviceSettingsBiz
import com.pelmenex.device_module.device_setting.configure.DeviceUtils
import com.pelmenex.device_module.device_setting.view.HourRangeRows

/**
 * Automatic heart-rate measuring of the watch (setting 11): on/off and, on watches whose settings list
 * carries type 26, the hours it measures between.
 */
class AutoHeartActivity : DeviceModuleBaseActivity() {
    private lateinit var settingSwitch: SwitchItme
    private lateinit var hours: HourRangeRows

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.device_module_activity_setting_range)
        setTitleText(R.string.device_module_setting_auto_heart)
        setLeftBackTo()
        setRightText(getString(R.string.pelmenex_save)) { save() }
        val statue = DeviceUtils.autoHeartStatue()
        settingSwitch = findViewById(R.id.setting_switch)
        settingSwitch.setTitle(getString(R.string.device_module_setting_auto_heart))
        settingSwitch.setOn(statue.isHeart_switch)
        // Start and end reach the rows unchanged, so a status still at AutoHeartStatue's defaults
        // shows 0 to 23.
        hours = HourRangeRows(findViewById(R.id.range_start), findViewById(R.id.range_end), statue.heart_startTime, statue.heart_endTime)
        hours.setVisible(DeviceSettingsBiz.getInstance().supportSomeSetting(26))
    }

    private fun save() {
        val statue = DeviceUtils.autoHeartStatue()
        statue.isHeart_switch = settingSwitch.isOn
        statue.heart_startTime = hours.start
        // Unlike the gesture screen, the end is read from hours.end, not hours.endHour.
        statue.heart_endTime = hours.end
        DeviceUtils.saveAutoHeartStatue(statue)
        DeviceUtils.writeCommandToDevice(11)
        finish()
    }
}
