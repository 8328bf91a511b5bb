/*
 * Lists the letter index entries. Tapping an entry passes its raw string, not the shown text, to
 * the onSelectListener callback. dataList is public and mutable, so the adapter must be notified
 * after a caller changes it.
 */
package com.pelmenex.device_module.contract.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelmenex.device_module.R

class ContractLetterAdapter(val dataList: MutableList<String> = mutableListOf()) : RecyclerView.Adapter<ContractLetterAdapter.MyLetterViewHolder>() {

    private var selector: ((String)->Unit)? = null

    inner class MyLetterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val leTextView: TextView = itemView.findViewById(R.id.contractItemText)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyLetterViewHolder {
        // With a null parent, the root layout params from the item XML are not applied.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.contract_select_text_item, null)
        return MyLetterViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyLetterViewHolder, position: Int) {
        // A "[" entry is displayed as "#", but the click still reports "[".
        if ("[" == dataList[position]){
            holder.leTextView.text = "#"
        }else{
            holder.leTextView.text = dataList[position]
        }

        holder.leTextView.setOnClickListener {
            // position is captured at bind time, so it stays correct only if rows are rebound
            // after the list changes.
            selector?.invoke(dataList[position])
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }


    fun onSelectListener(selector: (String) -> Unit){
        this.selector = selector
    }

}
