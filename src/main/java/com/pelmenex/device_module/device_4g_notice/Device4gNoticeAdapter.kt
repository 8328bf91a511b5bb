/*
 * Binds notice rows for three item types to their layouts: type 1 is SOS, type 2 is geofence, and
 * type 0 or any other type uses the base layout. Each row shows its time, title and an unread
 * marker while hasSee is false. In delete mode, a check image shows, and hasCheck picks its
 * selected or unselected picture. SOS and geofence rows forward taps on the call icon to
 * sosCallback. Taps on the location area go to deleteSelect with the row position and a mode flag.
 * The owner must install both listeners through the setters, or taps do nothing.
 */
package com.pelmenex.device_module.device_4g_notice

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelmenex.device_module.R

class Device4gNoticeAdapter(data: MutableList<NoticeUiData>) : BaseMultiItemQuickAdapter<NoticeUiData, BaseViewHolder>(data) {
    private var sosCallback: (() -> Unit)? = null
    private var deleteSelect: ((Int,Int) ->Unit)? = null
    /**
     * convert reads this flag when it binds a row, so changing it only affects rows that are bound
     * again afterwards, for example after a notify call.
     */
    var showDeleteView = false

    init {
        // The type numbers must match the item types that NoticeUiData reports. Otherwise the
        // switch in convert falls to the base branch.
        addItemType(0, R.layout.device_module_4g_notice_item_base)
        addItemType(1, R.layout.device_module_4g_notice_item_sos)
        addItemType(2, R.layout.device_module_4g_notice_item_geofence)
    }


    override fun convert(helper: BaseViewHolder, item: NoticeUiData) {

        when (helper.itemViewType) {
            1 -> {
                helper.setText(R.id.sosTimeView, item.timeStr)
                helper.setText(R.id.sosTitleView, item.title)
                helper.setText(R.id.sosContentView, item.content)
                helper.setVisible(R.id.sosSeeView, !item.hasSee)
                val sosDelete = helper.getView<ImageView>(R.id.sosItemCheckImg)
                // GONE rather than INVISIBLE lets the row's layout collapse the check image's
                // space when not in delete mode.
                sosDelete.visibility=if (showDeleteView)View.VISIBLE else View.GONE
                if (item.hasCheck) {
                    sosDelete.setImageResource((R.mipmap.notice_selected_down))
                }else{
                    sosDelete.setImageResource(R.mipmap.notice_selected_up)
                }
                // Listeners are set again on every bind, so a recycled view always carries the
                // current row's behavior.
                helper.getView<ImageView>(R.id.sosCallImg).setOnClickListener {
                    sosCallback?.invoke()
                }
                helper.getView<RelativeLayout>(R.id.sosGpsLayout).setOnClickListener {
                   if (showDeleteView){
                       // The second argument tells the caller the mode: 0 means toggle selection
                       // in delete mode, 1 means a normal tap. adapterPosition is read at click
                       // time, so it reflects the row's current position.
                       deleteSelect?.invoke(helper.adapterPosition,0)
                   }else{
                       deleteSelect?.invoke(helper.adapterPosition,1)
                   }
                }
            }
            2 -> {
                helper.setText(R.id.geoTimeView, item.timeStr)
                helper.setText(R.id.geoTitleView, item.title)
                helper.setText(R.id.geoContentView, item.content)
                helper.setVisible(R.id.geoSeeView, !item.hasSee)
                val sosDelete = helper.getView<ImageView>(R.id.geoItemCheckImg)
                sosDelete.visibility=if (showDeleteView)View.VISIBLE else View.GONE
                if (item.hasCheck) {
                    sosDelete.setImageResource((R.mipmap.notice_selected_down))
                }else{
                    sosDelete.setImageResource(R.mipmap.notice_selected_up)
                }
                helper.getView<ImageView>(R.id.geoCallImg).setOnClickListener {
                    sosCallback?.invoke()
                }
                helper.getView<RelativeLayout>(R.id.geoGpsLayout).setOnClickListener {
                    if (showDeleteView){
                        deleteSelect?.invoke(helper.adapterPosition,0)
                    }else{
                        deleteSelect?.invoke(helper.adapterPosition,1)
                    }
                }
            }
            else -> {
                // Base rows have no content text, call icon or location area, so only the check
                // image reacts to delete mode here.
                helper.setText(R.id.noticeTimeView, item.timeStr)
                helper.setText(R.id.noticeItemTitleTxt, item.title)
                helper.setVisible(R.id.noticeBaseSeeView, !item.hasSee)
                val sosDelete = helper.getView<ImageView>(R.id.noticeItemCheckImg)
                sosDelete.visibility=if (showDeleteView)View.VISIBLE else View.GONE
                if (item.hasCheck) {
                    sosDelete.setImageResource((R.mipmap.notice_selected_down))
                }else{
                    sosDelete.setImageResource(R.mipmap.notice_selected_up)
                }
           }
        }

    }

    fun setDeleteListener(deleteSelect: ((Int,Int) ->Unit)){
        this.deleteSelect=deleteSelect
    }
    fun setSosCallbackListener(sosCallback: (() -> Unit)){
       this.sosCallback=sosCallback
    }

}
