/*
 * Shows one day's sleep heart-rate record for a device: a bpm chart, range/average/base values and
 * a calendar to move between days. The selected day lives in mDateUtil, and the device name comes
 * from the launching intent. Every day change (arrows, calendar pick) updates the date label and
 * asks SleepHeartViewModel for that day. The view model answers through dataListLiveData, and the
 * observer then draws either the record or an empty state. A shared CalendarShowHanlder is
 * recreated on entry and destroyed on exit.
 */
package com.pelmenex.sport_module.ui.sleep_heart

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.pelmenex.data_link.sleep_data.SleepDownData1
import com.pelmenex.data_link.sleep_heart.TB_sleep_heart_history
import com.pelmenex.lib_common.network.utils.JsonUtils
import com.pelmenex.lib_common.base.BaseActivity
import com.pelmenex.lib_common.date.DateUtil
import com.pelmenex.sport_module.R
import com.pelmenex.sport_module.databinding.SportModuleActivitySleepHeartBinding
import com.pelmenex.sport_module.ui.sleep_heart.viewmodel.SleepHeartViewModel
import com.pelmenex.sport_module.ui.sleep_heart.widget.SleepHeartChart
import com.pelmenex.sport_module.ui.utils.ScreenLongShareUtils
import com.pelmenex.sport_module.view.calendar.CalendarShowHanlder

class SleepHeartActivity : BaseActivity() {
    companion object {

        const val EXTRA_SLEEP_DATA = "EXTRA_SLEEP_DATA"
        const val TAG = "SleepHeartActivity"
    }

    private lateinit var mBinding: SportModuleActivitySleepHeartBinding
    private lateinit var mCalendarShowHandler: CalendarShowHanlder
    private lateinit var mViewModel: SleepHeartViewModel

    /**
     * Null when the intent carried no sleep record; requests then pass an empty string as the
     * device name.
     */
    private var mDeviceName: String? = null
    /**
     * The currently selected day; every data request reads year, month and day from here.
     */
    private var mDateUtil = DateUtil()
    private var isSharing = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = SportModuleActivitySleepHeartBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        mViewModel = ViewModelProvider(viewModelStore, ViewModelProvider.NewInstanceFactory())[SleepHeartViewModel::class.java]
        // initView must run before initListener, because initListener uses the lateinit calendar
        // handler that initCalendar assigns.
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
        setRightClick {//分享
            if (!isSharing) {
                isSharing = true
                ScreenLongShareUtils.shotActivityNoStatusBar(this, this)
                isSharing = false
            }
        }
        mBinding.layoutSleepHeartCalendar.tvDate.setOnClickListener {
            mCalendarShowHandler.showCalendar(mBinding.layoutSleepHeartCalendar.tvDate)
            mCalendarShowHandler.updateSelectDate(mDateUtil.year, mDateUtil.month, mDateUtil.day)
            mCalendarShowHandler.updateButtonStatus(mDateUtil)
        }
        // The arrow handlers change the date and refetch but leave ivNext's visibility to the data
        // observer, which sets it when the result arrives.
        mBinding.layoutSleepHeartCalendar.ivLast.setOnClickListener {
            mDateUtil.addDay(-1)
            mBinding.layoutSleepHeartCalendar.tvDate.text = mDateUtil.getDYMMdd()
            mViewModel.getData(mDeviceName ?: "", mDateUtil.year, mDateUtil.month, mDateUtil.day)
        }
        mBinding.layoutSleepHeartCalendar.ivNext.setOnClickListener {
            mDateUtil.addDay(1)
            mBinding.layoutSleepHeartCalendar.tvDate.text = mDateUtil.getDYMMdd()
            mViewModel.getData(mDeviceName ?: "", mDateUtil.year, mDateUtil.month, mDateUtil.day)
        }
        mCalendarShowHandler.setCallBack { year, month, day ->
            val due = DateUtil(year, month, day)
            // Picking the day already shown returns early, so no refetch or calendar-point update
            // happens.
            if (mDateUtil.isSameDay(due.timestamp, false)) return@setCallBack
            mDateUtil = due
            mBinding.layoutSleepHeartCalendar.tvDate.text = mDateUtil.getDYMMdd()
            mViewModel.getData(mDeviceName ?: "", mDateUtil.year, mDateUtil.month, mDateUtil.day)
            // Calendar markers are reloaded for the picked month, which may differ from the
            // previous one.
            mViewModel.updateCalendarPoint(mDeviceName ?: "", year, month)
            if (mDateUtil.isToday) {
                mBinding.layoutSleepHeartCalendar.ivNext.visibility = View.INVISIBLE
            } else {
                mBinding.layoutSleepHeartCalendar.ivNext.visibility = View.VISIBLE
            }
        }
        mBinding.chartSleepHeart.setOnTouchCallback { bpm, timeStamp ->
            val dateUtil = DateUtil(timeStamp, true)
            mBinding.tvSleepHeartBpm.text = bpm.toString()
            mBinding.tvSleepHeartTime.text = getString(R.string.sport_module_heart_area_time, dateUtil.getHHmmDate())
        }
    }

    private fun initObserver() {
        mViewModel.dataListLiveData.observe(this) {
            // ivNext is hidden on today's date so the forward arrow cannot step past it; this runs
            // on every result, including empty ones.
            val today = mDateUtil.isToday
            if (today) {
                mBinding.layoutSleepHeartCalendar.ivNext.visibility = View.INVISIBLE
            } else {
                mBinding.layoutSleepHeartCalendar.ivNext.visibility = View.VISIBLE
            }
            if (it == null) {
                showNoData()
            } else {
                showData(it)
            }
        }
        mViewModel.calendarPointLiveData.observe(this) {
            // Receives the marker data requested by updateCalendarPoint and passes it to the
            // calendar handler.
            mCalendarShowHandler.updateSleepStatus(this, it)
        }
    }

    private fun initData() {
        // A missing or differently typed extra yields null, leaving mDateUtil and mDeviceName at
        // their defaults.
        val sleepDownData = intent.getSerializableExtra(EXTRA_SLEEP_DATA) as? SleepDownData1
        if (sleepDownData != null) {
            mDateUtil.setUnixTimestamp(sleepDownData.end_time)
            mDeviceName = sleepDownData.data_from
        }
        mBinding.layoutSleepHeartCalendar.tvDate.text = mDateUtil.getDYMMdd()
        // The first data request is queued on the chart's view so it runs after onCreate returns
        // and the chart is attached; the calendar-point request below goes out immediately.
        mBinding.chartSleepHeart.post {
            mViewModel.getData(mDeviceName ?: "", mDateUtil.year, mDateUtil.month, mDateUtil.day)
        }
        mViewModel.updateCalendarPoint(mDeviceName ?: "", mDateUtil.year, mDateUtil.month)
    }

    private fun initTitleBar() {
        setStatusColor(R.color.windowBackGround)
        setToolBarTitle(resources.getString(R.string.sport_module_heart_rate))
        setNeedBack(true)
        setNeedInfoImg(false)
        setNeedRightView(true)
        setRightIcon(R.mipmap.share_icon)
        setToolBarColor(R.color.windowBackGround)
    }

    private fun initCalendar() {
        // The handler is obtained through a static getter, so any handler still held from an
        // earlier screen is destroyed before a new one is initialised for this activity.
        if (CalendarShowHanlder.getCalendarShowHanlder() != null) {
            CalendarShowHanlder.getCalendarShowHanlder().destory()
        }
        CalendarShowHanlder.init(this)
        mCalendarShowHandler = CalendarShowHanlder.getCalendarShowHanlder()
        mCalendarShowHandler.setRoundColor(Color.parseColor("#D4572E"))
        mCalendarShowHandler.setLeveTag(true)
    }


    private fun showNoData() {
        mBinding.tvSleepHeartBpm.visibility = View.INVISIBLE
        mBinding.tvSleepHeartTime.visibility = View.INVISIBLE
        // The summary labels read "0", and an empty list clears the chart.
        mBinding.layoutSleepHeart.tvSleepHeartRangeValue.text = "0"
        mBinding.layoutSleepHeart.tvSleepHeartAvgValue.text = "0"
        mBinding.layoutSleepHeart.tvSleepHeartBaseValue.text = "0"
        mBinding.chartSleepHeart.setData(ArrayList())
    }


    private fun showData(data: TB_sleep_heart_history) {
        mBinding.tvSleepHeartBpm.visibility = View.VISIBLE
        mBinding.tvSleepHeartTime.visibility = View.VISIBLE
        mBinding.layoutSleepHeart.tvSleepHeartRangeValue.text = "${data.min_bpm}-${data.max_bpm}"
        mBinding.layoutSleepHeart.tvSleepHeartAvgValue.text = "${data.avg_bpm}"
        mBinding.layoutSleepHeart.tvSleepHeartBaseValue.text = "${data.basis_bpm}"

        val hearts = JsonUtils.getIntListJson(data.hearts)
        val timestamps = JsonUtils.getIntListJson(data.timestamps)
        // only pairs present in both lists can be charted
        val count = hearts.size.coerceAtMost(timestamps.size)
        val chartList = ArrayList<SleepHeartChart.ChartEntity>()
        for (index in 0 until count) {
            val heart = hearts[index]
            val timestamp = timestamps[index].toLong()
            chartList.add(SleepHeartChart.ChartEntity(heart, timestamp))
        }
        // Zero-bpm points at the record's start and end time bracket the samples, so the list
        // above becomes (0, start), (60, t1), (62, t2), (0, end). A null start or end time becomes
        // 0L. No brackets are added when there are no samples, so the chart gets an empty list.
        if (chartList.isNotEmpty()) {
            chartList.add(0, SleepHeartChart.ChartEntity(0, data.start_time ?: 0L))
            chartList.add(SleepHeartChart.ChartEntity(0, data.end_time ?: 0L))
        }
        mBinding.chartSleepHeart.setData(chartList)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Releases the shared calendar handler created in initCalendar.
        mCalendarShowHandler.destory()
    }


}
