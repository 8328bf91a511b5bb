/*
 * Fills one list row per APN setting item with its title and value, and shows a right arrow beside
 * the value only for clickable items.
 */
package com.pelmenex.device_module.device_setting.apn.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelmenex.device_module.R
import com.pelmenex.device_module.device_setting.apn.item.BaseApnSettingItem

class ApnAdapter:BaseQuickAdapter<BaseApnSettingItem,BaseViewHolder>(R.layout.device_module_adapter_apn_setting) {
    override fun convert(helper: BaseViewHolder?, item: BaseApnSettingItem) {
        helper?.setText(R.id.tv_apn_setting_name,item.getTitle())
        val valueView=helper?.getView<TextView>(R.id.tv_apn_setting_value)
        // Both branches set the drawable because a recycled row would otherwise keep a stale
        // arrow.
        if (item.clickable){
            valueView?.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.righticon, 0)
        }else{
            valueView?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
        valueView?.text=item.value
    }
}
