/*
 * Shows one day of blood sugar readings as a list, a chart and a headline value, with day
 * navigation and a filter by source device. onCreate builds the views, gets BloodSugarViewModel,
 * subscribes to its LiveData, sets up the calendar and then requests the current day. Data flows
 * from the view model's LiveData into mDataList and the adapter, the chart and the calendar marks.
 * Date changes, device picks and status edits call back into the view model, which publishes
 * again. The call order matters: initTitleBar creates mDateUtil and initView creates the adapter
 * before anything uses them.
 */
package com.pelmenex.sport_module.ui.blood_sugar

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelmenex.lib_common.date.DateUtil
import com.pelmenex.sport_module.R
import com.pelmenex.sport_module.base.BaseActivity
import com.pelmenex.sport_module.databinding.SportModuleSugarMainBinding
import com.pelmenex.sport_module.ui.blood_sugar.bean.SugarChartData
import com.pelmenex.sport_module.ui.blood_sugar.bean.SugarItemData
import com.pelmenex.sport_module.ui.utils.ScreenLongShareUtils
import com.pelmenex.sport_module.view.DevicePopupWindow
import com.pelmenex.sport_module.view.calendar.CalendarShowHanlder

class BloodSugarActivity: BaseActivity() {

    /**
     * The adapter is built on this same list, so clearing or filling it and then notifying the
     * adapter is enough to refresh the rows.
     */
    private val mDataList = mutableListOf<SugarItemData>()
    /**
     * Index into mDataList of the row whose status dialog is open. A row click sets it and the
     * dialog callback reads it.
     */
    private var choosePosition = 0
    private lateinit var binding: SportModuleSugarMainBinding
    private lateinit var mDialog: SugarStatusDialog
    private lateinit var adapter: BloodSugarAdapter
    private lateinit var mCalendar: CalendarShowHanlder
    private lateinit var mDateUtil: DateUtil
    /**
     * Time in milliseconds of the last date change. changeDateUi uses it to ignore rapid arrow
     * taps.
     */
    private var selectTime = 0L
    private lateinit var mViewModel: BloodSugarViewModel
    private lateinit var devicePopupWindow: DevicePopupWindow

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SportModuleSugarMainBinding.inflate(layoutInflater)
        setContentLayout(binding.root,0)
        initTitleBar()
        initView()
        mViewModel = ViewModelProvider(this)[BloodSugarViewModel::class.java]
        initDataMLD()
        initCalendar()
        initData()
    }

    private fun initDataMLD(){
        // Each emission replaces the whole list and resets the selection to row 0. The device
        // button appears only when at least one source exists. Its label shows mDataFrom only if
        // that value is among the sources, and is blank otherwise.
        mViewModel.dataListMLD.observe(this) {
            mDataList.clear()
            mDataList.addAll(it)
            choosePosition = 0
            adapter.notifyDataSetChanged()

            if (mViewModel.getDataFromList().size>0){
                binding.layoutCalendar.tvDevice.visibility = View.VISIBLE
                if (mViewModel.getDataFromList().contains(mViewModel.mDataFrom)){
                    binding.layoutCalendar.tvDeviceNameView.text = mViewModel.mDataFrom
                }else{
                    binding.layoutCalendar.tvDeviceNameView.text = ""
                }
            }else{
                binding.layoutCalendar.tvDevice.visibility = View.GONE
                binding.layoutCalendar.tvDeviceNameView.text = ""
            }
        }
        mViewModel.chartListMLD.observe(this) {
            // The headline uses the second-to-last chart point, so at least two points are needed;
            // with 5 points it reads index 3. A minValue of 0 or less counts as no reading and
            // clears the text.
            if (it.size>1){
                val point = it[it.size-2]
                if (point.minValue>0){
                    // Equal bounds show a single number such as 5.6. Otherwise a range is shown,
                    // such as 4.5-6.2.
                    if (point.minValue == point.maxValue){
                        binding.sugarChooseTxt.text = point.minValue.toString()
                    }else{
                        binding.sugarChooseTxt.text = "${point.minValue}-${point.maxValue}"
                    }
                    binding.sugarChooseUnit.text = "mmol/L   " + point.timeStr
                }else{
                    binding.sugarChooseTxt.text = ""
                    binding.sugarChooseUnit.text = ""
                }
            }else{
                binding.sugarChooseTxt.text = ""
                binding.sugarChooseUnit.text = ""
            }

            binding.bloodSugarChart.setData(it)
        }

        mViewModel.calendarMLD.observe(this) {
            // Passes the view model's calendar marks to the shared calendar handler.
            mCalendar.updateSleepStatus(this,it)
        }
    }

    private fun initData() {
        // Clears the rows before the request so the stale day is not edited while the reload is
        // running.
        mDataList.clear()
        choosePosition = 0
        mViewModel.getOneDayTbData(false,mDateUtil.year,mDateUtil.month,mDateUtil.day)
    }

    private fun initView() {
        binding.sugarTipTitle.text = getString(R.string.home_title_sugar) + getString(R.string.body_tips_title)
        devicePopupWindow = DevicePopupWindow(this)
        initDialog()
        adapter = BloodSugarAdapter(mDataList)
        val manager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.sugarRecyclerView.layoutManager = manager
        binding.sugarRecyclerView.adapter = adapter

        // When the user taps the chart, this fills the headline with the same format as the chart
        // observer. Unlike that observer, it does not check minValue.
        binding.bloodSugarChart.setOnSelectListener(object:BloodSugarChartView.OnSelectListener{
            override fun onSelect(selectData: SugarChartData) {
                if (selectData.minValue == selectData.maxValue){
                    binding.sugarChooseTxt.text = selectData.minValue.toString()
                }else{
                    binding.sugarChooseTxt.text = "${selectData.minValue}-${selectData.maxValue}"
                }
                binding.sugarChooseUnit.text = "mmol/L   " + selectData.timeStr

            }

        })

        // Inside the lambda, this is the clicked row position. It is stored so the dialog callback
        // knows which row to update.
        adapter.setSugarAdapterListener {
            choosePosition = this
            mDialog.showMyDialog(mDataList[choosePosition].valueStatus)
        }

        binding.layoutCalendar.tvDevice.setOnClickListener {
            devicePopupWindow.showAsDropDown(binding.layoutCalendar.tvDevice,mViewModel.getDataFromList(),mViewModel.mDataFrom)
        }

        // Stores the chosen source on the view model, then reloads the same day filtered by it.
        devicePopupWindow.setDeviceSelectListener {
            mViewModel.mDataFrom = it
            mViewModel.getOneDayTbData(false,mDateUtil.year,mDateUtil.month,mDateUtil.day)
        }


    }

    private fun initDialog() {
        mDialog = SugarStatusDialog(this)
        mDialog.setSugarDialogListener {
            // Writes the new status into the row, redraws only that row and sends the row to the
            // view model to save.
            mDataList[choosePosition].valueStatus = it
            adapter.notifyItemChanged(choosePosition)
            mViewModel.changeTbStatus(mDataList[choosePosition])
        }
    }


    private fun initTitleBar() {
        titleBar.setBackgroundResource(R.color.windowBackGround)
        setTitleText(getString(R.string.home_title_sugar))
        setRightImg(com.pelmenex.sport_module.R.mipmap.share) {
            // Captures the title bar, the calendar header and the scrolling content together as
            // one long shared image. The int array holds one 0 per view.
            ScreenLongShareUtils.shareScreenByMultiViews(this,arrayOf(titleBar,binding.layoutCalendar.root,binding.sugarNestedScrollView),intArrayOf(0,0,0))
        }
        setLeftBackTo()
        setActivityBG(getColor(R.color.windowBackGround))
        // initView, initCalendar and initData read this object, so it must be created here first.
        mDateUtil = DateUtil()
    }

    private fun initCalendar(){
        // The calendar handler is a shared instance created on first use. Each activity then
        // replaces its color, tag and callback.
        if (CalendarShowHanlder.getCalendarShowHanlder() == null){
            CalendarShowHanlder.init(this)
        }
        mCalendar = CalendarShowHanlder.getCalendarShowHanlder()
        mCalendar.setRoundColor(ContextCompat.getColor(this, R.color.pickerview_timebtn_nor))
        mCalendar.setLeveTag(true)
        mCalendar.setCallBack { year, month, day ->
            val dateUtil = DateUtil(year,month,day)
            // A picked date triggers a reload only when it differs from the current day.
            // changeDateUi(0) then skips the debounce and does not shift the date.
            if (!mDateUtil.isSameDay(dateUtil.unixTimestamp,false)){
                mDateUtil.year = year
                mDateUtil.month = month
                mDateUtil.day = day
                changeDateUi(0)
            }
        }
        binding.layoutCalendar.tvDate.setOnClickListener {
            mCalendar.showCalendar(binding.layoutCalendar.tvDate)
            mCalendar.updateSelectDate(mDateUtil.getYear(),mDateUtil.getMonth(),mDateUtil.getDay())
        }
        binding.layoutCalendar.ivLast.setOnClickListener {
            changeDateUi(-1)
        }
        binding.layoutCalendar.ivNext.setOnClickListener {
            changeDateUi(1)
        }

    }

    /**
     * Example: a next tap at 1000 ms is accepted, a second tap at 1300 ms is dropped and a third
     * at 1600 ms is accepted. addDay 0 is never dropped but still updates selectTime.
     */
    private fun changeDateUi(addDay:Int){
        // Ignore repeated day steps within 500 ms
        if (addDay != 0 && (System.currentTimeMillis()-selectTime < 500)) return
        selectTime = System.currentTimeMillis()
        mDateUtil.addDay(addDay)
        changeRightDateBtn()
        // Shows the date as MM/dd.
        binding.layoutCalendar.tvDate.text = mDateUtil.getMMddDate().replace("-","/")
        initData()
    }

    private fun changeRightDateBtn(){
        // On today the next arrow is INVISIBLE rather than GONE, so it keeps its space and the
        // arrow cannot step into future days.
        if (mDateUtil.isToday){
            binding.layoutCalendar.ivNext.visibility = View.INVISIBLE
        }else{
            binding.layoutCalendar.ivNext.visibility = View.VISIBLE
        }
    }
}
