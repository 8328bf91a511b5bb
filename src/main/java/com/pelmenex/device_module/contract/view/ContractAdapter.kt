/*
 * Shows a draggable contact list with a swipe-to-delete menu and, only when is4gDevice is true, an
 * urgent-contact button. A delete tap reports the position with code 1 through the
 * onDeleteListener callback and closes the menu. An urgent tap first updates data and redraws
 * through changeUrgentUI, then reports the position and flag through onChangeUrgentListener. With
 * isOnlyOne set, lastSetPosition tracks the urgent row so that a new pick clears the old one.
 */
package com.pelmenex.device_module.contract.view

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout
import com.pelmenex.device_module.R
import com.pelmenex.device_module.contract.respository.bean.ContractInfo

class ContractAdapter(
    data: List<ContractInfo>,
    val is4gDevice: Boolean = true
) : BaseItemDraggableAdapter<ContractInfo, BaseViewHolder>(R.layout.adapter_contract_item, data) {

    private var selector: ((Int,Int) -> Unit)? = null
    private var changeUrgent: ((Int,Boolean) -> Unit)? = null
    var isOnlyOne: Boolean = false
    /**
     * Starts at 0, so with isOnlyOne set and no urgent row bound yet, the first toggle also sets
     * row 0's flag to false.
     */
    private var lastSetPosition: Int = 0

    override fun convert(helper: BaseViewHolder, item: ContractInfo) {
        val easySwipeMenuLayout = helper.getView<EasySwipeMenuLayout>(R.id.easySwipeMenuLayout)
        val name = helper.getView<TextView>(R.id.name)
        val phone = helper.getView<TextView>(R.id.phone)
        val deleteLayout = helper.getView<LinearLayout>(R.id.right)
        val contractSOS = helper.getView<Button>(R.id.contractSet)
        if (is4gDevice) contractSOS.visibility = View.VISIBLE else contractSOS.visibility = View.GONE

        if (item.urgentUser){
            // Each bind of an urgent row records its position, so this follows the urgent row
            // bound most recently.
            lastSetPosition = helper.adapterPosition
            contractSOS.setBackgroundResource(R.drawable.contract_urgent_down_bg_shape)
        }else{
            contractSOS.setBackgroundResource(R.drawable.contract_urgent_bg_shape)
        }

        name.text = item.name
        phone.text = item.phone


        deleteLayout.setOnClickListener {
            selector?.invoke(helper.adapterPosition,1)
            easySwipeMenuLayout.resetStatus()
        }

        contractSOS.setOnClickListener {
            //修改界面UI
            changeUrgentUI(helper.adapterPosition)

            //通知数据更新
            changeUrgent?.invoke(helper.adapterPosition,item.urgentUser)
        }


    }

    private fun changeUrgentUI(position: Int){
        if (!isOnlyOne){
            data[position].urgentUser = !data[position].urgentUser
            notifyItemChanged(position)
        }else{
            // Example: if row 2 is urgent and row 5 is tapped, row 2 is set to false, row 5
            // becomes true, both rows redraw and lastSetPosition becomes 5. Tapping row 2 itself
            // clears it and then flips it back, so it stays urgent.
            if (lastSetPosition>=0 && lastSetPosition<data.size){
                data[lastSetPosition].urgentUser = false

            }
            data[position].urgentUser = !data[position].urgentUser

            notifyItemChanged(lastSetPosition)
            lastSetPosition = position
            notifyItemChanged(position)
        }
    }

    fun onDeleteListener( selector: (Int, Int) -> Unit){
        this.selector = selector
    }

    fun onChangeUrgentListener(changeUrgent: (Int, Boolean) -> Unit){
        this.changeUrgent = changeUrgent
    }



}
