/*
 * Draws a horizontal scale of four equal colored segments, with a text label centered under each
 * segment and a down-arrow bitmap above the segment for the current level. The constructor
 * prepares the paints, colors and label strings. onSizeChanged computes the four segment
 * rectangles from the view width and the arrow bitmap height, and onDraw paints the segments, then
 * the arrow, then the labels. setLevel maps a raw value to a level and requests a redraw. The
 * rectangles are lateinit and set only in onSizeChanged, so a size must be assigned before the
 * first draw.
 */
package com.pelmenex.sport_module.ui.snoring.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.SizeUtils
import com.pelmenex.sport_module.R
import kotlin.math.abs

class SnoringLevelLayout : View {

    private lateinit var mNormalRect: RectF

    private lateinit var mLowRect: RectF

    private lateinit var mMediumRect: RectF

    private lateinit var mHighRect: RectF

    private lateinit var mBgPaint: Paint

    private var mNormalColor: Int = 0

    private var mLowColor: Int = 0

    private var mMediumColor: Int = 0

    private var mHighColor: Int = 0

    //-1:无 0:正常,1:低，2：中，3：高
    private var mLevel = 0

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * The three init calls fill every lateinit paint, color and string before the view can draw.
     * Declaration order does not matter for lateinit, so mTextPaint can be declared further down.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int):super(context,attrs,defStyleAttr){
        initPaint()
        initColor()
        initTextStr()
    }

    /**
     * 初始化画笔
     */
    private fun initPaint() {
        // The label size is 15sp converted to pixels once, so later font-scale changes are not
        // picked up by this paint.
        mTextPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        mTextPaint.color = ContextCompat.getColor(context, R.color.snoring_level_layout_text)
        mTextPaint.textSize = SizeUtils.sp2px(15f).toFloat()
        //初始化背景画笔
        mBgPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    }

    /**
     * 初始化背景颜色
     */
    private fun initColor() {
        // Colors are resolved once at construction and cached, so drawing never looks them up
        // again.
        mNormalColor = ContextCompat.getColor(context, R.color.snoring_normal)
        mLowColor = ContextCompat.getColor(context, R.color.snoring_low)
        mMediumColor = ContextCompat.getColor(context, R.color.snoring_medium)
        mHighColor = ContextCompat.getColor(context, R.color.snoring_high)
    }

    /**
     * 初始化文本
     */

    private lateinit var mNormalString: String

    private lateinit var mLowString: String

    private lateinit var mMediumString: String

    private lateinit var mHighString: String

    private fun initTextStr() {
        mNormalString = context.getString(R.string.snoring_normal)
        mLowString = context.getString(R.string.snoring_low)
        mMediumString = context.getString(R.string.snoring_medium)
        mHighString = context.getString(R.string.snoring_high)
    }

    /**
     * 箭头
     */
    //下箭头图片
    private val mArrowBitmap: Bitmap by lazy { ImageUtils.getBitmap(R.mipmap.ic_snoring_arrow_down) }


    private var mWidth = 0

    private var mHeight = 0

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mWidth = w
        mHeight = h

        //四个区域矩形的宽度
        val rectWidth = mWidth / 4f

        //区域高度
        val rectHeight = SizeUtils.dp2px(12f).toFloat()

        //区域矩形top
        val rectTop = mArrowBitmap.height * 1.2f

        //区域矩形bottom
        val rectBottom = rectTop + rectHeight

        // Example with a width of 400px and a 20px-tall arrow: the segments span x 0–100, 100–200,
        // 200–300 and 300–400, and each starts at y 24. The 1.2 factor leaves a gap between the
        // arrow drawn at y 0 and the bar.
        mNormalRect = RectF(0f, rectTop, rectWidth, rectBottom)
        mLowRect = RectF(rectWidth, rectTop, rectWidth * 2, rectBottom)
        mMediumRect = RectF(rectWidth * 2, rectTop, rectWidth * 3, rectBottom)
        // The last segment ends at the view width itself, so it always reaches the right edge.
        mHighRect = RectF(rectWidth * 3, rectTop, (mWidth).toFloat(), rectBottom)
    }

    /**
     * Labels sit below the bar and the arrow above it, so the draw order only matters for the
     * arrow and segments, which never overlap.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        //画区域
        drawBg(canvas)
        //画文字
        drawText(canvas)
    }

    /**
     * 画矩形背景及箭头
     * @param canvas Canvas?
     */
    private fun drawBg(canvas: Canvas?) {
        //四个色块
        mBgPaint.color = mNormalColor
        // A single background paint is shared, so its color must be set before each drawRect call.
        canvas?.drawRect(mNormalRect, mBgPaint)

        mBgPaint.color = mLowColor
        canvas?.drawRect(mLowRect, mBgPaint)

        mBgPaint.color = mMediumColor
        canvas?.drawRect(mMediumRect, mBgPaint)

        mBgPaint.color = mHighColor
        canvas?.drawRect(mHighRect, mBgPaint)

        //下箭头
        val mArrowBitmapHalfWidth = mArrowBitmap.width / 2f
        // The arrow's left edge is the segment center minus half the bitmap width, which centers
        // the arrow over the segment. A level of -1, or any value outside 0–3, matches no branch
        // and draws no arrow.
        when (mLevel) {
            0 -> canvas?.drawBitmap(
                mArrowBitmap,
                mNormalRect.centerX() - mArrowBitmapHalfWidth,
                0f,
                mBgPaint
            )
            1 -> canvas?.drawBitmap(
                mArrowBitmap,
                mLowRect.centerX() - mArrowBitmapHalfWidth,
                0f,
                mBgPaint
            )
            2 -> canvas?.drawBitmap(
                mArrowBitmap,
                mMediumRect.centerX() - mArrowBitmapHalfWidth,
                0f,
                mBgPaint
            )
            3 -> canvas?.drawBitmap(
                mArrowBitmap,
                mHighRect.centerX() - mArrowBitmapHalfWidth,
                0f,
                mBgPaint
            )

        }
    }

    private lateinit var mTextPaint: Paint

    /**
     * 画文字
     * @param canvas Canvas?
     */
    private fun drawText(canvas: Canvas?) {
        //文本高度
        val baseLineY = mTextPaint.fontMetrics.descent + abs(mTextPaint.fontMetrics.ascent)
        //文本宽度
        val mNormalStringWidth = mTextPaint.measureText(mNormalString)
        // baseLineY is the full text height (descent plus ascent magnitude). Each baseline is
        // placed 1.2 times that below the bar. For example, an ascent of -14 and a descent of 4
        // put the baseline 21.6px under the bar's bottom.
        val mLowStringWidth = mTextPaint.measureText(mLowString)
        val mMediumStringWidth = mTextPaint.measureText(mMediumString)
        val mHighStringWidth = mTextPaint.measureText(mHighString)


        //画文本
        canvas?.drawText(
            mNormalString,
            mNormalRect.centerX() - mNormalStringWidth / 2f,
            mNormalRect.bottom + baseLineY * 1.2f,
            mTextPaint
        )

        // The label is centered under its segment: a segment spanning 100–200 with a 40px-wide
        // label starts drawing at x 130.
        canvas?.drawText(
            mLowString,
            mLowRect.centerX() - mLowStringWidth / 2,
            mLowRect.bottom + baseLineY * 1.2f,
            mTextPaint
        )

        canvas?.drawText(
            mMediumString,
            mMediumRect.centerX() - mMediumStringWidth / 2,
            mMediumRect.bottom + baseLineY * 1.2f,
            mTextPaint
        )

        canvas?.drawText(
            mHighString,
            mHighRect.centerX() - mHighStringWidth / 2,
            mHighRect.bottom + baseLineY * 1.2f,
            mTextPaint
        )
    }

    /**
     * 设置level
     * @param snoring Int?
     */
    fun setLevel(snoring: Int?) {
        // Mapping: null gives -1, 0 gives 0, 1–20 gives 1, 21–60 gives 2, 61 and above gives 3,
        // and negatives give -1. For example, 45 yields 2, placing the arrow over the third
        // segment.
        mLevel = when {
            snoring != null && 0 == snoring -> 0
            null != snoring && (1..20).contains(snoring) -> 1
            null != snoring && (21..60).contains(snoring) -> 2
            null != snoring && (61..Int.MAX_VALUE).contains(snoring) -> 3
            else -> -1
        }
        // The new level only takes effect on the redraw that invalidate schedules.
        invalidate()
    }
}
