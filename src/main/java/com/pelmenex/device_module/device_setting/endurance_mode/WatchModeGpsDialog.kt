/*
 * Bottom-sheet dialog for picking a duration as an hour (0–23) and a minute that is either 0 or
 * 30, starting from mHour and mMinute. Moving a wheel only updates pickHour and pickMinute. The OK
 * button copies them into mHour and mMinute and closes the dialog. Cancel or an outside tap closes
 * it and leaves mHour and mMinute unchanged. show() re-seeds both wheels and the picks from mHour
 * and mMinute, so choices not confirmed with OK are dropped the next time the dialog opens.
 */
package com.pelmenex.device_module.device_setting.endurance_mode

import android.content.Context
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.bigkoo.pickerview.lib.WheelView
import com.blankj.utilcode.util.ConvertUtils
import com.pelmenex.device_module.R
import com.pelmenex.lib_common.dialog.AbsCustomDialogV2

class WatchModeGpsDialog(context: Context, var mHour: Int = 1, var mMinute: Int = 0) : AbsCustomDialogV2(context) {

    private lateinit var wheelViewHour: WheelView
    private lateinit var wheelViewMinute: WheelView
    private lateinit var cancelText: TextView
    private lateinit var okText: TextView

    /**
     * Pending selection; it becomes the committed mHour and mMinute only when OK is pressed.
     */
    var pickHour: Int = 0
    var pickMinute: Int = 0

    /**
     * Backing values of the minute wheel, filled by getMinutes from initData; the minute listener
     * maps a wheel index through this list, so it must be filled before any selection event
     * arrives.
     */
    val minuteList = mutableListOf<Int>()

    val minInterval = 30

    override fun getHeight(): Int {
        return ConvertUtils.dp2px(242.toFloat())
    }

    override fun getCancelable() = true

    override fun getCanceledOnTouchOutside() = true

    override fun getWindowAnimationsResId(): Int? {
        return R.style.BottomDialogAnim
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getLayoutResID(): Int {
        return R.layout.endurance_gps_dialog
    }

    override fun onStop() {
        super.onStop()
    }

    override fun getWidth(): Int {
        // -1 is the value of ViewGroup.LayoutParams.MATCH_PARENT.
        return -1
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
        // The hour wheel index equals the hour value because getHours lists 0 to 23 in order.
        wheelViewHour.currentItem = mHour
        pickHour = mHour
        wheelViewHour.dividerType = WheelView.DividerType.FILL

        wheelViewMinute.adapter = ArrayWheelAdapter(getMinutes())
        wheelViewMinute.setItemsVisible(5)
        // minute wheel shows steps of minInterval
        wheelViewMinute.currentItem = mMinute / minInterval
        // pickMinute keeps the raw mMinute rather than the wheel value, so an mMinute of 45 shows
        // index 1 (30) while pickMinute stays 45 until the wheel is moved.
        pickMinute = mMinute
        wheelViewMinute.dividerType = WheelView.DividerType.FILL

    }

    override fun initListener() {
        wheelViewHour.setOnItemSelectedListener { pickHour = it }
        wheelViewMinute.setOnItemSelectedListener { pickMinute = minuteList[it] }

        cancelText.setOnClickListener { dismiss() }
        okText.setOnClickListener {
            // A zero-length duration is refused; the dialog stays open and no committed value
            // changes.
            if (pickHour == 0 && pickMinute == 0) {
                Toast.makeText(context, R.string.device_gps_time_error, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            mMinute = pickMinute
            mHour = pickHour
            dismiss()
        }
    }

    private fun getHours(): MutableList<String> {
        val mutableList = mutableListOf<String>()
        for (i in 0 until 24) {
            mutableList.add(i.toString())
        }
        return mutableList
    }

    private fun getMinutes(): MutableList<Int> {
        // Clearing first keeps the list at exactly the two entries, 0 and 30, even if initData
        // runs again.
        minuteList.clear()
        minuteList.add(0)
        minuteList.add(30)
        return minuteList
    }

    override fun show() {
        super.show()
        wheelViewHour.currentItem = mHour
        wheelViewMinute.currentItem = mMinute / minInterval
        pickHour = mHour
        pickMinute = mMinute
    }
}
