/*
 * Acts on a dialog's result by dispatching on the given code: 58 starts a cloud send-and-sync, 60
 * writes a command to the device and shows a short toast, and 61 asks the fragment's view model
 * for a factory reset.
 */
package com.pelmenex.device_module.device_setting.fragment

import com.pelmenex.device_module.cloud4g.Cloud4gSync
import com.pelmenex.device_module.device_setting.configure.DeviceUtils
import com.pelmenex.lib_common.toast.ToastUtils

internal class ShowModelDialogCallback(val type: Int, val fragment: DeviceSettingFragment) :
    (Boolean, Int) -> Unit {

    override fun invoke(confirm: Boolean, code: Int) {
        // A cancelled dialog, or any code other than 58, 60 or 61, has no effect.
        if (confirm)
            when (code) {
                58 ->
                    Cloud4gSync.get().beginSendCmdAndSyncData()
                60 -> {
                    // The dialog code itself is the command value written to the device.
                    DeviceUtils.writeCommandToDevice(code)
                    ToastUtils.showShortToast("指令已发送")
                }
                61 -> {
                    fragment.viewModel.factoryReset()
                }
            }
    }
}
