/*
 * Draws a vertical bar chart of LongBloodMoveData values, with a five-step y scale and up to three
 * x time labels. setData copies the list, rounds the y maximum up and picks the x labels, then
 * schedules a redraw. Each onDraw then recomputes label widths and plot width from the measured
 * size, draws the baseline and labels, and draws one gradient bar per item. The vertical layout
 * (top border, plot height, baseline) is rebuilt from the same terms in drawLabel, getYRangeList
 * and onDrawCurve, so a change to one formula must be mirrored in the others.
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

class LongBloodMoveView : View {
    /**
     * Raw pixel band reserved below the baseline for x labels, set to 32 in initData without dp
     * conversion.
     */
    private var mXTextHeight: Float = 0f
    private var mXLineBottomBorder: Float = 0f
    private var mXLineTopBorder: Float = 0f
    private lateinit var mXTextPaint: Paint
    private lateinit var mTempCurvePaint: Paint

    /**
     * Given in dp; initData converts it to pixels as mXStart, which is also reused as the top
     * border.
     */
    private val mLeftBorder = 14f  //左边距
    private var mXStart: Float = 0f //x轴起始位置
    private var mTopBorder: Float = 14f //上边距

    private var mLinePath = Path()  // 画线的路径
    private var mShaderPath = Path() //渐变区域路径，包括线路path
    /**
     * The default is overwritten on every draw by calculateBaseData with the width left for the
     * bars.
     */
    private var mLineWidth: Float = 100f // 曲线宽度
    private var mXTextWidth = 0f
    private var mYTextWidth = 0f
    private lateinit var mHorLinePaint: Paint  //横线画笔
    private var mDataList: MutableList<LongBloodMoveData> = mutableListOf() // 实时数据
    private val xTextList: MutableList<String> = mutableListOf() // x坐标文字
    private lateinit var mYTextPaint: Paint
    private lateinit var mTempShaderPaint: Paint

    /**
     * setData overwrites this on every call, so a value assigned from outside lasts only until the
     * next setData.
     */
    var maxYNumber = 50 // y坐标最大值

    constructor(context: Context) : super(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    init {
        initData()
    }

    private fun initData() {
        mXTextPaint = Paint()
        mXTextPaint.isAntiAlias = true
        mXTextPaint.color = 0xff6d7074.toInt()
        mXTextPaint.textSize = ConvertUtils.sp2px(13F).toFloat()

        mHorLinePaint = Paint()
        mHorLinePaint.style = Paint.Style.STROKE
        mHorLinePaint.color = 0xff31353b.toInt()
        mHorLinePaint.isAntiAlias = true
        mHorLinePaint.strokeWidth = ConvertUtils.dp2px(1f).toFloat()

        mTempCurvePaint = Paint()
        mTempCurvePaint.style = Paint.Style.STROKE
        mTempCurvePaint.isAntiAlias = true
        mTempCurvePaint.strokeWidth = ConvertUtils.dp2px(2f).toFloat()
        mTempCurvePaint.color = -0xd83b01
        mTempCurvePaint.pathEffect = CornerPathEffect(30f)

        mYTextPaint = Paint()
        mYTextPaint.color = 0xff6d7074.toInt()
        mYTextPaint.isAntiAlias = true
        mYTextPaint.textSize = ConvertUtils.sp2px(12F).toFloat()
        mYTextPaint.textAlign = Paint.Align.RIGHT

        mTempShaderPaint = Paint()
        mTempShaderPaint.color = -0xd83b01
        mTempShaderPaint.style = Paint.Style.FILL

        mXTextHeight = 32f
        mXStart = ConvertUtils.dp2px(mLeftBorder).toFloat()
        mTopBorder = mXStart
        mXLineBottomBorder = SizeUtils.dp2px(7f).toFloat()
    }

    /**
     * calculateBaseData must run first because drawLabel and onDrawCurve read the mYTextWidth,
     * mXTextWidth and mLineWidth values it sets.
     */
    override fun onDraw(canvas: Canvas) {
        calculateBaseData()
        drawLabel(canvas)
        onDrawCurve(canvas)
    }

    fun setData(liveDataList: MutableList<LongBloodMoveData>){
        mDataList.clear()
        // An empty list leaves the scale at 100; otherwise the maximum is at least 100 before
        // rounding, so the scale never drops below 125.
        maxYNumber = 100
        if (liveDataList.size == 0){
            xTextList.clear()
            postInvalidate()
            return
        }
        mDataList.addAll(liveDataList)
        for (dt in mDataList){
            if (dt.value > maxYNumber){
                maxYNumber = dt.value
            }
        }
        // 向上取整到25的倍数
        maxYNumber = (maxYNumber / 25 * 25) + 25
        xTextList.clear()
        // Sizes 1 and 2 give two labels (size 1 repeats the same hour), size 3 takes index 1, and
        // larger lists take index size/2, so 7 items pick index 3, the column getXRangeList uses
        // for its middle position.
        xTextList.add(mDataList[0].hourStr)
        if (mDataList.size == 3){
            xTextList.add(mDataList[1].hourStr)
        }else if (mDataList.size >= 4){
            xTextList.add(mDataList[(mDataList.size) / 2].hourStr)
        }
        xTextList.add(mDataList[mDataList.size - 1].hourStr)

        // postInvalidate lets setData be called from a non-UI thread.
        postInvalidate()
    }

    private fun onDrawCurve(canvas: Canvas) {
        if (mDataList.size < 1) {
            return
        }
        // Each item gets an equal column and its bar is centred on the column's left edge: with
        // mLineWidth 600 and 6 items, centres fall at 0, 100, … 500 past startX.
        val sectionLength = mLineWidth * 1f / (mDataList.size)
        val drawHeight = measuredHeight - mXTextHeight - mXLineBottomBorder - mTopBorder
        // Pixels per value unit: a plot height of 300 with maxYNumber 150 gives 2, so a value of
        // 75 rises 150 px above the baseline.
        val lineArea = 1f * drawHeight / maxYNumber

        val shaderHeight = 15f
        for (i in 0 until mDataList.size) {
            //  绘制渐变区域
            val path = Path()
            path.reset()
            val startX = mXStart + mYTextWidth
            val plusX = i * sectionLength
            val halfW = 12f
            // The bar is a 24 px wide rectangle from the scaled value height down to the baseline;
            // tall values are clamped only by the rounded maxYNumber.
            path.moveTo(startX + plusX - halfW, mTopBorder + drawHeight - mDataList[i].value*lineArea)
            path.lineTo(mXStart + mYTextWidth + plusX + halfW, mTopBorder + drawHeight - mDataList[i].value*lineArea)
            path.lineTo(mXStart + mYTextWidth + plusX + halfW,  measuredHeight - mXTextHeight - mXLineBottomBorder)
            path.lineTo(mXStart + mYTextWidth + plusX - halfW,  measuredHeight - mXTextHeight - mXLineBottomBorder)
            path.close()
            val pt = Paint()
            pt.style = Paint.Style.FILL
            pt.color = mTempShaderPaint.color
            pt.pathEffect = CornerPathEffect(15f)


            val path1 = Path()
            path1.reset()
            //只是圆角的上边
            val startX1 = mXStart + mYTextWidth + plusX - halfW
            path1.moveTo(startX1, mTopBorder + drawHeight - mDataList[i].value*lineArea)
            path1.lineTo(mXStart + mYTextWidth + plusX + halfW, mTopBorder + drawHeight - mDataList[i].value*lineArea)
            path1.lineTo(mXStart + mYTextWidth + plusX + halfW,  mTopBorder + drawHeight - mDataList[i].value*lineArea + shaderHeight)
            path1.lineTo(mXStart + mYTextWidth + plusX - halfW,  mTopBorder + drawHeight - mDataList[i].value*lineArea + shaderHeight)
            path1.close()

            val position = floatArrayOf(
                0f, 1f
            )

            val colors = intArrayOf(
                -0xd83b01,
                -0xe4a905
            )


            //蒙板效果
            val shader: Shader = LinearGradient(
                0f, mTopBorder + drawHeight - mDataList[i].value*lineArea,
                0f, measuredHeight - mXTextHeight - mXLineBottomBorder,
                colors, position,
                Shader.TileMode.REPEAT
            )
            // The gradient runs from each bar's own top to the baseline, so short and tall bars
            // both show the full colour ramp.
            mTempShaderPaint.shader = shader
            canvas.drawPath(path, mTempShaderPaint)
            canvas.save()

        }

    }

    /**
     * 计算基础数据，例如线的宽度
     */
    private fun calculateBaseData() {

        // The y label column is sized for four digits once the range reaches 1000, otherwise for
        // three.
        mYTextWidth = if (maxYNumber >= 1000) {
            mYTextPaint.measureText("2000")
        } else {
            mYTextPaint.measureText("200")
        }
        mXTextWidth = mXTextPaint.measureText("00:00")
        // Leaves room for the y label column on the left and half an x label on the right, so the
        // last label is not cut off.
        mLineWidth = measuredWidth - mXStart - mXTextWidth / 2 - mYTextWidth

    }



    /**
     * 绘制x y坐标文字
     */
    private fun drawLabel(canvas: Canvas) {
        // The dividing line sits at the same baseline that forms the bars' bottom edge in
        // onDrawCurve.
        val height = measuredHeight.toFloat()
        val width = measuredWidth.toFloat()
        //工作区域的分割线
        canvas.drawLine(0f, height - mXTextHeight - mXLineBottomBorder, width, height - mXTextHeight - mXLineBottomBorder, mHorLinePaint);

        // 绘制x坐标文字
        val textXRangeList = getXRangeList(xTextList)
        // Labels are matched to positions by index: the first goes to the start, the second to the
        // middle position, the third to the end.
        for (i in xTextList.indices) {
            val textStr: String = xTextList[i]
            val x: Float = textXRangeList[i]
            // Text baselines sit at the view's bottom edge, inside the mXTextHeight band.
            canvas.drawText(textStr, x, height, mXTextPaint)
        }

        // 绘制y坐标文字
        val y: Float = mXStart + mYTextWidth /2
        val yList: MutableList<String> = mutableListOf()
        for (k in 1..5) {
           // Integer division; with maxYNumber from setData (a multiple of 25) the steps are
           // exact: 150 gives 30, 60, 90, 120, 150.
           yList.add("${maxYNumber / 5 *k}")
        }
        val textYRangeList = getYRangeList(yList)
        for (i in yList.indices) {
            val textStr: String = yList[i]
            val y2: Float = textYRangeList[i]
            canvas.drawText(textStr, y, y2, mYTextPaint)
        }


    }

    /**
     * 计算x轴起点、中间、终点三个文字的横坐标
     */
    private fun getXRangeList(textStr: MutableList<String>): List<Float> {
        val list: MutableList<Float> = mutableListOf()
        // Same column width as sectionLength in onDrawCurve; each position subtracts half a label
        // width so the label centres on its bar.
        val avgWidth = mLineWidth / (mDataList.size)
        //以第一个绘制起始点为起点，左平移到 距离 ；所以先计算
        // 使纵坐标 & 内容都成平均分布
        val firstX = mXStart + mYTextWidth + (mDataList.size / 2) * avgWidth - mXTextWidth / 2
        val secondX =  mXStart + mYTextWidth + avgWidth * (mDataList.size - 1) - mXTextWidth / 2
        val firstX2 = mXStart + mYTextWidth - mXTextWidth / 2

        list.add(firstX2)
        list.add(firstX)
        list.add(secondX)

        return list
    }

    /**
     * 计算y轴各文字的纵坐标
     */
    private fun getYRangeList(textStr: MutableList<String>): List<Float> {
        val list: MutableList<Float> = mutableListOf()

        //抛开上下的边距，内容区域内进行 可用区域的均分
        val drawHeight = measuredHeight - mXTextHeight - mXLineBottomBorder - mTopBorder

        //计算平均值

        val standard: Float = drawHeight / 5 //5等分，

        // Label index i sits at the height of value (i+1)*max/5, shifted down by half of
        // mXTextHeight: with plot height 300, index 0 lands at 240 + 16 + mTopBorder and index 4
        // at 16 + mTopBorder.
        textStr.forEachIndexed { index, i ->
            list.add(drawHeight - (index + 1)*standard + mXTextHeight / 2 + mTopBorder)
        }

        return list
    }


}
