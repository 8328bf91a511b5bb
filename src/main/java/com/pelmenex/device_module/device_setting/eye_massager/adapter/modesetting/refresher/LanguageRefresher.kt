/*
 * Binds the language row of the mode-setting list. accept keeps the LanguageItem, and initView
 * shows its language name. Each tap on the name moves to the next supported language through
 * refreshProperty, then calls the callback set by setNotifyLanguageDataChanged. refreshProperty
 * updates the item, the label and the local device setting, and saves that setting through
 * DeviceInfoSqlUtil.
 */
package com.pelmenex.device_module.device_setting.eye_massager.adapter.modesetting.refresher

import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.pelmenex.device_module.R
import com.pelmenex.device_module.common.Bluetooth.DeviceInfoSqlUtil
import com.pelmenex.device_module.device_setting.configure.DeviceUtils
import com.pelmenex.device_module.device_setting.eye_massager.adapter.modesetting.item.BaseModeSettingItem
import com.pelmenex.device_module.device_setting.eye_massager.adapter.modesetting.item.LanguageItem
import com.pelmenex.device_module.device_setting.eye_massager.adapter.settingitem.ModeSettingItem
import com.pelmenex.device_module.device_setting.language.LanguageUtil

/**
 * 语言刷新器
 */
class LanguageRefresher : BaseRefresher() {
    /**
     * Last LanguageItem passed to accept. Any other item type leaves it unchanged.
     */
    private var data: LanguageItem? = null

    private var notifyLanguageDataChanged: (() -> Unit)? = null

    override fun accept(
        helper: BaseViewHolder,
        data: BaseModeSettingItem,
        supportConfig: ModeSettingItem.SupportConfig
    ) {
        if (data is LanguageItem) {
            this.data = data
        }
        super.accept(helper, data, supportConfig)
    }

    override fun initView() {
        val tvLanguageValue =
            helper?.getView<TextView>(R.id.tv_adapter_eye_massager_mode_setting_language)
        // With no item, the label shows the name for language 0.
        tvLanguageValue?.text =
            LanguageUtil.getLanguageString(tvLanguageValue?.context, data?.language ?: 0)
        tvLanguageValue?.setOnClickListener {
            // Advancing runs before the callback, so the listener sees the new language already
            // stored in the item.
            refreshProperty()
            notifyLanguageDataChanged?.invoke()
        }
    }

    override fun refreshProperty() {
        val tvLanguageValue =
            helper?.getView<TextView>(R.id.tv_adapter_eye_massager_mode_setting_language)
        // Switch to the next supported language after the current one, wrapping around
        val languages = supportConfig?.languages
        // Index of the current language in the supported list. It is -1 when the language is
        // absent or the list is null. With -1 the rotation below keeps the list's order, so the
        // first entry that differs from the current value is chosen.
        val current = languages?.indexOfFirst { it.toInt() == data?.language } ?: -1
        languages?.let { it.drop(current + 1) + it.take(current + 1) }?.forEach {
            // Example: with supported 1, 2, 3, taps go 1 -> 2 -> 3 -> 1.
            // An empty or one-entry list changes nothing.
            if (data == null || it.toInt() != data?.language) {
                data?.language = it.toInt()
                tvLanguageValue?.text =
                    LanguageUtil.getLanguageString(tvLanguageValue?.context, it.toInt())
                // The chosen language is also written into the local device setting and saved. The
                // return below stops the loop at the first change.
                DeviceUtils.localDeviceSetting().apply {
                    language = it.toInt()
                }.also {
                    DeviceInfoSqlUtil.saveOtherSettingToTb(it)
                }
                return
            }
        }
    }

    override fun refreshVisibility(visibility: Int) {
    }

    fun setNotifyLanguageDataChanged(block: () -> Unit) {
        notifyLanguageDataChanged = block
    }

    override fun showSingleChoiceDialog(type: Int) {
    }

    override fun showMultipleChoiceDialog() {
    }
}
