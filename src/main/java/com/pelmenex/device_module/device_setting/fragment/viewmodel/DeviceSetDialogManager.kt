/*
 * Shows device-settings prompts (firmware, blood-pressure and touch-panel upgrades, app-background
 * notice, 4G guide) one at a time and reports each outcome to a single listener. Every show method
 * sets the shared hasShow flag before opening its dialog and clears it inside that dialog's
 * callback. The callback then calls dialogSelector with the dialog type and a Boolean result.
 * Confirming the BP or CTP dialog also starts the matching upgrade activity via
 * clickDialogOkGoActivity. Register the listener with setDialogSelectorListener before showing
 * dialogs, or results are dropped by the safe calls.
 */
package com.pelmenex.device_module.device_setting.fragment.viewmodel

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.View

import com.blankj.utilcode.util.ImageUtils
import com.pelmenex.awlog.AwLog
import com.pelmenex.device_module.R
import com.pelmenex.device_module.common.Bluetooth.BluetoothOperation
import com.pelmenex.device_module.device_firmware_upgrade.activity.CtpUpgradeActivity
import com.pelmenex.device_module.device_setting.bp_upgrade.BpUpgradeActivity
import com.pelmenex.device_module.device_setting.configure.DeviceUtils
import com.pelmenex.device_module.device_setting.fragment.model.FirmwareInfo
import com.pelmenex.device_module.device_setting.view.dialog.TipDialogRemind
import com.pelmenex.lib_common.toast.ToastUtils
import com.pelmenex.lib_common.utils.CustomBlurBgDialog
import com.pelmenex.lib_common.utils.CustomBlurBgDialogFactory

class DeviceSetDialogManager(val mContext: Context) {
    private var mFirmwareGuideDialog: CustomBlurBgDialog? = null
    /**
     * Only one listener is kept; each setDialogSelectorListener call replaces the previous one.
     */
    private var dialogSelector: ((DeviceSetDialogEnum, Boolean) -> Unit)? = null
    fun setDialogSelectorListener(select: (DeviceSetDialogEnum, Boolean) -> Unit) {
        this.dialogSelector = select
    }

    enum class DeviceSetDialogEnum {
        UnknownDialog, FirmwareDialog, BpUpgradeDialog, CtpUpgradeDialog, AppBackDialog, Guide4gDialog
    }

    /**
     * Holds the type of the last dialog actually opened; nothing here resets it to UnknownDialog
     * after the dialog closes.
     */
    var showTypeDialog = DeviceSetDialogEnum.UnknownDialog
    /**
     * Shared guard for all dialogs: while true, every show method returns at once. It is cleared
     * only inside a dialog's callback, so a second request is ignored until the current dialog
     * reports back.
     */
    private var hasShow: Boolean = false
    /**
     * Only the two upgrade types start an activity. The BP screen gets both the download URL and
     * the version, the CTP screen gets only the URL, and any other type does nothing.
     */
    private fun clickDialogOkGoActivity(dialogEnum: DeviceSetDialogEnum, info: FirmwareInfo) {
        when (dialogEnum) {
            DeviceSetDialogEnum.BpUpgradeDialog -> {
                val intent = Intent(mContext, BpUpgradeActivity::class.java)
                intent.putExtra("downUrl", info.url)
                intent.putExtra("version", info.version)
                mContext.startActivity(intent)
            }
            DeviceSetDialogEnum.CtpUpgradeDialog -> {
                val intent = Intent(mContext, CtpUpgradeActivity::class.java)
                intent.putExtra("downUrl", info.url)
                mContext.startActivity(intent)
            }
            else -> {
            }
        }
    }

    /**
     * Routes by enum. Guide4gDialog and UnknownDialog fall to the empty branch, so the 4G guide
     * can only be opened through show4gGuideDialog.
     */
    fun showWhatDialog(dialogEnum: DeviceSetDialogEnum, info: FirmwareInfo) {
        AwLog.w("DemoUser", "弹窗 showWhatDialog // " + dialogEnum.name)
        when (dialogEnum) {
            DeviceSetDialogEnum.BpUpgradeDialog -> showBpUpgradeDialog(info)
            DeviceSetDialogEnum.CtpUpgradeDialog -> showCtpDialog(info)
            DeviceSetDialogEnum.FirmwareDialog -> showFirmwareTipDialog(info)
            DeviceSetDialogEnum.AppBackDialog -> showAppBackgroundDialog()
            else -> {
            }
        }
    }

    fun show4gGuideDialog(view: View) {
        if (hasShow) {
            return
        }
        hasShow = true
        showTypeDialog = DeviceSetDialogEnum.Guide4gDialog
        // Blurs a snapshot of the given view to use as the dialog background. It is only passed on
        // when the dialog is first created.
        val bitmap: Bitmap = ImageUtils.fastBlur(ImageUtils.view2Bitmap(view), 0.05f, 9f)
        // The guide dialog is built once and then reused, so later calls show it again with the
        // background and callback from that first creation.
        if (mFirmwareGuideDialog == null) {
            mFirmwareGuideDialog = CustomBlurBgDialogFactory.instance.createSingleButtonGifDialog(
                mContext,
                bitmap,
                mContext.getString(R.string.jx_firmware_upgrade_scan_tip_content_1),
                mContext.getString(R.string.sport_module_ok),
                "firmware_4g_guide.json",
                "airbnb_firmware_4g_guide"
            ) {
                hasShow = false
                mFirmwareGuideDialog?.dismiss()
                dialogSelector?.invoke(DeviceSetDialogEnum.Guide4gDialog, true)
            }
        }
        mFirmwareGuideDialog?.show()
    }

    /**
     * Any firmwareType other than the three listed values shows nothing and leaves hasShow
     * unchanged.
     */
    fun showUpgradeWhatDialog(info: FirmwareInfo) {
        // -1: touch panel (CTP) upgrade, 20: firmware upgrade, 88: blood pressure upgrade
        when (info.firmwareType) {
            -1 -> {
                showCtpDialog(info)
            }
            20 -> {
                AwLog.w("DemoUser", "弹窗FW_UPGRADE // showUpgradeWhatDialog")
                showFirmwareTipDialog(info)
            }
            88 -> {
                AwLog.w("DemoUser", "弹窗bp_UPGRADE // showUpgradeWhatDialog")
                showBpUpgradeDialog(info)
            }
        }
    }

    private fun showFirmwareTipDialog(info: FirmwareInfo) {
        if (hasShow) {
            return
        }
        hasShow = true
        showTypeDialog = DeviceSetDialogEnum.FirmwareDialog
        val title: String = mContext.getString(R.string.device_module_setting_firmware_upgrade)
        val content: String = info.content
        // A cancelSwitch of exactly 10 shows a cancel button; any other value shows only the
        // confirm button.
        val is_show_cancel = info.cancelSwitch == 10
        DeviceSettingDialog.showBaseDialog(mContext, title, content, is_show_cancel) { aBoolean: Boolean ->
            hasShow = false
            // The connection and battery checks run only on confirm. Cancel goes straight to the
            // listener with false.
            if (aBoolean) {
                if (!BluetoothOperation.isConnected()) {
                    ToastUtils.showShortToast(
                        mContext.getString(
                            R.string.dial_install_device_break
                        )
                    )
                    dialogSelector?.invoke(DeviceSetDialogEnum.FirmwareDialog, false)
                    return@showBaseDialog
                }
                // Battery must be at least 30; for example a reading of 25 shows the low-power
                // toast and reports false. Confirming this dialog starts no activity, so the
                // listener is expected to begin the upgrade on true.
                if (DeviceUtils.getDeviceBattery() < 30) {
                    ToastUtils.showShortToast(
                        mContext.getString(
                            R.string.device_module_dfu_prower_low
                        )
                    )
                    dialogSelector?.invoke(DeviceSetDialogEnum.FirmwareDialog, false)
                    return@showBaseDialog
                }
            }
            dialogSelector?.invoke(DeviceSetDialogEnum.FirmwareDialog, aBoolean)
        }
    }

    private fun showBpUpgradeDialog(info: FirmwareInfo) {
        if (hasShow) {
            return
        }
        hasShow = true
        showTypeDialog = DeviceSetDialogEnum.BpUpgradeDialog
        val title: String = mContext.getString(R.string.bp_upgrade_str)
        val message: String = info.content
        val is_show_cancel = info.cancelSwitch == 10
        DeviceSettingDialog.showBaseDialog(mContext, title, message, is_show_cancel) { aBoolean: Boolean ->
            hasShow = false
            // Unlike the firmware dialog, the connection is checked before looking at the button.
            // A disconnected device reports false even when cancel was pressed.
            if (!BluetoothOperation.isConnected()) {
                ToastUtils.showShortToast(
                    mContext.getString(
                        R.string.dial_install_device_break
                    )
                )
                dialogSelector?.invoke(DeviceSetDialogEnum.BpUpgradeDialog, false)
                return@showBaseDialog
            }
            if (aBoolean) {
                clickDialogOkGoActivity(DeviceSetDialogEnum.BpUpgradeDialog, info)
            }
            dialogSelector?.invoke(DeviceSetDialogEnum.BpUpgradeDialog, aBoolean)
        }
    }

    fun showCtpDialog(info: FirmwareInfo) {
        if (hasShow) {
            return
        }
        hasShow = true
        showTypeDialog = DeviceSetDialogEnum.CtpUpgradeDialog
        // The CTP dialog's callback only fires on confirm. It therefore always starts
        // CtpUpgradeActivity and reports true.
        DeviceSettingDialog.showCtpDialog(mContext) { dialog: TipDialogRemind ->
            hasShow = false
            dialog.dismiss()
            clickDialogOkGoActivity(DeviceSetDialogEnum.CtpUpgradeDialog, info)
            dialogSelector?.invoke(DeviceSetDialogEnum.CtpUpgradeDialog, true)
        }
    }

    private fun showAppBackgroundDialog() {
        if (hasShow) {
            return
        }
        hasShow = true
        showTypeDialog = DeviceSetDialogEnum.AppBackDialog
        // Passes the dialog's Boolean straight to the listener, with no extra checks.
        DeviceSettingDialog.showAppBackgroundDialog(mContext) { aBoolean: Boolean ->
            hasShow = false
            dialogSelector?.invoke(DeviceSetDialogEnum.AppBackDialog, aBoolean)
        }
    }

}
