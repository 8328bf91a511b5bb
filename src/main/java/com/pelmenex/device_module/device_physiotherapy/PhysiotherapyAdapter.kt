/*
 * The caller supplies the items, the item layout and, optionally, a click listener;
 * onBindViewHolder fills each holder from dataList and sets a click handler that reports the
 * holder's current position and the clicked view.
 */
package com.pelmenex.device_module.device_physiotherapy

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelmenex.device_module.R

/** Grid of body parts: each item shows the part's picture and name; a click reports its position. */
class PhysiotherapyAdapter(
    private val context: Context,
    private val dataList: List<PhysionRecyData>,
    private val layoutId: Int
) : RecyclerView.Adapter<PhysiotherapyAdapter.Holder>() {

    /**
     * Stays null until setOnItemClickListener is called, and clicks before then do nothing.
     */
    private var listener: ((Int, View) -> Unit)? = null

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The layout passed as layoutId must contain both these ids, or creating the holder fails.
         */
        val image: ImageView = view.findViewById(R.id.phyTopImgView)
        val name: TextView = view.findViewById(R.id.phyBottomTextView)
    }

    fun setOnItemClickListener(listener: (Int, View) -> Unit) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(layoutId, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.image.setImageResource(dataList[position].imgResId)
        holder.name.text = dataList[position].name
        // adapterPosition is read at click time, so it stays right after items move, and it is -1
        // while the item is being removed.
        holder.itemView.setOnClickListener { listener?.invoke(holder.adapterPosition, it) }
    }

    override fun getItemCount(): Int = dataList.size
}
