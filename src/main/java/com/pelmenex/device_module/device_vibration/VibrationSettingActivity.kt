/*
 * Loads the stored count into times when the screen opens and lets a number dialog change it,
 * refreshing the label after each change. Only the save action writes the count into the local
 * device setting, sends command 12 and closes the screen. Leaving any other way writes nothing.
 */
package com.pelmenex.device_module.device_vibration

import android.os.Bundle
import com.pelmenex.device_module.R
import com.pelmenex.device_module.common.activity.DeviceModuleBaseActivity
import com.pelmenex.device_module.databinding.DeviceModuleActivityScreenLightBinding
import com.pelmenex.device_module.device_alarm_schedule.view.dialog.ShakeNumDialog
import com.pelmenex.device_module.device_setting.configure.DeviceUtils

/** How many times the watch vibrates for a reminder (setting 12; 0 is off), picked in a number dialog. */
class VibrationSettingActivity : DeviceModuleBaseActivity() {
    private lateinit var binding: DeviceModuleActivityScreenLightBinding
    /**
     * The count being edited. It starts as the stored value and reaches storage only through
     * save().
     */
    private var times = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DeviceModuleActivityScreenLightBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitleText(R.string.device_module_setting_vibration)
        setLeftBackTo()
        setRightText(getString(R.string.pelmenex_save)) { save() }
        times = DeviceUtils.localDeviceSetting().vibration
        binding.timePeriod.setLaberText(getString(R.string.device_module_setting_vibration_times))
        binding.timePeriod.setOnClickListener {
            val dialog = ShakeNumDialog(this, 0, MAX_TIMES)
            // position 1 is 0 times
            dialog.setCurrPosition(times + 1)
            dialog.setOnConfirmListener {
                // Turns the picked position back into a count: position 4 gives 3 times.
                times = it - 1
                show()
            }
            dialog.show()
        }
        show()
    }

    private fun show() {
        // A count of 0 shows the off text. Any other count fills the times string, so 3 shows that
        // string with "3".
        binding.timePeriod.setMessageText(
            if (times == 0) getString(R.string.device_module_off) else getString(R.string.device_module_activity_times, times.toString())
        )
    }

    private fun save() {
        val local = DeviceUtils.localDeviceSetting()
        local.vibration = times
        DeviceUtils.saveLocalDeviceSetting(local)
        DeviceUtils.writeCommandToDevice(12)
        finish()
    }

    private companion object {
        /**
         * The upper end passed to the number dialog. The lower end passed with it is 0.
         */
        const val MAX_TIMES = 10
    }
}
