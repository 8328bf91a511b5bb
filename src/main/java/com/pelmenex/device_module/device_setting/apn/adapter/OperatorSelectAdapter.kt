/*
 * Fills one list row per operator with its name, its MNC and a check box that follows isSelect. A
 * missing operator name shows as an empty string.
 */
package com.pelmenex.device_module.device_setting.apn.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelmenex.device_module.R
import com.pelmenex.device_module.device_setting.apn.bean.OperatorSelectData

class OperatorSelectAdapter: BaseQuickAdapter<OperatorSelectData, BaseViewHolder>(R.layout.device_module_adapter_operator_select_item){
    override fun convert(helper: BaseViewHolder?, item: OperatorSelectData?) {
        helper?.setText(R.id.tv_operator_select_item_name,item?.operator?:"")
        helper?.setText(R.id.tv_operator_select_item_mnc,"MNC ${item?.mnc}")
        // The check box is also set to false explicitly, since a recycled row would otherwise keep
        // an earlier checked state.
        if (item?.isSelect==true){
            helper?.setChecked(R.id.cb_operator_select_item,true)
        }else{
            helper?.setChecked(R.id.cb_operator_select_item,false)
        }
    }
}
