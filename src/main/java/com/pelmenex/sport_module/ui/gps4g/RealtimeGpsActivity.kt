/*
 * Shows one device's recorded GPS track for a single day on a map, with a seek bar that moves a
 * marker along the track and a date bar (arrows, calendar popup, device picker) that changes which
 * day and device are shown. onCreate reads the device from the intent, builds the map layout,
 * creates RealtimeGpsPresenter and requests today's track, then sets up the calendar and asks the
 * presenter for ten days of history. The presenter answers through the RealtimeGpsView callbacks,
 * several of which switch to the UI thread with runOnUiThread. mDateUtil holds the selected day
 * shared by arrows, calendar and reloads, while nowSelect and lastProgress hold seek position and
 * are reset on every reload. initDataAndEvent must run before initCalendar and the history
 * download because both use presenter and mDateUtil.
 */
package com.pelmenex.sport_module.ui.gps4g

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.SeekBar

import androidx.core.content.ContextCompat

import com.pelmenex.awlog.AwLog
import com.pelmenex.data_link.eventbus.HealthDataEventBus
import com.pelmenex.device_module.common.utils.ContextUtil
import com.pelmenex.device_module.common.utils.DeviceBaseUtil
import com.pelmenex.lib_common.BaseActivity2
import com.pelmenex.lib_common.date.DateUtil
import com.pelmenex.lib_common.toast.ToastUtils
import com.pelmenex.sport_module.R
import com.pelmenex.sport_module.databinding.SportModuleRealtimeGpsMainBinding
import com.pelmenex.sport_module.ui.gps4g.bean.MapGpsData
import com.pelmenex.sport_module.ui.gps4g.bean.MapShowGpsData
import com.pelmenex.sport_module.ui.gps4g.presenter.RealtimeGpsContract
import com.pelmenex.sport_module.ui.gps4g.presenter.RealtimeGpsPresenter
import com.pelmenex.sport_module.view.DevicePopupWindow
import com.pelmenex.sport_module.view.calendar.CalendarShowHanlder
import com.pelmenex.sport_module.view.calendar.HistoryCalendar

/**
 * Serves as the presenter's view and as the map layout's location listener, so both the presenter
 * and the map push text into the address panel.
 */
class RealtimeGpsActivity : BaseActivity2(), RealtimeGpsContract.RealtimeGpsView,RealtimeGpsMapItem.LocationListener {
    lateinit var binding: SportModuleRealtimeGpsMainBinding
    lateinit var mDateUtil: DateUtil     //日期对象
    lateinit var presenter: RealtimeGpsPresenter     //模式View层
    private lateinit var mCalendar: CalendarShowHanlder
    /**
     * Compared with the next progress value to tell whether the seek bar moved forward or
     * backward.
     */
    private var lastProgress: Int = 0  //当前滑动的时候的进度
    /**
     * Index into realtimeMapLayout.barSelect where the next marker search starts.
     */
    private var nowSelect: Int = 0  //当前选中的点的下标
    private var mDevicePopupWindow: DevicePopupWindow? = null  //设备选择列表
    /**
     * Bound to the looper of the thread constructing the activity; the !! throws if that thread
     * has none.
     */
    private val mHandler = Handler(Looper.myLooper()!!)
    private var showUiType: Int = 0
    /**
     * Filled from the intent or the cached device, and replaced when a device is picked from the
     * popup.
     */
    var showDeviceId = ""
    var showDeviceName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SportModuleRealtimeGpsMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initTitleBar()
        initMapView(savedInstanceState)
        initDataAndEvent()
        initCalendar()
        presenter.download10DayLocation()  //下载历史的数据
    }

    private fun initTitleBar() {
        setTitleText(getString(R.string.home_card_location_title))
        setTitleBarBackgroundColor(R.color.windowBackGround)
        setLeftBackTo()
        // orEmpty turns a missing extra into an empty string, which triggers the fallback to the
        // cached device.
        showDeviceId = intent.getStringExtra("deviceId").orEmpty()
        showDeviceName = intent.getStringExtra("deviceName").orEmpty()
        if(showDeviceId.isEmpty()){
            showDeviceId = ContextUtil.getMyCacheImei()
            showDeviceName = ContextUtil.getMyCacheDevice()
        }
    }

    private fun initMapView(savedInstanceState: Bundle?) {
        binding.realtimeMapLayout.initView(this, savedInstanceState)
    }

    private fun initDataAndEvent() {
        mDateUtil = DateUtil()
        presenter = RealtimeGpsPresenter(this, this)
        // Device info must be set before loadGpsData so the first request targets the chosen
        // device.
        presenter.setDeviceInfo(showDeviceId,showDeviceName)
        binding.realtimeMapLayout.setLocationListener(this)
        presenter.loadGpsData(mDateUtil.y_M_D)
        binding.realtimeAddressTime.text = mDateUtil.y_M_D
        initFindDeviceBtn()
        binding.realtimeGpsCalendar.tvDate.setOnClickListener {
            updateCalendarTitleAndEvent(true)
        }
        // Arrows shift the day by one and reload; passing false only syncs title and next-arrow
        // visibility without opening the calendar.
        binding.realtimeGpsCalendar.ivLast.setOnClickListener {
            mDateUtil.addDay(-1)
            updateCalendarTitleAndEvent(false)
            loadGpsData(mDateUtil.y_M_D)
        }
        binding.realtimeGpsCalendar.ivNext.setOnClickListener {
            mDateUtil.addDay(1)
            updateCalendarTitleAndEvent(false)
            loadGpsData(mDateUtil.y_M_D)
        }


        binding.realtimeGpsCalendar.tvDevice.visibility = View.VISIBLE
        binding.realtimeGpsCalendar.tvDeviceNameView.text = showDeviceName
        binding.realtimeGpsCalendar.tvDevice.setOnClickListener { view ->
            if (mDevicePopupWindow == null) {
                mDevicePopupWindow = DevicePopupWindow(this)
                mDevicePopupWindow?.setDeviceSelectListener { that ->
                    showDeviceName = that
                    showDeviceId = presenter.bindDeviceMap[that].toString()
                    binding.realtimeGpsCalendar.tvDeviceNameView.text = that //更新显示
                    presenter.setDeviceInfo(showDeviceId,showDeviceName)
                    loadGpsData(mDateUtil.y_M_D)
                }
            }
            // Each tap reshows the list from presenter.bindDeviceList, passing the current device
            // name.
            mDevicePopupWindow?.showAsDropDown(
                view,
                presenter.bindDeviceList,
                showDeviceName
            )
        }
        binding.realtimeSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Any progress change, including ones set from code, goes through the marker
                // search.
                reshreshMapMarker(progress)
            }
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    /**
     * Finds which track point the progress falls after, starting from nowSelect. Forward: scans up
     * for the first barSelect value >= progress and takes the index before it; with [0,30,60,100],
     * nowSelect 0 and progress 45, index 2 (60) matches, so de is 1. Backward: scans down for the
     * first value <= progress; progress 20 from nowSelect 1 skips 30 and stops at index 0. If
     * nothing matches, de stays -1 and the marker does not move, though lastProgress is still
     * updated.
     */
    private fun reshreshMapMarker(progress: Int) {
        var de = -1
        if (binding.realtimeMapLayout.barSelect.size > 1) {
            if (progress > lastProgress) {
                for (index in nowSelect until binding.realtimeMapLayout.barSelect.size) {
                    if (binding.realtimeMapLayout.barSelect[index] >= progress) {
                        de = index - 1
                        break
                    }
                }
            } else {
                for (index in nowSelect downTo 0) {
                    if (binding.realtimeMapLayout.barSelect[index] <= progress) {
                        de = index
                        break
                    }
                }
            }
        }
        AwLog.v("GpsDebug","坏块滑动的距离: $progress  == de: $de == size: ${binding.realtimeMapLayout.barSelect.size}")
        lastProgress = progress
        // Only a found, in-range index moves the marker and becomes the new search start.
        if (de >= 0 && de < binding.realtimeMapLayout.barSelect.size) {
            nowSelect = de
            binding.realtimeMapLayout.movingMarker(progress, de)
        }
    }

    /**
     * Resets seek state before requesting the new day so the search restarts from the first point.
     */
    private fun loadGpsData(date: String) {
        nowSelect = 0
        lastProgress = 0
        binding.realtimeSeekBar.progress = 0
        presenter.loadGpsData(date)
    }

    /**
     * With needShow the calendar popup opens and the month's day markers are requested; in every
     * case the selected date and title are synced. The next arrow is hidden on today so the user
     * cannot step past it.
     */
    private fun updateCalendarTitleAndEvent(needShow: Boolean) {
        if (needShow) {
            mCalendar.showCalendar(binding.realtimeGpsCalendar.tvDate)
            //也请求服务器,获取一个月内某天是否有数据
            presenter.getOneMonthHasData(mDateUtil)
        }
        mCalendar.updateSelectDate(mDateUtil.year, mDateUtil.month, mDateUtil.day)
        binding.realtimeGpsCalendar.tvDate.text = mDateUtil.getDYMMdd()
        if (mDateUtil.isToday) {
            binding.realtimeGpsCalendar.ivNext.visibility = View.INVISIBLE
        } else {
            presenter.showUiType = 1
            binding.realtimeGpsCalendar.ivNext.visibility = View.VISIBLE
        }

    }

    private fun initCalendar() {
        // The calendar handler is a shared instance created once; this activity overwrites its
        // colour, tag mode and callback each time.
        if (CalendarShowHanlder.getCalendarShowHanlder() == null) {
            CalendarShowHanlder.init(this)
        }
        mCalendar = CalendarShowHanlder.getCalendarShowHanlder()
        mCalendar.setRoundColor(ContextCompat.getColor(this, R.color.pickerview_timebtn_nor))
        mCalendar.setLeveTag(true)
        // A pick of the current day is ignored; month markers are refetched only when the month
        // changes, and the date is copied into the existing mDateUtil before reloading.
        mCalendar.setCallBack { year, month, day ->
            val calendar = DateUtil(year, month, day)
            if (!mDateUtil.isSameDay(calendar.unixTimestamp, false)) {
                if (mDateUtil.month != calendar.month) {
                    //更新标记数据,去网络请求
                    presenter.getOneMonthHasData(calendar)
                }
                mDateUtil.year = year
                mDateUtil.month = month
                mDateUtil.day = day
                updateCalendarTitleAndEvent(false)
                binding.realtimeAddressTime.text = mDateUtil.y_M_D
                binding.realtimeAddress.text = getString(R.string.sport_module_gps_loading)
                loadGpsData(mDateUtil.y_M_D)
            }
        }
        binding.realtimeGpsCalendar.tvDate.text = mDateUtil.getDYMMdd()
    }

    override fun onResume() {
        super.onResume()
        binding.realtimeMapLayout.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        HealthDataEventBus.update4gGpsEvent()
        // Drops any pending timeRunnable post so it does not run after the activity is gone.
        mHandler.removeCallbacks(timeRunnable)
    }

    override fun onPause() {
        super.onPause()
        binding.realtimeMapLayout.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    /**
     * Resets seek state, draws the new track and switches between the empty panel and the location
     * panel; the seek bar is hidden below two points, matching the size > 1 check in
     * reshreshMapMarker.
     */
    override fun showViewData(gpsData: MapShowGpsData) {
        runOnUiThread {
            AwLog.e("GpsDebug", "这里会有放应？？？？？？？？${gpsData.dataList.size}")
            nowSelect = 0
            lastProgress = 0
            binding.realtimeMapLayout.addPolylineList(gpsData, 0)
            if (gpsData.dataList.size > 0) {
                binding.realtimeNoneLayout.visibility = View.GONE
                binding.realtimeLocationLayout.visibility = View.VISIBLE
                showAddressData(0) //设置第一个
            } else {
                binding.realtimeNoneLayout.visibility = View.VISIBLE
                binding.realtimeLocationLayout.visibility = View.GONE
                binding.realtimeMapLayout.setShowBLueLocation(false)  //一个显示都不要有
            }
            if(gpsData.dataList.size < 2){
                binding.realtimeSeekBar.visibility = View.GONE
                binding.seekTextLayout.visibility = View.GONE
            }else{
                binding.realtimeSeekBar.visibility = View.VISIBLE
                binding.seekTextLayout.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Uses the first marker's day and mark text when its time equals the point's time, otherwise
     * the point's own timeStr; number must be a valid index into presenter.gpsList. The near-text
     * suffix is added only when the address is non-empty.
     */
    override fun showAddressData(number: Int) {
        AwLog.v("GpsDebug", "传过来的值: $number")
        AwLog.v("GpsDebug", "传过来的值: ${presenter.gpsList[number].timeStr}")
        AwLog.v("GpsDebug", "传过来的值: ${presenter.gpsList[number].address}")
        if(binding.realtimeMapLayout.markList.size > 0){
            AwLog.v("GpsDebug", "传过来的值: ${binding.realtimeMapLayout.markList[0]}")
        }
        if (binding.realtimeMapLayout.markList.size > 0 && binding.realtimeMapLayout.markList[0].time == presenter.gpsList[number].time) {
            binding.realtimeAddressTime.text =  binding.realtimeMapLayout.markList[0].dayStr + " " + binding.realtimeMapLayout.markList[0].markStr
        } else {
            binding.realtimeAddressTime.text = presenter.gpsList[number].timeStr
        }
        if (presenter.gpsList[number].address.isNotEmpty()) {
            binding.realtimeAddress.text = presenter.gpsList[number].address + getString(R.string.gps_near_txt)
        } else { //如果没有地址,就显示这个
            binding.realtimeAddress.text = presenter.gpsList[number].address///地址
        }
    }

    override fun findLastGpsBack(time: Long) {
    }

    /**
     * Both outcomes stop the polling runnable; failure also shows a network-check toast.
     */
    override fun findDeviceBack(isOk: Boolean, time: Long) {
        runOnUiThread {
            if (isOk) {
                val nowTime = System.currentTimeMillis() / 1000
                mHandler.removeCallbacks(timeRunnable)
            } else {
                mHandler.removeCallbacks(timeRunnable)
                ToastUtils.showLongToast(getString(R.string.check_device_network))
            }
        }
    }

    private fun initFindDeviceBtn() {
        DeviceBaseUtil.device4gIsOnline()
    }

    /**
     * Each run increments presenter.firstTimes and reposts itself after 300 ms while the count is
     * below 200, about 60 seconds in all. Every 20th tick (about every 6 seconds), if
     * presenter.findGpsResult is set, today's data is downloaded. On reaching 200 it reports
     * failure through findDeviceBack(false, 0). The counter is not reset here.
     */
    private var timeRunnable: Runnable = object : Runnable {
        override fun run() {
            presenter.firstTimes += 1
            if (presenter.firstTimes < 200) {
                mHandler.postDelayed(this, 300)
                if (presenter.firstTimes % 20 == 0) {
                    if (presenter.findGpsResult) {
                        val dateStr = DateUtil().y_M_D
                        presenter.downloadOneDay62Data(dateStr)
                    }
                }
            } else {
                findDeviceBack(false,0)
            }
        }
    }

    /**
     * Passes the presenter's per-day markers straight to the calendar.
     */
    override fun calendarCircleBack(list: Map<String, HistoryCalendar.ShowLeveTag>) {
        mCalendar.updateSleepStatus(this,list)
    }

    override fun netError() {
        runOnUiThread {
            ToastUtils.showShortToast(getString(R.string.step_feedback_tips_fail))
        }
    }

    /**
     * Looks the address up by locationStr in presenter.addressMap; the near-text suffix is added
     * only in the non-empty branch, and the time text is always replaced.
     */
    override fun onLocationListener(locationStr: String, timeStr: String) { //定位完成之后的地址
        if (presenter.addressMap[locationStr].isNullOrEmpty()) {
            binding.realtimeAddress.text = presenter.addressMap[locationStr]
        } else {
            binding.realtimeAddress.text = presenter.addressMap[locationStr].toString() + getString(R.string.gps_near_txt)
        }
        binding.realtimeAddressTime.text = timeStr
    }

    override fun setNowMarkerView(mapGpsData: MapGpsData) {
    }

    /**
     * Builds 30 entries, from today back 29 days, keyed by y_M_D with that day's unix timestamp
     * and one shared colour; the LinkedHashMap keeps them newest first before they go to the
     * calendar.
     */
    fun updateCalendarCircle(){
        val dateTim = DateUtil()//30天的标记
        val tagData: MutableMap<String, HistoryCalendar.ShowLeveTag> = LinkedHashMap()
        for (number in 1 until  31) {
            val showLeveTag = HistoryCalendar.ShowLeveTag()
            showLeveTag.color = (resources.getColor(R.color.base_text_color_black_1))
            showLeveTag.unix_time = dateTim.unixTimestamp
            tagData[dateTim.y_M_D] = showLeveTag
            dateTim.addDay(-1)
        }
        mCalendar.updateSleepStatus(this,tagData)
    }

}
