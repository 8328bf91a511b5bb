/*
 * Compound counter widget: on construction it inflates a layout with a VariableNumbersView, a
 * target label and an icon, filling the icon and target from XML attributes (target defaults to
 * 5000). The setters then write straight into those child views.
 */
package com.example.androidtest.sport

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.pelmenex.sport_module.R

class WalkNumbersView : RelativeLayout {

    private lateinit var view : View
    private lateinit var numbersView : VariableNumbersView
    private lateinit var  tvTarget: TextView
    private lateinit var  ivIcon: ImageView
    private val DEFAULT_VALUE = 5000

    constructor(context: Context) : this(context,null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.WalkNumbersView)
        val icon = array.getDrawable(R.styleable.WalkNumbersView_sport_module_walkNumber_icon)
        val target = array.getInteger(R.styleable.WalkNumbersView_sport_module_walkNumber_target,5000)
        // Both attribute values are read before recycling, since the TypedArray must not be used
        // afterwards.
        array.recycle()
        // Passing this as root attaches the layout's children to this view, so the lookups below
        // find them.
        view = inflate(context, R.layout.sport_module_custom_walk_number, this)
        numbersView = view.findViewById(R.id.walkNumber) as VariableNumbersView
        tvTarget = view.findViewById(R.id.tv_target) as TextView
        ivIcon = view.findViewById(R.id.iv_icon) as ImageView
        // Without the icon attribute, the layout's own image is kept.
        if  (icon != null){
            ivIcon.setImageDrawable(icon)
        }
        tvTarget.text = target.toString()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(context, attrs)

    /**
     * 计步
     */
    fun setNumbersView(startProgress: Int, endProgress: Int) {
        // Both values go unchanged to setCurrentNum.
        numbersView.setCurrentNum(startProgress, endProgress)
    }

    /**
     * 目标
     */
    fun setTarget(target: Int){
        tvTarget.text = target.toString()
    }

    /**
     * 图标
     */
    fun setIcon(resourceId: Int){
        ivIcon.setImageResource(resourceId)
    }


}
