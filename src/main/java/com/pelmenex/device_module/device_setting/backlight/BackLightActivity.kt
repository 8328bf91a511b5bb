/*
 * Edits the watch's backlight hours on the shared range screen. The stored start and end hours
 * fill two hour rows, and Save writes the chosen pair back to the device settings, sends setting 5
 * and closes the screen.
 */
package com.pelmenex.device_module.device_setting.backlight

import android.os.Bundle
import android.view.View
import com.pelmenex.device_module.R
import com.pelmenex.device_module.common.activity.DeviceModuleBaseActivity
import com.pelmenex.device_module.device_setting.configure.DeviceUtils
import com.pelmenex.device_module.device_setting.configure.DeviceSettingLocal
import com.pelmenex.device_module.device_setting.view.HourRangeRows

/** The hours the watch's backlight is on between (setting 5). */
class BackLightActivity : DeviceModuleBaseActivity() {
    private lateinit var hours: HourRangeRows

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.device_module_activity_setting_range)
        setTitleText(R.string.device_module_setting_back_light_time)
        setLeftBackTo()
        setRightText(getString(R.string.pelmenex_save)) { save() }
        // The backlight setting has only its two hours and no on/off value (exchange's case 5
        // copies just start and end), so the layout's switch is hidden.
        findViewById<View>(R.id.setting_switch).visibility = View.GONE
        val local = DeviceUtils.localDeviceSetting()
        // The start goes in as stored, but the end is turned into a list index: a stored 0 (24:00)
        // becomes 23.
        hours = HourRangeRows(findViewById(R.id.range_start), findViewById(R.id.range_end), local.backLightStartTime, DeviceSettingLocal.endIndex(local.backLightEndTime))
    }

    private fun save() {
        val local = DeviceUtils.localDeviceSetting()
        local.backLightStartTime = hours.start
        local.backLightEndTime = hours.endHour
        DeviceUtils.saveLocalDeviceSetting(local)
        // This must follow the save, because writeCommandToDevice reads the stored settings to
        // build what it sends.
        DeviceUtils.writeCommandToDevice(5)
        finish()
    }
}
