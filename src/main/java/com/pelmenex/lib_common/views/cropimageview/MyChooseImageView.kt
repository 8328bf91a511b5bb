/*
 * Shows an image with a fixed-size square selection box that the user drags with a finger, darkens
 * everything outside the box, and on request crops the bitmap pixels under the box. onLayout
 * stores the view's own bounds and puts the box in the top-left corner. A touch that starts inside
 * the box moves it on each move event: the box is centred on the finger, clamped by setBorderRecF,
 * reported to the listener and redrawn. onDraw paints the image, then the white stroke, then the
 * overlay, and the bitmap getter maps the box back through the inverse image matrix into bitmap
 * pixels.
 */
package com.pelmenex.lib_common.views.cropimageview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ConvertUtils
import com.pelmenex.lib_common.R

class MyChooseImageView @JvmOverloads
constructor(context: Context, attributes: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatImageView(context, attributes, defStyleAttr) {

    private lateinit var mContext: Context
    private val mBorderPaint = Paint()
    private val overlayPaint = Paint()
    // Box in view-local pixels, traced along the centre line of the stroke; every write goes
    // through setBorderRecF, so it is always width by height in size.
    private val recF = RectF()

    private var listener: OnBorderSelectedListener? = null

    // View bounds in the view's own coordinates, so left and top are always 0; both clamping and
    // the overlay use them.
    private var left = 0f
    private var right = 0f
    private var top = 0f
    private var bottom = 0f
    // Box size, 100dp per side converted to pixels; it is assigned only here.
    private var width = ConvertUtils.dp2px(100f).toFloat()
    private var height = ConvertUtils.dp2px(100f).toFloat()
    private var borderPaintWidth = 0f


    init {
        mContext = context
        initBorderPaint()
        initSurroundingAreaOverlayPaint()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawBorder(canvas)
        // The overlay is drawn after the border, and its strips stop half a stroke outside recF,
        // so they surround the white stroke without covering it; the top and bottom strips span
        // the full width, the side strips only the box's rows.
        drawOverlay(canvas)
    }

    override fun performClick(): Boolean {
        return super.performClick()
    }

    //记录布局边界，并把选框放到左上角
    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        super.onLayout(changed, left, top, right, bottom)
        // super's edges are relative to the parent, so only their differences are kept; every
        // layout pass runs this and puts the box back in the top-left corner.
        this.left = 0f
        this.right = (right - left).toFloat()
        this.top = 0f
        this.bottom = (bottom - top).toFloat()
        setBorderRecF(this.left, this.left + width, this.top, this.top + height)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return when (event!!.action) {
            //只有按在选框内才继续处理后续事件
            MotionEvent.ACTION_DOWN -> {
                isInBorder(event.x, event.y)
            }
            MotionEvent.ACTION_MOVE -> {
                val x = event.x
                val y = event.y
                // The finger becomes the box centre, so the box jumps to it rather than keeping
                // the grab offset; a 300 px box at x=100 gives -50..250 before clamping.
                setBorderRecF(x - width / 2f, x + width / 2f, y - height / 2f, y + height / 2f)
                listener?.onBorderSelect(recF.left, recF.top, recF.right, recF.bottom)
                invalidate()
                true
            }

            else -> true
        }
    }

    /**
     * 初始化边框画笔
     */
    private fun initBorderPaint() {
        mBorderPaint.flags = Paint.ANTI_ALIAS_FLAG
        borderPaintWidth = ConvertUtils.dp2px(2f).toFloat()
        mBorderPaint.strokeWidth = borderPaintWidth
        mBorderPaint.isAntiAlias = true
        mBorderPaint.color = Color.WHITE
        mBorderPaint.style = Paint.Style.STROKE
        mBorderPaint.strokeJoin = Paint.Join.ROUND
        mBorderPaint.strokeCap = Paint.Cap.ROUND
    }

    /**
     * 初始化区域外遮罩画笔
     */
    private fun initSurroundingAreaOverlayPaint() {
        overlayPaint.style = Paint.Style.FILL
        overlayPaint.color = ContextCompat.getColor(mContext, R.color.color_73000000)
    }

    //将选框限制在布局边界内，保持选框大小不变
    private fun setBorderRecF(left: Float, right: Float, top: Float, bottom: Float) {
        var l = left
        var r = right
        var t = top
        var b = bottom

        // Each clamp moves both edges, so the size never changes, and the half-stroke inset keeps
        // the whole stroke visible. Example: view 1080 px, box 300 px, stroke 6 px, finger at
        // x=1000 gives 850..1150, and the right clamp turns it into 777..1077. If the box is
        // larger than the view, the right and bottom clamps run last and win.
        if (l <= this.left) {
            l = this.left + mBorderPaint.strokeWidth / 2
            r = l + width
        }
        if (r >= this.right) {
            r = this.right - mBorderPaint.strokeWidth / 2
            l = r - width
        }
        if (t <= this.top) {
            t = this.top + mBorderPaint.strokeWidth / 2
            b = t + height
        }
        if (b >= this.bottom) {
            b = this.bottom - mBorderPaint.strokeWidth / 2
            t = b - height
        }
        recF.left = l
        recF.right = r
        recF.top = t
        recF.bottom = b
    }

    /**
     * 绘制边框
     */
    private fun drawBorder(canvas: Canvas?) {
        canvas?.drawRect(recF, mBorderPaint)
    }

    /**
     * 绘制区域外遮罩
     */
    private fun drawOverlay(canvas: Canvas?) {
        //上矩形
        canvas?.drawRect(
            left,
            top,
            right,
            recF.top - borderPaintWidth / 2,
            overlayPaint
        )
        //左侧矩形
        canvas?.drawRect(
            left,
            recF.top - borderPaintWidth / 2,
            recF.left - borderPaintWidth / 2,
            recF.bottom + borderPaintWidth / 2,
            overlayPaint
        )
        //右侧矩形
        canvas?.drawRect(
            recF.right + borderPaintWidth / 2,
            recF.top - borderPaintWidth / 2,
            right,
            recF.bottom + borderPaintWidth / 2,
            overlayPaint
        )
        //下面的矩形
        canvas?.drawRect(
            left,
            recF.bottom + borderPaintWidth / 2,
            right,
            bottom,
            overlayPaint
        )
    }

    private fun isInBorder(touchX: Float, touchY: Float): Boolean {
        // Both ranges include their ends, so a touch on the stroke line counts as inside.
        return (touchX in recF.left..recF.right) && (touchY in recF.top..recF.bottom)
    }

    // Crops the bitmap pixels shown under the box, with the coordinates truncated
    // to Int. Bitmap.createBitmap throws if that region goes past the bitmap. Drawables of any
    // other type give null.
    val bitmap: Bitmap?
        get() {
            return when (val drawable = this.drawable) {
                is BitmapDrawable -> {
                    cropToBox(drawable.bitmap, drawable.bounds)
                }
                is LayerDrawable -> {
                    // Only the first BitmapDrawable layer is used, cropped with that layer's own
                    // bounds; all later layers are ignored.
                    for (i in 0 until drawable.numberOfLayers) {
                        val layerDrawable = drawable.getDrawable(i)
                        if (layerDrawable is BitmapDrawable) {
                            return cropToBox(layerDrawable.bitmap, layerDrawable.bounds)
                        }
                    }
                    null
                }
                else -> {
                    null
                }
            }
        }

    // Holds a single listener; a later call replaces the earlier one.
    fun setOnBorderSelectedListener(listener: OnBorderSelectedListener) {
        this.listener = listener
    }

    // Padding is removed first because the image matrix applies inside the padded content area.
    // The inverse matrix then maps the box into drawable coordinates, and sx and sy scale drawable
    // bounds to bitmap pixels. Example: a 2000 px wide bitmap in 1000 px wide bounds gives sx=2,
    // so a box spanning 100..250 in drawable space starts at pixel 200 and is 300 pixels wide.
    private fun cropToBox(source: Bitmap, drawableBounds: Rect): Bitmap {
        // The box is copied so that the offset and mapping below leave the visible box unchanged.
        val box = RectF(recF)
        box.offset(-paddingLeft.toFloat(), -paddingTop.toFloat())
        val inverse = Matrix()
        imageMatrix.invert(inverse)
        inverse.mapRect(box)
        val sx = source.width.toFloat() / drawableBounds.width()
        val sy = source.height.toFloat() / drawableBounds.height()
        return Bitmap.createBitmap(
            source,
            ((box.left - drawableBounds.left) * sx).toInt(),
            ((box.top - drawableBounds.top) * sy).toInt(),
            (box.width() * sx).toInt(),
            (box.height() * sy).toInt()
        )
    }

}
