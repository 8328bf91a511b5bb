/*
 * Draws a blood sugar chart in which each SugarChartData becomes a vertical bar from minValue to
 * maxValue, placed along a time axis under five Y labels and five time labels. setData resets the
 * selection, fits the Y scale (boundCount, maxYValue) and builds the time labels, then requests a
 * redraw. onDraw measures text, then draws the labels, bars, the dashed selection line and the
 * no-data text, in that order. Drawing the bars fills map1 and map2 with bar positions, which
 * touch handling searches with floorEntry to update showTimeLine and notify the OnSelectListener.
 */
package com.pelmenex.sport_module.ui.blood_sugar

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
import com.pelmenex.sport_module.ui.blood_sugar.bean.SugarChartData

import java.util.ArrayList
import java.util.TreeMap

import kotlin.math.abs
import kotlin.math.ceil

class BloodSugarChartView : View {
    constructor(context: Context) : super(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    /**
     * 左边Y轴的标题文字画笔
     */
    private lateinit var mYTextPaint: Paint

    /**
     * 底部X轴的标题文字画笔
     */
    private lateinit var mXTextPaint: Paint

    /**
     * X轴横线画笔
     * */
    private lateinit var mHorLinePaint: Paint

    /**
     * 曲线的画笔
     */
    private lateinit var mTempCurvePaint: Paint

    /**
     * 左边文字到左边框的距离
     */
    private val mLeftBorder = 12f
    /**
     * 数据最大值Y轴顶边框到上边框的距离
     */
    private var mTopBorder = 14f

    /**
     * X轴高度
     */
    private var mXTextHeight = 32f

    private val mLinePath = Path()
    /**
     *线的长度
     */
    private var mLineWidth = 100f
    /**
     * Left padding in pixels, set in initData from mLeftBorder; initData also copies it into
     * mTopBorder.
     */
    private var mXStart = 0f
    private var mXLineTopBorder = 0f
    private var mXLineBottomBorder = 0f
    private var mYTextWidth = 0f
    private var mXTextWidth = 0f
    private val mDataList = ArrayList<SugarChartData>()
    val xTextList: MutableList<String> = ArrayList()
    private var maxYValue = 10
    private var boundCount = 1

    private lateinit var discretePaint: Paint
    private lateinit var discretePath: Path
    private lateinit var bitmap: Bitmap
    private var onSelectListener: OnSelectListener? = null
    /**
     * Pixel x of the selected bar. drawChooseTime draws only when it is above 1, so 0 means
     * nothing is selected.
     */
    private var showTimeLine = 0f
    private var hasData = false
    /**
     * True from setData until the next draw, which then selects the rightmost bar by default.
     */
    private var defaultLine = true
    var map1: TreeMap<Int, SugarChartData> = TreeMap() //记录，选框位置信息
    /**
     * Uses the same keys as map1 and maps each one to the bar's exact x, which becomes
     * showTimeLine when that bar is touched.
     */
    var map2: TreeMap<Int, Float> = TreeMap() //记录，选框位置信息

    interface OnSelectListener {
        fun onSelect(selectData: SugarChartData)
    }

    fun setOnSelectListener(onSelectListener: OnSelectListener) {
        this.onSelectListener = onSelectListener
    }

    /**
     * Builds every paint with sizes converted to pixels and loads the selection icon bitmap; it
     * must run before any draw, which the init block ensures.
     */
    private fun initData() {
        // x轴文字画笔
        mXTextPaint = Paint()
        mXTextPaint.isAntiAlias = true
        mXTextPaint.color = -9605004
        mXTextPaint.textSize = ConvertUtils.sp2px(13f).toFloat()

        // X轴横线画笔
        mHorLinePaint = Paint()
        mHorLinePaint.style = Paint.Style.STROKE
        mHorLinePaint.color = -13552325
        mHorLinePaint.isAntiAlias = true
        mHorLinePaint.strokeWidth = ConvertUtils.dp2px(1f).toFloat()

        // 曲线画笔
        mTempCurvePaint = Paint()
        mTempCurvePaint.style = Paint.Style.STROKE
        mTempCurvePaint.isAntiAlias = true
        mTempCurvePaint.strokeWidth = ConvertUtils.dp2px(5f).toFloat()
        mTempCurvePaint.color = -13702145
        mTempCurvePaint.strokeCap = Paint.Cap.ROUND

        // Y轴文字画笔
        mYTextPaint = Paint()
        mYTextPaint.color = -9605004
        mYTextPaint.isAntiAlias = true
        mYTextPaint.textSize = ConvertUtils.sp2px(12f).toFloat()    // 12sp
        mYTextPaint.textAlign = Paint.Align.RIGHT

        mXTextHeight = 32f
        mXStart = ConvertUtils.dp2px(mLeftBorder).toFloat()
        mTopBorder = mXStart

        // X轴time距离线条的距离
        mXLineBottomBorder = SizeUtils.dp2px(7f).toFloat()


        discretePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        discretePaint.style = Paint.Style.STROKE
        discretePaint.strokeWidth = 3f
        discretePaint.color = Color.WHITE
        // Dashes 15px long with 8px gaps.
        discretePaint.pathEffect = DashPathEffect(floatArrayOf(15f, 8f), 0f)
        discretePath = Path()

        bitmap = ConvertUtils.drawable2Bitmap(
            ContextCompat.getDrawable(
                this.context,
                R.drawable.blood_chart_choose_icon
            )
        )
    }

    /**
     * Property initializers and init blocks run in text order, so mLeftBorder and the Path fields
     * are already set when initData reads them.
     */
    init {
        initData()
    }

    /**
     * Order matters: calculateBaseData sets the text widths and mLineWidth used by the later
     * steps, and onDrawCurve fills the maps and the default showTimeLine before drawChooseTime
     * reads them.
     */
    override fun onDraw(canvas: Canvas) {
        calculateBaseData()
        drawLabel(canvas)
        onDrawCurve(canvas)
        drawChooseTime(canvas)
        drawNoDataView(canvas)
    }


    /**
     * An empty list only clears state and redraws, so just the no-data text shows. hasData becomes
     * true only if some entry has maxValue above 0. maxY starts at 7, so the axis top is never
     * below 7.
     */
    fun setData(liveData: List<SugarChartData>) {
        showTimeLine=0f
        defaultLine = true
        mDataList.clear()
        map1.clear()
        map2.clear()
        hasData = false
        if (liveData.size == 0) {
            postInvalidate()
            return
        }
        var maxY = 7f
        liveData.forEach {
            mDataList.add(it)
            if (it.maxValue > maxY) {
                maxY = it.maxValue
            }
            if (!hasData) {
                if (it.maxValue > 0f) {
                    hasData = true
                }
            }
        }
        // Integer ceiling of (ceil(maxY) - 2) / 5 picks the tick step, so the axis runs from 2 to a
        // multiple of 5 plus 2. With maxY 13.4: 14 - 2 = 12, 12 / 5 = 2 with remainder 2, so
        // boundCount 3 and maxYValue 17. With maxY 7 (the floor): boundCount 1 and maxYValue 7.
        val yBoundCount = (ceil(maxY).toInt() - 2) / 5
        val count = if ((ceil(maxY).toInt() - 2) % 5 == 0) {
            yBoundCount
        } else {
            yBoundCount + 1
        }
        boundCount = count
        maxYValue = boundCount*5 + 2
        // Time labels are the first time, three times at quarter steps of the range, then the last
        // time minus one. A range of 3600 gives steps 900 apart.
        val startTime = DateUtil(mDataList[0].time, true) //获取第一个点的时间
        val endTime = DateUtil(mDataList[mDataList.size - 1].time -1, true)
        val range = (mDataList[mDataList.size - 1].time - mDataList[0].time)
        AwLog.i("SugarChartLog", mDataList)
        val xBoundCount = range / 4
        xTextList.clear()
        var str: String
        str = startTime.hHmmDate
        xTextList.add(str)
        for (i in 1 until 4) {
            val s = DateUtil(startTime.unixTimestamp + xBoundCount * i, true)
            str = s.hHmmDate
            xTextList.add(str)
        }
        str = endTime.hHmmDate
        xTextList.add(str)
        postInvalidate()
    }

    /**
     * Each value v is drawn at y = 50 + (maxYValue - v) * mHeightRange. So maxYValue lands 50px
     * from the top, and v = 2 lands on the axis line that drawLabel draws.
     */
    private fun onDrawCurve(canvas: Canvas) {
        if (mDataList.size == 0) {
            return
        }
        //图表height减去横线文字的高度，再减去底边距，就是最高点的Y位置
        val mHeightRange = (measuredHeight - mXTextHeight - mXLineBottomBorder - 50)/(  maxYValue - 2)

        val xStart = mXStart + mYTextWidth //起点x坐标
        val xEnd = (measuredWidth - xStart - mXTextWidth / 2) //终点x坐标
        // Pixels per time unit. The first entry sits at xStart and the last at measuredWidth -
        // mXTextWidth / 2, which is where the first and last time labels are centered.
        val mWidthRange = (xEnd) / (mDataList[mDataList.size - 1].time - mDataList[0].time)
        val time = mDataList[0].time
        mDataList.forEach {
            val temperatureMin: Float = it.minValue
            val temperatureMax: Float = it.maxValue


            // Entries with minValue of 2 or less are neither drawn nor selectable.
            if(it.minValue>2f){
                val timeInterval = it.time - time
                val x = timeInterval * mWidthRange + xStart
                val minY = 50f + abs(maxYValue -temperatureMin)* mHeightRange  //最小点的Y坐标
                val maxY = 50f + abs(maxYValue - temperatureMax)* mHeightRange
                // Keys are the bar's x minus the stroke width, truncated to Int. map1 and map2
                // share these keys, so a floorEntry found in map2 also exists in map1. Both maps
                // are only filled while drawing.
                map1[(x-mTempCurvePaint.strokeWidth).toInt()] = it
                map2[(x-mTempCurvePaint.strokeWidth).toInt()] = x
                canvas.drawLine(x, minY, x, maxY, mTempCurvePaint)
            }
        }
        // Takes the largest key, which is the rightmost drawn bar, as the default selection.
        if (defaultLine && map2.size>0) {
            showTimeLine = map2.lastEntry().value
            defaultLine = false
        }
    }


    /**
     * The widths of "12" and "00:00" stand for the widths of the Y and X labels. mLineWidth is the
     * span from the first bar x to the last bar x.
     */
    private fun calculateBaseData() {
        mYTextWidth = mYTextPaint.measureText("12")
        mXTextWidth = mXTextPaint.measureText("00:00")
        mLineWidth = measuredWidth - mXStart - (mXTextWidth / 2) - mYTextWidth
    }

    /**
     * The axis line sits mXTextHeight + mXLineBottomBorder above the bottom edge, and the time
     * labels use the bottom edge as their baseline.
     */
    private fun drawLabel(canvas: Canvas) {
        val height = measuredHeight.toFloat()
        val width = measuredWidth.toFloat()
        canvas.drawLine(
            0f,
            height - mXTextHeight - mXLineBottomBorder,
            width,
            height - mXTextHeight - mXLineBottomBorder,
            mHorLinePaint
        )

        //画X轴上的文字
        val xRange = getXRangeList(xTextList)
        for (i in xTextList.indices) {
            val text = xTextList[i]
            val xOffset = xRange[i]
            canvas.drawText(text, xOffset, height, mXTextPaint)
        }

        //加一半的文字宽度
        val mLeftX = mXStart + (mYTextWidth / 2)
        val yTextList = ArrayList<String>()
        // Labels are boundCount * i + 2 for i from 1 to 5. With boundCount 3 this gives 5, 8, 11,
        // 14, 17, so the top label equals maxYValue.
        for (i in 1 until 6) {
            yTextList.add((boundCount * i+2).toString())
        }
        val mHeight = height - mXTextHeight - mXLineBottomBorder - 50
        val perHeight = mHeight / yTextList.size
        for (i in yTextList.indices) {
            val yText = yTextList[i]
            // Label i sits at 50 + (4 - i) * perHeight. Since perHeight equals boundCount *
            // mHeightRange, each label lines up with the y where onDrawCurve draws its value.
            val yOffset = mHeight - (i + 1) * perHeight + 50
            canvas.drawText(yText, mLeftX, yOffset, mYTextPaint)
        }
    }

    /**
     * Returns each label's left edge so that its center falls at quarter steps of mLineWidth, from
     * the first bar x to the last bar x.
     */
    private fun getXRangeList(textStr: MutableList<String>): MutableList<Float> {
        val list = ArrayList<Float>()
        val perWidth = mLineWidth / 4
        for (i in textStr.indices) {
            list.add(mXStart + mYTextWidth + perWidth * i - (mXTextWidth / 2))
        }
        return list
    }


    /**
     * Down and move events are consumed and update the selection; all other actions go to the
     * default handling.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x.toInt()
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                showOneTime(x)
                invalidate()
                return true
            }
        }
        return super.onTouchEvent(event)
    }
    /**
     * 触摸点附近有竖线时，选中该竖线并通知监听器
     */
    private fun showOneTime(x: Int) {
        // floorEntry finds the largest key at or below the touch. Keys sit one stroke width left
        // of their bar, and a bar is accepted within two stroke widths. With a 15px stroke and a
        // bar at 200 (key 185), a touch at 190 selects it.
        if (map2.floorEntry(x) != null) {
            if (abs(map2.floorEntry(x).value - x) <= mTempCurvePaint.strokeWidth * 2) {
                showTimeLine = map2.floorEntry(x).value
                if (onSelectListener != null) {
                    // map1 holds the same key as map2 because both are written together in
                    // onDrawCurve.
                    onSelectListener?.onSelect(map1.floorEntry(x).value)
                }
            }
        }
    }

    /**
     * The dashed line runs from y 30 to measuredHeight - 70, and the icon hangs below its lower
     * end, centered on it horizontally.
     */
    private fun drawChooseTime(canvas: Canvas) {
        if (showTimeLine > 1) {
            discretePath.reset()
            discretePath.moveTo(showTimeLine, 30f)
            discretePath.lineTo(showTimeLine, (measuredHeight - 70).toFloat())
            canvas.drawPath(discretePath, discretePaint)
            canvas.drawBitmap(
                bitmap,
                showTimeLine - bitmap.width / 2f,
                (measuredHeight - 70).toFloat(),
                discretePaint
            )
        }

    }

    private fun drawNoDataView(canvas: Canvas) {
        if (!hasData) {
            val paint = Paint()
            paint.isAntiAlias = true
            paint.color = -9605004
            paint.textSize = ConvertUtils.sp2px(20f).toFloat()
            // Fixed pixel offsets place the text roughly at the center; they do not measure the
            // string.
            canvas.drawText(context.getString(R.string.sport_module_no_data), (width / 2f) - 80, (height / 2f) - 30, paint)
        }
    }

    /**
     * Stops parent views from intercepting down and move events, so a drag keeps moving the
     * selection instead of scrolling a container.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                //第一个参数为true表示不允许父类及祖宗类拦截Touch事件
                this.parent.requestDisallowInterceptTouchEvent(true)
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
