/*
 * Displays a list of EcgThreeItemData rows in a RecyclerView, each showing a time and a tip.
 * Tapping a row reports its position to the ItemClickListener set through setMListener. Tapping
 * the tip button opens one shared edit dialog. Confirming that dialog writes the new text into the
 * item in place, redraws that row and passes the position and text to onTipChange.
 */
package com.pelmenex.sport_module.ui.ecg_three.ecg_three_history

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelmenex.lib_common.dialog.UserEditTextDialog
import com.pelmenex.sport_module.R
import com.pelmenex.sport_module.ui.ecg_three.ecg_three_history.data.EcgThreeItemData

class EcgThreeAdapter(val mContext: Context, private val symptomItems: List<EcgThreeItemData>) :
    RecyclerView.Adapter<EcgThreeAdapter.SymptomViewHolder>() {


    /**
     * Stays null until setMListener is called; every callback uses a safe call, so without a
     * listener, clicks do nothing and tip edits only update the adapter.
     */
    private var itemListener: ItemClickListener? = null

    fun setMListener(listener: ItemClickListener) {
        this.itemListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SymptomViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.sport_module_ecg_three_item, parent, false)
        return SymptomViewHolder(view)
    }

    override fun onBindViewHolder(holder: SymptomViewHolder, position: Int) {
        val data = symptomItems[position]
        holder.dateTextView.text = data.time
        holder.tipTextView.text = data.tip
        holder.itemLayout.setOnClickListener() {
            itemListener?.onItemClick(position = position)
        }
        holder.tipBtnView.setOnClickListener {
            showEditDialog(position)
        }
    }

    inner class SymptomViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val dateTextView: TextView = view.findViewById(R.id.threeItemTime)
        val tipTextView: TextView = view.findViewById(R.id.threeTipsView)
        val tipBtnView: TextView = view.findViewById(R.id.threeTipBtn)
        val itemLayout: LinearLayout = view.findViewById(R.id.ecgThreeItemLayout)
    }

    /**
     * Position whose tip the dialog is editing; the confirm handler reads this field rather than
     * the position the dialog was built with.
     */
    private var selectPosition: Int = 0
    private var tipsDialog: UserEditTextDialog? = null

    private fun showEditDialog(position: Int) {
        // Set before showing because the dialog is built once, and its single handler is reused
        // for every later row.
        selectPosition = position
        if (tipsDialog == null) {
            tipsDialog = UserEditTextDialog(mContext, "添加症状", symptomItems[position].tip).apply {
                setOnTextConfirmListener {
                    symptomItems[selectPosition].tip = it
                    notifyItemChanged(selectPosition)
                    itemListener?.onTipChange(selectPosition, it)
                }
            }
        }
        tipsDialog?.apply {
            // Pre-fills the tapped row's current tip, so tapping row 3 shows row 3's text even if
            // the dialog was first created for row 0.
            showMyDialog(symptomItems[position].tip)
            setmMaxLength(100)
        }
    }

    override fun getItemCount(): Int {
        return symptomItems.size
    }


    interface ItemClickListener {
        fun onItemClick(position: Int)
        fun onTipChange(position: Int, tip: String)
    }
}
