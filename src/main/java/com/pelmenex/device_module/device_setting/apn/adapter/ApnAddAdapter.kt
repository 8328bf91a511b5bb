/*
 * Fills one list row per APN setting item with its title, its value and a right arrow for
 * clickable items. An item with an empty value shows its hint in a secondary color instead.
 */
package com.pelmenex.device_module.device_setting.apn.adapter

import android.graphics.Color
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelmenex.device_module.R
import com.pelmenex.device_module.device_setting.apn.item.BaseApnSettingItem

class ApnAddAdapter:BaseQuickAdapter<BaseApnSettingItem,BaseViewHolder>(R.layout.device_module_adapter_apn_setting) {
    override fun convert(helper: BaseViewHolder?, item: BaseApnSettingItem) {
        helper?.setText(R.id.tv_apn_setting_name,item.getTitle())
        val valueView=helper?.getView<TextView>(R.id.tv_apn_setting_value)
        if (item.clickable){
            valueView?.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.righticon, 0)
        }else{
            valueView?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
        // Both branches set the text color so that a recycled row that showed a hint does not keep
        // the secondary color once a value is present.
        if (item.value.isEmpty()){
            valueView?.text = item.getHint()
            valueView?.setTextColor(ContextCompat.getColor(mContext, R.color.apn_text_color_secondary))
        }else{
            valueView?.text = item.value
            valueView?.setTextColor(Color.WHITE)
        }
    }
}
