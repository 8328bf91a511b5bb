/*
 * Draws breath-rate readings as vertical rounded bars, one per time bucket, each spanning the
 * lowest to highest positive value in that bucket, on top of the axes handled by BaseChartView.
 * setData passes the value and time range to apply; transformChartEntity then gets buckets from
 * createColumns, fills them, converts their values to pixel positions and replaces mColumnList,
 * which drawing and hit testing both read. mTouchColumn holds the selected bar: touches set or
 * clear it, and drawTouch marks it and reports it through the callback. After new data, a posted
 * synthetic touch selects the last non-empty bar.
 */
package com.pelmenex.sport_module.ui.breath.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.os.SystemClock
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.content.ContextCompat
import com.pelmenex.lib_common.views.chartView.BaseChartView
import com.pelmenex.sport_module.R
import kotlin.math.abs

class BreathRateChart : BaseChartView {

    private val mChartPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Dash pattern of 5 px drawn and 15 px skipped, used only for the selection marker.
     */
    private val mDashPathEffect: DashPathEffect by lazy {
        DashPathEffect(floatArrayOf(5f, 15f), 0f)
    }

    /**
     * Only a starting value; createColumns recomputes it from the time span of the data.
     */
    private var mColumnCount = 20
    /**
     * Also the stroke width of each bar; a column's x is the line's center, so the bar reaches
     * half this width to each side, and getOnTouchColumn tests the same band.
     */
    private val mColumnWidth = 10 * mDp
    private val mColumnColor = ContextCompat.getColor(context, R.color.breath_rate_highlight)
    private var mColumnInterval = 0f
    private val mColumnMarginLeft = 16 * mDp
    private val mColumnMarginRight = 16 * mDp
    /**
     * Holds empty buckets too; drawing and hit testing skip them through isDraw.
     */
    private val mColumnList = mutableListOf<Column>()

    private val mTouchLineWidth = 1 * mDp
    /**
     * Only ever set to a column with data, so drawTouch can call min and max on its list.
     */
    private var mTouchColumn: Column? = null
    private var mTouchCallback: ((minValue: Int, maxValue: Int, startTimestamp: Long, endTimestamp: Long) -> Unit)? = null

    constructor(context: Context) : super(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Only the gap is recomputed here; x positions already stored in mColumnList change only
        // on the next setData.
        initColumn()
    }

    private fun initColumn() {
        val chartWidth = mWidth - mYLabelMarginLeft - mYLabelWidth - mColumnMarginLeft - mColumnMarginRight
        if (mColumnCount > 1) {
            // Puts the first and last bars at the margins: a 300 px width with 20 bars of 10 px
            // gives (300 − 200) / 19 ≈ 5.26 px per gap. A single column would divide by zero, so
            // its gap is 0.
            mColumnInterval = (chartWidth - mColumnCount * mColumnWidth) / (mColumnCount - 1)
        } else {
            mColumnInterval = 0f
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawColumns(canvas)
        drawTouch(canvas)
    }

    private fun drawColumns(canvas: Canvas?) {
        mChartPaint.strokeWidth = mColumnWidth
        mChartPaint.color = mColumnColor
        mChartPaint.strokeCap = Paint.Cap.ROUND
        // Clears the dash effect that drawTouch may have left on the shared paint.
        mChartPaint.pathEffect = null

        // Each bar runs from startY (its highest value) down to endY (its lowest), and the round
        // caps reach half a width past both ends.
        mColumnList.filter { it.isDraw }.forEach {
            canvas?.drawLine(it.x, it.startY, it.x, it.endY, mChartPaint)
        }
    }

    private fun drawTouch(canvas: Canvas?) {
        mTouchColumn?.let { column ->
            mChartPaint.strokeWidth = mTouchLineWidth
            mChartPaint.color = Color.WHITE
            mChartPaint.pathEffect = mDashPathEffect

            // Dashed line from the x-axis baseline up to the top of the selected bar, then a 7 dp
            // circle on the baseline.
            canvas?.drawLine(
                    column.x, mHeight - mXLabelHeight - mXLabelMarginTop,
                    column.x, column.startY, mChartPaint)

            canvas?.drawCircle(
                    column.x, mHeight - mXLabelHeight - mXLabelMarginTop,
                    7 * mDp, mChartPaint
            )

            // Runs inside onDraw, so the selection is reported again on every redraw while
            // mTouchColumn is set, not only when it changes.
            mTouchCallback?.invoke(
                    column.dataList.min(),
                    column.dataList.max(),
                    column.startTime,
                    column.endTime)
        }
    }

    fun setOnTouchCallback(block: (minValue: Int, maxValue: Int, startTimestamp: Long, endTimestamp: Long) -> Unit) {
        mTouchCallback = block
    }

    fun setData(data: List<ChartEntity>) {
        if (data.isNotEmpty()) {
            // Values of 0 or less count as missing: they leave the y range alone, but their
            // timestamps still count toward startTime and endTime. With no positive value, yMax
            // and yMin fall back to 0.
            val validData = data.filter { it.value > 0 }
            val yMax = validData.map { it.value }.maxOrNull()?.toFloat() ?: 0f
            val yMin = validData.map { it.value }.minOrNull()?.toFloat() ?: 0f
            val startTime = data.map { it.timestamp }.min()
            val endTime = data.map { it.timestamp }.max()
            val option = BaseChartView.Options(yMax, yMin, 0, startTime, endTime, 2, 3)
            // Must run before transformChartEntity, which reads the range back through getOptions.
            apply(option)
        } else {
            apply(BaseChartView.Options())
        }

        transformChartEntity(data)

        // The old selection points into the replaced column list, so it is dropped.
        mTouchColumn = null
        invalidate()

        postDelayed({ analogClick() }, 50)
    }

    private fun transformChartEntity(data: List<BreathRateChart.ChartEntity>) {
        val columnList = createColumns()

        val validData = data.filter { it.value > 0 }

        // Each entry goes into the first column whose closed range holds its timestamp.
        // Neighbouring ranges share a boundary, so with 1000..1800 and 1800..3600 a timestamp of
        // 1800 lands in the earlier column.
        validData.forEach { chartEntity ->
            for (column in columnList) {
                if (chartEntity.timestamp in column.startTime..column.endTime) {
                    column.dataList.add(chartEntity.value)
                    break
                }
            }
        }

        var perHeight = 0f
        val yMax = getOptions().yMax
        val yMin = getOptions().yMin
        // Bottom of the plot in pixels, while chartEndY is its top.
        val chartStartY = mHeight - mXLabelHeight - mXLabelMarginTop - mYLabelMarginBottom
        val chartEndY = mYLabelHeight
        // If all values are equal, or none are positive, perHeight stays 0 and every bar spans the
        // full plot height.
        if ((yMax - yMin) != 0f) {
            perHeight = (chartStartY - chartEndY) / (yMax - yMin)
        }
        columnList.forEach { column ->
            val columnMaxValue = column.maxValue
            val columnMinValue = column.minValue
            // With yMax 20, yMin 10 and 200 px of plot height, perHeight is 20; a bar holding
            // 12..18 starts 40 px below the top and ends 40 px above the bottom.
            column.startY = chartEndY + (yMax - columnMaxValue) * perHeight
            column.endY = chartStartY - (columnMinValue - yMin) * perHeight
        }

        mColumnList.clear()
        mColumnList.addAll(columnList)
    }

    private fun createColumns(): MutableList<Column> {
        val columnList = mutableListOf<Column>()
        val startTime = getOptions().startTime
        val endTime = getOptions().endTime
        val intervalCount = 1
        // Bucket length of 1800 timestamp units, which is 30 minutes if timestamps are in seconds.
        val intervalSecond = intervalCount * 60 * 30L

        // Start 1000 and end 5000 give 4000 / 1800 = 2, so 3 columns: 1000..1800, 1800..3600 and
        // 3600..5000.
        mColumnCount = ((endTime - startTime) / intervalSecond).toInt() + 1
        // Spacing has to match the new count before x positions are assigned below.
        initColumn()

        // Integer division gives the index of the bucket holding startTime, so the first column
        // ends on the next multiple of the interval.
        val nextTimeStartTime = startTime / intervalSecond

        // The first column ends on the next interval boundary
        columnList.add(0, Column(
                mYLabelMarginLeft + mYLabelWidth + mColumnMarginLeft,
                0f, 0f,
                startTime, (nextTimeStartTime + 1) * intervalSecond)
        )

        for (i in 1 until mColumnCount - 1) {
            val lastColumn = columnList.last()
            columnList.add(i, Column(
                    lastColumn.x + mColumnWidth + mColumnInterval,
                    0f, 0f,
                    lastColumn.endTime, lastColumn.endTime + intervalSecond)
            )
        }

        // The last column ends at the chart's end time
        val lastColumn = columnList.last()
        // Covers whatever remains up to endTime, which can be shorter or longer than one interval.
        val lastOne = Column(
                lastColumn.x + mColumnWidth + mColumnInterval,
                0f, 0f,
                lastColumn.endTime, endTime)
        columnList.add(mColumnCount - 1, lastOne)

        return columnList
    }

    // Simulates a touch on the last drawn column so that it is selected after new data is set
    private fun analogClick() {
        val clickColumn = mColumnList.filter { it.isDraw }
        if (clickColumn.isNotEmpty()) {
            val time = SystemClock.uptimeMillis()

            // Aims at the center of the bar; getOnTouchColumn uses only x.
            val x = clickColumn.last().x
            val y = clickColumn.last().endY

            val motionEvent = MotionEvent.obtain(
                    time, time, MotionEvent.ACTION_DOWN,
                    x,
                    y,
                    0
            )

            // Calls onTouchEvent directly, so performClick runs and the bar becomes selected with
            // a redraw.
            onTouchEvent(motionEvent)
            motionEvent.recycle()
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                performClick()
                // A down outside every bar keeps the previous selection.
                val touchColumn = getOnTouchColumn(event.x)
                touchColumn?.let {
                    mTouchColumn = it
                    invalidate()
                }
            }
            MotionEvent.ACTION_MOVE -> {
                val touchColumn = getOnTouchColumn(event.x)
                // Moving into a gap gives null and clears the selection; the view redraws only
                // when the selection changes.
                if (touchColumn != mTouchColumn) {
                    mTouchColumn = touchColumn
                    invalidate()
                }
            }
            MotionEvent.ACTION_UP-> {
                // No invalidate here, so the marker stays on screen until the next redraw.
                mTouchColumn = null
            }
            MotionEvent.ACTION_CANCEL -> {
                mTouchColumn = null
            }
        }
        // Consuming every event keeps the gesture's later moves coming to this view.
        return true
    }

    private fun getOnTouchColumn(touchX: Float): Column? {
        return mColumnList.filter { it.isDraw }.filter {
            // Hit test by x only: half a bar width to each side of the center. If bands overlap,
            // the first bar in list order wins.
            touchX >= it.x - mColumnWidth / 2 &&
                    touchX <= it.x + mColumnWidth / 2
        }.run {
            if (isNotEmpty()) {
                first()
            } else {
                null
            }
        }
    }

    private var downX = 0
    private var downY = 0

    // Keeps the parent from intercepting horizontal drags over the chart
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val eventX = event.x.toInt()
        val eventY = event.y.toInt()

        when(event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = eventX
                downY = eventY
            }
            MotionEvent.ACTION_MOVE -> {
                // Under 15 px of horizontal travel from the down point, the parent may still take
                // over the gesture.
                if (abs(eventX - downX) < 15) {
                    return super.dispatchTouchEvent(event)
                }

                parent.requestDisallowInterceptTouchEvent(true)
            }
        }

        return super.dispatchTouchEvent(event)
    }

    /**
     * One time bucket: x is the bar center in pixels, startY and endY are set by
     * transformChartEntity, startTime..endTime includes both ends, and dataList collects the
     * bucket's positive values.
     */
    private data class Column(val x: Float, var startY: Float, var endY: Float, val startTime: Long, val endTime: Long,
                              val dataList: MutableList<Int> = mutableListOf()) {

        val maxValue: Int
            get() = dataList.maxOrNull() ?: 0

        val minValue: Int
            get() = dataList.minOrNull() ?: 0

        val isDraw: Boolean
            get() = dataList.isNotEmpty()

    }

    data class ChartEntity(val value: Int, val timestamp: Long)
}
