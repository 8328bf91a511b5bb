/*
 * Binds blood sugar readings to list rows. Each row shows the reading's time text, its value, a
 * status label and a background color chosen by its level. Tapping the status text passes the
 * row's position to a callback registered through setSugarAdapterListener. If no callback has been
 * set, the tap does nothing.
 */
package com.pelmenex.sport_module.ui.blood_sugar

import android.graphics.Color
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelmenex.sport_module.R
import com.pelmenex.sport_module.ui.blood_sugar.bean.SugarItemData

class BloodSugarAdapter(data: List<SugarItemData>) : BaseQuickAdapter<SugarItemData, BaseViewHolder>(data) {

    /**
     * Receiver-style callback. It stays null until setSugarAdapterListener is called, so taps
     * before that are ignored.
     */
    private var selectPosition:(Int.()->Unit)? = null

    fun setSugarAdapterListener(selectPosition:(Int.()->Unit)) {
        this.selectPosition = selectPosition
    }

    init {
        // Row layout that the base adapter inflates for each item.
        mLayoutResId = R.layout.sport_module_blood_sugar_item
    }

    override fun convert(helper: BaseViewHolder, item: SugarItemData) {

        helper.getView<View>(R.id.sugarItemBg).let {
            it.setBackgroundColor(getStatusColor(item))
        }

        helper.getView<TextView>(R.id.sugarItemTimeView).let {
            it.text = item.timeStr
        }

        helper.getView<TextView>(R.id.sugarItemValueTxt).let {
            it.text = item.value.toString()
        }

        helper.getView<TextView>(R.id.sugarItemStatusTxt).let {
            it.text = getTipsString(item)
            // STATUS_NONE shows the add-status prompt in white. Any set status uses the same color
            // as LEVER_GOOD backgrounds.
            if (item.valueStatus == SugarItemData.STATUS_NONE) {
                it.setTextColor(Color.WHITE)
            } else it.setTextColor(0xFF22D2FF.toInt())
            it.setOnClickListener {
                // layoutPosition is read when the click happens, so it gives the row's current
                // position rather than its position when it was bound.
                selectPosition?.invoke(helper.layoutPosition)
            }
        }

    }

    /**
     * An unknown status gets the same prompt as STATUS_NONE, so the label is never blank.
     */
    private fun getTipsString(item: SugarItemData) : String  = when (item.valueStatus) {
        SugarItemData.STATUS_NONE -> "+添加状态"
        SugarItemData.STATUS_MEAL_HOUR1 -> "餐后1小时"
        SugarItemData.STATUS_MEAL_HOUR2 -> "餐后2小时"
        SugarItemData.STATUS_MEDICINE -> "服用降糖药"
        SugarItemData.STATUS_FASTING -> "空腹"
        else -> "+添加状态"
    }

    /**
     * LEVER_LOW, LEVER_NORMAL and any unknown level share one color. Each other level gets its own
     * color.
     */
    private fun getStatusColor(item: SugarItemData) = when (item.valueLever) {
        SugarItemData.LEVER_LOW -> 0xFF0CF154.toInt()
        SugarItemData.LEVER_NORMAL -> 0xFF0CF154.toInt()
        SugarItemData.LEVER_GOOD -> 0xFF22D2FF.toInt()
        SugarItemData.LEVER_COMMONLY -> 0xFFE8E70E.toInt()
        SugarItemData.LEVER_DEFECTIVE -> 0xFFE88A0C.toInt()
        SugarItemData.LEVER_DANGER -> 0xFFFE0200.toInt()
        else -> 0xFF0CF154.toInt()
    }
}
