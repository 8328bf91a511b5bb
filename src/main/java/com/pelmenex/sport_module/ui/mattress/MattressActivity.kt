/*
 * Shows one day of sleep-mattress readings: the current bed and motion state, heart and breath
 * summaries, charts, and a sleep-stage breakdown for a selected date. onCreate builds the views,
 * gets MattressViewModel and observes its LiveData, shows a loading dialog and requests the
 * current date's data; the observers then fill the views as results arrive. mDateUtil holds the
 * selected date and supplies every request; changeDateUi moves it, reloads the day and, when the
 * month differs from lastMonth, reloads the calendar's day markers. A main-thread handler starts a
 * cloud sync every minute, and an EventBus subscriber reloads today's data on type-20 events;
 * onDestroy removes both.
 */
package com.pelmenex.sport_module.ui.mattress

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.pelmenex.data_link.eventbus.HealthDataEventBus
import com.pelmenex.data_link.seq.TB_mattress_data
import com.pelmenex.data_link.sleep_data.SleepDownData1
import com.pelmenex.device_module.cloud4g.Cloud4gSync
import com.pelmenex.lib_common.date.DateUtil
import com.pelmenex.lib_common.dialog.LoadingDialog
import com.pelmenex.sport_module.R
import com.pelmenex.sport_module.base.BaseActivity
import com.pelmenex.sport_module.databinding.SportModuleMattressMainBinding
import com.pelmenex.sport_module.ui.sleep.data.SleepBean
import com.pelmenex.sport_module.ui.sleep.data.SleepDataBean
import com.pelmenex.sport_module.ui.sleep.views.NewSleepChartView
import com.pelmenex.sport_module.view.DevicePopupWindow
import com.pelmenex.sport_module.view.calendar.CalendarShowHanlder
import com.pelmenex.sport_module.view.heart.BaseHeartChartData
import com.pelmenex.sport_module.view.heart.BaseHeartView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MattressActivity : BaseActivity() {
    private lateinit var binding: SportModuleMattressMainBinding
    private lateinit var mViewModel: MattressViewModel
    /**
     * Bound to the main looper, so the sync runnable runs on the UI thread; its pending callbacks
     * are removed in initData and onDestroy.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    // Triggers a data sync and re-posts itself every minute
    private var beginSyncRunnable = Runnable {
        getMinMettressData()
    }
    /**
     * Created on the first device tap and reused afterwards; choosing a device reloads the
     * selected date through changeDateUi(0).
     */
    private var mDevicePopupWindow: DevicePopupWindow? = null
    private lateinit var mDateUtil: DateUtil
    private lateinit var mCalendar: CalendarShowHanlder
    private lateinit var loadingDialog: LoadingDialog
    /**
     * Only the calendar callback writes this, setting it to the month before the change;
     * changeDateUi and the date tap compare it with the current month to decide whether to query
     * that month's day markers. It starts at 0, so the first comparison differs for any month
     * other than 0.
     */
    var lastMonth: Int = 0
    /**
     * Time of the last accepted date change, used by changeDateUi to drop arrow taps that come
     * within 500 ms of it.
     */
    private var selectTime: Long = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SportModuleMattressMainBinding.inflate(layoutInflater)
        setContentLayout(binding.root, 0)
        // Registration requires the @Subscribe method healthDataUpdate; onDestroy unregisters, so
        // events stop reaching a destroyed activity.
        EventBus.getDefault().register(this)
        initTitleBar()
        initView()
        mViewModel = ViewModelProvider(this).get(MattressViewModel::class.java)
        // The observers registered here use loadingDialog and mCalendar, which are assigned later
        // in onCreate; LiveData delivers values only once the activity is started, after onCreate
        // has returned.
        initDataMLD()
        initLoadDialog()
        initData()
        initListener()
        initCalendar()
    }

    private fun initTitleBar() {
        titleBar.setBackgroundResource(R.color.windowBackGround)
        setTitleText("睡眠床垫")
        setLeftBackTo()
        // This date holder is created before initData, which uses its year, month and day for the
        // first request.
        mDateUtil = DateUtil()
    }

    private fun initLoadDialog() {
        loadingDialog = LoadingDialog(this)
        // Shown before the first request; only the breathDataMLD observer dismisses it.
        loadingDialog.show()
    }

    private fun initCalendar() {
        // The calendar handler is a shared instance, created with this activity only if none
        // exists yet; later screens reuse it and reset its colour, tag and callback.
        if (CalendarShowHanlder.getCalendarShowHanlder() == null) {
            CalendarShowHanlder.init(this)
        }
        mCalendar = CalendarShowHanlder.getCalendarShowHanlder()
        mCalendar.setRoundColor(ContextCompat.getColor(this, R.color.pickerview_timebtn_nor))
        mCalendar.setLeveTag(true)
        // Compares the picked day with the selected one as year-month-day values and ignores an
        // unchanged pick. Otherwise mDateUtil is updated in place and changeDateUi(0) reloads
        // without shifting the date or applying the tap delay. Moving from month 3 to month 4 sets
        // lastMonth to 3, so the month markers are queried.
        mCalendar.setCallBack { year, month, day ->
            val heartUtil = DateUtil(year, month, day)
            if (mDateUtil.getY_M_D() != heartUtil.y_M_D) {
                lastMonth = mDateUtil.month
                mDateUtil.year = year
                mDateUtil.month = month
                mDateUtil.day = day
                changeDateUi(0)
            }
        }
    }

    /**
     * Pushes the selected date into the shared calendar and refreshes its buttons for that date.
     */
    private fun updateDayBlood() {
        mCalendar.updateSelectDate(
            mDateUtil.year,
            mDateUtil.month,
            mDateUtil.day
        )
        mCalendar.updateButtonStatus(mDateUtil)
    }

    private fun initView() {
        binding.mattressBedTitle.setText(
            "${getString(R.string.bed_in_str)}/${getString(R.string.bed_out_str)}"
        )
        binding.layoutCalendar.tvDevice.visibility = View.VISIBLE
        binding.mattressNowStatistics.tvAvgTitle.setText(getString(R.string.device_status_str))
        binding.mattressNowStatistics.tvHighestTitle.setText(getString(R.string.mattress_body_move_str))
        binding.mattressNowStatistics.tvLowestTitle.setText(
            "${getString(R.string.bed_in_str)}/${getString(R.string.bed_out_str)}"
        )
        // In the live-status card, the average slot shows a fixed device-status text, the highest
        // slot shows motion and the lowest slot shows bed in/out; changeNowUi fills the last two.
        binding.mattressNowStatistics.tvAvg.setText(getString(R.string.mattress_type_str1))
        binding.mattressNowStatistics.tvAvgUnit.setText("")
        binding.mattressNowStatistics.tvAvg.textSize = 17f

        binding.mattressNowStatistics.tvHighestUnit.setText("")
        binding.mattressNowStatistics.tvHighest.textSize = 17f

        binding.mattressNowStatistics.tvLowestUnit.setText("")
        binding.mattressNowStatistics.tvLowest.textSize = 17f

        // setMargins takes pixels, so the value row sits 11 px below its title regardless of
        // screen density.
        var layoutParams = binding.mattressNowStatistics.tvAvg.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.setMargins(0,11,0,0)
        binding.mattressNowStatistics.tvAvg.layoutParams = layoutParams

        layoutParams = binding.mattressNowStatistics.tvHighest.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.setMargins(0,11,0,0)
        binding.mattressNowStatistics.tvHighest.layoutParams = layoutParams

        layoutParams = binding.mattressNowStatistics.tvLowest.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.setMargins(0,11,0,0)
        binding.mattressNowStatistics.tvLowest.layoutParams = layoutParams

        binding.mattressNowStatistics.tvLowest.setText("--")
        binding.mattressNowStatistics.tvHighest.setText("--")

        binding.mattressHeartStatistics.tvAvgTitle.setText(getString(R.string.sleep_heart_avg))
        binding.mattressHeartStatistics.tvLowestTitle.setText(getString(R.string.mattress_hr_min_str))
        binding.mattressHeartStatistics.tvHighestTitle.setText(getString(R.string.mattress_hr_max_str))
        binding.mattressHeartStatistics.tvAvgUnit.setText(getString(R.string.sport_module_activity_bp_16))
        binding.mattressHeartStatistics.tvLowestUnit.setText(getString(R.string.sport_module_activity_bp_16))
        binding.mattressHeartStatistics.tvHighestUnit.setText(getString(R.string.sport_module_activity_bp_16))
        binding.mattressHeartStatistics.tvAvg.setText("--")
        binding.mattressHeartStatistics.tvLowest.setText("--")
        binding.mattressHeartStatistics.tvHighest.setText("--")

        binding.mattressBreathStatistics.tvAvgTitle.setText(getString(R.string.mattress_breathe_avg_str))
        binding.mattressBreathStatistics.tvLowestTitle.setText(getString(R.string.mattress_breathe_min_str))
        binding.mattressBreathStatistics.tvHighestTitle.setText(getString(R.string.mattress_breathe_max_str))
        binding.mattressBreathStatistics.tvAvgUnit.setText(getString(R.string.sport_module_activity_bp_16))
        binding.mattressBreathStatistics.tvLowestUnit.setText(getString(R.string.sport_module_activity_bp_16))
        binding.mattressBreathStatistics.tvHighestUnit.setText(getString(R.string.sport_module_activity_bp_16))
        binding.mattressBreathStatistics.tvAvg.setText("--")
        binding.mattressBreathStatistics.tvLowest.setText("--")
        binding.mattressBreathStatistics.tvHighest.setText("--")

        // Opening the calendar marks the selected day, and the month's day markers are queried
        // only when the month differs from lastMonth.
        binding.layoutCalendar.tvDate.setOnClickListener {
            mCalendar.showCalendar(binding.layoutCalendar.tvDate)
            mCalendar.updateSelectDate(mDateUtil.year, mDateUtil.month, mDateUtil.day)
            if (lastMonth != mDateUtil.month) {
                mViewModel.qureMonthHasDay(mDateUtil.year, mDateUtil.month)
            }
        }

        binding.layoutCalendar.ivLast.setOnClickListener {
            changeDateUi(-1)
        }

        binding.layoutCalendar.ivNext.setOnClickListener {
            changeDateUi(1)
        }
        binding.layoutCalendar.tvDevice.setOnClickListener {
            if (mDevicePopupWindow == null) {
                mDevicePopupWindow = DevicePopupWindow(this)
                mDevicePopupWindow?.setDeviceSelectListener {
                    changeDateUi(0)
                }
            }
            // mDataFrom is forced non-null here, so a tap throws if the view model has not set it.
            mDevicePopupWindow?.showAsDropDown(
                it, mViewModel.dataFromList, mViewModel.mDataFrom!!
            )
        }
        binding.breathMoveView.setTemperListener(object : MattressBreatheView.OnChangeTemperListener {
            // As the breath chart is scrubbed, shows the hour label and the minimum-to-maximum
            // range, for example 12-18.
            override fun onTemperValue(temper: MattressBreatheData) {
                binding.breatheTimeView.text = temper.hourStr
                binding.breatheCountView.text = "${temper.minValue}-${temper.maxValue}"
            }
        })
        binding.mattressHeartView.setTemperListener(object :BaseHeartView.OnChangeTemperListener{
            override fun onTemperValue(temper: BaseHeartChartData) {
                // A value of zero or less counts as no reading: the count shows "--" and the time
                // is cleared.
                if (temper.value > 0) {
                    binding.heartCountView.text = temper.value.toString()
                    binding.heartTimeView.text = DateUtil(temper.time, true).getHHmmDate()
                }else{
                    binding.heartCountView.text = "--"
                    binding.heartTimeView.text = ""
                }
            }
        })
    }

    private fun initListener() {
        binding.mattressSleep.setOnSelectListener(object : NewSleepChartView.OnSelectListener {
            override fun onSelect(sleepDataBean: SleepDataBean) {
                binding.sleepTimeView.text = sleepDataBean.timeRange
                // Sleep codes map to labels and swatches: 3 deep, 4 light, 6 awake, 7 REM. Any
                // other code clears the label and falls back to the generic card background.
                when (sleepDataBean.sleepType) {
                    3 -> {
                        binding.sleepTypeStr.text = getString(R.string.sport_module_sleep_char_deep)
                        binding.sleepTypeImg.setBackgroundResource(com.pelmenex.sport_module.R.drawable.deep_sleep_shape)
                    }
                    4 -> {
                        binding.sleepTypeStr.text = getString(R.string.sport_module_sleep_char_light)
                        binding.sleepTypeImg.setBackgroundResource(com.pelmenex.sport_module.R.drawable.light_sleep_shape)
                    }
                    6 -> {
                        binding.sleepTypeStr.text = getString(R.string.sport_module_sleep_char_awake)
                        binding.sleepTypeImg.setBackgroundResource(com.pelmenex.sport_module.R.drawable.weak_sleep_shape)
                    }
                    7 -> {
                        binding.sleepTypeStr.text = getString(R.string.sport_module_sleep_char_rem)
                        binding.sleepTypeImg.setBackgroundResource(com.pelmenex.sport_module.R.drawable.eyes_sleep_shape)
                    }
                    else -> {
                        binding.sleepTypeStr.text = ""
                        binding.sleepTypeImg.setBackgroundResource(com.pelmenex.lib_common.R.drawable.lib_common_data_card_bg)
                    }
                }
            }

            // Leaves the last selected segment's details on screen.
            override fun onCancel() {

            }
        })
    }

    private fun initData() {
        mViewModel.getMattressData(mDateUtil.year, mDateUtil.month, mDateUtil.day)
        // Removing first keeps repeated calls from starting a second one-minute chain; the
        // runnable posts itself again every 60,000 ms.
        mHandler.removeCallbacks(beginSyncRunnable)
        mHandler.postDelayed(beginSyncRunnable, 1000 * 60)
    }

    private fun checkIntToStr(number: Int): String {
        // Zero is treated as no reading, so it shows "--" rather than 0.
        return if (number == 0) "--" else number.toString()
    }

    private fun changeNowUi(mattressData: TB_mattress_data) {
        // bedMain 0 shows the none text, 1 in bed, 2 out of bed; any other value shows "--".
        if (mattressData.bedMain == 0) {
            binding.mattressNowStatistics.tvLowest.setText(getString(R.string.sport_module_swimming_none))
        } else if (mattressData.bedMain == 1) {
            binding.mattressNowStatistics.tvLowest.setText(getString(R.string.bed_in_str))
        } else if (mattressData.bedMain == 2) {
            binding.mattressNowStatistics.tvLowest.setText(getString(R.string.bed_out_str))
        } else {
            binding.mattressNowStatistics.tvLowest.setText("--")
        }

        // Motion codes 0 to 5 each select one of six texts; any other value shows "--".
        if (mattressData.motion == 0) {
            binding.mattressNowStatistics.tvHighest.setText(getString(R.string.mattress_type_str1))
        } else if (mattressData.motion == 1) {
            binding.mattressNowStatistics.tvHighest.setText(getString(R.string.mattress_type_str2))
        } else if (mattressData.motion == 2) {
            binding.mattressNowStatistics.tvHighest.setText(getString(R.string.mattress_type_str3))
        } else if (mattressData.motion == 3) {
            binding.mattressNowStatistics.tvHighest.setText(getString(R.string.mattress_type_str4))
        } else if (mattressData.motion == 4) {
            binding.mattressNowStatistics.tvHighest.setText(getString(R.string.mattress_type_str5))
        }else if (mattressData.motion == 5) {
            binding.mattressNowStatistics.tvHighest.setText(getString(R.string.mattress_type_str6))
        }else{
            binding.mattressNowStatistics.tvHighest.setText("--")
        }
    }

    private fun initDataMLD() {
        mViewModel.nowDataMLD.observe(this) {
            changeNowUi(it)
        }
        mViewModel.avgDataMLD.observe(this) {
            // Averages come as ready-made strings from the bean, while highs and lows go through
            // checkIntToStr so that zero shows as "--".
            binding.mattressHeartStatistics.tvAvg.setText(it.getAvgHeartStr())
            binding.mattressHeartStatistics.tvHighest.setText(checkIntToStr(it.getMaxHeart()))
            binding.mattressHeartStatistics.tvLowest.setText(checkIntToStr(it.getMyMinHeart()))
            binding.mattressBreathStatistics.tvAvg.setText(it.getAvgBreathStr())
            binding.mattressBreathStatistics.tvHighest.setText(checkIntToStr(it.getMaxBreath()))
            binding.mattressBreathStatistics.tvLowest.setText(checkIntToStr(it.getMyMinBreath()))
        }
        mViewModel.heartDataMLD.observe(this) {
            // Passes a new mutable list, so the chart never holds the LiveData's own list.
            binding.mattressHeartView.setData(it.toMutableList())
        }
        mViewModel.breathDataMLD.observe(this) {
            // The loading dialog closes only when breath data arrives; if breath data is not
            // posted, it stays open.
            loadingDialog.dismiss()
            binding.breathMoveView.setData(it)
        }
        mViewModel.sleepDataMLD.observe(this) {
            binding.mattressSleep.setChartData(it.sleepDownData1, true, true)
            binding.sleepTimeView.text = it.sleepStr
            changeSleepListView(it.sleepDownData1)
        }
        mViewModel.calendarMLD.observe(this) {
            mCalendar.updateSleepStatus(this, it)
        }
    }

    /**
     * Builds the rows for the sleep summary: total, deep, light, REM when present, and awake.
     * Awake time is what remains of the total after the other stages, and the percentages are
     * adjusted so the shares add up to 100.
     */
    private fun changeSleepListView(sleepData: SleepDownData1?) {
        val data = arrayListOf<SleepBean>()
        if (sleepData == null) {
            // With no sleep record, four zero rows are shown (total, deep, light, awake) and no
            // REM row.
            data.add(SleepBean(0, 0))
            data.add(SleepBean(3, 0))
            data.add(SleepBean(4, 0))
            data.add(SleepBean(6, 0))
        } else {
            // The total is the end-minus-start difference divided by 60. The stage times are
            // compared with it, so they must use the same unit. A difference of 28800 gives 480.
            val allTime = ((sleepData.end_time - sleepData.start_time) / 60).toInt()
            val allSleepTime = SleepBean(0, allTime)
            allSleepTime.setPercentageAndProposalType(allTime, allTime)
            val deepSleep = SleepBean(3, sleepData.deep_time)
            deepSleep.setPercentageAndProposalType(allTime, sleepData.deep_time)
            val lightSleep = SleepBean(4, sleepData.light_time)
            lightSleep.setPercentageAndProposalType(allTime, sleepData.light_time)
            // With a total of 480 and deep 120, light 240 and REM 60, awake is 60.
            val strongSleepTime = allTime - sleepData.deep_time - sleepData.light_time - sleepData.eyemov_time
            val strongSleep = SleepBean(6, strongSleepTime)
            strongSleep.setPercentageAndProposalType(allTime, strongSleepTime)
            data.add(allSleepTime)
            data.add(deepSleep)
            data.add(lightSleep)
            // Caps deep plus light at 100; if they report 40 and 65, light becomes 60.
            if(deepSleep.percentage + lightSleep.percentage > 100){
                lightSleep.percentage = 100 - deepSleep.percentage
            }
            // percent1 is REM's share, or 0 when there is no REM time; in that case no REM row is
            // added.
            val percent1 = if (sleepData.eyemov_time <= 0){
                0
            }else{
                val eyeSleep = SleepBean(7, sleepData.eyemov_time)
                eyeSleep.setPercentageAndProposalType(allTime, sleepData.eyemov_time)
                // When awake time is zero, REM takes whatever percentage deep and light leave, so
                // the rounded shares still total 100.
                val eyePercent = if(strongSleepTime == 0) {
                    val remainPercent = 100 - deepSleep.percentage - lightSleep.percentage
                    eyeSleep.setPercentage(remainPercent)
                    remainPercent
                } else {
                    eyeSleep.percentage
                }
                data.add(eyeSleep)
                eyePercent
            }
            // Awake's percentage is the remainder after deep, light and REM, so the rows add up to
            // 100; a zero total forces it to 0.
            if(allTime == 0) {
                strongSleep.setPercentage(0)
            }else {
                strongSleep.setPercentage(100 - deepSleep.percentage - lightSleep.percentage - percent1)
            }
            // The awake row is added last, after the REM row when there is one.
            data.add(strongSleep)
        }
        binding.sleepResultLayout.setViewData(data)
    }

    /**
     * Shifts the selected date by addDay days and reloads. A non-zero shift within 500 ms of the
     * previous change is ignored, while 0 (calendar pick, device change) always goes through.
     */
    fun changeDateUi(addDay: Int) {
        if (addDay != 0 && System.currentTimeMillis() - selectTime < 500) {
            //不做快速点击
            return
        }
        selectTime = System.currentTimeMillis()
        // mDateUtil is changed in place, and every later step reads the new date from it.
        mDateUtil.addDay(addDay)
        updateDayBlood()
        changeRightDateBtn()
        // The date label uses the month-day text with dashes replaced by slashes.
        binding.layoutCalendar.tvDate.setText(mDateUtil.mMddDate.replace("-", "/"))
        loadingDialog.show()
        mViewModel.getMattressData(mDateUtil.year, mDateUtil.month, mDateUtil.day)
        // lastMonth is not updated here, so after an arrow crosses into a new month, each later
        // change in that month queries the markers again.
        if (lastMonth != mDateUtil.month) {
            mViewModel.qureMonthHasDay(mDateUtil.year, mDateUtil.month)
        }
    }

    private fun changeRightDateBtn() {
        // Viewing today hides the next-day arrow and shows the live-status card; any other day
        // shows the arrow and removes the card from layout.
        if (mDateUtil.isToday()) {
            binding.layoutCalendar.ivNext.visibility = View.INVISIBLE
            binding.mattressNowStatistics.tvMainLayout.visibility = View.VISIBLE
        } else {
            binding.layoutCalendar.ivNext.visibility = View.VISIBLE
            binding.mattressNowStatistics.tvMainLayout.visibility = View.GONE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun healthDataUpdate(healthDataEventBus: HealthDataEventBus) {
        // Only event type 20 is handled, and only when today is selected, because live data only
        // affects today's view.
        when (healthDataEventBus.type) {
            20 -> {
                if (mDateUtil.isToday()) {
                    mViewModel.getMattressData(mDateUtil.year, mDateUtil.month, mDateUtil.day)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the pending sync so the self-reposting runnable stops once the activity is
        // destroyed.
        mHandler.removeCallbacks(beginSyncRunnable)
        EventBus.getDefault().unregister(this)
    }

    private fun getMinMettressData() {
        // Starts a cloud sync with false as its flag, then schedules itself again in 60 seconds,
        // which keeps the sync repeating until onDestroy removes it.
        Cloud4gSync.get().beginJustSyncData(false)
        mHandler.postDelayed(beginSyncRunnable, 1000 * 60)
    }
}
