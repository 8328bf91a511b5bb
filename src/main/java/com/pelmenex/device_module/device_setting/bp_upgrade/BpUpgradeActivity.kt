/*
 * Runs a two-stage update screen. It downloads a file through BpUpgradeViewModel, writes that file
 * to the connected device, and shows the progress and the result. The stage is kept in uiType and
 * moves DownFile → WriteFile → UpSuccess. The ViewModel's oneOperateMLD result and the
 * ProFileUpProgressEvent "ok" flag move it forward. Progress comes in two ways: from the
 * progressDataMLD LiveData and from EventBus events. EventBus registration happens in initData and
 * is removed in onDestroy. Back navigation is blocked while a stage runs. Leaving after success
 * posts UpdateConfigUI.
 */
package com.pelmenex.device_module.device_setting.bp_upgrade

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import com.pelmenex.awlog.AwLog
import com.pelmenex.ble_module.pelmenex.bean.FMdeviceInfo
import com.pelmenex.data_link.eventbus.ProFileUpProgressEvent
import com.pelmenex.device_module.R
import com.pelmenex.device_module.common.activity.DeviceModuleBaseActivity
import com.pelmenex.device_module.databinding.DeviceModuleBpUpgradeBinding
import com.pelmenex.device_module.device_firmware_upgrade.DeviceUtil
import com.pelmenex.device_module.device_setting.configure.eventbus.UpdateConfigUI
import com.pelmenex.device_module.device_setting.fragment.DeviceTipsDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BpUpgradeActivity : DeviceModuleBaseActivity() {

    private lateinit var binding: DeviceModuleBpUpgradeBinding
    private lateinit var mViewModel: BpUpgradeViewModel
    /**
     * Starts at DownFile, so the first button press starts the download.
     */
    private var uiType = UpUiTypeEnum.DownFile
    /**
     * Only showBtnEnable changes this, so it always matches whether the status button is enabled.
     */
    private var canBack = true
    /**
     * getStringExtra returns String?, and toString() turns a missing extra into the text "null".
     */
    private var bpVersion = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DeviceModuleBpUpgradeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitleText(getString(com.pelmenex.device_module.R.string.bp_upgrade_str))
        setLeftBackTo()
        mViewModel = ViewModelProvider(this)[BpUpgradeViewModel::class.java]
        initView()
        initData()
    }

    private fun initView() {
        // Disabling the button here also sets canBack to false, so back is blocked until the stage
        // reports its result.
        binding.upgradeStatusBtn.setOnClickListener {
            showBtnEnable(false)
            initProgressUiAndGo()
        }
        // This callback is enabled from the start, so back presses go through back() instead of
        // closing the screen directly.
        onBackPressedDispatcher.addCallback(
            object: OnBackPressedCallback(true){
                override fun handleOnBackPressed() {
                    AwLog.w("DevTag", "这里返回键有相应")
                    back()
                }
            }
        )
    }

    private fun initProgressUiAndGo() {
        // After success the button acts as a confirm. It posts the refresh event for the
        // configuration screen and closes without starting anything.
        if (uiType == UpUiTypeEnum.UpSuccess) {
            //回到配置界面
            EventBus.getDefault().post(UpdateConfigUI("UpdateConfigUI.Config_Device_Firmware_Version"))
            finish()
            return
        }
        binding.upgradeProgressLayout.visibility = View.VISIBLE
        binding.upgradeDownloadLayout.visibility = View.GONE
        binding.upgradeSendLayout.visibility = View.GONE

        // A retry after a failure reuses the same stage, so the progress bar is reset before each
        // attempt.
        binding.upgradeProgress.progress = 0
        binding.upgradeProText.text = "0%"

        if (uiType == UpUiTypeEnum.DownFile) {
            binding.progressTypeText.text = "下载文件中..."
            mViewModel.downloadBpFileFromNet()
        } else if (uiType == UpUiTypeEnum.WriteFile) {
            initWriteEvent()
        }
    }

    /**
     * Follows the same rule as the button. Once the write has succeeded, leaving also posts the
     * refresh event.
     */
    override fun back() {
        if (canBack) {
            if (uiType == UpUiTypeEnum.UpSuccess) {
                EventBus.getDefault().post(UpdateConfigUI("UpdateConfigUI.Config_Device_Firmware_Version"))
            }
            finish()
        } else {
            showCanNotBackDiDeviceTipsDialog()
        }
    }

    private fun showCanNotBackDiDeviceTipsDialog() {
        // The dialog is created on the first blocked back press and reused after that.
        if (canNotDialog == null) {
            canNotDialog = DeviceTipsDialog(this, binding.root)
        }
        canNotDialog?.showCustomDialog(getString(com.pelmenex.device_module.R.string.device_module_update_can_no_back_tip) + "\n\n")
        canNotDialog?.setLeftBtnVisible(false)
    }

    override fun onBackPressed() {
        AwLog.w("DevTag", "这里返回键111111有相应")
        back()
    }

    private fun initWriteEvent() {
        //开始写入
        when (mViewModel.beginWriteFileToDevice()) {
            -1 -> {
                showWriteErrorTips("文件不存在，无法写入")
            }
            1 -> {
                showWriteErrorTips("${getString(R.string.dial_install_device_break)},${getString(R.string.dial_install_reinstall)}")
            }
            2 -> {
                showWriteErrorTips(getString(R.string.device_module_sync_now))
            }
            0 -> { //写入中
                binding.progressTypeText.text = "算法文件写入中..."
            }
        }
    }

    /**
     * uiType stays WriteFile, so the next press runs initWriteEvent again and retries the write.
     */
    private fun showWriteErrorTips(msg: String) {
        showBtnEnable(true)
        binding.progressTypeText.text = msg
        binding.upgradeStatusBtn.text = getString(R.string.device_module_update_dialog_ok_1)
    }


    private fun initData() {
        mViewModel.setBpUpUrl(intent.getStringExtra("downUrl"))
        // A copy of this is stored in FMdeviceInfo.upBpVersion after a successful write.
        bpVersion = intent.getStringExtra("version").toString()
        initDataModel()
        // The subscriber method receives events only after this point. It stops receiving them
        // once onDestroy unregisters it.
        EventBus.getDefault().register(this)
        binding.upgradeProgress.progress = 0

    }

    /**
     * Passing false both hides the button and blocks back. Passing true shows it and allows back
     * again.
     */
    private fun showBtnEnable(enable: Boolean) {
        binding.upgradeStatusBtn.isEnabled = enable
        canBack = enable
        if (enable) {
            binding.upgradeStatusBtn.visibility = View.VISIBLE
            binding.upgradeStatusBtn.setBackgroundResource(R.drawable.dial_bg_selected)
        } else {
            binding.upgradeStatusBtn.visibility = View.INVISIBLE
            binding.upgradeStatusBtn.setBackgroundResource(R.drawable.dial_bg_normal)
        }
    }

    private var canNotDialog: DeviceTipsDialog? = null

    private fun initDataModel() {

        // Both observers are tied to this activity's lifecycle, so updates stop once it is
        // destroyed.
        mViewModel.progressDataMLD.observe(this) { progress ->
            binding.upgradeProgress.progress = progress
            binding.upgradeProText.text = "$progress%"
        }

        mViewModel.oneOperateMLD.observe(this) { success ->
            if (success) {
                showSuccessOneOperate()

            } else {
                showErrorOneOperate()
            }
        }
    }

    private fun showSuccessOneOperate() {
        // If uiType is already UpSuccess, neither branch matches and this call only re-enables the
        // button.
        showBtnEnable(true)
        if (uiType == UpUiTypeEnum.DownFile) {
            uiType = UpUiTypeEnum.WriteFile
            binding.upgradeStatusBtn.text = "写入算法"
            //写入
            binding.upgradeProgress.progress = 0
            binding.upgradeProText.text = "0%"
            binding.progressTypeText.text = "等待写入算法中"
            // The write starts right after the download with no second press. The button stays
            // disabled while it runs.
            showBtnEnable(false)
            initWriteEvent()
        } else if (uiType == UpUiTypeEnum.WriteFile) {
            uiType = UpUiTypeEnum.UpSuccess
            binding.upgradeStatusBtn.text = "确定"
            binding.upgradeProgressLayout.visibility = View.GONE
            binding.upgradeDownloadLayout.visibility = View.GONE
            binding.upgradeSendLayout.visibility = View.VISIBLE
            binding.upgradeSendImg.setImageResource(R.mipmap.bp_upgrade_success)
            binding.upgradeSendText.text = getString(R.string.jx_firmware_upgrade_write_success)
            // After a successful write, the stored tag for this setting is cleared and the new
            // version is recorded.
            DeviceUtil.saveDeviceSetTag("device_set_bp_upgrade", false)
            FMdeviceInfo.upBpVersion = bpVersion //记录升级标记
            showBtnEnable(true)
        }
    }

    private fun showErrorOneOperate() {
        // On failure uiType does not change, so the next press repeats the stage that failed.
        showBtnEnable(true)
        binding.upgradeStatusBtn.text = getString(R.string.device_module_update_dialog_ok_1)
        if (uiType == UpUiTypeEnum.DownFile) {
            binding.upgradeProgressLayout.visibility = View.GONE
            binding.upgradeDownloadLayout.visibility = View.VISIBLE
            binding.upgradeSendLayout.visibility = View.GONE
        } else if (uiType == UpUiTypeEnum.WriteFile) {
            binding.upgradeProgressLayout.visibility = View.GONE
            binding.upgradeDownloadLayout.visibility = View.GONE
            binding.upgradeSendLayout.visibility = View.VISIBLE
            binding.upgradeSendImg.setImageResource(R.mipmap.bp_upgrade_fail)
            binding.upgradeSendText.text = getString(R.string.epo_up_fail)
        }
    }

    enum class UpUiTypeEnum {
        DownFile, WriteFile, UpSuccess
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * The event is delivered on the main thread, so the views can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(progressEvent: ProFileUpProgressEvent) {
        binding.upgradeProgress.progress = progressEvent.progress
        binding.upgradeProText.text = "${progressEvent.progress}%"
        // When "ok" arrives while uiType is WriteFile, the screen moves to UpSuccess, the same as
        // a successful oneOperateMLD result.
        if (progressEvent.ok) {
            //算法写完了
            showSuccessOneOperate()
        }
    }
}
