/*
 * Binds a firmware-upgrade entry to its row: it shows the version string and forwards taps on it
 * to a callback the owner registers. accept keeps the entry before delegating, because the base
 * accept immediately calls initView, which reads it.
 */
package com.pelmenex.device_module.device_setting.eye_massager.adapter.modesetting.refresher

import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.pelmenex.device_module.R
import com.pelmenex.device_module.device_setting.eye_massager.adapter.modesetting.item.BaseModeSettingItem
import com.pelmenex.device_module.device_setting.eye_massager.adapter.modesetting.item.FwUpgradeItem
import com.pelmenex.device_module.device_setting.eye_massager.adapter.settingitem.ModeSettingItem

class FwUpgradeRefresher : BaseRefresher() {

    private var data: FwUpgradeItem? = null

    override fun accept(
        helper: BaseViewHolder,
        data: BaseModeSettingItem,
        supportConfig: ModeSettingItem.SupportConfig
    ) {
        // A non-FwUpgradeItem leaves the previously kept entry in place; if none was ever kept,
        // the version text is empty.
        if (data is FwUpgradeItem) {
            this.data = data
        }
        super.accept(helper, data, supportConfig)
    }

    override fun initView() {
        val helper = this.helper
        val tvVersion =
            helper?.getView<TextView>(R.id.tv_adapter_eye_massager_mode_setting_version)
        tvVersion?.text = data?.fwVersion ?: ""
        // The callback is read at tap time, so it may be registered after binding; if it is unset,
        // taps do nothing.
        tvVersion?.setOnClickListener {
            notifyVersionDataChanged?.invoke()
        }

    }

    override fun refreshProperty() {
        TODO("Not yet implemented")
    }

    override fun showSingleChoiceDialog(type: Int) {
        TODO("Not yet implemented")
    }

    override fun showMultipleChoiceDialog() {
        TODO("Not yet implemented")
    }

    override fun refreshVisibility(visibility: Int) {
        TODO("Not yet implemented")
    }

    private var notifyVersionDataChanged: (() -> Unit)? = null

    /**
     * Replaces any earlier callback; only one is kept.
     */
    public fun setNotifyVersionDataChanged(block: () -> Unit) {
        notifyVersionDataChanged = block
    }
}
