/*
 * Draws a row of value bars as rounded columns, each with its number printed above it. init sets
 * the paints and seeds seven bars of 10, onSizeChanged records the view size, and onDraw derives
 * the bar width and each bar's height from that size, so the layout follows whatever size the view
 * was last given. setBarHeights replaces the values and requests a redraw.
 */
package com.pelmenex.sport_module.ui.china_medicine.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.pelmenex.lib_common.DensityUtil

class Report7DaysTrendView: View {

    private lateinit var barPaint: Paint
    private lateinit var textPaint: Paint
    private var cornerRadius: Float = 20f
    private var chartWidth = 100
    private var chartHeight = 100
    private var barWidth = 50
    private var barSpacing = 20
    private val barHeights = mutableListOf<Int>()
    private var textHeight = 20f


    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }


    private fun init(context: Context) {
        barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.rgb(76, 146, 254)
            style = Paint.Style.FILL
        }

        textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = 0xffb8b8b8.toInt()
            textSize = DensityUtil.dip2px(context, 9f).toFloat()
            // ascent is negative, so this reserves 20 px plus the font's ascent above the tallest
            // bar for its label.
            textHeight = 20f - fontMetrics.ascent
            style = Paint.Style.FILL
        }

        // 圆角半径
        cornerRadius = 20f
        // 每个柱状图的宽度
        barWidth = 50
        // 每个柱状图之间的间距
        barSpacing = DensityUtil.dip2px(context, 11f)

        // 初始化七个柱状图的高度（0-100）
        barHeights.add(10)
        barHeights.add(10)
        barHeights.add(10)
        barHeights.add(10)
        barHeights.add(10)
        barHeights.add(10)
        barHeights.add(10)
    }


    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        chartWidth = w
        chartHeight = h
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Skips drawing when there are no bars or the spacing is zero.
        if (barSpacing * barHeights.size == 0) {
            return
        }

        val textCenterOffset = textPaint.measureText("00") / 2

        // Splits the width left after the gaps evenly, with integer division: 700 px, 30 px gaps
        // and 7 bars give (700 - 180) / 7 = 74.
        barWidth = (chartWidth - barSpacing * (barHeights.size - 1)) / barHeights.size
        cornerRadius = (barWidth / 2).toFloat()

        for (i in barHeights.indices) {
            // A value maps onto the height minus the label reserve: height 200, reserve 50 and
            // value 50 give a top of 200 - 75 = 125.
            val barHeight = chartHeight - ((chartHeight - textHeight) * (barHeights[i]) / 100f)
            val left = i * (barWidth + barSpacing).toFloat()
            val top = barHeight
            val right = left + barWidth
            val bottom = chartHeight.toFloat()

            // 绘制圆角柱状图
            val rect = RectF(left, top, right, bottom)
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, barPaint)

            // 绘制文字
            val text = barHeights[i].toString()
            canvas.drawText(text, left + barWidth / 2 - textCenterOffset, top - 20, textPaint)
        }
    }

    fun setBarHeights(barHeightArray: List<Int>) {
        barHeights.clear()
        // Shorter lists are padded with zeros in front, so [30, 40, 50] becomes four zeros
        // followed by the three values; lists of seven or more are kept whole.
        if (barHeightArray.size < 7) {
            val times = 7 - barHeightArray.size
            for (i in 0 until times) {
                barHeights.add(0)
            }
        }
        barHeights.addAll(barHeightArray)
        invalidate()
    }

}
