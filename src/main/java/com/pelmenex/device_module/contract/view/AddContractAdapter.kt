/*
 * Renders a sectioned contact picker. Header rows show a group title, and item rows show a
 * contact's name and phone with a check icon. Tapping the icon flips the item's status in place
 * and passes the row position to the callback registered through setOnSelectedListener, so callers
 * read selections back from the same data list. The swipe menu in the row layout is locked and its
 * menu icon hidden.
 */
package com.pelmenex.device_module.contract.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout
import com.pelmenex.device_module.R
import com.pelmenex.device_module.contract.respository.bean.SectionContractInfo

class AddContractAdapter(data: List<SectionContractInfo>) : BaseSectionQuickAdapter<SectionContractInfo, BaseViewHolder>(
    R.layout.adapter_contract_add_item,R.layout.adapter_add_contact_header_item,data
){
    private var selector: ((Int)->Unit)? = null

    override fun convertHead(helper: BaseViewHolder, item: SectionContractInfo) {
        // A header of "[" is displayed as "#"; any other header is shown as is.
        if ("[" == item.header){
            helper.setText(
                R.id.title,
                "#"
            )
        }else{
            helper.setText(
                R.id.title,
                item.header
            )
        }

    }

    override fun convert(helper: BaseViewHolder, item: SectionContractInfo) {
        val easySwipeMenuLayout = helper.getView<EasySwipeMenuLayout>(R.id.easySwipeMenuLayout)
        val ivIcon = helper.getView<ImageView>(R.id.iv_menu)
        val correctIcon = helper.getView<ImageView>(R.id.imageView)
        correctIcon.visibility = View.VISIBLE
        helper.setGone(R.id.view,false)
        // Both swipe directions are turned off on every bind, so the row never opens its menu
        // here.
        easySwipeMenuLayout.apply {
            setCanRightSwipe(false)
            setCanLeftSwipe(false)
        }

        val name = helper.getView<TextView>(R.id.name)
        val phone = helper.getView<TextView>(R.id.phone)
        name.text = item.t.name
        phone.text = item.t.phone

        ivIcon.visibility = View.GONE
        // The selected state is restored from status on each bind, so a recycled holder does not
        // keep the previous row's check.
        correctIcon.isSelected = item.t.status
        correctIcon.setOnClickListener {
            correctIcon.isSelected = !correctIcon.isSelected
            item.t.status = correctIcon.isSelected
            // adapterPosition is read at click time and counts header rows, so it indexes the full
            // sectioned list; it is -1 (NO_POSITION) if the holder is detached.
            selector?.invoke(helper.adapterPosition)
        }



    }

    fun setOnSelectedListener(selector: (Int) -> Unit){
        this.selector = selector
    }


}
