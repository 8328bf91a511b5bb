/*
 * Draws a smoothed curve through a list of values across the view, with a filled arrow over its
 * two lowest points, or a centred error image when there is nothing to plot. setData maps the
 * values to pixel points in mDataList, with a start point and an end point on the centre line, and
 * then invalidates the view. onSizeChanged repeats that mapping with the new size. onDraw builds
 * cubic Bézier control points from mDataList and strokes a centre baseline plus the curve. It then
 * draws an up or down arrow, chosen by the horizontal order of the two points with the greatest y.
 */
package com.pelmenex.sport_module.ui.apg.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.SizeUtils
import com.pelmenex.sport_module.R
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.tan

/**
 *@description : APG曲线图
 */
class ApgCurveView @JvmOverloads constructor(context: Context?,
                                             attrs: AttributeSet? = null,
                                             defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr){
    companion object {
        /**
         * Fraction of the horizontal distance to a neighbouring point at which each control point
         * is placed; with a neighbour 100 px away, the control sits 30 px from its point.
         */
        private val SMOOTHNESS = 0.3f
    }
    //color of line
    private var mLineColor: Int = 0
    //size of line
    private var mLineSize: Int = 0
    //color of arrow
    private var mArrowColor: Int = 0
    //size of arrow
    private var mArrowSize: Int = 0

    /**
     * Set in onSizeChanged. setData turns values into pixels with these, and onSizeChanged runs it
     * again on the values kept in mPoints, so data set before layout is recomputed on resize.
     */
    private var mWidth: Int = 0
    private var mHeight: Int = 0
    private var mPoints: List<Float> = emptyList()
    private lateinit var mLinePaint: Paint
    private lateinit var mArrowPaint: Paint

    /**
     * Both paths are reset only in setData; drawLine and the arrow methods add their segments to
     * them.
     */
    private val mLinePath = Path()
    private val mTrianglePath = Path()

    private lateinit var mBitmapPaint: Paint
    private lateinit var mErrorBitmap: Bitmap

    //实际坐标，根据控件的宽高
    private val mDataList = ArrayList<PointF>()
    //控制点，三次贝塞尔曲线，使用贝塞尔曲线拟合数据，需要两个控制点
    private var mControlList = ArrayList<PointF>()

    /**
     * Attributes are read before initPaint because the paints copy these colours and sizes.
     */
    init {
        initAttribute(context, attrs)
        initPaint()
        initBitmap()
    }

    private fun initAttribute(context: Context?, attrs: AttributeSet?) {
        // typedArray is null only when context is null, and then the colours and sizes stay 0.
        val typedArray = context?.obtainStyledAttributes(attrs, R.styleable.ApgCurveView)
        if (typedArray != null) {
            mLineColor = typedArray
                    .getColor(R.styleable.ApgCurveView_lineColor, resources.getColor(R.color.apg_border))
            mLineSize = typedArray
                    .getDimensionPixelSize(R.styleable.ApgCurveView_lineSize, SizeUtils.dp2px(2.0f))
            mArrowColor = typedArray
                    .getColor(R.styleable.ApgCurveView_arrowColor, Color.WHITE)
            mArrowSize = typedArray
                    .getDimensionPixelSize(R.styleable.ApgCurveView_arrowSize, SizeUtils.dp2px(1.0f))
            typedArray.recycle()
        }
    }

    private fun initPaint() {
        mLinePaint = Paint()
        mLinePaint.color = mLineColor
        mLinePaint.strokeWidth = mLineSize.toFloat()
        mLinePaint.isAntiAlias = true
        mLinePaint.style = Paint.Style.STROKE

        mArrowPaint = Paint()
        mArrowPaint.color = mArrowColor
        mArrowPaint.strokeWidth = mArrowSize.toFloat()
        mArrowPaint.isAntiAlias = true
        mArrowPaint.style = Paint.Style.FILL

        mBitmapPaint = Paint()
        mBitmapPaint.isAntiAlias = true
    }

    private fun initBitmap() {
        mErrorBitmap = ImageUtils.getBitmap(R.mipmap.ic_apg_chart_error)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mWidth = w
        mHeight = h
        setData(mPoints)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // mDataList is empty until setData receives a non-empty list, so an unset or empty view
        // shows the error image.
        if (mDataList.isNotEmpty()) {
            drawLine(canvas)
            drawArrow(canvas)
        } else {
            drawErrorBitmap(canvas)
        }
    }

    private fun drawErrorBitmap(canvas: Canvas?) {
        val src = Rect(0, 0, mErrorBitmap.width, mErrorBitmap.height)
        // dst has the bitmap's own size, centred in the view, so the bitmap is not scaled; a
        // bitmap larger than the view overflows evenly on both sides.
        val dst = RectF((mWidth - mErrorBitmap.width) / 2.0f,
                (mHeight - mErrorBitmap.height) / 2.0f,
                (mWidth + mErrorBitmap.width) / 2.0f,
                (mHeight + mErrorBitmap.height) / 2.0f)
        canvas?.drawBitmap(mErrorBitmap, src, dst, mBitmapPaint)
    }

    private fun drawLine(canvas: Canvas?) {
        mControlList = calculateControlPoint()
        val virtualPoint = mDataList.first()

        // The first point is (0, height/2), so this draws a horizontal baseline across the centre
        // before the curve starts.
        mLinePath.moveTo(virtualPoint.x, virtualPoint.y)
        mLinePath.lineTo(mWidth.toFloat(), virtualPoint.y)

        // Moves back to the start so the curve becomes a subpath separate from the baseline.
        mLinePath.moveTo(virtualPoint.x, virtualPoint.y)

        // Segment i, from point i to point i+1, uses controls 2i and 2i+1: the control after point
        // i and the control before point i+1.
        val range = 0 until  (mDataList.size - 1) * 2
        for (index in range step 2) {
            val control1 = mControlList[index]
            val control2 = mControlList[index + 1]
            val point = mDataList[index / 2 + 1]
            mLinePath.cubicTo(control1.x, control1.y,
                    control2.x, control2.y,
                    point.x, point.y)
        }
        canvas?.drawPath(mLinePath, mLinePaint)
    }

    private fun drawArrow(canvas: Canvas?) {
        val sortedList = ArrayList<PointF>()
        // The end points setData adds at half height are left out, so only the values are picked.
        sortedList.addAll(mDataList.subList(1, mDataList.size - 1))
        // Sorted by screen y ascending, so the last two entries are the two lowest on screen, i.e.
        // the two smallest values. A single value is taken for both.
        if (sortedList.size > 1) {
            sortedList.sortWith(compareBy { it.y })
        }
        val maxPoint = sortedList.last()
        val secondMaxPoint = sortedList.getOrElse(sortedList.size - 2) { maxPoint }

        // Each end of the arrow shaft reaches this many pixels beyond its point, measured along
        // the line between the two points.
        val increment = SizeUtils.dp2px(20.0f)
        when {
            // If maxPoint is left of the other point, the line rises to the right and the tip goes
            // up past secondMaxPoint; otherwise, including a single value where both are the same
            // point, the tip goes down past maxPoint.
            maxPoint.x < secondMaxPoint.x -> {
                drawUpArrow(maxPoint, secondMaxPoint,  increment, canvas)
            }
            else ->{
                drawDownArrow(maxPoint, secondMaxPoint, increment,canvas)
            }
        }
    }

    private fun drawUpArrow(maxPoint:PointF,secondMaxPoint:PointF,increment:Int,canvas: Canvas?){
        // radian is the line's angle from the horizontal, in [0, π/2), and equal y gives 0; points
        // 300 px apart both horizontally and vertically give π/4.
        val  radian = if (secondMaxPoint.y == maxPoint.y) {
            0f
        } else  {
            atan(Math.abs(secondMaxPoint.y - maxPoint.y) /Math.abs(secondMaxPoint.x -maxPoint.x)).toFloat()
        }
         val deltaX =(cos(radian) * increment).toFloat()
         val deltaY = (sin(radian) * increment).toFloat()
        //화살표 어미 좌표
        val x1 = maxPoint.x -deltaX
        // After the sort, secondMaxPoint.y is never larger than maxPoint.y, so the shaft runs from
        // below-left of maxPoint to above-right of secondMaxPoint.
        val y1 = maxPoint.y +deltaY
        val x2 = secondMaxPoint.x +deltaX
        val y2 =secondMaxPoint.y -deltaY
        canvas?.drawLine(x1,y1,x2,y2,mArrowPaint)
        //삼각형 경로 그리기
        val triangleSideLength = increment * tan(Math.PI/6)
        val point1 = PointF(x2,y2)
        // point2 and point3 lie one side length back from the tip, at radian − 30° and radian +
        // 30° along the reversed shaft, giving an equilateral triangle that points along the
        // shaft; sin(π/3 − r) equals cos(r + π/6).
        val point2 = PointF((x2 - triangleSideLength * cos(radian - Math.PI/6)).toFloat(),
                (y2+ triangleSideLength* sin(radian - Math.PI/6)).toFloat())
        val point3 = PointF((x2 - triangleSideLength * sin(Math.PI/3 - radian)).toFloat(),
                (y2+ triangleSideLength * cos(Math.PI/3 - radian)).toFloat())

        mTrianglePath.moveTo(point1.x,point1.y)
        mTrianglePath.lineTo(point2.x,point2.y)
        mTrianglePath.lineTo(point3.x,point3.y)
        mTrianglePath.close()
        canvas?.drawPath(mTrianglePath,mArrowPaint)
    }

    private fun drawDownArrow(maxPoint:PointF,secondMaxPoint:PointF,increment:Int,canvas: Canvas?){
        val  radian = if (secondMaxPoint.y == maxPoint.y) {
            0f
        } else  {//드로잉 각도
            atan(Math.abs(maxPoint.y - secondMaxPoint.y) /Math.abs(maxPoint.x -secondMaxPoint.x)).toFloat()
        }
        //빗변은 increment와 같다
        val deltaX =(cos(radian) * increment).toFloat()
        val deltaY = (sin(radian) * increment).toFloat()
        //화살표 어미
        val x1 = secondMaxPoint.x -deltaX
        val y1 = secondMaxPoint.y -deltaY
        val x2 = maxPoint.x +deltaX
        val y2 =maxPoint.y +deltaY
        canvas?.drawLine(x1,y1,x2,y2,mArrowPaint)
        //삼각형 경로
        val triangleSideLength = increment * tan(Math.PI/6)
        val point1 = PointF(x2,y2)
        // This is the drawUpArrow triangle with its y offsets negated, which mirrors it for a
        // downward shaft; with radian 0 the tip points right.
        val point2 = PointF((x2 - triangleSideLength * cos(radian - Math.PI/6)).toFloat(),
                (y2 - triangleSideLength* sin(radian - Math.PI/6)).toFloat())
        val point3 = PointF((x2 - triangleSideLength * sin(Math.PI/3 - radian)).toFloat(),
                (y2 - triangleSideLength * cos(Math.PI/3 - radian)).toFloat())

        mTrianglePath.moveTo(point1.x,point1.y)
        mTrianglePath.lineTo(point2.x,point2.y)
        mTrianglePath.lineTo(point3.x,point3.y)
        mTrianglePath.close()
        canvas?.drawPath(mTrianglePath,mArrowPaint)
    }

    //mDataList에 제공된 좌표, 곡선을 계산 점
    private fun calculateControlPoint(): ArrayList<PointF> {
        val controlPointList = ArrayList<PointF>()
        if (mDataList.size <= 1) return controlPointList

        mDataList.forEachIndexed { index, pointF ->
            when (index) {
                0 -> {
                    val nextPoint = mDataList[index + 1]
                    // Each end point gets one control, level with the point, so the curve leaves
                    // and rejoins the centre line horizontally.
                    val control1 = PointF(pointF.x + (nextPoint.x - pointF.x) * SMOOTHNESS, pointF.y)
                    controlPointList.add(control1)
                }
                mDataList.size - 1 -> {
                    val lastPoint = mDataList[index - 1]
                    val control2 = PointF(pointF.x - (pointF.x - lastPoint.x) * SMOOTHNESS, pointF.y)
                    controlPointList.add(control2)
                }
                else -> {
                    val lastPoint = mDataList[index - 1]
                    val nextPoint = mDataList[index + 1]
                    //기울기
                    val slope = (nextPoint.y - lastPoint.y) / (nextPoint.x - lastPoint.x)
                    //截距
                    val jump = pointF.y - slope * pointF.x

                    // control1 is added before control2, so the list order matches the segment
                    // pairing in drawLine.
                    val control1X = pointF.x - (pointF.x - lastPoint.x) * SMOOTHNESS
                    val control1Y = slope * control1X + jump
                    val control1 = PointF(control1X, control1Y)

                    val control2X = pointF.x + (nextPoint.x - pointF.x) * SMOOTHNESS
                    val control2Y = slope * control2X + jump
                    val control2 = PointF(control2X, control2Y)

                    controlPointList.add(control1)
                    controlPointList.add(control2)
                }
            }
        }

        return controlPointList
    }


    fun setData(points: List<Float>) {
        // The raw values are kept so onSizeChanged can remap them after a resize.
        mPoints = points
        mDataList.clear()
        mLinePath.reset()
        mTrianglePath.reset()
        if (points.isNotEmpty()) {

            val dataPoints: List<Float> = points
            //Y 축에 값을 계산
            when {
                else -> {
                    // Values are spaced width/6 apart, starting one gap from the left edge, so the
                    // sixth value lands on the right edge.
                    val gap = mWidth / 6.0f
                    getAbsMaxPoint(dataPoints)?.toFloat()?.let { maxPoint ->
                        dataPoints.forEachIndexed { index, point ->
                            val coordinate = mHeight / 2 * (1 - point.toFloat() / maxPoint)
                            val x = (index + 1) * gap
                            mDataList.add(PointF(x, coordinate))
                        }
                    }
                    // The start and end points on the centre line are added around the values, so
                    // the curve runs from edge to edge; drawArrow's subList depends on them
                    // sitting at the ends.
                    mDataList.add(0, PointF(0f, mHeight / 2.0f))
                    mDataList.add(PointF(mWidth.toFloat(), mHeight / 2.0f))
                }
            }
        }
        // The view is redrawn even for an empty list, which sends onDraw to the error image.
        invalidate()
    }

    /**
     * Returns the largest magnitude times 1.1 so the peak stays inside the view (1 when it is 0, so
     * all-zero values lie on the centre line), or null for an empty list.
     */
    private fun getAbsMaxPoint(points: List<Float>): Float? {
        points.iterator().let {
            if (!it.hasNext()) return null
            var max = Math.abs(it.next().toFloat())
            while (it.hasNext()) {
                val point = it.next().toFloat()
                max = Math.max(max, Math.abs(point))
            }
            return if (max == 0f) 1f else max * 1.1f //取1.1为为了画布
        }
    }
}
