package com.pelmenex.lib_common.views.chartView

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * A day's readings as a curve, in list order. After new values, and on each touch, the listener
 * gets the chosen point: the last one with a timestamp after new values, the nearest one on touch;
 * an empty list reports a point with timestamp 0, which callers read as nothing chosen.
 */
class TempView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2 * resources.displayMetrics.density
        color = Color.parseColor("#22D2FF")
    }
    private val mValues = ArrayList<ChartEntity>()
    private var mListener: OnChangeTemperListener? = null

    fun setOnChangeTemperListener(listener: OnChangeTemperListener) {
        mListener = listener
    }

    fun setTempValueList(list: List<ChartEntity>) {
        mValues.clear()
        mValues.addAll(list)
        mListener?.onTemperValue(mValues.lastOrNull { it.timestamp != 0L } ?: ChartEntity())
        invalidate()
    }

    private fun x(index: Int): Float =
        if (mValues.size < 2) width / 2f else paddingLeft + (width - paddingLeft - paddingRight) * index / (mValues.size - 1f)

    private fun y(value: Float): Float {
        val shown = mValues.filter { it.value > 0 }.map { it.value }
        val max = shown.maxOrNull() ?: 0f
        val min = shown.minOrNull() ?: 0f
        val span = if (max > min) max - min else 1f
        return height - paddingBottom - (height - paddingTop - paddingBottom) * (value - min) / span
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val path = Path()
        var started = false
        mValues.forEachIndexed { i, e ->
            if (e.value <= 0) return@forEachIndexed
            if (started) path.lineTo(x(i), y(e.value)) else path.moveTo(x(i), y(e.value))
            started = true
        }
        canvas.drawPath(path, mPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        mValues.indices.filter { mValues[it].value > 0 }.minByOrNull { Math.abs(x(it) - event.x) }?.let {
            mListener?.onTemperValue(mValues[it])
        }
        return true
    }

    interface OnChangeTemperListener {
        fun onTemperValue(temper: ChartEntity?)
    }
}
