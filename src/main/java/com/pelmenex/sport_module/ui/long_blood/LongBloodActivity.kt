/*
 * Shows one day's continuous blood-oxygen summary. A date stepper and a shared calendar pick the
 * day, the view model loads that day's data, and LiveData observers redraw the charts and figures.
 * onCreate must run in this order: the date helper is created in initTitleBar, the view model is
 * created before observers are attached and the first load is requested, and the calendar is set
 * up after that. Arrow taps, calendar picks and device choices all refresh through changeDateUi,
 * which moves the date, updates the calendar and stepper, and requests data.
 */
package com.pelmenex.sport_module.ui.long_blood

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.pelmenex.lib_common.date.DateUtil
import com.pelmenex.sport_module.R
import com.pelmenex.sport_module.base.BaseActivity
import com.pelmenex.sport_module.databinding.SportModuleActivityLongBloodBinding
import com.pelmenex.sport_module.view.DevicePopupWindow
import com.pelmenex.sport_module.view.calendar.CalendarShowHanlder

class LongBloodActivity : BaseActivity() {
    lateinit var mViewModel: LongBloodViewModel
    private lateinit var binding: SportModuleActivityLongBloodBinding
    private var mDevicePopupWindow: DevicePopupWindow? = null
    private lateinit var mDateUtil: DateUtil
    private lateinit var mCalendar: CalendarShowHanlder
    /**
     * Time in milliseconds of the last changeDateUi call, used to drop arrow taps less than 500 ms
     * apart.
     */
    private var selectTime: Long = 0L
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SportModuleActivityLongBloodBinding.inflate(layoutInflater)
        setContentLayout(binding.root, 0)
        initTitleBar()
        initView()
        mViewModel = ViewModelProvider(this).get(LongBloodViewModel::class.java)
        // Observers are attached before the first request so its results reach the views.
        initDataMLD()
        initData()
        initCalendar()
    }

    private fun initTitleBar() {
        titleBar.setBackgroundResource(R.color.windowBackGround)
        setTitleText("连续血氧")
        setLeftBackTo()
        // mDateUtil is created here because initData and initCalendar read it next.
        mDateUtil = DateUtil()
    }

    private fun initCalendar() {
        // The calendar helper is a process-wide singleton, and it is initialised with this
        // activity only on first use.
        if (CalendarShowHanlder.getCalendarShowHanlder() == null) {
            CalendarShowHanlder.init(this)
        }
        mCalendar = CalendarShowHanlder.getCalendarShowHanlder()
        mCalendar.setRoundColor(
            ContextCompat.getColor(
                this,
                R.color.pickerview_timebtn_nor
            )
        )
        mCalendar.setLeveTag(true)
        // A pick of the day already shown is ignored. Any other pick copies the date into
        // mDateUtil and calls changeDateUi(0), so the date is not shifted and the 500 ms tap guard
        // does not apply.
        mCalendar.setCallBack { year, month, day ->
            val dateUtil = DateUtil(year, month, day)
            if (!mDateUtil.isSameDay(dateUtil.unixTimestamp, false)) {
                mDateUtil.year = year; mDateUtil.month = month; mDateUtil.day = day;changeDateUi(
                0
            )
            }
        }
    }

    private fun updateDayBlood() {
        mCalendar.updateSelectDate(mDateUtil.year, mDateUtil.month, mDateUtil.day)
        mCalendar.updateButtonStatus(mDateUtil)
    }

    private fun initView() {
        binding.bloodDurationLayout.bloodItemTitle.text = "氧含量低于90%时长"
        binding.bloodDurationLayout.bloodItemUnit.text = "分钟"

        binding.bloodDrop4Layout.bloodItemTitle.text = "氧含量跌落>4%"
        binding.bloodDrop4Layout.bloodItemUnit.text = "次"

        binding.bloodDropAvg4Layout.bloodItemTitle.text = "平均氧含量跌落>4%/小时"
        binding.bloodDropAvg4Layout.bloodItemUnit.text = "次"

        binding.bloodAvgLayout.bloodItemTitle.text = "平均氧含量"
        binding.bloodAvgLayout.bloodItemUnit.text = "%"

        binding.bloodLowLayout.bloodItemTitle.text = "最低氧含量"
        binding.bloodLowLayout.bloodItemUnit.text = "%"

        binding.bloodScoreLayout.bloodItemTitle.text = "氧评分"
        binding.bloodScoreLayout.bloodItemUnit.text = "分"

        binding.bloodPulseRateLayout.bloodItemTitle.text = "平均脉率"
        binding.bloodPulseRateLayout.bloodItemUnit.text = "次/分"

        binding.layoutCalendar.tvDate.setOnClickListener {
            mCalendar.showCalendar(binding.layoutCalendar.tvDate)
            mCalendar.updateSelectDate(mDateUtil.year, mDateUtil.month, mDateUtil.day)
        }
        binding.layoutCalendar.ivLast.setOnClickListener { changeDateUi(-1) }
        binding.layoutCalendar.ivNext.setOnClickListener { changeDateUi(1) }

        binding.layoutCalendar.tvDevice.setOnClickListener {
            if (mDevicePopupWindow == null) {
                mDevicePopupWindow = DevicePopupWindow(this@LongBloodActivity)
                mDevicePopupWindow?.setDeviceSelectListener(
                    LongBloodDeviceSelect(
                        this,
                    )
                )
            }
            // The popup gets the current source list and the selected source, with "" when none is
            // set.
            mDevicePopupWindow?.showAsDropDown(
                it,
                mViewModel.getDataFromList(),
                mViewModel.mDataFrom ?: ""
            )
        }
    }

    private fun initData() {
        mViewModel.getBloodData(mDateUtil.year, mDateUtil.month, mDateUtil.day)
    }

    /**
     * A zero shows as "--" only when no duration was recorded or the minimum oxygen is zero. For
     * example, 0 with durationTime 0 gives "--", but 0 with durationTime 3600 and minBloodNumber
     * 92 gives "0". Non-zero values always print as numbers.
     */
    private fun changeShowText(number: Int): String {
        if (number == 0 && (mViewModel.durationTime == 0 || mViewModel.minBloodNumber == 0)) {
            return "--"
        }
        return number.toString()
    }

    private fun updateMyUi() {
        // durationTime in seconds is split with integer division. For example, 5000 gives 1 hour
        // and (5000 - 3600) / 60 = 23 minutes.
        binding.bloodTimeHourCount.text = changeShowText(mViewModel.durationTime / 3600)
        binding.bloodTimeMinCount.text =
            changeShowText((mViewModel.durationTime - mViewModel.durationTime / 3600 * 3600) / 60)

        // low90Duration is divided by 60 and truncated to match the minutes unit label.
        binding.bloodDurationLayout.bloodItemCount.text =
            changeShowText(mViewModel.low90Duration / 60)
        binding.bloodDrop4Layout.bloodItemCount.text = changeShowText(mViewModel.downLow4Duration)
        // This rate is a Double, so it bypasses changeShowText and shows "--" only when it is 0.0
        // and durationTime is 0.
        var objValue: Double = mViewModel.downLowAvg4Duration;
        if (objValue == 0.0 && mViewModel.durationTime == 0) {
            binding.bloodDropAvg4Layout.bloodItemCount.text = "--"
        } else {
            binding.bloodDropAvg4Layout.bloodItemCount.text = objValue.toString()
        }

        binding.bloodAvgLayout.bloodItemCount.text = changeShowText(mViewModel.avgBloodNumber)
        binding.bloodLowLayout.bloodItemCount.text = changeShowText(mViewModel.minBloodNumber)
        binding.bloodPulseRateLayout.bloodItemCount.text = changeShowText(mViewModel.avgHeartNumber)

        binding.bloodHeartCountView.text = changeShowText(mViewModel.avgHeartNumber)

        binding.bloodCountView.text = changeShowText(mViewModel.avgBloodNumber)
        binding.bloodScoreLayout.bloodItemCount.text = changeShowText(mViewModel.bloodScore)

        // The device selector is shown only when sources exist, and the name is shown only if the
        // current source is in the list.
        if (mViewModel.getDataFromList().size > 0) {
            binding.layoutCalendar.tvDevice.visibility = View.VISIBLE
            if (mViewModel.getDataFromList().contains(mViewModel.mDataFrom)) {
                binding.layoutCalendar.tvDeviceNameView.text = mViewModel.mDataFrom
            } else {
                binding.layoutCalendar.tvDeviceNameView.text = ""
            }
        } else {
            binding.layoutCalendar.tvDevice.visibility = View.INVISIBLE
            binding.layoutCalendar.tvDeviceNameView.text = ""
        }
    }

    private fun initDataMLD() {
        // Only the base data triggers the full summary refresh, while the other streams redraw
        // just their own chart.
        mViewModel.baseDataMLD.observe(this) {
            binding.longBloodView.setData(it.toMutableList())
            updateMyUi()
        }
        mViewModel.heartDataMLD.observe(this) {
            binding.longBloodHeartView.setData(it)
        }
        mViewModel.moveDataMLD.observe(this) {
            binding.longBloodMoveView.setData(it.toMutableList())
        }
        mViewModel.calendarMLD.observe(this) {
            mCalendar.updateSleepStatus(this, it)
        }
    }

    fun changeDateUi(addDay: Int) {
        // 如果是点击的按钮，则考虑延时
        if (addDay != 0 && System.currentTimeMillis() - selectTime < 500) {
            return
        }
        // The timestamp is updated on every call, including addDay 0, so an arrow tap within 500
        // ms after a calendar pick or device change is also dropped.
        selectTime = System.currentTimeMillis()
        // With addDay 0 the date stays the same and the rest of the method only refreshes the UI
        // and data.
        mDateUtil.addDay(addDay)
        updateDayBlood()
        changeRightDateBtn()
        // The dashes in the date text are shown as slashes.
        binding.layoutCalendar.tvDate.text = mDateUtil.mMddDate.replace("-", "/")
        mViewModel.getBloodData(mDateUtil.year, mDateUtil.month, mDateUtil.day)
    }

    private fun changeRightDateBtn() {
        // The next arrow is hidden on today, so the stepper cannot move past the current day.
        if (mDateUtil.isToday()) {
            binding.layoutCalendar.ivNext.visibility = View.INVISIBLE
        } else {
            binding.layoutCalendar.ivNext.visibility = View.VISIBLE
        }
    }
}
