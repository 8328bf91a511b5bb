/*
 * Draws a horizontal bar of equal-width coloured segments, with a label under each segment, marker
 * texts above the segment boundaries, and a round indicator placed by the model's value. setModel
 * stores the model, takes the indicator colour from the segment that holds the value, and asks for
 * a redraw. onDraw lays everything out inside the padding and places the indicator through
 * calculateIndicatorX. That method and setModel both use findSegment to choose the active segment.
 */
package com.pelmenex.sport_module.ui.bia

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import kotlin.math.max

class BiaMetricRangeBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {
    private val segmentPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFF8E8E93.toInt()
        textSize = dp(12f)
        textAlign = Paint.Align.CENTER
    }
    private val markerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFF9CA3AF.toInt()
        textSize = dp(12f)
        textAlign = Paint.Align.CENTER
    }
    private val indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFF2F80FF.toInt()
        style = Paint.Style.FILL
    }
    private val indicatorBorderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = dp(2f)
    }

    private var model: BiaRangeBarModel? = null
    private var indicatorColor = 0xFF2F80FF.toInt()

    fun setModel(model: BiaRangeBarModel) {
        this.model = model
        // An empty list keeps the previous colour, because findSegment would call first() on it
        // and throw.
        if (model.segments.isNotEmpty()) indicatorColor = findSegment(model).color
        invalidate()
    }

    fun currentIndicatorColor(): Int = indicatorColor

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Width is whatever the parent allows. The 86dp height fits the markers at 10dp, the bar
        // at 24–32dp and the labels at 54dp below the top padding.
        val desiredHeight = dp(86f).toInt()
        setMeasuredDimension(
            MeasureSpec.getSize(widthMeasureSpec),
            resolveSize(desiredHeight, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val data = model ?: return
        val count = data.segments.size
        if (count == 0) return

        val startX = paddingLeft.toFloat()
        val endX = width.toFloat() - paddingRight
        val barTop = paddingTop.toFloat() + dp(24f)
        val barBottom = barTop + dp(8f)
        // Segments share the width equally whatever their numeric ranges, so the value is scaled
        // only inside its own segment.
        val segmentWidth = (endX - startX) / count

        data.segments.forEachIndexed { index, segment ->
            val left = startX + segmentWidth * index
            val right = left + segmentWidth
            segmentPaint.color = segment.color
            canvas.drawRect(RectF(left, barTop, right, barBottom), segmentPaint)
            canvas.drawText(segment.label, left + segmentWidth / 2f, barBottom + dp(22f), labelPaint)
        }

        data.markerTexts.forEachIndexed { index, marker ->
            val x = startX + segmentWidth * (index + 1)
            canvas.drawText(marker, x, paddingTop.toFloat() + dp(10f), markerPaint)
        }

        val indicatorX = calculateIndicatorX(data, startX, endX)
        val indicatorY = barTop + (barBottom - barTop) / 2f
        indicatorPaint.color = indicatorColor
        canvas.drawCircle(indicatorX, indicatorY, dp(7f), indicatorPaint)
        canvas.drawCircle(indicatorX, indicatorY, dp(7f), indicatorBorderPaint)
    }

    private fun calculateIndicatorX(model: BiaRangeBarModel, startX: Float, endX: Float): Float {
        val activeSegment = findSegment(model)
        val index = model.segments.indexOf(activeSegment).coerceAtLeast(0)
        val segmentWidth = (endX - startX) / model.segments.size
        val previousSegment = model.segments.getOrNull(index - 1)
        // Open-ended segments borrow their span from the neighbouring bounds
        val segmentMin = previousSegment?.min ?: activeSegment.min ?: max(0f, model.value - 10f)
        val nextSegment = model.segments.getOrNull(index + 1)
        val segmentMax = nextSegment?.max ?: activeSegment.max ?: (model.value + 10f)
        // Example: segments (none–18.5), (18.5–25), (25–none) and value 15. The first segment is
        // active, segmentMin is max(0, 5) = 5 and segmentMax is 25. So lower = max(0, 5−20) = 0,
        // upper = 18.5 and ratio ≈ 0.81.
        val lower = activeSegment.min ?: max(0f, segmentMin - (segmentMax - segmentMin))
        val upper = activeSegment.max ?: (segmentMax - segmentMin + segmentMax)
        // A degenerate or inverted range puts the indicator at the segment's right end.
        val ratio = if (upper <= lower) 1f else ((model.value - lower) / (upper - lower)).coerceIn(0f, 1f)
        return startX + segmentWidth * index + segmentWidth * ratio
    }

    private fun findSegment(model: BiaRangeBarModel): BiaRangeSegmentUi {
        val lastIndex = model.segments.lastIndex
        val match = model.segments.firstOrNull {
            val idx = model.segments.indexOf(it)
            val minOk = it.min == null || model.value >= it.min
            // Upper bounds are exclusive, so a value of exactly 25 goes to the segment starting at
            // 25. Only the last segment also accepts a value equal to its max.
            val maxOk = it.max == null || model.value < it.max || (idx == lastIndex && model.value <= it.max)
            minOk && maxOk
        }
        if (match != null) return match
        // If no segment matches, a value below the first segment's min gets the first segment and
        // anything else gets the last.
        val firstMin = model.segments.first().min
        return if (firstMin != null && model.value < firstMin) model.segments.first() else model.segments.last()
    }

    private fun dp(value: Float): Float = value * resources.displayMetrics.density
}
