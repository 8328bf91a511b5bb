/*
 * Draws a time-series chart of readings as a custom View. setData thins the input to points at
 * least 300 time units apart, derives a rounded y maximum and five time labels, then requests a
 * redraw. Each onDraw first recomputes label widths and the plot width, then draws the axis line
 * and labels, then the curve and its gradient fill. The list of kept points, the label list and
 * maxYNumber are shared state: setData writes them and drawing reads them. Pixel geometry is
 * rebuilt from measuredWidth and measuredHeight on every frame.
 */
package com.pelmenex.sport_module.ui.long_blood

import android.content.Context
import android.graphics.Canvas
import android.graphics.CornerPathEffect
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

class LongBloodHeartView : View {

    /**
     * In dp; initData converts it to pixels for both the left and top margins.
     */
    private val mLeftBorder = 14f

    private lateinit var mXTextPaint: Paint
    private lateinit var mHorLinePaint: Paint
    private lateinit var mTempCurvePaint: Paint
    private lateinit var mYTextPaint: Paint
    private lateinit var mTempShaderPaint: Paint

    private var mYTextWidth: Float = 0.toFloat() //y轴刻度文字宽度
    private var mXTextWidth: Float = 0.toFloat()  //x轴刻度文字宽度
    private var mXTextHeight: Float = 0.toFloat() //x轴刻度文字高度
    //距离左边一段距离展示文字
    private var mXStart: Float = 0.toFloat()            //x轴开始绘制位置
    private var mXLineBottomBorder: Float = 0.toFloat() //x轴的线底部内边距
    /**
     * Starts at the raw dp value; initData replaces it with the pixel value.
     */
    private var mTopBorder = mLeftBorder //header距离容器顶部距离
    private var mLinePath = Path()
    private var mShaderPath = Path()
    /**
     * Placeholder; calculateBaseData overwrites it with the horizontal span of the plot before
     * anything is drawn.
     */
    private var mLineWidth = 100f //心率线宽度

    private var mDataList = mutableListOf<LongBloodChartData>() //心率数据

    private val xTextList: MutableList<String> = ArrayList()

    /**
     * Top of the y axis; setData resets it to 100 and raises it to a multiple of 25, and both the
     * y labels and the vertical scale divide by it.
     */
    var maxYNumber = 100

    constructor(context: Context) : super(context, null) {
        initData()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initData()
    }


    /**
     * Creates the lateinit paints; both constructors call it, so onDraw never meets an
     * uninitialised paint.
     */
    private fun initData() {
        mXTextPaint = Paint()
        mXTextPaint.isAntiAlias = true
        mXTextPaint.color = 0xff6d7074.toInt() //x轴灰色
        mXTextPaint.textSize = ConvertUtils.sp2px(13F).toFloat()


        mHorLinePaint = Paint()
        mHorLinePaint.style = Paint.Style.STROKE
        mHorLinePaint.color = 0xff31353b.toInt()
        mHorLinePaint.isAntiAlias = true
        mHorLinePaint.strokeWidth = ConvertUtils.dp2px(1F).toFloat()

        mTempCurvePaint = Paint()
        mTempCurvePaint.style = Paint.Style.STROKE
        mTempCurvePaint.isAntiAlias = true
        mTempCurvePaint.strokeWidth = ConvertUtils.dp2px(2F).toFloat()  //线宽
        mTempCurvePaint.color = 0xFFFF6A6A.toInt()
        mTempCurvePaint.pathEffect = CornerPathEffect(30f)//平滑曲线

        mYTextPaint = Paint()
        mYTextPaint.color = 0xff6d7074.toInt()
        mYTextPaint.isAntiAlias = true
        mYTextPaint.textSize = ConvertUtils.sp2px(12F).toFloat()
        mYTextPaint.textAlign = Paint.Align.RIGHT

        mTempShaderPaint = Paint()

        // Raw pixels, not converted from dp; it reserves the band below the axis line where x
        // labels are drawn with their baseline at the view bottom.
        mXTextHeight = 32F
        mXStart = ConvertUtils.dp2px(mLeftBorder).toFloat()
        mTopBorder = mXStart
        mXLineBottomBorder = SizeUtils.dp2px(7F).toFloat()

    }

    /**
     * Order matters: calculateBaseData sets mYTextWidth and mLineWidth, which both drawLabel and
     * onDrawCurve use to place labels and points.
     */
    override fun onDraw(canvas: Canvas) {
        calculateBaseData()
        drawLabel(canvas)    //绘制x，y轴刻度值
        onDrawCurve(canvas)  //绘制曲线图
    }


    fun setData(liveData: List<LongBloodChartData>) {
        mDataList.clear()
        // With fewer than three points the chart and x labels are emptied, but maxYNumber keeps
        // its previous value, so the y labels still draw.
        if (liveData.size < 3) {
            xTextList.clear()
            postInvalidate()
            return
        }
        maxYNumber = 100

        val startTime = DateUtil(liveData[0].time.toLong(), true)
        val endTime = DateUtil(liveData[liveData.size - 1].time.toLong(), true)
        val lenTime = liveData[liveData.size - 1].time - liveData[0].time //时间轴长度
        var lastTimeStr: Long = liveData[0].time

        // The first point is always kept, and the loop cannot add it twice because its own time is
        // never 300 later than itself.
        mDataList.add(liveData[0])
        liveData.forEach {
            // Kept times therefore rise by at least 300 each, so with two or more kept points the
            // span used for scaleX in onDrawCurve is never zero.
            if (it.time >= 5 * 60 + lastTimeStr) { //与上一个取到的点间隔5分钟以上才取
                mDataList.add(it)
                lastTimeStr = it.time
            }
        }

        mDataList.forEach {
            if (it.value > maxYNumber) {
                maxYNumber = it.value
            }
        }
        // Example: a peak of 137 gives 137 / 25 * 25 + 25 = 150; 100 and 125 stay unchanged.
        if (maxYNumber % 25 != 0) {
            maxYNumber = maxYNumber / 25 * 25 + 25
        }

        // Integer quarters of the full span; the middle labels sit at start plus 1, 2 and 3
        // quarters, giving five labels that line up with the five positions from getXRangeList.
        val averageTime = lenTime / 4
        xTextList.clear()
        xTextList.add(startTime.hHmmDate)
        for (i in 1..3) {
            val timeValue = DateUtil(startTime.unixTimestamp + i * averageTime, true)
            xTextList.add(timeValue.hHmmDate)
        }
        xTextList.add(endTime.hHmmDate)

        this.postInvalidate()
    }


    /**
     * 绘制曲线图
     */
    private fun onDrawCurve(canvas: Canvas) {
        mLinePath.reset()
        // A single kept point has no span to scale against, so nothing is drawn.
        if (mDataList.size < 2) {
            return
        }
        // Pixels per time unit: the time from the first to the last kept point is stretched over
        // mLineWidth.
        val scaleX = mLineWidth * 1.0f / (mDataList[mDataList.size - 1].time - mDataList[0].time)

        // Plot height; y = heightBax - value * scaleY + mTopBorder puts 0 on the axis line drawn
        // in drawLabel and maxYNumber at mTopBorder.
        val heightBax = measuredHeight - mXTextHeight - mXLineBottomBorder - mTopBorder
        val scaleY = heightBax * 1F / maxYNumber
        var isStart = true
        /*添加渐变背景*/
        mShaderPath.reset()
        var lastIndex = 0
        // The loop covers indices 1 through size - 2.
        for (i in 1 until mDataList.size - 1) {
            //连线断点说明：数据时间间隔超过20分钟作为断点
            AwLog.i(
                "ChartDebug",
                "每个心率的间隔: " + (mDataList[i].time - mDataList[i - 1].time)
            )
            // The first visited point, or a gap above 1200 time units, starts a new line segment
            // with moveTo instead of joining the previous point.
            if (!isStart && (mDataList[i].time - mDataList[i - 1].time) <= 20 * 60) { //时间轴点间隔20分钟作为断点
                mLinePath.lineTo(
                    (mXStart + mYTextWidth + (mDataList[i].time - mDataList[0].time) * scaleX),
                    heightBax - (mDataList[i].value * scaleY) + mTopBorder
                )
                mShaderPath.lineTo(
                    (mXStart + mYTextWidth + (mDataList[i].time - mDataList[0].time) * scaleX),
                    heightBax - (mDataList[i].value * scaleY) + mTopBorder
                )
            } else {
                mLinePath.moveTo(
                    (mXStart + mYTextWidth + (mDataList[i].time - mDataList[0].time) * scaleX),
                    heightBax - (mDataList[i].value * scaleY) + mTopBorder
                )
                // The fill is built as one closed polygon per segment; lastIndex remembers where
                // the current segment began.
                if (isStart) {
                    mShaderPath.moveTo(
                        (mXStart + mYTextWidth + (mDataList[i].time - mDataList[0].time) * scaleX),
                        heightBax - (mDataList[i].value * scaleY) + mTopBorder
                    )
                } else {
                    mShaderPath.lineTo(
                        (mXStart + mYTextWidth + (mDataList[i - 1].time - mDataList[0].time) * scaleX),
                        heightBax - 20
                    )
                    mShaderPath.lineTo(
                        (mXStart + mYTextWidth + (mDataList[lastIndex].time - mDataList[0].time) * scaleX),
                        heightBax - 20
                    )
                    mShaderPath.close()  //从终点开始直接断开
                    mShaderPath.moveTo(
                        (mXStart + mYTextWidth + (mDataList[i].time - mDataList[0].time) * scaleX),
                        heightBax - (mDataList[i].value * scaleY) + mTopBorder
                    )
                }
                isStart = false
                lastIndex = i
            }
        }

        canvas.drawPath(mLinePath, mTempCurvePaint)

        // Closes the last segment's fill the same way, under index size - 2 and under the start of
        // that segment.
        mShaderPath.lineTo(
            (mXStart + mYTextWidth + (mDataList[mDataList.size - 2].time - mDataList[0].time) * scaleX),
            heightBax - 20
        )
        mShaderPath.lineTo(
            (mXStart + mYTextWidth + (mDataList[lastIndex].time - mDataList[0].time) * scaleX),
            heightBax - 20
        )
        mShaderPath.close()  //从终点开始直接断开

        // Vertical gradient over the whole view height: red at the top, fading to dark grey by 70%
        // of the height and staying dark to the bottom.
        val shader = LinearGradient(
            0F, 0F, 0F, measuredHeight.toFloat(),
            intArrayOf(0XFFF64F4F.toInt(), 0XFF28282D.toInt(), 0XFF28282D.toInt()),
            floatArrayOf(0F, 0.7F, 1F), Shader.TileMode.REPEAT
        );

        mTempShaderPaint.shader = shader;
        canvas.drawPath(mShaderPath, mTempShaderPaint)

    }

    /**
     *  计算基础数据
     */
    private fun calculateBaseData() {
        // Widths measured from the sample strings fix the y label column and leave half an x label
        // of margin on the right.
        mYTextWidth = mYTextPaint.measureText("200")
        mXTextWidth = mXTextPaint.measureText("00:00")
        // The plot starts at mXStart + mYTextWidth and ends half an x label short of the right
        // edge, so the last time label fits.
        mLineWidth =
            measuredWidth.toFloat() - mXStart - mXTextWidth / 2 - mYTextWidth
    }


    /**
     * 绘制x，y轴刻度值
     */
    private fun drawLabel(canvas: Canvas) {
        //绘制底线
        val height = measuredHeight.toFloat()
        val width = measuredWidth.toFloat()
        // Axis line across the full width, at the same y that value 0 maps to in onDrawCurve.
        canvas.drawLine(
            0f,
            height - mXTextHeight - mXLineBottomBorder,
            width,
            height - mXTextHeight - mXLineBottomBorder,
            mHorLinePaint
        )

        val textStr = xTextList
        //绘制x轴刻度值
        val textX = getXRangeList(textStr)
        for (i in textStr.indices) {
            // Baseline at the view bottom, inside the mXTextHeight band.
            canvas.drawText(textStr[i], textX[i], height, mXTextPaint)
        }
        //绘制y轴值
        //y轴刻度文字的x坐标
        val startX = mXStart + mYTextWidth / 2
        //获取y轴刻度
        val textYSpace: MutableList<String> = ArrayList()
        // Five tick values of maxYNumber / 5 * i; since maxYNumber is a multiple of 25, 150 gives
        // 30, 60, 90, 120, 150.
        for (i in 1..5) {
            textYSpace.add((maxYNumber / 5 * i).toString())
        }

        //获取y轴刻度值绘制点
        val textY = getYRangeList(textYSpace)

        for (i in textYSpace.indices) {
            // The paint is right-aligned, so each label ends at startX.
            canvas.drawText(textYSpace[i], startX, textY[i], mYTextPaint)
        }
    }


    /**
     * x轴刻度绘制点
     */
    private fun getXRangeList(textStr: List<String>): List<Float> {
        val lineSpace = mLineWidth / 4
        val xLine = ArrayList<Float>()
        for (i in textStr.indices) {
            // Tick i sits i quarters of mLineWidth from the plot's left edge; subtracting half the
            // label width centres the text on it.
            xLine.add(mXStart + mYTextWidth + lineSpace * i - mXTextWidth / 2)
        }
        return xLine
    }

    /**
     * y轴刻度值绘制点
     */
    private fun getYRangeList(textStr: List<String>): List<Float> {
        val yRemainLine =
            measuredHeight - mXTextHeight - mXLineBottomBorder - mTopBorder
        val lineSpace = yRemainLine / 5
        val yLine = ArrayList<Float>()
        for (i in textStr.indices) {
            // Tick i lies (i + 1) fifths of the plot height above the axis line; adding
            // mXTextHeight / 2 (16 px) lowers the baseline so the text sits roughly level with it.
            yLine.add(yRemainLine - lineSpace * (i + 1) + mXTextHeight / 2 + mTopBorder)
        }
        return yLine
    }
}
