/*
 * Shows a whole number that counts from a start to an end value over one second on a decelerating
 * curve. setCurrentNum checks the range and starts an animator; every update stores the value in
 * currentNumbers and rewrites the text.
 */
package com.example.androidtest.sport

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.pelmenex.sport_module.R
import com.pelmenex.sport_module.SportInitUtils

class VariableNumbersView : AppCompatTextView {

    private var mWidth = 0F
    private var mHeight = 0F
    private var numTextPaint: Paint? = null
    private var currentNumbers = 10
    private var animDuration = 1000L

    private lateinit var mContext: Context


    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs
    ) {
        mContext = context
        initView()
        // Shown until the first animation update replaces it.
        text = "0"
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(context, attrs)

    private fun initView() {
        this.setTextColor(ContextCompat.getColor(mContext, R.color.white))
        this.typeface = SportInitUtils.dinProFont
    }

    fun setCurrentNum(startProgress: Int, endProgress: Int) {
        // A descending range is ignored and the old text stays; equal start and end still run and
        // show that number.
        if (startProgress > endProgress) return
        initAnim(startProgress, endProgress)
    }

    private fun initAnim(startProgress: Int, endProgress: Int) {
        val animator = ObjectAnimator.ofInt(
            startProgress,
            endProgress
        )
        animator.addUpdateListener {
            // The animator works on ints, so the text never shows fractions.
            currentNumbers = it.animatedValue as Int
            refreshNumber()
        }
        animator.duration = animDuration
        animator.interpolator = DecelerateInterpolator()
        animator.start()
    }

    private fun refreshNumber() {
        text = "$currentNumbers"
    }

}
