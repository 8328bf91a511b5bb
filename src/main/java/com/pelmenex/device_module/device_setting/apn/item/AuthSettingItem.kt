/*
 * Subclass of BaseApnSettingItem whose title is apn_authentication_type and whose hint is
 * apn_required_select.
 */
package com.pelmenex.device_module.device_setting.apn.item

import com.blankj.utilcode.util.Utils
import com.pelmenex.device_module.R

class AuthSettingItem (clickable: Boolean) : BaseApnSettingItem(clickable) {

    override fun getTitle(): String {
        return Utils.getApp().getString(R.string.apn_authentication_type)
    }

    /**
     * Same hint resource as the country and protocol rows.
     */
    override fun getHint(): String {
        return Utils.getApp().getString(R.string.apn_required_select)
    }

}
