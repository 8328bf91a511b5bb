/*
 * Shows one day's BIA records in a list, with previous/next arrows, a calendar popup and a
 * data-source popup to change the day or the source. Every change goes through loadCurrentDate,
 * which refreshes the date header and calendar selection and then asks BiaHistoryViewModel to load
 * that day. Results come back through the recordListMLD and calendarMLD observers, which fill the
 * list, switch the empty state and mark calendar days. The shared state is the single dateUtil,
 * which the arrows and the calendar callback change in place. calendarHandler is lateinit, so
 * initCalendar must run before anything that calls updateDateUi.
 */
package com.pelmenex.sport_module.ui.bia

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelmenex.data_link.device.ModuleRouteDeviceInfoService
import com.pelmenex.device_module.common.Bluetooth.BluetoothOperation
import com.pelmenex.device_module.common.utils.ContextUtil
import com.pelmenex.lib_common.date.DateUtil
import com.pelmenex.lib_common.toast.ToastUtils
import com.pelmenex.sport_module.R
import com.pelmenex.sport_module.base.BaseActivity
import com.pelmenex.sport_module.databinding.SportModuleActivityBiaHistoryBinding
import com.pelmenex.sport_module.view.DevicePopupWindow
import com.pelmenex.sport_module.view.calendar.CalendarShowHanlder

class BiaHistoryActivity : BaseActivity() {

    private lateinit var binding: SportModuleActivityBiaHistoryBinding
    private lateinit var viewModel: BiaHistoryViewModel
    private lateinit var calendarHandler: CalendarShowHanlder
    private lateinit var devicePopupWindow: DevicePopupWindow
    private lateinit var dateUtil: DateUtil

    /**
     * Created on first use; tapping a record opens its details, identified by the record's
     * data_from and time_stamp.
     */
    private val adapter by lazy {
        BiaHistoryAdapter { record ->
            startActivity(
                BiaDetailsActivity.createIntent(
                    this,
                    record.data_from,
                    record.time_stamp
                )
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SportModuleActivityBiaHistoryBinding.inflate(layoutInflater)
        setContentLayout(binding.root, 0)

        dateUtil = DateUtil()
        devicePopupWindow = DevicePopupWindow(this)
        viewModel = ViewModelProvider(this)[BiaHistoryViewModel::class.java]

        initTitleBar()
        initRecyclerView()
        initCalendar()
        initListener()
        observeData()

        // Only this first load passes true; every later reload passes false.
        loadCurrentDate(true)
    }

    override fun onResume() {
        super.onResume()
        updateMeasureButtonVisibility()
        // Refresh data
        if (::viewModel.isInitialized) {
            loadCurrentDate(false)
        }
    }

    private fun initTitleBar() {
        setTitleText(getString(R.string.bia_home_item_title))
        setLeftBackTo()
        setActivityBG(getColor(R.color.windowBackGround))
    }

    private fun initRecyclerView() {
        binding.layoutCalendar.tvDeviceNameView.visibility = View.GONE
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.isNestedScrollingEnabled = false

        updateMeasureButtonVisibility()
    }

    private fun initCalendar() {
        binding.layoutCalendar.tvDate.text = dateUtil.getDYMMdd()
        // The handler comes from a static accessor; it is created with this activity only when the
        // accessor returns null, otherwise the existing instance is reused and reconfigured.
        if (CalendarShowHanlder.getCalendarShowHanlder() == null) {
            CalendarShowHanlder.init(this)
        }
        calendarHandler = CalendarShowHanlder.getCalendarShowHanlder()
        calendarHandler.setRoundColor(ContextCompat.getColor(this, R.color.pickerview_timebtn_nor))
        calendarHandler.setLeveTag(true)
        // Picking the day already shown does nothing; any other day is copied field by field into
        // the shared dateUtil and reloaded.
        calendarHandler.setCallBack { y, m, d ->
            val newDate = DateUtil(y, m, d)
            if (!dateUtil.isSameDay(newDate.timestamp, false)) {
                dateUtil.setYear(y)
                dateUtil.setMonth(m)
                dateUtil.setDay(d)
                loadCurrentDate(false)
            }
        }
        // Needs calendarHandler, so it must stay after the assignment above.
        updateDateUi()
    }

    private fun initListener() {
        binding.layoutCalendar.tvDate.setOnClickListener {
            calendarHandler.showCalendar(binding.layoutCalendar.tvDate)
            // Marks the current day in the popup just opened.
            calendarHandler.updateSelectDate(dateUtil.year, dateUtil.month, dateUtil.day)
        }

        binding.layoutCalendar.ivLast.setOnClickListener {
            // Changes dateUtil in place; loadCurrentDate then reads the new year, month and day
            // from it.
            dateUtil.addDay(-1)
            loadCurrentDate(false)
        }

        binding.layoutCalendar.ivNext.setOnClickListener {
            dateUtil.addDay(1)
            loadCurrentDate(false)
        }

        binding.layoutCalendar.tvDevice.setOnClickListener {
            devicePopupWindow.showAsDropDown(
                binding.layoutCalendar.tvDevice,
                viewModel.getDataFromList(),
                viewModel.mDataFrom
            )
        }

        // The chosen source is stored on the view model, so the next load for the current day is
        // filtered by it.
        devicePopupWindow.setDeviceSelectListener {
            viewModel.mDataFrom = it
            loadCurrentDate(false)
        }

        binding.btnMeasure.setOnClickListener {
            // While a sync is running, a short toast is shown and the measurement screen does not
            // open.
            if (ModuleRouteDeviceInfoService.getInstance().isSyncDataInfo()) {
                ToastUtils.showShortToast("正在同步数据，请稍后重试")
                return@setOnClickListener
            }
            BiaMeasureActivity.start(this)
        }
    }

    private fun observeData() {
        // The list and the no-data text are shown in turn; an empty list hides the RecyclerView.
        viewModel.recordListMLD.observe(this) { records ->
            adapter.submitList(records)
            val isNotEmpty = records.isNotEmpty()
            binding.recyclerView.visibility = if (isNotEmpty) View.VISIBLE else View.GONE
            binding.tvNoData.visibility = if (!isNotEmpty) View.VISIBLE else View.GONE

            // Show device selector only when data sources exist
            binding.layoutCalendar.tvDevice.visibility = if (viewModel.getDataFromList().isNotEmpty()) {
                View.VISIBLE
            } else {
                // INVISIBLE rather than GONE keeps the row's layout space.
                View.INVISIBLE
            }
        }

        // Day marks from the view model are passed to the calendar popup.
        viewModel.calendarMLD.observe(this) { sleepData ->
            calendarHandler.updateSleepStatus(this, sleepData)
        }
    }

    /**
     * Refreshes the header before the load starts, so the shown date changes even before data
     * arrives.
     */
    private fun loadCurrentDate(mustData: Boolean) {
        updateDateUi()
        viewModel.loadDayData(
            dateUtil.year,
            dateUtil.month,
            dateUtil.day,
            mustData
        )
    }

    private fun updateMeasureButtonVisibility() {
        // Shown only when both checks pass; it is re-evaluated in onResume because the connection
        // can change while this screen is hidden.
        val shouldShow = ContextUtil.isNoScreenBluetoothDevice() && BluetoothOperation.isConnected()
        binding.btnMeasure.visibility = if (shouldShow) View.VISIBLE else View.GONE
    }

    private fun updateDateUi() {
        binding.layoutCalendar.tvDate.text = dateUtil.getDYMMdd()
        // On today the next arrow is hidden but still takes up its space, so the header does not
        // shift.
        binding.layoutCalendar.ivNext.visibility = if (dateUtil.isToday) View.INVISIBLE else View.VISIBLE
        calendarHandler.updateSelectDate(dateUtil.year, dateUtil.month, dateUtil.day)
        calendarHandler.updateButtonStatus(dateUtil)
    }

    override fun onDestroy() {
        // Safe call, because the accessor can return null; the handler is destroyed before the
        // superclass teardown.
        CalendarShowHanlder.getCalendarShowHanlder()?.destory()
        super.onDestroy()
    }
}
