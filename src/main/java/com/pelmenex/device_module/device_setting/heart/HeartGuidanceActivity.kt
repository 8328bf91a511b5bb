/*
 * Edits heart-rate guidance. onCreate loads the stored status once into a field, and each row
 * opens a number dialog whose choice is written straight into that field and shown again. save
 * copies the switch state in, stores the status and sends command 13. Picked bounds stay only in
 * memory until save runs.
 */
package com.pelmenex.device_module.device_setting.heart

import android.os.Bundle
import com.pelmenex.device_module.R
import com.pelmenex.device_module.common.activity.DeviceModuleBaseActivity
import com.pelmenex.device_module.common.view.ItemView
import com.pelmenex.device_module.common.view.SwitchItme
import com.pelmenex.device_module.device_alarm_schedule.view.dialog.ShakeNumDialog
import com.pelmenex.device_module.device_setting.configure.DeviceUtils
import com.pelmenex.device_module.device_setting.heart.bean.HeartGuidanceStatue

/** Heart-rate guidance of the watch (setting 13): on/off and the heart-rate range it keeps the wearer in. */
class HeartGuidanceActivity : DeviceModuleBaseActivity() {
    private lateinit var settingSwitch: SwitchItme
    private lateinit var minRow: ItemView
    private lateinit var maxRow: ItemView
    private lateinit var statue: HeartGuidanceStatue

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.device_module_activity_setting_range)
        setTitleText(R.string.device_module_setting_heart_guidance)
        setLeftBackTo()
        setRightText(getString(R.string.pelmenex_save)) { save() }
        statue = DeviceUtils.heartGuidanceStatue()
        settingSwitch = findViewById(R.id.setting_switch)
        settingSwitch.setTitle(getString(R.string.device_module_setting_heart_guidance))
        settingSwitch.setOn(statue.isHeart_guidance_switch)
        minRow = findViewById(R.id.range_start)
        maxRow = findViewById(R.id.range_end)
        minRow.setLaberText(getString(R.string.mattress_hr_min_str))
        maxRow.setLaberText(getString(R.string.mattress_hr_max_str))
        // the lowest stays below the highest: each picker ends one beat short of the other bound
        minRow.setOnClickListener { pick(MIN_HEART, statue.maxHeart - 1, statue.minHeart) { statue.minHeart = it } }
        // With minHeart 60, for example, the highest can be picked from 61 up to 220.
        maxRow.setOnClickListener { pick(statue.minHeart + 1, MAX_HEART, statue.maxHeart) { statue.maxHeart = it } }
        show()
    }

    /**
     * The code treats dialog positions as 1-based over from..to, so a value maps to current - from
     * + 1 and back as position + from - 1. With from 40 and minHeart 60, position 21 is shown, and
     * confirming 21 yields 60 again.
     */
    private fun pick(from: Int, to: Int, current: Int, chosen: (Int) -> Unit) {
        val dialog = ShakeNumDialog(this, from, to)
        dialog.setCurrPosition(current - from + 1)
        dialog.setOnConfirmListener {
            chosen(it + from - 1)
            show()
        }
        dialog.show()
    }

    private fun show() {
        minRow.setMessageText(statue.minHeart.toString())
        maxRow.setMessageText(statue.maxHeart.toString())
    }

    /**
     * The status field already holds both bounds set by the dialogs, so only the switch is copied
     * here.
     */
    private fun save() {
        statue.isHeart_guidance_switch = settingSwitch.isOn
        DeviceUtils.saveHeartGuidanceStatue(statue)
        DeviceUtils.writeCommandToDevice(13)
        finish()
    }

    /**
     * Outer limits of the two pickers; they bound only the dialog ranges, not values already
     * stored.
     */
    private companion object {
        const val MIN_HEART = 40
        const val MAX_HEART = 220
    }
}
