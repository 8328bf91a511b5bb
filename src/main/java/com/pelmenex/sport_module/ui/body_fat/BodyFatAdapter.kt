/*
 * Binds body-fat readings into list rows that reuse the blood sugar item layout. Each row's
 * background comes from the reading's status level, and the value is shown with a percent sign.
 * Tapping the status text opens BodyFatDetailsActivity, passing the value as the "bodyNumber"
 * extra.
 */
package com.pelmenex.sport_module.ui.body_fat

import android.content.Intent
import android.view.View
import android.widget.TextView

import androidx.annotation.DrawableRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelmenex.sport_module.R
import com.pelmenex.sport_module.ui.base.BaseBodyItemData

class BodyFatAdapter(data: MutableList<BaseBodyItemData>) : BaseQuickAdapter<BaseBodyItemData, BaseViewHolder>(data) {
    init {
        // The view ids that convert looks up must exist in this layout, which is set here instead
        // of through the constructor.
        mLayoutResId = R.layout.sport_module_blood_sugar_item
    }

    private var selectPosition: ((pos:Int) -> Unit)? = null
    fun setBodyFatAdapterListener(selectPosition: (Int) -> Unit) {
        this.selectPosition = selectPosition
    }
    override fun convert(helper: BaseViewHolder, item: BaseBodyItemData) {
        helper.getView<View>(R.id.sugarItemBg).setBackgroundResource(getStatusBgColor(item))
        helper.getView<TextView>(R.id.sugarItemTimeView).text = item.timeStr
        helper.getView<TextView>(R.id.sugarItemValueTxt).text = "${item.value}%"
        // The unit text is cleared because the percent sign is already appended to the value.
        helper.getView<TextView>(R.id.sugarItemUnitTxt).text=""
        helper.getView<TextView>(R.id.sugarItemStatusTxt).run {
            text="查看详情"
            // A new listener is set on each bind, so a recycled row opens the details for the item
            // it currently shows.
            setOnClickListener {
                val intent = Intent(mContext,BodyFatDetailsActivity::class.java)
                intent.putExtra("bodyNumber",item.value)
                mContext.startActivity(intent)
            }
        }
    }


    @DrawableRes
    private fun getStatusBgColor(item: BaseBodyItemData): Int {
        return when (item.valueStatus) {
            BaseBodyItemData.LEVER_LOW -> {
                R.drawable.body_fat_bg1_shape
            }
            BaseBodyItemData.LEVER_NORMAL -> {
                R.drawable.body_fat_bg2_shape
            }
            BaseBodyItemData.LEVER_HIGH -> {
                R.drawable.body_fat_bg3_shape
            }
            BaseBodyItemData.LEVER_DANGER -> {
                R.drawable.body_fat_bg4_shape
            }
            else->{
                // Any status outside the four known levels falls back to the normal-level
                // background.
                R.drawable.body_fat_bg2_shape
            }
        }
    }
}
