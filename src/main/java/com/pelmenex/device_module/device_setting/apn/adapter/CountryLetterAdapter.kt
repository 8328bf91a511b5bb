/*
 * Shows each string of its list as the text of one row in the country letter list, and sets
 * nothing else.
 */
package com.pelmenex.device_module.device_setting.apn.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelmenex.device_module.R

class CountryLetterAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.device_module_adapter_country_letter_item) {
    override fun convert(helper: BaseViewHolder?, item: String?) {
        helper?.setText(R.id.tv_country_letter, item)
    }
}
