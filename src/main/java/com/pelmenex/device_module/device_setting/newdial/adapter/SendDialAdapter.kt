/*
 * Shows SendDialModel covers in the store's tile layout, with the name hidden. The cover bitmap is
 * loaded by Glide with a circle-crop or rectangle-crop transform chosen by shape. The border view
 * is resized to match, and its background is tinted by selectIndex, with 0 giving the highlight
 * colour.
 */
package com.pelmenex.device_module.device_setting.newdial.adapter

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelmenex.device_module.R
import com.pelmenex.device_module.device_setting.newdial.model.SendDialModel
import com.pelmenex.device_module.device_setting.newdial.model.Shape
import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation
import jp.wasabeef.glide.transformations.CropTransformation

class SendDialAdapter (sendDialModelList: List<SendDialModel>) : BaseQuickAdapter<SendDialModel, BaseViewHolder>(R.layout.adapter_dial_store_child_item, sendDialModelList){
    /**
     * A single RequestOptions is shared and reconfigured on every bind.
     */
    private val options: RequestOptions = RequestOptions()

    override fun convert(helper: BaseViewHolder?, item: SendDialModel?) {
        if (helper != null) {
            val name = helper.getView<TextView>(R.id.name)
            name.visibility = View.GONE
            val image = helper.getView<ImageView>(R.id.image_inside_layout)
            val image_border_layout = helper.getView<View>(R.id.dial_store_border)
            // A missing cover shows a placeholder background. Otherwise the background is cleared
            // so a recycled view does not keep an earlier placeholder.
            if (item?.bitmapCover == null) {
                image.setBackgroundResource(R.drawable.dial_bg_square_shape)
            } else {
                image.background = null
            }
            if (item!!.shape == Shape.CIRCULAR) {
                options.centerCrop()
                        .transform(CropCircleWithBorderTransformation(0, ContextCompat.getColor(mContext, R.color.color_324984)))
                setLayoutSize(image_border_layout, item, true)
                image_border_layout.background = ContextCompat.getDrawable(mContext, R.drawable.dial_img_bg_base_circle)
                Glide.with(mContext)
                        .load(item.bitmapCover)
                        .apply(options)
                        .into(image)
            } else {
                options.centerCrop()
                        .transform(CropTransformation(item.width, item.height))
                setLayoutSize(image_border_layout, item)
                image_border_layout.background = ContextCompat.getDrawable(mContext, R.drawable.dial_img_bg_base)
                Glide.with(mContext)
                        .load(item.bitmapCover)
                        .apply(options)
                        .into(image)
            }
            // mutate() isolates this tile's tint from other users of the drawable, and the cast
            // requires a GradientDrawable.
            val gradientDrawable = image_border_layout.background.mutate() as GradientDrawable
            if (item.selectIndex == 0) {
                gradientDrawable.setColor(ContextCompat.getColor(mContext, R.color.color_44cefc))
            } else {
                gradientDrawable.setColor(ContextCompat.getColor(mContext, R.color.color_324984))
            }
        }
    }
    /**
     * Same sizing rule as the store tiles: a circle is square, and a rectangle scales by
     * item.height/item.width. For example, width 320 and a 240x240 item give 320. An item width of
     * 0 keeps the existing height.
     */
    private fun setLayoutSize(image: View, item: SendDialModel, isCircle: Boolean = false) {
        val layoutParams = image.layoutParams
        var height = layoutParams.width
        if (!isCircle) {
            if (item.width == 0) {
                height = layoutParams.height
            } else {
                height = height * item.height / item.width
            }
        }
        layoutParams.height = height
        image.layoutParams = layoutParams
    }
}
