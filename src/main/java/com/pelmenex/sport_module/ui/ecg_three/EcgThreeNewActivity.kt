/*
 * Shows seven ECG lead charts for one selected day and plays them back like a moving strip, with a
 * seek bar that steps through the view model's time points for that day. Setup runs in a fixed
 * order: title bar and loading dialog, calendar, view model observers, views, then listeners,
 * which after 200 ms build the chart views and ask the view model for the day's time list. The
 * time-list observer resets the seek bar and requests the file at the current point. The data
 * observer then starts a main-thread runnable that every 200 ms appends the view model's latest
 * samples to two per-lead buffers and redraws. clearChartData runs before every new request so an
 * earlier playback loop stops before new data arrives.
 */
package com.pelmenex.sport_module.ui.ecg_three

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.pelmenex.awlog.AwLog
import com.pelmenex.data_link.seq.util.TbDeviceUserUtil
import com.pelmenex.device_module.common.utils.ContextUtil
import com.pelmenex.lib_common.DensityUtil
import com.pelmenex.lib_common.date.DateUtil
import com.pelmenex.lib_common.dialog.LoadingDialog
import com.pelmenex.sport_module.R
import com.pelmenex.sport_module.base.BaseActivity
import com.pelmenex.sport_module.databinding.SportModuleEcgThreeNewMainBinding
import com.pelmenex.sport_module.ui.SportTipsDialog
import com.pelmenex.sport_module.ui.ecg_three.ecg_three_history.EcgThreeShowViewModel
import com.pelmenex.sport_module.ui.ecg_three.ecg_three_history.data.EcgThreeItemData
import com.pelmenex.sport_module.ui.ecg_three.report.EcgThreeReportActivity
import com.pelmenex.sport_module.ui.ecg_three.view.ECGThreeChartView
import com.pelmenex.sport_module.ui.ecg_three.view.EcgThreeAiSelectDialog
import com.pelmenex.sport_module.view.EcgMvDialog
import com.pelmenex.sport_module.view.calendar.CalendarShowHanlder
import kotlin.math.max
import kotlin.math.min

class EcgThreeNewActivity : BaseActivity() {

    private lateinit var binding: SportModuleEcgThreeNewMainBinding
    private lateinit var mViewModel: EcgThreeShowViewModel
    private var selectDialog: EcgThreeAiSelectDialog? = null       // 生成报告 弹窗
    private lateinit var loadingDialog: LoadingDialog              // 加载动画

    /**
     * Compared in canCLickBtn: any click within 300 ms of this value is ignored, and the seek
     * buttons and day arrows share the one timestamp.
     */
    private var clickTime = 0L             // 最后一次点击button时间戳
    /**
     * Bound to the main looper so chartRunnable can touch views directly; stopChartAnim removes
     * its pending posts.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * True only between the start and end of a drag, so onProgressChanged updates the time label
     * while dragging but not when the code sets progress itself.
     */
    private var hasTouchSeek = false         // 用户是否拖动过seekbar
    /**
     * Seek index last requested or advanced to; the listeners compare against it to skip
     * refetching the same point, and chartRunnable passes it to needGetNextEcgData.
     */
    private var lastSeekProgress = 0

    /**
     * Only the starting max; changeSeekBarUi replaces it with the time list size minus one.
     */
    private val maxSeekNumber = 150          // 进度条最大值
    private val seekStep = 1                 // 按钮操作时，seek每次移动次数

    private val ecgViewList = ArrayList<ECGThreeChartView>()    //所有心电图View

    private val mDateUtil = DateUtil()
    private lateinit var mCalendar: CalendarShowHanlder     //日历 dialog
    /**
     * Timestamp shown on tvDevice during playback: changeTimeView sets it from the selected item's
     * timeLong, and handleDataList adds one every fifth tick.
     */
    private var showTimeUx = 0L

    // 取数据相关
    var addEcgN = 0
    private var canMoveChart = false    // 是否开始图表“自动”走动
    private var currentIndex = 0        // 当前点
    /**
     * Replaced in initView by the integer result of screen width / (5 * one grid in px), e.g. 1080
     * px / (5 * 12 px) = 18.
     */
    private var oneScreeNumber = 18     // 一屏的个数

    /**
     * Passed to every chart view on each redraw; switchData maps zengYiType positions 0..4 to
     * 8000, 4000, 2000, 1000 and 500, so the defaults here match position 2.
     */
    private var zengYi = 2000f               // 增益值
    private var zengYiType = 2               // 增益 类型
    private var sportTips: SportTipsDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SportModuleEcgThreeNewMainBinding.inflate(layoutInflater)
        setContentLayout(binding.root, 0)
        initTitleBar()
        initCalendar()
        initViewModelAndDataMLD()
        initView()
        initListener()
    }

    override fun onDestroy() {
        stopChartAnim()
        super.onDestroy()
    }

    private fun initView() {
        binding.ecgThreeMainCalendar.tvDevice.visibility = View.VISIBLE
        binding.ecgThreeMainCalendar.tvDevice.setCompoundDrawables(null, null, null, null)
        binding.ecgThreeMainCalendar.tvDevice.text = ""

        val params = binding.ecgThreeMainCalendar.tvDevice.layoutParams as ConstraintLayout.LayoutParams
        params.marginEnd = DensityUtil.dip2px(this, 15f)

        binding.ecgThreeSeekBar.max = maxSeekNumber

        // Looked up by the cached IMEI and UID; when nothing is found, the name and portrait keep
        // their layout defaults.
        val tb_userInfo = TbDeviceUserUtil().getOneTbUserInfo(ContextUtil.getMyCacheImei(), ContextUtil.getMyCacheUid())
        tb_userInfo?.let {
            binding.ecgThreeNameView.text = "" + it.name
            if (tb_userInfo.isMan) {
                binding.ecgThreeUserImg.setImageResource(R.mipmap.ic_portrait_male_on)
            } else {
                binding.ecgThreeUserImg.setImageResource(R.mipmap.ic_portrait_female_on)
            }
        }
        binding.ecgThreeImeiView.text = ContextUtil.getMyCacheImei().toString()

        val screenWidth = DensityUtil.getScreenWidth(this)
        val liOne = DensityUtil.dip2px(this, ECGThreeChartView.oneGrid)
        this.oneScreeNumber = (screenWidth) / (5 * liOne)


    }

    private fun initTitleBar() {
        titleBar.setBackgroundColor(-12879873)
        setTitleText("ECG多导联")
        setLeftBackTo()
        setActivityBG(getColor(R.color.windowBackGround))

        loadingDialog = LoadingDialog(this)
        loadingDialog.setCanceledOnTouchOutside(false)
        loadingDialog.setCancelable(false)

    }

    /**
     * The order of additions fixes the lead order I, II, III, avR, avL, avF, V, because
     * setChartViewData feeds data list i to ecgViewList[i].
     */
    private fun initEcgView() {
        // 每个导联高度为25个格子
        val heightSize2 = DensityUtil.dip2px(this, ECGThreeChartView.oneGrid * 25)

        ecgViewList.add(initOneEcgView("I", heightSize2))
        ecgViewList.add(initOneEcgView("II", heightSize2))
        ecgViewList.add(initOneEcgView("III", heightSize2))
        ecgViewList.add(initOneEcgView("avR", heightSize2))
        ecgViewList.add(initOneEcgView("avL", heightSize2))
        ecgViewList.add(initOneEcgView("avF", heightSize2))
        ecgViewList.add(initOneEcgView("V", heightSize2))
    }

    /**
     * The view is added before its layoutParams are read, so the cast to LinearLayout.LayoutParams
     * depends on ecgMainShowLayout being a LinearLayout.
     */
    private fun initOneEcgView(titleMsg: String, heightSize: Int): ECGThreeChartView {
        val liView = ECGThreeChartView(this, titleMsg)
        binding.ecgMainShowLayout.addView(liView)
        val params = liView.layoutParams as LinearLayout.LayoutParams
        params.width = LinearLayout.LayoutParams.MATCH_PARENT
        params.height = heightSize
        liView.layoutParams = params
        return liView
    }

    private fun initViewModelAndDataMLD() {
        mViewModel = ViewModelProvider(this).get(EcgThreeShowViewModel::class.java)

        // The true branch only moves the seek bar and label one step, capped at max, and starts no
        // fetch. The false branch means a file is ready, so the loading dialog closes and playback
        // starts.
        mViewModel.dataOkMLD.observe(this) {
            // true: 前进到下一个时间点; false: 开始播放数据
            if (it) {
                var liProgress = binding.ecgThreeSeekBar.progress + 1
                liProgress = liProgress.coerceAtMost(binding.ecgThreeSeekBar.max)
                binding.ecgThreeSeekBar.progress = liProgress
                lastSeekProgress = liProgress
                changeTimeView(liProgress)
            } else {
                loadingDialog.dismiss()
                startReadingDataList()
            }
        }

        // Index 0 goes to the heart rate view and index 1 to the breath view. A non-empty list is
        // read at both indexes, and values of zero or below leave the previous text.
        mViewModel.heartRateMLD.observe(this) {
            if (it.isNotEmpty()) {
                if (it[0] > 0) {
                    binding.ecgThreeHrView.text = it[0].toString()
                }
                if (it[1] > 0) {
                    binding.ecgThreeBreathView.text = it[1].toString()
                }
            }
        }

        // The seek bar is reset first so its progress is a valid index into the new list before
        // the fetch reads viewTimeList at that progress.
        mViewModel.timeListMLD.observe(this) {
            changeSeekBarUi(it)
            if (it.size < 2) {
                loadingDialog.dismiss()

                clearChartData() //清空各种ecg动画数据

                drawEcgEmptyView()
            } else {
                // 执行正常逻辑
                getEcgDataToChart()
            }
        }


    }

    /**
     * Same step as the true branch of dataOkMLD but without updating the time label, since
     * playback updates tvDevice itself.
     */
    private fun autoChangeTime() {
        var liProgress = binding.ecgThreeSeekBar.progress + 1
        liProgress = liProgress.coerceAtMost(binding.ecgThreeSeekBar.max)

        binding.ecgThreeSeekBar.progress = liProgress
        lastSeekProgress = liProgress
    }

    // 设置 一套完整的 心电数据 到图表view
    private fun setChartViewData(eList1: List<List<Int>>, eList2: List<List<Int>>) {
        val listSize = eList1.size
        for (i in 0 until listSize) {
            ecgViewList[i].setChartData(eList1[i], eList2[i], zengYi)
        }
    }

    private fun drawEcgEmptyView() {
        for (liView in ecgViewList) {
            liView.setData(ArrayList(), zengYi)
        }
    }

    /**
     * Resets the tick counter and both buffers, then stops the runnable, so the next playback
     * starts from empty charts.
     */
    private fun clearChartData() {
        addEcgN = 0
        addListAll.clear()
        newAddAll.clear()

        stopChartAnim()
    }

    private fun stopChartAnim() {
        canMoveChart = false
        handler.removeCallbacks(chartRunnable)
    }

    /**
     * Reads the item at the current progress, so progress must be below viewTimeList.size; the
     * view model answers through dataOkMLD.
     */
    private fun getEcgDataToChart() {
        loadingDialog.show()
        clearChartData() //清空各种ecg动画数据

        val currentProgress = binding.ecgThreeSeekBar.progress
        val time = (mViewModel.viewTimeList[currentProgress] as EcgThreeItemData).time
        AwLog.i("ChenXiaoyu", "去获取的数据是: $time")

        //去取 对应的 一个文件 ，
        val y_M_D = mDateUtil.y_M_D
        mViewModel.getOneFileFromTime(1, y_M_D, time, false)
    }

    /**
     * The first tick comes after 150 ms and chartRunnable reschedules itself every 200 ms after
     * that.
     */
    private fun startReadingDataList() {
        currentIndex = 0
        clearChartData()
        canMoveChart = true
        handler.postDelayed(chartRunnable, 150)
    }

    private val chartRunnable = object : Runnable {
        override fun run() {
            // Guards against a run that was already posted before stopChartAnim cleared the flag.
            if (!canMoveChart) return

            if (mViewModel.needGetNextEcgData(lastSeekProgress)) autoChangeTime() //到下一分钟

            val dataAll = mViewModel.chartAllEcgData
            // When lead 0 has no samples the runnable does not repost itself, so playback ends
            // until startReadingDataList runs again.
            if (dataAll[0].isNotEmpty()) {
                // 去押入数据进行显示
                handleDataList(dataAll)

                handler.postDelayed(this, 200)
            }
        }
    }

    var addListAll = mutableListOf<MutableList<Int>>()
    var newAddAll = mutableListOf<MutableList<Int>>()

    /**
     * Two buffers per lead: newAddAll collects the screen being drawn and addListAll holds the
     * previous one. Trace with oneScreeNumber 18: ticks 0 to 17 only append to newAddAll. At tick
     * 18, newAddAll moves to the end of addListAll, addListAll loses its first kong samples, and
     * newAddAll is cleared. Each tick from 18 on appends the chunk to newAddAll and drops up to 50
     * leading samples from addListAll. This repeats at ticks 36, 54 and so on.
     */
    private fun handleDataList(dataAll: List<MutableList<Int>>) {
        // Grows both buffers to one list per lead of dataAll, so indexing below cannot go past
        // their ends.
        while (addListAll.size < dataAll.size) {
            addListAll.add(ArrayList())
            newAddAll.add(ArrayList())
        }

        val listSize = dataAll.size
        for (i in 0 until listSize) {
            if (addEcgN < oneScreeNumber) {
                newAddAll[i].addAll(dataAll[i])
            } else {
                if (addEcgN % (oneScreeNumber) == 0) {
                    addListAll[i].addAll(newAddAll[i])
                    addListAll[i].subList(0, ECGThreeChartView.kong).clear()
                    newAddAll[i].clear()
                }

                newAddAll[i].addAll(dataAll[i])

                val min = min(addListAll[i].size, 50)
                addListAll[i].subList(0, min).clear()
            }
        }

        addEcgN++

        if (addEcgN % 5 == 0) {
            showTimeUx++
            val liDate = DateUtil(showTimeUx, true)
            val hHmmssDate = liDate.hHmmssDate
            binding.ecgThreeMainCalendar.tvDevice.text = hHmmssDate
        }

        // 去重新绘制图表数据的 界面
        setChartViewData(newAddAll, addListAll)

    }

    /**
     * With fewer than two points the bar is disabled at max 1 and progress 1, and changeTimeView
     * then shows "--" because 1 is not below the list size. With, for example, 10 points the max
     * becomes 9 and progress starts at 8, the second-to-last point.
     */
    private fun changeSeekBarUi(showList: List<EcgThreeItemData>) {
        if (showList.size < 2) {
            binding.ecgThreeSeekBar.max = 1
            binding.ecgThreeSeekBar.progress = 1
            binding.ecgThreeSeekBar.isEnabled = false
        } else {
            binding.ecgThreeSeekBar.isEnabled = true
            binding.ecgThreeSeekBar.max = showList.size - 1
            val progress = max(0, showList.size - 2)
            binding.ecgThreeSeekBar.progress = progress
        }

        lastSeekProgress = binding.ecgThreeSeekBar.progress
        changeTimeView(binding.ecgThreeSeekBar.progress)
    }

    /**************************************** 监听 ****************************************/
    private fun initListener() {

        binding.ecgThreeAiImg.setOnClickListener {
            showSelectDialog()
        }

        binding.ecgThreeSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (hasTouchSeek) changeTimeView(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                hasTouchSeek = true
            }

            // Fetches only when the drag ended on a different index than the one last loaded.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                hasTouchSeek = false
                if (lastSeekProgress != seekBar.progress) {
                    lastSeekProgress = seekBar.progress
                    changeTimeView(seekBar.progress)
                    getEcgDataToChart()
                }
            }
        })

        // The clamp keeps progress at 0 or above. canCLickBtn records the click even when nothing
        // changes, and max > 1 skips the disabled single-point state.
        binding.ecgThreeSeekSub.setOnClickListener {
            val liProgress = binding.ecgThreeSeekBar.progress
            var finalProgress = liProgress - seekStep
            finalProgress = finalProgress.coerceAtLeast(0)

            if (canCLickBtn()) {
                if (binding.ecgThreeSeekBar.max > 1) {
                    if (lastSeekProgress != finalProgress) {
                        binding.ecgThreeSeekBar.progress = finalProgress
                        lastSeekProgress = finalProgress

                        changeTimeView(finalProgress)

                        getEcgDataToChart()
                    }
                }
            }
        }

        // No max check is needed here: in the disabled state max and progress are both 1, so the
        // clamped value equals lastSeekProgress and nothing happens.
        binding.ecgThreeSeekAdd.setOnClickListener {
            val liProgress = binding.ecgThreeSeekBar.progress
            var finalProgress = liProgress + seekStep
            finalProgress = finalProgress.coerceAtMost(binding.ecgThreeSeekBar.max)
            if (canCLickBtn()) {
                if (lastSeekProgress != finalProgress) {
                    binding.ecgThreeSeekBar.progress = finalProgress
                    lastSeekProgress = finalProgress
                    changeTimeView(finalProgress)

                    getEcgDataToChart()
                }
            }
        }

        binding.ecgZengyiLayout.setOnClickListener {
            showZengYiDialog()
        }

        //第一次用 分布绘制图表
        binding.ecgMainShowLayout.postDelayed({
            initEcgView()
            refreshData()
        }, 200)
    }

    /**
     * Indexes past the end of viewTimeList show "--"; otherwise showTimeUx is set here, and
     * playback then counts on from this value.
     */
    private fun changeTimeView(finalProgress: Int) {
        if (finalProgress >= mViewModel.viewTimeList.size) {
            binding.ecgThreeMainCalendar.tvDevice.text = "--"
        } else {
            showTimeUx = (mViewModel.viewTimeList[finalProgress] as EcgThreeItemData).timeLong

            binding.ecgThreeMainCalendar.tvDevice.text = (mViewModel.viewTimeList[finalProgress] as EcgThreeItemData).hourTime
        }
    }

    /**
     * A rejected click leaves clickTime unchanged, so the 300 ms window counts from the last
     * accepted click.
     */
    private fun canCLickBtn(): Boolean {
        val current = System.currentTimeMillis()
        return when {
            current - clickTime < 300 -> {
                false
            }
            else -> {
                clickTime = current
                true
            }
        }
    }

    // 数据足够时打开报告界面，否则显示提示弹窗
    private fun showSelectDialog() {
        // The report screen gets the selected day and the view model's mEndTime as extras.
        val liCanGo = mViewModel.canGoAiActivity()
        if (liCanGo) {
            val intent = Intent(this, EcgThreeReportActivity::class.java)
            intent.putExtra("dateStr", mDateUtil.y_M_D)
            intent.putExtra("endTimeUx", mViewModel.mEndTime)
            startActivity(intent)
        } else {
            showErrorTipDialog()
        }

    }

    //初始化日历控件
    private fun initCalendar() {
        // CalendarShowHanlder is a shared instance that is created only once. Each new activity
        // sets its own colour, tag and callback on it.
        if (CalendarShowHanlder.getCalendarShowHanlder() == null) {
            CalendarShowHanlder.init(this)
        }
        mCalendar = CalendarShowHanlder.getCalendarShowHanlder()
        mCalendar.setRoundColor(ContextCompat.getColor(this, R.color.pickerview_timebtn_nor))
        mCalendar.setLeveTag(true)
        // Picking the same day does nothing. Another day is copied into mDateUtil and applied
        // through changeDateUi(0), which skips the click check.
        mCalendar.setCallBack { year, month, day ->
            val tempDate = DateUtil(year, month, day)
            //日期不同才去更换数据
            if (!mDateUtil.isSameDay(tempDate.unixTimestamp, false)) {
                mDateUtil.year = year
                mDateUtil.month = month
                mDateUtil.day = day
                changeDateUi(0)
            }
        }

        binding.ecgThreeMainCalendar.tvDate.setOnClickListener {
            mCalendar.showCalendar(binding.ecgThreeMainCalendar.tvDate)
            mCalendar.updateSelectDate(mDateUtil.year, mDateUtil.month, mDateUtil.day)
        }

        binding.ecgThreeMainCalendar.ivLast.setOnClickListener {
            changeDateUi(-1)
        }
        binding.ecgThreeMainCalendar.ivNext.setOnClickListener {
            changeDateUi(1)
        }
    }

    private fun changeDateUi(addDay: Int) {
        //不是程序内部调取的 , 才去判断连续点击
        if (addDay != 0 && !canCLickBtn()) return

        mDateUtil.addDay(addDay)
        changeRightDateBtn()
        binding.ecgThreeMainCalendar.tvDate.text = mDateUtil.mMddDate.replace("-", "/")
        refreshData()
    }

    /**
     * Hides the next arrow on today so the user cannot step past it.
     */
    private fun changeRightDateBtn() {
        val today = mDateUtil.isToday()
        if (today) {
            binding.ecgThreeMainCalendar.ivNext.visibility = View.INVISIBLE
        } else {
            binding.ecgThreeMainCalendar.ivNext.visibility = View.VISIBLE
        }
    }

    /**
     * The view model answers through timeListMLD, which then drives the seek bar and the first
     * fetch.
     */
    private fun refreshData() {
        val y_M_D = mDateUtil.y_M_D
        loadingDialog.show()
        clearChartData()//清空各种ecg动画数据
        mViewModel.beginGet4gNetTime(y_M_D)
    }

    /** 显示 不能生成的样式 Tip弹窗*/
    private fun showErrorTipDialog() {
        // Created once and reused on later failures.
        if (sportTips == null) {
            sportTips = SportTipsDialog(this, binding.root)
        }
        sportTips?.showCustomDialog(1, "测量时间不足20分钟，无法生成报告\n")
        sportTips?.setOnlyOneBtn(true)
        sportTips?.setRightBtnText("确定")
    }

    private fun showZengYiDialog() {
        val dialog = EcgMvDialog(this, true)
        dialog.setPosition(zengYiType)
        dialog.setOnItemClickListener {
            zengYiType = it
            switchData(it)
        }
        dialog.show()
    }

    /**
     * Positions outside 0..4 leave both the value and the label unchanged. The new value is used
     * from the next playback tick, and nothing is redrawn here.
     */
    private fun switchData(mvPosition: Int) {
        when (mvPosition) {
            0 -> {
                zengYi = 8000f
                binding.ecgZengyiText.text = getString(R.string.sport_module_page_ecg_43)
            }
            1 -> {
                zengYi = 4000f
                binding.ecgZengyiText.text = getString(R.string.sport_module_page_ecg_44)
            }
            2 -> {
                zengYi = 2000f
                binding.ecgZengyiText.text = getString(R.string.sport_module_page_ecg_45)
            }
            3 -> {
                zengYi = 1000f
                binding.ecgZengyiText.text = getString(R.string.sport_module_page_ecg_46)
            }
            4 -> {
                zengYi = 500f
                binding.ecgZengyiText.text = getString(R.string.sport_module_page_ecg_47)
            }
        }
    }
}
