/*
 * Shows a day's body-fat readings as a chart plus a list, with a date bar and a data-source
 * picker. onCreate must run its init steps in order: the title bar reads the type and builds the
 * date holder, the views build the adapter, then LiveData observers are wired, the calendar is set
 * up, and the first load is requested. Every date or source change goes back through initData,
 * which asks BodyFatViewModel for that day. The list, chart and calendar are then redrawn when the
 * view model posts to its LiveData.
 */
package com.pelmenex.sport_module.ui.body_fat

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelmenex.lib_common.date.DateUtil
import com.pelmenex.sport_module.R
import com.pelmenex.sport_module.base.BaseActivity
import com.pelmenex.sport_module.databinding.SportModuleBodyFatMainBinding
import com.pelmenex.sport_module.ui.base.BaseBodyItemData
import com.pelmenex.sport_module.ui.base.BaseDataChartMode
import com.pelmenex.sport_module.ui.base.BaseDataChartView
import com.pelmenex.sport_module.ui.utils.ScreenLongShareUtils
import com.pelmenex.sport_module.view.DevicePopupWindow
import com.pelmenex.sport_module.view.calendar.CalendarShowHanlder

class BodyFatActivity : BaseActivity() {

    private lateinit var binding: SportModuleBodyFatMainBinding

    /**
     * Read from the intent in initTitleBar, which must run before initViewModelAndDataMLD copies
     * it into the view model.
     */
    private var dataType = 0
    private lateinit var mViewModel: BodyFatViewModel

    private lateinit var mDateUtil: DateUtil

    private lateinit var adapter: BodyFatAdapter
    private lateinit var devicePopupWindow: DevicePopupWindow

    /**
     * Backing list shared with BodyFatAdapter, so it is changed in place and never replaced.
     */
    private val mDataList = mutableListOf<BaseBodyItemData>()
    private var choosePosition: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SportModuleBodyFatMainBinding.inflate(layoutInflater)
        setContentLayout(binding.root, 0)
        initTitleBar()
        initView()
        initViewModelAndDataMLD()
        initCalendar()
        initData()
    }

    private fun initViewModelAndDataMLD() {
        mViewModel = ViewModelProvider(this)[BodyFatViewModel::class.java]
        mViewModel.dataType = dataType
        mViewModel.dataListMLD.observe(this) {
            mDataList.let { list ->
                list.clear()
                list.addAll(it)
                choosePosition = 0
                adapter.notifyDataSetChanged()
            }

            // The device picker is shown only when the view model reports at least one data
            // source. The name is filled only if the current mDataFrom is one of them; otherwise
            // it is blanked.
            if (mViewModel.getDataFromList().size > 0) {
                binding.layoutCalendar.tvDevice.visibility = View.VISIBLE
                if (mViewModel.getDataFromList().contains(mViewModel.mDataFrom)) {
                    binding.layoutCalendar.tvDeviceNameView.setText(mViewModel.mDataFrom)
                } else {
                    binding.layoutCalendar.tvDeviceNameView.setText("")
                }
            } else {
                binding.layoutCalendar.tvDevice.visibility = View.GONE
                binding.layoutCalendar.tvDeviceNameView.setText("")
            }
        }
        mViewModel.chartListMLD.observe(this) {
            // The second-to-last chart entry is shown as the initial selection
            var pos = 0
            // With five entries pos is 3. A single or empty list leaves both labels blank.
            if (it.size > 1) {
                pos = it.size - 2
                val param = it[pos]
                // A minValue of zero or less counts as no reading and clears the labels. Equal
                // bounds print one value, such as "18%"; unequal ones print a range, such as
                // "18%-21%".
                if (param.minValue > 0) {
                    if (param.minValue == param.maxValue) {
                        binding.bodyFatChooseTxt.setText("${param.minValue}%")
                    } else {
                        binding.bodyFatChooseTxt.setText("${param.minValue}%-${param.maxValue}%")
                    }
                    binding.bodyFatChooseTimeView.setText(param.timeStr)
                } else {
                    binding.bodyFatChooseTxt.setText("")
                    binding.bodyFatChooseTimeView.setText("")
                }
            } else {
                binding.bodyFatChooseTxt.setText("")
                binding.bodyFatChooseTimeView.setText("")
            }

            // The chart gets the data after the labels are set, whichever branch was taken.
            binding.bodyFatChart.setData(it)
        }
        mViewModel.calendarMLD.observe(this) {
            mCalendar.updateSleepStatus(this, it)
        }
    }

    /**
     * Clears the list before the reload so stale rows are not kept while the request runs. The new
     * rows arrive later through dataListMLD.
     */
    private fun initData() {
        mDataList.clear()
        choosePosition = 0
        mDateUtil.let {
            mViewModel.getOneDayTbData(false, it.year, it.month, it.day)
        }
    }

    private fun initView() {
        // The reference title is built from a string resource with a full-width "（%）" suffix
        // added.
        binding.bodyFatReferTitle.text = getString(R.string.Blood_pressure_reference_range) + "（%）"
        binding.bodyFatChart.setChartLineColor(0xFF75ED56.toInt());
        devicePopupWindow = DevicePopupWindow(this)
        adapter = BodyFatAdapter(mDataList)
        val manager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.bodyFatRecyclerView.layoutManager = manager
        binding.bodyFatRecyclerView.adapter = adapter
        // Runs when the user picks a chart point, using the same label format as the initial
        // selection.
        binding.bodyFatChart.setOnSelectListener(object : BaseDataChartView.OnSelectListener {
            override fun onSelect(selectData: BaseDataChartMode) {
                val minValue = selectData.minValue
                val maxValue = selectData.maxValue
                if (minValue == maxValue) {
                    binding.bodyFatChooseTxt.setText("${selectData.minValue}%")
                } else {
                    binding.bodyFatChooseTxt.setText("${selectData.minValue}%-${selectData.maxValue}%")
                }
                binding.bodyFatChooseTimeView.setText(selectData.timeStr)
            }

        })

        binding.layoutCalendar.tvDevice.setOnClickListener {
            devicePopupWindow.showAsDropDown(
                binding.layoutCalendar.tvDevice,
                mViewModel.getDataFromList(),
                mViewModel.mDataFrom
            )
        }
        // Choosing a source stores it in the view model, then reloads the same day so the list and
        // chart use that source.
        devicePopupWindow.setDeviceSelectListener {
            mViewModel.mDataFrom = it
            mDateUtil.let { dateUtil ->
                mViewModel.getOneDayTbData(false, dateUtil.year, dateUtil.month, dateUtil.day)
            }
        }
    }

    private fun initTitleBar() {
        // A missing "main_type" extra falls back to 0.
        dataType = intent.getIntExtra("main_type", 0)
        titleBar.setBackgroundResource(R.color.windowBackGround)
        setTitleText(getString(R.string.home_title_body_fat))
        setLeftBackTo()
        setActivityBG(getColor(R.color.windowBackGround))
        // The share button captures the title bar, date bar and scroll content together, each with
        // a zero offset.
        setRightImg(R.mipmap.share) {
            val views: Array<View> =
                arrayOf(titleBar, binding.layoutCalendar.root, binding.bodyFatNestedScrollView)
            val offsets = intArrayOf(0, 0, 0)
            ScreenLongShareUtils.shareScreenByMultiViews(this, views, offsets)
        }
        // Created here because initCalendar and initData both read it later in onCreate.
        mDateUtil = DateUtil()
    }

    private fun initDialog() {

    }

    /**
     * Time in milliseconds of the last accepted date change, used by changeDateUi to throttle taps
     * on the arrows.
     */
    private var selectTime: Long = 0

    private lateinit var mCalendar: CalendarShowHanlder
    private fun initCalendar() {
        // The calendar handler is a shared instance, created only the first time it is found null.
        if (CalendarShowHanlder.getCalendarShowHanlder() == null) {
            CalendarShowHanlder.init(this)
        }
        mCalendar = CalendarShowHanlder.getCalendarShowHanlder()
        mCalendar.setRoundColor(ContextCompat.getColor(this, R.color.pickerview_timebtn_nor))
        mCalendar.setLeveTag(true)
        // A date picked in the calendar is applied only if it is a different day. It goes through
        // changeDateUi(0), which skips the throttle and adds no days.
        mCalendar.setCallBack { year: Int, month: Int, day: Int ->
            val dateUtil = mDateUtil
            val unixTimestamp = DateUtil(year, month, day).getUnixTimestamp()
            if (!dateUtil.isSameDay(unixTimestamp, false)) {
                mDateUtil.setYear(year)
                mDateUtil.setMonth(month)
                mDateUtil.setDay(day)
                changeDateUi(0)
            }
        }
        // The calendar opens with the current date already selected.
        binding.layoutCalendar.tvDate.setOnClickListener {
            mCalendar.showCalendar(binding.layoutCalendar.tvDate)
            mCalendar.updateSelectDate(
                mDateUtil.getYear(),
                mDateUtil.getMonth(),
                mDateUtil.getDay()
            )
        }
        binding.layoutCalendar.ivLast.setOnClickListener {
            changeDateUi(-1)
        }
        binding.layoutCalendar.ivNext.setOnClickListener {
            changeDateUi(1)
        }
    }

    private fun changeDateUi(addDay: Int) {
        // Ignore day switches clicked within 500 ms of the previous one
        if (addDay != 0) {
            // If one tap is accepted at 1000 ms and the next comes at 1300 ms, the second is
            // dropped.
            if ((System.currentTimeMillis() - selectTime) < 500) {
                return
            }
        }
        // The timestamp is updated even when addDay is 0, so a calendar pick also starts a new 500
        // ms window.
        selectTime = System.currentTimeMillis()
        mDateUtil.addDay(addDay)
        changeRightDateBtn()
        // The label is the month-day string with hyphens replaced by slashes.
        binding.layoutCalendar.tvDate.setText(mDateUtil.getMMddDate().replace("-", "/"))

        initData()
    }

    private fun changeRightDateBtn() {
        // INVISIBLE rather than GONE keeps the arrow's space, so the date bar layout does not
        // shift when today is reached.
        if (mDateUtil.isToday()) {
            binding.layoutCalendar.ivNext.visibility = View.INVISIBLE
        } else {
            binding.layoutCalendar.ivNext.visibility = View.VISIBLE
        }
    }
}
