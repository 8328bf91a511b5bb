/*
 * Row subclass titled apn_country with the apn_required_select hint, read from the application's
 * string resources.
 */
package com.pelmenex.device_module.device_setting.apn.item

import com.blankj.utilcode.util.Utils
import com.pelmenex.device_module.R

class CountrySettingItem (clickable: Boolean) : BaseApnSettingItem(clickable) {

    /**
     * Each call reads the resource again through Utils.getApp().
     */
    override fun getTitle(): String {
        return Utils.getApp().getString(R.string.apn_country)
    }

    override fun getHint(): String {
        return Utils.getApp().getString(R.string.apn_required_select)
    }

}
