/*
 * Renders bia metric cards in a RecyclerView. submitList replaces the whole list and redraws every
 * row. Each view holder shows or hides the range bar, the no-range hint and the suggestion block
 * depending on which fields of the item are set.
 */
package com.pelmenex.sport_module.ui.bia

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelmenex.sport_module.databinding.SportModuleItemBiaMetricBinding

class BiaDetailsAdapter : RecyclerView.Adapter<BiaDetailsAdapter.BiaMetricViewHolder>() {

    private val items = mutableListOf<BiaMetricUiModel>()

    /**
     * The new items are copied into the adapter's own list, so later changes to the caller's list
     * do not affect it. notifyDataSetChanged then rebinds all rows without diffing.
     */
    fun submitList(newItems: List<BiaMetricUiModel>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BiaMetricViewHolder {
        val binding = SportModuleItemBiaMetricBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return BiaMetricViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BiaMetricViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    class BiaMetricViewHolder(
        private val binding: SportModuleItemBiaMetricBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: BiaMetricUiModel) {
            binding.tvMetricTitle.text = item.title
            binding.tvMetricValue.text = item.valueText
            binding.tvMetricDescription.text = item.description
            // The range section needs both a bar model and a status label; a model without a label
            // is treated as having no range.
            val showRange = item.rangeBarModel != null && item.statusLabel != null
            val hasNoRangeHint = !item.noRangeHint.isNullOrBlank()

            binding.rangeContainer.visibility = if (showRange) View.VISIBLE else View.GONE
            // The hint appears only when the range is hidden and the hint text is not blank.
            binding.tvNoRangeHint.visibility = if (!showRange && hasNoRangeHint) View.VISIBLE else View.GONE
            binding.tvNoRangeHint.text = item.noRangeHint

            // Views are recycled, so the suggestion block is hidden explicitly; otherwise it could
            // keep a previous row's visible state.
            if (!showRange) {
                binding.suggestionContainer.visibility = View.GONE
                return
            }

            // showRange guarantees the model is non-null here.
            val rangeModel = item.rangeBarModel!!
            val showSuggestion = !item.suggestionText.isNullOrBlank()

            binding.rangeBarView.setModel(rangeModel)
            binding.tvStatusTitle.text = item.statusLabel
            binding.tvStatusContent.text = item.statusText
            binding.suggestionContainer.visibility = if (showSuggestion) View.VISIBLE else View.GONE
            binding.tvSuggestionContent.text = item.suggestionText

            // The color is read after setModel, so the dot follows the bar as configured for this
            // item.
            val currentColor = binding.rangeBarView.currentIndicatorColor()
            // A fresh drawable per bind keeps rows from sharing one mutable background.
            binding.viewStatusDot.background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(currentColor)
            }
        }
    }
}
