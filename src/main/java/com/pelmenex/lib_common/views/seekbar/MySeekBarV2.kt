/*
 * Draws a horizontal ruler of gradient tick marks that slides left and right beneath a thumb image
 * fixed at the view's center, and turns the slide offset into a numeric value. Nothing is drawn
 * until setValue accepts a range; setValue then sets the offset limits and snaps the offset to the
 * nearest tick. Touch moves change the offset mTouchDx, and onDraw shifts the canvas by it.
 * Releasing the finger snaps the offset again. The listener gets type 0 on every draw and type 1
 * about 100 ms after each snap.
 */
package com.pelmenex.lib_common.views.seekbar

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.SizeUtils
import com.pelmenex.lib_common.R
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Each tick step is a fixed 10dp (8dp gap plus 2dp line). Every tenth tick is a labeled major
 * tick, and one major division stands for mInterval units of value.
 */
class MySeekBarV2 @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // 控件的宽高
    private var mWidth: Int = 0
    private var mHeight: Int = 0

    // 画笔
    private lateinit var mPaint: Paint
    // 短中长线颜色
    private var mPaintColor: Int = 0
    private var mPaintTextSize: Float = 0f
    /**
     * Stroke width of the long ticks. It is also part of the tick pitch that drawTargetLine and
     * setValue use, together with mIntervalWidth.
     */
    private var mPaintWidth: Float = 0f
    /**
     * Stroke width of the medium and short ticks. correctTouchDx snaps to multiples of this plus
     * mIntervalWidth.
     */
    private var mPaintWidth2: Float = 0f

    // 长中短线渐变色
    private var mColor1: Int = 0
    private var mColor2: Int = 0
    private var mColor3: Int = 0
    private var mColor4: Int = 0
    private var mColor5: Int = 0
    private var mColor6: Int = 0

    // 长线渐变色
    private lateinit var mLLinearGradient: LinearGradient

    // 中线渐变色
    private lateinit var mMLinearGradient: LinearGradient

    // 短线渐变色
    private lateinit var mSLinearGradient: LinearGradient

    // 刻度间的宽度
    private var mIntervalWidth: Float = 0f
    // 10格刻度+间距的宽度
    private var oneBigSpacing: Float = 0f

    // 边框
    private var mLeftBorder: Float = 0f
    private var mTopBorder: Float = 0f
    private var mRightBorder: Float = 0f
    private var mBottomBorder: Float = 0f

    /**
     * A value of -1 means unset. onDraw skips all drawing until setValue stores a valid range.
     */
    private var mMin = -1  // 刻度最小值
    private var mMax = -1  // 刻度最大值
    private var mInterval = -1  // 最小刻度

    // 滑块Bitmap
    private lateinit var mThumb: Bitmap
    // 滑块Paint
    private lateinit var mThumbPaint: Paint
    // 滑块绘制区域
    private lateinit var mThumbSrcRect: Rect
    private lateinit var mThumbDstRect: Rect

    /**
     * X of the last ACTION_DOWN seen by dispatchTouchEvent, used only to decide whether the parent
     * may intercept.
     */
    private var downX = 0f

    // 按下时的横坐标
    var stEx: Float = 0f

    /**
     * 事件触摸获取的横坐标；基准线的横向偏移量。
     */
    private var mTouchX: Float = 0f // 上次触摸的横坐标

    private var mTouchDx: Float = 0f     // 基准线的偏移量
    private var mTouchDxMin: Float = 0f // 基准线的最小偏移量
    /**
     * The maximum stays 0, which puts the first tick under the thumb. The minimum is negative
     * because the ruler slides left to reach higher values.
     */
    private var mTouchDxMax: Float = 0f // 基准线的最大偏移量

    /**
     * Receives the current value and a type: 0 from each onDraw, 1 from the delayed post after
     * snapping.
     */
    private var onChangedListener: ((value: Float, type: Int) -> Unit)? = null

    init {
        initPaint()
    }

    /**
     * oneBigSpacing works out to 10*8 + 9*2 + 2 = 100dp, the width of one major division. The
     * three gradients run vertically, each over the length of its own tick class.
     */
    private fun initPaint() {
        mPaintWidth = SizeUtils.dp2px(2f).toFloat()
        mPaintWidth2 = SizeUtils.dp2px(2f).toFloat()
        mPaintTextSize = SizeUtils.sp2px(14f).toFloat()
        mIntervalWidth = SizeUtils.dp2px(8f).toFloat()
        oneBigSpacing = 10 * mIntervalWidth + 9 * mPaintWidth2 + mPaintWidth
        mPaintColor = ContextCompat.getColor(context, R.color.cornflower_blue)

        mColor1 = ContextCompat.getColor(context, R.color.danube_blue)
        mColor2 = ContextCompat.getColor(context, R.color.dodger_blue_7)
        mColor3 = ContextCompat.getColor(context, R.color.dodger_blue_8)
        mColor4 = ContextCompat.getColor(context, R.color.bay_of_many_blue)
        mColor5 = ContextCompat.getColor(context, R.color.matisse_blue)
        mColor6 = ContextCompat.getColor(context, R.color.fun_blue)

        mLLinearGradient = LinearGradient(0f, mTopBorder, 0f, mTopBorder + SizeUtils.dp2px(40f), intArrayOf(mColor1, mColor2, mColor3), floatArrayOf(0f, 0.5f, 1f), Shader.TileMode.CLAMP)
        mMLinearGradient = LinearGradient(0f, mTopBorder, 0f, mTopBorder + SizeUtils.dp2px(30f), intArrayOf(mColor4, mColor5, mColor6), floatArrayOf(0f, 0.5f, 1f), Shader.TileMode.CLAMP)
        mSLinearGradient = LinearGradient(0f, mTopBorder, 0f, mTopBorder + SizeUtils.dp2px(21.69f), intArrayOf(mColor4, mColor5, mColor6), floatArrayOf(0f, 0.5f, 1f), Shader.TileMode.CLAMP)

        mPaint = Paint()
        mPaint.isAntiAlias = true
        mPaint.textSize = mPaintTextSize
        mPaint.textAlign = Paint.Align.CENTER
        mPaint.strokeWidth = mPaintWidth

        mThumbPaint = Paint()
        mThumbPaint.isAntiAlias = true
    }

    /**
     * The thumb is scaled into a 20x50dp box centered at (mWidth + mPaintWidth)/2. That equals
     * mLeftBorder + mPaintWidth/2, the x of the first tick before translation, so the tick at
     * offset 0 sits exactly under the thumb.
     */
    private fun initBitmap() {
        mThumb = ImageUtils.getBitmap(R.mipmap.zeo_seekbar)
        val width = SizeUtils.dp2px(20f)
        val height = SizeUtils.dp2px(50f)
        mThumbSrcRect = Rect(0, 0, mThumb.width, mThumb.height)
        mThumbDstRect = Rect((mWidth - width + mPaintWidth.toInt()) / 2, 0, (mWidth + width + mPaintWidth.toInt()) / 2, height)
    }

    /**
     * An AT_MOST (wrap_content) dimension falls back to the 375x80dp defaults. EXACTLY and
     * UNSPECIFIED take the spec size as given.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(DEFAULT_WIDTH, DEFAULT_HEIGHT)
        } else if (widthMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(DEFAULT_WIDTH, heightSize)
        } else if (heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(widthSize, DEFAULT_HEIGHT)
        } else {
            setMeasuredDimension(widthSize, heightSize)
        }
    }

    /**
     * Borders and the thumb rectangle depend on the width, so they are built here once the size is
     * known rather than in init.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mWidth = w
        mHeight = h

        initBorder() // 初始化边框
        initBitmap()
    }

    private fun initBorder() {
        mLeftBorder = mWidth / 2f
        mTopBorder = SizeUtils.dp2px(8f).toFloat()
        mRightBorder = mWidth / 2f
        mBottomBorder = SizeUtils.dp2px(5f).toFloat()
    }

    /**
     * Ticks are drawn on a canvas translated by mTouchDx. The thumb is drawn after restore, so it
     * stays put while the ruler moves.
     */
    override fun onDraw(canvas: Canvas) {
        if (mMin >= 0 && mMax >= 0 && mInterval >= 0) {
            canvas.save()
            canvas.translate(mTouchDx, 0f)
            drawLine(canvas)
            canvas.restore()
            drawBitmap(canvas)
            // 获取刻度值
            onChangedListener?.invoke(getValueChanged(), 0)
        }
    }

    /**
     * drawTargetLine decides which tick class to draw by comparing the paint's shader reference.
     * The shader must therefore be set before each call.
     */
    private fun drawLine(canvas: Canvas) {
        mPaint.shader = mLLinearGradient
        mPaint.strokeWidth = mPaintWidth
        drawTargetLine(canvas)

        mPaint.shader = mMLinearGradient
        mPaint.strokeWidth = mPaintWidth2
        drawTargetLine(canvas)

        mPaint.shader = mSLinearGradient
        mPaint.strokeWidth = mPaintWidth2
        drawTargetLine(canvas)
    }

    /**
     * 绘制当前渐变色对应的刻度线
     */
    private fun drawTargetLine(canvas: Canvas?) {
        // The entries are minor indices i % 10. Index 1 is the labeled major tick, 6 the medium
        // tick, and the rest are short.
        val positions = ArrayList<Int>()  // 当前线型需要绘制的小刻度位置
        // 线长
        var lineHeight = 0
        when {
            mPaint.shader == mSLinearGradient -> {
                lineHeight = SizeUtils.dp2px(21.69f)
                positions.add(2); positions.add(3); positions.add(4); positions.add(5); positions.add(7); positions.add(8); positions.add(9); positions.add(0)
            }
            mPaint.shader == mMLinearGradient -> {
                lineHeight = SizeUtils.dp2px(30f)
                positions.add(6)
            }
            mPaint.shader == mLLinearGradient -> {
                lineHeight = SizeUtils.dp2px(40f)
                positions.add(1)
            }
        }

        // Example: range 0..100 with interval 10 gives maxStep 100, so i runs 1..101. Ticks i=1,
        // 11, ..., 101 have sIndex 1 and become long ticks labeled 0..100. Ticks i=6, 16, ... are
        // medium.
        val maxStep = (mMax - mMin) * 10 / mInterval
        for (i in 1..(1 + maxStep)) {
            val bIndex = i / 10  // 大刻度的索引
            val sIndex = i % 10   //小刻度的索引
            if (positions.contains(sIndex)) {
                // Example: i=11 gives bIndex 1 and sIndex 1, so x is mLeftBorder + 1dp + 100dp.
                // i=10 gives sIndex 0 and bIndex 1, so x is -10dp + 100dp = 90dp past the first
                // tick, which is its ninth step.
                val startX = mLeftBorder + mPaintWidth / 2f + (sIndex - 1) * (mIntervalWidth + mPaintWidth) + bIndex * 10 * (mIntervalWidth + mPaintWidth)
                val stopY = mTopBorder + lineHeight
                canvas?.drawLine(startX, mTopBorder, startX, stopY, mPaint)
                // Labels appear only in the long pass, because sIndex 1 is listed only there. The
                // text shares the paint, so it takes the long gradient. It is centered on the
                // tick, with its baseline at mHeight - mBottomBorder.
                if (sIndex == 1) {  // 大刻度处画文本
                    val value = mMin + bIndex * mInterval
                    canvas?.drawText(value.toString(), startX, (mHeight - mBottomBorder), mPaint)
                }
            }
        }
    }

    private fun drawBitmap(canvas: Canvas?) {
        canvas?.drawBitmap(mThumb, mThumbSrcRect, mThumbDstRect, mThumbPaint)
    }

    /**
     * 设置当前值及刻度范围，参数不合法时忽略
     */
    fun setValue(value: Float, min: Int = mMin, max: Int = mMax, interval: Int = mInterval) {
        // Invalid arguments are ignored entirely. The defaults reuse the stored range, so a caller
        // can update just the value.
        if (min < max && interval <= max - min && min >= 0 && max >= 0 && interval > 0) {
            mMin = min
            mMax = max
            mInterval = interval

            val maxStep = (mMax - mMin) * 10 / mInterval + 1
            mTouchDxMax = 0f
            // The leftmost offset brings the last whole major tick under the thumb. With the range
            // 0..100 step 10, maxStep is 101, which floors to 100, so the offset is -(100 *
            // 10dp) = -1000dp.
            mTouchDxMin = 0f - ((maxStep / 10) * 10 * (mIntervalWidth + mPaintWidth))
            // Values outside the range clamp to the first or last end of the ruler.
            if (value < mMin) {
                mTouchDx = 0f
            } else if (value > mMax) {
                mTouchDx = mTouchDxMin
            } else {
                // Maps the value linearly onto 0..mTouchDxMin. The offset is negative because the
                // ticks slide left under the fixed thumb. A value of 50 in 0..100 gives -500dp.
                mTouchDx = (0f - mTouchDxMin) * (value - mMin) / (mMax - mMin) * -1f
            }
            // Snapping also redraws and schedules the type 1 callback.
            correctTouchDx()
        }
    }

    fun setValue(value: Int, min: Int = mMin, max: Int = mMax, interval: Int = mInterval) = setValue(value.toFloat(), min, max, interval)

    fun setValueChangedListener(listener: ((value: Float, type: Int) -> Unit)?) {
        onChangedListener = listener
    }

    // 获取刻度值
    private fun getValueChanged(): Float {
        // Example: range 0..100 with mTouchDxMin -1000dp and mTouchDx -440dp gives 0 + 0.44 * 100
        // = 44.
        val maxDistance = mTouchDxMax - mTouchDxMin
        return mMin + (abs(mTouchDx) / maxDistance) * (mMax - mMin)
    }

    private fun correctTouchDx() {
        val standardDx = mPaintWidth2 + mIntervalWidth
        // Rounds to the nearest whole tick. Example: -437dp / 10dp = -43.7, which rounds to -44
        // and gives -440dp.
        mTouchDx = standardDx * (mTouchDx / standardDx).roundToInt()
        invalidate()
        postDelayed({ onChangedListener?.invoke(getValueChanged(), 1) }, 100)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) return true
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                mTouchX = event.x
                stEx = event.x
            }
            MotionEvent.ACTION_MOVE -> {
                // Adds only the movement since the previous event. Dragging right raises the
                // offset toward 0, which means smaller values. The result is clamped to the limits
                // set by setValue.
                var x = mTouchDx + event.x - mTouchX
                x = when {
                    x < mTouchDxMin -> mTouchDxMin
                    x > mTouchDxMax -> mTouchDxMax
                    else -> x
                }
                mTouchDx = x
                // Storing the latest x keeps the next move incremental. Without it, the drag would
                // be applied again on every event.
                mTouchX = event.x
                invalidate()
            }
            MotionEvent.ACTION_UP -> {
                correctTouchDx()
            }
        }

        // Returning true for every event keeps the move and up events coming to this view.
        return true
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
            }
            MotionEvent.ACTION_MOVE -> {
                // Once the finger is 15 pixels or more horizontally from the down point, the
                // parent is told not to intercept. Horizontal drags then stay with the ruler.
                // Below that distance the parent may still take the gesture.
                if (abs(ev.x - downX) < 15f) parent.requestDisallowInterceptTouchEvent(false)
                else parent.requestDisallowInterceptTouchEvent(true)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    companion object {
        /**
         * onMeasure uses these sizes for wrap_content dimensions.
         */
        private val DEFAULT_WIDTH = SizeUtils.dp2px(375f) // 默认宽度
        private val DEFAULT_HEIGHT = SizeUtils.dp2px(80f) // 默认高度
    }
}
