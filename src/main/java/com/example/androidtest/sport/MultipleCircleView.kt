/*
 * Draws concentric progress rings, one per SportColorInfo, each a tinted full circle under a
 * round-capped arc that grows counter-clockwise from twelve o'clock. Styled attributes set the
 * stroke width, initView builds the paints from it, and onMeasure sizes the view from that width
 * and the base radius. setProgress replaces the ring list and starts one animator per ring. Each
 * update writes that ring's animatorValue and requests a redraw, and onDraw turns animatorValue /
 * targetValue into a sweep angle.
 */
package com.example.androidtest.sport

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ConvertUtils
import com.pelmenex.sport_module.R

class MultipleCircleView : View {
    private var mWidth = 0F
    private var mHeight = 0F
    private lateinit var mCirclePaint: Paint
    private lateinit var mCircleBgPaint: Paint
    private lateinit var mCirclePointPaint: Paint
    /**
     * Stroke width in dp, also the step between rings; converted to px wherever it is used.
     */
    private var circleWidth = 12
    /**
     * Radius in dp of the innermost ring.
     */
    private var circleRadius = 25
    private var animDuration = 1000L
    private lateinit var rectF: RectF
    /**
     * Filled only by setProgress; onDraw reads it sorted by type.value, so list order does not
     * matter.
     */
    private val colorList = arrayListOf<SportColorInfo>()

    /**
     * Arc colors indexed by SportColorType.value.
     */
    private val colorArray = arrayOf(
        R.color.dodger_blue,
        R.color.cyan_aqua,
        R.color.lime,
        R.color.red_ribbon
    )

    /**
     * Same order as colorArray; used for each ring's background circle.
     */
    private val colorArray_trans = arrayOf(
        R.color.dodger_blue_trans,
        R.color.cyan_aqua_trans,
        R.color.lime_trans,
        R.color.red_ribbon_trans
    )


    private lateinit var mContext: Context

    /**
     * Only reaches mCirclePaint's first color, which onDraw replaces for every ring.
     */
    private var circleColor = 0x000000

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs
    ) {
        mContext = context
        // Fallback kept when the layout does not set the color attribute.
        circleColor = ContextCompat.getColor(context, R.color.red)
        val array = context.obtainStyledAttributes(
            attrs, R.styleable.MultipleCircleView
        )
        circleColor = array.getColor(
            R.styleable.MultipleCircleView_sport_module_multipleCircle_color,
            circleColor
        )
        circleWidth = array.getInteger(
            R.styleable.MultipleCircleView_sport_module_multipleCircle_width, circleWidth
        )
        array.recycle()
        // Must run after the attributes are read, because the stroke widths come from circleWidth.
        initView()
    }

    /**
     * defStyleAttr is not passed on; this delegates to the two-argument constructor.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(context, attrs)

    private fun initView() {
        mCirclePaint = Paint()
        mCirclePaint.isAntiAlias = true
        mCirclePaint.isDither = true
        mCirclePaint.style = Paint.Style.STROKE
        mCirclePaint.strokeWidth = ConvertUtils.dp2px(circleWidth.toFloat()).toFloat()
        mCirclePaint.color = circleColor
        mCirclePaint.strokeCap = Paint.Cap.ROUND

        mCircleBgPaint = Paint()
        mCircleBgPaint.isAntiAlias = true
        mCircleBgPaint.isDither = true
        mCircleBgPaint.style = Paint.Style.STROKE
        // One dp narrower than the arc, so where the arc is drawn it covers the background fully.
        mCircleBgPaint.strokeWidth = ConvertUtils.dp2px(circleWidth - 1F).toFloat()
        mCircleBgPaint.color = ContextCompat.getColor(mContext, R.color.shark_gray_1)
        mCircleBgPaint.strokeCap = Paint.Cap.ROUND

        mCirclePointPaint = Paint()
        mCirclePointPaint.isAntiAlias = true
        mCirclePointPaint.isDither = true
        mCirclePointPaint.style = Paint.Style.FILL
        // drawPoint sizes the dot by this width and the round cap makes it circular; FILL does not
        // change that.
        mCirclePointPaint.strokeWidth = ConvertUtils.dp2px(circleWidth - 1F) / 2F
        mCirclePointPaint.color = ContextCompat.getColor(mContext, R.color.shark_gray_1)
        mCirclePointPaint.strokeCap = Paint.Cap.ROUND

        rectF = RectF()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        mWidth = 0F
        mHeight = 0F
        var mode = MeasureSpec.getMode(widthMeasureSpec)
        // Half the default side: four ring widths plus the base radius, e.g. 4 × 12 dp + 25 dp =
        // 73 dp, so 146 dp when unconstrained.
        val defaultSize =
            (colorArray.size * ConvertUtils.dp2px(circleWidth.toFloat())).toFloat() +
                    ConvertUtils.dp2px(circleRadius.toFloat())

        if (mode == MeasureSpec.AT_MOST) {
            // AT_MOST keeps the default size but never exceeds the parent's limit.
            mWidth = (defaultSize * 2F).coerceAtMost(MeasureSpec.getSize(widthMeasureSpec).toFloat())
        }
        if (mode == MeasureSpec.EXACTLY) {
            mWidth = MeasureSpec.getSize(widthMeasureSpec).toFloat()
        }
        if (mode == MeasureSpec.UNSPECIFIED) {
            mWidth = defaultSize * 2F
        }

        mode = MeasureSpec.getMode(heightMeasureSpec)
        if (mode == MeasureSpec.AT_MOST) {
            mHeight = (defaultSize * 2F).coerceAtMost(MeasureSpec.getSize(heightMeasureSpec).toFloat())
        }
        if (mode == MeasureSpec.EXACTLY) {
            mHeight = MeasureSpec.getSize(heightMeasureSpec).toFloat()
        }
        if (mode == MeasureSpec.UNSPECIFIED) {
            mHeight = defaultSize * 2F
        }

        // mWidth and mHeight stay as floats so onDraw can center the rings.
        setMeasuredDimension(mWidth.toInt(), mHeight.toInt())
    }

    private fun initAnim() {
        colorList.forEach {
            // Animates from 0 to the smaller of currentValue and targetValue; e.g. target 10000
            // and current 6500 ends at 6500, progress 0.65.
            val animator = ObjectAnimator.ofFloat(
                0F,
                if (it.currentValue > it.targetValue) it.targetValue else it.currentValue
            )
            animator.addUpdateListener { animation ->
                it.animatorValue = animation.animatedValue as Float
                // Each ring's animator requests its own redraw, so several run side by side.
                postInvalidate()
            }
            animator.duration = animDuration
            animator.interpolator = DecelerateInterpolator()
            animator.start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        // Index after sorting, not the type, decides the radius, so Walk is innermost and an
        // absent type leaves no gap.
        colorList.sortedBy { it.type.value }.forEachIndexed { index, colorInfo ->
            mCirclePaint.color = ContextCompat.getColor(mContext, colorArray[colorInfo.type.value])
            // For index 1 with defaults: dp2px(12) + 2 px + dp2px(25).
            val currentRadius =
                (index * (ConvertUtils.dp2px(circleWidth.toFloat()) + 2)).toFloat() + ConvertUtils.dp2px(
                    circleRadius.toFloat()
                )
            // rectF bounds the same circle for drawArc and gives the top for the dot.
            rectF.left = mWidth / 2F - currentRadius
            rectF.right = mWidth / 2F + currentRadius
            rectF.top = mHeight / 2F - currentRadius
            rectF.bottom = mHeight / 2F + currentRadius

            mCircleBgPaint.color =
                ContextCompat.getColor(mContext, colorArray_trans[colorInfo.type.value])
            canvas.drawCircle(mWidth / 2, mHeight / 2, currentRadius, mCircleBgPaint)
            var progress = colorInfo.animatorValue / colorInfo.targetValue
            // Clamped so a value above the target draws at most one full turn.
            if (progress > 1F) {
                progress = 1F
            }
            // Starts at twelve o'clock and sweeps a negative angle, so progress fills
            // counter-clockwise; progress 0.25 sweeps -90°.
            canvas.drawArc(rectF, -90F, -(progress * 360), false, mCirclePaint)
            // Marks the arc's start point at the top of the ring.
            canvas.drawPoint(mWidth / 2F, rectF.top, mCirclePointPaint)

        }

    }

    fun setProgress(sportColorList: List<SportColorInfo>) {
        colorList.clear()
        // Replaces rather than merges, then every ring animates from zero again.
        colorList.addAll(sportColorList)
        initAnim()
    }
}
