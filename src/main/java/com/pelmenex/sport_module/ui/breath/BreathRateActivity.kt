/*
 * Shows one day's breath-rate readings as a chart, with previous/next arrows and a calendar for
 * picking the day. The intent extra sets the starting day and device name, and each change of day
 * updates mDateUtil, the date label and then asks BreathRateViewModel.getData for that day.
 * Results arrive through dataListLiveData, whose observer toggles the views and feeds the chart,
 * while calendarPointLiveData feeds the calendar's day markers. onCreate must build the calendar
 * handler in initView before initListener registers callbacks on it.
 */
package com.pelmenex.sport_module.ui.breath

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.pelmenex.data_link.sleep_data.SleepDownData1
import com.pelmenex.lib_common.base.BaseActivity
import com.pelmenex.lib_common.date.DateUtil
import com.pelmenex.sport_module.R
import com.pelmenex.sport_module.databinding.SportModuleActivityBreathRateBinding
import com.pelmenex.sport_module.ui.breath.viewmodel.BreathRateViewModel
import com.pelmenex.sport_module.ui.breath.widget.BreathRateChart
import com.pelmenex.sport_module.ui.utils.ScreenLongShareUtils
import com.pelmenex.sport_module.view.calendar.CalendarShowHanlder

/**
 * 呼吸率详情页
 */
class BreathRateActivity : BaseActivity() {

    companion object {
        const val TAG = "BreathRateActivity"

        /**
         * Intent key for a SleepDownData1; its end_time picks the day shown and its data_from
         * becomes the device name.
         */
        const val EXTRA_SLEEP_DATA = "EXTRA_SLEEP_DATA"
    }

    private lateinit var mBinding: SportModuleActivityBreathRateBinding
    private lateinit var mCalendarShowHandler: CalendarShowHanlder

    /**
     * Meant to stop a second share click from starting another capture while one is in progress.
     */
    private var isSharing = false
    /**
     * Day currently shown; the arrows change it in place, while a calendar pick replaces the whole
     * object.
     */
    private var mDateUtil = DateUtil()
    /**
     * Stays null when no sleep data is passed; every request then uses an empty string instead.
     */
    private var mDeviceName: String? = null

    private lateinit var mViewModel: BreathRateViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = SportModuleActivityBreathRateBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        mViewModel =
            ViewModelProvider(viewModelStore, ViewModelProvider.NewInstanceFactory()).get(
                BreathRateViewModel::class.java
            )
        // initView must run before initListener, because initListener calls setCallBack on
        // mCalendarShowHandler, which initCalendar assigns.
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
            if (!isSharing) {
                isSharing = true
                ScreenLongShareUtils.shotActivityNoStatusBar(this@BreathRateActivity, this)
                isSharing = false
            }
        }

        // 日历
        mBinding.layoutBreathRateCalendar.tvDate.setOnClickListener {
            // Reloads the markers for the shown month before the calendar opens, so the dots match
            // that month.
            mViewModel.updateCalendarPoint(mDeviceName ?: "", mDateUtil.year, mDateUtil.month)
            mCalendarShowHandler.showCalendar(mBinding.layoutBreathRateCalendar.tvDate)
            mCalendarShowHandler.updateSelectDate(
                mDateUtil.year,
                mDateUtil.month,
                mDateUtil.day
            )
            mCalendarShowHandler.updateButtonStatus(mDateUtil)
        }
        // 前一日
        mBinding.layoutBreathRateCalendar.ivLast.setOnClickListener {
            // Only the date moves here; the next arrow's visibility is reset by the data observer
            // once the result arrives.
            mDateUtil.addDay(-1)
            mBinding.layoutBreathRateCalendar.tvDate.text = mDateUtil.getDYMMdd()
            mViewModel.getData(
                mDeviceName ?: "",
                mDateUtil.year,
                mDateUtil.month,
                mDateUtil.day
            )
        }
        // 后一日
        mBinding.layoutBreathRateCalendar.ivNext.setOnClickListener {
            mDateUtil.addDay(1)
            mBinding.layoutBreathRateCalendar.tvDate.text = mDateUtil.getDYMMdd()
            mViewModel.getData(
                mDeviceName ?: "",
                mDateUtil.year,
                mDateUtil.month,
                mDateUtil.day
            )
        }
        // 选择日历监听
        mCalendarShowHandler.setCallBack { year, month, day ->
            val dateUtil = DateUtil(year, month, day)
            // Picking the day already shown returns early, so no repeat request is made.
            if (mDateUtil.isSameDay(dateUtil.timestamp, false)) {
                return@setCallBack
            }
            mDateUtil = dateUtil
            mBinding.layoutBreathRateCalendar.tvDate.text = mDateUtil.getDYMMdd()
            mViewModel.getData(
                mDeviceName ?: "",
                mDateUtil.year,
                mDateUtil.month,
                mDateUtil.day
            )
            // Markers are reloaded because the picked day may be in a different month from the one
            // loaded before.
            mViewModel.updateCalendarPoint(mDeviceName ?: "", year, month)
            // The next arrow is hidden on today, so the user cannot step past the current day.
            if (mDateUtil.isToday()) {
                mBinding.layoutBreathRateCalendar.ivNext.visibility = View.INVISIBLE
            } else {
                mBinding.layoutBreathRateCalendar.ivNext.visibility = View.VISIBLE
            }
        }
        // Both touched timestamps are formatted through one DateUtil, reset with the end time
        // between the two reads.
        mBinding.chartBreathRate.setOnTouchCallback { value, index, startTime, endTime ->
            val dateUtil = DateUtil(startTime, true)
            val start = dateUtil.getHHmmDate()
            dateUtil.setUnixTimestamp(endTime)
            val end = dateUtil.getHHmmDate()
            mBinding.tvBreathRateTime.text = "$start-$end"
            mBinding.tvBreathRateValue.text = "$value-$index"
        }
    }

    private fun initObserver() {
        mViewModel.dataListLiveData
            .observe(
                this,
                Observer {
                    // Repeats the arrow rule here because the previous/next arrows skip it and
                    // only reach this point through the observer.
                    if (mDateUtil.isToday()) {
                        mBinding.layoutBreathRateCalendar.ivNext.visibility = View.INVISIBLE
                    } else {
                        mBinding.layoutBreathRateCalendar.ivNext.visibility = View.VISIBLE
                    }
                    // With no readings, the time label and the rate panel are hidden, and the
                    // chart still gets an empty list.
                    if (it.tbBreathDataList.isNullOrEmpty()) {
                        mBinding.tvBreathRateTime.visibility = View.INVISIBLE
                        mBinding.rlBreathRate.visibility = View.INVISIBLE
                    } else {
                        mBinding.tvBreathRateTime.visibility = View.VISIBLE
                        mBinding.rlBreathRate.visibility = View.VISIBLE
                    }
                    // A missing breath_rate or timestamp becomes 0, and a null list becomes an
                    // empty list.
                    val list = it.tbBreathDataList?.map { entity -> BreathRateChart.ChartEntity(entity.breath_rate ?: 0, entity.timestamp ?: 0L) }
                        ?: mutableListOf()
                    // Bounds are added only when both times exist and there are readings;
                    // otherwise the list goes to the chart unchanged.
                    if (it.startTime == null || it.endTime == null || it.tbBreathDataList.isNullOrEmpty()) {
                        mBinding.chartBreathRate.setData(list)
                    } else {
                        // Zero points at the session edges span the whole session; for example,
                        // readings (15,t1),(16,t2) with start S and end E become
                        // (0,S),(15,t1),(16,t2),(0,E).
                        val finalList = list.toMutableList()
                        finalList.add(0, BreathRateChart.ChartEntity(0, it.startTime!!))
                        finalList.add(BreathRateChart.ChartEntity(0, it.endTime!!))
                        mBinding.chartBreathRate.setData(finalList)
                    }
                }
            )
        mViewModel.calendarPointLiveData
            .observe(this, Observer {
                mCalendarShowHandler.updateSleepStatus(
                    this,
                    it
                )
            })
    }

    private fun initData() {
        // The safe cast gives null when the extra is missing or of another type, and then the day
        // stays at DateUtil's default.
        val sleepData =
            (intent.getSerializableExtra(EXTRA_SLEEP_DATA)) as? SleepDownData1
        sleepData?.let {
            mDateUtil.setUnixTimestamp(it.end_time)
            mDeviceName = it.data_from
        }
        mBinding.layoutBreathRateCalendar.tvDate.text = mDateUtil.getDYMMdd()
        // Posted so the request runs on a later pass of the main loop, after the chart view has
        // been attached.
        mBinding.chartBreathRate.post {
            mViewModel.getData(mDeviceName ?: "", mDateUtil.year, mDateUtil.month, mDateUtil.day)
        }
        mViewModel.updateCalendarPoint(mDeviceName ?: "", mDateUtil.year, mDateUtil.month)
    }

    private fun initTitleBar() {
        setStatusColor(R.color.windowBackGround)
        setToolBarTitle(resources.getString(R.string.sleep_breath_rate))
        setNeedBack(true)
        setNeedInfoImg(false)
        setNeedRightView(true)
        setRightIcon(R.mipmap.share_icon)
        setToolBarColor(R.color.windowBackGround)
    }

    /**
     * The handler comes from a static accessor, so any earlier instance is destroyed before init
     * builds a new one for this activity.
     */
    private fun initCalendar() {
        if (CalendarShowHanlder.getCalendarShowHanlder() != null) {
            CalendarShowHanlder.getCalendarShowHanlder().destory()
        }
        CalendarShowHanlder.init(this)
        mCalendarShowHandler = CalendarShowHanlder.getCalendarShowHanlder()
        // Sets the round colour and level tag before any calendar is shown.
        mCalendarShowHandler.setRoundColor(Color.parseColor("#D4572E"))
        mCalendarShowHandler.setLeveTag(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the shared handler, pairing with the init done in initCalendar.
        mCalendarShowHandler.destory()
    }
}
