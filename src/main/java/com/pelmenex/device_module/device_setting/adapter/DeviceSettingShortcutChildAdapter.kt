/*
 * Shows each shortcut in a grid cell with its icon, its name and a New badge. It also manages that
 * badge for the 4G notice entry, which it finds by comparing names with the localized string.
 * notifyShortNotice raises the badge. needChangeNoNew clears the badge on tap and resets the
 * hasNotiNew value in UserConfig.
 */
package com.pelmenex.device_module.device_setting.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelmenex.awlog.AwLog
import com.pelmenex.data_link.user_pre.UserConfig
import com.pelmenex.device_module.R
import com.pelmenex.device_module.device_setting.fragment.model.DeviceSettingShortcutDataInfo

class DeviceSettingShortcutChildAdapter(data: MutableList<DeviceSettingShortcutDataInfo>) : BaseQuickAdapter<DeviceSettingShortcutDataInfo,BaseViewHolder>(R.layout.device_module_child_adapter_shoutcut,data) {
    override fun convert(helper: BaseViewHolder?, item: DeviceSettingShortcutDataInfo?) {
       helper?.run { 
           val ivIcon = getView<ImageView>(R.id.iv_shortcut_icon)
           val tName = getView<TextView>(R.id.tv_name)
           val tvNew = getView<TextView>(R.id.tvNewTxt)

           ivIcon.setImageDrawable(item?.icon)
           tName.text = item?.name

           // The badge is hidden only when showNew is an empty string. Any other value, and a null
           // item, leaves it visible.
           tvNew.visibility = if (item?.showNew == "") View.GONE else View.VISIBLE

       }
    }

    fun clearDataView(){
        data.clear()
        notifyDataSetChanged()
    }

    fun notifyShortNotice(hasNew: Boolean){
        // Marks only the first entry named like the 4G notice, redraws that row and returns. If no
        // entry matches, nothing changes.
        data.forEachIndexed { index, deviceSettingShortcutDataInfo ->
            if (deviceSettingShortcutDataInfo.name == mContext.getString(R.string.device_4g_notice) ){
                deviceSettingShortcutDataInfo.showNew = "New"
                notifyItemChanged(index)
                return
            }
        }

    }

    fun needChangeNoNew(position: Int){

        // position must be a valid index into data. The outer adapter passes the tapped child
        // position here.
        if (data[position].showNew == "New"  && data[position].name == mContext.getString(R.string.device_4g_notice)){
            //点击了消息中心,并且该位置是新的,则将它变为旧的
            UserConfig.getInstance().hasNotiNew = ""
            AwLog.i("ShortcutNotice","这里的显示new被移除了哦")
            data[position].showNew = ""
            notifyItemChanged(position)

        }

    }
}
