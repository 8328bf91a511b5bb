/*
 * Binds one massage row of the eye massager mode-setting list and edits its MassageItem. accept()
 * stores the item, and initView() fills the row's labels and wires clicks according to the device
 * name and SupportConfig. On M200 devices the mode, time and level each open a single-choice
 * dialog, while other devices edit time and level together in a multiple-choice dialog. Confirming
 * either dialog writes into the stored item and re-renders the labels through refreshProperty().
 * The two callbacks set by the public setters let the owner react to toggles and multi-choice
 * edits.
 */
package com.pelmenex.device_module.device_setting.eye_massager.adapter.modesetting.refresher

import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.pelmenex.data_link.user_pre.UserConfig
import com.pelmenex.device_module.R
import com.pelmenex.device_module.device_setting.eye_massager.adapter.modesetting.item.BaseModeSettingItem
import com.pelmenex.device_module.device_setting.eye_massager.adapter.modesetting.item.MassageItem
import com.pelmenex.device_module.device_setting.eye_massager.adapter.settingitem.ModeSettingItem
import com.pelmenex.device_module.device_setting.eye_massager.widget.EyeMassagerModeSettingDialog
import com.pelmenex.device_module.device_setting.eye_massager.widget.EyeMassagerModeSettingDialog2

/**
 * 按摩修改器
 */
class MassageRefresher:BaseRefresher() {

    // 当前item的属性
    private var data:MassageItem? = null

    // 通知模式数据发生了变化（多选对话框确认后）
    private var notifyModeDataChanged:(()->Unit)? = null

    // 通知数据发生了变化（支持开关时，选择/取消选择后）
    private var notifyHotDataChanged:(()->Unit)? = null

    override fun accept(helper: BaseViewHolder, data: BaseModeSettingItem, supportConfig: ModeSettingItem.SupportConfig) {
        // The item is only replaced when it is a MassageItem, so any other item type leaves the
        // previous one in place.
        if (data is MassageItem) {
            this.data = data
        }
        super.accept(helper, data, supportConfig)
    }

    /**
     * Built once on first use with the context and supportConfig present at that moment, and
     * reused for later clicks; the !! throws if either is still null then.
     */
    private val mSingleChoiceDialog:EyeMassagerModeSettingDialog by lazy { EyeMassagerModeSettingDialog(context!!,supportConfig!!) }

    private val mMultipleChoiceDialog:EyeMassagerModeSettingDialog2 by lazy { EyeMassagerModeSettingDialog2(context!!,supportConfig!!) }

    override fun initView() {
        val massageCb = helper?.getView<CheckBox>(R.id.cb_adapter_eye_massager_mode_setting_massage)
        val massageName = helper?.getView<TextView>(R.id.tv_adapter_eye_massager_mode_setting_massage_name)
        val massageType = helper?.getView<TextView>(R.id.tv_adapter_eye_massager_mode_setting_massage_type)
        val massageTime = helper?.getView<TextView>(R.id.tv_adapter_eye_massager_mode_setting_massage_time)
        val massageLevel = helper?.getView<TextView>(R.id.tv_adapter_eye_massager_mode_setting_massage_level)
        if (supportConfig?.supportEyeMassagerSwitch == true) {
            massageName?.text = context?.getString(R.string.eye_massager_massage)
            massageCb?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.device_module_eye_massager_mode_setting_cb_selector2, 0)
        }else {
            // Without switch support, the label is the mode text plus the one-based row position,
            // so layoutPosition 2 shows the mode text followed by 3.
            massageName?.text = "${context?.getString(R.string.eye_mode_txt)}${helper?.layoutPosition?.plus(1)}"
            massageCb?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.device_module_eye_massager_mode_setting_cb_selector, 0)
        }
        // The device name check picks the dialog style: a name containing M200 gets per-field
        // single-choice dialogs (type 0 mode, 1 time, 2 level).
        val isM200 = UserConfig.getInstance().device.contains("M200")
        if (isM200) {
            massageType?.text = data?.modeName
            massageType?.setOnClickListener {
                // M200全是单选框
                showSingleChoiceDialog(0)
            }
        }
        if (supportConfig?.eyeMassagerTime?.isNotEmpty() == true) {
            massageTime?.text = "${data?.time}${context?.getString(R.string.sport_minute)}"
            massageTime?.setOnClickListener {
                // 点击了时间
                if (isM200) {
                    showSingleChoiceDialog(1)
                }else {
                    showMultipleChoiceDialog()
                }
            }
        }
        if (supportConfig?.eyeLevel?.isNotEmpty() == true) {
            massageLevel?.text = "${data?.level}"
            massageLevel?.setOnClickListener {
                // 点击了分档
                if (isM200) {
                    showSingleChoiceDialog(2)
                }else {
                    showMultipleChoiceDialog()
                }
            }
        }
        // The listener is registered before isChecked is set, so a stored state of 1 on an
        // unchecked box fires it and shows the detail rows. If the box already matches the state,
        // no callback runs.
        massageCb?.setOnCheckedChangeListener { buttonView, isChecked ->
            // 1 表示选择，0 表示未选择
            data?.state = if (isChecked) 1 else 0
            refreshVisibility(if (isChecked) View.VISIBLE else View.GONE)
        }
        massageCb?.isChecked = data?.state == 1
    }

    /**
     * Reads only from the stored item, so it is the common step after every dialog confirmation.
     */
    override fun refreshProperty() {
        val massageType = helper?.getView<TextView>(R.id.tv_adapter_eye_massager_mode_setting_massage_type)
        val massageTime = helper?.getView<TextView>(R.id.tv_adapter_eye_massager_mode_setting_massage_time)
        val massageLevel = helper?.getView<TextView>(R.id.tv_adapter_eye_massager_mode_setting_massage_level)
        massageType?.text = data?.modeName
        massageTime?.text = "${data?.time}${context?.getString(R.string.sport_minute)}"
        massageLevel?.text = "${data?.level}"
    }

    override fun refreshVisibility(visibility: Int) {
        val massageType = helper?.getView<LinearLayout>(R.id.ll_adapter_eye_massager_mode_setting_massage_type)
        val massageTime = helper?.getView<LinearLayout>(R.id.ll_adapter_eye_massager_mode_setting_massage_time)
        val massageLevel = helper?.getView<LinearLayout>(R.id.ll_adapter_eye_massager_mode_setting_massage_level)
        // The mode row is shown or hidden only on M200 devices, matching initView, which only
        // wires it there.
        if (UserConfig.getInstance().device.contains("M200")) {
            massageType?.visibility = visibility
        }
        if (supportConfig?.supportEyeMassagerSwitch == true) {
            // 如果支持开关，选择/取消选择都需要通知刷新
            notifyHotDataChanged?.invoke()
        }
        if (supportConfig?.eyeMassagerTime?.isNotEmpty() == true) {
            massageTime?.visibility = visibility
        }
        if (supportConfig?.eyeLevel?.isNotEmpty() == true) {
            massageLevel?.visibility = visibility
        }
    }

    override fun showSingleChoiceDialog(type: Int) {
        // The single dialog is shared by all three fields, so the type and confirm listener are
        // reset on each call and the last call wins.
        mSingleChoiceDialog.setType(type)
        when(type) {
            0 -> {
                // 单选按摩模式
                mSingleChoiceDialog.setCurrentPosition(data?.mode ?: 0)
                mSingleChoiceDialog.setOnConfirmListener { selectedText ->
                    data?.mode = data?.parseMode(selectedText) ?: 0
                    refreshProperty()
                }
            }
            1 -> {
                // 选择按摩时间
                val massageTimeTv = helper?.getView<TextView>(R.id.tv_adapter_eye_massager_mode_setting_massage_time)
                // The current position comes from the displayed label, such as the time followed
                // by the minute unit, not from the item.
                val selectedText = massageTimeTv?.text.toString()
                mSingleChoiceDialog.setCurrentPosition(getTimeDialogPosition(selectedText))
                mSingleChoiceDialog.setOnConfirmListener {
                    // Assumes the dialog returns plain digits; any other text makes toInt throw.
                    data?.time = it.toInt()
                    refreshProperty()
                }
            }
            2 -> {
                // 单选按摩分档
                val massageLevelTv = helper?.getView<TextView>(R.id.tv_adapter_eye_massager_mode_setting_massage_level)
                val selectedText = massageLevelTv?.text.toString()
                mSingleChoiceDialog.setCurrentPosition(getLevelDialogPosition(selectedText))
                mSingleChoiceDialog.setOnConfirmListener {
                    data?.level = it.toInt()
                    refreshProperty()
                }
            }
        }
        mSingleChoiceDialog.show()
    }

    override fun showMultipleChoiceDialog() {
        // Throws if accept() never received a MassageItem. The dialog is handed the item itself,
        // and the confirm handler below only re-renders and notifies.
        mMultipleChoiceDialog.setData(data!!)
        mMultipleChoiceDialog.setOnConfirmListener {
            // 更新当前item的属性
            refreshProperty()
            // 通知模式数据发生了变化
            notifyModeDataChanged?.invoke()
        }
        mMultipleChoiceDialog.show()
    }

    /**
     * Strips non-digits from the label and matches the result against the supported times. For
     * example, 15 plus the minute unit becomes 15, which with options 10, 15, 20 gives 1. If
     * nothing matches, the result is 0; if several options match, the last one wins.
     */
    private fun getTimeDialogPosition(selectedText:String):Int {
        var index = 0
        val time = selectedText.replace("[^0-9]".toRegex(),"")
        supportConfig?.eyeMassagerTime?.forEachIndexed { position, s ->
            if (s == time) {
                index = position
            }
        }
        return index
    }

    /**
     * Compares the raw label text with each level option, with the same fallback to 0 and
     * last-match rule as the time lookup.
     */
    private fun getLevelDialogPosition(selectedText:String):Int {
        var index = 0
        supportConfig?.eyeLevel?.forEachIndexed { position, s ->
            if (s == selectedText) {
                index = position
            }
        }
        return index
    }

    /**
     * Invoked only after the multiple-choice dialog is confirmed.
     */
    fun setNotifyModeDataChanged(block:() -> Unit) {
        notifyModeDataChanged = block
    }

    /**
     * Invoked only from refreshVisibility when the device supports the massage switch.
     */
    fun setNotifyHotDataChanged(block:() -> Unit) {
        notifyHotDataChanged = block
    }

}
