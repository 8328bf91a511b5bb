/*
 * Renders each DialFreeModel row as a title above a horizontal nested list, built from a new
 * DialFreeAdapter on every bind. The size and shape stored by setWidthAndHeight are copied into
 * each child adapter and into the optional add-picture header, so they only reach rows bound after
 * the call. Clicks from child items and from the header both go through imgClickBack to
 * onImageClickListener, which must be assigned before any click arrives.
 */
package com.pelmenex.device_module.device_setting.newdial.adapter

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelmenex.device_module.R
import com.pelmenex.device_module.device_setting.newdial.model.DialFreeModel
import com.pelmenex.device_module.device_setting.newdial.model.Mark
import com.pelmenex.device_module.device_setting.newdial.model.Shape

class DialFreeBaseAdapter(dialFreeList: List<DialFreeModel>) :
    BaseQuickAdapter<DialFreeModel, BaseViewHolder>(
        R.layout.adapter_dial_store_base_item,
        dialFreeList
    ), DialFreeAdapter.ImgClickListener {

    /**
     * Cell width in pixels, given to child adapters and to the header's layout params.
     */
    var mWidth = 320

    var mHeight = 360

    /**
     * Picks the header's drawable shape: SQUARE gives a rectangle, anything else an oval.
     */
    var mShape: Shape = Shape.SQUARE


    /**
     * Only stores the values; no notify call is made, so rows already on screen keep their old
     * size until they rebind.
     */
    fun setWidthAndHeight(width: Int, height: Int, shape: Shape) {
        mWidth = width
        mHeight = height
        mShape = shape
    }

    /**
     * A new layout manager and child adapter are created each time the row binds.
     */
    override fun convert(helper: BaseViewHolder?, item: DialFreeModel?) {
        if (helper != null) {
            val textView = helper.getView<TextView>(R.id.tv_name)
            // item is force-unwrapped, so a null item throws here.
            textView.text = item!!.name
            val childView = helper.getView<RecyclerView>(R.id.recyclerChildView)
            val layoutManager = LinearLayoutManager(mContext)
            layoutManager.orientation = LinearLayout.HORIZONTAL
            val adapter = DialFreeAdapter(item.customDialInfo, item.nameId)
            adapter.setWidthAndHeight(mWidth, mHeight, mShape)
            // Carries the row's stored selection into the fresh child adapter so it survives
            // rebinding.
            adapter.lastSelectPosition = item.selectIndex
            adapter.onImgClickListener = this
            if (item.canEdit) {
                // The index is 0 when the row has no dials and -1 otherwise, and is passed
                // unchanged to addHeaderView.
                val index: Int = if (item.customDialInfo.isNullOrEmpty()) {
                    0
                } else {
                    -1
                }
                val headView = LayoutInflater.from(mContext)
                    .inflate(R.layout.adapter_dial_free_child_head_item, null)
                adapter.addHeaderView(headView, index, LinearLayout.HORIZONTAL)
                val layout = headView.findViewById<ConstraintLayout>(R.id.dial_add_picture_layout)
                val upView = headView.findViewById<View>(R.id.dial_add_up_view)
                layout.layoutParams.width = mWidth
                layout.layoutParams.height = mHeight
                // Throws ClassCastException if the layout's background is not a GradientDrawable.
                val gradientDrawable = layout.background as GradientDrawable
                if (mShape == Shape.SQUARE) {
                    gradientDrawable.shape = GradientDrawable.RECTANGLE
                    upView.setBackgroundColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.device_module_dial_bg
                        )
                    )
                } else {
                    gradientDrawable.shape = GradientDrawable.OVAL
                    upView.setBackgroundResource(R.drawable.dial_img_up_circle)
                }

                // headNum becomes 1 only when a header was added; it stays at the child adapter's
                // own value otherwise.
                adapter.headNum = 1
                // A header tap reports ELEMENT_BG_OPTIONAL with an empty Mark, on the same path as
                // child clicks.
                headView.setOnClickListener {
                    imgClickBack(
                        DialFreeModel.ELEMENT_BG_OPTIONAL,
                        Mark("", "", 0, 0)
                    )
                }
            }
            childView.layoutManager = layoutManager
            childView.adapter = adapter
        }
    }

    /**
     * lateinit: reading it before assignment throws UninitializedPropertyAccessException on the
     * first click.
     */
    lateinit var onImageClickListener: ImageClickListener

    override fun imgClickBack(type: String, mark: Mark) {
        onImageClickListener.imgClickBack(type, mark)
    }


    interface ImageClickListener {
        fun imgClickBack(type: String, mark: Mark)
    }
}
