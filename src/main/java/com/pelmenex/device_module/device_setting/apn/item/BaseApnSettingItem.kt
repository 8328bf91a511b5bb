/*
 * Base row holding a clickable flag and an editable value, which starts empty.
 */
package com.pelmenex.device_module.device_setting.apn.item

abstract class BaseApnSettingItem (
    var clickable: Boolean = false
) {
    var value: String = ""

    abstract fun getTitle() : String
    abstract fun getHint() : String
}
