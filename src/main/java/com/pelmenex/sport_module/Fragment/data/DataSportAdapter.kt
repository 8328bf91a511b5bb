/*
 * Binds the workout cover flow. BaseQuickAdapter inflates sport_module_data_sport_item for each
 * row and calls convert to set that item's image resource.
 */
package com.pelmenex.sport_module.Fragment.data

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelmenex.sport_module.R
import com.pelmenex.sport_module.pojo.data.HistoryRideTraningItem

/**
 * The workout card's cover flow: one image per sport; mCoverFlowPosition is the centred one.
 */
class DataSportAdapter(data: MutableList<HistoryRideTraningItem>) :
    BaseQuickAdapter<HistoryRideTraningItem, BaseViewHolder>(R.layout.sport_module_data_sport_item, data) {

    /**
     * Starts at 0, the first item; this class only stores it.
     */
    var mCoverFlowPosition = 0

    override fun convert(helper: BaseViewHolder, item: HistoryRideTraningItem) {
        helper.getView<ImageView>(R.id.dataSportItemImg).setImageResource(item.imgResources)
    }
}
