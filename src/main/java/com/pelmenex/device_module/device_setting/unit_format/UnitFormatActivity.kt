/*
 * Shows and edits the device's measurement and temperature unit settings. onCreate loads the
 * locally stored device setting into two enum fields, then shows one checked box for each pair and
 * hides any section the device does not support. Row clicks update a pair's checkboxes and its
 * enum field together. Nothing is stored until the title bar's save action writes both fields back
 * to the local setting and sends a command to the device.
 */
package com.pelmenex.device_module.device_setting.unit_format

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.pelmenex.data_link.enumtype.EnumMeasureUnit
import com.pelmenex.data_link.enumtype.EnumTemperature
import com.pelmenex.device_module.R
import com.pelmenex.device_module.common.activity.DeviceModuleBaseActivity
import com.pelmenex.device_module.databinding.DeviceModuleActivityUnitFormatBinding
import com.pelmenex.device_module.device_setting.configure.DeviceSettingsBiz
import com.pelmenex.device_module.device_setting.configure.DeviceUtils
import com.pelmenex.lib_common.dialog.LoadingDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 单位设置页面
 */
class UnitFormatActivity : DeviceModuleBaseActivity() {
    private lateinit var mBinding: DeviceModuleActivityUnitFormatBinding

    /**
     * Both fields are lateinit and are read by initView, so initData must assign them first. After
     * that they hold the user's current choice for saveSetting.
     */
    lateinit var mMeasureUnitMode: EnumMeasureUnit
    lateinit var mTemperatureUnitMode: EnumTemperature

    private var mMeasureUnitTemp = 0// 修改之前的单位
    private var mTemperatureUnitTemp = 0// 修改之前的温度单位

    /**
     * Created lazily on the first save. It cannot be cancelled, so the user cannot dismiss it
     * while the write is in progress.
     */
    private val mLoadingDialog by lazy {
        LoadingDialog(this).apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DeviceModuleActivityUnitFormatBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        // This order is required: initData assigns the lateinit fields that initView reads, and
        // reading them earlier would throw UninitializedPropertyAccessException.
        initData()
        initView()
        initListener()
    }

    private fun initData() {
        val deviceSetting = DeviceUtils.localDeviceSetting()
        // If isUnit is true this gives Imperial, and if false, Metric. saveSetting maps the choice
        // back the same way, so an unchanged selection is saved as it was loaded.
        mMeasureUnitMode = if (deviceSetting.isUnit) EnumMeasureUnit.Imperial else EnumMeasureUnit.Metric
        mTemperatureUnitMode = if (deviceSetting.isTempFormat) EnumTemperature.Fahrenheit else EnumTemperature.Centigrade

        mMeasureUnitTemp = mMeasureUnitMode.ordinal
        mTemperatureUnitTemp = mTemperatureUnitMode.ordinal

    }

    private fun initView() {
        initTitleBar()
        val supportMeasureUnit = DeviceSettingsBiz.getInstance().supportSomeSetting(2)
        // Hiding only affects the views. The enum keeps its loaded value and is still written on
        // save, so a hidden setting is saved unchanged.
        if (!supportMeasureUnit) {
            mBinding.tvMeasureUnit.visibility = View.GONE
            mBinding.llImperial.visibility = View.GONE
        }
        val supportTemperatureUnit = DeviceSettingsBiz.getInstance().supportSomeSetting(49)
        if (!supportTemperatureUnit) {
            mBinding.tvTemperature.visibility = View.GONE
            mBinding.llTemperature.visibility = View.GONE
        }

        mBinding.cbImperial.isChecked = mMeasureUnitMode === EnumMeasureUnit.Imperial
        // Each box is set by comparing against the same constant, so exactly one box in each pair
        // starts checked.
        mBinding.cbMetric.isChecked = mMeasureUnitMode !== EnumMeasureUnit.Imperial
        mBinding.cbCentigrade.isChecked = mTemperatureUnitMode === EnumTemperature.Centigrade
        mBinding.cbFahrenheit.isChecked = mTemperatureUnitMode !== EnumTemperature.Centigrade
    }

    private fun initTitleBar() {
        setTitleText(R.string.device_module_setting_unit)
        setLeftBackTo()
        setRightText(getString(R.string.pelmenex_save)) {
            saveSetting()
        }
        setTitleBackground(R.color.windowBackGround)
    }

    private fun initListener() {
        // The listeners sit on the rows, not the checkboxes, and set both boxes explicitly so each
        // pair behaves like a radio group.
        mBinding.rlImperial.setOnClickListener {
            mBinding.cbImperial.isChecked = true
            mBinding.cbMetric.isChecked = false
            mMeasureUnitMode = EnumMeasureUnit.Imperial
        }
        mBinding.rlMetric.setOnClickListener {
            mBinding.cbMetric.isChecked = true
            mBinding.cbImperial.isChecked = false
            mMeasureUnitMode = EnumMeasureUnit.Metric
        }
        mBinding.rlCentigrade.setOnClickListener {
            mBinding.cbCentigrade.isChecked = true
            mBinding.cbFahrenheit.isChecked = false
            mTemperatureUnitMode = EnumTemperature.Centigrade
        }
        mBinding.rlFahrenheit.setOnClickListener {
            mBinding.cbFahrenheit.isChecked = true
            mBinding.cbCentigrade.isChecked = false
            mTemperatureUnitMode = EnumTemperature.Fahrenheit
        }
    }

    private fun saveSetting() {
        // The block runs only while the activity is at least STARTED and suspends otherwise.
        lifecycleScope.launchWhenStarted {
            mLoadingDialog.show()
            withContext(Dispatchers.IO) {
                // Re-reads the local setting instead of reusing the copy from initData, and
                // changes only the two unit flags before saving and writing to the device.
                DeviceUtils.localDeviceSetting().apply {
                    this.isUnit = mMeasureUnitMode === EnumMeasureUnit.Imperial
                    this.isTempFormat = mTemperatureUnitMode === EnumTemperature.Fahrenheit
                    DeviceUtils.saveLocalDeviceSetting(this)
                    DeviceUtils.writeCommandToDevice(2)
                }
            }
            // Once withContext returns, execution is back on the main thread, so the dialog is
            // dismissed and the activity closes.
            mLoadingDialog.dismiss()
            finish()
        }
    }
}
