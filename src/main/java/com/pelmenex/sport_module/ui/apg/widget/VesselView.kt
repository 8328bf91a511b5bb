/*
 * Draws a horizontal gauge: a value label and an arrow bitmap slide along a seven-segment level
 * area according to mValue, a vessel bitmap is stretched beneath them, and "lv1" to "lv7" labels
 * run along the bottom edge. Attributes, paints and bitmaps are loaded once in the constructor.
 * onSizeChanged then stores the size and derives the proportional dimensions that onDraw uses, so
 * nothing is placed correctly before the first layout pass. Values from 1 to 8 map linearly onto
 * the level area, and any other value shows an error string instead of a number. startAnimation
 * sweeps mValue from 1 to its target and redraws on every frame.
 */
package com.pelmenex.sport_module.ui.apg.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.SizeUtils
import com.pelmenex.sport_module.R

class VesselView @JvmOverloads constructor(context: Context?, attrs: AttributeSet?=null, defStyleAttr:Int = 0)
    : View(context, attrs, defStyleAttr) {

    /**
     * Sizes used for any axis measured with AT_MOST, for example wrap_content.
     */
    private val mDefaultWidth by lazy { SizeUtils.dp2px(242f) }
    private val mDefaultHeight by lazy { SizeUtils.dp2px(128f) }

    private var mWidth: Int = 0
    private var mHeight: Int = 0

    private var mArrowWidthDimensionRate: Float = 0f //箭头宽度占控件宽度的比值
    private var mArrowHeightDimensionRate: Float = 0f //箭头高度占控件高度的比值

    private var mVesselWidthDimensionRate: Float = 0f //容器宽度占控件宽度的比值
    private var mVesselHeightDimensionRate: Float = 0f //容器高度占控件高度的比值

    private var mLevelAreaDimensionRate: Float = 0f //血容量等级区域宽度占内容宽度的比值
    private var mLevelAreaDimension: Float = 0f //血容量等级区域宽度

    private lateinit var mValuePaint: Paint //画笔
    private lateinit var mLevelPaint: Paint //画笔
    private lateinit var mBitmapPaint: Paint //画笔

    private lateinit var mArrowBitmap1: Bitmap //箭头资源图片1
    private lateinit var mArrowBitmap2: Bitmap //箭头资源图片2
    private lateinit var mVesselBitmap: Bitmap //容器资源图片

    private var mValueTextColor: Int = 0 //数值文字颜色
    private var mValueTextSize: Int = 0 //数值文字大小
    private var mLevelTextColor: Int = 0 //等级文字颜色
    private var mLevelTextSize: Int = SizeUtils.sp2px(20f) //等级文字大小

    /**
     * Read on every draw: a value in 1..8 inclusive places the arrow and label, and any other
     * value shows the error text. Because it is a public var, it has the setMValue setter that the
     * ObjectAnimator in startAnimation finds by the name "mValue".
     */
    var mValue: Float = 1f //数值

    /**
     * Order matters because initPaint reads the colors and text sizes that initAttribute sets.
     */
    init {
        initAttribute(context, attrs)
        initPaint()
        initBitmap()
    }

    private fun initAttribute(context: Context?, attrs: AttributeSet?) {
        // With a null context no attributes are read, so the color and value size fields keep
        // their zero defaults.
        val typedArray = context?.obtainStyledAttributes(attrs, R.styleable.VesselView)
        typedArray?.let {
            mValueTextColor = typedArray.getColor(R.styleable.VesselView_valueTextColor,
                    resources.getColor(R.color.apg_text_primary))
            mValueTextSize = typedArray.getDimensionPixelSize(R.styleable.VesselView_valueTextSize,
                    SizeUtils.sp2px(24f))
            mLevelTextColor = typedArray.getColor(R.styleable.VesselView_levelTextColor,
                    resources.getColor(R.color.apg_vessel_view_level))
            mLevelTextSize = typedArray.getDimensionPixelSize(R.styleable.VesselView_levelTextSize,
                    SizeUtils.sp2px(20f))
            typedArray.recycle()
        }
    }

    private fun initPaint() {
        mValuePaint = Paint()
        mValuePaint.color = mValueTextColor
        mValuePaint.textSize = mValueTextSize.toFloat()
        mValuePaint.isAntiAlias = true
        mValuePaint.textAlign = Paint.Align.CENTER

        mLevelPaint = Paint()
        mLevelPaint.color = mLevelTextColor
        mLevelPaint.textSize = mLevelTextSize.toFloat()
        mLevelPaint.isAntiAlias = true
        mLevelPaint.textAlign = Paint.Align.CENTER

        mBitmapPaint = Paint()
        mBitmapPaint.isAntiAlias = true
    }

    private fun initBitmap() {
        mVesselBitmap = ImageUtils.getBitmap(R.mipmap.ic_apg_vessel)
        mArrowBitmap1 = ImageUtils.getBitmap(R.mipmap.ic_apg_arrow_down_1)
        mArrowBitmap2 = ImageUtils.getBitmap(R.mipmap.ic_apg_arrow_down_2)
    }

    /**
     * Needs mWidth, so it runs from onSizeChanged; until then mLevelAreaDimension is 0 and every
     * arrow and label sits at the left padding.
     */
    private fun initBitmapRate() {
        mArrowWidthDimensionRate = 10f / 180f
        mArrowHeightDimensionRate = 28f / 270f

        mVesselWidthDimensionRate = 1f
        mVesselHeightDimensionRate = 128f / 270f

        // The level area is narrower than the content, e.g. a 700 px content width gives 700 * 250
        // / 270 ≈ 648 px.
        mLevelAreaDimensionRate = 250f / 270f
        mLevelAreaDimension = (mWidth - paddingLeft - paddingRight) * 1.0f * mLevelAreaDimensionRate
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = View.MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = View.MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = View.MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = View.MeasureSpec.getSize(heightMeasureSpec)

        // Each AT_MOST axis falls back to its default size, and other modes take the size straight
        // from the spec.
        if (widthMode == View.MeasureSpec.AT_MOST && heightMode == View.MeasureSpec.AT_MOST) {
            setMeasuredDimension(mDefaultWidth, mDefaultHeight)
        } else if (widthMode == View.MeasureSpec.AT_MOST) {
            setMeasuredDimension(mDefaultWidth, heightSize)
        } else if (heightMode == View.MeasureSpec.AT_MOST) {
            setMeasuredDimension(widthSize, mDefaultHeight)
        } else {
            setMeasuredDimension(widthSize, heightSize)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mWidth = w
        mHeight = h
        initBitmapRate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawBitmap(canvas)
        drawText(canvas)
    }

    private fun drawBitmap(canvas: Canvas?) {
        //绘制箭头位图
        val arrowBitmap = if (mValue in 1f..8f) mArrowBitmap2 else mArrowBitmap1
        val arrowRectWidth = arrowBitmap.width
        val arrowRectHeight = arrowBitmap.height
        val arrowRect = Rect(0, 0, arrowRectWidth, arrowRectHeight)
        // Linear map of 1..8 onto the level area: with a 648 px area, mValue 4.5 gives 3.5 / 7 *
        // 648 = 324 px right of the left padding.
        val dX = (mValue - 1) / 7 * mLevelAreaDimension
        val valueFontHeight = mValuePaint.fontMetrics.bottom + Math.abs(mValuePaint.fontMetrics.top)
        // Arrow size scales with the view, e.g. a 700 px width gives 700 * 10 / 180 ≈ 39 px, and
        // the left and right bounds below center it on dX.
        val arrowImageWidth = mArrowWidthDimensionRate * mWidth
        val arrowImageHeight = mArrowHeightDimensionRate * mHeight
        val arrowLeft = paddingLeft + dX - arrowImageWidth / 2
        // Starts at the same baseline that drawText uses for the value label, so the arrow sits
        // just under the number.
        val arrowTop = paddingTop + valueFontHeight - Math.abs(mValuePaint.fontMetrics.top - mValuePaint.fontMetrics.ascent)
        val arrowRight = paddingLeft + dX + arrowImageWidth / 2
        val arrowBottom = paddingTop + valueFontHeight + arrowImageHeight - Math.abs(mValuePaint.fontMetrics.top - mValuePaint.fontMetrics.ascent)
        val arrowDst = RectF(arrowLeft, arrowTop, arrowRight, arrowBottom)
        canvas?.drawBitmap(arrowBitmap, arrowRect, arrowDst, mBitmapPaint)
        //绘图容器位图
        val vesselRectWidth = mVesselBitmap.width
        val vesselRectHeight = mVesselBitmap.height
        val vesselRect = Rect(0, 0, vesselRectWidth, vesselRectHeight)
        val vesselLeft = paddingLeft
        // The vessel starts below the full label height plus the arrow height and is stretched
        // across the width between the paddings.
        val vesselTop = paddingTop + valueFontHeight + arrowImageHeight
        val vesselRight = mWidth - paddingRight
        val vesselBottom = paddingTop + valueFontHeight + arrowImageHeight + mVesselHeightDimensionRate * mHeight
        val vesselDst = RectF(vesselLeft.toFloat(), vesselTop.toFloat(), vesselRight.toFloat(), vesselBottom.toFloat())
        canvas?.drawBitmap(mVesselBitmap, vesselRect, vesselDst, mBitmapPaint)
    }

    private fun drawText(canvas: Canvas?) {
        //绘制数值文字
        var mValueText: String = context.getString(R.string.apg_analysis_error)
        // Used only for the error text, which is drawn centered 1.5 px right of the left padding.
        var dX = 1.5f
        if (mValue in 1f..8f) {
            mValueText = String.format("%.1f", mValue)
            // Same mapping as the arrow in drawBitmap, so the label stays centered above it.
            dX = (mValue - 1) / 7 * mLevelAreaDimension
        }
        val valueFontHeight = mValuePaint.fontMetrics.descent + Math.abs(mValuePaint.fontMetrics.ascent)
        canvas?.drawText(mValueText, paddingLeft + dX,
                paddingTop + valueFontHeight - Math.abs(mValuePaint.fontMetrics.top - mValuePaint.fontMetrics.ascent), mValuePaint)
        //绘制等级文字
        val levelAreaWidth = mLevelAreaDimension / 7
        // Seven equal segments with each label centered in its own, so lv1 spans values 1 to 2 and
        // lv7 spans 7 to 8.
        var x = paddingLeft + levelAreaWidth / 2
        for (i in 1 until 8) {
            // The baseline is raised by the font's bottom metric so that descenders stay above the
            // bottom padding.
            val y = mHeight - paddingBottom - mLevelPaint.fontMetrics.bottom
            canvas?.drawText("lv$i", x.toFloat(), y, mLevelPaint)
            x += levelAreaWidth
        }
    }

    /**
     * Only an in-range value is animated, from 1 up to it over 1000 ms. The listener invalidates
     * on each frame because setting mValue alone does not redraw.
     */
    fun startAnimation() {
        if (mValue in 1f..8f) {
            val animator = ObjectAnimator.ofFloat(this, "mValue", 1f, mValue)
            animator.duration = 1000
            animator.addUpdateListener {
                invalidate()
            }
            animator.start()
        } else {
            // Out-of-range values are forced to 0, which drawText renders as the error string.
            mValue = 0f
            invalidate()
        }
    }
}
