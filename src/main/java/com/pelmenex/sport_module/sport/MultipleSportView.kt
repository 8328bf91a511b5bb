/*
 * Custom RelativeLayout that inflates one layout holding a MultipleCircleView ring and four
 * WalkNumbersView counters, for walk, stand, calc and other. Its setters forward values to those
 * child views. In each counter setter, -1 means "leave unchanged", so a caller can update only the
 * numbers, the icon or the target. All constructors reach the two-argument one, which inflates the
 * layout and binds the children before any setter can run.
 */
package com.pelmenex.sport_module.sport

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.example.androidtest.sport.MultipleCircleView
import com.example.androidtest.sport.SportColorInfo
import com.example.androidtest.sport.WalkNumbersView
import com.pelmenex.sport_module.R

/**
 * 描述: 计步 站立 其他对应的圆环
 */
class MultipleSportView : RelativeLayout{
    private var  wvWalk : WalkNumbersView
    private var progress : MultipleCircleView
    private var  wvStand : WalkNumbersView
    private var  wvCalc: WalkNumbersView
    private var wvOther : WalkNumbersView
    /**
     * Delegates with null attrs so inflation still happens.
     */
    constructor(context: Context) : this(context,null)

    constructor(context: Context, attrs: AttributeSet?) :super(context, attrs) {
        // Passing this as root attaches the inflated children to this layout, so the lookups below
        // find them in the returned view.
        val view = RelativeLayout.inflate(context, R.layout.sport_module_custom_multiple_walk_view, this)
        wvWalk =  view.findViewById(R.id.wv_walk)
        progress =  view.findViewById(R.id.mcv_progress)
        wvStand = view.findViewById(R.id.wv_stand)
        wvCalc = view.findViewById(R.id.wv_calc)
        wvOther = view.findViewById(R.id.wv_other)
    }

    /**
     * defStyleAttr is dropped; only context and attrs reach the inflating constructor.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(context,attrs)

    fun setProgress(sportColorList: List<SportColorInfo>){
        progress.setProgress(sportColorList)
    }

    fun setWalkNumIconTarget(startProgress: Int = -1, endProgress :Int = -1, resourceId: Int = -1,target: Int= -1){
        // The numbers change only when both bounds are given. For example,
        // setWalkNumIconTarget(target = 8000) changes just the target, and an actual value of -1
        // can never be passed through.
        if(-1 != startProgress && -1 != endProgress){
            wvWalk.setNumbersView(startProgress, endProgress)
        }
        if(-1 != resourceId){
            wvWalk.setIcon(resourceId)
        }
        if(-1 != target){
            wvWalk.setTarget(target)
        }
    }

    /**
     * Same -1 rules as the walk setter, applied to the stand counter.
     */
    fun setStandNumIconTarget(startProgress: Int=-1, endProgress :Int= -1, resourceId: Int = -1,target: Int = -1){
        if(-1 != startProgress && -1 != endProgress){
            wvStand.setNumbersView(startProgress, endProgress)
        }
        if(-1 != resourceId){
            wvStand.setIcon(resourceId)
        }
        if(-1 != target){
            wvStand.setTarget(target)
        }
    }

    /**
     * Same -1 rules, applied to the calc counter.
     */
    fun setCalcNumIconTarget(startProgress: Int= -1, endProgress :Int= -1, resourceId: Int= -1,target: Int= -1){
        if(-1 != startProgress && -1 != endProgress){
            wvCalc.setNumbersView(startProgress, endProgress)
        }
        if(-1 != resourceId){
            wvCalc.setIcon(resourceId)
        }
        if(-1 != target){
            wvCalc.setTarget(target)
        }
    }

    /**
     * Same -1 rules, applied to the other counter.
     */
    fun setOtherNumIconTarget(startProgress: Int= -1, endProgress :Int= -1, resourceId: Int= -1,target: Int= -1){
        if(-1 != startProgress && -1 != endProgress){
            wvOther.setNumbersView(startProgress, endProgress)
        }
        if(-1 != resourceId){
            wvOther.setIcon(resourceId)
        }
        if(-1 != target){
            wvOther.setTarget(target)
        }
    }
}
