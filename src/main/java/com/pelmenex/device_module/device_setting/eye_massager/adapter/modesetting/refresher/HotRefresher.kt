/*
 * Binds the hot row of the eye-massager mode-setting list. accept keeps the HotItem, then hands
 * the view holder and support config to the base refresher. initView, refreshProperty and
 * refreshVisibility read helper, context and supportConfig from that base. The checkbox writes the
 * item's state and shows or hides the time and temperature rows. Both labels open one shared
 * dialog, and confirming it rewrites the labels and fires the callback set by
 * setNotifyHotDataChanged.
 */
package com.pelmenex.device_module.device_setting.eye_massager.adapter.modesetting.refresher

import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.pelmenex.device_module.R
import com.pelmenex.device_module.device_setting.eye_massager.adapter.modesetting.item.BaseModeSettingItem
import com.pelmenex.device_module.device_setting.eye_massager.adapter.modesetting.item.HotItem
import com.pelmenex.device_module.device_setting.eye_massager.adapter.settingitem.ModeSettingItem
import com.pelmenex.device_module.device_setting.eye_massager.widget.EyeMassagerModeSettingDialog2

class HotRefresher : BaseRefresher() {
    /**
     * Last HotItem passed to accept. It is null until one arrives, and the dialog path needs it to
     * be set.
     */
    private var data: HotItem? = null
    /**
     * Callback set by setNotifyHotDataChanged. It runs after a dialog confirm, and on every
     * visibility refresh when the hot switch is supported.
     */
    private var notifyHotDataChanged: (() -> Unit)? = null

    /**
     * Built once, on first show, from context and supportConfig, which must be non-null by then.
     * Later shows reuse this instance and the config it was built with.
     */
    private val mMultipleChoiceDialog: EyeMassagerModeSettingDialog2 by lazy {
        EyeMassagerModeSettingDialog2(context!!, supportConfig!!)
    }

    override fun accept(
        helper: BaseViewHolder,
        data: BaseModeSettingItem,
        supportConfig: ModeSettingItem.SupportConfig
    ) {
        // Any other item type leaves the previously stored item in place.
        if (data is HotItem) {
            this.data = data
        }
        super.accept(helper, data, supportConfig)
    }

    override fun initView() {
        val cb = helper?.getView<CheckBox>(R.id.cb_adapter_eye_massager_mode_setting_hot)
        val tvName =
            helper?.getView<TextView>(R.id.tv_adapter_eye_massager_mode_setting_hot_name)
        val tvTime =
            helper?.getView<TextView>(R.id.tv_adapter_eye_massager_mode_setting_hot_time)
        val tvTemperature =
            helper?.getView<TextView>(R.id.tv_adapter_eye_massager_mode_setting_hot_temperature)
        tvName?.text = context?.getString(R.string.eye_massager_hot)
        // Switch-capable devices get a different checkbox drawable on the right side. The check
        // logic below is the same either way.
        if (supportConfig?.supportHotSwitch == true) {
            cb?.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.device_module_eye_massager_mode_setting_cb_selector2,
                0
            )
        } else {
            cb?.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.device_module_eye_massager_mode_setting_cb_selector,
                0
            )
        }
        // The time label is filled and made clickable only when the config lists hot times. A null
        // or empty list leaves it untouched.
        if (!supportConfig?.hotTime.isNullOrEmpty()) {
            // For example, time 10 shows as 10 followed by the localized minute string.
            tvTime?.text = "${data?.time}${context?.getString(R.string.sport_minute)}"
            tvTime?.setOnClickListener {
                showMultipleChoiceDialog()
            }
        }
        if (!supportConfig?.hotTemperature.isNullOrEmpty()) {
            tvTemperature?.text = "${data?.temperature}℃"
            tvTemperature?.setOnClickListener {
                showMultipleChoiceDialog()
            }
        }
        // Attached before the initial check below, so a change made there also writes back state
        // and updates row visibility. Checked stores 1 and shows the rows; unchecked stores 0 and
        // hides them with GONE.
        cb?.setOnCheckedChangeListener { _, isChecked ->
            data?.state = if (isChecked) 1 else 0
            refreshVisibility(if (isChecked) View.VISIBLE else View.GONE)
        }
        // Only state 1 counts as on. A null item or any other value leaves the box unchecked.
        cb?.isChecked = data?.state == 1
    }

    override fun refreshProperty() {
        val time = helper?.getView<TextView>(R.id.tv_adapter_eye_massager_mode_setting_hot_time)
        val temperature =
            helper?.getView<TextView>(R.id.tv_adapter_eye_massager_mode_setting_hot_temperature)
        // Rereads the item, so the labels show the values the dialog wrote into it.
        time?.text = "${data?.time}${context?.getString(R.string.sport_minute)}"
        temperature?.text = "${data?.temperature}℃"
    }

    override fun refreshVisibility(visibility: Int) {
        val llTime =
            helper?.getView<LinearLayout>(R.id.ll_adapter_eye_massager_mode_setting_hot_time)
        val llTemperature =
            helper?.getView<LinearLayout>(R.id.ll_adapter_eye_massager_mode_setting_hot_temperature)
        // Notifies on every call when the switch is supported, including calls from the checkbox
        // listener.
        if (supportConfig?.supportHotSwitch == true) {
            notifyHotDataChanged?.invoke()
        }
        // A row whose option list is null or empty keeps its current visibility.
        if (!supportConfig?.hotTime.isNullOrEmpty()) {
            llTime?.visibility = visibility
        }
        if (!supportConfig?.hotTemperature.isNullOrEmpty()) {
            llTemperature?.visibility = visibility
        }
    }

    fun setNotifyHotDataChanged(block: () -> Unit) {
        this.notifyHotDataChanged = block
    }

    override fun showSingleChoiceDialog(type: Int) {
    }

    override fun showMultipleChoiceDialog() {
        mMultipleChoiceDialog.apply {
            // Throws if no HotItem has been accepted yet.
            setData(data!!)
            // Setting the listener on each show replaces the previous one on the shared dialog.
            setOnConfirmListener {
                refreshProperty()
                notifyHotDataChanged?.invoke()
            }
            show()
        }
    }
}
