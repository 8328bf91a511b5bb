/*
 * Shows each DialStoreModel as a title above a three-column grid of DialStoreChildAdapter tiles. A
 * new child adapter is made on each bind and stored on the model. Child taps are reported to the
 * optional listener with the child adapter, the outer row position and the tapped tile position.
 */
package com.pelmenex.device_module.device_setting.newdial.adapter

import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelmenex.device_module.R
import com.pelmenex.device_module.device_setting.newdial.model.DialStoreModel

class DialStoreBaseAdapter(dialStoreList: List<DialStoreModel>) :
    BaseQuickAdapter<DialStoreModel, BaseViewHolder>(
        R.layout.adapter_dial_store_base_item,
        dialStoreList
    ) {

    override fun convert(helper: BaseViewHolder?, item: DialStoreModel?) {
        if (helper != null) {
            val textView = helper.getView<TextView>(R.id.tv_name)
            textView.text = item!!.name
            val childView = helper.getView<RecyclerView>(R.id.recyclerChildView)
            val layoutManager = GridLayoutManager(mContext, 3)
            val adapter = DialStoreChildAdapter(item.customDialInfo)
            // The model's adapter is replaced every time this row rebinds.
            item.setChildAdapter(adapter)
            adapter.setOnItemClickListener { adapter, view, position ->
                if (listener != null) {
                    // layoutPosition is read when the tap happens, not when the row was bound.
                    listener!!.onclick(adapter as DialStoreChildAdapter, helper.layoutPosition, position)
                }
            }
            childView.layoutManager = layoutManager
            childView.adapter = adapter
        }
    }

    /**
     * Stays null until set, and taps are silently ignored while it is null.
     */
    private var listener: OnChildItemClickListener? = null

    fun setOnChildItemClickListener(listener: OnChildItemClickListener) {
        this.listener = listener
    }
}
