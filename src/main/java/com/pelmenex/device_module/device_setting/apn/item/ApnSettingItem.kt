/*
 * Gives one BaseApnSettingItem row the apn_apn title and the apn_required_fill hint.
 */
package com.pelmenex.device_module.device_setting.apn.item

import com.blankj.utilcode.util.Utils
import com.pelmenex.device_module.R

class ApnSettingItem (clickable: Boolean) : BaseApnSettingItem(clickable) {

    /**
     * Looked up on every call, not cached.
     */
    override fun getTitle(): String {
        return Utils.getApp().getString(R.string.apn_apn)
    }

    override fun getHint(): String {
        return Utils.getApp().getString(R.string.apn_required_fill)
    }

}
