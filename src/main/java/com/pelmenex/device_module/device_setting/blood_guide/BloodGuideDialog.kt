/*
 * Bottom-sheet picker for a blood guide percentage from 80% to 93% on a single wheel. getHours
 * fills the lists hourList and hourStrList side by side, so a wheel index maps straight to its
 * number. initData and show both set the wheel to bloodValue and copy that value into pickHour.
 * The wheel listener then updates pickHour, and the OK button writes pickHour back into bloodValue
 * before dismissing.
 */
package com.pelmenex.device_module.device_setting.blood_guide

import android.content.Context
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.bigkoo.pickerview.lib.WheelView
import com.blankj.utilcode.util.ConvertUtils
import com.pelmenex.device_module.R
import com.pelmenex.lib_common.dialog.AbsCustomDialogV2

class BloodGuideDialog(context: Context, var bloodValue: Int = 93
) : AbsCustomDialogV2(context) {

    private lateinit var wheelViewHour: WheelView
    private lateinit var cancelText: TextView
    private lateinit var okText: TextView

    public var pickHour: Int = 0

    var pickMinute: Int = 0

    val hourStrList = mutableListOf<String>()

    val hourList = mutableListOf<Int>()

    override fun getLayoutResID(): Int = R.layout.blood_guide_dialog

    override fun initView() {
        wheelViewHour = findViewById(R.id.wheelViewHour)
        cancelText = findViewById(R.id.dialogCancelText)
        okText = findViewById(R.id.dialogOkText)
    }

    /**
     * Searches hourList for inputNum and falls back to index 0 when it is absent, so 90 gives
     * index 10 while 75 shows the wheel at 80%.
     */
    private fun getCurrentItem(inputNum: Int): Int {
        hourList.forEachIndexed { index, i ->
            if (hourList[index] == inputNum) {
                return index
            }
        }
        return 0
    }

    override fun initData() {
        wheelViewHour.adapter = ArrayWheelAdapter(getHours())
        wheelViewHour.setItemsVisible(5)
        wheelViewHour.currentItem = getCurrentItem(bloodValue)

        pickHour = bloodValue
        wheelViewHour.setDividerType(WheelView.DividerType.FILL)

    }

    override fun initListener() {
        wheelViewHour.setOnItemSelectedListener {
            // The wheel and hourList share indices, so index 3 yields 83.
            pickHour = hourList[it]
        }
        cancelText.setOnClickListener {
            dismiss()
        }

        okText.setOnClickListener {
            // Wheel values are never 0, so this only blocks when bloodValue was 0 and the wheel
            // was not moved.
            if(pickHour==0){
                Toast.makeText(context, R.string.device_gps_time_error, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            bloodValue = pickHour
            dismiss()
        }
    }

    /**
     * Clears both lists first so repeated calls keep hourList indices aligned with the adapter;
     * until excludes 94, giving 14 entries.
     */
    private fun getHours(): List<String> {
        hourStrList.clear()
        hourList.clear()
        for (i in 80 until 94){
            hourList.add(i)
            hourStrList.add("$i%")
        }
        return hourStrList
    }

    override fun getCanceledOnTouchOutside(): Boolean = true

    override fun getHeight(): Int = ConvertUtils.dp2px(242f)

    override fun getCancelable(): Boolean = true

    override fun getWindowAnimationsResId(): Int? = R.style.BottomDialogAnim

    override fun getGravity(): Int = Gravity.BOTTOM

    /**
     * -1 is the value of MATCH_PARENT.
     */
    override fun getWidth(): Int = -1

    override fun onStop() {
        super.onStop()
    }

    /**
     * Re-syncs the wheel and pickHour with bloodValue on each showing, discarding any scrolling
     * left from an earlier cancelled showing.
     */
    override fun show() {
        super.show()
        wheelViewHour.currentItem = getCurrentItem(bloodValue)
        pickHour = bloodValue
    }
}
