/*
 * Draws a time-based line chart on a fixed percent axis labelled 70 to 100. setData copies the
 * points, builds five HH:mm x labels spread evenly from the first to the last time, and posts a
 * redraw. onDraw then works out label widths and the plot width from the current measured size,
 * draws the baseline and labels, and finally draws the curve. Both constructors create the paints
 * and borders once through initData, and mDataList and xTextList carry the state from setData to
 * drawing.
 */
package com.pelmenex.sport_module.ui.long_blood

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.SizeUtils
import com.pelmenex.awlog.AwLog
import com.pelmenex.lib_common.date.DateUtil

class LongBloodChartView : View  {

    /**
     * Both constructors must call initData, because the lateinit paints are read on the first
     * onDraw.
     */
    constructor(context: Context) : super(context, null){
        initData()
    }

    constructor(context: Context,attrs: AttributeSet?) : super(context, attrs){
        initData()
    }

    private fun initData() {
        mXTextPaint = Paint()
        mXTextPaint.isAntiAlias = true
        mXTextPaint.color = -9605004
        mXTextPaint.textSize = ConvertUtils.sp2px(13f).toFloat()

        mHorLinePaint = Paint()
        mHorLinePaint.style = Paint.Style.STROKE
        mHorLinePaint.color = -13552325
        mHorLinePaint.isAntiAlias = true
        mHorLinePaint.strokeWidth = ConvertUtils.dp2px(1f).toFloat()

        mTempCurvePaint = Paint()
        mTempCurvePaint.style = Paint.Style.STROKE
        mTempCurvePaint.isAntiAlias = true
        mTempCurvePaint.strokeWidth = ConvertUtils.dp2px(1.5f).toFloat()
        mTempCurvePaint.color = -12912923

        mYTextPaint = Paint()
        mYTextPaint.color = -9605004
        mYTextPaint.isAntiAlias = true
        mYTextPaint.textSize = ConvertUtils.sp2px(12f).toFloat()
        mYTextPaint.textAlign = Paint.Align.RIGHT

        // The x label height stays at 32 raw pixels, while the left start is 14dp converted to
        // pixels.
        mXTextHeight = 32f
        mXStart = ConvertUtils.dp2px(mLeftBorder).toFloat()
        mTopBorder = mXStart
        mXLineBottomBorder = SizeUtils.dp2px(7f).toFloat()
    }

    override fun onDraw(canvas: Canvas) {
        // This must run first: drawLabel and onDrawCurve both read mLineWidth and mYTextWidth,
        // which depend on the measured size.
        calculateBaseData()
        drawLabel(canvas)
        onDrawCurve(canvas)
    }

    fun setData(liveData: MutableList<LongBloodChartData>) {
        mDataList.clear()
        // On empty input, xTextList is cleared and a redraw is posted.
        if (liveData.size == 0) {
            xTextList.clear()
            postInvalidate()
            return
        }
        // The time span comes from the first and last elements, so the list must be in time order
        // for the labels to increase.
        val timeStart = DateUtil(liveData.get(0).time, true)
        val timeEnd = DateUtil(liveData.get(liveData.size-1).time, true)
        val dataTimeDiff = liveData.get(liveData.size-1).time - liveData.get(0).time
        for (bloodData in liveData) {
            mDataList.add(bloodData)
        }

        // The span is split into quarters; for a span of 3600 the middle labels fall at start plus
        // 900, 1800 and 2700.
        val tempTimeDiff = dataTimeDiff / 4
        xTextList.clear()
        xTextList.add(timeStart.getHHmmDate())
        for (i in 1..3) {
            xTextList.add(DateUtil(timeStart.getUnixTimestamp() + i * tempTimeDiff, true).getHHmmDate())
        }
        xTextList.add(timeEnd.getHHmmDate())
        postInvalidate()

    }

    private lateinit var mHorLinePaint: Paint
    private lateinit var mTempCurvePaint: Paint
    private lateinit var mYTextPaint: Paint
    private val mLeftBorder = 14f
    private var mTopBorder = mLeftBorder
    private var mXStart = 0f
    private var mXTextWidth = 0f
    private var mYTextWidth = 0f
    private var mXTextHeight = 0f
    private var mXLineTopBorder = 0f
    private var mXLineBottomBorder = 0f
    private val mLinePath = Path()
    private var mLineWidth = 100f

    private val mDataList: MutableList<LongBloodChartData> = ArrayList()
    private lateinit var mXTextPaint: Paint
    val xTextList: MutableList<String> = ArrayList()


    private fun onDrawCurve(canvas: Canvas) {
        if (mDataList.size < 2) return
        mLinePath.reset()
        // Horizontal pixels per time unit; for a plot width of 800 and a span of 3600 this gives
        // about 0.22.
        val xStartDis = 1f * mLineWidth / (mDataList[mDataList.size - 1].time - mDataList[0].time)
        // The height is split into 50 units, and each point is drawn at y = (110 - value) units.
        // At height 500 one unit is 10 px, so a value of 95 sits at y 150.
        val yOffsetPer = 1f * measuredHeight / 50
        var isMoved = false;
        for (i in 1..mDataList.size - 2) {
            // x starts after the left border and the y label column, so the curve lines up with
            // getXRangeList's label centres.
            val x: Float = mXStart + mYTextWidth + xStartDis * (mDataList[i].time - mDataList[0].time)

            // a gap of more than 120 between neighbouring points starts a new segment
            if(!isMoved || mDataList[i].time - mDataList[i - 1].time > 120){
                mLinePath.moveTo(x, (110 - mDataList[i].value) * yOffsetPer)
                isMoved = true;
            }else{
                mLinePath.lineTo(x, (110 - mDataList[i].value) * yOffsetPer)
            }
            AwLog.i("DevUser", "每个点的位置--> $x -- ${mDataList[i].time}")
        }

        val positions = floatArrayOf(0.0f, 1.0f)
        val colors = intArrayOf(-12912923, -504041)

        // The vertical gradient runs from 10 to 30 units, which is values 100 down to 80; CLAMP
        // keeps the end colours beyond that band.
        val gradient = LinearGradient(0f, 10 * yOffsetPer, 0f, 30 * yOffsetPer, colors, positions, Shader.TileMode.CLAMP)
        mTempCurvePaint.shader = gradient
        canvas.drawPath(mLinePath, mTempCurvePaint)
    }

    private fun calculateBaseData() {
        mYTextWidth = mYTextPaint.measureText("200")
        mXTextWidth = mXTextPaint.measureText("00:00")
        // The plot width is what is left after the left border, the y label column and half an x
        // label, so the last label fits inside the view.
        mLineWidth = measuredWidth - mXStart - mXTextWidth / 2 - mYTextWidth
    }

    private fun drawLabel(canvas: Canvas) {
        val bottom =  measuredHeight.toFloat()
        val right =  measuredWidth.toFloat()
        // The baseline sits above the x label text plus a 7dp gap.
        val staticLineY = bottom - mXTextHeight - mXLineBottomBorder
        canvas.drawLine(0f,staticLineY , right, bottom - mXTextHeight - mXLineBottomBorder, mHorLinePaint)
        val startRangeList = getXRangeList(xTextList)
        for (i in xTextList.indices) {
            // Text is drawn with its baseline at the view's bottom edge.
            canvas.drawText(xTextList[i], startRangeList[i], bottom, mXTextPaint)
        }

        val startX = mXStart + mYTextWidth / 2
        canvas.drawText("(%)", startX ,50f, mYTextPaint)


        val showText = mutableListOf("70","80","90","100")
        // Labels are spaced at height / 5, which matches the curve scale: value 70 + 10i maps to
        // (40 - 10i) units, which equals bottom - (i + 1) * perGap. For example, at height 500,
        // "70" sits at y 400 on both.
        val perGap = bottom / (showText.size + 1)

        for (i in showText.indices) {
            val yText = bottom - (i + 1) * perGap
            canvas.drawText(showText[i], startX, yText, mYTextPaint)
        }
    }

    private fun getXRangeList(str: List<String>): List<Float> {
        val offset = mLineWidth / 4
        val tempList: MutableList<Float> = ArrayList()
        for (i in str.indices) {
            // Each label is centred on a quarter point of mLineWidth, shifted left by half a label
            // width.
            tempList.add(mXStart + mYTextWidth + i * offset - mXTextWidth / 2)
        }
        return tempList
    }
}
