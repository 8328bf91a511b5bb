/*
 * Shows a grid of WuZangHealthItemData cells, each with its typeStr as the title and its score as
 * colored text. The color is picked from three bands: below 60, 60 to 79, and 80 or more.
 * lastPosition and changeClickUi track a chosen cell: a change rebinds the old and new cells and
 * passes the new cell's typeStr to the callback stored by setChooseTypeClickListener. Binding
 * itself does not depend on which cell is chosen.
 */
package com.pelmenex.sport_module.ui.china_medicine.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelmenex.sport_module.R
import com.pelmenex.sport_module.ui.china_medicine.bean.WuZangHealthItemData

class ReportWuZangHealthAdapter( val dataList: MutableList<WuZangHealthItemData> ):
    RecyclerView.Adapter<ReportWuZangHealthAdapter.ReportBodyViewHolder>(){

    /**
     * This is the index of the last chosen cell, starting at 0.
     */
    private var lastPosition=0
    inner class ReportBodyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val contentTextView: TextView = itemView.findViewById<TextView>(R.id.wuZangGridTextView)
        val titleTextView: TextView = itemView.findViewById<TextView>(R.id.wuZangGridTitleView)
    }

    private var chooseTypeBack: ((String) -> Unit)? = null
    private val bgHeightList = ArrayList<Int>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportBodyViewHolder {

        return ReportBodyViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.sport_module_wu_zang_health_grad, parent, false)
        )
    }

    override fun getItemCount() = dataList.size

    override fun onBindViewHolder(holder: ReportBodyViewHolder, position: Int) {
        val itemData = dataList[position]

        // Scores are not clamped here. A score of 60 or 79 takes the second color, 80 takes the
        // third, and negatives fall in the first band.
        if (itemData.score<60){
            holder.contentTextView.setTextColor(0xff5cd4af.toInt())
        }else if (itemData.score<80){
            holder.contentTextView.setTextColor(0xffffbc00.toInt())
        }else{
            holder.contentTextView.setTextColor(0xff2284ff.toInt())
        }

        holder.contentTextView.text = itemData.score.toString()
        holder.titleTextView.text =itemData.typeStr
    }

    fun setChooseTypeClickListener( chooseSelect: (String) -> Unit ){
        chooseTypeBack = chooseSelect
    }

    /**
     * Choosing the cell already recorded does nothing. No rebind happens and no callback fires.
     */
    private fun changeClickUi(position: Int){
        if (position!=lastPosition){
            notifyItemChanged(lastPosition)
            notifyItemChanged(position)
            lastPosition=position
            chooseTypeBack?.invoke(dataList[position].typeStr)
        }
    }
}
