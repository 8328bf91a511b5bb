/*
 * Draws a vertical range chart in which each data point becomes a bar from its minValue up to its
 * maxValue, placed along x by its time, over an x axis with time labels and five y-axis labels.
 * setData resets the selection and the lookup maps, computes the y scale and the x labels, then
 * asks for a redraw. onDraw measures text, draws the labels and the bars, and fills two TreeMaps
 * keyed by bar x while drawing. It then draws a dashed selection line and, when no point has a
 * positive maxValue, a no-data message. Touches look up those maps to move the selection line to a
 * nearby bar and pass that bar's data to the listener, so touch selection works only after the
 * first draw following setData.
 */
package com.pelmenex.sport_module.ui.base

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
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
import com.pelmenex.lib_common.date.DateUtil
import com.pelmenex.sport_module.R
import java.util.ArrayList
import java.util.TreeMap

class BaseDataChartView : View {

    private var drawingType = 0
    private val xTextList: MutableList<String> = ArrayList()
    private val mLeftBorder = 12f
    /**
     * Maps an int key (bar x plus the curve stroke width) to the data point drawn there; setData
     * clears it and onDrawCurve refills it.
     */
    private var map1 = TreeMap<Int, BaseDataChartMode>()
    /**
     * Same keys as map1, mapped to the exact bar x that the selection line is drawn at.
     */
    private var map2 = TreeMap<Int, Float>()
    /**
     * When false, touches go to View's default handling and the parent may intercept drags.
     */
    private var canShowTimeLine = true//默认显示

    constructor(context: Context) : super(context, null) {
        initData()
    }

    constructor(context: Context, type: Int) : super(context, null) {
        this.drawingType = type
        initData()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initData()
    }

    private lateinit var mXTextPaint: Paint //x轴文字信息描述
    private lateinit var mHorLinePaint: Paint  //x轴横线信息描述
    private lateinit var mTempCurvePaint: Paint  //温度曲线描述
    private lateinit var mYTextPaint: Paint  //y轴文字信息描述
    private var mXTextHeight: Float = 0.toFloat()  //x轴文字的高度
    private var mXTextWidth: Float = 0.toFloat()  //x轴文字的宽度
    private var mYTextWidth: Float = 0.toFloat() //y轴文字的宽度
    private var mTopBorder = 14f
    private var mXLineBottomBorder: Float = 0.toFloat() //横线和文字的间距
    private var mXStart: Float = 0.toFloat()  //x轴开始的位置
    private var mLinePath = Path()
    private var mLineWidth = 100f

    private lateinit var discretePaint: Paint //选中时间的虚线画笔
    private lateinit var discretePath: Path //选中时间的虚线路径
    private var mDataList: MutableList<BaseDataChartMode> = ArrayList()
    /**
     * setData keeps this equal to 5 * boundCount, so the top y label and the top of the bars share
     * one value.
     */
    private var maxYValue: Int = 10
    private var boundCount: Int = 1
    /**
     * While true, the next onDrawCurve moves the selection to the last bar; setData turns it back
     * on.
     */
    private var defaultLine = true //最后一次结果需要显示线
    /**
     * x of the selection line; drawChooseTime draws nothing while it is 1 or less, so 0 means no
     * selection.
     */
    private var showTimeLine: Float = 0f
    private var onSelectListener: OnSelectListener? = null
    /**
     * True only when at least one point has maxValue above 0; otherwise the no-data text is drawn.
     */
    private var hasData: Boolean = false

    private lateinit var bitmap: Bitmap

    private fun initData() {
        mXTextPaint = Paint()
        mXTextPaint.isAntiAlias = true
        mXTextPaint.color = -0x928f8c
        mXTextPaint.textSize = ConvertUtils.sp2px(13f).toFloat()

        mHorLinePaint = Paint()
        mHorLinePaint.style = Paint.Style.STROKE
        mHorLinePaint.color = -0xcecac5
        mHorLinePaint.isAntiAlias = true
        mHorLinePaint.strokeWidth = ConvertUtils.dp2px(1f).toFloat()

        mTempCurvePaint = Paint()
        mTempCurvePaint.style = Paint.Style.STROKE // 只描边，不填充
        mTempCurvePaint.isAntiAlias = true
        mTempCurvePaint.strokeWidth = ConvertUtils.dp2px(5f).toFloat()
        mTempCurvePaint.color = -0xd11401
        mTempCurvePaint.strokeCap = Paint.Cap.ROUND;


        mYTextPaint = Paint()
        mYTextPaint.color = -0x928f8c
        mYTextPaint.isAntiAlias = true
        mYTextPaint.textSize = ConvertUtils.sp2px(12f).toFloat()
        mYTextPaint.textAlign = Paint.Align.RIGHT

        mXTextHeight = 32f
        mXStart = ConvertUtils.dp2px(mLeftBorder).toFloat()
        mTopBorder = mXStart//未使用终身
        mXLineBottomBorder = SizeUtils.dp2px(7f).toFloat()

        discretePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        discretePaint.style = Paint.Style.STROKE
        //设置画笔粗细
        discretePaint.strokeWidth = 3f
        discretePaint.color = Color.WHITE
        discretePaint.pathEffect = DashPathEffect(floatArrayOf(15f, 8f), 0f)
        discretePath = Path()

        // Loaded once here and drawn at the bottom end of the selection line on every draw.
        bitmap = ConvertUtils.drawable2Bitmap(ContextCompat.getDrawable(context, R.drawable.blood_chart_choose_icon))

    }


    /**
     * Order matters: calculateBaseData refreshes the widths that drawLabel and the bars use, and
     * onDrawCurve runs before drawChooseTime because on the first draw after setData it sets the
     * default selection x.
     */
    override fun onDraw(canvas: Canvas) {
        //画x轴以及x轴上的字+temp/time
        calculateBaseData()
        drawLabel(canvas)
        onDrawCurve(canvas)
        drawChooseTime(canvas)
        drawNoDataView(canvas)
    }


    fun setChartLineColor(lineColor: Int) {
        mTempCurvePaint.color = lineColor
    }

    /**
     * data自定义数据
     */
    fun setData(liveData: List<BaseDataChartMode>) {
        // Clearing the selection and setting defaultLine makes the next draw select the last bar
        // again.
        showTimeLine = 0f
        defaultLine = true
        mDataList.clear()
        map1.clear()
        map2.clear()
        hasData = false
        // With an empty list, the labels are cleared and the redraw shows the no-data text.
        if (liveData.size == 0) {
            xTextList.clear()
            postInvalidate()
            return
        }
        AwLog.i("GuanFengJun", liveData)
        // Starting at 5 keeps the scale at least 5 high, so boundCount is never below 1.
        var maxValue: Float = 5f
        liveData.forEach {
            mDataList.add(it)
            if (it.maxValue > maxValue) {
                maxValue = it.maxValue
            }

            if (!hasData && it.maxValue > 0) {
                hasData = true
            }
        }
        // Rounds the top value up to a multiple of 5: maxValue 23.7 becomes 23, 23 / 5 = 4 with a
        // remainder, so boundCount is 5 and maxYValue 25; maxValue 20 gives boundCount 4 and
        // maxYValue 20.
        val mBoundCount: Int = if (maxValue.toInt() % 5 == 0) {
            maxValue.toInt() / 5
        } else {
            maxValue.toInt() / 5 + 1
        }
        this.boundCount = mBoundCount
        this.maxYValue = 5 * mBoundCount

        val dateStart = DateUtil(mDataList.get(0).time, true)

        val dateEnd = DateUtil(mDataList.get(mDataList.size - 1).time - 1, true)

        val interval = mDataList.get(mDataList.size - 1).time - mDataList.get(0).time

        AwLog.i("GuanFengJun", mDataList)

        // Five labels span four gaps: for first time 0 and last time 4000 the step is 1000, so the
        // middle labels use 1000, 2000 and 3000.
        var mInterval = interval / 4

        xTextList.clear()
        var dateStr = dateStart.getHHmmDate()
        xTextList.add(dateStr)
        for (i in 1..3) {
            val intervalDateUtil = DateUtil(dateStart.getUnixTimestamp() + i * mInterval, true)
            xTextList.add(intervalDateUtil.getHHmmDate())
        }
        dateStr = dateEnd.getHHmmDate()
        xTextList.add(dateStr)


        postInvalidate()
    }

    private fun onDrawCurve(canvas: Canvas) {
        if (mDataList.size == 0) {
            return
        }
        // Bar area height: the view minus the label band below the axis and a fixed 50 px top
        // margin; mYHeight is the pixels per value unit.
        val contentHeight = measuredHeight - mXTextHeight - mXLineBottomBorder - 50

        val mYHeight = contentHeight / maxYValue


        val startX = mXStart + mYTextWidth
        // This is a width, not a position: a bar at the last time lands at startX + endX, which is
        // measuredWidth - mXTextWidth / 2.
        val endX = measuredWidth - startX - mXTextWidth / 2

        val timeSpan = mDataList.get(mDataList.size - 1).time - mDataList.get(0).time
        // With a zero time span (one point or equal times) every bar is drawn at startX.
        val xHeight = if (timeSpan > 0) endX / timeSpan else 0f

        val startTime = mDataList.get(0).time

        mDataList.forEach {
            var nextMinY = 0f
            var nextMaxY = 0f
            // Only points with a positive minValue are drawn and become selectable.
            if (it.minValue > 0) {
                val nextStartX = (it.time - startTime) * xHeight + startX
                // Value maps to y as 50 + (maxYValue - value) * mYHeight: with maxYValue 25 and
                // mYHeight 12, value 20 gives y 110 and value 25 gives y 50, the top of the area.
                nextMinY = 50 + Math.abs(maxYValue - it.minValue) * mYHeight
                nextMaxY = 50 + Math.abs(maxYValue - it.maxValue) * mYHeight

                // Keys are the bar x shifted right by the stroke width, and floorEntry(key) in
                // showOneTime finds the nearest bar at or left of that key. map1 and map2 share
                // keys. Two bars that round to the same int key keep only the later one. Both maps
                // are filled only here, during drawing, so touches do nothing until the first draw
                // after setData.
                map1.put((mTempCurvePaint.strokeWidth + nextStartX).toInt(), it)
                map2.put((mTempCurvePaint.strokeWidth + nextStartX).toInt(), nextStartX)

                canvas.drawLine(nextStartX, nextMinY, nextStartX, nextMaxY, mTempCurvePaint)
            }
        }

        // lastEntry is the largest key, so the default selection is the rightmost bar.
        if (defaultLine && map2.size > 0) {
            showTimeLine = map2.lastEntry().value
            defaultLine = false
        }


    }


    private fun calculateBaseData() {
        // Widths are measured from the sample strings "12" and "00:00"; mLineWidth is the span
        // that the x labels are spread over.
        mYTextWidth = mYTextPaint.measureText("12")
        mXTextWidth = mXTextPaint.measureText("00:00")
        mLineWidth = measuredWidth - mXStart - mXTextWidth/2 - mYTextWidth
    }


    private fun drawLabel(canvas: Canvas) {
        val height = measuredHeight
        val width = measuredWidth
        //画x轴
        val startX = 0f
        val stopX = width.toFloat()
        // The axis sits just above the text band at the bottom of the view.
        val startY = (height - mXTextHeight - mXLineBottomBorder)
        val stopY = (height - mXTextHeight - mXLineBottomBorder)
        canvas.drawLine(startX, startY, stopX, stopY, mHorLinePaint)
        //画x轴上的字

        val textStartXValue = getXRangeList(xTextList)
        xTextList.forEachIndexed { index, textStr ->
            val spaceX = textStartXValue[index]
            // Label baselines sit at the view's bottom edge.
            canvas.drawText(textStr, spaceX, height.toFloat(), mXTextPaint)
        }


        val startX2 = mXStart + (mYTextWidth/2)

        val yTextValueList = ArrayList<String>()

        // Labels are boundCount times 1 to 5, so the top label equals maxYValue.
        for (i in 1..5) {
            yTextValueList.add("${boundCount*i}")
        }
        val contentHeight = height - mXTextHeight - mXLineBottomBorder - 50
        var yTextValueSpace =  contentHeight / yTextValueList.size
        yTextValueList.forEachIndexed { index, vlue ->
            val  startY = contentHeight - (index + 1) * yTextValueSpace + 50
            canvas.drawText(vlue, startX2, startY, mYTextPaint)
        }


    }
    //x轴实际坐标
    private fun getXRangeList(textStr: MutableList<String>):List<Float>  {
        var mutableList = ArrayList<Float>()
        // Labels are a quarter of mLineWidth apart and moved left by half a label width to center
        // them; the fifth ends at measuredWidth - mXTextWidth / 2, the x of the last bar.
        var valueSpace = mLineWidth / 4
        for (i in 0 until textStr.size) {
            val mStartX = mXStart + mYTextWidth + valueSpace * i-mXTextWidth/2
            mutableList.add(mStartX)
        }
        return mutableList
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!canShowTimeLine) {
            return super.onTouchEvent(event)
        }
        val x = event.x.toInt()
        when (event.action) {
            // Down and move update the selection and consume the event; up, cancel and others go
            // to the default handling.
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> showOneTime(x)
            else -> return super.onTouchEvent(event)
        }
        invalidate()
        return true
    }

    private fun showOneTime(x: Int) {
        //判断 值来自map2中的 key (也就是 x坐标) 附近的 (TempCurvePaint.strokeWidth * 2)  间距
        // Keys sit one stroke width right of each bar, and a bar up to twice the stroke width
        // right of the touch still counts, so the lookup key is moved right by both.
        val key = (x + mTempCurvePaint.strokeWidth * 3).toInt()
        if (map2.floorEntry(key) != null) {
            // A touch too far from the found bar leaves the previous selection and sends no
            // callback.
            if (Math.abs(map2.floorEntry(key).value - x) <= mTempCurvePaint.strokeWidth * 2) {
                showTimeLine = map2.floorEntry(key).value
                onSelectListener?.onSelect(map1.floorEntry(key).value)
            }
        }
    }

    fun setOnSelectListener(onSelectListener: OnSelectListener) {
        this.onSelectListener = onSelectListener
    }

    private fun drawNoDataView(canvas: Canvas) {
        if (!hasData) {
            val paint = Paint()
            paint.isAntiAlias = true
            paint.color = -0x928f8c
            paint.textSize = ConvertUtils.sp2px(20f).toFloat()
            // Centering uses fixed pixel offsets, not the measured width of the text.
            canvas.drawText(context.getString(R.string.sport_module_no_data), (width / 2f) - 80, height / 2f - 30, paint)
        }
    }

    private fun drawChooseTime(canvas: Canvas) {
        // The line runs from y 30 to 70 px above the bottom, and the icon's top edge sits at that
        // bottom end, centered on the line's x.
        if (showTimeLine > 1) {
            discretePath.reset()
            discretePath.moveTo(showTimeLine, 30f)
            discretePath.lineTo(showTimeLine, (measuredHeight - 70).toFloat())

            canvas.drawPath(discretePath, discretePaint)
            canvas.drawBitmap(bitmap, showTimeLine - bitmap.width / 2f, (measuredHeight - 70).toFloat(), discretePaint)

        }


    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (canShowTimeLine){
            when (ev.action) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                    // Asked on each down and move so a scrolling parent does not take over a drag
                    // while the user moves the selection.
                    parent.requestDisallowInterceptTouchEvent(true)
                }
            }
        }

        return super.dispatchTouchEvent(ev)
    }

    fun getMap1(): TreeMap<Int, BaseDataChartMode> {
        return map1
    }

    /**
     * Replacing a map changes what touches look up and what onDrawCurve writes into; setData
     * clears whichever map is current.
     */
    fun setMap1(map1: TreeMap<Int, BaseDataChartMode>) {
        this.map1 = map1
    }

    fun getMap2(): TreeMap<Int, Float> {
        return map2
    }

    fun setMap2(map2: TreeMap<Int, Float>) {
        this.map2 = map2
    }

    fun getDrawingType(): Int {
        return drawingType
    }

    fun setDrawingType(drawingType: Int) {
        this.drawingType = drawingType
    }

    fun getCanShowTimeLine(): Boolean {
        return canShowTimeLine
    }

    fun setCanShowTimeLine(canShowTimeLine: Boolean) {
        this.canShowTimeLine = canShowTimeLine
    }

    /**
     * Returns the list that setData clears and refills, not a copy.
     */
    fun getXTextList(): List<String> {
        return xTextList
    }

    /**
     * onSelect fires only for touch selections, not for the default selection of the last bar.
     */
    interface OnSelectListener {
        fun onSelect(selectData: BaseDataChartMode)
    }


}
