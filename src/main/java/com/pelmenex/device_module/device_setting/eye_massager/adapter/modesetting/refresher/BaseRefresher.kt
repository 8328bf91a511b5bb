/*
 * Base for refreshers that bind one mode-setting entry to a list row. accept records the row
 * holder, its context and the support configuration, then calls initView, so these fields are null
 * until accept runs. The entry itself is not kept here, so a subclass that needs it must capture
 * it before delegating to accept.
 */
package com.pelmenex.device_module.device_setting.eye_massager.adapter.modesetting.refresher

import android.content.Context
import com.chad.library.adapter.base.BaseViewHolder
import com.pelmenex.device_module.device_setting.eye_massager.adapter.modesetting.item.BaseModeSettingItem
import com.pelmenex.device_module.device_setting.eye_massager.adapter.settingitem.ModeSettingItem

abstract class BaseRefresher : IRefresher {
    protected var helper: BaseViewHolder? = null

    protected var supportConfig: ModeSettingItem.SupportConfig? = null

    protected var context: Context? = null


    override fun accept(
        helper: BaseViewHolder,
        data: BaseModeSettingItem,
        supportConfig: ModeSettingItem.SupportConfig
    ) {
        this.helper = helper
        this.context = helper.itemView.context
        this.supportConfig = supportConfig
        // Must come last, because initView reads the fields set just above.
        initView()
    }

    protected abstract fun initView()

    protected abstract fun refreshProperty()
    protected abstract fun showSingleChoiceDialog(type: Int)
    protected abstract fun showMultipleChoiceDialog()
    protected abstract fun refreshVisibility(visibility: Int)

}
