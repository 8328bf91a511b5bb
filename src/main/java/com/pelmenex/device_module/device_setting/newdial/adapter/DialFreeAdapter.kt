/*
 * Binds a mixed list of dial-customization options into RecyclerView rows of three kinds: single
 * image tiles, rows with two image slots, and color swatches. convert picks a binder from the
 * row's view type. Each image binder sizes its tile from mWidth/mHeight, shapes the background as
 * a rectangle or oval per mShape, loads the picture with Glide and paints it selected or
 * unselected from the model's flag. Selection is single-choice: binders record the selected row in
 * lastSelectPosition while binding, and click handlers use it to unmark the previous model, mark
 * the new one, redraw the whole list and report the chosen Mark with mNameId to
 * onImgClickListener, which must be assigned before any tap.
 */
package com.pelmenex.device_module.device_setting.newdial.adapter

import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.pelmenex.awlog.AwLog
import com.pelmenex.device_module.R
import com.pelmenex.device_module.device_setting.newdial.model.DialFreeColorModel
import com.pelmenex.device_module.device_setting.newdial.model.DialFreeImageModel
import com.pelmenex.device_module.device_setting.newdial.model.DialFreeImageScaleModel
import com.pelmenex.device_module.device_setting.newdial.model.Mark
import com.pelmenex.device_module.device_setting.newdial.model.Shape

import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation

/**
 * The data list holds models whose item type must equal one of the companion keys, so that the
 * matching layout and binder are used.
 */
class DialFreeAdapter(data: List<MultiItemEntity>, mNameId: String) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {
    val mNameId=mNameId
    /**
     * Time in milliseconds of the last tap accepted by canClick.
     */
    var lastTime=0L
    /**
     * Offset subtracted from adapterPosition in showImgView before the value is stored in, or
     * compared with, lastSelectPosition and passed to getItem; 0 means no offset.
     */
    var headNum=0
    /**
     * View-type keys registered in init and switched on in convert.
     */
    companion object {
        @JvmStatic
        val IMG_ITEM = 1
        @JvmStatic
        val IMG_SCALE_ITEM = 2
        @JvmStatic
        val COLOR_ITEM = 3
    }


    lateinit var onImgClickListener: ImgClickListener

    /**
     * Tile size in pixels, written into each image tile's layoutParams on every bind.
     */
    var mWidth=320
    var mHeight=360
    var mShape=Shape.SQUARE
    /**
     * Only stores the values; rows already on screen keep their old size and shape until they are
     * bound again.
     */
    fun setWidthAndHeight(width:Int,height:Int,shape: Shape){
        this.mWidth=width
        this.mHeight=height
        this.mShape=shape
    }

    /**
     * The first argument carries the adapter's mNameId, not an item type.
     */
    interface ImgClickListener {
        fun imgClickBack(type:String, mark: Mark)
    }

    init {
        addItemType(IMG_ITEM, R.layout.adapter_dial_free_child_item)
        addItemType(IMG_SCALE_ITEM, R.layout.adapter_dial_free_scale_item)
        addItemType(COLOR_ITEM, R.layout.adapter_dial_free_clolr_item)

    }

    /**
     * Each cast assumes the model class matches the view type, so a mismatch throws
     * ClassCastException. An unmatched type is only logged and leaves the row unbound.
     */
    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
        when (helper!!.itemViewType) {
            IMG_ITEM -> {
                val dialFreeImageModel = item as DialFreeImageModel
                showImgView(helper, dialFreeImageModel)
            }
            IMG_SCALE_ITEM -> {
                val dialFreeImageModel = item as DialFreeImageScaleModel
                showImgScaleView(helper, dialFreeImageModel)
            }
            COLOR_ITEM -> {
                val dialFreeColorModel = item as DialFreeColorModel
                showColorView(helper, dialFreeColorModel)
            }

            else->{
                AwLog.i("LinXiaoYu","表盘图形没有匹配内容")
            }
        }
    }

    /**
     * Shared by all three binders as the position of the currently selected row, with -1 meaning
     * none; lastSelectPosition2 records which slot (1 or 2) of a two-slot row is selected.
     */
    var lastSelectPosition = -1
     var lastSelectPosition2 = -1
    private fun showImgScaleView(helper: BaseViewHolder, imageScaleModel: DialFreeImageScaleModel) {
        val imgLayout1 = helper.getView<ConstraintLayout>(R.id.scale_image_1)
        imgLayout1.layoutParams.width=mWidth
        imgLayout1.layoutParams.height=mHeight
        // mutate() lets this tile's shape and color change without altering other views that share
        // the same drawable state.
        val drawable = imgLayout1.background.mutate() as GradientDrawable
        val imageView1 = imgLayout1.findViewById<ImageView>(R.id.image_inside_layout)
        if (mShape==Shape.SQUARE){
            drawable.shape=GradientDrawable.RECTANGLE
            imageView1.setBackgroundColor(ContextCompat.getColor(mContext,R.color.device_module_dial_bg))
        }else{
            drawable.shape=GradientDrawable.OVAL
            imageView1.setBackgroundResource(R.drawable.dial_img_up_circle)
        }
        val nameTv1 = helper.getView<TextView>(R.id.scale_name_1)
        // A null or empty mark1 URL hides the first slot instead of loading it.
        if (!TextUtils.isEmpty(imageScaleModel.mark1.img_url)){
            if (mShape==Shape.SQUARE){
                Glide.with(mContext).load(imageScaleModel.mark1.img_url).into(imageView1)
            }else{
                Glide.with(mContext).load(imageScaleModel.mark1.img_url)
                    .apply(RequestOptions.bitmapTransform(CropCircleWithBorderTransformation(0,0xffffff)))
                    .into(imageView1)
            }

            imgLayout1.visibility = View.VISIBLE
            imageView1.visibility = View.VISIBLE
            nameTv1.visibility = View.VISIBLE
            helper.getView<View>(R.id.scale_line_view).visibility = View.VISIBLE
            nameTv1.text = imageScaleModel.mark1.name

            // Binding the chosen row is what refreshes lastSelectPosition after the full redraw a
            // click triggers.
            if (imageScaleModel.choose && imageScaleModel.chooseType == 1) {
                drawable.setColor(0xff44cefc.toInt())
                lastSelectPosition = helper.adapterPosition
                lastSelectPosition2 = 1
            } else {
                drawable.setColor(0xff324984.toInt())
            }

            imageView1.setOnClickListener {
                // Tapping the slot that is already selected does nothing.
                if (lastSelectPosition == helper.adapterPosition&&lastSelectPosition2==1) return@setOnClickListener
                imageScaleModel.choose = true
                imageScaleModel.chooseType = 1
                lastSelectPosition2 = 1
                // The previous row is unmarked only when it differs from this one. Within the same
                // row, overwriting chooseType is enough to move the highlight from one slot to the
                // other.
                if (lastSelectPosition != -1 && lastSelectPosition != helper.adapterPosition) {
                    (getItem(lastSelectPosition) as DialFreeImageScaleModel).choose = false
                    (getItem(lastSelectPosition) as DialFreeImageScaleModel).chooseType = 0
                }
                // A full redraw rebinds both the old and the new selection, so each row repaints
                // from its model.
                notifyDataSetChanged()
                onImgClickListener.imgClickBack(mNameId,imageScaleModel.mark1)
            }

        } else {
            imgLayout1.visibility = View.INVISIBLE
            nameTv1.visibility = View.INVISIBLE
            helper.getView<View>(R.id.scale_line_view).visibility = View.INVISIBLE
        }

        // The second slot follows the same steps as the first, driven by mark2 and chooseType 2.
        val imgLayout2 = helper.getView<ConstraintLayout>(R.id.scale_image_2)
        imgLayout2.layoutParams.width=mWidth
        imgLayout2.layoutParams.height=mHeight
        val drawable2 = imgLayout2.background.mutate() as GradientDrawable
        val imageView2 = imgLayout2.findViewById<ImageView>(R.id.image_inside_layout)
        if (mShape==Shape.SQUARE){
            drawable2.shape=GradientDrawable.RECTANGLE
            imageView2.setBackgroundColor(ContextCompat.getColor(mContext,R.color.device_module_dial_bg))
        }else{
            drawable2.shape=GradientDrawable.OVAL
            imageView2.setBackgroundResource(R.drawable.dial_img_up_circle)
        }

        val nameTv2 = helper.getView<TextView>(R.id.scale_name_2)
        if (TextUtils.isEmpty(imageScaleModel.mark2.img_url)) {
            imgLayout2.visibility=View.INVISIBLE
            nameTv2.visibility=View.INVISIBLE
        }else{
            imgLayout2.visibility=View.VISIBLE
            imageView2.visibility = View.VISIBLE
            nameTv2.visibility = View.VISIBLE
            nameTv2.text = imageScaleModel.mark2.name
            if (mShape==Shape.SQUARE){
                Glide.with(mContext).load(imageScaleModel.mark2.img_url).into(imageView2)
            }else{
                Glide.with(mContext).load(imageScaleModel.mark2.img_url)
                    .apply(RequestOptions.bitmapTransform(CropCircleWithBorderTransformation(0,0xffffff)))
                    .into(imageView2)
            }

            if (imageScaleModel.choose && imageScaleModel.chooseType == 2) {
                drawable2.setColor(0xff44cefc.toInt())
                lastSelectPosition = helper.adapterPosition
                lastSelectPosition2 = 2
            } else {
                drawable2.setColor(0xff324984.toInt())
            }
            imageView2.setOnClickListener {
                // Example: row 3 has slot 1 selected (lastSelectPosition 3, lastSelectPosition2
                // 1). Tapping slot 2 of row 3 passes this check because the slot numbers differ.
                // The same model then gets chooseType 2, and since the row is unchanged nothing
                // else is cleared.
                if (lastSelectPosition == helper.adapterPosition&&lastSelectPosition2==2) return@setOnClickListener
                imageScaleModel.choose = true
                imageScaleModel.chooseType = 2
                lastSelectPosition2 = 2
                if (lastSelectPosition != -1 && lastSelectPosition != helper.adapterPosition) {
                    (getItem(lastSelectPosition) as DialFreeImageScaleModel).choose = false
                    (getItem(lastSelectPosition) as DialFreeImageScaleModel).chooseType = 0

                }
                notifyDataSetChanged()
                onImgClickListener.imgClickBack(mNameId,imageScaleModel.mark2)
            }
        }
    }
    /**
     * Returns false when less than 600 ms have passed since the last accepted call, for example at
     * 1000 and then 1500. Only an accepted call moves lastTime forward.
     */
    private fun canClick():Boolean{
        if (System.currentTimeMillis()-lastTime<600)return false
        lastTime=System.currentTimeMillis()
        return true
    }
    /**
     * Binds a single-image tile. The image is always shown, without checking for an empty URL.
     */
    private fun showImgView(helper: BaseViewHolder, dialFreeImageModel: DialFreeImageModel) {
        val imageView = helper.getView<ImageView>(R.id.image_inside_layout)
        val imgLayout1 = helper.getView<ConstraintLayout>(R.id.dial_free_head_img_item)
        imgLayout1.layoutParams.width=mWidth
        imgLayout1.layoutParams.height=mHeight
        val drawable = imgLayout1.background.mutate() as GradientDrawable
        if (mShape==Shape.SQUARE){
            drawable.shape=GradientDrawable.RECTANGLE
            imageView.setBackgroundColor(ContextCompat.getColor(mContext,R.color.device_module_dial_bg))
            Glide.with(mContext).load(dialFreeImageModel.mark.img_url).into(imageView)
        }else{
            drawable.shape=GradientDrawable.OVAL
            imageView.setBackgroundResource(R.drawable.dial_img_up_circle)
            // For round dials the picture is cropped to a circle with a border width of 0.
            Glide.with(mContext).load(dialFreeImageModel.mark.img_url)
                .apply(RequestOptions.bitmapTransform(CropCircleWithBorderTransformation(0,0xffffff)))
                .into(imageView)
        }

        imageView.visibility = View.VISIBLE

        helper.getView<TextView>(R.id.name).visibility = View.VISIBLE
        helper.getView<TextView>(R.id.name).text = dialFreeImageModel.mark.name

        if (dialFreeImageModel.choose ) {
            // The position is stored after subtracting headNum, so that getItem in the click
            // handler indexes the data list.
            lastSelectPosition = helper.adapterPosition-headNum
            drawable.setColor(0xff44cefc.toInt())
        } else {
            drawable.setColor(0xff324984.toInt())
        }
        imageView.setOnClickListener {
            if (lastSelectPosition == helper.adapterPosition-headNum) return@setOnClickListener
            dialFreeImageModel.choose = true
            // The previous selection is unmarked by index, which assumes that index holds a
            // DialFreeImageModel.
            if (lastSelectPosition != -1) (getItem(lastSelectPosition) as DialFreeImageModel).choose = false
            notifyDataSetChanged()
            onImgClickListener.imgClickBack(mNameId,dialFreeImageModel.mark)
        }
    }


    /**
     * Passes straight through to the base lookup. The result is nullable, and the click handlers
     * cast it directly.
     */
    override fun getItem(position: Int): MultiItemEntity? {
        return super.getItem(position)
    }

    /**
     * Color rows ignore mWidth, mHeight and mShape. The fill comes from the model's color, and a
     * separate stroke image marks the checked swatch.
     */
    private fun showColorView(helper: BaseViewHolder, dialFreeColorModel: DialFreeColorModel) {
        val imageView = helper.getView<ImageView>(R.id.dial_free_color_image)
        val drawable = imageView.background.mutate() as GradientDrawable
        drawable.setColor(dialFreeColorModel.color)
        if (dialFreeColorModel.check) {
            lastSelectPosition = helper.adapterPosition
            AwLog.i("LinXiaoYu","选中的id: "+helper.itemId+" - "+helper.adapterPosition+" - "+helper.oldPosition)
            AwLog.i("LinXiaoYu","选中的id: "+helper.itemViewType+" - "+helper.layoutPosition+" - "+helper.position)
            helper.getView<ImageView>(R.id.dial_free_color_stroke_image).visibility = View.VISIBLE
        } else {
            helper.getView<ImageView>(R.id.dial_free_color_stroke_image).visibility = View.GONE
        }
        imageView.setOnClickListener {
            AwLog.i("LinXiaoYu","点击了什么: "+lastSelectPosition+" - "+helper.adapterPosition)
            // Compares against the raw adapterPosition, with no headNum offset, unlike
            // showImgView.
            if (lastSelectPosition == helper.adapterPosition) return@setOnClickListener
            dialFreeColorModel.check = true
            if (lastSelectPosition != -1) (getItem(lastSelectPosition) as DialFreeColorModel).check = false
            notifyDataSetChanged()
            // The color int is reported as its decimal string, placed as the first argument of a
            // new Mark.
            onImgClickListener.imgClickBack(mNameId,Mark(dialFreeColorModel.color.toString(),"",0,0))
        }
    }



}
