/*
 * Row subclass titled apn_network_operator_name, with the apn_required_fill hint it shares with
 * ApnSettingItem.
 */
package com.pelmenex.device_module.device_setting.apn.item

import com.blankj.utilcode.util.Utils
import com.pelmenex.device_module.R

class OperatorSettingItem (clickable: Boolean) : BaseApnSettingItem(clickable) {

    /**
     * Resolved from resources on every call.
     */
    override fun getTitle(): String {
        return Utils.getApp().getString(R.string.apn_network_operator_name)
    }

    override fun getHint(): String {
        return Utils.getApp().getString(R.string.apn_required_fill)
    }

}
