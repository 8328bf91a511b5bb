/*
 * Draws a horizontal slider on a canvas, with a gray track, a filled progress segment, evenly
 * spaced tick marks and a round thumb, and lets the user drag the thumb to change a float value.
 * Drawing and touch handling share one mapping between value and x position. That mapping covers
 * min..max across the track, which is inset by the thumb radius from each padded edge. A drag only
 * starts when the finger lands on the thumb. Changes made by dragging reach the listener, while
 * setProgress called from code does not notify unless asked to.
 */
package com.pelmenex.sport_module.ui.ecg_three.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.core.content.ContextCompat

import com.pelmenex.sport_module.R

class EcgCustomSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // 画笔
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val tickPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    // 配置参数
    private var trackHeight = dpToPx(8)
    /**
     * The thumb radius also insets both track ends and sets the desired height, so the whole thumb
     * circle fits at either extreme.
     */
    private var thumbRadius = dpToPx(12)
    private var tickHeight = dpToPx(4)
    private var tickWidth = dpToPx(2)

    // 状态
    private var progress = 50f
    private var max = 100f
    private var min = 0f
    /**
     * Ticks are spread evenly with one at each end of the track, so 5 ticks split it into 4 gaps.
     */
    private var tickCount = 5
    /**
     * Set only when a touch starts on the thumb; move events are ignored while it is false.
     */
    private var isDragging = false

    // 颜色
    private var trackColor = ContextCompat.getColor(context, R.color.gray_light)
    private var progressColor = ContextCompat.getColor(context, R.color.blue_primary)
    private var thumbColor = ContextCompat.getColor(context, R.color.white)
    private var thumbBorderColor = ContextCompat.getColor(context, R.color.blue_primary)
    private var tickColor = ContextCompat.getColor(context, R.color.gray_medium)

    // 回调
    private var onProgressChangeListener: OnProgressChangeListener? = null

    init {
        // 自定义属性 (可选)
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.EcgCustomSeekBar)
            progress = typedArray.getFloat(R.styleable.EcgCustomSeekBar_progress, progress)
            max = typedArray.getFloat(R.styleable.EcgCustomSeekBar_max, max)
            min = typedArray.getFloat(R.styleable.EcgCustomSeekBar_min, min)
            tickCount = typedArray.getInt(R.styleable.EcgCustomSeekBar_tickCount, tickCount)
            trackColor = typedArray.getColor(R.styleable.EcgCustomSeekBar_trackColor, trackColor)
            progressColor = typedArray.getColor(R.styleable.EcgCustomSeekBar_progressColor, progressColor)
            thumbColor = typedArray.getColor(R.styleable.EcgCustomSeekBar_thumbColor, thumbColor)
            thumbBorderColor = typedArray.getColor(R.styleable.EcgCustomSeekBar_thumbBorderColor, thumbBorderColor)
            tickColor = typedArray.getColor(R.styleable.EcgCustomSeekBar_tickColor, tickColor)
            typedArray.recycle()
        }

        // Runs after the attributes are read because the paints copy the colors once here;
        // changing a color field later has no effect on these paints.
        initPaints()
    }

    private fun initPaints() {
        // 轨道画笔
        trackPaint.apply {
            color = trackColor
            style = Paint.Style.FILL
            strokeCap = Paint.Cap.ROUND
            // Round caps extend the drawn line by half the track height past each end point.
            strokeWidth = trackHeight.toFloat()
        }

        // 进度画笔
        progressPaint.apply {
            color = progressColor
            style = Paint.Style.FILL
            strokeCap = Paint.Cap.ROUND
            strokeWidth = trackHeight.toFloat()
        }

        // 滑块画笔
        thumbPaint.apply {
            // Color and style for the thumb are set on every draw in drawThumb.
            isAntiAlias = true
        }

        // 刻度画笔
        tickPaint.apply {
            color = tickColor
            style = Paint.Style.FILL
            strokeWidth = tickWidth.toFloat()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // For example, a 24 px radius with no padding asks for 48 px, which is the thumb's
        // diameter.
        val desiredHeight = thumbRadius * 2 + paddingTop + paddingBottom
        val height = measureDimension(desiredHeight, heightMeasureSpec)
        // Width takes whatever the parent offers under both EXACTLY and AT_MOST, so the bar fills
        // the available width.
        val width = if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) 0 else MeasureSpec.getSize(widthMeasureSpec)
        setMeasuredDimension(width, height)
    }

    private fun measureDimension(desiredSize: Int, measureSpec: Int): Int {
        return when (MeasureSpec.getMode(measureSpec)) {
            MeasureSpec.EXACTLY -> MeasureSpec.getSize(measureSpec)
            // The desired size is capped by the parent's limit, and an unspecified mode gets the
            // desired size as is.
            MeasureSpec.AT_MOST -> Math.min(desiredSize, MeasureSpec.getSize(measureSpec))
            else -> desiredSize
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // With width 300, no padding and radius 24, the track runs from x 24 to x 276.
        val trackLeft = paddingLeft.toFloat() + thumbRadius
        val trackRight = width.toFloat() - paddingRight - thumbRadius
        val trackY = height.toFloat() / 2

        // 绘制轨道
        canvas.drawLine(trackLeft, trackY, trackRight, trackY, trackPaint)

        // 绘制进度
        val progressX = calculateProgressX(progress)
        // Drawn after the full track so the colored part covers it from the left end up to the
        // thumb.
        canvas.drawLine(trackLeft, trackY, progressX, trackY, progressPaint)

        // 绘制刻度
        drawTicks(canvas, trackLeft, trackRight, trackY)

        // 绘制滑块
        drawThumb(canvas, progressX, trackY)
    }

    private fun drawTicks(canvas: Canvas, trackLeft: Float, trackRight: Float, trackY: Float) {
        val trackWidth = trackRight - trackLeft
        // On a 252 px track with 5 ticks the spacing is 63 px.
        val tickSpacing = trackWidth / (tickCount - 1)

        for (i in 0 until tickCount) {
            val tickX = trackLeft + i * tickSpacing
            // Each tick rises tickHeight above the top edge of the track.
            canvas.drawLine(
                tickX, trackY - trackHeight / 2f - tickHeight,
                tickX, trackY - trackHeight / 2f,
                tickPaint
            )
        }
    }

    private fun drawThumb(canvas: Canvas, x: Float, y: Float) {
        // 滑块填充
        thumbPaint.color = thumbColor
        canvas.drawCircle(x, y, thumbRadius.toFloat(), thumbPaint)

        // 滑块边框
        thumbPaint.color = thumbBorderColor
        thumbPaint.style = Paint.Style.STROKE
        // The stroke is centered on the circle edge, so half of the border lies outside the fill
        // radius.
        thumbPaint.strokeWidth = dpToPx(2).toFloat()
        canvas.drawCircle(x, y, thumbRadius.toFloat(), thumbPaint)

        // 重置画笔
        thumbPaint.style = Paint.Style.FILL
    }

    private fun calculateProgressX(progress: Float): Float {
        val trackLeft = paddingLeft.toFloat() + thumbRadius
        val trackRight = width.toFloat() - paddingRight - thumbRadius
        val trackWidth = trackRight - trackLeft

        // With min 0, max 100 and progress 50 the ratio is 0.5, giving x 150 on the 24..276 track.
        val ratio = (progress - min) / (max - min)
        return trackLeft + ratio * trackWidth
    }

    private fun calculateProgressFromX(x: Float): Float {
        val trackLeft = paddingLeft.toFloat() + thumbRadius
        val trackRight = width.toFloat() - paddingRight - thumbRadius
        val trackWidth = trackRight - trackLeft

        // Clamping keeps drags beyond either end at min or max. For example, x 87 gives a ratio of
        // 63/252 = 0.25, which is progress 25.
        val clampedX = x.coerceIn(trackLeft, trackRight)
        val ratio = (clampedX - trackLeft) / trackWidth

        return min + ratio * (max - min)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // 检查是否点击在滑块上
                val thumbX = calculateProgressX(progress)
                // The hit test measures the distance from the touch to the thumb center at
                // mid-height and compares it with the radius.
                val distance = Math.hypot(
                    (event.x - thumbX).toDouble(),
                    (event.y - height / 2).toDouble()
                ).toFloat()

                if (distance <= thumbRadius) {
                    isDragging = true
                    // This stops a scrolling parent from taking over the gesture while the thumb
                    // is dragged.
                    parent.requestDisallowInterceptTouchEvent(true)
                    return true
                }
            }

            MotionEvent.ACTION_MOVE -> {
                if (isDragging) {
                    val newProgress = calculateProgressFromX(event.x)
                    setProgress(newProgress, notifyListener = true)
                    return true
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (isDragging) {
                    isDragging = false
                    parent.requestDisallowInterceptTouchEvent(false)
                    return true
                }
            }
        }
        // Returning false on a down event off the thumb means this view gets no more events of
        // that gesture, so tapping the track does not move the thumb.
        return false
    }

    // 公共方法
    fun setProgress(value: Float, notifyListener: Boolean = false) {
        // Values outside min..max are clamped.
        val newProgress = value.coerceIn(min, max)
        // An unchanged value causes no redraw and no callback, so repeated move events at a
        // clamped end stay silent.
        if (progress != newProgress) {
            progress = newProgress
            invalidate()

            if (notifyListener) {
                onProgressChangeListener?.onProgressChanged(this, newProgress)
            }
        }
    }

    fun setOnProgressChangeListener(listener: OnProgressChangeListener) {
        this.onProgressChangeListener = listener
    }

    private fun dpToPx(dp: Int): Int {
        // The result is truncated, so 8 dp at density 2.625 becomes 21 px.
        return (dp * resources.displayMetrics.density).toInt()
    }

    interface OnProgressChangeListener {
        fun onProgressChanged(seekBar: EcgCustomSeekBar, progress: Float)
    }
}
