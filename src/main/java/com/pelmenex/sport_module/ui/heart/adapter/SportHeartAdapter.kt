/*
 * Shows one row per heart-rate zone with a title, minutes, a bpm range and a tinted progress bar.
 * showData reads zones 1..6 from the map in key order, sets the no-data flag from the detail
 * totals and replaces the adapter data, and the list then calls convert for each row. isNoData is
 * shared state: showData writes it and every bind reads it, so minutes show correctly only after
 * showData has run. item.type picks the row title and both bar colours, with types outside 1..6
 * getting transparent colours.
 */
package com.pelmenex.sport_module.ui.heart.adapter

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.LayerDrawable
import android.widget.ProgressBar
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelmenex.data_link.FontChangeUtils
import com.pelmenex.data_link.heart.HeartShowData
import com.pelmenex.sport_module.R

/**
 * Binds one row per heart zone. Row titles come from a string array indexed by item.type, falling
 * back to the row position when the type has no entry.
 */
class SportHeartAdapter(data:MutableList<HeartShowData.SportHeart>): BaseQuickAdapter<HeartShowData.SportHeart,BaseViewHolder>(R.layout.sport_module_item_heart_detial,data) {
    /**
     * Starts true, so rows bound before the first showData show "-" for minutes, and only showData
     * changes it.
     */
    private var isNoData = true


    /**
     * A null item binds nothing, so the row keeps whatever a recycled view last showed.
     */
    override fun convert(helper: BaseViewHolder?, item: HeartShowData.SportHeart?) {

        if (item != null) {
            // Index item.type - 1 maps type 1 to the first array entry.
            val sportTypes = mContext.resources.getStringArray(R.array.sport_module_sleep_tags)
            // A type without an entry falls back to the row position, and a null layoutPosition to
            // index 0. Any position past the end of the array would throw.
            val titleName = sportTypes.getOrNull(item.type - 1) ?: sportTypes[helper?.layoutPosition?:0]
            val minute = item.activity
            val rangeStart  = item.range_start
            val rangeEnd  = item.range_end
            val progressBg = getProgressBg(item.type)
            val progressColor = getProgressColor(item.type)

            helper?.getView<TextView>(R.id.tv_title)?.text = titleName
            helper?.getView<TextView>(R.id.tv_minute)?.apply {
                // The dash depends on the whole data set rather than this zone, so a zone with
                // minutes still shows "-" when the detail totals are empty or zero.
                text = (if(isNoData) "-" else minute.toString())
                typeface = FontChangeUtils.getNumberTypeFace()
            }

            helper?.getView<TextView>(R.id.tv_range)?.apply {
                val detailString = mContext.resources.getString(R.string.sport_module_heart_area_bpm)
                // Start fills the first placeholder and end the second, e.g. 120 and 140 in that
                // order.
                val rangeDetailString = String.format(detailString,rangeStart,rangeEnd)
                text = (rangeDetailString)
            }

            helper?.getView<ProgressBar>(R.id.progress)?.run {
                // ProgressBar clamps this value to its own range, so large minute counts show as a
                // full bar.
                progress = minute
                // A drawable that is not a LayerDrawable, or has fewer than two layers, throws
                // here; the catch leaves the bar with its existing colours.
                try {
                    // layer 0 is the background track, layer 1 the progress fill
                    (progressDrawable as LayerDrawable).getDrawable(0).colorFilter = PorterDuffColorFilter(progressBg, PorterDuff.Mode.SRC)
                    (progressDrawable as LayerDrawable).getDrawable(1).colorFilter = PorterDuffColorFilter(progressColor, PorterDuff.Mode.SRC)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Track colour per zone type, paired key for key with getProgressColor so each type gets a
     * matching track and fill.
     */
    private fun getProgressBg(type:Int): Int {
        return when(type) {
            1->{
                mContext.resources.getColor(R.color.heart_sport_item_progressbar_type1)
            }
            2->{
                mContext.resources.getColor(R.color.heart_sport_item_progressbar_type2)
            }
            3->{
                mContext.resources.getColor(R.color.heart_sport_item_progressbar_type3)
            }
            4->{
                mContext.resources.getColor(R.color.heart_sport_item_progressbar_type4)
            }
            5->{
                mContext.resources.getColor(R.color.heart_sport_item_progressbar_type5)
            }
            6->{
                mContext.resources.getColor(R.color.heart_sport_item_progressbar_type6)
            }
            else->{
                mContext.resources.getColor(R.color.transparent)
            }
        }
    }

    /**
     * Fill colour per zone type; unknown types fall back to transparent, which hides the fill.
     */
    private fun getProgressColor(type:Int): Int {
        return when(type) {
            1->{
                mContext.resources.getColor(R.color.heart_sport_item_type1)
            }
            2->{
                mContext.resources.getColor(R.color.heart_sport_item_type2)
            }
            3->{
                mContext.resources.getColor(R.color.heart_sport_item_type3)
            }
            4->{
                mContext.resources.getColor(R.color.heart_sport_item_type4)
            }
            5->{
                mContext.resources.getColor(R.color.heart_sport_item_type5)
            }
            6->{
                mContext.resources.getColor(R.color.heart_sport_item_type6)
            }
            else->{
                mContext.resources.getColor(R.color.transparent)
            }
        }
    }

    fun showData(data: HeartShowData) {
        // Empty detail data, or values whose sum is 0 or less (for example [0, 0]), marks the set
        // as having no data.
        isNoData = data.detail_data.isEmpty() || data.detail_data.sum()<=0
        val groupEntityMap = data.sportHeartMap
        // Only keys 1 to 6 are read, so rows follow zone order whatever the map order is, missing
        // zones are skipped and other keys are ignored.
        val datas = mutableListOf<HeartShowData.SportHeart>().apply {
            (1..6).forEach { index ->
                groupEntityMap[index]?.let { add(it) }
            }
        }
        // With no zone entries the previous rows are cleared.
        setNewData(datas)
    }
}
