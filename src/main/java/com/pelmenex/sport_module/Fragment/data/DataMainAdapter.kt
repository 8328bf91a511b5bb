/*
 * Drives a data grid of cards in several layouts: sleep cards, half-width value cards, long text
 * cards and ad banners, each chosen by the item's view type. notifyItemMainAdapter is the entry
 * point. It either reloads everything, rebuilds only the ads, inserts the location card, or
 * updates one card. A single-card update goes through changeOrAddItem and changeOneData and ends
 * in the narrowest RecyclerView notification. convert stores each dataType's last bound position
 * in itemMap, which changeOrAddItem uses as a lookup cache; the map is cleared whenever positions
 * shift wholesale. checkAdIsError moves ads back to the end of the list, and the measure button on
 * base cards goes through the device checks in goBpMeasureActivity.
 */
package com.pelmenex.sport_module.Fragment.data

import com.pelmenex.sport_module.ui.blood.BPMeasureGuideActivity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelmenex.awlog.AwLog
import com.pelmenex.data_link.RouteUtils
import com.pelmenex.data_link.blood.ModuleBpMeasureService
import com.pelmenex.data_link.device.ModuleRouteDeviceInfoService
import com.pelmenex.lib_common.toast.ToastUtils
import com.pelmenex.sport_module.R
import com.pelmenex.sport_module.model.DataHeartItem
import com.pelmenex.sport_module.model.DataMainItem
import com.pelmenex.sport_module.model.DataSportItem

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * dataList is handed to the base adapter as its list, so edits through dataList and through data
 * reach the same rows. mWidth is the list width that half-width cards split and that sizes the ad
 * image. oneHeight is the fixed height of sleep and base cards.
 */
class DataMainAdapter(
    val dataList: MutableList<DataMainItem>,
    val mWidth: Int, val oneHeight: Int, val itemPadding: Int
) : BaseMultiItemQuickAdapter<DataMainItem, BaseViewHolder>(dataList) {

    var dataMainItemClickLister : DataMainItemClickLister? = null

    /**
     * A cache entry is trusted by changeOrAddItem only when the row at that position still has the
     * same dataType. The map is cleared after full reloads, ad reordering and deletes.
     */
    var itemMap = mutableMapOf<Int, Int>()//key:dataType; value:posion

    var mCoverFlowPosition = 3

    var isNotFirst = false

    /**
     * Layouts by view type: 1 base value card, 2 sleep, 6 ad banner, 7 long text.
     */
    init {
        addItemType(2, R.layout.sport_module_data_sleep_view)
        addItemType(1, R.layout.sport_module_data_base_view)
        addItemType(6, R.layout.sport_module_data_ad_view)
        addItemType(7, R.layout.sport_module_data_long_view)
    }

    override fun convert(helper: BaseViewHolder, item: DataMainItem) {

        // Recorded on every bind so later single-card updates can jump straight to the row; a
        // stale entry is tolerated because changeOrAddItem checks the dataType again.
        itemMap[item.dataType] = helper.adapterPosition

        when (helper.itemViewType) {

            2 -> showSleepView(helper, item)
            7 -> showLongView(helper, item)
            6 -> showAdView(helper, item)
            else -> {
                val mLayout = helper.getView<ConstraintLayout>(R.id.mainBaseLayout)
                helper.getView<TextView>(R.id.mainBaseTitleTxt).text = item.text
                // Two cards share a row, each half the width less one pixel; for example, 1080
                // wide gives 539 per card.
                mLayout.layoutParams.width = mWidth / 2 - 1
                mLayout.layoutParams.height = oneHeight
                helper.getView<ImageView>(R.id.mainBaseTitleImg).setImageResource(item.imgId)
                helper.getView<ImageView>(R.id.mainBaseTitleImg).setAlpha(0.7f)
                helper.getView<TextView>(R.id.mainBaseContentTxt).text = item.showContent
                // Large values use 30sp text and others 19sp; both branches are set because
                // recycled rows keep the size from an earlier bind.
                if (item.needBigSize) {
                    helper.getView<TextView>(R.id.mainBaseContentTxt).textSize = 30f
                } else {
                    helper.getView<TextView>(R.id.mainBaseContentTxt).textSize = 19f
                }
                helper.getView<TextView>(R.id.mainBaseUnitTxt).text = item.showUnit
                helper.getView<TextView>(R.id.mainBaseTimeTxt).text = item.syncTime

                // Only a dataType 8 card with needShowMeasure shows the button. Every other card
                // blanks and hides it while keeping its layout space, since a recycled row may
                // still show it from an earlier bind.
                if (item.needShowMeasure && item.dataType == 8) {
                    helper.getView<TextView>(R.id.mainBaseMeasureBtn).text = mContext.getString(R.string.home_data_lf_weight) + ">"
                    helper.getView<TextView>(R.id.mainBaseMeasureBtn).visibility = View.VISIBLE
                } else {
                    helper.getView<TextView>(R.id.mainBaseMeasureBtn).text = ""
                    helper.getView<TextView>(R.id.mainBaseMeasureBtn).visibility = View.INVISIBLE
                }

                // Taps within 1000 ms of the last accepted one are dropped. clickTime is shared by
                // all rows, so an accepted tap on any card starts the window.
                helper.getView<TextView>(R.id.mainBaseMeasureBtn).setOnClickListener {
                    if (System.currentTimeMillis() - clickTime > 1000) {
                        clickTime = System.currentTimeMillis()
                        goBpMeasureActivity()
                    }
                }
            }
        }
    }

    /**
     * 显示睡眠数据
     * */
    private fun showSleepView(helper: BaseViewHolder, mainItem: DataMainItem) {

        val mLayout = helper.getView<ConstraintLayout>(R.id.mainSleepLayout)
        mLayout.layoutParams.width = mWidth / 2 - 1
        mLayout.layoutParams.height = oneHeight
        helper.getView<ImageView>(R.id.mainSleepTitleImg).setImageResource(mainItem.imgId)
        helper.getView<ImageView>(R.id.mainSleepTitleImg).setAlpha(0.7f)
        helper.getView<TextView>(R.id.mainSleepTitleTxt).text = mainItem.text
        helper.getView<TextView>(R.id.mainSleepTimeTxt).text = mainItem.syncTime
        // A non-empty showContent must hold the total minutes as an integer string. Zero, a
        // negative value or an empty string shows the no-data text and blanks the number fields,
        // which have to be reset on every bind of a recycled row.
        if (mainItem.showContent.isNotEmpty()) {

            val hourMin = Integer.parseInt(mainItem.showContent)

            if (hourMin > 0) {

                // The minutes are split into hours and remaining minutes; for example, 450 shows 7
                // hours and 30 minutes.
                helper.getView<TextView>(R.id.mainSleepHourTxt).text = (hourMin / 60).toString()
                helper.getView<TextView>(R.id.mainSleepMinTxt).text = (hourMin % 60).toString()
                helper.getView<TextView>(R.id.mainSleepMinUnitTxt).text = mContext.getText(R.string.sleep_minute)
                helper.getView<TextView>(R.id.mainSleepHourUnitTxt).text = mContext.getText(R.string.sleep_hour)
                helper.getView<TextView>(R.id.mainSleepNoDataTxt).text = ""
            } else {
                helper.getView<TextView>(R.id.mainSleepHourTxt).text = ""
                helper.getView<TextView>(R.id.mainSleepMinTxt).text = ""
                helper.getView<TextView>(R.id.mainSleepMinUnitTxt).text = ""
                helper.getView<TextView>(R.id.mainSleepHourUnitTxt).text = ""
                helper.getView<TextView>(R.id.mainSleepNoDataTxt).text = mContext.getText(R.string.sport_module_no_data)
            }
        } else {
            helper.getView<TextView>(R.id.mainSleepHourTxt).text = ""
            helper.getView<TextView>(R.id.mainSleepMinTxt).text = ""
            helper.getView<TextView>(R.id.mainSleepMinUnitTxt).text = ""
            helper.getView<TextView>(R.id.mainSleepHourUnitTxt).text = ""
            helper.getView<TextView>(R.id.mainSleepNoDataTxt).text = mContext.getText(R.string.sport_module_no_data)
        }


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

    /**
     * Set when an ad row binds, recomputed on a full reload, and reset and re-set by the ad
     * refresh; checkAdIsError only looks for ad rows while it is true.
     */
    var hasAdCard = false

    /**
     * 显示广告栏
     * */
    private fun showAdView(helper: BaseViewHolder, mainItem: DataMainItem) {

        hasAdCard = true

        val clearAdBtn = helper.getView<ImageView>(R.id.mainAdClearView)
        val adImg = helper.getView<ImageView>(R.id.mainAdImgView)
        // The item's text is the image source. The image is sized to the full list width, with
        // height width*123/334 (1002 wide gives 369), and rounded with corner radius 34 and margin
        // 10.
        Glide.with(mContext)
            .load(mainItem.text)
            .apply(RequestOptions.bitmapTransform(RoundedCornersTransformation(34, 10)).override(mWidth, (mWidth * 123 / 334)))
            .into(adImg)


        clearAdBtn.setOnClickListener {
            // The position is read at tap time, not bind time, because rows may have moved since
            // binding; a negative value means the row has left the adapter, so the tap is ignored.
            val adPosition = helper.adapterPosition
            if (adPosition < 0) return@setOnClickListener
            // The listener is given the ad's imgId before its row is removed from data.
            dataMainItemClickLister?.onAdRemoveLister(mainItem.imgId)
            data.removeAt(adPosition)
            this@DataMainAdapter.notifyItemRemoved(adPosition)
        }
    }

    /**
     * Merges an update into the row at count. For dataType 2, content, size flag, unit and sync
     * time are copied into the stored object; for dataType 15, the sport statistics list is
     * refilled in place. Both casts require the stored and the incoming items to be of those
     * subclasses. Any other type replaces the element outright.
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
     * Returns the updated position, -1 when the item was appended, or -2 when a cached position no
     * longer holds this dataType or a delete finds no card; in that case nothing changes.
     */
    private fun changeOrAddItem(it: DataMainItem): Int {

        // -2 means no change. It stays when the cached position holds a card of another type, even
        // if this card exists elsewhere in the list.
        var targetPosition = -2
        val posion = itemMap[it.dataType]

        if (posion != null) {

            // The cached index is bounds-checked because rows may have been removed since it was
            // stored.
            if (posion >= 0 && posion < data.size) {

                if (data[posion].dataType == it.dataType) {
                    targetPosition = posion
                    changeOneData(posion, it, it.dataType)
                }
            }
        } else {//使用条件遍历

            // With no cache entry every row is scanned. Each row of this dataType is updated, and
            // the index of the last one is returned.
            data.forEachIndexed { index, dataPositionItem ->

                if (dataPositionItem.dataType == it.dataType) {
                    targetPosition = index
                    changeOneData(index, it, it.dataType)
                }
            }

            // The item is appended only when no row matched and it is not a delete; deleting a
            // missing card returns -2.
            if (targetPosition == -2 && !it.delete)//用于判断到底存在还是不存在数据
            {
                data.add(it)
                targetPosition = -1
            }
        }

        return targetPosition
    }

    /**
     * For every statusType except 0 and 3, only the first element of dataItemList is used, so the
     * list must not be empty there.
     */
    fun notifyItemMainAdapter(statusType: Int, dataItemList: List<DataMainItem>) {

        //statusType=0  刷新所有    statusType=3刷新广告栏    statusType=4  刷新地理位置卡片    其他  只刷新单个
        when (statusType) {
            0 -> {
                hasAdCard = dataItemList.any { it.uiType == 6 }
                // All positions are new, so the cache is dropped and convert refills it as rows
                // bind; hasAdCard is recomputed from the incoming list.
                itemMap.clear()
                dataList.clear()
                dataList.addAll(dataItemList)
                this@DataMainAdapter.notifyDataSetChanged()
            }
            3 -> {

                var isDe = false

                if (hasAdCard) {

                    // Walks backwards so that removing an ad does not shift the indices still to
                    // visit.
                    for (position in (data.size - 1) downTo 0) {

                        if (data[position].uiType == 6) {
                            data.removeAt(position)
                        }
                    }
                    hasAdCard = false
                    isDe = true
                }

                dataItemList.forEach {
                    if (it.uiType == 6) {//判断广告位置 数据刷入对应的行中
                        hasAdCard = true
                        // New ads are appended, so they sit after every other card.
                        data.add(it)
                        isDe = true
                    }
                }

                // The list is refreshed only if ads were removed or added.
                if (isDe) {
                    this@DataMainAdapter.notifyDataSetChanged()
                }

            }
            4 -> {
                //卡片已显示则刷新数据，未显示则插入到首位
                AwLog.i("DemoUser","地理位置的插入哦-->"+itemMap.containsKey(dataItemList[0].dataType)+" == "+
                dataList.contains(dataItemList[0]))
                // contains relies on the item's equality. An equal card already shown is updated
                // in place; otherwise the card goes first and every row rebinds.
                if (dataList.contains(dataItemList[0])) {
                    notifyItemMyAdapter(dataItemList[0], dataItemList[0].dataType)
                } else {
                    dataList.add(0,dataItemList[0])
                    this@DataMainAdapter.notifyDataSetChanged()
                }
            }
            else -> notifyItemMyAdapter(dataItemList[0], dataItemList[0].dataType)//只刷新单个
        }
    }

    /**
     * 有广告卡并且显示的位置错位了则需要重新排列广告的实际位置
     * */
    private fun checkAdIsError(): Boolean {

        // When ads are present but the last row is not an ad, rows are split stably into non-ads
        // followed by ads; for example, [A, Ad, B] becomes [A, B, Ad]. The cache is then cleared
        // and all rows rebind. Returns true only when that rebuild happened.
        if (hasAdCard) {

            if (data[data.size - 1].uiType != 6) {

                val strList = mutableListOf<DataMainItem>()
                val adList = mutableListOf<DataMainItem>()

                data.forEach {

                    if (it.uiType == 6) {
                        adList.add(it)
                    } else {
                        strList.add(it)
                    }
                }

                if (adList.size > 0) {
                    strList.addAll(adList)
                    itemMap.clear()
                    data.clear()
                    data.addAll(strList)
                    notifyDataSetChanged()
                    return true
                }
            }
        }
        return false
    }

    /**
     * 刷新数据
     * */
    private fun notifyItemMyAdapter(mainItem: DataMainItem, dataType: Int) {

        // -1 means appended, -2 means nothing changed and nothing is notified, and any other value
        // is the row that was updated.
        val position = changeOrAddItem(mainItem)

        if (position == -1) {
            // If the append forced ads to move, the full refresh already covers the new row;
            // otherwise only the last row is announced as inserted.
            if (!checkAdIsError()) {
                if (data.size > 0) {
                    if (!mainItem.delete) {
                        this@DataMainAdapter.notifyItemInserted(data.size - 1)
                    }
                }
            }
        } else if (position >= 0) {
            if (mainItem.delete) {
                // The row was first merged by changeOrAddItem and is then removed; later positions
                // shift, so the whole cache is cleared.
                data.removeAt(position)
                itemMap.clear()
                this@DataMainAdapter.notifyItemRemoved(position)
            } else {
                this@DataMainAdapter.notifyItemChanged(position)
            }
        }
    }//主动来刷新单个列表数据

    /**
     * Time in milliseconds of the last accepted measure tap.
     */
    var clickTime = 0L
    /**
     * 血压开始测量
     * */
    private fun goBpMeasureActivity() {

        // The checks run in order and stop at the first failure with a toast: wrist connected,
        // blood measuring supported, no sync running. Then the guide opens if isBpSetting is true;
        // otherwise the settings screen opens for model hb1 or h1 (case ignored). Any other model
        // gets no response.
        if (!ModuleRouteDeviceInfoService.getInstance().isWristConnected()) {
            //没连接设备
            ToastUtils.showShortToast(R.string.sport_module_activity_bp_28)
        } else {
            if (!ModuleRouteDeviceInfoService.getInstance().needShowBloodMeasure()) {
                ToastUtils.showShortToast(R.string.device_no_support)
            } else {
                if (ModuleRouteDeviceInfoService.getInstance().isSyncDataInfo()) {
                    //正在同步中
                    ToastUtils.showShortToast(R.string.sport_module_activity_bp_27)
                } else {
                    if (ModuleBpMeasureService.getInstance().isBpSetting()) {
                        mContext.startActivity(Intent(mContext, BPMeasureGuideActivity::class.java))
                    } else {
                        val model = ModuleRouteDeviceInfoService.getInstance().getDevicemodel()

                        if ("hb1".equals(model, ignoreCase = true)) {

                            RouteUtils.startBloodSettingActivity("hb1")

                        } else if ("h1".equals(model, ignoreCase = true)) {

                            RouteUtils.startBloodSettingActivity("h1")
                        }
                    }
                }
            }
        }
    }

    interface DataMainItemClickLister {

        fun onAdCLickLister(adId: Int)
        /**
         * onAdRemoveLister receives the ad card's imgId just before that card's row is removed.
         */
        fun onAdRemoveLister(adId: Int)
    }
}
