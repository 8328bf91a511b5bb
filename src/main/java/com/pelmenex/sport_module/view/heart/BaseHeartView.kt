/*
 * Draws a time-series chart of integer readings. setData first thins the input to at most one
 * point per five minutes. It then rounds the Y axis up to a multiple of 25, builds five HH:mm
 * labels and precomputes each kept point's pixel X. onDraw recomputes the widths, then draws the
 * axis line and labels, the line with a gradient fill, and a dotted marker at the selected index.
 * A touch is mapped to the nearest precomputed X by binary search and stored in locationX, and
 * drawing the marker reports that point to OnChangeTemperListener. mDataList and locationXList are
 * rebuilt together and share indexes.
 */
package com.pelmenex.sport_module.view.heart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.SizeUtils
import com.pelmenex.lib_common.R
import com.pelmenex.lib_common.date.DateUtil

class BaseHeartView : View {
    /**
     * Finger position at ACTION_DOWN, used by dispatchTouchEvent to tell a horizontal drag from a
     * small wobble.
     */
    private var downX = 0
    private var downY = 0
    private var listener: OnChangeTemperListener? = null

    fun setTemperListener(listener: OnChangeTemperListener) {
        this.listener = listener
    }
    /*
    画笔<p>
     */

    private lateinit var mXTextPaint: Paint
    private lateinit var mHorLinePaint: Paint
    private lateinit var mVerDottedPaint: Paint
    private lateinit var mTempCurvePaint: Paint
    private lateinit var mYTextPaint: Paint
    private lateinit var mTempShaderPaint: Paint
    /**
     * Finger X at ACTION_DOWN in onTouchEvent; a move must go more than 10 px from it before the
     * selection can change.
     */
    private var touchX = 0.0f
    private var touchY = 0.0f
    /*
    坐标轴相关尺寸<p>
     */
    // X轴文字初始位置
    private val mLeftBorder = 14f
    // 顶部padding (px)
    private var mTopBorder = 14f
    /**
     * Pixels kept free under the X axis line for the time labels, whose baseline is the view's
     * bottom edge.
     */
    private var mXTextHeight = 0f

    /**
     * Both paths are reset and rebuilt on every onDrawCurve call.
     */
    private var mLinePath = Path()
    private var mShaderPath = Path()
    // X轴开始绘制的起点坐标
    private var mXStart = 0f
    // X轴尺宽度，也是最大宽度
    private var mLineWidth = 100f
    // Y轴和X轴刻度文字宽度，用于绘制时居中对齐
    private var mYTextWidth = 0f
    /**
     * Measured width of the sample "00:00", used to center each time label on its tick.
     */
    private var mXTextWidth = 0f
    // X轴线距离X轴文字的距离
    private var mXLineBottomBorder = 0f
    // X轴线的顶端
    private var mXLineTopBorder = 0f
    /**
     * In px from 10 dp; the marker dot under the selected point uses half of it.
     */
    private var circleRadius = 0
    // 数据点的集合
    private var mDataList: MutableList<BaseHeartChartData> = mutableListOf()
    /**X轴刻度文本**/
    private val xTextList = mutableListOf<String>()
    //最大Y轴坐标
    var maxYNumber = 125
    /**
     * Multiplied by 60 where used, since the data times are compared in seconds.
     */
    private var intervalMinutes = 5//跳过时间间隔分钟计算
    // 数据点的X坐标
    private val locationXList = mutableListOf<Int>()
    //手指当前触摸的数据点索引
    var locationX = -1

    constructor(context: Context) : super(context, null) {
        initData()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initData()
    }

    /**
     * Both constructors call this because onDraw reads the lateinit paints and would throw if they
     * were unset.
     */
    private fun initData() {
        // 绘制X轴文本
        mXTextPaint = Paint().apply {
            isAntiAlias = true
            color = 0xff6d7074.toInt()
            textSize = ConvertUtils.sp2px(13f).toFloat()
        }
        //绘制X轴线
        mHorLinePaint = Paint().apply {
            style = Paint.Style.STROKE
            color = 0xff31353b.toInt()
            isAntiAlias = true
            strokeWidth = ConvertUtils.dp2px(1f).toFloat()
        }
        //体温曲线
        mTempCurvePaint = Paint().apply {
            this.style = Paint.Style.STROKE
            this.isAntiAlias = true
            this.strokeWidth = ConvertUtils.dp2px(2f).toFloat()
            this.color = 0xffff6a6a.toInt()
            this.pathEffect = CornerPathEffect(30f)//转折点圆化
        }
        //绘制点击虚线
        mVerDottedPaint = Paint().apply {
            style = Paint.Style.STROKE
            color = ContextCompat.getColor(context, R.color.textColor)
            isAntiAlias = true
            strokeWidth = ConvertUtils.dp2px(1.0f).toFloat()
            pathEffect = DashPathEffect(floatArrayOf(5f, 15f), 0f)//创建一个虚线的 PathEffect
        }
        mYTextPaint = Paint().apply {
            color = 0xff6d7074.toInt()
            isAntiAlias = true
            textSize = ConvertUtils.sp2px(12f).toFloat()
            textAlign = Paint.Align.RIGHT
        }
        mTempShaderPaint = Paint()

        // X轴文本高度
        mXTextHeight = 32f
        // 顶部padding
        mTopBorder = ConvertUtils.dp2px(mLeftBorder).toFloat()
        // The left inset of the plot equals the 14 dp top inset; every X position is offset by
        // mXStart plus the Y label width.
        mXStart = mTopBorder
        //X轴距离底部
        mXLineBottomBorder = SizeUtils.dp2px(7f).toFloat()
        //操作点的半径值
        circleRadius = SizeUtils.dp2px(10f)
    }

    /**
     * Widths are recomputed first because they depend on measuredWidth; the marker is drawn last
     * so it sits on top of the curve.
     */
    override fun onDraw(canvas: Canvas) {
        calculateBaseData()
        // 绘制刻度标签文本
        drawLabel(canvas)
        // 绘制体温曲线
        onDrawCurve(canvas)
        // 绘制触摸交互
        drawTouch(canvas)
    }

    /**
     * 数据填充初始化
     */
    fun setData(liveData: MutableList<BaseHeartChartData>) {
        // Any previous selection is dropped because its index referred to the old list.
        mDataList.clear()
        locationXList.clear()
        locationX = -1
        maxYNumber = 125//最大值恢复默认值
        // With fewer than two points nothing is plotted; the listener gets a zero-valued point and
        // the axis is redrawn without time labels.
        if (liveData.size < 2) {
            xTextList.clear()
            listener?.onTemperValue(BaseHeartChartData(0, 0))
            postInvalidate()
            return
        }
        val startDate = DateUtil(liveData[0].time, true)
        var mInterval = liveData[liveData.size - 1].time - liveData[0].time

        //补齐小于5分钟的数据
        if (mInterval < 300) {
            // Appends a zero-valued point 300 s after the last one into the caller's list, so the
            // first point and the appended one both survive thinning and the span used as the X
            // scale divisor is never zero.
            mInterval += 300
            //小于300秒的补一个300秒
            liveData.add(BaseHeartChartData(liveData[liveData.size - 1].time + 300, 0))
        }
        // A point is kept only once it is at least intervalMinutes after the last kept one, e.g.
        // times 0, 100, 300, 450, 650 keep 0, 300 and 650; the first point is not added twice
        // because 0 < 0 + 300. maxYNumber still sees every raw point, dropped ones included.
        var lastTime = liveData[0].time
        mDataList.add(liveData[0])
        liveData.forEach {
            if (it.value > maxYNumber)
                maxYNumber = it.value
            if (it.time >= lastTime + intervalMinutes * 60) {
                mDataList.add(it)
                lastTime = it.time
            }
        }
        // The newest kept point is reported as the current value.
        listener?.onTemperValue(mDataList[mDataList.size - 1])
        //Y轴最大值取整到25的倍数
        if (maxYNumber % 25 != 0) {
            // Rounds up, e.g. a maximum of 130 becomes 130 / 25 * 25 + 25 = 150, while 125 stays;
            // the default 125 is the lowest the axis can go.
            maxYNumber = maxYNumber / 25 * 25 + 25
        }
        // A quarter of the kept span in seconds; labels fall at the start, three quarter steps and
        // the end, e.g. a 3600 s span gives 900 s steps.
        var time = (mDataList[mDataList.size - 1].time - mDataList[0].time) / 4
        xTextList.clear()
        xTextList.add(startDate.getHHmmDate())
        for (i in 1 until 4) {
            val newDate = DateUtil(startDate.getUnixTimestamp() + i * time, true)
            xTextList.add(newDate.getHHmmDate())
        }
        xTextList.add(DateUtil(mDataList[mDataList.size - 1].time, true).getHHmmDate())
        // Positions are computed here for the touch lookup; if the view is not yet measured they
        // are recomputed in onSizeChanged.
        calculateBaseData()
        initLocationXList()
        postInvalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Guarded because initLocationXList divides by the span and indexes the last point.
        if (mDataList.size >= 2) {
            calculateBaseData()
            initLocationXList()
        }
    }

    /**
     * Maps each kept time linearly onto the plot width: with mLineWidth 800 and a 3600 s span, a
     * point 1800 s in lands 400 px right of mXStart + mYTextWidth. Values are truncated to Int and
     * ascend with time, which getTransFormValue relies on.
     */
    private fun initLocationXList() {
        locationXList.clear()
        val xOneDivWidth = mLineWidth * 1.0f / (mDataList[mDataList.size - 1].time - mDataList[0].time)
        for (i in 0 until mDataList.size) {
            val x = mXStart + mYTextWidth + (mDataList[i].time - mDataList[0].time) * xOneDivWidth
            locationXList.add(x.toInt())
        }
    }

    private fun onDrawCurve(canvas: Canvas) {
        //重置
        mLinePath.reset()
        if (mDataList.size < 2)
            return

        val xOneDivWidth = mLineWidth * 1.0f / (mDataList[mDataList.size - 1].time - mDataList[0].time)
        // Despite its name, the full plot height in px between the top inset and the X axis line.
        val yOneDivHeight = measuredHeight.toFloat() - mXTextHeight - mXLineBottomBorder - mTopBorder
        // Pixels per unit of value; with a 300 px plot and maxYNumber 150, a value of 75 is drawn
        // at 300 - 150 + mTopBorder.
        val rateY = yOneDivHeight * 1.0f / maxYNumber
        mShaderPath.reset()
        //开始遍历数据，绘制曲线
        var isFirst = true//记录是否为起点数据
        var firstPoint = 0
        // Every kept point, from index 0 to size - 1, is joined.
        for (i in 0 until mDataList.size) {
            // A gap of more than 20 minutes between kept points starts a new subpath, so the line
            // breaks there instead of bridging it.
            if (isFirst || mDataList[i].time - mDataList[i - 1].time > 20 * 60) {
                mLinePath.moveTo(mXStart + mYTextWidth + (mDataList[i].time - mDataList[0].time) * xOneDivWidth, yOneDivHeight - mDataList[i].value * rateY + mTopBorder)
                if (!isFirst) {
                    // Before the new segment starts, the previous segment's fill is closed down to
                    // a base at yOneDivHeight - 20 under its last and first points.
                    mShaderPath.lineTo(mXStart + mYTextWidth + (mDataList[i - 1].time - mDataList[0].time) * xOneDivWidth, yOneDivHeight - 20)
                    mShaderPath.lineTo(mXStart + mYTextWidth + (mDataList[firstPoint].time - mDataList[0].time) * xOneDivWidth, yOneDivHeight - 20)
                    mShaderPath.close()
                    mShaderPath.moveTo(mXStart + mYTextWidth + (mDataList[i].time - mDataList[0].time) * xOneDivWidth, yOneDivHeight - mDataList[i].value * rateY + mTopBorder)
                } else {
                    mShaderPath.moveTo(mXStart + mYTextWidth + (mDataList[i].time - mDataList[0].time) * xOneDivWidth, yOneDivHeight - mDataList[i].value * rateY + mTopBorder)
                }
                firstPoint = i
                isFirst = false
            } else {
                mLinePath.lineTo(mXStart + mYTextWidth + (mDataList[i].time - mDataList[0].time) * xOneDivWidth, yOneDivHeight - mDataList[i].value * rateY + mTopBorder)
                mShaderPath.lineTo(mXStart + mYTextWidth + (mDataList[i].time - mDataList[0].time) * xOneDivWidth, yOneDivHeight - mDataList[i].value * rateY + mTopBorder)
            }
        }

        //绘制线条
        canvas.drawPath(mLinePath, mTempCurvePaint)
        //绘制背景
        mShaderPath.lineTo(mXStart + mYTextWidth + (mDataList[mDataList.size - 1].time - mDataList[0].time) * xOneDivWidth, yOneDivHeight - 20)
        // Closes the last open fill segment the same way, from the final point to the base and
        // back under that segment's first point.
        mShaderPath.lineTo(mXStart + mYTextWidth + (mDataList[firstPoint].time - mDataList[0].time) * xOneDivWidth, yOneDivHeight - 20)
        mShaderPath.close()
        //色彩渐变
        val rectF = measuredHeight.toFloat()//定义渐变范围
        //通过偏移值来指定渐变的位置
        val pos = floatArrayOf(0f, 0.70f, 1f)
        val marginColors = intArrayOf(0xfff64f4f.toInt(), 0xff28282d.toInt(), 0xff28282d.toInt())
        // Vertical gradient over the whole view height, red at the top turning dark by 70% of it;
        // the fill is painted after the line, so it covers the line where they overlap.
        val marginBitmap = LinearGradient(0f, 0f, 0f, rectF, marginColors, pos, Shader.TileMode.REPEAT)
        mTempShaderPaint.shader = marginBitmap

        canvas.drawPath(mShaderPath, mTempShaderPaint)
    }

    /**
     * Y轴和X轴刻度文字宽度
     */
    private fun calculateBaseData() {
        // Fixed sample strings make the label widths independent of the data; mLineWidth then
        // leaves room for the Y labels on the left and half a time label on the right.
        mYTextWidth = mYTextPaint.measureText("200")
        mXTextWidth = mXTextPaint.measureText("00:00")
        //X轴尺宽度，也是最大宽度
        mLineWidth = measuredWidth - mXStart - mXTextWidth / 2 - mYTextWidth
    }

    /**
     * 绘制X轴线和XY轴刻度值
     */
    private fun drawLabel(canvas: Canvas) {
        val baseH = measuredHeight.toFloat()
        val baseW = measuredWidth.toFloat()

        //绘制X轴线条
        canvas.drawLine(0f, baseH - mXTextHeight - mXLineBottomBorder, baseW, baseH - mXTextHeight - mXLineBottomBorder, mHorLinePaint)
        //获取X轴刻度位置
        val xRangeTempList = getXRangeList(xTextList)
        //居中对齐X轴文本
        xTextList.forEachIndexed { index, s ->
            canvas.drawText(s, xRangeTempList[index], baseH, mXTextPaint)
        }
        //Y轴文本集合
        val textStrList = mutableListOf<String>()
        // Y labels are right aligned, so dt is their right edge.
        val dt = mXStart + mYTextWidth / 2
        // Five labels at fifths of maxYNumber, e.g. 150 gives 30, 60, 90, 120 and 150; zero gets
        // no label.
        for (i in 1 until 6)
            textStrList.add((maxYNumber / 5 * i).toString())
        val yRangeTempList = getYRangeList(textStrList)

        textStrList.forEachIndexed { index, s ->
            canvas.drawText(s, dt, yRangeTempList[index], mYTextPaint)
        }
    }

    /**
     * 计算X轴刻度文本的绘制位置
     * [textStr] X轴文本
     */
    private fun getXRangeList(textStr: List<String>): List<Float> {
        val xList = mutableListOf<Float>()
        //平均间隔宽度
        val yTextDivHeight = (mLineWidth / 4)
        textStr.forEachIndexed { index, _ ->
            xList.add(mXStart + mYTextWidth + index * yTextDivHeight - mXTextWidth / 2)
        }
        return xList
    }

    /**
     * 计算Y轴刻度文本的绘制位置
     * [textStr] Y轴文本
     */
    private fun getYRangeList(textStr: List<String>): List<Float> {
        val xList = mutableListOf<Float>()
        //平均间隔宽度
        val yTextDivHeight = (measuredHeight.toFloat() - mXTextHeight - mXLineBottomBorder - mTopBorder) / 5
        textStr.forEachIndexed { index, _ ->
            xList.add(measuredHeight.toFloat() - mXTextHeight - mXLineBottomBorder - mTopBorder - yTextDivHeight * (index + 1) + mXTextHeight / 2 + mTopBorder)
        }
        return xList
    }

    /**
     * A move 15 px or more horizontally from the down point asks the parent to stop intercepting,
     * so a scrolling container does not take over a horizontal scrub.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val nowX = event.x.toInt()
        val nowY = event.y.toInt()

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = nowX
                downY = nowY

            }
            MotionEvent.ACTION_MOVE -> {
                if (Math.abs(nowX - downX) < 15) {
                    return super.dispatchTouchEvent(event)
                }
                parent.requestDisallowInterceptTouchEvent(true)
            }
        }

        return super.dispatchTouchEvent(event)
    }

    /**
     * Always returns true so the view keeps receiving the rest of each gesture after ACTION_DOWN.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchX = event.x
                touchY = event.x
                locationX = getTransFormValue(event.x.toInt())
                if (locationX != -1) {
                    invalidate()
                }
            }
            MotionEvent.ACTION_MOVE -> {
                // Moves within 10 px of the down point leave the selection alone, and a redraw
                // happens only when the nearest index changes.
                if (Math.abs(touchX - event.x) > 10) {
                    val tempLock = getTransFormValue(event.x.toInt())
                    if (tempLock != -1 && tempLock != locationX) {
                        locationX = tempLock
                        invalidate()
                    }
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                touchX = 0f
                touchY = 0f
            }
        }
        return true
    }


    /**
     * 通过触摸点的X坐标获取对应的数据在集合中的位置
     * 用二分法查找
     * [x] 触摸点的X坐标
     */
    private fun getTransFormValue(x: Int): Int {
        // Returns -1 when there are no positions or the touch is left of the plot; on ACTION_DOWN
        // that clears locationX without a redraw, and on ACTION_MOVE it is ignored.
        if (locationXList.size == 0 || x < mXStart + mYTextWidth)
            return -1
        var low = 0
        var high = locationXList.size - 1
        // Touches before the first or after the last point clamp to that end.
        if (x < locationXList[low]) {
            return 0
        }
        if (x > locationXList[high]) {
            return high
        }
        // Binary search over the ascending positions; an exact pixel match returns at once.
        while (low <= high) {
            val middle = (low + high) / 2
            if (locationXList[middle] == x) {
                return middle
            }
            if (locationXList[middle] < x) {
                low = middle + 1
            } else {
                high = middle - 1
            }
        }
        // After the loop, high is the last position below x and low the first above it, both in
        // range thanks to the clamps; the closer wins and a tie goes to high, e.g. positions 100
        // and 140 with x = 120 return high.
        if (Math.abs(x - locationXList[low]) < Math.abs(locationXList[high] - x)) {
            return low
        }
        return high
    }

    /**
     * Draws a dotted line from the top inset down to the X axis line at the selected point's X,
     * with a white dot on the axis line.
     */
    private fun drawTouch(canvas: Canvas) {
        if (locationX >= 0 && locationXList.size > 0) {
            val dottedLineX = locationXList[locationX].toFloat()
            val dottedPath = Path()
            val yOneDivHeight = measuredHeight.toFloat() - mXTextHeight - mXLineBottomBorder
            dottedPath.moveTo(dottedLineX, mTopBorder)
            dottedPath.lineTo(dottedLineX, yOneDivHeight)
            canvas.drawPath(dottedPath, mVerDottedPaint)
            //引线底部圆点
            val circleBgPaint = Paint()
            circleBgPaint.color = Color.WHITE
            // Radius is half of circleRadius, i.e. 5 dp.
            canvas.drawCircle(dottedLineX, yOneDivHeight, circleRadius / 2f, circleBgPaint)

            // The listener is called on every draw while a point is selected, not only when the
            // selection changes.
            listener?.onTemperValue(mDataList[locationX])

            dottedPath.reset()
        }
    }

    /**
     * Receives the latest kept point after setData, a zero point when there is too little data,
     * and the selected point whenever the marker is drawn.
     */
    interface OnChangeTemperListener {
        fun onTemperValue(temper: BaseHeartChartData)
    }
}
