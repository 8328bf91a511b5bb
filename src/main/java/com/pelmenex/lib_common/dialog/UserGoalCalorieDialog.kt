/*
 * Shows a bottom dialog with a slider for a calorie goal. Each slider change is snapped to steps
 * of intervalNum / 10 (5) and shown in tvValue. The last snapped value is passed to
 * lengthSelectedListener in onStop, so the caller gets it however the dialog closes.
 */
package com.pelmenex.lib_common.dialog

import android.content.Context
import android.view.Gravity
import android.view.WindowManager
import com.pelmenex.lib_common.R
import com.pelmenex.lib_common.databinding.LibLengthDialogBinding
import kotlin.math.roundToInt

class UserGoalCalorieDialog(context: Context, private var goalCalorie :Int):AbsCustomDialogV2(context) {
    private lateinit var binding: LibLengthDialogBinding

    /**
     * The slider gets this value, and divided by 10 it gives the snap step of 5.
     */
    private val intervalNum = 50
    override fun getLayoutResID(): Int = R.layout.lib_length_dialog

    override fun initView() {
        binding= LibLengthDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun initData() {
        binding.seekBar.setValue(goalCalorie, 200, 1000, intervalNum)
        binding.tvUnit.text = context.getString(R.string.sport_module_calorie_unit_km)
    }

    override fun initListener() {
        binding.seekBar.run {
            setValueChangedListener { value, valueKey ->
                val cellNum = intervalNum / 10
                goalCalorie = value.roundToInt()
                // The literal 5 equals cellNum only while intervalNum is 50. For example, 213
                // leaves 3 over 210, and 3 > 2 (integer cellNum / 2), so it becomes 215. For 212,
                // 2 is not > 2, so it becomes 210.
                if(goalCalorie %5 !=0){
                    // round to the nearest multiple of cellNum
                    if((goalCalorie - (goalCalorie / cellNum * cellNum)).toDouble() > (cellNum / 2).toDouble() ){
                        goalCalorie = goalCalorie/ cellNum * cellNum +cellNum
                    }else{
                        goalCalorie = (goalCalorie/ cellNum * cellNum)
                    }
                }
                binding.tvValue.text = goalCalorie.toString()
            }
        }
    }

    /**
     * If the slider never moved, this reports the constructor value unchanged.
     */
    override fun onStop() {
        super.onStop()
        //目标卡路里回传
        lengthSelectedListener?.onLengthSelected(goalCalorie)
    }
    override fun getWindowAnimationsResId(): Int = R.style.BottomDialogAnim
    override fun getCancelable(): Boolean = true
    override fun getCanceledOnTouchOutside(): Boolean = true
    override fun getGravity(): Int = Gravity.BOTTOM
    override fun getHeight(): Int = WindowManager.LayoutParams.WRAP_CONTENT
    override fun getWidth(): Int  = WindowManager.LayoutParams.MATCH_PARENT

    /**
     * Read only in onStop, so it must be set before the dialog closes to receive the goal.
     */
    var lengthSelectedListener:OnLengthSelectedListener? = null

    interface OnLengthSelectedListener{
        fun onLengthSelected(length:Int)
    }
}
