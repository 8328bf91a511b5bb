/*
 * Row subclass titled apn_mnc whose hint is apn_required_fill_num, a resource no other row uses.
 */
package com.pelmenex.device_module.device_setting.apn.item

import com.blankj.utilcode.util.Utils
import com.pelmenex.device_module.R

class MncSettingItem (clickable: Boolean) : BaseApnSettingItem(clickable) {

    /**
     * Read again through Utils.getApp() each time.
     */
    override fun getTitle(): String {
        return Utils.getApp().getString(R.string.apn_mnc)
    }

    override fun getHint(): String {
        return Utils.getApp().getString(R.string.apn_required_fill_num)
    }

}
