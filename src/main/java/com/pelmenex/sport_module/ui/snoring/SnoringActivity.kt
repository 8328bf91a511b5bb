/*
 * Shows one day's snoring level and blood-oxygen chart for a device and lets the user move between
 * days. onCreate builds the binding and view model, then sets up the title bar, a shared calendar
 * handler, click listeners and LiveData observers, and only then loads the first day. The selected
 * day is kept in mDateUtil. The arrows, the calendar callback and the first load each update it,
 * refresh the date text and ask the view model for that day's data, keyed by mDeviceName or an
 * empty string when it is null. Results from snoringLiveData go to showData or showNoData, and
 * calendarPointLiveData marks days on the calendar.
 */
package com.pelmenex.sport_module.ui.snoring

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.pelmenex.data_link.sleep_data.SleepDownData1
import com.pelmenex.data_link.snoring.SnoringData
import com.pelmenex.lib_common.base.BaseActivity
import com.pelmenex.lib_common.date.DateUtil
import com.pelmenex.sport_module.R
import com.pelmenex.sport_module.databinding.SportModuleActivitySnoringBinding
import com.pelmenex.sport_module.ui.long_blood.LongBloodChartData
import com.pelmenex.sport_module.ui.snoring.viewmodel.SnoringViewModel
import com.pelmenex.sport_module.ui.utils.ScreenLongShareUtils
import com.pelmenex.sport_module.view.calendar.CalendarShowHanlder
import kotlin.math.max

class SnoringActivity : BaseActivity() {

    private lateinit var mBinding: SportModuleActivitySnoringBinding
    private lateinit var mViewModel: SnoringViewModel
    private lateinit var mCalendarShowHandler: CalendarShowHanlder
    private var mDateUtil = DateUtil()
    private var mDeviceName: String? = null
    private var isSharing: Boolean = false;

    companion object {
        const val TAG = "SnoringActivity"
        const val EXTRA_SLEEP_DATA = "EXTRA_SLEEP_DATA"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = SportModuleActivitySnoringBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        // NewInstanceFactory builds the view model with its no-argument constructor and keeps it
        // in this activity's viewModelStore.
        mViewModel = ViewModelProvider(viewModelStore, ViewModelProvider.NewInstanceFactory()).get(
            SnoringViewModel::class.java
        )
        // initView must run before initListener, because initCalendar assigns the lateinit
        // mCalendarShowHandler that initListener uses. Observers are registered before initData so
        // the first result has a listener.
        initView()
        initListener()
        initObserver()
        initData()
    }

    private fun initView() {
        initTitleBar()
        initCalendar()
    }

    private fun initListener() {
        setRightClick {
            if (!isSharing){
                isSharing = true
                ScreenLongShareUtils.shotActivityNoStatusBar(this@SnoringActivity, this)
                isSharing = false
            }
        }
        mBinding.layoutSnoringCalendar.tvDate.setOnClickListener {
            mCalendarShowHandler.showCalendar(mBinding.layoutSnoringCalendar.tvDate)
            // The calendar opens with the currently shown day selected, and its buttons are set
            // from that same day.
            mCalendarShowHandler.updateSelectDate(mDateUtil.getYear(), mDateUtil.getMonth(), mDateUtil.getDay())
            mCalendarShowHandler.updateButtonStatus(mDateUtil)
        }
        mBinding.layoutSnoringCalendar.ivLast.setOnClickListener {
            // Only the day's data is requested here. The calendar marks are not refreshed when the
            // arrows cross into another month.
            mDateUtil.addDay(-1)
            mBinding.layoutSnoringCalendar.tvDate.text = mDateUtil.getDYMMdd()
            mViewModel.getData(mDeviceName ?: "", mDateUtil.getYear(), mDateUtil.getMonth(), mDateUtil.getDay())
        }
        mBinding.layoutSnoringCalendar.ivNext.setOnClickListener {
            mDateUtil.addDay(1)
            mBinding.layoutSnoringCalendar.tvDate.text = mDateUtil.getDYMMdd()
            mViewModel.getData(mDeviceName ?: "", mDateUtil.getYear(), mDateUtil.getMonth(), mDateUtil.getDay())
        }
        mCalendarShowHandler.setCallBack { year, month, day ->
            val dateUtil = DateUtil(year, month, day)
            if (mDateUtil.isSameDay(dateUtil.getTimestamp(), false)) {
                return@setCallBack
            }
            mDateUtil = dateUtil
            mBinding.layoutSnoringCalendar.tvDate.text = mDateUtil.getDYMMdd()
            mViewModel.getData(mDeviceName ?: "", mDateUtil.getYear(), mDateUtil.getMonth(), mDateUtil.getDay())
            // The calendar marks are reloaded for the month that was picked.
            mViewModel.updateCalendarPoint(mDeviceName ?: "", year, month)
            // The next arrow is hidden when the shown day is today.
            if (mDateUtil.isToday()) {
                mBinding.layoutSnoringCalendar.ivNext.visibility = View.INVISIBLE
            } else {
                mBinding.layoutSnoringCalendar.ivNext.visibility = View.VISIBLE
            }
        }
    }

    private fun initObserver() {
        mViewModel.snoringLiveData.observe(this) { snoringData ->
            if (mDateUtil.isToday()) {
                mBinding.layoutSnoringCalendar.ivNext.visibility = View.INVISIBLE
            } else {
                mBinding.layoutSnoringCalendar.ivNext.visibility = View.VISIBLE
            }
            if (snoringData == null) {
                showNoData()
            } else {
                showData(snoringData)
            }
        }
        mViewModel.calendarPointLiveData.observe(this) {
            mCalendarShowHandler.updateSleepStatus(this, it)
        }
    }

    private fun initData() {
        // The sleep record extra is optional. If it is missing or of another type, mDateUtil keeps
        // its default day and mDeviceName stays null.
        val data = intent.getSerializableExtra(EXTRA_SLEEP_DATA)
        if (data is SleepDownData1){
            // The day to show is the day on which the sleep record ended.
            mDateUtil.setUnixTimestamp(data.end_time)
            mDeviceName = data.data_from
        }
        mBinding.layoutSnoringCalendar.tvDate.text = mDateUtil.getDYMMdd()
        mViewModel.getData(mDeviceName ?: "", mDateUtil.getYear(), mDateUtil.getMonth(), mDateUtil.getDay())
        mViewModel.updateCalendarPoint(mDeviceName ?: "", mDateUtil.getYear(), mDateUtil.getMonth())
    }

    private fun initTitleBar() {
        setStatusColor(R.color.windowBackGround)
        setToolBarTitle(resources.getString(R.string.snoring_risk))
        setNeedBack(true)
        setNeedInfoImg(false)
        setNeedRightView(true)
        setRightIcon(R.mipmap.share_icon)
        setToolBarColor(R.color.windowBackGround)
    }

    private fun initCalendar() {
        // The handler is a shared instance. Any existing one is destroyed before init(this) so
        // that it is bound to this activity.
        if (CalendarShowHanlder.getCalendarShowHanlder() != null) {
            CalendarShowHanlder.getCalendarShowHanlder().destory()
        }
        CalendarShowHanlder.init(this)
        mCalendarShowHandler = CalendarShowHanlder.getCalendarShowHanlder()
        mCalendarShowHandler.setRoundColor(Color.parseColor("#D4572E"))
        mCalendarShowHandler.setLeveTag(true)
    }

    private fun showNoData() {
        mBinding.layoutSnoringLevel.tvSnoringLevelValue.visibility = View.GONE
        // Level -1 is also the value showData treats as having no level text.
        mBinding.layoutSnoringLevel.sllSnoringLevel.setLevel(-1)
        mBinding.layoutSnoringSpo2.tvSnoringSpo2Value.text = "0"
        val longBloodChartData = ArrayList<LongBloodChartData>()
        // When there is no data, the chart shows a flat zero line across the day. It runs from
        // getZeroTime to getZeroTime + 86399, which is 24 * 3600 - 1.
        val today = mDateUtil.getZeroTime()
        longBloodChartData.add(LongBloodChartData(today, 0))
        longBloodChartData.add(LongBloodChartData(today + 24 * 3600 - 1, 0))
        mBinding.layoutSnoringSpo2.longBloodView.setData(longBloodChartData)
    }

    private fun showData(snoringData: SnoringData) {
        val level = snoringData.snoring
        mBinding.layoutSnoringLevel.sllSnoringLevel.setLevel(level)
        // Levels map to text as follows: -1 hides the text, 0 is normal, 1 to 20 is low and 21 to
        // 60 is medium. Any other value is high, including values below -1 and above 60. For
        // example, 35 shows medium.
        when (level) {
            -1 -> {
                mBinding.layoutSnoringLevel.tvSnoringLevelValue.visibility = View.GONE
            }
            0 -> {
                mBinding.layoutSnoringLevel.tvSnoringLevelValue.visibility = View.VISIBLE
                mBinding.layoutSnoringLevel.tvSnoringLevelValue.text = getString(R.string.snoring_normal)
            }
            in 1..20 -> {
                mBinding.layoutSnoringLevel.tvSnoringLevelValue.visibility = View.VISIBLE
                mBinding.layoutSnoringLevel.tvSnoringLevelValue.text = getString(R.string.snoring_low)
            }
            in 21..60 -> {
                mBinding.layoutSnoringLevel.tvSnoringLevelValue.visibility = View.VISIBLE
                mBinding.layoutSnoringLevel.tvSnoringLevelValue.text = getString(R.string.snoring_medium)
            }
            else -> {
                mBinding.layoutSnoringLevel.tvSnoringLevelValue.visibility = View.VISIBLE
                mBinding.layoutSnoringLevel.tvSnoringLevelValue.text = getString(R.string.snoring_high)
            }
        }
        mBinding.layoutSnoringSpo2.tvSnoringSpo2Value.text = snoringData.avgSpo2.toString()
        // Points are paired by index, and the shorter list is filled with 0. For example, 3 spo2
        // values and 2 timestamps give a third point at timestamp 0.
        val dataSize = max(snoringData.spo2List?.size ?: 0, snoringData.timestampList?.size ?: 0)
        val longBloodChartData = ArrayList<LongBloodChartData>()
        // The series is framed by a start point and an end point, both with value 0. A null start
        // time or end time becomes 0.
        longBloodChartData.add(LongBloodChartData(snoringData.startTime?.toLong() ?: 0, 0))
        for (index in 0 until dataSize) {
            longBloodChartData.add(
                LongBloodChartData(
                    snoringData.timestampList?.getOrNull(index) ?: 0,
                    snoringData.spo2List?.getOrNull(index) ?: 0
                )
            )
        }
        longBloodChartData.add(LongBloodChartData(snoringData.endTime?.toLong() ?: 0, 0))
        mBinding.layoutSnoringSpo2.longBloodView.setData(longBloodChartData)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The shared calendar handler is destroyed along with this activity.
        mCalendarShowHandler.destory()
    }
}
