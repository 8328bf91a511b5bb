/*
 * Shows one day's blood-oxygen readings for one device as a chart, average, highest and lowest
 * figures, and a list sorted newest first. The chosen day is kept in mDateUtil and the device in
 * mDeviceName. Every change of day or device goes through initData, which keeps the day from
 * passing now, syncs the calendar and asks the presenter for data. showData, the view callback,
 * then fills the screen. The calendar helper is a shared instance from CalendarShowHanlder,
 * created here if missing and destroyed in onDestroy.
 */
package com.pelmenex.sport_module.ui.spo2

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.SizeUtils
import com.pelmenex.data_link.FontChangeUtils
import com.pelmenex.data_link.user_pre.UserConfig
import com.pelmenex.device_module.common.view.RecycleViewDivider
import com.pelmenex.lib_common.base.BaseActivity
import com.pelmenex.lib_common.date.DateUtil
import com.pelmenex.lib_common.utils.CustomViewPageDialog
import com.pelmenex.lib_common.views.chartView.ChartEntity
import com.pelmenex.lib_common.views.chartView.TempView
import com.pelmenex.sport_module.R
import com.pelmenex.sport_module.databinding.ActivitySpo2Binding
import com.pelmenex.sport_module.ui.spo2.adapter.Spo2Adapter
import com.pelmenex.sport_module.ui.spo2.mvp.contract.Spo2Contract
import com.pelmenex.sport_module.ui.spo2.mvp.model.entity.Spo2Info
import com.pelmenex.sport_module.ui.spo2.mvp.presenter.Spo2Presenter
import com.pelmenex.sport_module.ui.utils.ScreenLongShareUtils
import com.pelmenex.sport_module.view.DevicePopupWindow
import com.pelmenex.sport_module.view.calendar.CalendarShowHanlder
import com.pelmenex.sport_module.view.calendar.HistoryCalendar
import kotlin.math.roundToInt

class Spo2Activity : BaseActivity(), Spo2Contract.iView {

    /**
     * Lazy, so the presenter is built with this activity as its view on first use, which is the
     * initData call at the end of onCreate.
     */
    internal val presenter: Spo2Presenter by lazy { Spo2Presenter(this) }
    private lateinit var adapter: Spo2Adapter
    private lateinit var binding: ActivitySpo2Binding
    lateinit var mDateUtil: DateUtil
    /**
     * Set from UserConfig in the init block during construction, before onCreate, and replaced
     * later only by a pick in the device popup.
     */
    lateinit var mDeviceName: String
    private var isSharing = false
    private var mDevicePopupWindow: DevicePopupWindow? = null
    /**
     * The adapter holds this same list object, so showData refills it in place. Reassigning it
     * after initRecyclerView would leave the adapter showing the old list.
     */
    private lateinit var list: MutableList<ChartEntity>
    private var mBlurDialog: CustomViewPageDialog? = null
    /**
     * Assigned only in the runnable posted from initView, so it must not be read before that
     * runnable has run.
     */
    private lateinit var mBlurBitmap: Bitmap
    private lateinit var mCalendar: CalendarShowHanlder

    init {
        mDeviceName = UserConfig.getInstance().device
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySpo2Binding.inflate(layoutInflater)
        setContentView(binding.root)

        // mDateUtil and list must exist before initView, because initCalendar reads the date and
        // initRecyclerView gives list to the adapter. initData in turn needs mCalendar, which
        // initView sets.
        mDateUtil = DateUtil()
        list = mutableListOf()
        initView()
        initData()
        initListener()
    }

    private fun initView() {
        initStatusBar()
        initCalendar()
        initRecyclerView()
        initTypeface()
        // post defers the capture until the root has been laid out, so view2Bitmap copies a drawn
        // screen; the info dialog uses the blurred copy as its background.
        binding.root.post {
            mBlurBitmap = ImageUtils.fastBlur(ImageUtils.view2Bitmap(binding.root), 0.05f, 9f)
        }
    }

    private fun initStatusBar() {
        setStatusColor(R.color.windowBackGround)
        setToolBarTitle(resources.getString(R.string.sport_module_page_blood_oxygen))
        setNeedBack(true)
        setNeedInfoImg(true)
        setNeedRightView(true)
        setRightIcon(R.mipmap.share_icon)
        setToolBarColor(R.color.windowBackGround)
    }

    private fun initCalendar() {
        //日历
        binding.layoutCalendar.tvDate.text = mDateUtil.getDYMMdd()
        // The helper is reached through a static getter and is created only when none exists yet.
        if (CalendarShowHanlder.getCalendarShowHanlder() == null) {
            CalendarShowHanlder.init(this)
        }
        mCalendar = CalendarShowHanlder.getCalendarShowHanlder()
        mCalendar.setRoundColor(
            ContextCompat.getColor(this , R.color.pickerview_timebtn_nor))
        mCalendar.setLeveTag(true)
        // The picker reports year, month and day. The data is reloaded only when that differs from
        // the shown day, so picking the day already shown does nothing.
        mCalendar.setCallBack { year, month, day ->
            val dateUtil = DateUtil(year, month, day)
            if (!mDateUtil.isSameDay(dateUtil.getTimestamp(), false)) {
                mDateUtil = dateUtil
                presenter.initData(mDateUtil.syyyyMMddDate, mDeviceName)
            }
        }
    }

    private fun initRecyclerView() {
        //RecyclerView
        adapter = Spo2Adapter(list)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        //分割线
        binding.recyclerView.addItemDecoration(RecycleViewDivider(this, 0,
                SizeUtils.dp2px(1f),
                resources.getColor(R.color.spo2_item_divider)))
    }

    private fun initTypeface() {
        //字体
        binding.layoutStatistics.tvAvg.typeface = FontChangeUtils.getNumberTypeFace()
        binding.layoutStatistics.tvLowest.typeface = FontChangeUtils.getNumberTypeFace()
        binding.layoutStatistics.tvHighest.typeface = FontChangeUtils.getNumberTypeFace()
        binding.tvValue.typeface = FontChangeUtils.getNumberTypeFace()
    }

    /**
     * A future day is pulled back to the current moment. For example, pressing next from today
     * adds a day, and this resets it to now. The calendar selection and buttons are synced before
     * data is requested for the day and device.
     */
    private fun initData() {
        if (mDateUtil.getTimestamp() > System.currentTimeMillis()) {
            mDateUtil.setTimestamp(System.currentTimeMillis())
        }
        mCalendar.updateSelectDate(mDateUtil.year, mDateUtil.month, mDateUtil.day)
        mCalendar.updateButtonStatus(mDateUtil)
        presenter.initData(mDateUtil.syyyyMMddDate, mDeviceName)
    }

    private fun initListener() {
        //分享
        setRightClick {
            // The flag is raised only for the duration of the synchronous share call on the scroll
            // view.
            if (!isSharing) {
                isSharing = true
                ScreenLongShareUtils.shareScreenView(this, binding.nsv)
                isSharing = false
            }
        }

        // Each tap builds a new two-page dialog over the blurred snapshot. Its button listener is
        // empty, so button clicks trigger nothing in this activity.
        setInfoImgListener {
            val builder = CustomViewPageDialog.Builder()
                .setViewpagerList(getDialogContentList())
                .setImageBg(mBlurBitmap)
            mBlurDialog = CustomViewPageDialog(this)
                .setBuilder(builder)
                .setOnButtonListener(object : CustomViewPageDialog.OnButtonListener {
                    override fun onButtonClick(position: Int, isChecked: Boolean) {
                    }
                })
            mBlurDialog?.setCancelable(false)
            mBlurDialog?.show()
        }

        // Opens the calendar and asks for the marked days of the shown year and month. These
        // arrive in showCalendarPoint.
        binding.layoutCalendar.tvDate.setOnClickListener {
            mCalendar.showCalendar(binding.layoutCalendar.tvDate)
            presenter.getCalendarPoint(mDateUtil.year, mDateUtil.month)
        }

        // Moves the day back by one, then initData syncs the calendar and reloads.
        binding.layoutCalendar.ivLast.setOnClickListener {
            mDateUtil.addDay(-1)
            initData()
        }

        binding.layoutCalendar.ivNext.setOnClickListener {
            mDateUtil.addDay(1)
            initData()
        }

        binding.layoutCalendar.tvDevice.setOnClickListener {
            // The popup and its selection listener are created once and reused. A pick stores the
            // device name and reloads the same day for it.
            if (mDevicePopupWindow == null) {
                mDevicePopupWindow = DevicePopupWindow(this)
                mDevicePopupWindow?.setDeviceSelectListener { deviceName ->
                    mDeviceName = deviceName
                    initData()
                }
            }
            // Passes the presenter's device list and the current name so the popup can show the
            // choices and the current pick.
            mDevicePopupWindow?.showAsDropDown(it , presenter.getDataFromList(), mDeviceName)
        }
        binding.tempView.setOnChangeTemperListener(object : TempView.OnChangeTemperListener{
                /**
                 * 切换时间和对应的值
                 * @param temper
                 */
                override fun onTemperValue(temper: ChartEntity?) {
                    // A null entry leaves the labels unchanged.
                    if (temper == null) {
                        return
                    }
                    // A zero timestamp clears the value and time labels instead of showing a
                    // reading.
                    if (temper.timestamp == 0L) {
                        binding.tvValue.text = ""
                        binding.tvTime.text = ""
                    } else {
                        // The label shows a one-hour span starting at the entry's hour. An entry
                        // at 14:20 with value 97.6 shows 98 and the hours 14 and 15.
                        val startHour: Int = DateUtil(temper.timestamp, true).hour
                        val value: Int = temper.value.roundToInt()
                        binding.tvValue.text = value.toString()
                        binding.tvTime.text = getString(R.string.sport_module_page_blood_oxygen_time, startHour.toString(), (startHour + 1).toString())
                    }

                }

        })
    }

    /**
     * Both pages are built the same way, each with a title, content and setShowSwitch(1), and they
     * appear in that order.
     */
    private fun getDialogContentList(): List<CustomViewPageDialog.ViewPagerInfo> {
        val viewPagerList: MutableList<CustomViewPageDialog.ViewPagerInfo> = java.util.ArrayList()
        val viewPagerInfo = CustomViewPageDialog.ViewPagerInfo()
        viewPagerInfo.setTitle(resources.getString(R.string.sport_module_page_blood_oxygen_3))
        viewPagerInfo.setContent(
            resources.getString(R.string.sport_module_page_blood_oxygen_4))
        viewPagerInfo.setShowSwitch(1)
        val viewPagerInfo1 = CustomViewPageDialog.ViewPagerInfo()
        viewPagerInfo1.setTitle(resources.getString(R.string.sport_module_page_blood_oxygen_5))
        viewPagerInfo1.setContent(
            resources.getString(R.string.sport_module_page_blood_oxygen_6))
        viewPagerInfo1.setShowSwitch(1)
        viewPagerList.add(viewPagerInfo)
        viewPagerList.add(viewPagerInfo1)
        return viewPagerList
    }

    override fun showData(spo2Info: Spo2Info) {
        //button隐藏
        if (mDateUtil.isToday) {
            binding.layoutCalendar.ivNext.visibility = View.INVISIBLE
        } else {
            binding.layoutCalendar.ivNext.visibility = View.VISIBLE
        }

        //日期
        binding.layoutCalendar.tvDate.text = mDateUtil.getDYMMdd()

        //曲线图
        var spo2List = ArrayList<ChartEntity>()
        // The chart gets new ChartEntity objects copied from timestamp, type and value in the
        // source order. This keeps them separate from the list entries, which are sorted below.
        spo2Info.spo2List.forEach { entity ->
            spo2List.add(ChartEntity().apply {
                this.timestamp = entity.timestamp
                this.type = entity.type
                this.value = entity.value
            })
        }
        binding.tempView.setTempValueList(spo2List)

        //均值、最高、最低
        binding.layoutStatistics.tvAvg.text = spo2Info.avg
        binding.layoutStatistics.tvHighest.text = spo2Info.max
        binding.layoutStatistics.tvLowest.text = spo2Info.min

        //RecyclerView
        list.clear()
        list.addAll(spo2Info.spo2List.toMutableList())
        // The list is sorted by timestamp, highest first, so the latest reading heads the list,
        // while the chart keeps the source order.
        list.sortByDescending { it.timestamp }
        adapter.notifyDataSetChanged()

        //设备信息
        if (presenter.getDataFromList().size > 0) {
            binding.layoutCalendar.tvDevice.visibility = View.VISIBLE
            binding.layoutCalendar.tvDeviceNameView.text = mDeviceName
        } else {
            binding.layoutCalendar.tvDevice.visibility = View.INVISIBLE
            binding.layoutCalendar.tvDeviceNameView.text = ""
        }

        //无数据
        if (list.isEmpty()) {
            binding.recyclerView.visibility = View.GONE
            binding.tvNoData.visibility = View.VISIBLE
        } else {
            binding.recyclerView.visibility = View.VISIBLE
            binding.tvNoData.visibility = View.GONE
        }
    }

    /**
     * Nothing is marked if the shared helper is gone. Each date string is parsed with the
     * dFyyyy_MM_dd formatter, and all days get the same colour, keyed by the original string.
     */
    override fun showCalendarPoint(points: List<String>) {
        val calendarShowHanlder =
            CalendarShowHanlder.getCalendarShowHanlder()
                ?: return
        val color1 = ContextCompat.getColor(this , R.color.color_081024)
        val map = HashMap<String, HistoryCalendar.ShowLeveTag>()
        for (s in points) {
            val showLeveTag = HistoryCalendar.ShowLeveTag()
            showLeveTag.color = color1
            showLeveTag.unix_time = DateUtil.parse(s, DateUtil.DateFormater.dFyyyy_MM_dd).unixTimestamp
            map[s] = showLeveTag
        }
        calendarShowHanlder.updateSleepStatus(this, map)
    }

    /**
     * The shared calendar helper is destroyed when this screen closes, so the next screen that
     * needs one creates it again through init.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (CalendarShowHanlder.getCalendarShowHanlder() == null) {
            return
        }
        CalendarShowHanlder.getCalendarShowHanlder().destory()
    }


}
