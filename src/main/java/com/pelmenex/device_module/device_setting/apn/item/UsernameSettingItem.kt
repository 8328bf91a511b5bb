/*
 * Row subclass titled apn_username with the apn_optional_fill hint, which PasswordSettingItem also
 * uses.
 */
package com.pelmenex.device_module.device_setting.apn.item

import com.blankj.utilcode.util.Utils
import com.pelmenex.device_module.R

class UsernameSettingItem (clickable: Boolean) : BaseApnSettingItem(clickable) {

    /**
     * Both getters resolve their string on each call rather than caching it.
     */
    override fun getTitle(): String {
        return Utils.getApp().getString(R.string.apn_username)
    }

    override fun getHint(): String {
        return Utils.getApp().getString(R.string.apn_optional_fill)
    }

}
