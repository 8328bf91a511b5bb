/*
 * Row subclass titled apn_protocol with the apn_required_select hint, looked up through
 * Utils.getApp().
 */
package com.pelmenex.device_module.device_setting.apn.item

import com.blankj.utilcode.util.Utils
import com.pelmenex.device_module.R

class ProtocolSettingItem (clickable: Boolean) : BaseApnSettingItem(clickable) {

    override fun getTitle(): String {
        return Utils.getApp().getString(R.string.apn_protocol)
    }

    /**
     * Shares this hint resource with the country and authentication rows.
     */
    override fun getHint(): String {
        return Utils.getApp().getString(R.string.apn_required_select)
    }

}
