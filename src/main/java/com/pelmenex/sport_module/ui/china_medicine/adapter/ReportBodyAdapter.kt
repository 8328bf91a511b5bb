/*
 * Draws each BodyReportItemData as a bar whose height scales with its score, clamped to 0..100,
 * against a 140dp maximum. The bar's background drawable is picked by score band, and its typeStr
 * is shown as the label. mHeight holds the maximum in pixels. onCreateViewHolder sets it before
 * any bind, and onBindViewHolder reads it to size the bar's layout params.
 */
package com.pelmenex.sport_module.ui.china_medicine.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelmenex.lib_common.DensityUtil
import com.pelmenex.sport_module.R
import com.pelmenex.sport_module.ui.china_medicine.bean.BodyReportItemData

class ReportBodyAdapter( val dataList: MutableList<BodyReportItemData> ):
    RecyclerView.Adapter<ReportBodyAdapter.ReportBodyViewHolder>(){


    inner class ReportBodyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val bodyBgView: View = itemView.findViewById<View>(R.id.bodyBgColorView)
        val bodyTextView: TextView = itemView.findViewById<TextView>(R.id.bodyBgTextView)
    }

    private var chooseTypeBack: ((String) -> Unit)? = null
    private val bgHeightList = ArrayList<Int>()

    /**
     * Until the first onCreateViewHolder this is 140 raw pixels. After that it is 140dp converted
     * for the screen's density.
     */
    private var mHeight=140

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportBodyViewHolder {
        // This runs on every holder creation with the parent's context, so it yields the same
        // value each time.
        mHeight = DensityUtil.dip2px(parent.context,140.0f)
        return ReportBodyViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.sport_module_body_bg_item, parent, false)
        )
    }

    override fun getItemCount() = dataList.size

    override fun onBindViewHolder(holder: ReportBodyViewHolder, position: Int) {
        val itemData = dataList[position]

        val layoutParams = holder.bodyBgView.layoutParams as ViewGroup.MarginLayoutParams

        // Out-of-range scores cannot make negative or oversized bars. For example, 130 becomes 100
        // and -5 becomes 0.
        val tmpScore = itemData.score.coerceIn(0, 100)

        // The bands are: below 30 uses bg1, 30 to 39 uses bg2, and 40 up to 100 uses bg3.
        when {
            tmpScore < 30 -> {
                holder.bodyBgView.setBackgroundResource(R.drawable.body_report_bg1)
            }
            tmpScore in 30 until 40 -> {
                holder.bodyBgView.setBackgroundResource(R.drawable.body_report_bg2)
            }
            else -> {
                holder.bodyBgView.setBackgroundResource(R.drawable.body_report_bg3)
            }
        }

        // INVISIBLE rather than GONE, so a zero-score bar still keeps its slot in the row.
        holder.bodyBgView.visibility = if (tmpScore == 0){ View.INVISIBLE}else{View.VISIBLE}

        // Bar height is proportional to the score, at least 1px
        val height = if (tmpScore != 0) {
            // Multiplying before dividing keeps integer precision. With mHeight 420, score 35
            // gives 147px. With mHeight 70, score 1 gives 0, which the next line raises to 1.
            val finalHeight=tmpScore * mHeight / 100
            finalHeight.coerceAtLeast(1)
        }else{
            1
        }

        layoutParams.height = height

        // Setting the params again makes the view lay out at the new height.
        holder.bodyBgView.layoutParams = layoutParams
        holder.bodyTextView.text = itemData.typeStr
    }


    fun setChooseTypeClickListener( chooseSelect: (String) -> Unit ){
        chooseTypeBack = chooseSelect
    }
}
