/*
 * Shows one day's readings for a measurement picked by the "main_type" intent extra, with a list,
 * a chart, a day selector and a data-source picker. onCreate runs the setup steps in a fixed order
 * and ends by asking the view model for the selected day. The view model sends back a row list,
 * chart points and calendar status through LiveData, and observers copy these into the views.
 * mDateUtil holds the selected day, which the arrows, the calendar pick and the source pick all
 * change or reuse before reloading through initData.
 */
package com.pelmenex.sport_module.ui.blood_potassium

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelmenex.awlog.AwLog
import com.pelmenex.lib_common.date.DateUtil
import com.pelmenex.sport_module.R
import com.pelmenex.sport_module.base.BaseActivity
import com.pelmenex.sport_module.databinding.SportModuleBloodPotassiumMainBinding
import com.pelmenex.sport_module.ui.base.BaseBodyItemData
import com.pelmenex.sport_module.ui.base.BaseDataChartMode
import com.pelmenex.sport_module.ui.base.BaseDataChartView
import com.pelmenex.sport_module.ui.utils.ScreenLongShareUtils
import com.pelmenex.sport_module.view.DevicePopupWindow
import com.pelmenex.sport_module.view.calendar.CalendarShowHanlder

/*
 *Description: 血钾和尿酸页面
 */

class BloodPotassiumActivity : BaseActivity() {
    private lateinit var binding: SportModuleBloodPotassiumMainBinding
    private lateinit var mViewModel: BloodPotassiumViewModel
    private lateinit var mCalendar: CalendarShowHanlder
    private lateinit var devicePopupWindow: DevicePopupWindow
    private lateinit var mDateUtil: DateUtil
    /**
     * Time in milliseconds of the last date change, read by changeDateUi to drop day steps that
     * come too fast.
     */
    private var selectTime = 0L;

    /**
     * Read from the intent in initTitleBar; 0 or any other value not in initView's when shows only
     * the "unkown" title.
     */
    private var dataType = 0
    private var choosePosition = 0

    /**
     * Handed to the adapter once and then refilled in place by the list observer, never replaced.
     */
    private val mDataList = mutableListOf<BaseBodyItemData>()
    private lateinit var adapter: BloodPotassiumAdapter

    /**
     * initTitleBar must come first because it sets dataType and creates mDateUtil, which initView,
     * the view model setup and initData read; initView must come before the observers, which use
     * adapter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SportModuleBloodPotassiumMainBinding.inflate(layoutInflater)
        setContentLayout(binding.root, 0)
        initTitleBar()
        initView()
        initViewModelAndDataMLD()
        initCalendar()
        initData()
    }

    /**
     * The view model is scoped to this activity, and dataType is passed to it before the first
     * request in initData.
     */
    private fun initViewModelAndDataMLD() {
        mViewModel = ViewModelProvider(this).get(BloodPotassiumViewModel::class.java)
        mViewModel.dataType = dataType
        // Each emission swaps in the whole row list and refreshes the adapter.
        mViewModel.dataListMLD.observe(this) {
            mDataList.clear()
            mDataList.addAll(it)
            choosePosition = 0
            adapter.notifyDataSetChanged()

            // The device button shows only when there are sources; the name stays blank unless the
            // current mDataFrom is one of them.
            if (mViewModel.getDataFromList().size > 0) {
                binding.layoutCalendar.tvDevice.visibility = View.VISIBLE
                if (mViewModel.getDataFromList().contains(mViewModel.mDataFrom)) {
                    binding.layoutCalendar.tvDeviceNameView.text = mViewModel.mDataFrom
                } else {
                    binding.layoutCalendar.tvDeviceNameView.text = ""
                }
            } else {
                binding.layoutCalendar.tvDevice.visibility = View.GONE
                binding.layoutCalendar.tvDeviceNameView.text = ""
            }
        }
        // Shows the summary for the second-to-last point. With five points it reads index 3: min
        // 4.1 and max 4.5 show "4.1-4.5", while equal values show just "4.1". With fewer than two
        // points, or a minValue of 0 or less, the labels stay blank.
        mViewModel.chartListMLD.observe(this) { mData ->
            binding.bodyFatChooseTxt.text = ""
            binding.bodyFatChooseTimeView.text = ""
            binding.bodyFatChooseUnit.text = ""
            if (mData.size > 1 && mData[mData.size - 2].minValue > 0) {
                val mSelect = mData[mData.size - 2]
                val bodyFatChooseTxt = if (mSelect.minValue == mSelect.maxValue) {
                    mSelect.minValue.toString()
                } else {
                    mSelect.minValue.toString() + "-" + mSelect.maxValue
                }
                binding.bodyFatChooseTxt.text = bodyFatChooseTxt
                binding.bodyFatChooseUnit.text = adapter.unitStr
                binding.bodyFatChooseTimeView.text = mSelect.timeStr
            } else {
                binding.bodyFatChooseTxt.text = ""
                binding.bodyFatChooseTimeView.text = ""
                binding.bodyFatChooseUnit.text = ""
            }
            binding.bodyFatChart.setData(mData)
        }
        // Passes the day status from the view model on to the shared calendar handler.
        mViewModel.calendarMLD.observe(this) {
            mCalendar.updateSleepStatus(this, it)
        }
    }

    /**
     * Requests the day held in mDateUtil; results come back through dataListMLD and chartListMLD,
     * not as a return value.
     */
    private fun initData() {
        mDataList.clear()
        choosePosition = 0
        mViewModel.getOneDayTbData(mDateUtil.year, mDateUtil.month, mDateUtil.day)
    }

    private fun initView() {
        adapter = BloodPotassiumAdapter(mDataList)
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.bodyFatRecyclerView.layoutManager = layoutManager
        binding.bodyFatRecyclerView.adapter = adapter


        // Types 22, 23 and 24 each set the title, reference lines, tips and unit; 23 and 24 also
        // hide potassiumStatusView1, and only 24 fills the second reference line and uses umol/L.
        when (dataType) {
            22 -> {
                setTitleTextID(R.string.home_title_blood_potassium)
                val tipsStr =
                    getString(R.string.home_title_blood_potassium) + getString(R.string.my_module_goal_tips)
                binding.potassiumReferView1.text = getString(R.string.potassium_standard)
                binding.potassiumReferView2.text = ""
                binding.potassiumTipsView.text = tipsStr
                binding.potassiumTipsContent.text = getString(R.string.potassium_tips_content)
                adapter.unitStr = "mmol/L"
            }
            23 -> {
                setTitleTextID(R.string.home_title_blood_ketones)
                val tipsStr =
                    getString(R.string.home_title_blood_ketones) + getString(R.string.my_module_goal_tips)
                binding.potassiumReferView1.text = getString(R.string.ketones_standard)
                binding.potassiumReferView2.text = ""
                binding.potassiumStatusView1.visibility = View.GONE
                binding.potassiumTipsView.text = tipsStr
                binding.potassiumTipsContent.text = getString(R.string.ketones_tips_content)
                adapter.unitStr = "mmol/L"
            }
            24 -> {
                setTitleTextID(R.string.home_title_uric_acid)
                val tipsStr =
                    getString(R.string.home_title_uric_acid) + getString(R.string.my_module_goal_tips)
                binding.potassiumReferView1.text = getString(R.string.potassium_refer_man)
                binding.potassiumReferView2.text = getString(R.string.potassium_refer_woman)
                binding.potassiumStatusView1.visibility = View.GONE
                binding.potassiumTipsView.text = tipsStr
                binding.potassiumTipsContent.text = getString(R.string.uric_acid_tips_content)
                adapter.unitStr = "umol/L"
            }
            else -> setTitleText("unkown")
        }



        // Created before the device click handler and setDeviceSelectListener below, which both
        // use it.
        devicePopupWindow = DevicePopupWindow(this)
        // Tapping a chart point shows its value in the same "min" or "min-max" form as the chart
        // observer.
        binding.bodyFatChart.setOnSelectListener(object : BaseDataChartView.OnSelectListener {
            override fun onSelect(selectData: BaseDataChartMode) {
                if (selectData.minValue == selectData.maxValue) {
                    binding.bodyFatChooseTxt.text = selectData.minValue.toString()
                } else {
                    binding.bodyFatChooseTxt.text = selectData.minValue.toString() + "-" + selectData.maxValue
                }
                binding.bodyFatChooseUnit.text = adapter.unitStr
                binding.bodyFatChooseTimeView.text = selectData.timeStr
                AwLog.i("JaneDoe", "选择的年内容:: ${selectData.minValue}-${selectData.maxValue} // ${selectData.minValue == selectData.maxValue}")
            }
        })

        // Opens the source list under the button, passing the current source or an empty string
        // when none is set.
        binding.layoutCalendar.tvDevice.setOnClickListener {
            devicePopupWindow.showAsDropDown(
                it,
                mViewModel.getDataFromList(),
                mViewModel.mDataFrom ?: ""
            )

        }

        // Stores the chosen source in the view model and reloads the same day with it.
        devicePopupWindow.setDeviceSelectListener {
            mViewModel.mDataFrom = it
            mViewModel.getOneDayTbData(mDateUtil.year, mDateUtil.month, mDateUtil.day)

        }

    }

    private fun initTitleBar() {
        // dataType is set here, so it is known before initView builds the type-specific labels.
        dataType = intent.getIntExtra("main_type", 0)
        titleBar.setBackgroundResource(R.color.windowBackGround)
        // Shares one long screenshot of the title bar, the calendar bar and the scroll content,
        // each with a zero margin.
        setRightImg(R.mipmap.share) {
            val views =
                arrayOf<View>(titleBar, binding.layoutCalendar.root, binding.potassiumNestedScrollView)
            val margins =
                intArrayOf(0, 0, 0)
            ScreenLongShareUtils.shareScreenByMultiViews(this, views, margins)
        }
        setLeftBackTo()
        setActivityBG(getColor(R.color.windowBackGround))
        // Created here so the calendar, initData and changeDateUi can all read the same selected
        // date.
        mDateUtil = DateUtil()
    }

    private fun initDialog() {

    }

    private fun initCalendar() {
        // The handler is a shared singleton: it is built only if none exists, then set up again
        // for this screen.
        if (CalendarShowHanlder.getCalendarShowHanlder() == null) {
            CalendarShowHanlder.init(this)
        }
        mCalendar = CalendarShowHanlder.getCalendarShowHanlder()
        mCalendar.setRoundColor(ContextCompat.getColor(this, R.color.pickerview_timebtn_nor))
        mCalendar.setLeveTag(true)

        // A picked day that matches the current one is ignored; otherwise its fields are copied in
        // and changeDateUi(0) reloads without moving the date.
        mCalendar.setCallBack { year: Int, month: Int, day: Int ->
            val selectDate = DateUtil(year, month, day)
            if (!mDateUtil.isSameDay(selectDate.unixTimestamp, false)) {
                mDateUtil.year = year
                mDateUtil.month = month
                mDateUtil.day = day
                changeDateUi(0)
            }
        }

        // Opens the calendar under the date label and marks the current selection in it.
        binding.layoutCalendar.tvDate.setOnClickListener {
            mCalendar.showCalendar(binding.layoutCalendar.tvDate)
            mCalendar.updateSelectDate(mDateUtil.year, mDateUtil.month, mDateUtil.day)
        }
        binding.layoutCalendar.ivLast.setOnClickListener {
            changeDateUi(-1)
        }
        binding.layoutCalendar.ivNext.setOnClickListener {
            changeDateUi(1)
        }
    }

    /**
     * Moves the date by addDay days, refreshes the labels and reloads the data.
     */
    private fun changeDateUi(addDay: Int) {
        // Ignore day steps that follow the previous change within 500 ms
        if (addDay != 0 && System.currentTimeMillis() - selectTime < 500) {
            return
        }
        selectTime = System.currentTimeMillis()
        mDateUtil.addDay(addDay)
        changeRightDateBtn()
        // The month-day text has its dashes shown as slashes.
        binding.layoutCalendar.tvDate.text = mDateUtil.mMddDate.replace("-", "/")
        initData()
    }

    private fun changeRightDateBtn() {
        // The next arrow is hidden on today so the date cannot go past it; INVISIBLE keeps its
        // space in the layout.
        if (mDateUtil.isToday) {
            binding.layoutCalendar.ivNext.visibility = View.INVISIBLE
        } else {
            binding.layoutCalendar.ivNext.visibility = View.VISIBLE
        }
    }
}
