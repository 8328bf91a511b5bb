/*
 * setData copies the entries, sets the chart bounds through BaseChartView's apply and reports the
 * last valid point. x and y then place a timestamp and a rate inside the area left between the
 * labels. onDraw and onTouchEvent both skip rates of 0 or less, so the line joins the points on
 * either side of such gaps.
 */
package com.pelmenex.sport_module.ui.sleep_heart.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.content.ContextCompat
import com.pelmenex.lib_common.views.chartView.BaseChartView
import com.pelmenex.sport_module.R

/**
 * The night's heart rate as a line over the sleep's time axis. Touching the chart reports the
 * nearest point with a rate above 0; after new data the last such point is reported.
 */
class SleepHeartChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    BaseChartView(context, attrs, defStyleAttr) {

    private val mLinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2 * mDp
        color = ContextCompat.getColor(context, R.color.breath_rate_highlight)
    }
    private val mData = mutableListOf<ChartEntity>()
    private var mTouchCallback: ((bpm: Int, timeStamp: Long) -> Unit)? = null

    fun setOnTouchCallback(block: (bpm: Int, timeStamp: Long) -> Unit) {
        mTouchCallback = block
    }

    fun setData(data: List<ChartEntity>) {
        mData.clear()
        mData.addAll(data)
        val valid = data.filter { it.bpm > 0 }
        if (data.isNotEmpty()) {
            // Only rates above 0 set the value bounds, which are 0 when no rate is valid, while
            // every entry's timestamp counts for the time bounds.
            apply(Options((valid.maxOfOrNull { it.bpm } ?: 0).toFloat(), (valid.minOfOrNull { it.bpm } ?: 0).toFloat(), 0,
                data.minOf { it.timestamp }, data.maxOf { it.timestamp }, 2, 3))
        } else {
            apply(Options())
        }
        // This runs on each setData, so the listener shows the latest reading before any touch,
        // and nothing is reported without a valid rate.
        valid.lastOrNull()?.let { mTouchCallback?.invoke(it.bpm, it.timestamp) }
        invalidate()
    }

    private fun x(timestamp: Long): Float {
        val o = getOptions()
        val left = mYLabelMarginLeft + mYLabelWidth
        val span = (o.endTime - o.startTime).coerceAtLeast(1)
        return left + (mWidth - left - mXLabelMarginRight) * (timestamp - o.startTime) / span
    }

    private fun y(bpm: Int): Float {
        val o = getOptions()
        val bottom = mHeight - mXLabelHeight - mXLabelMarginTop - mYLabelMarginBottom
        // A zero range becomes 1, so a line of equal rates sits on the bottom edge. With yMin 50
        // and yMax 90, a rate of 70 lies halfway between the bottom and mYLabelHeight.
        val range = (o.yMax - o.yMin).takeIf { it != 0f } ?: 1f
        return bottom - (bottom - mYLabelHeight) * (bpm - o.yMin) / range
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val path = Path()
        mData.filter { it.bpm > 0 }.forEachIndexed { i, e ->
            if (i == 0) path.moveTo(x(e.timestamp), y(e.bpm)) else path.lineTo(x(e.timestamp), y(e.bpm))
        }
        canvas.drawPath(path, mLinePaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Down, move and up events all report the point whose x is nearest the finger, and
        // returning true keeps the gesture coming here.
        mData.filter { it.bpm > 0 }.minByOrNull { kotlin.math.abs(x(it.timestamp) - event.x) }?.let {
            mTouchCallback?.invoke(it.bpm, it.timestamp)
        }
        return true
    }

    data class ChartEntity(val bpm: Int, val timestamp: Long)
}
