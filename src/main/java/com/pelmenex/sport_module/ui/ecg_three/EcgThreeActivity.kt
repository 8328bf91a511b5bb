/*
 * Shows three ECG leads, labelled I, II and V, as stacked EcgGridView rows, and feeds them from
 * one of two sources chosen by ContextUtil.is4GDevice. On 4G devices the view model loads stored
 * samples, which are replayed in 180-sample slices every 150 ms through a seven-slice window. On
 * other devices a BLE listener delivers hex packets; these are split into 24-bit samples, dealt
 * round-robin to the three leads, kept in a bounded window, filtered and drawn on alternate
 * packets. A 60-second button copies incoming BLE samples into separate buffers until its timer
 * ends, then hands them to the view model for writing. canGo gates the history screen, and
 * isPauseView stops and restarts the replay with the activity lifecycle.
 */
package com.pelmenex.sport_module.ui.ecg_three

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.pelmenex.awlog.AwLog
import com.pelmenex.ble_module.base_ble.BlueConnectBackListener
import com.pelmenex.ble_module.pelmenex.utils.ByteUtil
import com.pelmenex.ble_module.proto.ble.ProtoBle
import com.pelmenex.device_module.common.Bluetooth.BluetoothOperation
import com.pelmenex.device_module.common.utils.ContextUtil
import com.pelmenex.lib_common.date.DateUtil
import com.pelmenex.lib_common.dialog.LoadingDialog
import com.pelmenex.sport_module.R
import com.pelmenex.sport_module.base.BaseActivity
import com.pelmenex.sport_module.databinding.SportModuleEcgThreeMainBinding
import com.pelmenex.sport_module.ui.SportTipsDialog
import com.pelmenex.sport_module.ui.ecg.bean.EcgNewFiltering
import com.pelmenex.sport_module.ui.ecg_three.ecg_three_history.EcgThreeHistoryActivity
import com.pelmenex.sport_module.view.calendar.CalendarShowHanlder
import com.pelmenex.sport_module.view.ecg.EcgFilteringUtil
import java.util.Arrays

class EcgThreeActivity : BaseActivity() {
    private lateinit var binding: SportModuleEcgThreeMainBinding
    private lateinit var mViewModel: EcgThreeViewModel
    private lateinit var mDateUtil: DateUtil
    private lateinit var mCalendar: CalendarShowHanlder
    private lateinit var loadingDialog: LoadingDialog
    private lateinit var ecgCardView1: EcgGridView
    private lateinit var ecgCardView2: EcgGridView
    private lateinit var ecgCardView3: EcgGridView
    private var dataType = 0
    private val filtering1 = EcgNewFiltering()
    private val filtering2 = EcgNewFiltering()
    private val filtering3 = EcgNewFiltering()
    private var canGo = false
    /**
     * The init order matters: initTitleBar creates loadingDialog and mDateUtil, which the
     * observers and calendar callback registered next rely on, and initView defers view creation
     * until the container has been laid out.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SportModuleEcgThreeMainBinding.inflate(layoutInflater)
        setContentLayout(binding.root, 0)
        initTitleBar()
        initViewModelAndDataMLD()
        initCalendar()
        initView()
    }

    fun showBleErrorDialog() {
        // Connection is checked 300 ms after the call rather than immediately; the dialog appears
        // only if BluetoothOperation then reports no connection.
        binding.root.postDelayed(Runnable {
            if (!BluetoothOperation.isConnected()) {
                val sportTipsDialog = SportTipsDialog(this, binding.root)
                sportTipsDialog.showOnlyOneBtnDialog(this.getString(R.string.dial_install_device_break))
                return@Runnable
            }
            return@Runnable
        }, 300)
    }

    private fun initViewModelAndDataMLD() {
        mViewModel = ViewModelProvider(this).get(EcgThreeViewModel::class.java)
        // On 4G devices this delivers three per-lead lists of stored samples; see
        // show4gNetDataView.
        mViewModel.data4gListMLD.observe(this, Observer { eList -> this@EcgThreeActivity.show4gNetDataView(eList) })

        // Progress reports rewrite the message of the dialog opened in initData, e.g. "…: 45%".
        mViewModel.progressDataMLD.observe(this, Observer { progress ->
            loadingDialog.setMessage(
                getString(R.string.sport_module_data_download) + ": " + progress + "%"
            )
        })
    }

    /**
     * Each entry holds one packet's samples for one lead, so the three lists grow and shrink
     * together and the same index refers to the same packet.
     */
    private val showDataList1: MutableList<List<Int>> = ArrayList()
    private val showDataList2: MutableList<List<Int>> = ArrayList()
    private val showDataList3: MutableList<List<Int>> = ArrayList()
    private var showNumber = 1


    /**
     * Running count of lead-I samples received; it is never reset and only decides when the window
     * starts dropping old packets.
     */
    private var addEcgNumber = 0
    /**
     * Called on the UI thread for each BLE packet. showNumber starts at 1 and is bumped first, so
     * it is even on the 1st, 3rd, 5th… packet, and only those packets trigger a redraw; the others
     * are only buffered.
     */
    fun beginShowDataToUi(byteArray: ByteArray, sdf: String) {
        showNumber+=(1)
        val list = convertByteArrayToIntCollections(byteArray)
        addEcgNumber+=(list[0].size)

        // Once more than 1336 lead-I samples have arrived in total, every later packet drops the
        // oldest packet before appending, so the window stops growing and keeps a fixed packet
        // count.
        if (addEcgNumber > 1336) {
            showDataList1.removeAt(0)
            showDataList2.removeAt(0)
            showDataList3.removeAt(0)
        }

        // While 60-second sampling runs, every packet's samples go to the recording buffers,
        // whether or not this packet is drawn.
        if (isRemaining){
            sample60List1.addAll(list[0])
            sample60List2.addAll(list[1])
            sample60List3.addAll(list[2])
        }

        showDataList1.add(list[0])
        showDataList2.add(list[1])
        showDataList3.add(list[2])
        // The view model receives every packet's split samples, including those not drawn.
        mViewModel.checkCanWriteOneLongEcg(list)
        if (showNumber%2!=0)return

        val fullList1: MutableList<Int> = ArrayList()
        val fullList2: MutableList<Int> = ArrayList()
        val fullList3: MutableList<Int> = ArrayList()
        for(i in showDataList1.indices) {
            val list1 = showDataList1[i]
            fullList1.addAll(list1)

            val list2 = showDataList2[i]
            fullList2.addAll(list2)

            val list3 = showDataList3[i]
            fullList3.addAll(list3)
        }
        // The filters are reset before every redraw because the whole window is re-filtered from
        // its first sample rather than continued from the last call.
        filtering1.init();
        filtering2.init();
        filtering3.init()
        val shouldInitFilterData = EcgFilteringUtil.lvboNewEcgList(fullList1, filtering1)
        // Only lead I's filter supplies the direction; the same value is applied to all three
        // views.
        val direction = filtering1.EcgGetDirection()
        val shouldInitFilterData2 = EcgFilteringUtil.lvboNewEcgList(fullList2, filtering2)
        val shouldInitFilterData3 = EcgFilteringUtil.lvboNewEcgList(fullList3, filtering3)

        ecgCardView1.setData(shouldInitFilterData, direction)
        ecgCardView2.setData(shouldInitFilterData2, direction)
        ecgCardView3.setData(shouldInitFilterData3, direction)
    }


    /**
     * Splits the array into three contiguous parts, the first remainder parts one byte longer; 10
     * bytes give base 3, remainder 1 and parts of 4, 3 and 3 bytes.
     */
    fun divideByteArrayIntoThreeParts(array: ByteArray): List<ByteArray> {
        val length = array.size
        val baseLength = length / 3
        val remainder = length % 3

        val result: MutableList<ByteArray> = ArrayList(3)


        var startIndex = 0
        for (i in 0..2) {
            val partitionLength = baseLength + if (i < remainder) 1 else 0
            val endIndex = startIndex + partitionLength
            val part = Arrays.copyOfRange(array, startIndex, endIndex)
            result.add(part)
            startIndex = endIndex

        }
        return result
    }

    /**
     * Combines three bytes with ByteUtil.bytesToIntBig, treats values above 0x800000 as negative
     * by subtracting 0xFFFFFF, then scales by 200/1677 with integer division truncating toward
     * zero. 0x000010 gives 16*200/1677 = 1; 0xFFFFF0 gives -15, then -3000/1677 = -1.
     */
    fun bytesToIntLittleEndian(bytes: ByteArray): Int {
        val bigEndianInt = ByteUtil.bytesToIntBig(bytes)
        if (bigEndianInt > 0x800000){
            return ((bigEndianInt-0xFFFFFF) * 200)/1677
        }
        return (bigEndianInt * 200)/1677
    }


    fun convertByteArrayToIntCollections(byteArray: ByteArray): List<List<Int>> {
        val collections = List(3) { mutableListOf<Int>() }

        var i = 0
        while (i < byteArray.size) {
            if (i + 2 < byteArray.size) {
                val intValue =  bytesToIntLittleEndian(Arrays.copyOfRange(byteArray,i,i+3))
                collections[(i/3 % 3)].add(intValue)
            } else {
                // 剩余的字节不足 3 个时忽略
                break
            }
            i += 3
        }

        return collections
    }

    private fun initData() {
        ecgCardView1 = initOneEcgView("I")
        ecgCardView2 = initOneEcgView("II")
        ecgCardView3 = initOneEcgView("V")
        val is4GDevice = ContextUtil.is4GDevice()
        // On 4G devices the history button stays inactive until stored data arrives; on other
        // devices it works at once and live BLE packets drive the views.
        if (is4GDevice) {
            canGo =  false
            loadingDialog.show()
            loadingDialog.setMessage(getString(R.string.sport_module_data_download))
            mViewModel.getTodayAllTimeList()

        } else {
            canGo = true
            showBleErrorDialog()
            ProtoBle.getInstance().addBlueListener(this.blueListener)
            // The view model is given the moment live streaming begins.
            mViewModel.addFileTime = System.currentTimeMillis()
        }
    }

    private fun initView() {
        // Posting delays initData until after the container's layout pass; creating the views
        // directly in onCreate would read a width of 0 and give them zero height.
        binding.ecgThreeAddLayout.post({ this@EcgThreeActivity.initData() })

        binding.ecgThreeSaveBtn.setOnClickListener({ view2 -> this@EcgThreeActivity.goHistoryActivity() })

        // The 60-second sampling records BLE packets only, so the button is hidden on 4G devices.
        if (ContextUtil.is4GDevice()){
            binding.ecgThree60Btn.visibility = View.GONE
        }else{
            binding.ecgThree60Btn.visibility = View.VISIBLE
        }
        binding.ecgThree60Btn.setOnClickListener { view->
            startCountdown()
        }
    }

    private fun goHistoryActivity() {
        // Taps are ignored until the data source is ready; see initData and show4gNetDataView.
        if (!this.canGo) {
            return
        }
        startActivity(Intent(this, EcgThreeHistoryActivity::class.java))
    }

    private fun initOneEcgView(titleMsg: String): EcgGridView {
        val ecgGridView = EcgGridView(this, titleMsg)
        binding.ecgThreeAddLayout.addView(ecgGridView)
        AwLog.v("SampleDev", "父亲的宽度是: " + binding.ecgThreeAddLayout.getWidth())
        val layoutParams = ecgGridView.getLayoutParams() as LinearLayout.LayoutParams
        // -1 is LayoutParams.MATCH_PARENT.
        layoutParams.width = -1
        // Height is the container width divided by EcgGridView.itemCount, times
        // EcgGridView.heightCount, so each view's proportions follow the container width.
        layoutParams.height = (((binding.ecgThreeAddLayout.getWidth() * 1.0f) / EcgGridView.itemCount) * EcgGridView.heightCount).toInt()
        ecgGridView.setLayoutParams(layoutParams)
        return ecgGridView
    }


    private val blueListener: BlueConnectBackListener = object : BlueConnectBackListener {
        override fun connectBlueBack(connect: Boolean, status: Int) {
        }

        // The hex string is decoded on the calling thread; only the buffering and drawing move to
        // the UI thread. This dataType parameter shadows the field of the same name.
        override fun responseDataStr(dataType: Int, dataStr: String) {
            val bs = ByteUtil.hexToBytes(dataStr)
            runOnUiThread(Runnable { this@EcgThreeActivity.beginShowDataToUi(bs, dataStr) })
        }

        override fun notifyInit() {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the timer keeps its onFinish from writing after the screen is gone; removing
        // the listener stops further packets reaching this activity.
        countDownTimer?.cancel()
        ProtoBle.getInstance().removeBlueListener(this.blueListener)
    }

    private fun initTitleBar() {
        dataType = intent.getIntExtra("main_type", 0)
        titleBar.setBackgroundResource(R.color.windowBackGround)
        setTitleText("ECG多导联")
        setLeftBackTo()
        setActivityBG(getColor(R.color.windowBackGround))
        mDateUtil = DateUtil()
        // The user cannot dismiss the dialog; on 4G devices show4gNetDataView closes it once data
        // arrives.
        loadingDialog = LoadingDialog(this)
        loadingDialog.setCanceledOnTouchOutside(false)
        loadingDialog.setCancelable(false)
    }

    private fun initCalendar() {
        // The calendar handler is a shared instance created on first use and reused afterwards.
        if (CalendarShowHanlder.getCalendarShowHanlder() == null) {
            CalendarShowHanlder.init(this)
        }
        mCalendar = CalendarShowHanlder.getCalendarShowHanlder()!!
        mCalendar.setRoundColor(
            ContextCompat.getColor(
                this,
                R.color.pickerview_timebtn_nor
            )
        )
        mCalendar.setLeveTag(true)
        mCalendar.setCallBack { year, month, day ->
            val u = DateUtil(year, month, day)
            // Only a different day updates mDateUtil; picking the current day again does nothing.
            if (!mDateUtil.isSameDay(u.unixTimestamp, false)) {
                mDateUtil.setYear(year)
                mDateUtil.setMonth(month)
                mDateUtil.setDay(day)
                changeDateUi(0)
            }
        }
    }

    private fun changeRightDateBtn() {
    }

    private var selectTime = 0L
    private var mDirection1 = 1

    private fun changeDateUi(addDay: Int) {
        // Non-zero steps within 500 ms of the previous change are ignored; a zero step from the
        // calendar always applies and restarts that 500 ms window.
        if (addDay != 0) {

            if (System.currentTimeMillis() - selectTime < 500) {
                return
            }
        }
        selectTime = System.currentTimeMillis()
        mDateUtil.addDay(addDay)

        changeRightDateBtn()
    }

    private fun show4gNetDataView(eList: List<List<Int>>) {

        this.loadingDialog.dismiss()
        canGo = true
        // Expects three per-lead lists of equal length; an empty first list leaves the views blank
        // but still enables the history button.
        if (eList[0].size > 0) {
            binding.ecgThreeTimeTxt.setText(mViewModel.ecgShowTime)
            fileDataList1 = eList[0]
            fileDataList2 = eList[1]
            fileDataList3 = eList[2]
            startReadingDataList()
        }
    }

    private var fileDataList1: List<Int> = ArrayList()
    private var fileDataList2: List<Int> = ArrayList()
    private var fileDataList3: List<Int> = ArrayList()
    /**
     * Index of the next stored sample to replay; it is kept across pauses.
     */
    private var currentIndex = 0
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Each tick draws up to 180 samples (12*15) and reposts itself after 150 ms. endIndex is
     * capped at size-1, so 400 samples give slices 0-180, 180-360 and 360-399; at currentIndex 399
     * endIndex equals it and the chain stops. A tick during a pause also ends the chain without
     * reposting.
     */
    private fun startReadingDataList() {
        val runnable = object : Runnable {
            override fun run() {
                if (!isPauseView&&currentIndex < fileDataList1.size) {
                    val endIndex = (currentIndex + 12*15).coerceAtMost(fileDataList1.size - 1)
                    if (endIndex>currentIndex) {
                        val dataList1 = fileDataList1.slice(currentIndex until endIndex)
                        val dataList2 = fileDataList2.slice(currentIndex until endIndex)
                        val dataList3 = fileDataList3.slice(currentIndex until endIndex)
                        handleDataList(dataList1, dataList2, dataList3)

                        currentIndex = endIndex

                        handler.postDelayed(this, 150)

                    }
                }
            }
        }

        handler.postDelayed(runnable, 150)
    }

    var isPauseView = false
    override fun onPause() {
        super.onPause()
        isPauseView = true
    }

    override fun onResume() {
        super.onResume()
        // onResume also runs at first start, but isPauseView is false then, so replay restarts
        // only after a pause, from currentIndex, with any queued tick removed first so two chains
        // never run.
        if (isPauseView){
            isPauseView = false
            handler.removeCallbacksAndMessages(null)
            startReadingDataList()
        }
    }

    /**
     * Rolling window of the last seven replay slices per lead, up to 7*180 = 1260 samples; unlike
     * live data these are drawn unfiltered with the fixed direction mDirection1.
     */
    var addList1 : MutableList<List<Int>> = mutableListOf()
    var addList2 : MutableList<List<Int>> = mutableListOf()
    var addList3 : MutableList<List<Int>> = mutableListOf()
    private fun handleDataList(
        dataList1: List<Int>, dataList2: List<Int>, dataList3: List<Int>
    ) {
        addList1.add(dataList1)
        addList2.add(dataList2)
        addList3.add(dataList3)
        if (addList1.size>7){
            addList1.removeAt(0)
            addList2.removeAt(0)
            addList3.removeAt(0)
        }

        val fullList1: MutableList<Int> = ArrayList()
        val fullList2: MutableList<Int> = ArrayList()
        val fullList3: MutableList<Int> = ArrayList()
        for(i in addList1.indices) {
            val list1 = addList1[i]
            fullList1.addAll(list1)

            val list2 = addList2[i]
            fullList2.addAll(list2)

            val list3 = addList3[i]
            fullList3.addAll(list3)
        }


        // Handle each dataList here, e.g., update your UI or process data
        ecgCardView1.setData(fullList1, mDirection1)
        ecgCardView2.setData(fullList2, mDirection1)
        ecgCardView3.setData(fullList3, mDirection1)
    }

    /**
     * Countdown state and buffers for the 60-second recording; beginShowDataToUi appends to the
     * buffers while isRemaining is true.
     */
    private var remainingTime = 60000L
    private var sample60Time = ""
    private var sample60List1:MutableList<Int> = mutableListOf()
    private var sample60List2:MutableList<Int> = mutableListOf()
    private var sample60List3:MutableList<Int> = mutableListOf()
    private var countDownTimer:CountDownTimer?=null
    private var isRemaining = false
    private fun startCountdown() {

        // Recording needs a live BLE connection; otherwise the disconnect dialog is shown and
        // nothing starts.
        if (!BluetoothOperation.isConnected()) {
            val sportTipsDialog = SportTipsDialog(this, binding.root)
            sportTipsDialog.showOnlyOneBtnDialog(this.getString(R.string.dial_install_device_break))
            return
        }

         sample60List1.clear()
         sample60List2.clear()
         sample60List3.clear()
        sample60Time  = DateUtil().getY_M_D_H_M_S()
        isRemaining = true
        remainingTime = 60000L
        updateCountdownText(remainingTime)
        updateButtonStates()

        // Cancels any earlier timer so only one countdown runs.
        countDownTimer?.cancel()
        countDownTimer =
            createCountdown(remainingTime)
        countDownTimer?.start()
    }

    private fun createCountdown(millisInFuture: Long): CountDownTimer {
        // Ticks once per second; each tick stores the remaining milliseconds shown on the button.
        return object : CountDownTimer(millisInFuture, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                remainingTime = millisUntilFinished
                updateCountdownText(remainingTime)
            }

            override fun onFinish() {
                endCountdown()
            }
        }
    }

    // 结束倒计时
    internal fun endCountdown(){
        // Runs from onFinish. isRemaining is cleared first so later packets no longer reach the
        // buffers; a single 0 is then appended to each lead before the three buffers and the start
        // timestamp go to the view model.
        remainingTime = 0L
        isRemaining = false
        updateCountdownText(remainingTime)
        updateButtonStates()

        sample60List1.add(0)
        sample60List2.add(0)
        sample60List3.add(0)
        mViewModel.writeThreeSampleDataToFile(sample60Time,sample60List1,sample60List2,sample60List3)
    }


    // 更新倒计时显示
    private fun updateCountdownText(millis: Long) {
        // Integer division drops partial seconds, e.g. 59400 ms shows "59".
        val seconds = millis / 1000
        binding.ecgThree60Btn.setText("$seconds")
    }

    // 更新按钮状态
    private fun updateButtonStates() {
        // The button is disabled while recording so a second tap cannot restart the timer; when
        // re-enabled its label reverts to the default text.
        if (isRemaining) {
            binding.ecgThree60Btn.isEnabled = false
        } else {
            binding.ecgThree60Btn.isEnabled = true
            binding.ecgThree60Btn.setText("60秒采样")
        }
    }

}
