/*
 * Shows dial preview items in a list, drawing each as either a circular or a rectangular framed
 * image. For each item, convert sets the inner image margin, swaps in the matching border
 * drawable, resizes the border view through setLayoutSize and then loads the item's url with
 * Glide, cropping to fit the shape. The rectangular branch reads the border's layout params after
 * setLayoutSize, so the crop size matches the resized frame. Both branches end by recoloring the
 * border background.
 */
package com.pelmenex.device_module.device_setting.adapter

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ConvertUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelmenex.device_module.R
import com.pelmenex.device_module.device_setting.fragment.model.DeviceSettingDialDataInfo
import com.pelmenex.device_module.device_setting.newdial.model.Shape
import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation
import jp.wasabeef.glide.transformations.CropTransformation

class DeviceSettingDialChildAdapter(data: MutableList<DeviceSettingDialDataInfo>) :
    BaseQuickAdapter<DeviceSettingDialDataInfo, BaseViewHolder>(
        R.layout.device_module_child_adapter_dial, data
    ) {

    val options = RequestOptions()

    override fun convert(helper: BaseViewHolder?, item: DeviceSettingDialDataInfo?) {
        if (null != helper) {
            val img = helper.getView<ImageView>(R.id.image_inside_layout)
            val storeBorder = helper.getView<View>(R.id.dial_store_border)

            // Circular items get a 1dp inset and others 3dp, so a ring of the border view stays
            // visible around the image.
            setImageMargin(img, item!!.shape == Shape.CIRCULAR)
            if (item.shape == Shape.CIRCULAR) {
                storeBorder.background = ContextCompat.getDrawable(
                    mContext, R.drawable.dial_img_bg_base_circle
                )

                // Passing true makes the height equal to the current width, giving the square
                // frame that a circle crop needs.
                setLayoutSize(storeBorder, item, true)

                // A border size of 0 crops the image to a circle without drawing a visible ring of
                // its own.
                options.centerCrop().transform(
                    CropCircleWithBorderTransformation(
                        0,
                        ContextCompat.getColor(mContext, R.color.color_1E305C)
                    )
                )
                options.transform(
                    CropCircleWithBorderTransformation(
                        0,
                        ContextCompat.getColor(mContext, R.color.color_1E305C)
                    )
                )

                Glide.with(mContext).load(item.url).apply(options).skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(img)
            } else {
                storeBorder.background = ContextCompat.getDrawable(
                    mContext, R.drawable.dial_img_bg_base
                )

                setLayoutSize(storeBorder, item)

                // The width and height read here are the values setLayoutSize just wrote, so the
                // crop takes the item's aspect ratio.
                options
                    .centerCrop()
                    .transform(
                        CropTransformation(
                            storeBorder.layoutParams.width,
                            storeBorder.layoutParams.height
                        )
                    )
                Glide.with(mContext)
                    .load(item.url)
                    .apply(options)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(img)
            }

            // The cast needs both border drawables to inflate to GradientDrawable; any other
            // drawable type throws ClassCastException here.
            val storeBorderBg = storeBorder.background as GradientDrawable
            storeBorderBg.setColor(ContextCompat.getColor(mContext, com.pelmenex.lib_common.R.color.color_333f49))
        }
    }

    /**
     * Derives the border height from its current width using integer math. For example, width 300
     * with an item of 240 by 280 gives 300 * 280 / 240 = 350. An item width of 0 keeps the
     * existing height, and circles get height equal to width.
     */
    private fun setLayoutSize(
        storeBorder: View,
        item: DeviceSettingDialDataInfo,
        isCircle: Boolean = false
    ) {
        val layoutParams = storeBorder.layoutParams
        var rewriteHeight = layoutParams.width
        if (!isCircle) {
            if (item.width != 0) {
                rewriteHeight = rewriteHeight * item.height / item.width
            } else {
                rewriteHeight = layoutParams.height
            }
        }
        layoutParams.height = rewriteHeight
        storeBorder.layoutParams = layoutParams
    }

    /**
     * The dp values are converted to pixels for the current screen density before being applied to
     * all four sides.
     */
    private fun setImageMargin(imageView: ImageView, isCircle: Boolean = false) {
        val params: ConstraintLayout.LayoutParams =
            imageView.layoutParams as ConstraintLayout.LayoutParams
        if (isCircle) {
            params.setMargins(
                ConvertUtils.dp2px(1f), ConvertUtils.dp2px(1f),
                ConvertUtils.dp2px(1f), ConvertUtils.dp2px(1f)
            )
        } else {
            params.setMargins(
                ConvertUtils.dp2px(3f), ConvertUtils.dp2px(3f),
                ConvertUtils.dp2px(3f), ConvertUtils.dp2px(3f)
            )
        }
        imageView.layoutParams = params
    }

}
