/*
 * Binds each model setting entry to an LSettingItem row, copying its texts, icon, firmware tag and
 * tips. Taps are reported through the single OnSettingItemClick listener together with the row's
 * current layout position. The outer settings adapter creates a new instance on each bind of its
 * model section and sets the listener right after.
 */
package com.pelmenex.device_module.device_setting.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelmenex.device_module.R
import com.pelmenex.device_module.common.view.LSettingItem
import com.pelmenex.device_module.device_setting.fragment.model.DeviceSettingModelDataInfo

class DeviceSettingModelChildAdapter(data: MutableList<DeviceSettingModelDataInfo>?) : BaseQuickAdapter<DeviceSettingModelDataInfo,BaseViewHolder>(R.layout.device_module_child_adapter_model,data) {
    private  var listener:OnSettingItemClick? = null

    fun setOnSettingItemClickListener(listener: OnSettingItemClick){
        this.listener = listener
    }

    override fun convert(helper: BaseViewHolder?, item: DeviceSettingModelDataInfo?) {
        if (helper == null) return
        if (item == null) return
        val lSettingItem = helper.getView<LSettingItem>(R.id.lSetting)
        lSettingItem.setLeftText(item.leftText)
        lSettingItem.setLeftIcon(item.leftIcon)
        lSettingItem.setRightText(item.rightText)
        lSettingItem.setFirmwareTag(item.firmwareTag)
        lSettingItem.setTipsView(item.tipsStr)
        // The background is set on every bind, so recycled rows always show the settings
        // background colour.
        lSettingItem.getmRootLayout().setBackgroundColor(ContextCompat.getColor(mContext, R.color.device_setting_fragment_bg))
        // The position is read at tap time, not at bind time, so it stays correct after rows move.
        // If no listener has been set yet, the tap does nothing.
        lSettingItem.setmOnLSettingItemClick { _, _ ->
            listener?.onClick(this,helper.layoutPosition)
        }

    }
    /**
     * Clears this adapter's list in place and redraws all rows.
     */
    fun clearDataView(){
        data.clear()
        notifyDataSetChanged()
    }

    interface OnSettingItemClick {
        fun onClick(adapter: DeviceSettingModelChildAdapter, position: Int)
    }
}
