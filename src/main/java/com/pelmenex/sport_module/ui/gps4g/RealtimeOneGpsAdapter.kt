/*
 * Binds realtime location cards into a RecyclerView through BaseMultiItemQuickAdapter, with every
 * item using view type 0. Card width comes from the screen width, set at construction and again by
 * changeMyAdapterUi, which then rebinds all cards. convert fills each card from its
 * Realtime4gCardItem, chooses the button state from uiStatus, and records the bound
 * LocationSlideView in slideMap by layout position. changeNowProgress later reads that map to push
 * progress to an online card without rebinding it. Button clicks go to the callback registered
 * with setChildItemClickListener.
 */
package com.pelmenex.sport_module.ui.gps4g

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelmenex.awlog.AwLog
import com.pelmenex.lib_common.DensityUtil
import com.pelmenex.sport_module.R
import com.pelmenex.sport_module.ui.gps4g.bean.Realtime4gCardItem

class RealtimeOneGpsAdapter(val mContext: Context, data: MutableList<Realtime4gCardItem>) :
    BaseMultiItemQuickAdapter<Realtime4gCardItem, BaseViewHolder>(data) {
    var mProgress = 0
    var showPosition = 0
    var adapterWidth = 200
    var adapterHeight = 200

    init {
        addItemType(0, R.layout.sport_module_realgps_item)
        if (data.size == 1) {
            // 30 / 2f is 15f and 90 / 2f is 45f, so these widths match the ones changeMyAdapterUi
            // computes: screen width minus 15dp for a single card, or minus 45dp for several.
            adapterWidth =
                DensityUtil.getScreenWidth(mContext) - DensityUtil.dip2px(mContext, 30 / 2f)
        } else {
            adapterWidth =
                DensityUtil.getScreenWidth(mContext) - DensityUtil.dip2px(mContext, 90 / 2f)
        }
    }

    /**
     * Maps a layout position to the progress view currently bound there; convert keeps it current
     * and changeNowProgress reads it.
     */
    val slideMap = mutableMapOf<Int, LocationSlideView>()
    fun changeMyAdapterUi() {
        if (data.size == 1) {
            adapterWidth =
                DensityUtil.getScreenWidth(mContext) - DensityUtil.dip2px(mContext, 15f)
        } else {
            adapterWidth =
                DensityUtil.getScreenWidth(mContext) - DensityUtil.dip2px(mContext, 45f)
        }
        // Rebinding is what applies the new width, because convert copies adapterWidth into each
        // card's layout params.
        notifyDataSetChanged()

    }

    private var mOnItemChildClickListener: BaseQuickAdapter.OnItemChildClickListener? = null
    private var childItemClick: ((Int, View) -> Unit)? = null
    /**
     * Only one callback is held, so a later call replaces the earlier one.
     */
    fun setChildItemClickListener(childItemClick: (Int, View) -> Unit) {
        this.childItemClick = childItemClick
    }


    override fun convert(holder: BaseViewHolder, item: Realtime4gCardItem) {

        val locationLayout = holder.getView<LinearLayout>(R.id.realtimeLocationItemLayout)
        // Width is set on every bind so recycled views pick up the current adapterWidth; the
        // height of -2 is WRAP_CONTENT.
        locationLayout.layoutParams.width = adapterWidth
        locationLayout.layoutParams.height = -2
        holder.getView<TextView>(R.id.realtimeNameTitleItem).text =
            item.nickName + "  " + item.deviceName

        val timeText =
            holder.getView<TextView>(R.id.realtimeAddressItemTime)
        timeText.text = item.gpsTime
        timeText
            .setCompoundDrawablesRelativeWithIntrinsicBounds(
                ContextCompat.getDrawable(
                    mContext,
                    item.gpsTypeResId
                ), null, null, null
            )

        holder.getView<TextView>(R.id.realtimeAddressItemTime).text = item.gpsTime


        val mFindGpsBtn = holder.getView<TextView>(R.id.realtimeFindGpsBtn)
        val addressItem =
            holder.getView<TextView>(R.id.realtimeAddressItem)
        addressItem.text = item.address
        val mFindGpsProgressView =
            holder.getView<LocationSlideView>(R.id.realtimeFindGpsProgress)
        // A recycled view may still be mapped under its old position, so those entries are removed
        // first; otherwise a progress update for the old position would move the bar on a card now
        // showing another item.
        slideMap.entries.removeAll { it.value === mFindGpsProgressView }
        slideMap[holder.layoutPosition] = mFindGpsProgressView
        AwLog.e("GuanFengJun", "更新后的pisition--> ${item.deviceName} // ${item.online} // ${item.uiStatus}")
        // Status 1 disables the button and leaves progress untouched; status 2 disables it and
        // zeroes both the item's progress and the bar; any other value enables it and zeroes only
        // the bar.
        if (item.uiStatus == 1) {
            mFindGpsBtn.isEnabled = false
            mFindGpsBtn.text = mContext.getString(R.string.getting_txt)
        } else {
            if (item.uiStatus == 2) {
                mFindGpsBtn.isEnabled = false
                mFindGpsBtn.text = mContext.getString(R.string.device_offline)
                item.progress = 0f
                mFindGpsProgressView.setProgress(0f)
            } else {
                mFindGpsBtn.isEnabled = true
                mFindGpsBtn.text =
                    mContext.getString(R.string.refresh_location_txt)
                mFindGpsProgressView.setProgress(0f)
            }
        }
        mFindGpsBtn.setOnClickListener {
            // The position is read when the click happens, so it follows later inserts or removals
            // rather than the position at bind time.
            childItemClick?.invoke(holder.bindingAdapterPosition, it)
        }
    }

    fun changeNowProgress(position: Int, progress: Float) {
        // position indexes data directly, so it must be in range; offline items are skipped, and
        // nothing happens if no view is mapped at that position.
        if (data[position].online) {
            val locationSlideView = slideMap[position]
            locationSlideView?.setProgress(progress)
        }
    }

    fun beginShowStatusType() {

    }
}
