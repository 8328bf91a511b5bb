/*
 * Bottom-anchored dialog with two wheels for a whole-hour range: the start runs from 00:00 to
 * 23:00 and the end from 01:00 to 24:00. Wheel selections go into pickHour and pickMinute while
 * the user scrolls. They are copied into mStart and mEnd only when OK is pressed and the end is
 * later than the start. Callers read mStart and mEnd, or the formatted strings, after the dialog
 * closes. show moves the wheels and picks back to the saved values each time.
 */
package com.pelmenex.sport_module.ui.gps4g.geofence

import android.content.Context
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.bigkoo.pickerview.lib.WheelView
import com.blankj.utilcode.util.ConvertUtils
import com.pelmenex.lib_common.dialog.AbsCustomDialogV2
import com.pelmenex.sport_module.R
import java.util.ArrayList

/**
 * Saved hours, with the start in 0 to 23 and the end in 1 to 24; the defaults give 08:00-22:00.
 */
class GeofenceTimeGpsDialog(context: Context, var mStart: Int = 8, var mEnd: Int = 22) :
    AbsCustomDialogV2(context) {

    private lateinit var cancelText: TextView
    private lateinit var okText: TextView
    private lateinit var wheelViewEnd: WheelView
    private lateinit var wheelViewStart: WheelView
    val minuteList: MutableList<Int> = mutableListOf()


    /**
     * Pending picks where pickHour is the start hour and pickMinute, despite its name, is the end
     * hour.
     */
    var pickHour: Int = 0
    var pickMinute: Int = 0

    override fun getLayoutResID(): Int {
        return R.layout.geofence_gps_dialog
    }

    override fun initView() {
        wheelViewStart = findViewById(R.id.wheelViewHour)
        wheelViewEnd = findViewById(R.id.wheelViewMinute)
        cancelText = findViewById(R.id.endurCancelText)
        okText = findViewById(R.id.endurOkText)
    }

    override fun initListener() {

        wheelViewStart.setOnItemSelectedListener {
            pickHour = it
        }

        wheelViewEnd.setOnItemSelectedListener {
            // The end wheel lists 01:00 to 24:00, so index 0 is hour 1; for example, picking
            // "22:00" at index 21 stores 22.
            pickMinute = it + 1

        }

        cancelText.setOnClickListener {
            dismiss()
        }
        okText.setOnClickListener {
            // Rejects empty or reversed ranges, such as start 10 with end 10 or 9; the dialog
            // stays open and mStart and mEnd keep their old values.
            if(pickMinute <= pickHour){
                Toast.makeText(context, R.string.time_choose_error_text, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            mEnd = pickMinute
            mStart = pickHour
            dismiss()
        }
    }

    override fun initData() {

        wheelViewStart.setAdapter(ArrayWheelAdapter(getHours()))
        wheelViewStart.setItemsVisible(5)
        wheelViewStart.setCurrentItem(mStart)
        pickHour = mStart
        wheelViewStart.setDividerType(WheelView.DividerType.FILL)

        wheelViewEnd.setAdapter(ArrayWheelAdapter(getMinutes()))
        wheelViewEnd.setItemsVisible(5)
        // The index is one less than the hour because the end list starts at 1, so mEnd 22 selects
        // index 21.
        wheelViewEnd.setCurrentItem(mEnd - 1 )
        pickMinute = mEnd
        wheelViewEnd.setDividerType(WheelView.DividerType.FILL)
    }

    private fun getHours(): List<String> {
        var list: ArrayList<String> = ArrayList<String>()
        for (data in 0..23) {
            // Zero-pads single digits so each label reads HH:00, for example 5 becomes "05:00".
            if (data < 10) {
                list.add("0" + data + ":00")
            } else {
                list.add(data.toString() + ":00")
            }
        }
        return list
    }

    private fun getMinutes(): List<String> {
        var list: ArrayList<String> = ArrayList<String>()
        // Runs to 24 so a range can end at midnight, shown as "24:00".
        for (data in 1..24) {
            if (data < 10) {
                list.add("0" + data + ":00")
            } else {
                list.add(data.toString() + ":00")
            }
        }
        return list
    }

    override fun getHeight(): Int {
        return ConvertUtils.dp2px(242f)
    }


    override fun getWindowAnimationsResId(): Int? {
        return R.style.BottomDialogAnim
    }

    override fun onStop() {
        super.onStop()
    }


    /**
     * Puts the wheels and picks back to the saved values, so a selection left by cancel or outside
     * tap is neither shown nor applied next time.
     */
    override fun show() {
        super.show()
        wheelViewStart.setCurrentItem(mStart)
        wheelViewEnd.setCurrentItem(mEnd - 1)
        pickHour = mStart
        pickMinute = mEnd



    }


    /**
     * Builds a string such as "08:00-22:00" from the saved values; an end of 24 prints "24:00".
     */
    fun getShowTimeStr(): String {
        var showStart = String.format("%02d", mStart)
        var showEnd = String.format("%02d", mEnd)
        return "$showStart:00" + "-" + "$showEnd:00"
    }
    fun getShowStartStr(): String {
        var showStart = String.format("%02d", mStart)
        return "$showStart:00"
    }

    fun getShowEndStr(): String {
        var showEnd = String.format("%02d", mEnd)
        return "$showEnd:00"
    }

    override fun getCancelable(): Boolean {
        return true
    }

    override fun getCanceledOnTouchOutside(): Boolean {
        return true
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getWidth(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

}
