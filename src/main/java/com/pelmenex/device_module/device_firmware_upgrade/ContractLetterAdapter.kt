/*
 * Shows a list of strings in a RecyclerView, one text row per entry, and reports a tapped entry to
 * a single callback. The host registers that callback through onSelectListener. Each click reads
 * the field at the moment it fires, so rows bound before the registration also use it.
 */
package com.pelmenex.device_module.device_firmware_upgrade

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelmenex.device_module.R

class ContractLetterAdapter(val dataList: List<String> = arrayListOf()) : RecyclerView.Adapter<ContractLetterAdapter.MyLetterViewHolder>() {

    /**
     * Null until onSelectListener is called, so clicks made before then do nothing.
     */
    private var selector:((String)->Unit) ? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyLetterViewHolder {
        return MyLetterViewHolder(LayoutInflater.from(parent.context).inflate(R.layout
                .contract_select_text_item, null))
    }

    override fun onBindViewHolder(holder: MyLetterViewHolder, position: Int) {
        holder.leTextView.text = dataList[position]

        holder.leTextView.setOnClickListener{
            // Passes the string at the position captured when this row was bound.
            selector?.invoke(dataList[position])
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    inner class MyLetterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val leTextView: TextView = itemView.findViewById(R.id.contractItemText)
    }

    fun onSelectListener(selector: (String)->Unit){
        this.selector = selector
    }
}
