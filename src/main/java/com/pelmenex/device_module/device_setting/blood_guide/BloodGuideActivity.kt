/*
 * Screen for turning the blood guide on or off and choosing its percentage. The value is held in
 * BloodGuideViewModel. A guideNumber of 0 means off, so the switch starts off and the percentage
 * row is hidden. Picking a value in BloodGuideDialog writes it back to the view model when the
 * dialog closes. Save shows a blocking loading dialog and asks the view model to send the command.
 * The observer on baseDataMLD closes the loader, then either finishes on result 1 or shows a
 * failure toast.
 */
package com.pelmenex.device_module.device_setting.blood_guide

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.pelmenex.device_module.R
import com.pelmenex.device_module.common.activity.DeviceModuleBaseActivity
import com.pelmenex.device_module.databinding.DeviceModuleBloodGuideMainBinding
import com.pelmenex.device_module.device_setting.fragment.DeviceTipsDialog
import com.pelmenex.lib_common.dialog.LoadingDialog
import com.pelmenex.lib_common.toast.ToastUtils

class BloodGuideActivity : DeviceModuleBaseActivity() {
    private lateinit var binding: DeviceModuleBloodGuideMainBinding
    private lateinit var mViewModel: BloodGuideViewModel
    private var gesTipsDialog: DeviceTipsDialog? = null
    private var loadingDialog: LoadingDialog? = null
    private lateinit var guideDialog: BloodGuideDialog
    var dataTimes: Int = 60

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DeviceModuleBloodGuideMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitleText(getString(R.string.blood_guide_txt))
        setLeftBackTo()
        mViewModel = ViewModelProvider(this)[BloodGuideViewModel::class.java]
        initView()
        initDataMLD()

    }

    private fun initView() {
        this.setRightText(getString(R.string.pelmenex_save), {
            showLoadDialog()
        })
        // A stored 0 is the off state. The number is replaced by 93 so the row and dialog start
        // from that percentage.
        if (mViewModel.guideNumber == 0) {
            binding.timePeriod.visibility = View.INVISIBLE
            mViewModel.guideNumber = 93
            binding.bloodGuideSwitch.setOn(false)
        } else {
            binding.bloodGuideSwitch.setOn(true)
        }
        // Built once with the current number, so later openings reuse the same dialog and its last
        // value.
        guideDialog = BloodGuideDialog(this, mViewModel.guideNumber)
        binding.timePeriod.setMessageText("${mViewModel.guideNumber}%")
        // Runs on every dismissal, so whatever value the dialog holds when closed becomes the new
        // guideNumber.
        guideDialog.setOnDismissListener {
            binding.timePeriod.setMessageText("${guideDialog.bloodValue}%")
            mViewModel.guideNumber = guideDialog.bloodValue
        }

        // The switch only shows or hides the row. Its on/off state is read at save time and passed
        // to sendCmdToDevice.
        binding.bloodGuideSwitch.setOnSwitchChangedListener { on ->
            if (on) {
                binding.timePeriod.visibility = View.VISIBLE
            } else {
                binding.timePeriod.visibility = View.INVISIBLE
            }
        }
        binding.timePeriod.setOnClickListener {
            guideDialog.show()

        }
    }

    private fun initDataMLD() {
        mViewModel.baseDataMLD.observe(this) {
            loadingDialog?.dismiss()
            // 1 is the success result; any other value keeps the screen open so the user can
            // retry.
            if (it == 1) {
                finish()
            } else {
                ToastUtils.showShortToast("指令发送失败!")
            }
        }
    }

    private fun showLoadDialog() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this@BloodGuideActivity)
        }
        // Not cancelable, so the user cannot leave the loader until the observer dismisses it.
        loadingDialog?.setCancelable(false)
        loadingDialog?.setCanceledOnTouchOutside(false)
        loadingDialog?.show()
        mViewModel.sendCmdToDevice(binding.bloodGuideSwitch.isOn())
    }

    /**
     * Back closes the screen directly, without saving or asking first.
     */
    override fun onBackPressed() {
        back()
    }

    override fun back() {
        finish()
    }

    /**
     * uiType 0 shows the not-saved message with both buttons. Any other value shows the fixed
     * command-sent message and hides the left button. Confirming in either case finishes the
     * screen.
     */
    private fun showTipsDialog(uiType: Int){
        if (gesTipsDialog == null) {
            gesTipsDialog = DeviceTipsDialog(this, binding.root)
            gesTipsDialog!!.setChoseListener { z, _ ->
                if (z) {
                    finish()
                }
            }
        }
        gesTipsDialog?.run {
            if (uiType == 0){
                val content = this@BloodGuideActivity.getString(R.string.device_mode_no_save)
                showCustomDialog(uiType, content)
                setLeftBtnVisible(true)
            }else{
                val content = "指令已发送，设备联网成功后才能生效。\n"
                showCustomDialog(uiType, content)
                setLeftBtnVisible(false)
            }
        }
    }
}
