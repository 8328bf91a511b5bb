/*
 * Binds one dial preview tile and loads its image with Glide. The name, install count and download
 * icon are shown only for DialType.OTHER. The border view is resized and given a round or
 * rectangular background. The first tile of an AI dial skips Glide's caches and uses a bundled
 * image when its URL is empty, while other tiles use normal caching. Finally the border background
 * is tinted by selectIndex, with 0 giving the highlight colour.
 */
package com.pelmenex.device_module.device_setting.newdial.adapter

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelmenex.device_module.R
import com.pelmenex.device_module.device_setting.newdial.model.DataCustom
import com.pelmenex.device_module.device_setting.newdial.model.DialType
import com.pelmenex.device_module.device_setting.newdial.model.Shape
import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation
import jp.wasabeef.glide.transformations.CropTransformation

class DialStoreChildAdapter(customDialInfo: List<DataCustom>) : BaseQuickAdapter<DataCustom, BaseViewHolder>(R.layout.adapter_dial_store_child_item, customDialInfo) {

    /**
     * One instance is reconfigured on every bind rather than created per tile.
     */
    val options: RequestOptions = RequestOptions()

    override fun convert(helper: BaseViewHolder?, item: DataCustom?) {
        if (helper != null) {
            val name = helper.getView<TextView>(R.id.name)
            val downloadTimes = helper.getView<TextView>(R.id.tv_download_times)
            val downImg = helper.getView<ImageView>(R.id.iv_download_icon)
            if (item!!.dialType == DialType.OTHER) {
                name.visibility = View.VISIBLE
                downloadTimes.visibility = View.VISIBLE
                downImg.visibility = View.VISIBLE
                // The name is cut at the first underscore, so "Sport_v2" shows "Sport"; a name
                // without an underscore is shown whole.
                if (item.name.indexOf("_") != -1) {
                    name.text = item.name.substring(0, item.name.indexOf("_"))
                } else {
                    name.text = item.name
                }
            } else {
                name.visibility = View.GONE
                downloadTimes.visibility = View.GONE
                downImg.visibility = View.GONE
            }
            // The count text is set even when the view is hidden.
            downloadTimes.text = item.install_times.toString()
            val image = helper.getView<ImageView>(R.id.image_inside_layout)
            val image_border_layout = helper.getView<View>(R.id.dial_store_border)
            // Circular tiles pass isCircle, so the border height is set equal to its width.
            if (item.shape == Shape.CIRCULAR) {
                image_border_layout.background = ContextCompat.getDrawable(mContext, R.drawable.dial_img_bg_base_circle)
                setLayoutSize(image_border_layout, item, true)
                options.centerCrop()
                        .transform(CropCircleWithBorderTransformation(0, ContextCompat.getColor(mContext, R.color.color_1E305C)))
                options.transform(CropCircleWithBorderTransformation(0, ContextCompat.getColor(mContext, R.color.color_1E305C)))
                // Position is the one at bind time; only the first AI tile gets uncached loading.
                if (helper.adapterPosition == 0 && item.dialType == DialType.AI) {
                    if (item.default_effect_url != "") {
                        Glide.with(mContext)
                                .load(item.default_effect_url)
                                .apply(options)
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(image)
                    } else {
                        Glide.with(mContext)
                                .load(R.mipmap.bg_ai)
                                .apply(options)
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(image)
                    }
                } else {
                    Glide.with(mContext)
                            .load(item.default_effect_url)
                            .apply(options)
                            .skipMemoryCache(false)
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .into(image)
                }
            } else {
                image_border_layout.background = ContextCompat.getDrawable(mContext, R.drawable.dial_img_bg_base)
                // setLayoutSize has to run before the crop below, which reads the updated height.
                setLayoutSize(image_border_layout, item)
                options.centerCrop()
                        .transform(CropTransformation(image_border_layout.layoutParams.width, image_border_layout.layoutParams.height))
                if (helper.adapterPosition == 0 && item.dialType == DialType.AI) {
                    if (item.default_effect_url != "") {
                        Glide.with(mContext)
                                .load(item.default_effect_url)
                                .apply(options)
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(image)
                    } else {
                        Glide.with(mContext)
                                .load(R.mipmap.bg_ai)
                                .apply(options)
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(image)
                    }
                } else {
                    Glide.with(mContext)
                            .load(item.default_effect_url)
                            .apply(options)
                            .skipMemoryCache(false)
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .into(image)
                }
            }
            // mutate() keeps the colour change off other views sharing the same drawable, and the
            // cast requires a GradientDrawable background.
            val gradientDrawable = image_border_layout.background.mutate() as GradientDrawable
            // selectIndex 0 means selected and gets the highlight colour; any other value gets the
            // normal colour.
            if (item.selectIndex == 0) {
                gradientDrawable.setColor(ContextCompat.getColor(mContext, com.pelmenex.lib_common.R.color.color_44CEFC))
            } else {
                gradientDrawable.setColor(ContextCompat.getColor(mContext, com.pelmenex.lib_common.R.color.color_324984))
            }
        }
    }

    /**
     * For a circle the height equals the width. For other shapes it keeps the model's aspect ratio
     * with integer division: width 300 and a 320x360 item give 300*360/320 = 337. An item width of
     * 0 keeps the current height and avoids dividing by zero.
     */
    private fun setLayoutSize(image: View, item: DataCustom, isCircle: Boolean = false) {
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
        // Assigning the params back makes the view request a new layout with the new height.
        image.layoutParams = layoutParams
    }
}
