/*
 * Builds and shows TipDialogRemind confirmation dialogs for device settings. Each function creates
 * a new dialog, routes its ok and cancel buttons through a DialogRemindStyle.ClickCallBack to the
 * caller's lambda, calls show(), and only then sets the title, content and button texts. In some
 * variants ok passes the still-open dialog to the caller, who must dismiss it. Other variants
 * dismiss the dialog themselves and report a Boolean. The firmware tips dialog keeps object-wide
 * state (a flag and a weak reference to the context that showed it), so a second request is
 * skipped while the first is still up on a live context.
 */
package com.pelmenex.device_module.device_setting.fragment.viewmodel

import android.app.Activity
import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.pelmenex.data_link.utils.AppConfigUtil
import com.pelmenex.device_module.R
import com.pelmenex.device_module.common.utils.ContextUtil
import com.pelmenex.device_module.device_setting.view.dialog.TipDialogRemind
import com.pelmenex.lib_common.dialog.DialogRemindStyle
import java.lang.ref.WeakReference

object DeviceSettingDialog {
    /**解绑提示*/
    fun showTipDialog(
        mContext: Context,
        dialogClickOk: (dialog: TipDialogRemind) -> Unit,
    ) {
        val msg = TipDialogRemind(mContext, false)
        // On ok the dialog stays open and is handed to the caller; cancel only dismisses it and
        // does not notify the caller.
        msg.setClickCallBack(object : DialogRemindStyle.ClickCallBack {
            override fun onOk() {
                dialogClickOk.invoke(msg)
            }

            override fun onCancel() {
                msg.dismiss()
            }
        })
        msg.show()
        msg.setTitleMsg("")
        val s1 = mContext.getString(R.string.device_module_scale_wifi_data_belong_to_unbind)
        msg.setContentMsg(s1)
        msg.setBt_okText(mContext.getString(R.string.device_module_common_cormfir_yes))
        msg.setBt_cancel(mContext.getString(R.string.device_module_device_setting_unbind_no))
    }

    fun showBaseDialog(
        mContext: Context,
        title: String,
        content: String,
        onlyOne: Boolean,
        dialogClickOk: (ok:Boolean) -> Unit,
    ) {
        val msg = TipDialogRemind(mContext, false)
        // Both buttons dismiss the dialog first and then report once, true for ok and false for
        // cancel.
        msg.setClickCallBack(object : DialogRemindStyle.ClickCallBack {
            override fun onOk() {
                msg.dismiss()
                dialogClickOk.invoke(true)
            }

            override fun onCancel() {
                msg.dismiss()
                dialogClickOk.invoke(false)
            }
        })
        // The onlyOne argument is passed straight through; the button texts set below are applied
        // whatever its value.
        msg.setOnlyOneBT(onlyOne)
        msg.setNoCancelable()
        msg.show()
        msg.setTitleMsg(title)
        msg.setContentMsg(content)
        msg.setBt_okText(mContext.getString(R.string.device_module_common_cormfir_yes))
        msg.setBt_cancel(mContext.getString(R.string.device_module_device_setting_unbind_no))
    }

    fun showCtpDialog(
        mContext: Context,
        dialogClickOk: (dialog: TipDialogRemind) -> Unit,
    ) {
        val msg = TipDialogRemind(mContext, false)
        msg.setClickCallBack(object : DialogRemindStyle.ClickCallBack {
            override fun onOk() {
                dialogClickOk.invoke(msg)
            }

            override fun onCancel() {
                msg.dismiss()
            }
        })
        msg.setOnlyOneBT(true)
        msg.show()
        msg.setTitleMsg("")
        val s1 = mContext.getString(R.string.ctp_upgrade_title)
        msg.setContentMsg(s1)
        msg.setBt_okText(mContext.getString(R.string.device_module_common_cormfir_yes))
        msg.setBt_cancel(mContext.getString(R.string.device_module_device_setting_unbind_no))
    }

    /**app 后台运行提示*/
    fun showAppBackgroundDialog(
        mContext: Context,
        dialogClickOk: (ok:Boolean) -> Unit,
    ) {
        // mContext must be an Activity, because the cast runs before the try. A finishing Activity
        // gets no dialog and no callback.
        if ((mContext as Activity).isFinishing) return
        try {
            val msg = TipDialogRemind(mContext, false)
            msg.setClickCallBack(object : DialogRemindStyle.ClickCallBack {
                override fun onOk() {
                    msg.dismiss()
                    dialogClickOk.invoke(true)
                    // The first matching flavour check wins, in this order: Russia, CareFit,
                    // Vitality, then the default address.
                    val url = when {
                        AppConfigUtil.isRussia(mContext) -> "https://search.vendor.example/guide/bracelet/bracelet.html#/"
                        AppConfigUtil.isCareFit()        -> "https://api4.vendor.example/setting/dist/index.html#/zhp/app"
                        AppConfigUtil.isVitality(mContext) -> "https://api1.vendor.example/setting/zhushou/index.html#/china/app"
                        else                                -> "https://api4.vendor.example/setting/dist/index.html#/"
                    }
                    // Opens the background-permission screen by route, passing the chosen address
                    // and a localized title as extras.
                    ARouter.getInstance()
                        .build("/my/AppBackgroundActivity")
                        .withString("url", url)
                        .withString("title", ContextUtil.app.getString(R.string.my_module_background_permission))
                        .navigation()
                }

                override fun onCancel() {
                    dialogClickOk.invoke(false)
                    msg.dismiss()
                }
            })
            msg.setOnlyOneBT(true)
            msg.show()
            val title = mContext.getString(R.string.device_module_app_background_title)
            msg.setTitleMsg(title)
            val s1 = mContext.getString(R.string.device_module_app_background_content, AppConfigUtil.app_name)
            msg.setContentMsg(s1)
            msg.setBt_okText(mContext.getString(R.string.device_module_app_background_ok_1))
        } catch (e: Exception) {
            // Any exception while building or showing the dialog still gives the caller an answer,
            // false.
            dialogClickOk.invoke(false)
            e.printStackTrace()
        }
    }

    /**升级提示*/
    private var isFirmwareTipsDialogShow: Boolean = false
    /**
     * Held weakly so the showing context can be collected; once the reference is cleared, the next
     * call is allowed to show.
     */
    private var firmwareTipsContext: WeakReference<Context>? = null

    fun showFirmwareTipsDialog(
        mContext: Context,
        cancelSwitch: Int,
        content:String,
        selectorOk: (msg: TipDialogRemind) -> Unit,
        selectCancel: (msg: TipDialogRemind) -> Unit,
    ) {
        // A call made while the flag is set and the showing Activity is still alive returns at
        // once, and its selectorOk and selectCancel are never invoked.
        if (isFirmwareTipsDialogShow) {
            val shownOn = firmwareTipsContext?.get()
            // Worked case: the flag is true but the stored Activity is finishing, so the condition
            // is false, a new dialog is shown, and the state is overwritten. If the reference is
            // already cleared, shownOn is null and the call also goes ahead.
            if (shownOn != null && !(shownOn is Activity && (shownOn.isFinishing || shownOn.isDestroyed))) return
        }

        val msg = TipDialogRemind(mContext, false)
        msg.setClickCallBack(object : DialogRemindStyle.ClickCallBack {
             override fun onOk() {
                // The flag is cleared on either button so that later calls are no longer blocked.
                isFirmwareTipsDialogShow = false
                msg.dismiss()
                selectorOk.invoke(msg)
             }

            override fun onCancel() {
                isFirmwareTipsDialogShow = false
                msg.dismiss()
                selectCancel.invoke(msg)
            }
        })
        // A cancelSwitch of 10 gives a single button; any other value leaves the default buttons.
        if (cancelSwitch == 10) { //固件提示，只有1个按钮
            msg.setOnlyOneBT(true)
        }
        if (msg.isShowing) return
        msg.setNoCancelable()
        msg.show()
        val title = mContext.getString(R.string.device_module_setting_firmware_upgrade)
        msg.setTitleMsg(title)
        msg.setContentMsg(content)
        msg.setBt_okText(mContext.getString(R.string.device_module_common_cormfir_yes))
        msg.setBt_cancel(mContext.getString(R.string.device_module_device_setting_unbind_no))
        // The state is recorded only after show(), so the flag is set only once the dialog has
        // actually been displayed.
        firmwareTipsContext = WeakReference(mContext)
        isFirmwareTipsDialogShow = true
    }
 /**一键同步手表数据提示*/
    fun show4gSyncDialog(
        mContext: Context,
        selector: (msg: TipDialogRemind) -> Unit,
    ) {
        val msg = TipDialogRemind(mContext, false)
        // As in showTipDialog, ok hands back the open dialog for the caller to dismiss, and cancel
        // closes it silently.
        msg.setClickCallBack(object : DialogRemindStyle.ClickCallBack {
            override fun onOk() {
                selector.invoke(msg)
            }

            override fun onCancel() {
                msg.dismiss()
            }
        })
        msg.setOnlyOneBT(true)
        msg.show()
        msg.setTitleMsg("")
        val s1 = "一键同步手表的运动、计步、睡眠、心率等数据？" +
                "点击确定将在30秒后获取手表全部数据"
        msg.setContentMsg(s1)
        msg.setBt_okText(mContext.getString(R.string.device_module_common_cormfir_yes))
        msg.setBt_cancel(mContext.getString(R.string.device_module_device_setting_unbind_no))
    }
    /**点击跳转4g 设备说明*/
    fun showNetDeviceDialog(
        mContext: Context,
        selector: (msg: TipDialogRemind) -> Unit,
    ) {
        val msg = TipDialogRemind(mContext, false)
        // On ok the selector receives the dialog still showing. Cancel dismisses it without
        // calling the selector.
        msg.setClickCallBack(object : DialogRemindStyle.ClickCallBack {
            override fun onOk() {
                selector.invoke(msg)
            }

            override fun onCancel() {
                msg.dismiss()
            }
        })
        msg.show()
        val title = mContext.getString(R.string.device_module_app_background_title)
        msg.setTitleMsg(title)
        val content = mContext.getString(R.string.net_device_guide)
        msg.setContentMsg(content)
        // Unlike the other dialogs, the button labels here come from sport module strings rather
        // than the yes/no pair.
        msg.setBt_okText(mContext.getString(R.string.sport_module_page_ecg))
        msg.setBt_cancel(mContext.getString(R.string.sport_module_cancel))
    }
}
