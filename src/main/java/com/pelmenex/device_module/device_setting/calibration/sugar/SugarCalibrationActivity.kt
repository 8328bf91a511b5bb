/*
 * Lets the user edit two blood sugar calibration values, before meal and after meal, stored as
 * JSON in the device setting entry of type 91. On start, initData loads the device's settings list
 * off the main thread and fills both fields from that entry. Saving first validates both inputs.
 * It then updates or appends the type 91 entry and uploads the whole list, sends the values to the
 * device, and stores the list locally. Saving reads mPrefSettingList, so it depends on initData
 * having finished loading it.
 */
package com.pelmenex.device_module.device_setting.calibration.sugar

import android.os.Bundle
import android.widget.Toast

import androidx.lifecycle.lifecycleScope

import com.blankj.utilcode.util.GsonUtils
import com.pelmenex.device_module.R
import com.pelmenex.device_module.common.Bluetooth.CommandOperation
import com.pelmenex.device_module.common.activity.DeviceModuleBaseActivity
import com.pelmenex.device_module.common.network.data.resp.Device4gSettingRemote
import com.pelmenex.device_module.common.utils.ContextUtil
import com.pelmenex.device_module.databinding.DeviceModuleActivitySugarCalibrationBinding
import com.pelmenex.device_module.device_setting.configure.DevicePrefBiz
import com.pelmenex.device_module.device_setting.configure.Setting4gDefault

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SugarCalibrationActivity : DeviceModuleBaseActivity() {

    private lateinit var mBinding: DeviceModuleActivitySugarCalibrationBinding

    /**
     * Assigned only inside initData's IO block. Saving changes this list in place before copying
     * it for upload and local storage.
     */
    lateinit var mPrefSettingList: ArrayList<Setting4gDefault>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DeviceModuleActivitySugarCalibrationBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        initTitleBar()
        initData()
    }

    private fun initTitleBar() {
        setTitleText(R.string.sugar_calibration)
        setLeftBackTo()
        setRightText(getString(R.string.pelmenex_save)) {
            saveSugarCalibrationValue()
        }
        setTitleBackground(R.color.windowBackGround)
    }

    private fun initData() {
        lifecycleScope.launchWhenCreated {
            val pref = withContext(Dispatchers.IO) {
                val deviceIdPref = DevicePrefBiz.getInstance().getDeviceIdPref(ContextUtil.getDeviceImei())
                mPrefSettingList = deviceIdPref
                // Type 91 is the calibration entry; a null result leaves both input fields empty.
                return@withContext mPrefSettingList.firstOrNull { it.type == 91 }
            }
            pref?.let { p ->
                if (p.valueStr.startsWith("{")) {
                    val sugarCalibrationSetting =
                        GsonUtils.fromJson(p.valueStr, SugarCalibrationSetting::class.java)
                    mBinding.edtSugarCalibrationValue1.setText(sugarCalibrationSetting.beforeMeal.toString())
                    mBinding.edtSugarCalibrationValue2.setText(sugarCalibrationSetting.afterMeal.toString())
                }
            }
        }
    }

    private fun saveSugarCalibrationValue() {
        val value1 = mBinding.edtSugarCalibrationValue1.text.toString()
        val value2 = mBinding.edtSugarCalibrationValue2.text.toString()
        if (value1.isEmpty() || value2.isEmpty()) {
            Toast.makeText(
                this,
                this.getString(R.string.Blood_pressure_last_textnull),
                Toast.LENGTH_LONG
            ).show()
            return
        }
        val floatValue1 = value1.toFloatOrNull()
        val floatValue2 = value2.toFloatOrNull()
        // Both inputs must parse as floats within 0 to 35, bounds included. For example, "35"
        // passes, while "35.1", "-0.5" or "abc" show the range toast.
        if (floatValue1 == null || floatValue2 == null || floatValue1 < 0 || floatValue1 > 35 || floatValue2 < 0 || floatValue2 > 35) {
            Toast.makeText(
                    this,
                    this.getString(R.string.sugar_calibration_toast_1),
                    Toast.LENGTH_LONG
            ).show()
            return
        }
        // The settings work runs on IO, and finish() below is called right after launching, not
        // after this work completes.
        lifecycleScope.launch(Dispatchers.IO) {
            val sd =  mPrefSettingList.firstOrNull { it.type == 91 }
            if (sd != null) {
                // Updates the existing entry in place. Before 5.5 and after 7.8 serialize to
                // {"beforeMeal":5.5,"afterMeal":7.8}.
                sd.valueStr = GsonUtils.toJson(SugarCalibrationSetting(floatValue1,floatValue2))
            } else {
                // When no type 91 entry exists, a new one with start and end set to 0 is appended
                // to the loaded list.
                Setting4gDefault(91).apply {
                    start = 0
                    end = 0
                    valueStr = GsonUtils.toJson(SugarCalibrationSetting(floatValue1,floatValue2))
                    mPrefSettingList.add(this)
                }
            }
            var deviceImei = ContextUtil.getDeviceImei()
            var cacheModel = ContextUtil.getCacheModel()
            // One copy is both uploaded and saved to the local table, so the two receive the same
            // contents.
            val list = mPrefSettingList.toMutableList()
            val device4gSettingRemote = Device4gSettingRemote()
            device4gSettingRemote.deviceid = deviceImei
            device4gSettingRemote.model= cacheModel
            device4gSettingRemote.setting = list
            DevicePrefBiz.getInstance().upload4gDevicePref(device4gSettingRemote)
            CommandOperation.setSugarCalibration(floatValue1,floatValue2)
            DevicePrefBiz.getInstance().saveDeviceIdPrefToTB(deviceImei, list)
        }
        finish()
    }

    /**
     * Gson uses these property names as JSON keys, which initData reads back. Renaming them
     * changes the stored format, and values saved earlier would not be read.
     */
    class SugarCalibrationSetting(
        var beforeMeal: Float,
        var afterMeal: Float
    )

}
