/*
 * Lets the user edit the watch mode held in presenter.modeData: a power saving switch, a GPS
 * switch and a reporting interval picked in hours and minutes. Every control writes straight into
 * modeData, so nothing has to be gathered on save. The save button shows a loading dialog and
 * starts presenter.updateDataToService, whose result arrives in netCallback. Leaving checks
 * presenter.hasChangeMode and asks for confirmation before discarding edits.
 */
package com.pelmenex.device_module.device_setting.endurance_mode

import android.os.Bundle
import android.widget.Toast
import com.pelmenex.device_module.R
import com.pelmenex.device_module.common.activity.DeviceModuleBaseActivity
import com.pelmenex.device_module.databinding.DeviceModuleWatchModeMainBinding
import com.pelmenex.device_module.device_setting.fragment.DeviceTipsDialog
import com.pelmenex.lib_common.dialog.LoadingDialog

class WatchModeActivity : DeviceModuleBaseActivity(), EnduranceContract.EnduranceView {

    private val presenter = WatchModePresenter(this)
    var dataTimes = 60
    private var tipsDialog: DeviceTipsDialog? = null
    private var gpsOpen = false
    private lateinit var gpsDialog: WatchModeGpsDialog
    private var loadingDialog: LoadingDialog? = null
    private lateinit var binding:DeviceModuleWatchModeMainBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DeviceModuleWatchModeMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitleText(getString(R.string.device_pattern_txt))
        setLeftBackTo()
        initView()
    }

    private fun initView() {
        setRightText(getString(R.string.pelmenex_save)) {
            showLoadDialog()
        }

        // The interval is kept in minutes and split for display, e.g. 150 becomes 2 h 30 min.
        gpsDialog = WatchModeGpsDialog(this, presenter.modeData.dataFrequency / 60, presenter.modeData.dataFrequency % 60)
        binding.timePeriod.setMessageText("${presenter.modeData.dataFrequency / 60}${getString(R.string.sport_module_unit_h)}${presenter.modeData.dataFrequency %60}${getString(R.string.sleep_minute)}")
        // Runs on any dismissal and writes the picked time into both frequencies, so they stay
        // equal.
        gpsDialog.setOnDismissListener { dialog ->
            binding.timePeriod.setMessageText("${gpsDialog.mHour}${getString(R.string.sport_module_unit_h)}${gpsDialog.mMinute}${getString(R.string.sleep_minute)}")
            presenter.modeData.dataFrequency = gpsDialog.mHour * 60 + gpsDialog.mMinute
            presenter.modeData.gpsFrequency = gpsDialog.mHour * 60 + gpsDialog.mMinute
        }
        binding.autoGestureSwitch.setOnSwitchChangedListener { isOpen ->
            presenter.modeData.isGpsOpen = isOpen
        }
        // mode type 2 is power saving, 0 is normal
        binding.switchWatchModePlacePowerSaving.setOnSwitchChangedListener { isOpen ->
            if (isOpen) {
                presenter.modeData.modeType = 2
            } else {
                presenter.modeData.modeType = 0
            }
        }
        binding.timePeriod.setOnClickListener {
            gpsDialog.show()
        }
        // Initial switch states come from the loaded modeData; the power saving switch starts on
        // only for mode type 2.
        binding.autoGestureSwitch.setOn(presenter.modeData.isGpsOpen)
        binding.switchWatchModePlacePowerSaving.setOn(presenter.modeData.modeType == 2)


    }

    private fun showLoadDialog() {
        // The dialog is created once and reused; it cannot be cancelled, so it stays up until
        // netCallback dismisses it.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this)
        }
        loadingDialog?.setCancelable(false)
        loadingDialog?.setCanceledOnTouchOutside(false)
        loadingDialog?.show()
        presenter.updateDataToService()
    }

    override fun onBackPressed() {
        back()
    }

    override fun back() {
        // With unsaved edits the confirm dialog is shown, and the screen finishes only when its
        // listener receives true.
        if (presenter.hasChangeMode()) {
            showTipsDialog(0)
        } else {
            finish()
        }
    }

    private fun showTipsDialog(uiType: Int) {
        // Built once, with its listener attached then, and reused on later calls. uiType 0 shows
        // the unsaved-changes text with both buttons; any other value shows the fixed message
        // without the left button.
        if (tipsDialog == null) {
            tipsDialog = DeviceTipsDialog(this, binding.root)
            tipsDialog!!.setChoseListener { boolea, text ->
                if (boolea) {
                    finish()
                }
            }
        }
        tipsDialog?.let { dialog ->
            if (uiType == 0) {
                dialog.showCustomDialog(
                    uiType,
                   getString(R.string.device_mode_no_save)
                )
                dialog.setLeftBtnVisible(true)
            } else {
                dialog.showCustomDialog(
                    uiType,
                    "指令已发送，设备联网成功后才能生效。\n"
                )
                dialog.setLeftBtnVisible(false)
            }
        }
    }

    override fun netCallback(ok: Boolean, error: String?) {
        // Switches to the UI thread before touching the dialog or toast; success closes the
        // screen, while failure keeps it open with the edits and shows a toast.
        runOnUiThread {
            loadingDialog?.dismiss()
            if (ok) {
                finish()
            } else {
                Toast.makeText(this, getString(R.string.save_error), Toast.LENGTH_SHORT).show()
            }
        }
    }

}
