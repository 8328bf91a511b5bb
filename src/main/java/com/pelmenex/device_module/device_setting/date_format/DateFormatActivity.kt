/*
 * Lets the user choose a 12- or 24-hour time format and a day-month or month-day date order, then
 * saves that choice. onCreate reads the local device setting into two boolean flags. initView
 * hides rows the device does not support and ticks the boxes from those flags, and the row click
 * listeners change the flags and boxes together. Nothing is stored until the title bar's save
 * action runs saveSetting, which writes the flags into the same setting object on the IO
 * dispatcher, calls writeCommandToDevice(3) and closes the screen.
 */
package com.pelmenex.device_module.device_setting.date_format

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.pelmenex.device_module.R
import com.pelmenex.device_module.common.activity.DeviceModuleBaseActivity
import com.pelmenex.device_module.databinding.DeviceModuleActivityDateFormatBinding
import com.pelmenex.device_module.device_setting.configure.DeviceSettingLocal
import com.pelmenex.device_module.device_setting.configure.DeviceSettingsBiz
import com.pelmenex.device_module.device_setting.configure.DeviceUtils
import com.pelmenex.lib_common.dialog.LoadingDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DateFormatActivity : DeviceModuleBaseActivity() {
    private lateinit var mBinding: DeviceModuleActivityDateFormatBinding

    /**
     * It is not cancelable, so back or an outside tap cannot dismiss it while saveSetting is still
     * writing; it is built lazily on the first save.
     */
    private val mLoadingDialog: LoadingDialog by lazy {
        LoadingDialog(this).apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }

    /**
     * True means 12-hour display and false means 24-hour; it is loaded in onCreate and changed by
     * the time row listeners.
     */
    private var mTimeFormat = false
    private var mTimeFormatTemp = false
    /**
     * True means day before month and false means month before day.
     */
    private var mDateFormat = false
    private var mDateFormatTemp = false

    /**
     * Kept from onCreate so that saveSetting updates and saves this same object.
     */
    private lateinit var mDeviceSettingLocal: DeviceSettingLocal

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DeviceModuleActivityDateFormatBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        mDeviceSettingLocal = DeviceUtils.localDeviceSetting()
        mTimeFormat = mDeviceSettingLocal.isTimeFormat
        mDateFormat = mDeviceSettingLocal.isDateFormat

        mTimeFormatTemp = mTimeFormat
        mDateFormatTemp = mDateFormat


        initView()
        initListener()
    }

    private fun initView() {
        initTitleBar()
        // 3: time format setting, 9: date format setting
        if (!DeviceSettingsBiz.getInstance().supportSomeSetting(3)) {
            mBinding.tvTimeFormat.visibility = View.GONE
            mBinding.llTimeFormat.visibility = View.GONE
        }
        if (!DeviceSettingsBiz.getInstance().supportSomeSetting(9)) {
            mBinding.tvDateFormat.visibility = View.GONE
            mBinding.llDateFormat.visibility = View.GONE
        }
        // Exactly one box in each pair is checked; for example, mTimeFormat true ticks the 12-hour
        // box and clears the 24-hour one.
        mBinding.cbTimeFormat12.isChecked = mTimeFormat
        mBinding.cbTimeFormat24.isChecked = !mTimeFormat
        mBinding.cbDateFormatDayMonth.isChecked = mDateFormat
        mBinding.cbDateFormatMonthDay.isChecked = !mDateFormat
    }

    private fun initTitleBar() {
        setTitleText(R.string.device_module_setting_date_and_time)
        setLeftBackTo()
        setRightText(getString(R.string.pelmenex_save)) {
            saveSetting()
        }
        setTitleBackground(R.color.windowBackGround)
    }

    private fun initListener() {
        // The listeners sit on the row layouts and set both boxes every time, so only one box per
        // pair stays checked.
        mBinding.rlTimeFormat12.setOnClickListener {
            mBinding.cbTimeFormat12.isChecked = true
            mBinding.cbTimeFormat24.isChecked = false
            mTimeFormat = true
        }
        mBinding.rlTimeFormat24.setOnClickListener {
            mBinding.cbTimeFormat24.isChecked = true
            mBinding.cbTimeFormat12.isChecked = false
            mTimeFormat = false
        }
        mBinding.rlDateFormatMonthDay.setOnClickListener {
            mBinding.cbDateFormatMonthDay.isChecked = true
            mBinding.cbDateFormatDayMonth.isChecked = false
            mDateFormat = false
        }
        mBinding.rlDateFormatDayMonth.setOnClickListener {
            mBinding.cbDateFormatDayMonth.isChecked = true
            mBinding.cbDateFormatMonthDay.isChecked = false
            mDateFormat = true
        }
    }

    private fun saveSetting() {
        // launchWhenStarted suspends this work while the activity is below STARTED, so the dialog
        // and finish run only when the screen is started.
        lifecycleScope.launchWhenStarted {
            mLoadingDialog.show()
            // Storage and the device write run off the main thread, and the local save happens
            // before writeCommandToDevice(3).
            withContext(Dispatchers.IO) {
                mDeviceSettingLocal.isTimeFormat = mTimeFormat
                mDeviceSettingLocal.isDateFormat = mDateFormat
                DeviceUtils.saveLocalDeviceSetting(mDeviceSettingLocal)
                DeviceUtils.writeCommandToDevice(3)
            }
            // This runs only after the IO block returns, so the screen closes once both writes are
            // done.
            mLoadingDialog.dismiss()
            finish()
        }
    }

}
