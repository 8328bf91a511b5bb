/*
 * Row subclass titled with the password resource rather than an apn_ one, and hinted
 * apn_optional_fill.
 */
package com.pelmenex.device_module.device_setting.apn.item

import com.blankj.utilcode.util.Utils
import com.pelmenex.device_module.R

class PasswordSettingItem (clickable: Boolean) : BaseApnSettingItem(clickable) {

    override fun getTitle(): String {
        return Utils.getApp().getString(R.string.password)
    }

    /**
     * Same hint as UsernameSettingItem.
     */
    override fun getHint(): String {
        return Utils.getApp().getString(R.string.apn_optional_fill)
    }

}
