/*
 * Shows a user's activity data (steps, calories, stand hours and sport time) for one day or one
 * week, with a chart, totals and a detail list. onCreate reads the uid and device from UserConfig
 * and builds the presenter, then sets up the views and calendar. After the first layout pass it
 * calls initData, which asks the presenter for day or week data. The presenter answers through
 * refreshUI, which stores the data and redraws the date label, next arrow, totals, chart and
 * detail list. The shared state is mMode, mDataType, the selected day in mDateUtil, and the week
 * range in mWeekOffset, mStartDate and mEndDate; every refresh step reads these fields, so they
 * must be set before a refresh runs.
 */
package com.pelmenex.sport_module.ui.active

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.SizeUtils
import com.pelmenex.awlog.AwLog
import com.pelmenex.data_link.FontChangeUtils
import com.pelmenex.data_link.user_pre.UserConfig
import com.pelmenex.device_module.common.Bluetooth.BluetoothOperation
import com.pelmenex.device_module.common.view.RecycleViewDivider
import com.pelmenex.lib_common.base.BaseActivity
import com.pelmenex.lib_common.date.DateUtil
import com.pelmenex.lib_common.dialog.LoadingDialog
import com.pelmenex.lib_common.utils.BitmapUtils
import com.pelmenex.lib_common.utils.CustomBlurBgDialogFactory
import com.pelmenex.sport_module.R
import com.pelmenex.sport_module.activity.StepFeedbackActivity
import com.pelmenex.sport_module.databinding.SportModuleActivityActiveBinding
import com.pelmenex.sport_module.ui.active.adapter.ActiveAdapter
import com.pelmenex.sport_module.ui.active.bean.SportAllData
import com.pelmenex.sport_module.ui.active.presenter.ActiveTodayContract
import com.pelmenex.sport_module.ui.active.presenter.ActiveTodayPresentImpl
import com.pelmenex.sport_module.ui.utils.ScreenLongShareUtils
import com.pelmenex.sport_module.view.DevicePopupWindow
import com.pelmenex.sport_module.view.calendar.CalendarShowHanlder

/**
 * Acts as the view side of ActiveTodayContract: the presenter pushes day data, week lists and
 * loading state into it through the overridden callbacks.
 */
class ActiveActivityV2 : BaseActivity(), ActiveTodayContract.ActivityTodayView {

    private lateinit var binding: SportModuleActivityActiveBinding
    /**
     * Created in onCreate before initView, because refresh code reached from the listeners calls
     * its getBindNameList and getAvgValueStr.
     */
    private lateinit var mPresenter: ActiveTodayPresentImpl

    /**
     * Stays 0 until onCreate copies UserConfig's newUID; every data request sends this value.
     */
    private var mUid: Long = 0L
    /**
     * The device whose data is requested. It changes when a device is picked in the popup, and it
     * is overwritten with data_from whenever day data arrives.
     */
    private var mDeviceName: String? = null
    private lateinit var mLoadingDialog: LoadingDialog
    private lateinit var mActiveAdapter: ActiveAdapter
    private lateinit var mCalendar: CalendarShowHanlder
    /**
     * Holds the selected day in DAY mode. The calendar callback changes its year, month and day in
     * place instead of replacing it.
     */
    private lateinit var mDateUtil: DateUtil
    /**
     * Week shift handed to CalendarShowHanlder.getWeekRange; the previous arrow subtracts 1 and
     * the next arrow adds 1, so two presses of previous give -2.
     */
    private var mWeekOffset = 0
    /**
     * Starts as an empty non-null object so initRecyclerView can take its detailsDatas before any
     * response arrives; refreshUI may later set it to null.
     */
    private var mSportAllData: SportAllData? = SportAllData()
    private var mWeekData: List<SportAllData>? = null
    /**
     * Filled by the week-selected listener with yyyyMMdd strings. Week mode takes substrings up to
     * index 8 and parses them with that format, so both must be set first.
     */
    private var mStartDate = ""
    private var mEndDate = ""

    /**
     * Built lazily on the first tap on the device label and then reused.
     */
    private var mDevicePopupWindow: DevicePopupWindow? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be inflated before initView, because every init step reaches views
        // through it.
        binding = SportModuleActivityActiveBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mDateUtil = DateUtil()
        mUid = UserConfig.getInstance().newUID
        mDeviceName = UserConfig.getInstance().device
        mPresenter = ActiveTodayPresentImpl(this)
        initView()
        // Deferred until after layout so the root view has a real size when it is captured. The
        // capture is blurred at 0.1 scale with radius 10 and used as the info dialog background.
        binding.root.post {
            initData()
            val bitmap = BitmapUtils.getBitmapView(binding.root, false)
            blurBitmap = ImageUtils.fastBlur(bitmap, 0.1f, 10f)
        }
        initListener()
    }

    private fun initView() {
        initStatusBar()
        initNavigation()
        initCalendar()
        // Starts in the no-data state until the first response calls refreshUI.
        showNoData()
        initTypeface()
        // Marks the steps tile as selected to match mDataType's initial value 0, which is
        // TYPE_STEP.
        binding.layoutHeader.clStep.isSelected = true
        initRecyclerView()
        showAndHideFeedBack()
        mLoadingDialog = LoadingDialog(this)
    }

    /**
     * Shows the feedback icon only when the selected day is today, a device is connected and isZg
     * is false. INVISIBLE is used rather than GONE, so the icon keeps its space in the layout.
     */
    private fun showAndHideFeedBack() {
        if (mDateUtil.isToday && BluetoothOperation.isConnected() && !BluetoothOperation.isZg()) {
            binding.layoutCalendar.ivFeedback.visibility = View.VISIBLE
        } else {
            binding.layoutCalendar.ivFeedback.visibility = View.INVISIBLE
        }
    }

    /**
     * Sets BaseActivity toolbar options: a back button, an info icon and a share icon on the
     * right.
     */
    private fun initStatusBar() {
        statusColor = R.color.windowBackGround
        toolBarTitle = resources.getString(R.string.sport_module_activity)
        isNeedBack = true
        isNeedInfoImg = true
        isNeedRightView = true
        rightIcon = R.mipmap.share_icon
        toolBarColor = R.color.windowBackGround
    }

    /**
     * Uses the process-wide CalendarShowHanlder singleton and creates it only if absent. This
     * screen then reconfigures it and replaces its callbacks, so the last screen to call this owns
     * them.
     */
    private fun initCalendar() {
        AwLog.i(
            "SportDebug",
            "日历这里的判定出问题了吗-> " + (CalendarShowHanlder.getCalendarShowHanlder() == null)
        )
        if (CalendarShowHanlder.getCalendarShowHanlder() == null) {
            CalendarShowHanlder.init(this)
        }
        mCalendar = CalendarShowHanlder.getCalendarShowHanlder()
        mCalendar.setRoundColor(ContextCompat.getColor(this, R.color.pickerview_timebtn_nor))
        mCalendar.setLeveTag(true)
        // Fires when the calendar picks a day. It reloads only when the picked day differs from
        // mDateUtil's, so choosing the same day again sends no request.
        mCalendar.setCallBack { year, month, day ->
            val dateUtil = DateUtil(year, month, day)
            if (!mDateUtil.isSameDay(dateUtil.unixTimestamp, false)) {
                mDateUtil.setYear(year)
                mDateUtil.setMonth(month)
                mDateUtil.setDay(day)
                showAndHideFeedBack()
                initData()
            }
        }
        // Keeps the first and last entries of the reported week as the range bounds. It is
        // registered before getWeekRange is called, and the WEEK code paths read the bounds it
        // stores.
        CalendarShowHanlder.setOnWeekSelectedListener { s ->
            mStartDate = s.first()
            mEndDate = s.last()
        }
        CalendarShowHanlder.getWeekRange(mWeekOffset)
        refreshDate()
    }

    private fun initNavigation() {
        binding.layoutNavigation.tvDay.isSelected = true
        binding.layoutNavigation.tvWeek.isSelected = false
        binding.layoutNavigation.tvMonth.isSelected = false
    }

    private fun initTypeface() {
        binding.layoutHeader.tvSportValue.typeface = FontChangeUtils.getNumberTypeFace()
    }

    private fun initRecyclerView() {
        mActiveAdapter = ActiveAdapter(mSportAllData?.detailsDatas)
        val rcv = binding.activeTodayRcy
        rcv.adapter = mActiveAdapter
        rcv.layoutManager = LinearLayoutManager(rcv.context, LinearLayoutManager.VERTICAL, false)
        // Adds a divider 1dp high between detail rows.
        rcv.addItemDecoration(
            RecycleViewDivider(rcv.context, 0, SizeUtils.dp2px(1f), rcv.resources.getColor(R.color.active_item_divider))
        )
    }

    /**
     * Asks the presenter for data in the current mode; the result comes back asynchronously
     * through refreshUI. MONTH has no branch, so in that mode nothing is requested.
     */
    fun initData() {
        when (mMode) {
            DAY -> mPresenter.getDayData(
                mUid,
                mDateUtil.year,
                mDateUtil.month,
                mDateUtil.day,
                mDeviceName,
                false
            )
            // Requests the range last stored by the week listener, not a range computed from
            // mWeekOffset here.
            WEEK -> mPresenter.getWeekData(mUid, mDeviceName, mStartDate, mEndDate)
        }
    }

    private fun initListener() {
        // Opens the info dialog. Its background is blurBitmap, which is only assigned once the
        // posted block in onCreate has run.
        setInfoImgListener {
            val title = resources.getString(R.string.active_sport_time)
            val des = resources.getString(R.string.active_sport_time_detail)
            val ok = resources.getString(R.string.sport_module_ok)
            CustomBlurBgDialogFactory.instance.createSingleButtonDialog(this, blurBitmap, title, des, ok, null)
                .apply {
                    getBuilder().setTitleDrawable(R.mipmap.ic_today_time_transparent)
                }.show()
        }
        setRightClick {
            // The flag is cleared right after the share call returns, so it only blocks re-entry
            // while that call is running.
            if (!isSharing) {
                isSharing = true
                ScreenLongShareUtils.shotActivityNoStatusBar(this, this)
                isSharing = false
            }
        }
        // Switching back to day view sends no request: it redraws the cached mSportAllData and
        // shows the device views again.
        binding.layoutNavigation.tvDay.setOnClickListener {
            if (!it.isSelected) {
                it.isSelected = true
                binding.layoutNavigation.tvWeek.isSelected = false
                mMode = DAY
                refreshUI(mSportAllData)
                binding.layoutCalendar.tvDeviceNameView.visibility = View.VISIBLE
                binding.layoutCalendar.tvDevice.visibility = View.VISIBLE
            }
        }
        // Switching to week view requests data for the current week range and hides the device
        // views, since week mode has no device picker.
        binding.layoutNavigation.tvWeek.setOnClickListener {
            if (!it.isSelected) {
                it.isSelected = true
                binding.layoutNavigation.tvDay.isSelected = false
                mMode = WEEK
                initData()
                binding.layoutCalendar.tvDeviceNameView.visibility = View.INVISIBLE
                binding.layoutCalendar.tvDevice.visibility = View.INVISIBLE
            }
        }
        // The calendar popup opens only in DAY mode; in WEEK mode a tap on the date does nothing.
        binding.layoutCalendar.tvDate.setOnClickListener {
            when (mMode) {
                DAY -> {
                    mCalendar.showCalendar(binding.layoutCalendar.tvDate)
                }
            }
        }
        // In DAY mode the calendar handles the step back. In WEEK mode the offset is shifted, the
        // range is recomputed through the week listener, and the new week is fetched.
        binding.layoutCalendar.ivLast.setOnClickListener {
            when (mMode) {
                DAY -> mCalendar.preClick()
                WEEK -> {
                    mWeekOffset--
                    CalendarShowHanlder.getWeekRange(mWeekOffset)
                    initData()
                }
            }
        }
        binding.layoutCalendar.ivNext.setOnClickListener {
            when (mMode) {
                DAY -> mCalendar.nextClick()
                WEEK -> {
                    mWeekOffset++
                    CalendarShowHanlder.getWeekRange(mWeekOffset)
                    initData()
                }
            }
        }
        binding.layoutCalendar.tvDevice.setOnClickListener {
            if (mDevicePopupWindow == null) {
                mDevicePopupWindow = DevicePopupWindow(this)
                // Reloads only when a different device name is chosen; picking the current one
                // does nothing.
                mDevicePopupWindow!!.setDeviceSelectListener {
                    AwLog.i("SportDebug", "点击的返回的哦是>- $it")
                    if (it != mDeviceName) {
                        mDeviceName = it
                        initData()
                    }
                }
            }
            // The popup lists the names collected in dataFromList and marks the current data_from.
            if (mSportAllData != null && mDevicePopupWindow != null) {
                val dataFromList = mSportAllData!!.dataFromList
                val dataFrom = mSportAllData!!.data_from
                mDevicePopupWindow!!.showAsDropDown(it, dataFromList, dataFrom)
            }
        }
        binding.layoutCalendar.ivFeedback.setOnClickListener {
            val intent = Intent(this, StepFeedbackActivity::class.java)
            // Passes today's step count to the feedback screen under the "mStep" key. This
            // dereferences mSportAllData, which refreshUI can set to null.
            intent.putExtra("mStep", mSportAllData!!.steps)
            startActivity(intent)
        }
        // Mirrors the chart's selected point into the header: the time label, the value, and a
        // unit picked from the data type. An unknown type gets an empty unit.
        binding.layoutHeader.todayDataChart.setOnValueChangedListener { value, type, time ->
            binding.layoutHeader.tvTime.text = time
            binding.layoutHeader.tvSportValue.text = value.toString()
            when (type) {
                TYPE_STEP -> binding.layoutHeader.tvSportUnit.text = getString(R.string.sport_module_unit_step)
                TYPE_CALORIE -> binding.layoutHeader.tvSportUnit.text = getString(R.string.sport_module_calorie_unit_km)
                TYPE_STAND_UP -> binding.layoutHeader.tvSportUnit.text = getString(R.string.sport_module_unit_h)
                TYPE_SPORT_TIME -> binding.layoutHeader.tvSportUnit.text = getString(R.string.sport_minute)
                else -> binding.layoutHeader.tvSportUnit.text = ""
            }
        }
        // Each tile stores its data type before onDataTypeChanged runs. mDataType is therefore
        // updated even when the tile is already selected, though no redraw happens in that case.
        binding.layoutHeader.clStep.setOnClickListener {
            mDataType = TYPE_STEP
            onDataTypeChanged(it)
        }
        binding.layoutHeader.clCalories.setOnClickListener {
            mDataType = TYPE_CALORIE
            onDataTypeChanged(it)
        }
        binding.layoutHeader.clStand.setOnClickListener {
            mDataType = TYPE_STAND_UP
            onDataTypeChanged(it)
        }
        binding.layoutHeader.clTime.setOnClickListener {
            mDataType = TYPE_SPORT_TIME
            onDataTypeChanged(it)
        }
    }

    /**
     * Keeps exactly one of the four tiles selected, then redraws from cached data without sending
     * a new request. Tapping the tile that is already selected is ignored.
     */
    private fun onDataTypeChanged(it: View) {
        if (!it.isSelected) {
            binding.layoutHeader.clStep.isSelected = false
            binding.layoutHeader.clCalories.isSelected = false
            binding.layoutHeader.clStand.isSelected = false
            binding.layoutHeader.clTime.isSelected = false
            it.isSelected = true
            refreshUI(mSportAllData)
        }
    }

    /**
     * DAY, WEEK and MONTH are modes for mMode. The TYPE_ values 0 to 3 pick the metric; they are
     * passed to the chart and compared against the type it reports back.
     */
    companion object {
        const val DAY = 0
        const val WEEK = 1
        const val MONTH = 2
        const val TYPE_SPORT_TIME = 3
        const val TYPE_CALORIE = 1
        const val TYPE_STEP = 0
        const val TYPE_STAND_UP = 2
    }

    /**
     * Week results are only stored here. Drawing goes through the day refreshUI, so it also reuses
     * the cached mSportAllData for the device views.
     */
    override fun refreshUI(weekData: MutableList<SportAllData>) {
        mWeekData = weekData
        refreshUI(mSportAllData)
    }

    /**
     * Selected metric, one of the TYPE_ constants; 0 means steps.
     */
    private var mDataType: Int = 0
    /**
     * Current view mode, DAY or WEEK; it is changed only by the navigation tabs.
     */
    private var mMode = DAY
    /**
     * Stores the result even when it is null, so a null response leaves totals at "0" and the
     * chart empty. Non-null data overwrites mDeviceName with its data_from and merges the
     * presenter's bound device names into dataFromList. The device selector shows only if that
     * list is non-empty, and the name label shows only if data_from is in the list.
     */
    override fun refreshUI(allData: SportAllData?) {
        mSportAllData = allData
        if (allData != null) {
            mDeviceName = allData.data_from
            AwLog.i("SportDebug", "活动返回的数据哦--> ${allData.data_from}")
            allData.addDataFromList(mPresenter.getBindNameList())
            AwLog.i("SportDebug", allData.dataFromList)
            if (mMode == DAY) {
                if (allData.dataFromList.size > 0) {
                    binding.layoutCalendar.tvDevice.visibility = View.VISIBLE
                } else {
                    binding.layoutCalendar.tvDevice.visibility = View.INVISIBLE
                }
                if (allData.dataFromList.contains(allData.data_from)) {
                    binding.layoutCalendar.tvDeviceNameView.text = allData.data_from
                } else {
                    binding.layoutCalendar.tvDeviceNameView.text = ""
                }
            }
        }
        // Order matters: refreshStatistic writes the total texts that isHasData reads. The chart
        // and detail list are posted so they draw after the totals and after the views have been
        // laid out.
        refreshDate()
        refreshIvNextAndFrom()
        refreshStatistic()
        binding.root.post {
            refreshChartView()
            refreshDetail()
        }
    }

    /**
     * Shows the dialog only if it is not already showing and the activity is not finishing; hiding
     * it always calls dismiss.
     */
    override fun netReqLoading(isLoading: Boolean) {
        if (isLoading) {
            if (!mLoadingDialog.isShowing && !isFinishing) {
                mLoadingDialog.show()
            }
        } else {
            mLoadingDialog.dismiss()
        }
    }

    /**
     * In DAY mode it also syncs the calendar's selection and arrow state to mDateUtil. In WEEK
     * mode it fills the week label from chars 4-5 (MM) and 6-7 (dd) of each yyyyMMdd bound.
     */
    private fun refreshDate() {
        when (mMode) {
            DAY -> {
                binding.layoutCalendar.tvDate.text = mDateUtil.getDYMMdd()
                mCalendar.updateSelectDate(mDateUtil.year, mDateUtil.month, mDateUtil.day)
                mCalendar.updateButtonStatus(mDateUtil)
            }
            WEEK -> binding.layoutCalendar.tvDate.text = getString(
                R.string.sport_module_time_week,
                mStartDate.substring(4, 6),
                mStartDate.substring(6, 8),
                mEndDate.substring(4, 6),
                mEndDate.substring(6, 8)
            )
        }
    }

    /**
     * Draws the chart for the current mode and metric only when isHasData says there is something
     * to show; otherwise it falls back to the no-data state.
     */
    private fun refreshChartView() {
        if (isHasData()) {
            when (mMode) {
                DAY -> {
                    if (mSportAllData != null) {
                        if (mDataType == TYPE_STEP) {
                            binding.layoutHeader.todayDataChart.refresh(
                                mSportAllData!!.step_value_every_h,
                                mSportAllData!!.step_value_every_h,
                                mDataType
                            )
                        } else if (mDataType == TYPE_STAND_UP) {
                            binding.layoutHeader.todayDataChart.refresh(
                                mSportAllData!!.caloreis,
                                mSportAllData!!.step_value_every_h,
                                mDataType
                            )
                        } else if (mDataType == TYPE_CALORIE) {
                            binding.layoutHeader.todayDataChart.refresh(
                                mSportAllData!!.caloreis,
                                mSportAllData!!.step_value_every_h,
                                mDataType
                            )
                        } else if (mDataType == TYPE_SPORT_TIME) {
                            // Sport time arrives as integers per hour. They are copied into a
                            // 24-slot float array, so active_value_every_h must have at least 24
                            // entries.
                            val newArray = FloatArray(24)
                            for (i in 0..23) {
                                newArray[i] = mSportAllData!!.active_value_every_h[i].toFloat()
                            }
                            binding.layoutHeader.todayDataChart.refresh(
                                newArray,
                                mSportAllData!!.step_value_every_h,
                                mDataType
                            )
                        }
                    }
                }
                WEEK -> {
                    binding.layoutHeader.todayDataChart.refresh(mWeekData, mDataType)
                }
            }
            // The detail row stays hidden for stand hours but is shown for every other metric.
            binding.layoutHeader.llShowDetail.visibility =
                if (mDataType == TYPE_STAND_UP) View.INVISIBLE else View.VISIBLE
            binding.layoutHeader.tvNoData.visibility = View.INVISIBLE
            mDeviceName = mSportAllData?.data_from
        } else {
            showNoData()
        }
    }

    /**
     * Decides from the displayed totals whether there is anything to draw, so refreshStatistic
     * must have run first. In DAY mode a total other than "0" also needs a non-zero hourly value.
     * For example, hourly steps [0, 0, 5, ...] make maxOf over the Boolean test return true. maxOf
     * throws on an empty array. Stand hours and every WEEK case check only the total. MONTH, an
     * unknown type or null day data give false.
     */
    private fun isHasData(): Boolean {
        when (mMode) {
            DAY -> {
                val sportAllData = mSportAllData
                if (sportAllData != null) {
                    when (mDataType) {
                        TYPE_STEP -> {
                            return if (binding.layoutHeader.totalStepValue.text != "0") {
                                sportAllData.step_value_every_h.maxOf {
                                    it != 0f
                                }
                            } else {
                                false
                            }
                        }
                        TYPE_CALORIE -> {
                            return if (binding.layoutHeader.totalCalValue.getNumText() != "0") {
                                sportAllData.caloreis.maxOf {
                                    it != 0f
                                }
                            } else {
                                false
                            }
                        }
                        TYPE_STAND_UP -> {
                            return binding.layoutHeader.totalStandUpValue.getNumText() != "0"
                        }
                        TYPE_SPORT_TIME -> {
                            return if (binding.layoutHeader.totalTimeValue.getNumText() != "0") {
                                sportAllData.active_value_every_h.maxOf {
                                    it != 0
                                }
                            } else {
                                false
                            }
                        }
                    }
                }
            }
            WEEK -> {
                when (mDataType) {
                    TYPE_STEP -> {
                        return binding.layoutHeader.totalStepValue.text != "0"
                    }
                    TYPE_CALORIE -> {
                        return binding.layoutHeader.totalCalValue.getNumText() != "0"
                    }
                    TYPE_STAND_UP -> {
                        return binding.layoutHeader.totalStandUpValue.getNumText() != "0"
                    }
                    TYPE_SPORT_TIME -> {
                        return binding.layoutHeader.totalTimeValue.getNumText() != "0"
                    }
                }
            }
        }
        return false
    }

    /**
     * Clears the chart for the current mode, hides the detail row and shows the no-data label.
     */
    private fun showNoData() {
        binding.layoutHeader.todayDataChart.noData(mMode)
        binding.layoutHeader.llShowDetail.visibility = View.INVISIBLE
        binding.layoutHeader.tvNoData.visibility = View.VISIBLE
    }

    /**
     * Only DAY mode has a detail list. Its title is GONE when the details are null or empty, and
     * the adapter receives the same list, which may be null.
     */
    private fun refreshDetail() {
        when (mMode) {
            DAY -> {
                binding.activeTodayRcy.visibility = View.VISIBLE
                binding.layoutHeader.detailTitle.visibility = if (mSportAllData?.detailsDatas.isNullOrEmpty()) View.GONE else View.VISIBLE
                mActiveAdapter.setNewData(mSportAllData?.detailsDatas)
            }
            WEEK -> {
                binding.activeTodayRcy.visibility = View.GONE
                binding.layoutHeader.detailTitle.visibility = View.GONE
            }
        }
    }

    /**
     * In DAY mode it shows the raw totals, or "0" for each when there is no data, which makes
     * isHasData report no data.
     */
    private fun refreshStatistic() {
        when (mMode) {
            DAY -> {
                if (mSportAllData == null) {
                    binding.layoutHeader.totalStepValue.text = "0"
                    binding.layoutHeader.totalCalValue.setNumTv("0")
                    binding.layoutHeader.totalStandUpValue.setNumTv("0")
                    binding.layoutHeader.totalTimeValue.setNumTv("0")
                } else {
                    binding.layoutHeader.totalStepValue.text = mSportAllData?.getSteps().toString()
                    binding.layoutHeader.totalCalValue.setNumTv(mSportAllData?.calorie.toString())
                    binding.layoutHeader.totalStandUpValue.setNumTv(mSportAllData?.stand_hours.toString())
                    binding.layoutHeader.totalTimeValue.setNumTv(mSportAllData?.activeNewTime.toString())
                }
                binding.layoutHeader.tvStatisticTitle.visibility = View.GONE
            }
            // For each metric it sums the week's values and counts the days above zero, then hands
            // both to the presenter's getAvgValueStr. For example, steps 1000, 0 and 3000 give a
            // sum of 4000 over 2 days. Calories are cut to Int per day before summing, so 12.7
            // counts as 12. A null week list gives zero sums and counts.
            WEEK -> {
                var mWeekStep = 0
                var mWeekStepDay = 0
                var mWeekCal = 0
                var mWeekCalDay = 0
                var mWeekStand = 0
                var mWeekStandDay = 0
                var mWeekSportTime = 0
                var mWeekSportTimeDay = 0
                mWeekData?.forEach {
                    val step = it.getSteps()
                    if (step > 0) mWeekStepDay++
                    mWeekStep += step
                    val cal = it.getCalorie().toInt()
                    if (cal > 0) mWeekCalDay++
                    mWeekCal += cal
                    val stand = it.getStand_hours()
                    if(stand > 0) mWeekStandDay++
                    mWeekStand += stand
                    val sportTime = it.getActiveNewTime()
                    if(sportTime > 0) mWeekSportTimeDay ++
                    mWeekSportTime += sportTime
                }
                binding.layoutHeader.totalStepValue.text =
                    mPresenter.getAvgValueStr(mWeekStep, mWeekStepDay)
                binding.layoutHeader.totalCalValue.setNumTv(
                    mPresenter.getAvgValueStr(
                        mWeekCal,
                        mWeekCalDay
                    )
                )
                binding.layoutHeader.totalStandUpValue.setNumTv(
                    mPresenter.getAvgValueStr(
                        mWeekStand,
                        mWeekStandDay
                    )
                )
                binding.layoutHeader.totalTimeValue.setNumTv(
                    mPresenter.getAvgValueStr(
                        mWeekSportTime,
                        mWeekSportTimeDay
                    )
                )
                binding.layoutHeader.tvStatisticTitle.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Hides the next arrow when moving forward would reach a future period. In DAY mode that is
     * when the selected day is today. In WEEK mode it is when the end date is today or its
     * timestamp is later than now.
     */
    private fun refreshIvNextAndFrom() {
        if (mMode == DAY) {
            if (mDateUtil.isToday) binding.layoutCalendar.ivNext.visibility =
                View.GONE else binding.layoutCalendar.ivNext.visibility = View.VISIBLE
        } else if (mMode == WEEK) {
            val endTime = DateUtil.parse(mEndDate, DateUtil.DateFormater.yyyyMMdd)
            if (endTime.isToday || endTime.timestamp > System.currentTimeMillis()) {
                binding.layoutCalendar.ivNext.visibility = View.GONE
            } else {
                binding.layoutCalendar.ivNext.visibility = View.VISIBLE
            }
        }
    }

    // blurred screen shot used as the info dialog background
    private lateinit var blurBitmap: Bitmap
    /**
     * Guards the share action against re-entry while a screenshot share is in progress.
     */
    private var isSharing = false

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * The presenter's onDestroy is called here on back press, before the activity finishes, and
     * not from onDestroy.
     */
    override fun onBackPressed() {
        mPresenter.onDestroy()
        super.onBackPressed()
    }

    /**
     * Month-level callback from the contract; this screen does nothing with it.
     */
    override fun refreshDFrgUI(year: Int, month: Int) {

    }

}
