/*
 * Shows question/answer pairs in a RecyclerView, hiding or showing each answer according to its
 * item's showAnswer flag; tapping a question flips that flag and redraws only that row.
 */
package com.pelmenex.sport_module.ui.ecg_three.report

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelmenex.sport_module.R

class EcgThreeQesAdapter(val itemList: List<EcgThreeQesData>) :
    RecyclerView.Adapter<EcgThreeQesAdapter.EcgThreeQesHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EcgThreeQesHolder {
        // The false attach flag leaves attaching the row to RecyclerView, which adds it itself.
        val inflate = LayoutInflater.from(parent.context)
            .inflate(R.layout.sport_module_ecg_result_qes_item, parent, false)
        return EcgThreeQesHolder(inflate)
    }

    override fun getItemCount(): Int = itemList.size


    override fun onBindViewHolder(holder: EcgThreeQesHolder, position: Int) {
        holder.questionView.text = itemList[position].question
        holder.answerView.text = itemList[position].answer
        if (itemList[position].showAnswer) {
            holder.answerView.visibility = View.VISIBLE
        } else {
            // GONE collapses the answer so a closed row takes no space.
            holder.answerView.visibility = View.GONE
        }
        // Tapping the question toggles whether its answer is shown
        holder.questionView.setOnClickListener {
            // The flag lives on the list item, not the view, so the state survives view recycling
            // and the next bind reads it.
            itemList[position].showAnswer = !itemList[position].showAnswer
            notifyItemChanged(position)
        }
    }

    inner class EcgThreeQesHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Views are looked up once per holder and reused on every bind.
         */
        val questionView: TextView = itemView.findViewById(R.id.ecgAiResultItemTitle)
        val answerView: TextView = itemView.findViewById(R.id.ecgAiResultItemAnswer)
    }
}
