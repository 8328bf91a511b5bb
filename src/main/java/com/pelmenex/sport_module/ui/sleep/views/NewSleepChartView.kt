/*
 * setChartData turns the JSON segment list into timed SleepDataBean stretches and stores them with
 * the touch flag. onDraw and onTouchEvent read that list over one shared time axis, from the first
 * stretch's start to the last stretch's end, so a touch maps back to the time its bar was drawn
 * at. The list is used in the order given, so the axis is right only when the segments come sorted
 * by time.
 */
package com.pelmenex.sport_module.ui.sleep.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.pelmenex.data_link.sleep_data.SleepDownData1
import com.pelmenex.device_module.common.Bluetooth.receiver.iv.bean.SleepSegment
import com.pelmenex.lib_common.network.utils.JsonUtils
import com.pelmenex.sport_module.ui.sleep.data.SleepDataBean

/**
 * A night's sleep stages as bars across the night, one level per stage (awake at the top, deep at
 * the bottom); touching a bar tells the listener its stage and time.
 */
class NewSleepChartView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    interface OnSelectListener {
        fun onSelect(sleepDataBean: SleepDataBean)
        fun onCancel()
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var listener: OnSelectListener? = null
    private var segments: List<SleepDataBean> = listOf()
    private var touchable = true

    fun setOnSelectListener(listener: OnSelectListener) {
        this.listener = listener
    }

    /** Draws the stages of sleep (none when null); without showEyeMove, REM is drawn as light sleep. */
    fun setChartData(sleep: SleepDownData1?, touchable: Boolean, showEyeMove: Boolean) {
        this.touchable = touchable
        // st and et are minutes after the night's start_time, and multiplying by 60 gives unix
        // seconds: a start_time of 1000 with an st of 30 gives 2800.
        segments = if (sleep == null) listOf() else
            JsonUtils.getListJson(sleep.sleep_segment, SleepSegment::class.java).map {
                val type = if (!showEyeMove && it.type == 7) 4 else it.type
                SleepDataBean(type, sleep.start_time + it.st * 60L, sleep.start_time + it.et * 60L)
            }
        invalidate()
    }

    /**
     * Row 0 is the top of the view, and any type other than 6, 7 or 4 shares row 3 with deep
     * sleep.
     */
    private fun level(type: Int) = when (type) { 6 -> 0; 7 -> 1; 4 -> 2; else -> 3 }

    private fun color(type: Int) = when (type) {
        3 -> Color.rgb(0x4B, 0x2C, 0xC8); 4 -> Color.rgb(0x9C, 0x7B, 0xFF)
        7 -> Color.rgb(0x2F, 0xB5, 0xD6); else -> Color.rgb(0xFF, 0xB6, 0x48)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (segments.isEmpty()) return
        val start = segments.first().startTime
        // The span is at least one second, so a zero-length night does not divide by zero. On a
        // 1080 px view, a 28800 s night draws a stretch from 7200 to 10800 s at x 270 to 405.
        val span = (segments.last().endTime - start).coerceAtLeast(1).toFloat()
        val rowHeight = height / 4f
        for (s in segments) {
            paint.color = color(s.sleepType)
            val top = level(s.sleepType) * rowHeight
            canvas.drawRect((s.startTime - start) / span * width, top, (s.endTime - start) / span * width, top + rowHeight, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!touchable || segments.isEmpty() || width == 0) return super.onTouchEvent(event)
        // Lifting or cancelling the gesture clears the selection, while down and move events go on
        // to pick a stretch.
        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            listener?.onCancel()
            return true
        }
        val start = segments.first().startTime
        val time = start + (event.x / width * (segments.last().endTime - start)).toLong()
        // A time that falls in a gap between stretches selects nothing, and returning true keeps
        // the move events coming.
        segments.firstOrNull { time >= it.startTime && time <= it.endTime }?.let { listener?.onSelect(it) }
        return true
    }
}
