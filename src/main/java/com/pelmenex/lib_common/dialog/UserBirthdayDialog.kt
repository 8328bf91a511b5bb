package com.pelmenex.lib_common.dialog

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.pelmenex.lib_common.R
import com.pelmenex.lib_common.databinding.LibBirthdayDialogBinding
import com.pelmenex.lib_common.date.DateUtil

/**
 * Year, month and day wheels for a birthday. Each turn writes the chosen day into the given
 * DateUtil, so the caller reads it when the dialog is dismissed.
 */
class UserBirthdayDialog(context: Context, private val date: DateUtil) : AbsCustomDialogV2(context) {

    private lateinit var binding: LibBirthdayDialogBinding
    private val years = (FIRST_YEAR..DateUtil().year).toList()
    private val months = (1..12).toList()

    override fun getLayoutResID(): Int = R.layout.lib_birthday_dialog

    override fun initView() {
        binding = LibBirthdayDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun initData() {
        binding.wheelViewYear.adapter = ArrayWheelAdapter(years)
        binding.wheelViewMonth.adapter = ArrayWheelAdapter(months)
        binding.wheelViewYear.currentItem = (date.year.coerceIn(years.first(), years.last()) - FIRST_YEAR)
        binding.wheelViewMonth.currentItem = date.month - 1
        fillDays()
    }

    override fun initListener() {
        binding.wheelViewYear.setOnItemSelectedListener { onDateChanged() }
        binding.wheelViewMonth.setOnItemSelectedListener { onDateChanged() }
        binding.wheelViewDay.setOnItemSelectedListener { onDateChanged() }
    }

    private fun fillDays() {
        val days = DateUtil(date.year, date.month, 1).daysOfThisMonth
        binding.wheelViewDay.adapter = ArrayWheelAdapter((1..days).toList())
        binding.wheelViewDay.currentItem = date.day.coerceIn(1, days) - 1
    }

    /** A day past the end of the new month becomes its last day, e.g. 31 March to February 29. */
    private fun onDateChanged() {
        val year = years[binding.wheelViewYear.currentItem]
        val month = months[binding.wheelViewMonth.currentItem]
        val lastDay = DateUtil(year, month, 1).daysOfThisMonth
        val day = (binding.wheelViewDay.currentItem + 1).coerceAtMost(lastDay)
        date.setDay(1)
        date.setYear(year)
        date.setMonth(month)
        date.setDay(day)
        fillDays()
    }

    override fun getWindowAnimationsResId(): Int? = R.style.BottomDialogAnim
    override fun getGravity(): Int = Gravity.BOTTOM
    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    private companion object {
        const val FIRST_YEAR = 1920
    }
}
