/*
 * Lets the user view and edit a uric calibration value for the current device. On creation it
 * loads the device's stored settings list off the main thread, keeps it in a field, and fills the
 * input with the entry of type 92. Saving checks the input, then updates or appends that entry in
 * the same list. It then uploads the whole list, sends the value to the device with a command call
 * and stores the list again, while the screen closes.
 */
package com.pelmenex.device_module.device_setting.calibration.uric

import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.pelmenex.device_module.R
import com.pelmenex.device_module.common.Bluetooth.CommandOperation
import com.pelmenex.device_module.common.activity.DeviceModuleBaseActivity
import com.pelmenex.device_module.common.network.data.resp.Device4gSettingRemote
import com.pelmenex.device_module.common.utils.ContextUtil
import com.pelmenex.device_module.databinding.DeviceModuleActivityUricCalibrationBinding
import com.pelmenex.device_module.device_setting.configure.DevicePrefBiz
import com.pelmenex.device_module.device_setting.configure.Setting4gDefault
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UricCalibrationActivity : DeviceModuleBaseActivity() {

    private lateinit var mBinding: DeviceModuleActivityUricCalibrationBinding
    /**
     * Holds the settings list loaded by initData; saveUricCalibrationValue changes it in place, so
     * it must be assigned before a save runs.
     */
    lateinit var mPrefSettingList: ArrayList<Setting4gDefault>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DeviceModuleActivityUricCalibrationBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        initTitleBar()
        initData()
    }

    private fun initTitleBar() {
        setTitleText(R.string.uric_calibration)
        setLeftBackTo()
        setRightText(getString(R.string.pelmenex_save)) {
            saveUricCalibrationValue()
        }
        setTitleBackground(R.color.windowBackGround)
    }

    private fun initData() {
        lifecycleScope.launchWhenCreated {
            val sd = withContext(Dispatchers.IO) {
                mPrefSettingList =
                    DevicePrefBiz.getInstance().getDeviceIdPref(ContextUtil.getDeviceImei())
                // 92 is the setting type of the uric calibration value
                mPrefSettingList.firstOrNull {
                    it.type == 92
                }
            }

            // When no type 92 entry exists, the input keeps whatever the layout gave it.
            sd?.let {
                mBinding.edtUricCalibrationValue.setText(it.valueInt.toString())
            }
        }

    }

    private fun saveUricCalibrationValue() {
        val s = mBinding.edtUricCalibrationValue.text.toString()
        if (s.isEmpty()) {
            Toast.makeText(
                this,
                getString(R.string.Blood_pressure_last_textnull),
                Toast.LENGTH_LONG
            ).show()
            return
        }
        val parseFloat = s.toFloat()
        // Accepts 0 to 1200 inclusive; for example 1200.5 is rejected, while 1200 passes.
        if (parseFloat < 0 || parseFloat > 1200) {
            Toast.makeText(
                this,
                getString(R.string.uric_calibration_toast_1),
                Toast.LENGTH_LONG
            ).show()
            return
        }
        lifecycleScope.launch(Dispatchers.IO) {
            val sd = mPrefSettingList.firstOrNull {
                it.type == 92
            }
            sd?.let {
                // Fractional input is truncated when stored, so 350.7 becomes 350, while the
                // command below still gets the float 350.7.
                sd.valueInt = parseFloat.toInt()
            } ?: kotlin.run {
                // With no existing entry, a new type 92 setting with start and end both 0 is
                // appended.
                val s = Setting4gDefault(92)
                s.start = 0
                s.end = 0
                s.valueInt = parseFloat.toInt()
                mPrefSettingList.add(s)
            }
            val deviceImei = ContextUtil.getDeviceImei()
            val cacheModel = ContextUtil.getCacheModel()
            // The upload and the local save below both use this one copy of the list.
            val list = mPrefSettingList.toMutableList()
            val remote = Device4gSettingRemote().apply {
                this.deviceid = deviceImei
                this.model = cacheModel
                this.setting = list
            }
            DevicePrefBiz.getInstance().upload4gDevicePref(remote)
            CommandOperation.setUricCalibration(parseFloat)
            DevicePrefBiz.getInstance().saveDeviceIdPrefToTB(deviceImei, list)
        }
        // Runs right after the background work is launched, without waiting for it to finish.
        finish()
    }

}
