/*
 * Shows long text cards in a list with one row layout and keeps them in step with single-card
 * updates. notifyItemLongAdapter finds a card by its dataType, then appends, removes or replaces
 * it and sends the matching item-level notification. convert binds icon, title, content and sync
 * time, and records the bound position per dataType in itemMap.
 */
package com.pelmenex.sport_module.Fragment.data

import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelmenex.sport_module.R
import com.pelmenex.sport_module.model.DataHeartItem
import com.pelmenex.sport_module.model.DataMainItem
import com.pelmenex.sport_module.model.DataSportItem

import kotlin.math.max

class MainCardLongAdapter(
    val dataList: MutableList<DataMainItem>
) : BaseMultiItemQuickAdapter<DataMainItem, BaseViewHolder>(dataList) {

    var dataMainItemClickLister : DataMainItemClickLister? = null

    init {
        addItemType(7, R.layout.sport_module_card_long_view)
    }

    override fun convert(helper: BaseViewHolder, item: DataMainItem) {

        // Every bind records its position under the item's dataType, overwriting the earlier
        // value.
        itemMap[item.dataType] = helper.adapterPosition

        showLongView(helper, item)
    }


    /**
     * 显示文本类型 Long 数据
     * */
    private fun showLongView(helper: BaseViewHolder, mainItem: DataMainItem) {

        val mLayout = helper.getView<ConstraintLayout>(R.id.mainLongLayout)
        val mTextView = helper.getView<TextView>(R.id.mainLongContentTxt)

        helper.getView<ImageView>(R.id.mainLongTitleImg).setImageResource(mainItem.imgId)
        helper.getView<TextView>(R.id.mainLongTitleTxt).text = mainItem.text
        mTextView.text = mainItem.showContent
        helper.getView<TextView>(R.id.mainLongTimeTxt).text = mainItem.syncTime
    }

    var hasAdCard = false
    var itemMap = mutableMapOf<Int, Int>()//key:dataType; value:posion

    var clickTime = 0L

    /**
     * Same merge rules as the grid adapter: dataType 2 and 15 update the stored object in place
     * and need matching subclasses, while other types replace the element.
     */
    private fun changeOneData(count: Int, itemData: DataMainItem, dataTyte: Int) {

        when (dataTyte) {
            2 -> {
                var onemode = dataList[count] as DataHeartItem
                var twoMode = itemData as DataHeartItem

                onemode.apply {
                    showContent = itemData.showContent
                    needBigSize = itemData.needBigSize
                    showUnit = itemData.showUnit
                    syncTime = itemData . syncTime
                }
            }

            15 -> {
                var onemode = data[count] as DataSportItem
                val twoMode = itemData as DataSportItem

                onemode.sportStatistics.clear()
                onemode.sportStatistics.addAll(twoMode.sportStatistics)

            }
            else -> {
                data[count] = itemData
            }
        }
    }

    /**
     * Linear search on dataType that returns the first matching index, or -1 when none matches.
     */
    private fun getOneCardPosition(mainItem: DataMainItem): Int {

        dataList.forEachIndexed { index, dataMainItem ->
            if (dataMainItem.dataType == mainItem.dataType) {
                return index
            }
        }
        return -1
    }

    /**
     * 刷新数据
     * */
    fun notifyItemLongAdapter(mainItem: DataMainItem) {

        val position = getOneCardPosition(mainItem)

        // A missing card is appended unless it is a delete; the new last index is announced, so
        // with 3 cards the insert is at position 3.
        if (position == -1) {
            if (!mainItem.delete) {
                dataList.add(mainItem)
                this@MainCardLongAdapter.notifyItemInserted(max(data.size - 1, 0))
            }
        } else {
            if (mainItem.delete) {
                dataList.removeAt(position)
                this@MainCardLongAdapter.notifyItemRemoved(position)
            } else {
                // The whole object is replaced here rather than merged, unlike changeOneData.
                dataList[position] = mainItem
                this@MainCardLongAdapter.notifyItemChanged(position)
            }
        }
    }

    interface DataMainItemClickLister {

        fun onAdCLickLister(adId: Int)
        fun onAdRemoveLister(adId: Int)
    }
}
