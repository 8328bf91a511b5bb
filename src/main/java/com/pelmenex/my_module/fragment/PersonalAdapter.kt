/*
 * Registers layout ids for item types 0 and 1 with the multi-type adapter, which picks a row's
 * layout by its item type, then fills each row in convert.
 */
package com.pelmenex.my_module.fragment

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelmenex.my_module.R
import com.pelmenex.my_module.data.PersonalDataItem

/** Rows of the "my" tab: icon, title and a new-message dot (uiType 0), or a sign-in row (uiType 1). */
class PersonalAdapter(data: List<PersonalDataItem>) :
    BaseMultiItemQuickAdapter<PersonalDataItem, BaseViewHolder>(data) {
    init {
        addItemType(0, R.layout.my_module_personal_item)
        addItemType(1, R.layout.my_module_personal_sign_in_item)
    }

    override fun convert(helper: BaseViewHolder, item: PersonalDataItem) {
        helper.setText(R.id.personal_item_title, mContext.getString(item.titleNameResource))
        // Every row gets its title; only uiType 0 rows also get an icon and the new-message dot's
        // visibility.
        if (item.uiType == 0) {
            helper.setImageResource(R.id.personal_item_icon, item.imgResource)
            helper.setVisible(R.id.personal_item_new_msg, item.hasNewMsg)
        }
    }
}
