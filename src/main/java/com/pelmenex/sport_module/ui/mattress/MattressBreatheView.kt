/*
 * Draws a bar chart with one vertical bar per data item, spanning that item's min to max value,
 * with time labels along the bottom and value labels on the left, and lets the user pick a bar by
 * touch. setData stores the list and rescales the Y axis. onDraw then measures label widths, draws
 * the axes, draws the bars while recording each bar's pixel X in locationXList, and finally marks
 * the selected bar. Touch handling maps a finger X to the nearest recorded bar index. Because
 * those positions come from the last draw, no bar can be picked before one has been drawn.
 * drawTouch reports the selected item to the OnChangeTemperListener.
 */
package com.pelmenex.sport_module.ui.mattress

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.SizeUtils
import com.pelmenex.awlog.AwLog
import com.pelmenex.lib_common.R

class MattressBreatheView : View {
    constructor(context: Context) : super(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * A dp amount that initData converts to pixels for both mTopBorder and mXStart.
     */
    private val mLeftBorder = 14.0f
    private var mTopBorder = 14f
    private var mLinePath: Path = Path()
    private var mShaderPath: Path = Path()

    private lateinit var mXTextPaint: Paint
    private lateinit var mVerDottedPaint: Paint
    private lateinit var mHorLinePaint: Paint
    private lateinit var mTempCurvePaint: Paint
    private lateinit var mYTextPaint: Paint

    private lateinit var mTempShaderPaint: Paint

    private var mXTextHeight = 0f
    private var mXTextWidth = 0f
    private var mYTextWidth = 0f


    /**
     * Recomputed on each draw as the span over which the five X labels are spread.
     */
    private var mLineWidth = 100.0f
    private var mXStart = 0.0f
    private var mXLineBottomBorder = 0f
    private var mXLineTopBorder = 0F

    /**
     * Top of the Y scale, which setData resets to 25 and then raises to the next multiple of 5
     * above the largest maxValue.
     */
    var maxYNumber = 25

    private var isTouchAble = true


    private var mDataList: MutableList<MattressBreatheData> = mutableListOf()

    private val xTextList = mutableListOf<String>()
    /**
     * Pixel X of each bar centre, rebuilt on each draw, with the same indices as mDataList.
     */
    private val locationXList = mutableListOf<Int>()
    private var circleRadius = 0


    init {
        initData()
    }

    private fun initData() {
        mXTextPaint = Paint()
        mXTextPaint.isAntiAlias = true
        mXTextPaint.color = 0xff6D7074.toInt()
        mXTextPaint.textSize = ConvertUtils.sp2px(13f).toFloat()

        mHorLinePaint = Paint()
        mHorLinePaint.style = Paint.Style.STROKE
        mHorLinePaint.color = 0xff31353B.toInt()
        mHorLinePaint.isAntiAlias = true
        mHorLinePaint.strokeWidth = ConvertUtils.dp2px(1f).toFloat()

        mTempCurvePaint = Paint()
        mTempCurvePaint.style = Paint.Style.FILL
        mTempCurvePaint.isAntiAlias = true
        mTempCurvePaint.strokeWidth = ConvertUtils.dp2px(6f).toFloat()
        mTempCurvePaint.color = 0xFFFDC122.toInt()
        mTempCurvePaint.strokeCap = Paint.Cap.ROUND
        mTempCurvePaint.pathEffect = CornerPathEffect(30.0f)

        mYTextPaint = Paint()
        mYTextPaint.color = 0xff6D7074.toInt()
        mYTextPaint.isAntiAlias = true
        mYTextPaint.textSize = ConvertUtils.sp2px(12f).toFloat()
        mYTextPaint.textAlign = Paint.Align.RIGHT


        mTempShaderPaint = Paint()
        mTempShaderPaint.color = 0xff27C4FF.toInt()
        mTempShaderPaint.style = Paint.Style.FILL

        mVerDottedPaint = Paint()
        mVerDottedPaint.style = Paint.Style.STROKE
        mVerDottedPaint.color = ContextCompat.getColor(context, R.color.textColor)
        mVerDottedPaint.isAntiAlias = true
        mVerDottedPaint.strokeWidth = ConvertUtils.dp2px(1f).toFloat()
        val f1 = floatArrayOf(5f, 15f)
        mVerDottedPaint.pathEffect = DashPathEffect(f1, 0f)


        // A fixed 32 px band at the bottom, below the baseline, kept for the X labels.
        mXTextHeight = 32f

        mTopBorder = ConvertUtils.dp2px(mLeftBorder).toFloat()
        mXStart = ConvertUtils.dp2px(mLeftBorder).toFloat()
        mXLineBottomBorder = SizeUtils.dp2px(7f).toFloat()
        circleRadius = SizeUtils.dp2px(12f)

    }

    override fun onDraw(canvas: Canvas) {
        // Must run first because the label, bar and touch positions all use mYTextWidth and
        // mLineWidth.
        calculateBaseData()
        drawLabel(canvas)
        onDrawCurve(canvas)
        // Runs after onDrawCurve so that locationXList is current before it is indexed.
        drawTouch(canvas)
    }


    fun setData(liveDataList: List<MattressBreatheData>) {
        // Clears the selection and the old bar positions, so a stale index cannot point into the
        // new list.
        mDataList.clear()
        locationXList.clear()
        locationX = -1
        maxYNumber = 25
        if (liveDataList.size == 0) {
            postInvalidate()
        } else {
            mDataList.addAll(liveDataList)
            for (data in mDataList) {
                if (data.maxValue > maxYNumber) {
                    maxYNumber = data.maxValue
                }
            }
            // With a largest maxValue of 42 this gives 40 + 5 = 45; with 23 the start value 25 is
            // kept and becomes 30, so an exact multiple still gets a step of headroom.
            maxYNumber = (maxYNumber / 5) * 5 + 5
            xTextList.clear()
            xTextList.add("00:00")
            xTextList.add("06:00")
            xTextList.add("12:00")
            xTextList.add("18:00")
            xTextList.add("23:59")


            postInvalidate()
        }

    }


    private fun onDrawCurve(canvas: Canvas) {
        locationXList.clear()
        // With fewer than two items no bars are drawn and locationXList stays empty, so touches
        // resolve to -1.
        if (mDataList.size < 2) {
            return
        }
        // The plot width is split into 24 slots and item i sits centred in slot i, going by list
        // position and not by the hour field.
        val xStep = (this.measuredWidth - mXStart - mYTextWidth) * 1f / 24
        val yHeight = this.measuredHeight - mXTextHeight - mXLineBottomBorder - mTopBorder
        // Pixels per value unit; a value v is drawn v * perNumber above the baseline at mTopBorder
        // + yHeight.
        val perNumber = yHeight * 1f / maxYNumber
        (0 until mDataList.size).forEach { i ->
            val currentX = mXStart + mYTextWidth + xStep * i + xStep / 2
            val currentYStart = mTopBorder + yHeight - mDataList[i].minValue * perNumber
            val currentYEnd = mTopBorder + yHeight - mDataList[i].maxValue * perNumber
            locationXList.add(currentX.toInt())
            // Items whose maxValue is 0 or less still get a position but are not drawn, which
            // keeps indices aligned with mDataList.
            if (mDataList[i].maxValue > 0) {
                canvas.drawLine(currentX, currentYStart, currentX, currentYEnd, mTempCurvePaint)
                canvas.save()
            }

        }
    }


    private fun calculateBaseData() {
        // The label column is sized to the text "2000" once the scale passes 1000, and to "200"
        // otherwise.
        mYTextWidth = if (maxYNumber > 1000) mYTextPaint.measureText("2000") else mYTextPaint.measureText("200")
        mXTextWidth = mXTextPaint.measureText("00:00")
        mLineWidth = measuredWidth - mXStart - mXTextWidth / 2 - mYTextWidth
    }

    private fun drawLabel(canvas: Canvas) {

        // The baseline runs across the full width, just above the X label band.
        canvas.drawLine(0f, measuredHeight - mXTextHeight - mXLineBottomBorder, measuredWidth.toFloat(), measuredHeight - mXTextHeight - mXLineBottomBorder, mHorLinePaint)

        val textStr = xTextList
        val rangeList = getXRangeList(textStr)

        for (index in textStr.indices) {
            // Each label's text baseline is the view's bottom edge.
            canvas.drawText(textStr[index], rangeList[index], this.measuredHeight.toFloat(), mXTextPaint)
        }

        // The Y labels are right-aligned, so they end at the middle of the label column.
        val positionX = mXStart + mYTextWidth / 2
        val yTexeStr = mutableListOf<String>()
        (1 until 6).forEach {
            // Five labels at 1/5 to 5/5 of the scale; a scale of 30 gives 6, 12, 18, 24 and 30.
            yTexeStr.add((maxYNumber / 5 * it).toString())
        }
        val positionYList = getYRangeList(yTexeStr)
        yTexeStr.indices.forEach { index ->
            canvas.drawText(yTexeStr[index], positionX, positionYList[index], mYTextPaint)
        }
    }

    private fun getXRangeList(textStr: MutableList<String>): MutableList<Float> {
        val range = mutableListOf<Float>()
        // The labels sit at four equal gaps across mLineWidth, and each is shifted left by half a
        // label width to centre it.
        val xStep = mLineWidth / 4
        for (index in textStr.indices) {
            range.add(mXStart + mYTextWidth + xStep * index - mXTextWidth / 2)
        }
        return range
    }

    private fun getYRangeList(textStr: MutableList<String>): MutableList<Float> {
        val range = mutableListOf<Float>()
        val yHeight = this.measuredHeight - mXTextHeight - mXLineBottomBorder - mTopBorder
        val perNumber = yHeight / 5
        for (index in textStr.indices) {
            // Label i sits (i+1)/5 of the plot height above the baseline, moved down by half of
            // mXTextHeight.
            val yPosition = yHeight - perNumber * (index + 1) + mXTextHeight / 2 + mTopBorder
            range.add(yPosition)
        }
        return range
    }


    /**
     * Index of the selected bar in mDataList, where -1 means none.
     */
    var locationX = -1
    private var listener: OnChangeTemperListener? = null
    fun setTemperListener(listener: OnChangeTemperListener) {
        this.listener = listener
    }

    private var downX = 0
    private var downY = 0
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val x = event.x.toInt()
        val y = event.y.toInt()
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = x
                downY = y
            }
            MotionEvent.ACTION_MOVE -> {
                // Under 15 px of sideways travel the parent may still intercept, for example to
                // scroll; beyond that the parent is told to leave the drag to this view.
                if (Math.abs(x - downX) < 15) {
                    return super.dispatchTouchEvent(event)
                }
                parent.requestDisallowInterceptTouchEvent(true)
            }
        }
        return super.dispatchTouchEvent(event)
    }

    private var touchX = 0.0f
    private var touchY = 0.0f

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isTouchAble) {
            return super.onTouchEvent(event)
        }

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchX = event.x
                touchY = event.x
                // The selection is taken on touch-down, before the finger moves.
                locationX = getTransFormValue(event.x.toInt())

                if (locationX != -1) {
                    invalidate()
                }
            }

            MotionEvent.ACTION_MOVE -> {
                // Moves within 10 px of the down point are ignored, and a redraw happens only when
                // the nearest index changes.
                if (Math.abs(touchX - event.x) > 10) {
                    val touchLocationX = getTransFormValue(event.x.toInt())
                    if (touchLocationX != -1 && touchLocationX != locationX) {
                        locationX = touchLocationX
                        invalidate()
                    }
                }

            }

            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                touchX = 0.0f
                touchY = 0.0f
            }

        }
        // Returning true keeps move and up events coming to this view after the down.
        return true
    }

    /**
     * Binary search for the bar centre nearest to x. It returns -1 when there are no positions or
     * x lies left of the plot, and clamps x to the first or last bar. For positions [100,140,180]
     * and x 125 the loop ends with startIndex 1 and endIndex 0; 15 is less than 25, so it returns
     * 1.
     */
    private fun getTransFormValue(x: Int): Int {
        if (locationXList.size == 0 || x < mXStart + mYTextWidth) {
            return -1
        }
        var startIndex = 0
        var endIndex = locationXList.size - 1
        if (x < locationXList[startIndex]) {
            return startIndex
        } else if (x > locationXList[endIndex]) {
            return endIndex
        }

        while (startIndex <= endIndex) {
            val middle = (endIndex - startIndex) / 2 + startIndex
            if (locationXList[middle] == x) {
                return middle
            } else if (locationXList[middle] < x) {
                startIndex = middle + 1
            } else {
                endIndex = middle - 1
            }
        }

        // After a miss, endIndex and startIndex are the neighbours on each side of x; a tie goes
        // to endIndex.
        return if (Math.abs(x - locationXList[startIndex]) < Math.abs(locationXList[endIndex] - x)) {
            startIndex
        } else {
            endIndex
        }

    }


    private fun drawTouch(canvas: Canvas?) {
        // Nothing is drawn until a bar is selected and positions exist.
        if (locationX < 0 || locationXList.size <= 0) {
            return
        }
        AwLog.i("SampleUser", "画图的bug-->是？ " + locationX)
        val locationXValue = locationXList[locationX]
        val currentLocationX = locationXValue.toFloat()
        var topY = mTopBorder
        var bottomY = this.measuredHeight - mXTextHeight - mXLineBottomBorder
        val path = Path()
        // A dashed vertical guide from the top border down to the baseline.
        path.moveTo(currentLocationX, topY)
        path.lineTo(currentLocationX, bottomY)
        canvas?.drawPath(path, mVerDottedPaint)
        val circlePaint = Paint()
        circlePaint.setColor(Color.WHITE)

        val circleY = bottomY
        // A white dot with a diameter of circleRadius pixels, centred where the guide meets the
        // baseline.
        canvas?.drawCircle(currentLocationX, circleY, circleRadius / 2f, circlePaint)

        // Called on every redraw while a bar is selected, not only when the selection changes.
        listener?.onTemperValue(mDataList[locationX])
        path.reset()
    }


    /**
     * Receives the data item under the selection guide.
     */
    interface OnChangeTemperListener {
        fun onTemperValue(temper: MattressBreatheData)
    }

}
