/*
 * Row subclass titled apn_mcc, the only row whose hint is apn_auto_fill.
 */
package com.pelmenex.device_module.device_setting.apn.item

import com.blankj.utilcode.util.Utils
import com.pelmenex.device_module.R

class MccSettingItem (clickable: Boolean) : BaseApnSettingItem(clickable) {

    override fun getTitle(): String {
        return Utils.getApp().getString(R.string.apn_mcc)
    }

    /**
     * Resolved from the application context on each call.
     */
    override fun getHint(): String {
        return Utils.getApp().getString(R.string.apn_auto_fill)
    }

}
