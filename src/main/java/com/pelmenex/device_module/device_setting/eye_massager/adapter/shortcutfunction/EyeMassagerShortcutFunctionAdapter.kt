/*
 * Wires the eye massager shortcut view so that tapping its clock entry opens the alarm schedule
 * screen, with the setup running once from the constructor.
 */
package com.pelmenex.device_module.device_setting.eye_massager.adapter.shortcutfunction

import android.content.Intent

import com.pelmenex.device_module.databinding.DeviceModuleAdapterEyeMassagerShortcutBinding
import com.pelmenex.device_module.device_alarm_schedule.activity.AlarmScheduleActivity
import com.pelmenex.device_module.device_setting.eye_massager.adapter.settingitem.ShortcutFunctionItem

class EyeMassagerShortcutFunctionAdapter constructor(private val supportConfig: ShortcutFunctionItem.SupportConfig, private val binding: DeviceModuleAdapterEyeMassagerShortcutBinding) {
    init {
        initView()
        initListener()
    }

    private fun initView() {
    }

    private fun initListener() {
        // Starts the activity from the clicked view's own context, so the adapter never has to
        // keep a context of its own.
        binding.tvAdapterEyeMassagerShortcutClock.setOnClickListener {
            it.context.startActivity(Intent(it.context, AlarmScheduleActivity::class.java))
        }
    }

}
