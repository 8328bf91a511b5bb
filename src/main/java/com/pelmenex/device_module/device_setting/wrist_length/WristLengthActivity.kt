/*
 * Lets the user pick a wrist length in millimetres, store it in the local device settings and send
 * a command to the device. initData loads the stored settings into local and selectNum and shows
 * the value. The picker dialog opens at selectNum and changes it only for metric picks. The save
 * button writes selectNum back into the same settings object, persists it, writes a fixed command
 * code to the device and closes the screen.
 */
package com.pelmenex.device_module.device_setting.wrist_length

import android.os.Bundle
import com.pelmenex.data_link.enumtype.EnumMeasureUnit
import com.pelmenex.device_module.R
import com.pelmenex.device_module.common.activity.DeviceModuleBaseActivity
import com.pelmenex.device_module.databinding.DeviceModuleActivityScreenLightBinding
import com.pelmenex.device_module.device_setting.configure.DeviceSettingLocal
import com.pelmenex.device_module.device_setting.configure.DeviceUtils
import com.pelmenex.lib_common.dialog.BaseLengthDialog
import kotlin.math.roundToInt

class WristLengthActivity : DeviceModuleBaseActivity() {
    private lateinit var binding: DeviceModuleActivityScreenLightBinding

    private lateinit var local:DeviceSettingLocal

    /**
     * Placeholder until initData replaces it with the stored wrist length; it is both the dialog's
     * starting value and what save writes.
     */
    private var selectNum = 170

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DeviceModuleActivityScreenLightBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitleText(R.string.wrist_length_str)
        setLeftBackTo()
        // initData must run before the save button and row click are wired, so local is set before
        // saveWristAndSend can read it.
        initData()
        initBar()
        initView()
    }

    private fun initBar() {
        setRightText(getString(R.string.pelmenex_save)){
            saveWristAndSend()
        }
    }


    private fun initView(){
        binding.timePeriod.setLaberText(getString(R.string.wrist_length_str))
        binding.timePeriod.setOnClickListener {
            showDialog()
        }

    }

    private fun initData(){
        local = DeviceUtils.localDeviceSetting()
        selectNum = local.wristLength
        binding.timePeriod.setMessageText(local.wristLength.toString()+getString(R.string.mm_unit_str))
    }

    private fun showDialog(){
        val dialog = BaseLengthDialog(this,selectNum)
        dialog.lengthSelectedListener = (object :BaseLengthDialog.OnLengthSelectedListener{
            override fun onLengthSelected(length: Float, unitMode: EnumMeasureUnit) {
                // Only metric selections are applied
                when(unitMode){
                    // Imperial picks are ignored, so selectNum and the shown text keep their
                    // previous value.
                    EnumMeasureUnit.Imperial->{

                    }
                    EnumMeasureUnit.Metric->{
                        // The dialog returns a Float, so for example 165.6 is stored as 166 mm.
                        selectNum = length.roundToInt()
                        binding.timePeriod.setMessageText(selectNum.toString()+getString(R.string.mm_unit_str))
                    }
                }
            }

        })
        dialog.show()
        dialog.setUnitAfterShow(getString(R.string.mm_unit_str))
    }


    private fun saveWristAndSend(){
        local.wristLength = selectNum
        DeviceUtils.saveLocalDeviceSetting(local)
        DeviceUtils.writeCommandToDevice(86)
        finish()
    }
}
