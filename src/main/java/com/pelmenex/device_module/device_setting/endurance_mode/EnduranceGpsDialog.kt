/*
 * Bottom dialog with two wheels for picking a track-collection interval: hours from 0 to 23 and
 * minutes in steps of ten. mHour and mMinute hold the committed value, and show and initData place
 * the wheels from them. The wheel listeners track the current choice in pickHour and pickMinute.
 * OK copies that choice back into mHour and mMinute unless both are zero.
 */
package com.pelmenex.device_module.device_setting.endurance_mode

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.bigkoo.pickerview.lib.WheelView
import com.blankj.utilcode.util.ConvertUtils
import com.pelmenex.device_module.R
import com.pelmenex.lib_common.dialog.AbsCustomDialogV2

/**
 * 描述 轨迹采集时间间隔设置
 */
class EnduranceGpsDialog(context: Context, var mHour: Int = 1, var mMinute: Int = 0) : AbsCustomDialogV2(context) {

    override fun getLayoutResID() = R.layout.endurance_gps_dialog

    override fun getWidth() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getHeight() = ConvertUtils.dp2px(242f)

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun getCancelable() = true

    override fun getCanceledOnTouchOutside() = true

    override fun getWindowAnimationsResId() = R.style.BottomDialogAnim

    override fun onStop() {
        super.onStop()
    }

    private lateinit var wheelViewHour: WheelView
    private lateinit var wheelViewMinute: WheelView
    private lateinit var cancelText: TextView
    private lateinit var okText: TextView

    var pickHour: Int = 0
    var pickMinute: Int = 0

    override fun show() {
        super.show()
        // The wheels are reset on each show, so a choice left after cancel is dropped and the
        // wheels reopen at the committed values.
        wheelViewHour.currentItem = mHour
        // The minute wheel moves in steps of ten, so mMinute 30 shows index 3. A value like 25
        // shows 20, while pickMinute keeps 25 until the wheel moves.
        wheelViewMinute.currentItem = mMinute/10
        pickHour = mHour
        pickMinute = mMinute
    }

    override fun initView() {
        wheelViewHour = findViewById(R.id.wheelViewHour)
        wheelViewMinute = findViewById(R.id.wheelViewMinute)
        cancelText = findViewById(R.id.endurCancelText)
        okText = findViewById(R.id.endurOkText)
    }

    override fun initData() {
        wheelViewHour.adapter = ArrayWheelAdapter(getHours())
        wheelViewHour.setItemsVisible(5)
        wheelViewHour.currentItem = mHour
        pickHour = mHour
        wheelViewHour.setDividerType(WheelView.DividerType.FILL)//各个item之间的分割线是否为可填充

        wheelViewMinute.adapter = ArrayWheelAdapter(getMinutes())
        wheelViewMinute.setItemsVisible(5)
        wheelViewMinute.currentItem = mMinute/10
        pickMinute = mMinute
        wheelViewMinute.setDividerType(WheelView.DividerType.FILL)//各个item之间的分割线是否为可填充
    }

    override fun initListener() {
        wheelViewHour.setOnItemSelectedListener {
            // The index is the hour itself, because getHours lists 0 to 23 in order.
            pickHour = it
        }
        wheelViewMinute.setOnItemSelectedListener {
            // Maps the wheel index back to minutes through minuteList. For example, index 4 gives
            // 40.
            pickMinute = minuteList[it]
        }
        // Cancel leaves mHour and mMinute unchanged.
        cancelText.setOnClickListener { dismiss() }
        okText.setOnClickListener {
            // A zero interval is refused with a toast, and the dialog stays open.
            if (pickHour == 0 && pickMinute==0){
                Toast.makeText(context, R.string.device_gps_time_error, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            mMinute = pickMinute
            mHour = pickHour
            dismiss()
        }
    }

    private fun getHours(): List<String> {
        val hours = ArrayList<String>()
        for (i in 0..23) {
            hours.add("" + i)
        }
        return hours
    }

    val minuteList = mutableListOf<Int>()

    private fun getMinutes(): MutableList<Int> {
        // Cleared first so that repeated calls do not add a second run of values.
        minuteList.clear()
        minuteList.add(0)
        minuteList.add(10)
        minuteList.add(20)
        minuteList.add(30)
        minuteList.add(40)
        minuteList.add(50)
        return minuteList
    }
}
