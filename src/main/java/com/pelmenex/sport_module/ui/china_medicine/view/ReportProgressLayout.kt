/*
 * Draws a horizontal scale of equal colored blocks, rounded at its two outer ends, with a ring
 * marker over one block and, when enabled, a label under each block. init sets the paints and five
 * default colors with five matching labels, and onDraw lays the blocks out from the measured
 * width. setChartRange picks the marked block and redraws, while setColorList only changes the
 * blocks shown at the next redraw.
 */
package com.pelmenex.sport_module.ui.china_medicine.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.pelmenex.lib_common.DensityUtil

class ReportProgressLayout : View {

    private lateinit var linePaint: Paint
    private lateinit var textPaint: Paint
    private lateinit var outerCirclePaint: Paint
    private lateinit var innerCirclePaint: Paint

    private val bgColors = mutableListOf<Int>()
    private var textHeight = 20f
    private val textArray = mutableListOf<String>()

    /**
     * Index of the block the marker sits over, counted from 0 at the left.
     */
    private var mRange: Int = 0
    private var needShowTex: Boolean = false

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    private fun init(context: Context) {
        linePaint = Paint().apply {
            strokeWidth = DensityUtil.dip2px(context, 8f).toFloat()
        }
        textPaint = Paint().apply {
            textSize = DensityUtil.dip2px(context, 15f).toFloat()
            textHeight = DensityUtil.dip2px(context, 19f).toFloat()
            color = 0xff8b8b8b.toInt()
            isAntiAlias = true
        }

        outerCirclePaint = Paint().apply {
            color = Color.WHITE
            style = Paint.Style.STROKE
            isAntiAlias = true
        }
        innerCirclePaint = Paint().apply {
            color = 0xff636363.toInt()
            style = Paint.Style.FILL
            isAntiAlias = true
        }

        bgColors.add(0xff0773f9.toInt())
        bgColors.add(0xff5cd4af.toInt())
        bgColors.add(0xffffbc00.toInt())
        bgColors.add(0xffffa29c.toInt())
        bgColors.add(0xfff2404d.toInt())

        textArray.add("优秀")
        textArray.add("良好")
        textArray.add("一般")
        textArray.add("偏差")
        textArray.add("很差")
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (bgColors.size == 0) return

        val height = measuredHeight
        val width = measuredWidth

        // Width per block, truncated to whole pixels: 1003 px over 5 blocks gives 200.
        val blockWidth = (width / bgColors.size).toFloat()
        val rectHeight = DensityUtil.dip2px(context, 8f).toFloat()
        val topPadding = DensityUtil.dip2px(context, 10f).toFloat()


        for ((index, value) in bgColors.withIndex()) {
            linePaint.color = value
            val left = blockWidth * index
            val rect = RectF(left, topPadding, blockWidth * (index + 1), topPadding + rectHeight)

            val rectPath = Path()

            if (index == 0) {
                // The eight radii are x,y pairs for the top-left, top-right, bottom-right and
                // bottom-left corners; only the left corners of the first block round, by the full
                // bar height.
                rectPath.addRoundRect(rect, floatArrayOf(
                    rectHeight, rectHeight, 0f, 0f,
                    0f, 0f, rectHeight, rectHeight), Path.Direction.CCW)
                canvas.drawPath(rectPath, linePaint)
            } else if (index == bgColors.size - 1) {
                // Mirror of the first block: only the right corners round.
                rectPath.addRoundRect(rect, floatArrayOf(
                    0f, 0f, rectHeight, rectHeight,
                    rectHeight, rectHeight, 0f, 0f), Path.Direction.CCW)
                canvas.drawPath(rectPath, linePaint)
            } else {
                canvas.drawRect(rect, linePaint)
            }

            if (needShowTex) {
                // Centers the label under its block; labels are looked up by the block's index.
                val x =  (blockWidth * index + blockWidth / 2) - (textPaint.measureText(textArray[index]) / 2)
                // The baseline sits one text height below the bar's bottom edge.
                canvas.drawText(textArray[index], x, textHeight + rectHeight + topPadding, textPaint)
            }
        }

        // Centers the marker on its block: range 2 with 200 px blocks gives x = 500.
        val circleX = blockWidth * mRange + (blockWidth / 2)
        val circleY = topPadding + rectHeight / 2

        // A filled dot as tall as the bar, then a white ring 4 px wider drawn around it with an 8
        // px stroke.
        canvas.drawCircle(circleX, circleY, rectHeight / 2, innerCirclePaint)
        outerCirclePaint.strokeWidth = 8f
        canvas.drawCircle(circleX, circleY, rectHeight / 2 + 4, outerCirclePaint)

    }


    fun setColorList(colors: List<Int>) {
        bgColors.clear()
        bgColors.addAll(colors)
    }
    
    fun setChartRange(range: Int) {
        mRange = range
        invalidate()
    }

}
