/*
 * Shows BIA records in a RecyclerView, one row per record with its formatted time and data source.
 * submitList replaces the whole backing list and redraws every row. Each view holder binds one
 * record and passes taps on its row to the callback given to the adapter.
 */
package com.pelmenex.sport_module.ui.bia

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelmenex.data_link.bia.TB_bia_data
import com.pelmenex.lib_common.date.DateUtil
import com.pelmenex.sport_module.R
import com.pelmenex.sport_module.databinding.SportModuleItemBiaHistoryBinding

class BiaHistoryAdapter(
    private val onItemClick: (TB_bia_data) -> Unit
) : RecyclerView.Adapter<BiaHistoryAdapter.BiaHistoryViewHolder>() {

    private val items = arrayListOf<TB_bia_data>()

    fun submitList(newItems: List<TB_bia_data>) {
        items.clear()
        items.addAll(newItems)
        // There is no diffing here, so every visible row is rebound after any submitList call,
        // even when the list is unchanged.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BiaHistoryViewHolder {
        val binding = SportModuleItemBiaHistoryBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return BiaHistoryViewHolder(binding, onItemClick)
    }

    override fun onBindViewHolder(holder: BiaHistoryViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    class BiaHistoryViewHolder(
        private val binding: SportModuleItemBiaHistoryBinding,
        private val onItemClick: (TB_bia_data) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: TB_bia_data) {
            binding.tvRecordTime.text = item.time_stamp.formatRecordTime()
            // Only a null source falls back to the unknown-source text, while an empty or blank
            // string is shown as it is.
            binding.tvRecordSource.text = item.data_from 
                ?: binding.root.context.getString(R.string.sport_module_bia_unknown_source)
            // The listener is set again on every bind, so a recycled row reports the record it now
            // shows and not an older one.
            binding.root.setOnClickListener {
                onItemClick(item)
            }
        }

        private fun Long?.formatRecordTime(): String {
            val value = this ?: return binding.root.context.getString(R.string.sport_module_bia_time_unknown)
            // A zero or negative timestamp is treated like null and shown as unknown time instead
            // of being formatted.
            if (value <= 0) return binding.root.context.getString(R.string.sport_module_bia_time_unknown)
            return DateUtil(value, false).getYyyyMMdd_HHmmssDate()
        }
    }
}
