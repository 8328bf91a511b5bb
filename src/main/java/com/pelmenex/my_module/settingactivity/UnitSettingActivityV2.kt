/*
 * Lets the user choose a measurement system (imperial or metric) and a temperature unit (Celsius
 * or Fahrenheit). onCreate reads the stored preferences into two fields and shows each as one
 * checked box in a pair. Checked-change listeners keep each pair mutually exclusive and update the
 * fields. onStop writes both fields back.
 */
package com.pelmenex.my_module.settingactivity

import android.os.Bundle
import com.pelmenex.data_link.data.GlobalDataUpdater
import com.pelmenex.data_link.data.GlobalUserDataFetcher
import com.pelmenex.data_link.enumtype.EnumMeasureUnit
import com.pelmenex.data_link.enumtype.EnumTemperature
import com.pelmenex.my_module.R
import com.pelmenex.my_module.common.BaseActivity
import com.pelmenex.my_module.databinding.MyModuleActivityUnitSettingV2Binding

/**
 *  desc : 设置-单位-打开页面
 */
class UnitSettingActivityV2 : BaseActivity() {

    private lateinit var binding: MyModuleActivityUnitSettingV2Binding
    private lateinit var mMeasureUnitMode: EnumMeasureUnit //单位制
    private lateinit var mTemperatureUnitMode: EnumTemperature //温度单位

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MyModuleActivityUnitSettingV2Binding.inflate(layoutInflater)
        setContentView(binding.root)
        mMeasureUnitMode = GlobalUserDataFetcher.getPreferredMeasureUnit(this)
        mTemperatureUnitMode = GlobalUserDataFetcher.getPreferredTemperature(this)

        // initView reads the lateinit fields, so it must run after they are fetched. initListener
        // runs afterwards, so the initial setChecked calls fire no listener.
        initView()
        initListener()
    }

    private fun initView() {
        initTitleBar()

        //单位制
        val isImperial = mMeasureUnitMode == EnumMeasureUnit.Imperial
        // Any unit other than Imperial is shown as Metric. Likewise, any temperature other than
        // Centigrade is shown as Fahrenheit.
        binding.cbImperial.setChecked(isImperial)
        binding.cbMetric.setChecked(!isImperial)

        //温度
        val isCentigrade = mTemperatureUnitMode == EnumTemperature.Centigrade
        binding.cbCentigrade.setChecked(isCentigrade)
        binding.cbFahrenheit.setChecked(!isCentigrade)
    }

    private fun initTitleBar() {
        setTitleText(R.string.lib_common_unit)
        setLeftBackTo()
        setTitleBackground(R.color.windowBackGround)
    }

    private fun initListener() {
        // Tapping a row only checks its box and never unchecks it. The box's own listener then
        // updates the field and clears the partner box.
        binding.rlImperial.setOnClickListener { binding.cbImperial.setChecked(true) }
        binding.rlMetric.setOnClickListener { binding.cbMetric.setChecked(true) }
        binding.rlCentigrade.setOnClickListener { binding.cbCentigrade.setChecked(true) }
        binding.rlFahrenheit.setOnClickListener { binding.cbFahrenheit.setChecked(true) }

        //单位制
        binding.cbImperial.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                mMeasureUnitMode = EnumMeasureUnit.Imperial
                // Clearing the partner fires its listener with false, which does nothing, so the
                // two listeners do not call each other in a loop. The field keeps the last checked
                // choice.
                binding.cbMetric.setChecked(false)
            }
        }
        binding.cbMetric.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                mMeasureUnitMode = EnumMeasureUnit.Metric
                binding.cbImperial.setChecked(false)
            }
        }

        //温度
        binding.cbCentigrade.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                mTemperatureUnitMode = EnumTemperature.Centigrade
                binding.cbFahrenheit.setChecked(false)
            }
        }
        binding.cbFahrenheit.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                mTemperatureUnitMode = EnumTemperature.Fahrenheit
                binding.cbCentigrade.setChecked(false)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Both values are saved each time the page stops, even if nothing changed.
        GlobalDataUpdater.setMeasureUnit(this, mMeasureUnitMode)
        GlobalDataUpdater.setTemperature(this, mTemperatureUnitMode)
    }
}
