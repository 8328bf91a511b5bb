/*
 * Shows a device's endurance mode settings, lets the user edit them, and sends them through a
 * presenter. The presenter's modeData holds the working state: modeType 0 or 1 means normal mode
 * with the place switch off or on, and 2 means low power. The GPS flag and the upload interval in
 * minutes are also kept there. Clicks write straight into modeData, and changeCheckBox redraws the
 * two mode panels from it. Sending shows a blocking loading dialog until netCallback reports the
 * result, and back navigation asks for confirmation when the presenter reports unsaved changes.
 */
package com.pelmenex.device_module.device_setting.endurance_mode

import android.content.DialogInterface
import android.os.Bundle
import android.widget.Toast
import com.pelmenex.device_module.R
import com.pelmenex.device_module.common.activity.DeviceModuleBaseActivity
import com.pelmenex.device_module.databinding.DeviceModuleEnduranceMainBinding
import com.pelmenex.device_module.device_setting.fragment.DeviceTipsDialog
import com.pelmenex.lib_common.dialog.LoadingDialog

class EnduranceModeActivity: DeviceModuleBaseActivity(), EnduranceContract.EnduranceView {
    private lateinit var binding: DeviceModuleEnduranceMainBinding
    /**
     * Local copy of the GPS flag that each tap flips; every flip is written back into modeData.
     */
    private var gpsOpen: Boolean = false

    private lateinit var gpsDialog: EnduranceGpsDialog

    /**
     * Built when the field initialises, before onCreate, so the presenter holds the activity as
     * its view from construction.
     */
    private val presenter = EndurancePresenter(this)

    private var loadingDialog: LoadingDialog? = null
    private var tipsDialog: DeviceTipsDialog? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DeviceModuleEnduranceMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitleText(getString(R.string.device_pattern_txt))
        setLeftBackTo()

        initView()
    }


    private fun initView() {
        changeCheckBox()
        // Start the toggle from the device's current GPS state
        gpsOpen = presenter.modeData.isGpsOpen
        binding.gpsStatusView.setMessageText(
            if(presenter.modeData.isGpsOpen)
                getString(R.string.gps_open)
            else getString(R.string.gps_close)
        )
        // Runs after the changeCheckBox call above, so it decides the switch state. A stored mode
        // of 2 also shows the switch on.
        binding.placeSwitch.setOn(presenter.modeData.getModeType() != 0)
        // The interval is split into hours and minutes for the picker, for example 90 minutes
        // becomes 1 and 30.
        gpsDialog = EnduranceGpsDialog(this,
            presenter.modeData.dataFrequency/60, presenter.modeData.dataFrequency % 60
        )

        binding.upDataView.setMessageText(
            (presenter.modeData.dataFrequency/60).toString()
                    + getString(R.string.sport_module_unit_h) + (presenter.modeData.dataFrequency%60)
                .toString() + getString(
                R.string.sleep_minute))

        // The picker has no confirm callback here; whatever hour and minute it holds on dismiss
        // becomes the new interval.
        gpsDialog.setOnDismissListener(DialogInterface.OnDismissListener {
            binding.upDataView.setMessageText(gpsDialog.mHour.toString()
                    + getString(R.string.sport_module_unit_h) + gpsDialog.mMinute.toString()
                    + getString(R.string.sleep_minute)
            )

            // Both frequencies get the same total in minutes, for example 2 h 15 min gives 135.
            presenter.modeData.dataFrequency = gpsDialog.mHour * 60 + gpsDialog.mMinute
            presenter.modeData.gpsFrequency = gpsDialog.mHour * 60 + gpsDialog.mMinute
        })

        binding.enduranceSendBtn.setOnClickListener {
            showLoadDialog()

        }

        binding.upDataView.setOnClickListener{
            gpsDialog.show()
        }

        binding.normalCheckLayout.setOnClickListener {
            // Choosing normal mode keeps the place-switch choice: on gives 1, off gives 0.
            presenter.modeData.modeType = if(binding.placeSwitch.isOn) 1 else 0
            changeCheckBox()
        }

        binding.lowPowerCheckLayout.setOnClickListener {
            presenter.modeData.modeType = 2
            changeCheckBox()
        }

        // Only the local flag and modeData change; nothing is sent until the send button is
        // pressed.
        binding.gpsStatusView.setOnClickListener {
            gpsOpen = !gpsOpen
            presenter.modeData.isGpsOpen = gpsOpen
            if (gpsOpen) {
                binding.gpsStatusView.setMessageText(getString(R.string.gps_open))
            } else {
                binding.gpsStatusView.setMessageText(getString(R.string.gps_close))
            }
        }

        // Sets modeType only and does not redraw, since the switch is enabled only while a normal
        // mode is active.
        binding.placeSwitch.setOnSwitchStateChangeListener { isOn ->
            presenter.modeData.modeType = if(isOn) 1 else 0
        }
    }

    /**
     * The loading dialog is created once and reused. It cannot be cancelled, so it stays up until
     * netCallback dismisses it.
     */
    private fun showLoadDialog(){
        if (loadingDialog == null){
            loadingDialog = LoadingDialog(this)
        }
        loadingDialog?.setCancelable(false)
        loadingDialog?.setCanceledOnTouchOutside(false)
        loadingDialog?.show()

        presenter.updateDataToService()
    }

    /**
     * Repaints both panels as a selected/unselected pair. In low-power mode the GPS, interval and
     * switch controls are disabled, so they cannot change modeData.
     */
    private fun changeCheckBox() {
        if(presenter.modeData.modeType < 2) {
            //普通模式
            binding.normalCheckBox.setBackgroundResource(R.mipmap.endurance_check_true)
            binding.letterCheckBox.setBackgroundResource(R.mipmap.endurance_check_false)

            binding.normalStatusLayout.setBackgroundResource(R.drawable.device_module_endurance_down_bg)
            binding.lowPowerStatusLayout.setBackgroundResource(R.drawable.device_module_endurance_up_bg)
            binding.placeSwitch.isOn = presenter.modeData.getModeType() == 1
            // -1 is opaque white as an ARGB int. The other negative literals are also ARGB
            // colours, swapped between the two branches.
            binding.normalStatusTitle.setTextColor(-1)
            binding.gpsStatusView.setTitleColor(-1)
            binding.upDataView.setTitleColor(-1)
            binding.normalStatusPlaceTxt.setTextColor(-1)
            binding.normalPlaceTips.setTextColor(-0x4d5007)
            binding.upDataView.setLineTextColor(-0x4d5007)
            binding.letterStatusTitle.setTextColor(-0x515145)
            binding.letterTitleView.setTextColor(-0x75745d)
            binding.gpsStatusView.setEnabled(true)
            binding.upDataView.setEnabled(true)
            binding.placeSwitch.setEnabled(true)
        } else {
            //低功耗
            binding.normalStatusLayout.setBackgroundResource(R.drawable.device_module_endurance_up_bg)
            binding.lowPowerStatusLayout.setBackgroundResource(R.drawable.device_module_endurance_down_bg)
            binding.normalCheckBox.setBackgroundResource(R.mipmap.endurance_check_false)
            binding.letterCheckBox.setBackgroundResource(R.mipmap.endurance_check_true)
            binding.normalStatusTitle.setTextColor(-0x515145)
            binding.gpsStatusView.setTitleColor(-0x515145)
            binding.upDataView.setTitleColor(-0x515145)
            binding.normalStatusPlaceTxt.setTextColor(-0x515145)
            binding.normalPlaceTips.setTextColor(-0x75745d)
            binding.upDataView.setLineTextColor(-0x75745d)
            binding.letterStatusTitle.setTextColor(-1)
            binding.letterTitleView.setTextColor(-0x4d5007)
            binding.gpsStatusView.setEnabled(false)
            binding.upDataView.setEnabled(false)
            binding.placeSwitch.setEnabled(false)
        }

    }

    override fun onBackPressed() {
        back()
    }

    /**
     * Leaving with unsaved changes shows tip type 0 instead of finishing.
     */
    override fun back() {
        if (presenter.hasChangeMode()){
            showTipsDialog(0)
        } else {
            finish()
        }
    }

    /**
     * runOnUiThread lets this callback touch views whichever thread calls it. A failure only shows
     * a toast and keeps the screen open for a retry.
     */
    override fun netCallback(ok: Boolean, error: String?) {
        runOnUiThread {
            loadingDialog?.dismiss()
            if (ok){
                // Leaving low-power mode (last sent type 2, new type not 2) shows tip type 1
                // before closing. Every other success closes the screen at once.
                if(presenter.lastModelType == 2 && presenter.modeData.modeType != 2){
                    showTipsDialog(1)
                } else {
                    finish()
                }
            } else {
                Toast.makeText(this, getString(R.string.save_error), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * The dialog and its listener are set up once. In both tip types, pressing the right button
     * finishes the activity.
     */
    private fun showTipsDialog(uiType : Int) {
        if (tipsDialog == null) {
            tipsDialog = DeviceTipsDialog(this, binding.root)
            tipsDialog?.setChoseListener { isRight, position ->
                if (isRight) {
                    finish()
                }
            }
        }

        tipsDialog?.let {
            // Type 0 keeps the left button visible so the user can stay on the screen. Type 1
            // hides it, so the right button is the only way out.
            if (uiType == 0) {
                var tip = getString(R.string.device_mode_no_save)
                it.showCustomDialog(uiType, tip)
                it.setLeftBtnVisible(true)
            } else {
                val tip = "指令已发送，设备联网成功后才能生效。\n"
                it.showCustomDialog(uiType, tip)
                it.setLeftBtnVisible(false)
            }
        }


    }
}
