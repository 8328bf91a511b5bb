/*
 * Draws the shared frame of time-based charts: clock-time labels along the bottom, a right-aligned
 * column of value labels on the left and an axis line above the time labels. Label texts are built
 * from Options when the view is constructed or apply() is called, and their size is measured once
 * from the last label. onDraw lays them out against the size stored by onSizeChanged. One Paint is
 * shared by every drawing step, so each step sets the colour, size and alignment it needs.
 */
package com.pelmenex.lib_common.views.chartView

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.SizeUtils
import com.pelmenex.lib_common.date.DateUtil
import com.pelmenex.sport_module.R

import java.math.BigDecimal
import java.math.RoundingMode

/**
 *  @Description: 折线图等基类
 */
abstract class BaseChartView : View {
    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Runs after the property initialisers, so mPaint, the label sizes and mOptions already
        // hold values when the labels are built.
        initData()
    }

    private val mPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    var mWidth = 0
    var mHeight = 0

    /**
     * 1dp
     */
    protected val mDp = SizeUtils.dp2px(1f).toFloat()
    protected val mSP = SizeUtils.sp2px(1f).toFloat()

    /**
     * 通用的一些颜色和尺寸
     */
    private val mLabelColor = ContextCompat.getColor(context, R.color.shuttle_gray)
    private val mAxisColor = ContextCompat.getColor(context, R.color.shark_gray_4)
    private val mXLabelSize = (14 + 2) * mSP
    private val mYLabelSize = (10 + 2) * mSP
    private val mAxisSize = mDp
    protected val mXLabelMarginRight = (14 + 0) * mDp
    protected val mXLabelMarginTop = (7 + 0) * mDp
    protected val mYLabelMarginLeft = (14 + 0) * mDp
    protected val mYLabelMarginBottom = (14 + 6) * mDp

    /**
     * X轴提示文字
     */
    private val mXLabelText = mutableListOf<String>()
    protected var mXLabelHeight = 0f
    protected var mXLabelWidth = 0f

    /**
     * X轴时间戳
     * 时间戳按秒算
     */
    private val mXLabelTimestamp = mutableListOf<Long>()

    /**
     * Y轴提示文字
     */
    private val mYLabelText = mutableListOf<String>()
    protected var mYLabelHeight = 0f
    protected var mYLabelWidth = 0f

    /**
     * 依据配置，获得X轴Y轴详细信息
     */
    private val mOptions = Options()

    private fun initData() {
        initXLabel()
        initYLabel()
        initLabelSize()
    }

    private fun initXLabel() {
        var startTime = mOptions.startTime
        var endTime = mOptions.endTime
        val xLabelCount = mOptions.xLabelCount
        var pushed = false
        val dateUtil = DateUtil()
        // A negative start or end switches to a span of 24 × 3600 seconds from
        // dateUtil.getZeroTime().
        if (startTime < 0 || endTime < 0) {
            // 坐标轴显示一整天的数据时，默认显示当天0点到24点的数据
            startTime = dateUtil.getZeroTime()
            endTime = startTime + 24 * 3600
            // 当前默认的日期为今天
            pushed = true
        }
        // This is integer division in seconds, and xLabelCount must be at least 2. With the
        // default 5 labels over that span, step is 21600, giving points 0, 21600, 43200, 64800 and
        // 86400 seconds after the start.
        val step = (endTime - startTime) / (xLabelCount - 1)

        for (i in 0 until xLabelCount) {
            var timestamp = startTime + i * step
            if (pushed && i == (xLabelCount - 1)) {
                // 最后时间点退回1秒，仍落在当天之内
                timestamp -= 1
            }
            dateUtil.setUnixTimestamp(timestamp)
            mXLabelTimestamp.add(timestamp)
            // UI显示默认的时间格式 时
            mXLabelText.add(dateUtil.getHHmmDate())
        }
    }

    private fun initYLabel() {
        val yMax = mOptions.yMax
        val yMin = mOptions.yMin
        val yScale = mOptions.yScale
        val yLabelCount = mOptions.yLabelCount
        // The defaults (yMax 100, yMin 0, 5 labels) give a step of 25 and the texts 0, 25, 50, 75
        // and 100. yScale sets the number of decimal places, rounded half up, and yLabelCount must
        // be at least 2.
        val step: Float = (yMax - yMin) / (yLabelCount - 1)
        for (i in 0 until yLabelCount) {
            mYLabelText.add(BigDecimal((i * step + yMin).toDouble()).setScale(yScale,
                RoundingMode.HALF_UP).toString())
        }
    }

    private fun initLabelSize() {
        var value: String
        // 计算Y轴文本的最大尺寸
        mPaint.textSize = mYLabelSize
        // The last text, yMax, is taken as the widest Y label. Height is the full font extent,
        // bottom minus top, and both sizes are used for every label. Both lists must be non-empty
        // here.
        value = mYLabelText.last()
        mYLabelWidth = mPaint.measureText(value)
        var bounds: Paint.FontMetrics = mPaint.fontMetrics
        mYLabelHeight = bounds.bottom - bounds.top
        // 计算X轴文本的最大尺寸
        mPaint.textSize = mXLabelSize
        value = mXLabelText.last()
        mXLabelWidth = mPaint.measureText(value)
        bounds = mPaint.fontMetrics
        mXLabelHeight = bounds.bottom - bounds.top
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mWidth = w
        mHeight = h
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawXLabel(canvas)
        drawYLabel(canvas)
        drawXAxis(canvas)
    }

    private fun drawXLabel(canvas: Canvas?) {
        mPaint.color = mLabelColor
        mPaint.textSize = mXLabelSize
        mPaint.textAlign = Paint.Align.LEFT
        val startX = mYLabelMarginLeft + mYLabelWidth
        // The text baseline is the bottom edge of the view.
        val startY = mHeight.toFloat()
        val count = mXLabelText.size
        // Label widths and margins are subtracted and the rest is split into count − 1 equal gaps,
        // so the last label ends at the right margin. For example, with width 1000, start 60,
        // margin 14, label width 40 and 5 labels: remains is 726, the gap is 181.5, and the labels
        // start at 60, 281.5, 503, 724.5 and 946.
        val remains = (mWidth - startX - mXLabelMarginRight - mXLabelWidth * count)
        val step = remains / (count - 1)
        for (i in 0 until count) {
            val value = mXLabelText[i]
            if (canvas != null) {
                canvas.drawText(value, startX + i * (mXLabelWidth + step), startY, mPaint)
            }
        }
    }

    private fun drawYLabel(canvas: Canvas?) {
        mPaint.textSize = mYLabelSize
        mPaint.color = mLabelColor
        mPaint.textAlign = Paint.Align.RIGHT
        // With right alignment this x is the right edge of every Y label.
        var startX = mYLabelMarginLeft + mYLabelWidth
        var startY = mYLabelHeight
        val count = mYLabelText.size
        val remains = mHeight - mXLabelHeight - mXLabelMarginTop - mYLabelMarginBottom
        val totalLabelHeight: Float = mYLabelHeight * count
        val step: Float = (remains - totalLabelHeight) / (count - 1)
        for (i in count - 1 downTo 0) {
            val value = mYLabelText[i]
            // The highest value goes at the top, with its baseline one label height down; each
            // lower label sits one height plus step further down, so the lowest baseline lands on
            // remains. For example, with height 500, X label height 20, margins 7 and 20, label
            // height 15 and 5 labels: remains is 453, step is 94.5, and the baselines are 15,
            // 124.5, 234, 343.5 and 453.
            startY = mYLabelHeight + (count - 1 - i) * (mYLabelHeight + step)
            if (canvas != null) {
                canvas.drawText(value, startX, startY, mPaint)
            }
        }
    }

    private fun drawXAxis(canvas: Canvas?) {
        mPaint.strokeWidth = mAxisSize
        mPaint.color = mAxisColor
        val startX = 0f
        // The axis spans the full width just above the X label band.
        val startY = mHeight - mXLabelHeight - mXLabelMarginTop
        val stopX = mWidth.toFloat()
        val stopY = startY
        if (canvas != null) {
            canvas.drawLine(startX, startY, stopX, stopY, mPaint)
        }
    }

    /**
     * 更新页面数据
     */
    fun apply(options: Options) {
        mOptions.yMax = options.yMax
        mOptions.yMin = options.yMin
        mOptions.yScale = options.yScale
        mOptions.startTime = options.startTime
        mOptions.endTime = options.endTime
        mOptions.xLabelCount = options.xLabelCount
        mOptions.yLabelCount = options.yLabelCount
        // Fields are copied into the existing mOptions, and the lists are cleared because the init
        // steps only append.
        mXLabelText.clear()
        mXLabelTimestamp.clear()
        mYLabelText.clear()
        initData()
    }

    /**
     * 获得当前坐标轴页面配置
     */
    fun getOptions(): Options {
        // Returns a copy, so the caller's edits change nothing until they are passed back through
        // apply().
        return mOptions.copy()
    }

    /**
     * X轴Y轴对应的配置
     */
    data class Options  (
        /**
         * Y轴最大值
         */
        var yMax: Float = 100f,

        /**
         * Y轴最小值
         */
        var yMin: Float = 0f,

        /**
         * 数值精度，控制Y轴显示精确到小数点后几位
         */
        var yScale: Int = 0,

        /**
         * 起始时间戳，时间戳按秒算
         */
        var startTime: Long = -1,

        /**
         * 终止时间戳，时间戳按秒算
         */
        var endTime: Long = -1,

        /**
         * 指定X轴文字提示的数量
         */
        var xLabelCount: Int = 5,

        /**
         * 指定Y轴文字提示的数量
         */
        var yLabelCount: Int = 5
    )

}
