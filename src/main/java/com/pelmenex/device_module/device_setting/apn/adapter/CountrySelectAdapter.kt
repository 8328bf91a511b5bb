/*
 * Builds a sectioned country list from CountrySelectData. Header entries show their header text,
 * and other entries show the country name, its MCC and a check box that follows the item's
 * isSelect flag.
 */
package com.pelmenex.device_module.device_setting.apn.adapter

import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelmenex.device_module.R
import com.pelmenex.device_module.device_setting.apn.bean.CountrySelectData
import java.util.Locale

class CountrySelectAdapter(data: MutableList<CountrySelectData>) : BaseSectionQuickAdapter<CountrySelectData, BaseViewHolder>(R.layout.device_module_adapter_country_select_item, R.layout.device_module_adapter_country_select_header_item, data) {
    override fun convert(helper: BaseViewHolder?, item: CountrySelectData?) {
        // Only a default locale equal to Locale.CHINA shows the Chinese name. Any other locale,
        // including other Chinese variants, shows the English name, and a missing name becomes an
        // empty string.
        if (Locale.getDefault() == Locale.CHINA){
            helper?.setText(R.id.tv_country_select_item_name,item?.t?.countryChineseName?:"")
        }else{
            helper?.setText(R.id.tv_country_select_item_name,item?.t?.countryEnglishName?:"")
        }
        helper?.setText(R.id.tv_country_select_item_mcc,"MCC ${item?.t?.mcc}")
        // Both branches set the check box state, since a reused row would otherwise keep the
        // checked state of the item it showed before.
        if (item?.isSelect==true){
            helper?.setChecked(R.id.cb_country_select_item,true)
        }else{
            helper?.setChecked(R.id.cb_country_select_item,false)
        }
    }

    override fun convertHead(helper: BaseViewHolder?, item: CountrySelectData?) {
        helper?.setText(R.id.tv_country_select_header_item_name,item?.header?:"")
    }
}
