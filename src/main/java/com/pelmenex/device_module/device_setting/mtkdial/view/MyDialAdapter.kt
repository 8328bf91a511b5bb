/*
 * Binds each Data entry of a dial list to a row showing its preview image, name, install status
 * and a progress bar, which is a view widened in proportion to progress. Clicks on the edit icon
 * and on the install area are throttled and passed to the OnItemViewClick listener set through
 * setOnItemViewClick, along with the holder's adapter position. Install clicks are dropped once
 * the item is INSTALLED.
 */
package com.pelmenex.device_module.device_setting.mtkdial.view

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelmenex.device_module.R
import com.pelmenex.device_module.device_setting.mtkdial.model.Data
import com.pelmenex.device_module.device_setting.mtkdial.model.StatusType
import com.pelmenex.lib_common.images.ImageUtils
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class MyDialAdapter(data: List<Data>) :
    BaseQuickAdapter<Data, BaseViewHolder>(R.layout.device_module_dial_item, data) {
    /**
     * Null until a listener is set, and clicks reach nobody while it is null.
     */
    private var onItemViewClick: OnItemViewClick? = null


    fun setOnItemViewClick(onItemViewClick: OnItemViewClick?) {
        this.onItemViewClick = onItemViewClick;
    }

    override fun convert(helper: BaseViewHolder?, item: Data?) {
        if (helper == null) return

        val dialImg = helper.getView<ImageView>(R.id.dial_item_img)
        val dialUpImg =
            helper.getView<ImageView>(R.id.dial_item_img_icon)
        val proView =
            helper.getView<View>(R.id.dial_install_pro)
        val relativeLayout = helper.getView<RelativeLayout>(R.id.dial_install_layout)

        val layoutParams: RelativeLayout.LayoutParams =
            proView.layoutParams as RelativeLayout.LayoutParams
        // Progress is a percentage of the install area's measured width: a 300 px area at progress
        // 40 gives a 120 px bar. Before the area is measured, its width is 0, so the bar is empty.
        layoutParams.width =
            (relativeLayout.measuredWidth * item?.progress!! / 100).toInt() //进到的步骤
        // -1 is the MATCH_PARENT value, so the bar fills the area's height.
        layoutParams.height = -1
        val dialtxt = helper.getView<TextView>(R.id.dial_install_txt) //正常状态文案安装/事已安装下显示已经安装
        setTextInfoByType(dialtxt!!, item.currentType, relativeLayout!!)
        helper.getView<View>(R.id.dial_install_layout).setBackgroundResource(R.drawable.dial_install_bg);
        // The separate upper image overlay is shown only when the preview URL does not start with
        // http; otherwise the overlay is hidden.
        if (!item.default_effect_url.startsWith("http")) {
            dialUpImg.visibility = View.VISIBLE;
            Glide.with(mContext).load(item.upper_effect_url).into(dialUpImg)
        } else {
            dialUpImg.visibility = View.GONE;
        }
        ImageUtils.getInstance().loadImageAndDefaultImg(
            mContext,
            dialImg,
            item.default_effect_url,
            R.drawable.fragmentation_help,
            true
        )
        helper.setText(R.id.dial_item_type_tv, item.name)
        val dialEdit = helper.getView<ImageView>(R.id.dial_item_set_img)
        // An editable value of exactly 0 hides the edit icon; any other value shows it.
        if (item.editable == 0f) {
            dialEdit.visibility = View.GONE;
        } else {
            dialEdit.visibility = View.VISIBLE;
        }
        dialEdit!!.clicks()
            .throttleFirst(200, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                onItemViewClick?.onCustomDialClick(
                    dialEdit,
                    helper.adapterPosition
                )
            }
        relativeLayout.clicks()
            .throttleFirst(200, TimeUnit.MILLISECONDS)
            .filter { item.currentType != StatusType.INSTALLED }
            .observeOn(AndroidSchedulers.mainThread()).subscribe {
                onItemViewClick?.onInstallClick(
                    relativeLayout,
                    helper.adapterPosition
                )
            }
    }

    /**
     * Text colour and background are reset first because rows are recycled. Only INSTALLED swaps
     * in the success background, and any status not listed keeps whatever text the view already
     * had.
     */
    private fun setTextInfoByType(
        dialTxt: TextView,
        statusType: StatusType,
        rootView: View
    ) {
        dialTxt.setTextColor(Color.WHITE)
        rootView.setBackgroundResource(R.drawable.dial_install_bg);
        when (statusType) {
            StatusType.INSTALLING -> dialTxt.text = mContext.getString(R.string.dial_installing_text)
            StatusType.DOWNLOADING -> dialTxt.text = mContext.getString(R.string.dial_download_text)
            StatusType.INSTALL -> dialTxt.text = mContext.getString(R.string.dial_install_text)
            StatusType.INSTALLED -> {
                dialTxt.text = mContext.getString(R.string.dial_install_success_text)
                rootView.setBackgroundResource(R.drawable.dial_install_success_bg)
            }
            else -> {}
        }
    }

    /**
     * Positions come from adapterPosition, which is -1 (NO_POSITION) if the row was removed before
     * the click arrives.
     */
    interface OnItemViewClick {
        fun onInstallClick(v: View, position: Int)
        fun onCustomDialClick(v: View, position: Int)
    }
}
