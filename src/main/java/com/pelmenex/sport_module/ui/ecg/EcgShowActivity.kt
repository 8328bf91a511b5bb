/*
 * Shows the stored ECG recordings for one day and one data source, plays the selected one on a
 * chart, and starts or displays AI analysis of it. Data flows from EcgViewModel LiveData into the
 * observers in initModelData. Those observers fill dataBeans, which is the same list the adapter
 * holds. onEcgClick then picks itemEcgData, fetches its sample file when needed, and
 * showAndChangeEcgView draws it and decides which AI button to show. AI results come back through
 * EventBus, so registration in onCreate must be paired with unregistration in onDestroy. Most
 * handlers read and mutate the shared itemEcgData and selectPosition.
 */
package com.pelmenex.sport_module.ui.ecg

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.content.Intent
import android.view.View
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bigkoo.pickerview.OptionsPickerView
import com.blankj.utilcode.util.ImageUtils
import com.pelmenex.awlog.AwLog
import com.pelmenex.data_link.device.ModuleRouteDeviceInfoService
import com.pelmenex.data_link.ecg.EcgDataAiResult
import com.pelmenex.data_link.ecg.EcgResultEventBus
import com.pelmenex.data_link.ecg.EcgViewDataBean
import com.pelmenex.data_link.ecg.ModuleRouterEcgService
import com.pelmenex.data_link.ecg.ecg_long.EcgLongNetData
import com.pelmenex.data_link.ecg.ecg_long.EcgLongResultEvent
import com.pelmenex.data_link.user_pre.UserConfig
import com.pelmenex.device_module.common.Bluetooth.BluetoothOperation
import com.pelmenex.device_module.common.utils.ContextUtil
import com.pelmenex.lib_common.date.DateUtil
import com.pelmenex.lib_common.dialog.LoadingDialog
import com.pelmenex.lib_common.network.utils.JsonUtils
import com.pelmenex.lib_common.toast.CustomToast
import com.pelmenex.lib_common.toast.ToastUtils
import com.pelmenex.lib_common.utils.CustomBlurBgDialog
import com.pelmenex.lib_common.utils.CustomBlurBgDialogFactory
import com.pelmenex.lib_common.utils.CustomViewPageDialog
import com.pelmenex.sport_module.R
import com.pelmenex.sport_module.base.BaseActivity
import com.pelmenex.sport_module.databinding.SportModuleActivityEcg1Binding
import com.pelmenex.sport_module.service.IntentSendUtils
import com.pelmenex.sport_module.ui.ecg.ai.AiAPI
import com.pelmenex.sport_module.ui.ecg.ai.AiAnalysisLoadingDialog
import com.pelmenex.sport_module.ui.ecg.ai.AiAnalysisResult
import com.pelmenex.sport_module.ui.ecg.contract.EcgViewModel
import com.pelmenex.sport_module.ui.ecg.ecg_long.EcgLongtimeAnalyzeActivity
import com.pelmenex.sport_module.ui.ecg.shop.EcgShopCountActivity
import com.pelmenex.sport_module.ui.utils.ScreenLongShareUtils
import com.pelmenex.sport_module.view.DevicePopupWindow
import com.pelmenex.sport_module.view.calendar.CalendarShowHanlder
import com.pelmenex.sport_module.view.ecg.EcgChartView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the list adapter's click listener (onEcgClick) and as the chart's heart-rate and
 * signal-quality callback (ecgCallback).
 */
class EcgShowActivity : BaseActivity(), EcgViewItemAdapter.EcgOnclickListener, EcgChartView.HrCallBack {

    private lateinit var mViewModel: EcgViewModel
    private lateinit var binding: SportModuleActivityEcg1Binding

    /**
     * Same list instance handed to the adapter, so clearing and refilling it here changes what the
     * adapter shows.
     */
    private val dataBeans: MutableList<EcgViewDataBean> = ArrayList()
    /**
     * Data source names from the latest day query; fed to the device popup and used to decide
     * whether the device label is shown.
     */
    private val dataFromList: MutableList<String> = ArrayList()
    private lateinit var adapter: EcgViewItemAdapter

    private var pvCustomOptions: OptionsPickerView<String>? = null
    private var mDevicePopupWindow: DevicePopupWindow? = null
    /**
     * Blurred screenshot cached on first use by getBgBitmap and reused as every dialog background.
     */
    private var mBlurBitmap: Bitmap? = null

    /**
     * Currently selected record; results, heart rate and error flags are written into this object
     * in place.
     */
    private var itemEcgData: EcgViewDataBean? = null
    private var loadingDialog: LoadingDialog? = null
    /**
     * Time of the last accepted date-arrow click, used for the one-second debounce in
     * changeDateUi.
     */
    private var selectTime = 0L
    var mDateUtil = DateUtil()
    /**
     * Month before the latest date change; compared with the new month to decide whether
     * month-level data must be reloaded.
     */
    var lastMonth = 0
    /**
     * Set when the AI button had to fetch the remaining count first, so the ecgCountMLD observer
     * knows to reopen the count dialog.
     */
    var isAing = false

    /**
     * Slot 0 holds the dialog shown when no analyses remain, slot 1 the dialog shown when some
     * remain.
     */
    var mBlurDialog = arrayOfNulls<CustomBlurBgDialog>(2)

    /**
     * Read once when the activity is created; later changes are made through the device selection
     * listener.
     */
    var mDeviceName = UserConfig.getInstance().device

    /**
     * Set to -1 after each reload so onEcgClick(0) is not skipped by its same-position check.
     */
    private var selectPosition = 0

    //进入购买次数界面后，回来时重新获取服务器次数
    private var hasEnterBuy = false

    private var aiAnalysisLoadingDialog: AiAnalysisLoadingDialog? = null

    /**
     * Order matters: the adapter must exist before the observers use it, the ViewModel before
     * observers are attached, and initEvent runs last so the first query result reaches attached
     * observers.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SportModuleActivityEcg1Binding.inflate(layoutInflater)
        setContentLayout(binding.root, 0)

        initTitleAndAdapter()
        mViewModel = ViewModelProvider(this).get(EcgViewModel::class.java)
        EventBus.getDefault().register(this)
        initModelData()
        initView()
        initLister()
        initEvent()
    }

    private fun initTitleAndAdapter() {
        setLeftBackTo()
        setTitleBarBG(getColor(R.color.windowBackGround))
        setTitleTextID(R.string.sport_module_page_ecg_2)
        // The help icon opens a paged guide dialog over the blurred screenshot;
        // setCancelable(false) is applied after show().
        setRightImg(R.mipmap.image_guide_new) { //帮助
            val viewPagerInfoList = getViewPagerInfoList()
            val builder = CustomViewPageDialog.Builder()
            builder.setViewpagerList(viewPagerInfoList)
                .setImageBg(getBgBitmap())
            CustomViewPageDialog(this)
                .setBuilder(builder)
                .setOnButtonListener(EcgTitleDialogListener())
                .apply { show() }.setCancelable(false)
        }

        // Captures the activity without the status bar for sharing.
        setRightImg(R.mipmap.share_icon) { //分享
            ScreenLongShareUtils.shotActivityNoStatusBar(this, this)
        }

        dataBeans.clear()
        adapter = EcgViewItemAdapter(dataBeans)
        val manager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.ecgChartsItems.layoutManager = manager
        binding.ecgChartsItems.adapter = adapter
        adapter.setListener(this)
    }

    /**
     * Pairs each of six guide images with the title and message at the same index, so both string
     * arrays need at least six entries.
     */
    private fun getViewPagerInfoList(): List<CustomViewPageDialog.ViewPagerInfo> {
        val image = intArrayOf(
            R.mipmap.guide_ecg_1,
            R.mipmap.guide_ecg_2,
            R.mipmap.guide_ecg_3,
            R.mipmap.guide_ecg_4,
            R.mipmap.guide_ecg_5,
            R.mipmap.guide_ecg_6
        )
        val title = resources.getStringArray(R.array.sport_module_ecg_guide_title)
        val message = resources.getStringArray(R.array.sport_module_ecg_guide_info)

        val infoList = ArrayList<CustomViewPageDialog.ViewPagerInfo>()

        // 0..5 is inclusive, giving six pages.
        for (i in 0..5) {
            val pagerInfo = CustomViewPageDialog.ViewPagerInfo().apply {
                setShowSwitch(0)
                setContent("")
                imageIcon = image[i]
                setTitle(title[i])
                setMessage(message[i])
            }

            infoList.add(pagerInfo)
        }
        return infoList
    }

    private fun initModelData() {

        // Rebuilds the whole record list for the queried day; it first lets the result merge in
        // the bound device list so device names come out in dataFromList.
        mViewModel.baseTbDataMLD.observe(this) {
            dataBeans.clear()
            dataFromList.clear()
            it.addDataFromList(mViewModel.bindDeviceList)
            val ecgViewList = it.ecgViewList
            dataBeans.addAll(ecgViewList)
            val dataFromListNew = it.dataFromList
            dataFromList.addAll(dataFromListNew)
            adapter.initClickList()
            selectPosition = -1

            // The device selector appears whenever any source exists, but the name is shown only
            // when the remembered device is among them; otherwise the label is blank.
            if (dataFromList.size > 0) {
                binding.dateShowView.tvDevice.visibility = View.VISIBLE
                if (dataFromList.contains(mDeviceName)) {
                    binding.dateShowView.tvDeviceNameView.text = mDeviceName
                } else {
                    binding.dateShowView.tvDeviceNameView.text = ""
                }
            } else {
                binding.dateShowView.tvDevice.visibility = View.INVISIBLE
                binding.dateShowView.tvDeviceNameView.text = ""
            }

            // With records, the first one is drawn immediately and then selected through
            // onEcgClick(0); that call fetches the sample file if the record has none yet.
            if (dataBeans.size > 0) {
                binding.tvNoDataEcg.visibility = View.GONE
                adapter.setClickEnable(0)
                binding.ecgChartsItems.smoothScrollToPosition(0)
                showAndChangeEcgView(dataBeans[0])
                onEcgClick(0)
            } else {
                binding.toAiAnalysis.visibility = View.INVISIBLE
                binding.ecgAiBtn.visibility = View.INVISIBLE
                // Clearing the chart with null leaves no stale trace from the previous day.
                binding.ivEcgView1.setDataList(null)
                binding.tvNoDataEcg.visibility = View.VISIBLE
                adapter.notifyDataSetChanged()
            }
        }

        // Sample file loaded; it is attached to whichever record is selected when it arrives, then
        // redrawn and its row refreshed.
        mViewModel.dataArrayStrMLD.observe(this) {
            if (itemEcgData == null) {
                return@observe
            }
            // A record with resultType 3, no analysis id and sizeType 0 gets dataError 2, which
            // showAndChangeEcgView uses, together with the long result type, to hide both AI
            // buttons.
            if (it.sizeType == 0 && TextUtils.isEmpty(itemEcgData!!.annalyzeid) && itemEcgData!!.resultType == 3) {
                itemEcgData!!.dataError = 2
            }
            itemEcgData!!.dataArray = it.dataStr
            showAndChangeEcgView(itemEcgData!!)
            adapter.notifyItemChanged(selectPosition)
        }

        // The calendar handler can be absent, so month marks are applied only when it exists.
        mViewModel.calendarMLD.observe(this) {
            if (CalendarShowHanlder.getCalendarShowHanlder() == null) {
                return@observe
            }
            CalendarShowHanlder.getCalendarShowHanlder().updateSleepStatus(this, it)
        }

        // The count has arrived, so the loading dialog closes. If the fetch came from the AI
        // button, the dialog is reopened with isNeedCount false, so a still-unknown count shows a
        // toast instead of fetching again.
        mViewModel.ecgCountMLD.observe(this) {
            changeLoadingDialog(false)
            if (isAing) {
                isAing = false
                showEcgCountDialog(false, itemEcgData!!.resultType)
            }
        }

        mViewModel.ecgLongResultMLD.observe(this) {
            changeLongEcgView(it)
        }
    }

    /**
     * Applies a long-record analysis result only when its longRangeId matches the selected
     * record's annalyzeid, ignoring case; a reply for a different record is dropped.
     */
    private fun changeLongEcgView(netData: EcgLongNetData) {
        val longRangeId = netData.longRangeId ?: return
        if (!longRangeId.equals(itemEcgData!!.annalyzeid, true)) {
            return
        }

        // Stores the result as JSON and takes the average heart rate from the report, then
        // broadcasts the result so other screens get the same JSON.
        itemEcgData!!.heartResult = JsonUtils.toJson(netData)
        itemEcgData!!.heartrate = netData.report.hr.avgHr
        EventBus.getDefault().post(EcgLongResultEvent(netData.longRangeId, itemEcgData!!.heartResult))
        binding.toAiAnalysis.visibility = View.INVISIBLE
        binding.ecgAiBtn.visibility = View.VISIBLE
        binding.ecgAiBtn.text = "AI" + getString(R.string.ecg_report_title_btn)
        adapter.setAiClickList(selectPosition)
        // Marks the row as analysed and uploads the now-complete record.
        AiAPI.testUploadEcg(itemEcgData)
    }


    /**
     * 显示心电图、测量时间等内容
     */
    private fun showAndChangeEcgView(dataBean: EcgViewDataBean) {
        // Three outcomes: no samples or too few samples show the empty state and hide every
        // action; otherwise the trace is drawn and the AI button state is chosen from the record's
        // result fields.
        changeLoadingDialog(false)
        val arrayStr = dataBean.dataArray
        if (TextUtils.isEmpty(arrayStr)) {
            binding.ivEcgView1.setDataList(null)
            changeLongEcgTextView(false)
            binding.tvNoDataEcg.visibility = View.VISIBLE
            binding.toAnotherActivity.visibility = View.GONE
            binding.toAiAnalysis.visibility = View.INVISIBLE
            binding.ecgAiBtn.visibility = View.INVISIBLE
            return
        }

        // Fewer than 2500 parsed samples are treated the same as no data.
        val intListJson = JsonUtils.getIntListJson(arrayStr)
        if (intListJson.size < 2500) {
            binding.ivEcgView1.setDataList(null)
            changeLongEcgTextView(false)
            binding.tvNoDataEcg.visibility = View.VISIBLE
            binding.toAnotherActivity.visibility = View.GONE
            binding.toAiAnalysis.visibility = View.INVISIBLE
            binding.ecgAiBtn.visibility = View.INVISIBLE
            return
        } else {
            // The chart is reset with null before the new samples are given to it.
            binding.ivEcgView1.setDataList(null)
            binding.ivEcgView1.setDataList(intListJson)
            // The long-recording label is shown only for resultType 3.
            changeLongEcgTextView(dataBean.resultType == 3)
        }


        val utilTime = DateUtil(dataBean.unixTime, true)
        binding.ecgTimeTest.text = utilTime.hHmmDate

        binding.tvNoDataEcg.visibility = View.GONE
        binding.toAnotherActivity.visibility = View.VISIBLE

        val heartResult = dataBean.heartResult

        //有心电辅助诊断结果或分析ID时显示AI报告按钮
        if (!(!TextUtils.isEmpty(heartResult) && heartResult.startsWith("{")) && TextUtils.isEmpty(dataBean.annalyzeid)) {
            val aiResult = dataBean.ai_result
            // An ai_result of "", "[]", "null" or "(null)" (ignoring case) counts as no result.
            if (!TextUtils.isEmpty(aiResult) && !"[]".equals(aiResult, true) && !"null".equals(
                    aiResult,
                    true
                )
                && !"(null)".equals(aiResult, true)
            ) {
                binding.toAiAnalysis.visibility = View.INVISIBLE
                binding.ecgAiBtn.visibility = View.VISIBLE
                binding.ecgAiBtn.text = "AI" + getString(R.string.ecg_report_title_btn)
            } else if (dataBean.dataError == 1 || dataBean.dataError == -1 || dataBean.dataError == 2 && dataBean.resultType == EcgDataAiResult.ECG_HEART_RESULT_LONG) {
                binding.toAiAnalysis.visibility = View.INVISIBLE
                binding.ecgAiBtn.visibility = View.INVISIBLE
            } else if (dataBean.dataError == 3) {
                binding.toAiAnalysis.visibility = View.INVISIBLE
                binding.ecgAiBtn.visibility = View.VISIBLE
                binding.ecgAiBtn.setText(R.string.sport_module_ecg_aianalysis)
            } else {
                binding.toAiAnalysis.visibility = View.VISIBLE
                binding.ecgAiBtn.visibility = View.INVISIBLE
            }
        } else {
            binding.toAiAnalysis.visibility = View.INVISIBLE
            binding.ecgAiBtn.visibility = View.VISIBLE
            binding.ecgAiBtn.text = "AI" + getString(R.string.ecg_report_title_btn)
        }
    }


    private fun changeLongEcgTextView(show: Boolean) {
        if (show) {
            binding.longEcgText.visibility = View.VISIBLE
        } else {
            binding.longEcgText.visibility = View.INVISIBLE
        }
    }

    /**
     * The forward arrow starts hidden; changeRightDateBtn shows it only when the selected date is
     * not today.
     */
    private fun initEvent() {
        binding.dateShowView.ivNext.visibility = View.INVISIBLE
        mViewModel.getDataFromTb(mDateUtil.getZeroTime(), mDateUtil.getY_M_D(), mDeviceName)
        binding.dateShowView.tvDate.text = mDateUtil.getMMddDate().replace("-", "/")

        // Also fetches the month's records from the network for the starting date.
        mViewModel.downloadOneMonthNetEcg(mDateUtil)
    }

    private fun initView() {
        // Built with the context here so later static calls to AiAnalysisResult can use it.
        AiAnalysisResult.getInstance(mContext)
        // The measure button is shown only for a screenless Bluetooth device that is currently
        // connected.
        binding.layoutBtnMeasureContainer.root.visibility =
            if (ContextUtil.isNoScreenBluetoothDevice() && BluetoothOperation.isConnected()) View.VISIBLE else View.GONE
        // The stored preference maps 50 mm/s to chart speed 4 and 25 mm/s to speed 2;
        // showSpeedView uses the same mapping.
        if (UserConfig.getInstance().isEcg_Speed_Defaut) {
            binding.ecgSpeedText.text = "50  mm/s"
            binding.ivEcgView1.setSpeed(4)
        } else {
            binding.ecgSpeedText.text = "25  mm/s"
            binding.ivEcgView1.setSpeed(2)
        }
        binding.ivEcgView1.setCallBack(this)
        CalendarShowHanlder.init(this)
        CalendarShowHanlder.getCalendarShowHanlder().setRoundColor(Color.parseColor("#D4572E"))
        CalendarShowHanlder.getCalendarShowHanlder().setLeveTag(true)
        // The calendar callback ignores picks of the current date. It saves the old month before
        // writing year, month and day, so dayChangeResView can tell whether the month changed.
        CalendarShowHanlder.getCalendarShowHanlder()
            .setCallBack { year, month, day ->
                if (mDateUtil.getYear() != year || mDateUtil.getMonth() != month || mDateUtil.getDay() != day) {
                    lastMonth = mDateUtil.getMonth()
                    mDateUtil.setYear(year)
                    mDateUtil.setMonth(month)
                    mDateUtil.setDay(day)
                    changeRightDateBtn()
                    dayChangeResView(lastMonth != mDateUtil.getMonth())
                }
            }
    }

    private fun changeRightDateBtn() {
        if (mDateUtil.isToday) {
            binding.dateShowView.ivNext.visibility = View.INVISIBLE
        } else {
            binding.dateShowView.ivNext.visibility = View.VISIBLE
        }
    }

    /**
     * Moves the date by addDay days. Clicks within one second of the last accepted one are
     * dropped; for example, with an accepted click at 10000 ms, a click at 10500 is ignored and
     * one at 11100 is handled.
     */
    fun changeDateUi(addDay: Int) {
        //1秒内重复点击不处理
        if (System.currentTimeMillis() - selectTime < 1000) {
            return
        }
        selectTime = System.currentTimeMillis()
        lastMonth = mDateUtil.getMonth()
        mDateUtil.addDay(addDay)

        // adapter.setFlag(false) is called before the reload; the date-label click handler does
        // the same.
        adapter.setFlag(false)
        changeRightDateBtn()
        dayChangeResView(lastMonth != mDateUtil.getMonth())
    }

    private fun initLister() {
        // Measuring is refused while device data is still syncing.
        binding.layoutBtnMeasureContainer.btnMeasure.setOnClickListener {
            val deviceInfoSyncStatus =
                ModuleRouteDeviceInfoService.getInstance().isSyncDataInfo
            if (deviceInfoSyncStatus) {
                ToastUtils.showShortToast("正在同步数据，请稍后重试")
                return@setOnClickListener
            }
            EcgMeasureActivity.start(this)
        }

        binding.dateShowView.ivLast.setOnClickListener {
            changeDateUi(-1)
        }

        binding.dateShowView.ivNext.setOnClickListener {
            changeDateUi(1)
        }

        // The calendar handler is created again through initView if it has gone.
        binding.dateShowView.tvDate.setOnClickListener {
            if (CalendarShowHanlder.getCalendarShowHanlder() == null) {
                initView()
            }
            adapter.setFlag(false)
            CalendarShowHanlder.getCalendarShowHanlder().showCalendar(binding.dateShowView.tvDate)
            CalendarShowHanlder.getCalendarShowHanlder()
                .updateSelectDate(mDateUtil.getYear(), mDateUtil.getMonth(), mDateUtil.getDay())

            // Marked days are queried again only when the current month differs from lastMonth.
            if (lastMonth != mDateUtil.getMonth()) {
                mViewModel.qureMonthHasDay(mDateUtil.getYear(), mDateUtil.getMonth())
            }
        }

        binding.ecgSpeedText.setOnClickListener {
            showSpeedView()
        }

        binding.ecgSpeedPullDown.setOnClickListener {
            showSpeedView()
        }

        // Opens the landscape chart for the selected record, passing the record itself.
        binding.toAnotherActivity.setOnClickListener {
            if (itemEcgData == null) {
                return@setOnClickListener
            }
            val intent = Intent(this, EcgHorizontalScreenActivity::class.java)
            intent.putExtra("data", itemEcgData)
            startActivity(intent)
        }
        //开始检测
        binding.toAiAnalysis.setOnClickListener {
            IntentSendUtils.sendUploadEcg(this)
            if (itemEcgData != null) {
                if (binding.ivEcgView1.dataValue.size <= 750 && itemEcgData!!.resultType != 3) {
                    CustomToast.makeText(
                        this,
                        getString(R.string.sport_module_page_ecg_35)
                    )
                    return@setOnClickListener
                }
                showEcgCountDialog(true, itemEcgData!!.resultType)
            }

        }

        // The popup is created once with its selection listener and reused; each showing gets the
        // current source list and device.
        binding.dateShowView.tvDevice.setOnClickListener {
            if (mDevicePopupWindow == null) {
                mDevicePopupWindow = DevicePopupWindow(this)
                mDevicePopupWindow?.setDeviceSelectListener(EcgDeviceNameSelectListener(this))
            }
            mDevicePopupWindow?.showAsDropDown(it, dataFromList, mDeviceName)
        }

        binding.ecgAiBtn.setOnClickListener {
            showWhatResult()
        }

    }

    /**
     * Long records go to the long-analysis screen. A stored diagnosis goes to the result screen,
     * and anything else is shown in the AI result dialog.
     */
    private fun showWhatResult() {
        if (itemEcgData == null) {
            return
        }
        if (itemEcgData!!.resultType == EcgDataAiResult.ECG_HEART_RESULT_LONG) { //心电长时间数据分析
            getEcgLongAiResult()
            return
        }

        // heartResult counts as a diagnosis when it is non-null, non-empty, not "null" ignoring
        // case, and does not start with "[".
        if ((itemEcgData!!.heartResult != null && !itemEcgData!!.heartResult.startsWith("[")) && !TextUtils.isEmpty(
                itemEcgData!!.heartResult
            ) && !"null".equals(itemEcgData!!.heartResult, true)
        ) { //心电辅助诊断
            goHeartAiResultActivity()
        } else {  //心电图诊断
            // Uses ai_result, or heartResult when ai_result is empty.
            showAiAnalysisDialog(if (TextUtils.isEmpty(itemEcgData!!.ai_result)) itemEcgData!!.heartResult else itemEcgData!!.ai_result)
        }
    }

    private fun showSpeedView() {
        // Picker index 0 is 25 mm/s, saved as false, and index 1 is 50 mm/s, saved as true,
        // matching the list order set below.
        pvCustomOptions = OptionsPickerView.Builder(this, OptionsPickerView.OnOptionsSelectListener { option1, _, _, _ ->
            when (option1) {
                0 -> UserConfig.getInstance().isEcg_Speed_Defaut = false
                1 -> UserConfig.getInstance().isEcg_Speed_Defaut = true
            }
            UserConfig.getInstance().save()
        }).setLayoutRes(R.layout.sport_module_layout_picker_wheelview_option) { view ->
            val view2 = view.findViewById<View>(R.id.ok_dialog_option) as TextView
            val view3 = view.findViewById<View>(R.id.dialog_title_option) as TextView
            view3.text = getString(R.string.sport_module_page_ecg_42)
            val view5 = view.findViewById<View>(R.id.cancel_dialog_option) as TextView
            view2.setOnClickListener {
                // returnData runs the select listener, which saves the preference, so the
                // preference must be read afterwards to update the label and chart speed.
                pvCustomOptions!!.returnData()
                pvCustomOptions!!.dismiss()
                val ecgSpeedDefaut = UserConfig.getInstance().isEcg_Speed_Defaut
                if (ecgSpeedDefaut) {
                    binding.ecgSpeedText.text = "50  mm/s"
                    binding.ivEcgView1.setSpeed(4)
                } else {
                    binding.ecgSpeedText.text = "25  mm/s"
                    binding.ivEcgView1.setSpeed(2)
                }
            }
            view5.setOnClickListener {
                pvCustomOptions!!.dismiss()
            }
        }.setSelectOptions(if (UserConfig.getInstance().isEcg_Speed_Defaut) 1 else 0)
            .setOutSideCancelable(false)
            .setTextColorOut(resources.getColor(R.color.device_module_device_wifi_picker_un_select))
            .setLineSpacingMultiplier(2f)
            .setDividerColor(resources.getColor(R.color.device_module_common_line_color))
            .setTextColorCenter(resources.getColor(R.color.device_module_white)) //设置选中文本的颜色值
            .setBgColor(resources.getColor(R.color.shark_gray_3))
            .setContentTextSize(22)
            .isCenterLabel(true)
            .isDialog(false)
            .setLabels("", "", "")
            .build<String>()
        // The picker is rebuilt on every call, and this list fixes the index-to-speed mapping used
        // above.
        val list = mutableListOf("25  mm/s", "50  mm/s")
        pvCustomOptions?.setNPicker(list, null, null)
        pvCustomOptions?.show()
    }

    /**
     * day 发生变化时，刷新UI
     */
    private fun dayChangeResView(hasChangeMonth: Boolean) {
        // Reloads the day's records for the current device and updates the date label. Month marks
        // and the network month download run only when the month changed.
        mViewModel.getDataFromTb(
            mDateUtil.getZeroTime(),
            mDateUtil.getY_M_D(),
            mDeviceName
        )
        binding.dateShowView.tvDate.text = mDateUtil.getMMddDate().replace("-", "/")
        if (hasChangeMonth) {
            mViewModel.qureMonthHasDay(mDateUtil.getYear(), mDateUtil.getMonth())
            // The download gets a new DateUtil built from the current year, month and day, not
            // mDateUtil itself.
            mViewModel.downloadOneMonthNetEcg(DateUtil(mDateUtil.getYear(), mDateUtil.getMonth(), mDateUtil.getDay()))
        }
    }

    /**
     * Does nothing after destruction. Otherwise the one loading dialog is created lazily and shown
     * or dismissed.
     */
    private fun changeLoadingDialog(isShow: Boolean) {
        if (isDestroyed) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this)
        }
        if (isShow) {
            loadingDialog?.show()
        } else {
            loadingDialog?.dismiss()
        }
    }

    /**
     * The blur is taken from the screen as it looks at first use and is never refreshed.
     */
    private fun getBgBitmap(): Bitmap {
        if (mBlurBitmap == null) {
            //虚化背景
            val fullScreenBitmap = ImageUtils.view2Bitmap(binding.root)
            mBlurBitmap = ImageUtils.fastBlur(fullScreenBitmap, 0.05f, 9f)
        }
        return mBlurBitmap!!
    }

    /**
     * An ecgCount of -50 is treated as not yet known. When the user asked, it is fetched with the
     * loading dialog shown and isAing set; otherwise an error toast is shown.
     */
    private fun showEcgCountDialog(isNeedCount: Boolean, resultType: Int) {
        if (mViewModel.ecgCount == -50) {
            if (isNeedCount) {
                isAing = true
                changeLoadingDialog(true)
                mViewModel.getServiceEcgCount()
            } else {
                ToastUtils.showShortToast(getString(R.string.ecg_count_error))
            }
            return
        }
        changeLoadingDialog(false)
        // Zero or fewer remaining analyses: the message offers only OK or buying more.
        if (mViewModel.ecgCount <= 0) {
            val message = SpannableStringBuilder()
            val ecgMonthTimes = getString(R.string.ecg_month_times)
            val times = getString(R.string.device_module_activity_times, 0)
            val ecgMonthTimesNo = getString(R.string.ecg_month_times_no)
            message.append(ecgMonthTimes).append(times).append(ecgMonthTimesNo)
            // Colours only the count part: the span starts at the end of the leading text and
            // covers the times text. For example, a 6-character lead and 4-character count colour
            // characters 6 to 10.
            message.setSpan(
                ForegroundColorSpan(-0xff1f91),
                ecgMonthTimes.length,
                ecgMonthTimes.length + times.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            mBlurDialog[0] = CustomBlurBgDialogFactory.instance.createTwoButtonSpnDialog(
                this, getBgBitmap(), true, getString(R.string.ecg_analysis_title), message,
                getString(R.string.device_module_app_background_ok), "购买次数",
                {
                    mBlurDialog[0]!!.dismiss()
                }
            ) {
                //购买次数
                hasEnterBuy = true
                startActivity(Intent(this, EcgShopCountActivity::class.java))
            }
            mBlurDialog[0]!!.show()
        } else {
            // Some analyses remain: one button buys more, the other starts analysis.
            val message = SpannableStringBuilder()
            val ecgMonthTimes = getString(R.string.ecg_month_times)
            val times = getString(R.string.device_module_activity_times, mViewModel.ecgCount)
            val ecgMonthTimesNo = getString(R.string.ecg_month_times_begin)
            message.append(ecgMonthTimes).append(times).append(ecgMonthTimesNo)
            message.setSpan(
                ForegroundColorSpan(-0xff1f91),
                ecgMonthTimes.length,
                ecgMonthTimes.length + times.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            mBlurDialog[1] = CustomBlurBgDialogFactory.instance.createTwoButtonSpnDialog(
                this, getBgBitmap(), true,
                getString(R.string.ecg_analysis_title), message,
                "购买次数", getString(R.string.ecg_analysis),
                {
                    mBlurDialog[1]!!.dismiss()
                    hasEnterBuy = true
                    startActivity(Intent(this, EcgShopCountActivity::class.java))
                }
            ) {
                mBlurDialog[1]!!.dismiss()
                // resultType 3 opens the long-record analysis; other records are posted for AI
                // analysis.
                if (resultType == 3) {
                    getEcgLongAiResult()
                } else {
                    beginAiEcg()
                }
            }
            mBlurDialog[1]!!.show()
        }
    }

    /**
     * One analysis-wait dialog is created lazily and reused. The samples are posted, and
     * onEventMainThread dismisses the dialog when the result event arrives.
     */
    private fun beginAiEcg() {
        if (aiAnalysisLoadingDialog == null) {
            val builder = AiAnalysisLoadingDialog.Builder()
            aiAnalysisLoadingDialog = AiAnalysisLoadingDialog(this).apply {
                setBuilder(builder)
                setCanceledOnTouchOutside(false)
            }
        }
        aiAnalysisLoadingDialog?.show()
        itemEcgData?.let {
            AiAPI.aiEcgPost(JsonUtils.getIntListJson(it.dataArray), itemEcgData)
        }
    }

    /**
     * 进入AI结果界面
     */
    private fun goHeartAiResultActivity() {
        // Opens the diagnosis screen with the stored JSON, the record date and the whole record.
        val intent = Intent(this, EcgResultAnalyzeActivity::class.java)
        intent.putExtra("ecgResult", itemEcgData!!.heartResult)
        intent.putExtra("ecgTime", itemEcgData!!.date)
        intent.putExtra("data", itemEcgData)
        startActivity(intent)
    }

    /**
     * If the long record has no result but has an analysis id, a server fetch starts; its reply
     * reaches changeLongEcgView. The screen opens at once either way, so heartResult may still be
     * empty when it is passed.
     */
    private fun getEcgLongAiResult() {
        if (TextUtils.isEmpty(itemEcgData!!.heartResult)) {
            if (!TextUtils.isEmpty(itemEcgData!!.annalyzeid)) {
                mViewModel.getEcgLongAiResult(itemEcgData!!.data_from, itemEcgData!!.annalyzeid)
            }
        }

        val intent = Intent(this, EcgLongtimeAnalyzeActivity::class.java)
        intent.putExtra("ecgResult", itemEcgData!!.heartResult)
        intent.putExtra("ecgTime", itemEcgData!!.date)
        intent.putExtra("dataFrom", itemEcgData!!.data_from)
        intent.putExtra("anId", itemEcgData!!.annalyzeid)
        startActivity(intent)
    }

    /**
     * A second click on the selected row is ignored. Otherwise the record becomes itemEcgData, and
     * long records show the start-analysis button at once.
     */
    override fun onEcgClick(positions: Int) {
        AwLog.i("EcgTag", "又是这里点击刷新了按钮啊--> ${positions} == $selectPosition")
        if (selectPosition == positions) {
            return
        }
        val dataBean = dataBeans[positions]
        selectPosition = positions
        itemEcgData = dataBean
        if (dataBean.resultType == 3) {
            binding.toAiAnalysis.visibility = View.VISIBLE
            binding.ecgAiBtn.visibility = View.INVISIBLE
        }
        //数据为空时去获取心电文件
        if (TextUtils.isEmpty(dataBean.dataArray)) {
            AwLog.i("EcgTag", "想要找寻文件dataBean.dataArray是空了哦哦哦 ")
            binding.ivEcgView1.setDataList(null)
            changeLoadingDialog(true)
            mViewModel.getEcgFilePath(
                dataBean.url,
                dataBean.date,
                dataBean.data_from,
                dataBean.resultType
            )
        } else {
            showAndChangeEcgView(dataBean)
        }
    }


    /**
     * Long records are skipped. A heart rate other than -1 is stored only when the record has none
     * (0).
     */
    override fun ecgCallback(hr: Int, effect: Int) {
        if (itemEcgData == null) {
            return
        } else if (itemEcgData!!.resultType == EcgDataAiResult.ECG_HEART_RESULT_LONG) {
            return
        }

        var isSourceNote = false
        if (hr != -1 && itemEcgData!!.heartrate == 0) {
            itemEcgData!!.heartrate = hr
            ModuleRouterEcgService.getInstance().saveEcgNote(itemEcgData)
            isSourceNote = true
        }

        // A nonzero effect is an error code. It hides the start-analysis button and refreshes the
        // row only when the code changes, so repeated callbacks do not redraw the list each time.
        if (effect != 0) { //数据有错误
            val oldEffect = itemEcgData!!.dataError
            itemEcgData!!.dataError = effect
            binding.toAiAnalysis.visibility = View.INVISIBLE
            //只在错误状态变化时刷新，避免一直重新刷新
            if (oldEffect != effect) {
                if (selectPosition >= 0 && selectPosition < dataBeans.size) {
                    adapter.notifyItemChanged(selectPosition)
                }
                isSourceNote = true
            }
        } else {
            binding.toAiAnalysis.visibility = View.VISIBLE
        }

        // Saves the record when heart rate or error state changed.
        if (isSourceNote) {
            //保存心电记录
            ModuleRouterEcgService.getInstance().saveEcgNote(itemEcgData)
        }
    }

    //显示AI分析结果弹窗
    private fun showAiAnalysisDialog(ai_result: String) {
        // Formats the raw AI result into display text and shows it in a paged dialog over the
        // blurred background.
        val textStr = AiAnalysisResult.getAiAnalysisStr(ai_result)
        val builder = CustomViewPageDialog.Builder()
        builder.setType(1)
            .setText_Str(textStr)
            .setImageBg(getBgBitmap())
        CustomViewPageDialog(mContext!!)
            .setBuilder(builder)
            .setOnButtonListener(EcgAiAnalysisDialogListener())
            .apply {
                setCanceledOnTouchOutside(false)
                show()
            }
    }

    /**
     * Switches the screen to the AI report button.
     */
    private fun showAiResultBtn() {
        binding.toAiAnalysis.visibility = View.INVISIBLE
        binding.ecgAiBtn.visibility = View.VISIBLE
        binding.ecgAiBtn.text = "AI" + getString(R.string.ecg_report_title_btn)
    }

    /**
     * 收到结果。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(eventBus: EcgResultEventBus) {
        // A successful result uses one analysis from the count and stores the text and heart rate
        // on the selected record. A heart diagnosis switches the record to ECG_HEART_RESULT and
        // opens the diagnosis screen; otherwise it becomes ECG_IV_RESULT and the text dialog
        // opens. A failure shows a toast, and the wait dialog is dismissed in both cases.
        if (eventBus.isResult) {
            mViewModel.reduceEcgCount()
            val strData = eventBus.strData
            itemEcgData!!.ai_result = strData
            itemEcgData!!.heartrate = eventBus.heart
            adapter.setAiClickList(selectPosition)
            adapter.notifyItemChanged(selectPosition)
            showAiResultBtn()
            if (eventBus.heartEcgResult != null) {
                itemEcgData!!.resultType = EcgDataAiResult.ECG_HEART_RESULT
                itemEcgData!!.heartResult = JsonUtils.toJson(eventBus.heartEcgResult)
                val intent = Intent(this, EcgResultAnalyzeActivity::class.java)
                intent.putExtra("ecgResult", itemEcgData!!.heartResult)
                intent.putExtra("data", itemEcgData)
                startActivity(intent)
            } else {
                itemEcgData!!.resultType = EcgDataAiResult.ECG_IV_RESULT
                showAiAnalysisDialog(strData)
            }

        } else {
            CustomToast.makeText(
                this,
                getString(R.string.sport_module_page_ecg_35)
            )
        }
        aiAnalysisLoadingDialog?.dismiss()
    }

    override fun onResume() {
        super.onResume()
        // Returning from the purchase screen triggers one fresh count fetch, and the flag is
        // cleared so later resumes do not fetch again.
        if (hasEnterBuy) {
            hasEnterBuy = false
            mViewModel.getServiceEcgCount()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the EventBus registration in onCreate.
        EventBus.getDefault().unregister(this)
    }
}
