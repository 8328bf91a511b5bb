/*
 * Shows one day's heart-rate data for one source device: a date bar, device picker,
 * average/lowest/highest figures, a list and a chart with a value readout. onCreate builds the
 * views, wires the listeners, then creates HeartPresenter and asks it for data. The presenter
 * answers through the HeartView callbacks, chiefly showDatas, which fills every panel. The
 * selected day (mDateUtil) and device (mDeviceName) are shared state: the calendar, the arrows and
 * the device popup each change one of them and then call updateHeart, which reloads. showDatas
 * writes the returned device back into mDeviceName and refills deviceNameList, which the popup and
 * the device row read.
 */
package com.pelmenex.sport_module.ui.heart

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelmenex.data_link.FontChangeUtils
import com.pelmenex.data_link.data.GlobalUserDataFetcher
import com.pelmenex.data_link.googlefit.GoogleFitUtility
import com.pelmenex.data_link.heart.HeartShowData
import com.pelmenex.data_link.heart.HeartStatusData
import com.pelmenex.data_link.user_pre.UserConfig
import com.pelmenex.lib_common.base.BaseActivity
import com.pelmenex.lib_common.date.DateUtil
import com.pelmenex.lib_common.dialog.LoadingDialog
import com.pelmenex.lib_common.views.chartView.ChartEntity
import com.pelmenex.lib_common.views.chartView.TempView
import com.pelmenex.sport_module.R
import com.pelmenex.sport_module.databinding.SportModuleActivityHeartBinding
import com.pelmenex.sport_module.ui.heart.adapter.SportHeartAdapter
import com.pelmenex.sport_module.ui.repository.DataRepositoryHelper
import com.pelmenex.sport_module.ui.utils.ScreenLongShareUtils
import com.pelmenex.sport_module.view.DevicePopupWindow
import com.pelmenex.sport_module.view.calendar.CalendarShowHanlder
import com.pelmenex.sport_module.view.calendar.HistoryCalendar
import kotlin.math.roundToInt

class HeartActivityV2 : BaseActivity(), HeartContract.HeartView {

    /**
     * Selected source device, passed to every load; set from UserConfig at start, by the popup,
     * and by each result's data_from.
     */
    internal var mDeviceName = ""
    /**
     * Selected day; the arrows and the calendar callback change it in place, and updateHeart keeps
     * it no later than now.
     */
    private lateinit var mDateUtil: DateUtil
    private lateinit var mSportHeartAdapter: SportHeartAdapter
    private lateinit var mCalendar: CalendarShowHanlder

    private lateinit var mLoadingDialog: LoadingDialog
    private lateinit var mPresenter: HeartPresenter
    private lateinit var binding: SportModuleActivityHeartBinding

    private var mDevicePopupWindow: DevicePopupWindow? = null
    /**
     * Device names offered by the popup; cleared and refilled on each showDatas.
     */
    private val deviceNameList = mutableListOf<String>()

    /*是否正在进行分享*/
    private var isSharing = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SportModuleActivityHeartBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // initData runs last because the presenter may call back into the adapter, dialog and
        // bindings that initView creates.
        mDateUtil = DateUtil()
        initView()
        initListener()
        initData()
    }

    private fun initView() {
        initStatusBar()
        initCalendar()
        initRecyclerViewPage()
        initTypeface()
        mLoadingDialog = LoadingDialog(this)

    }


    private fun initStatusBar() {
        setStatusColor(R.color.windowBackGround)
        setToolBarTitle(this.resources.getString(R.string.sport_module_heart_rate))
        setNeedBack(true)
        //右上角分享按钮
        setNeedRightView(true)
        setRightIcon(R.mipmap.share_icon)
        setToolBarColor(R.color.windowBackGround)
    }

    private fun initCalendar() {
        // The calendar handler is a shared singleton, created with this activity only if none
        // exists, so setCallBack below replaces any earlier callback.
        if (CalendarShowHanlder.getCalendarShowHanlder() == null) {
            CalendarShowHanlder.init(this)
        }
        mCalendar = CalendarShowHanlder.getCalendarShowHanlder()!!
        mCalendar.setRoundColor(ContextCompat.getColor(this, R.color.pickerview_timebtn_nor))
        mCalendar.setLeveTag(true)
        mCalendar.setCallBack { year, month, day ->
            val newDay = DateUtil(year, month, day)
            // Picking the day already selected does nothing; any other day updates year, month and
            // day and reloads.
            if (!mDateUtil.isSameDay(newDay.unixTimestamp, false)) {
                mDateUtil.setYear(year)
                mDateUtil.setMonth(month)
                mDateUtil.setDay(day)
                updateHeart()
            }
        }

    }

    /**
     * 初始化RecyclerView的展示页
     */
    private fun initRecyclerViewPage() {
        // Starts empty and is filled by showData on each result.
        mSportHeartAdapter = SportHeartAdapter(ArrayList())
        val manager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.layoutManager = manager
        binding.recyclerView.adapter = mSportHeartAdapter
    }

    private fun initTypeface() {
        binding.layoutStatistics.tvAvg.typeface = FontChangeUtils.getNumberTypeFace()
        binding.layoutStatistics.tvLowest.typeface = FontChangeUtils.getNumberTypeFace()
        binding.layoutStatistics.tvHighest.typeface = FontChangeUtils.getNumberTypeFace()
        binding.tvBpm.typeface = FontChangeUtils.getNumberTypeFace()
    }


    /**
     * 设置事件监听
     */
    private fun initListener() {
        //分享按钮
        setRightClick {
            // The flag is set and cleared around one synchronous call, so it only blocks re-entry
            // during that call.
            if (!isSharing) {
                isSharing = true
                ScreenLongShareUtils.shotActivityNoStatusBar(this, this)
                isSharing = false
            }
        }
        //日历
        binding.layoutCalendar.tvDate.setOnClickListener {

            mCalendar.showCalendar(binding.layoutCalendar.tvDate)
            // Each time the calendar opens, its highlighted date is synced to the current
            // selection.
            mCalendar.updateSelectDate(mDateUtil.year, mDateUtil.month, mDateUtil.day)
        }
        //加减dateUtil
        binding.layoutCalendar.ivLast.setOnClickListener {
            // Steps one day back; a step forward past now is clamped in updateHeart.
            mDateUtil.addDay(-1)
            updateHeart()
        }
        binding.layoutCalendar.ivNext.setOnClickListener {
            mDateUtil.addDay(1)
            updateHeart()
        }
        //设备选择
        binding.layoutCalendar.tvDevice.setOnClickListener { v ->
            if (mDevicePopupWindow == null) {
                mDevicePopupWindow = DevicePopupWindow(this)
                mDevicePopupWindow!!.setDeviceSelectListener { deviceName ->
                    mDeviceName = deviceName
                    updateHeart()
                }
            }
            // Passes the current list and selection so the popup can show both.
            mDevicePopupWindow?.showAsDropDown(v, deviceNameList, mDeviceName)
        }

        //图表监听
        binding.dcvHeart.setOnChangeTemperListener(object : TempView.OnChangeTemperListener {
            override fun onTemperValue(temperValue: ChartEntity?) {
                // A null entry leaves the readout unchanged; an entry with timestamp 0 clears it.
                // A value of 72.6 shows as "73".
                if (temperValue != null) {
                    if (temperValue.timestamp != 0L) {
                        val time = DateUtil(temperValue.timestamp, true)
                        binding.tvBpm.text = temperValue.value.roundToInt().toString()
                        binding.tvTime.text = getString(
                            R.string.sport_module_heart_area_time,
                            time.hHmmDate
                        )
                    } else {
                        binding.tvBpm.text = ""
                        binding.tvTime.text = ""
                    }
                }
            }
        })
    }

    /*数据加载&展示*/

    private fun initData() {
        // The first load uses the saved device and a new DateUtil, not mDateUtil.
        mDeviceName = UserConfig.getInstance().device
        mPresenter = HeartPresenter(
            this,
            DataRepositoryHelper.getHeartDataRepository(this)
        )
        mPresenter.loadData(DateUtil(), mDeviceName)
    }

    /*加载心率数据*/
    internal fun updateHeart() {
        // A selected time later than the current time is clamped to the current time before
        // loading.
        if (mDateUtil.timestamp - System.currentTimeMillis() > 0) {
            mDateUtil.timestamp = System.currentTimeMillis()
        }
        // Keeps the calendar's highlighted day and its buttons in step with the selection.
        mCalendar.updateSelectDate(mDateUtil.year, mDateUtil.month, mDateUtil.day)
        mCalendar.updateButtonStatus(mDateUtil)
        val heartShowData = HeartShowData()
        heartShowData.dateUtil = mDateUtil
        mPresenter.loadData(mDateUtil, mDeviceName)
        // When the Google Fit status is 1, it also calls uploadOneData with the selected day's
        // unix timestamp.
        if (GlobalUserDataFetcher.getGoogleFitConnectStatus(this) == 1) {
            val googleFitUtility = GoogleFitUtility.createInstance()
            googleFitUtility!!.uploadOneData(
                2,
                mDateUtil.unixTimestamp
            )
        }
    }


    /*展示&更新UI*/

    override fun showDatas(datas: HeartShowData?) {
        if (datas != null) {
            // The selection follows the device the presenter returned data for.
            this@HeartActivityV2.mDeviceName = datas.data_from
            deviceNameList.clear()
            // Merges the presenter's bindNameList into the data's dataFromList, then copies the
            // result into deviceNameList.
            datas.addDataFromList(mPresenter.bindNameList)
            deviceNameList.addAll(datas.dataFromList)
            this.showDateTime(datas)
            this.showSportStatistic(datas)
            //列表
            mSportHeartAdapter.showData(datas)
            // The chart goes last because showChartView reads the deviceNameList refilled above.
            this.showChartView(datas)
        }
    }

    /*展示详细时间*/
    private fun showDateTime(datas: HeartShowData) {
        // With no dateUtil, the date label and the next arrow keep their previous state.
        if (datas.dateUtil != null) {
            val isToday = datas.dateUtil.isToday
            // On today the next arrow is hidden, so the user cannot step into the future from the
            // bar.
            if (isToday) {
                binding.layoutCalendar.ivNext.visibility = View.INVISIBLE
            } else {
                binding.layoutCalendar.ivNext.visibility = View.VISIBLE
            }
            binding.layoutCalendar.tvDate.text = datas.dateUtil.getDYMMdd()
        }
    }

    /*展示统计数据*/
    private fun showSportStatistic(datas: HeartShowData) {
        // Figures are shown only when detail_data has values summing above zero; [0, 0, 0] shows
        // the placeholder text in all three fields.
        if (datas.detail_data != null && !datas.detail_data.isEmpty() && datas.detail_data.sum() > 0) {
            val heartSportStatistic = mPresenter.getHeartSportStatistic(datas)
            binding.layoutStatistics.tvAvg.text = heartSportStatistic.avg.toString()
            binding.layoutStatistics.tvLowest.text = heartSportStatistic.min.toString()
            binding.layoutStatistics.tvHighest.text = heartSportStatistic.max.toString()
        } else {
            val no = getString(R.string.apg_analysis_error)
            binding.layoutStatistics.tvAvg.text = no
            binding.layoutStatistics.tvLowest.text = no
            binding.layoutStatistics.tvHighest.text = no
        }

    }

    /*展示图表数据*/
    private fun showChartView(datas: HeartShowData) {

        // The device row shows only when there are names; the name is shown only if it is in the
        // list, otherwise blank.
        if (deviceNameList.size > 0) {
            binding.layoutCalendar.tvDevice.visibility = View.VISIBLE
            if (deviceNameList.contains(mDeviceName)) {
                binding.layoutCalendar.tvDeviceNameView.text = mDeviceName
            } else {
                binding.layoutCalendar.tvDeviceNameView.text = ""
            }
        } else {
            binding.layoutCalendar.tvDevice.visibility = View.GONE
            binding.layoutCalendar.tvDeviceNameView.text = ""
        }

        // Uses the same data test as the statistics; with no data the chart gets an empty list and
        // the no-data label appears.
        if (datas.detail_data != null && !datas.detail_data.isEmpty() && datas.detail_data.sum() > 0) {
            val detailData = mPresenter.getChartViewData(datas)
            binding.tvNoData.visibility = View.GONE
            binding.dcvHeart.setTempValueList(detailData)
        } else {
            binding.dcvHeart.setTempValueList(ArrayList())
            binding.tvNoData.visibility = View.VISIBLE
        }

    }

    /**
     * Left empty: the activity creates its own presenter in initData.
     */
    override fun setPresenter(presenter: HeartContract.HeartPresenter1?) {}

    override fun dismissLoading() {
        // Skips dismissing while the activity is finishing.
        if (!isFinishing) {
            mLoadingDialog.dismiss()
        }
    }

    override fun showLoading() {
        mLoadingDialog.show()
    }

    /**
     * Builds one calendar tag per key, each with the same colour and the entry's unix_time, and
     * hands them all to the calendar.
     */
    override fun updateCalendar(statusDatas: Map<String, HeartStatusData.ContentBean>?) {
        val tags = mutableMapOf<String, HistoryCalendar.ShowLeveTag>()
        for (key in statusDatas!!.keys) {
            val values = statusDatas[key]
            val leveTag = HistoryCalendar.ShowLeveTag()
            leveTag.color = this.resources.getColor(R.color.base_text_color_black_1)
            leveTag.unix_time = values!!.unix_time.toLong()
            tags[key] = leveTag
        }
        mCalendar.updateSleepStatus(this, tags)
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.onDestroy()
    }

    override fun onBackPressed() {
        // Back navigation calls the presenter's onDestroy before finishing; onDestroy above then
        // calls it again.
        mPresenter.onDestroy()
        super.onBackPressed()
    }
}
