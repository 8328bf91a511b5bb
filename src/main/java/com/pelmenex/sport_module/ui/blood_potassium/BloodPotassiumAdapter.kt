/*
 * Binds each BaseBodyItemData row into a shared body-data item layout, showing its time, value and
 * unitStr, with a background drawable picked from the item's status. unitStr is one value for all
 * rows and is read on every bind, so changing it affects only rows bound afterwards.
 */
package com.pelmenex.sport_module.ui.blood_potassium

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelmenex.sport_module.R
import com.pelmenex.sport_module.ui.base.BaseBodyItemData

class BloodPotassiumAdapter(data: MutableList<BaseBodyItemData>) : BaseQuickAdapter<BaseBodyItemData, BaseViewHolder>(data) {

    /**数据单位*/
    var unitStr: String = ""

    private var selectPosition: ((position: Int) -> Unit)? = null

    init {
        // Set in init so that BaseQuickAdapter inflates this layout for every row.
        mLayoutResId = R.layout.sport_module_base_body_data_item
    }

    /**
     * Each call replaces any callback stored before.
     */
    fun setSugarAdapterListener(selectPosition: (position: Int) -> Unit) {
        this.selectPosition = selectPosition
    }

    override fun convert(helper: BaseViewHolder, item: BaseBodyItemData) {
        /**设置状态背景*/
        helper.getView<View>(R.id.bodyBgLayout).setBackgroundResource(getStatusBgColor(item))
        /**设置日期数据*/
        helper.getView<TextView>(R.id.bodyItemTimeView).text = item.timeStr
        /**设置数值*/
        helper.getView<TextView>(R.id.bodyItemValueTxt).text = item.value.toString()
        /**设置单位数据*/
        helper.getView<TextView>(R.id.bodyItemUnitTxt).text = unitStr
    }

    /**获取状态背景颜色*/
    private fun getStatusBgColor(item : BaseBodyItemData):Int{
        val itemStatus = item.valueStatus
        // Statuses map one to one onto four drawables, e.g. LEVER_HIGH gives body_fat_bg3_shape.
        return when {
            /**低*/
            itemStatus == BaseBodyItemData.LEVER_LOW -> {
                R.drawable.body_fat_bg1_shape
            }
            /**正常*/
            itemStatus == BaseBodyItemData.LEVER_NORMAL -> {
                R.drawable.body_fat_bg2_shape
            }
            /**高*/
            itemStatus == BaseBodyItemData.LEVER_HIGH -> {
                R.drawable.body_fat_bg3_shape
            }
            /**危险*/
            itemStatus == BaseBodyItemData.LEVER_DANGER -> {
                R.drawable.body_fat_bg4_shape
            }
            else -> {/**其他状态*/
                // An unrecognised status falls back to the same drawable as LEVER_NORMAL.
                R.drawable.body_fat_bg2_shape
            }
        }
    }

}
