/*
 * Draws a baseline along the bottom edge with myScaleSum evenly spaced 20-pixel ticks rising from
 * it, the first at x 0 and the last at the full width. Nothing is drawn until initView sets a
 * positive count.
 */
package com.pelmenex.sport_module.ui.gps4g

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class MyLocationSlideView : View {

    var linePaint: Paint = Paint()
    var myScaleSum = 0;

    constructor(context: Context) : super(context) {
        initData()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initData()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initData()
    }


    private fun initData() {
        linePaint.color = Color.WHITE
        linePaint.strokeWidth = 15f
        linePaint.isAntiAlias = true
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (myScaleSum > 0) {
            drawLine(canvas)
        }
    }

    private fun drawLine(canvas: Canvas) {
        // Set again on every draw because the tick pass below narrows the shared paint to 8.
        linePaint.strokeWidth = 15F;
        //最下面总的一根细线
        canvas.drawLine(
            0F,
            measuredHeight.toFloat(),
            measuredWidth.toFloat(),
            measuredHeight.toFloat(),
            linePaint
        );
        linePaint.strokeWidth = 8F;
        //绘制一组刻度段
        var oneSize = ((measuredWidth * 1.0f) / maxOf(myScaleSum - 1, 1));
        for (i in 0 until myScaleSum) {
            canvas.drawLine(
                oneSize * i, measuredHeight.toFloat() - 20,
                oneSize * i, measuredHeight.toFloat(),
                linePaint
            );
        }
    }

    fun initView(totalSize: Int) {
        myScaleSum = totalSize
        invalidate()
    }
}
