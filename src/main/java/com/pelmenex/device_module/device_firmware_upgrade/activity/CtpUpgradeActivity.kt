/*
 * Runs one upgrade as a three-stage flow on a single button: the first tap downloads the file into
 * the ctp upgrade folder, the download result hands its bytes to ProtoBufUpdate, and
 * ProFileUpProgressEvent posts report write progress until one arrives with ok set. The upgraded
 * flag then turns the same button into a close button. Any failure re-enables it, so a tap starts
 * over with a fresh download.
 */
package com.pelmenex.device_module.device_firmware_upgrade.activity

import android.os.Bundle
import com.pelmenex.data_link.eventbus.ProFileUpProgressEvent
import com.pelmenex.device_module.R
import com.pelmenex.device_module.common.Bluetooth.sync.proto.ProtoBufUpdate
import com.pelmenex.device_module.common.activity.DeviceModuleBaseActivity
import com.pelmenex.device_module.common.network.download.DownloadFileManager
import com.pelmenex.device_module.databinding.DeviceModuleBpUpgradeBinding
import com.pelmenex.device_module.device_setting.configure.eventbus.UpdateConfigUI
import com.pelmenex.lib_common.file.FileIOUtils
import com.pelmenex.lib_common.utils.PathUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File

/**
 * Touch-panel (CTP) firmware upgrade, opened by the settings page's CTP prompt with the release's file
 * ("downUrl"): as the BP module's upgrade (BpUpgradeActivity, whose layout it shares), the file is downloaded,
 * written to the watch with its progress, and the success state is shown.
 */
class CtpUpgradeActivity : DeviceModuleBaseActivity(), DownloadFileManager.DownFileProgressListener {

    private lateinit var binding: DeviceModuleBpUpgradeBinding
    /**
     * Download target; downFileResultBack reads this same folder and name back, so both must stay
     * in step.
     */
    private val ctpPath = PathUtils.getFunctionPath("/upgrade/ctp/")
    private val ctpName = "ctp_up.bin"
    /**
     * Set only by a successful write event; decides whether the button finishes or downloads.
     */
    private var upgraded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DeviceModuleBpUpgradeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitleText(R.string.ctp_upgrade_title)
        setLeftBackTo()
        binding.ctpTipTitleText.setText(R.string.ctp_upgrade_title)
        binding.ctpTipContentText.setText(R.string.ctp_upgrade_tip)
        binding.upgradeStatusBtn.setText(R.string.jx_firmware_upgrade_start)
        binding.upgradeStatusBtn.setOnClickListener { if (upgraded) finish() else download() }
        // Registered here and released in onDestroy, so write progress is delivered only while the
        // screen exists.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    private fun download() {
        // Disabled so repeated taps cannot start parallel downloads; fail or the success event
        // enables it again.
        binding.upgradeStatusBtn.isEnabled = false
        binding.progressTypeText.setText(R.string.device_module_firmware_downloading)
        showProgress(0)
        DownloadFileManager(this).downloadFile(intent.getStringExtra("downUrl").orEmpty(), ctpPath, ctpName)
    }

    private fun showProgress(progress: Int) {
        binding.upgradeProgress.progress = progress
        binding.upgradeProText.text = "$progress%"
    }

    override fun downFileProgressChanged(read: Long, contentLength: Long, doneOk: Boolean) {
        // Skips unknown or zero lengths, which also avoids dividing by zero; 512 of 2048 bytes
        // shows 25%. Posted to the UI thread before touching views.
        if (contentLength > 0) runOnUiThread { showProgress((read * 100 / contentLength).toInt()) }
    }

    override fun downFileResultBack(result: Boolean) {
        if (!result) return fail(getString(R.string.dial_download_fail_text))
        // The result code picks the message: STARTED shows writing at 0%, DISCONNECTED asks to
        // reconnect and reinstall, and any other code fails with the device_module_sync_now text.
        when (ProtoBufUpdate.getInstance().beginWriteFirmware(FileIOUtils.readFile2BytesByChannel(File(ctpPath, ctpName)))) {
            ProtoBufUpdate.STARTED -> binding.progressTypeText.text = getString(R.string.device_module_firmware_writing, 0)
            ProtoBufUpdate.DISCONNECTED -> fail(getString(R.string.dial_install_device_break) + "," + getString(R.string.dial_install_reinstall))
            else -> fail(getString(R.string.device_module_sync_now))
        }
    }

    /**
     * Leaves upgraded false, so the re-enabled button downloads again.
     */
    private fun fail(message: String) {
        binding.progressTypeText.text = message
        binding.upgradeStatusBtn.isEnabled = true
        binding.upgradeStatusBtn.setText(R.string.device_module_update_dialog_ok_1)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWriteProgress(event: ProFileUpProgressEvent) {
        showProgress(event.progress)
        // Events without ok are intermediate: the text tracks the percentage and the button stays
        // disabled.
        if (!event.ok) {
            binding.progressTypeText.text = getString(R.string.device_module_firmware_writing, event.progress)
            return
        }
        upgraded = true
        binding.progressTypeText.text = ""
        binding.upgradeSendImg.setImageResource(R.mipmap.ctp_success_img)
        binding.upgradeSendText.setText(R.string.jx_firmware_upgrade_write_success)
        binding.upgradeStatusBtn.setText(R.string.sport_module_ok)
        binding.upgradeStatusBtn.isEnabled = true
        // Posted only after a successful write, carrying the firmware-version key of
        // UpdateConfigUI.
        EventBus.getDefault().post(UpdateConfigUI("UpdateConfigUI.Config_Device_Firmware_Version"))
    }
}
