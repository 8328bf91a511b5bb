/*
 * Shows selectable chips, one per BodyReportItemData, each displaying its showStr on a blue
 * background when its select flag is true. lastPosition starts at 0 and holds the selected index.
 * A tap on another chip clears the old item's flag, sets the new one, rebinds both rows, and then
 * reports the index and typeStr through the callback. lastPosition is not read from the flags, so
 * the first tap always clears item 0's flag.
 */
package com.pelmenex.sport_module.ui.china_medicine.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelmenex.sport_module.R
import com.pelmenex.sport_module.ui.china_medicine.bean.BodyReportItemData

class ReportBodyResultTypeAdapter( val dataList: MutableList<BodyReportItemData> ):
    RecyclerView.Adapter<ReportBodyResultTypeAdapter.ReportBodyViewHolder>(){

    private var lastPosition=0
    inner class ReportBodyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val bodyTextView: TextView = itemView.findViewById<TextView>(R.id.bodyResultTextView)
    }

    /**
     * When true, tapping the already-selected chip invokes the callback again. When false, that
     * tap does nothing.
     */
    var canSelectSame=false
    private var chooseTypeBack: ((Int,String) -> Unit)? = null
    private val bgHeightList = ArrayList<Int>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportBodyViewHolder {

        return ReportBodyViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.sport_module_body_result_item, parent, false)
        )
    }

    override fun getItemCount() = dataList.size

    override fun onBindViewHolder(holder: ReportBodyViewHolder, position: Int) {
        val itemData = dataList[position]

        // The background follows the stored flag, so the rebinds in changeClickUi redraw both
        // affected chips.
        if (itemData.select){
            holder.bodyTextView.setBackgroundResource(R.drawable.card_up_blue_bg)
        }else{
            holder.bodyTextView.setBackgroundResource(R.drawable.card_up_bg)
        }

        holder.bodyTextView.text = itemData.showStr

        // Each bind replaces the listener, passing the position this row was bound at.
        holder.bodyTextView.setOnClickListener {
            changeClickUi(position)
        }
    }

    fun setChooseTypeClickListener( chooseSelect: (Int ,String) -> Unit ){
        chooseTypeBack = chooseSelect
    }

    private fun changeClickUi(position: Int){
        // Example: item 0 is selected and the user taps row 2. Item 0 becomes false, item 2
        // becomes true, rows 0 and 2 are rebound, lastPosition becomes 2, and the callback gets 2
        // and item 2's typeStr.
        if (position!=lastPosition){
            dataList[lastPosition].select=false
            dataList[position].select=true

            notifyItemChanged(lastPosition)
            notifyItemChanged(position)
            lastPosition=position
            // The callback fires only after the flags and lastPosition are updated, so it sees the
            // new selection.
            chooseTypeBack?.invoke(position, dataList[position].typeStr)
        }else{
            if (canSelectSame){
                chooseTypeBack?.invoke(position, dataList[position].typeStr)
            }
        }
    }
}
