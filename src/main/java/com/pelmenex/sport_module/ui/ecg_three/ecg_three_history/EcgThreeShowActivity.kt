/*
 * Shows one recorded three-lead ECG, looked up by the type, date and time extras in the launching
 * intent. showFileList asks EcgThreeShowViewModel for the file and keeps a loading dialog up until
 * dataListMLD emits. setChartViewData then stores the three leads, widens the scroll content and
 * each chart to fit the sample count, and draws them. The gain dialog redraws the same lists at
 * another scale through switchData. The horizontal button opens EcgThreeHorizontalActivity with
 * the same extras, but only after data has arrived.
 */
package com.pelmenex.sport_module.ui.ecg_three.ecg_three_history

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import com.pelmenex.awlog.AwLog
import com.pelmenex.lib_common.DensityUtil
import com.pelmenex.lib_common.dialog.LoadingDialog
import com.pelmenex.sport_module.R
import com.pelmenex.sport_module.base.BaseActivity
import com.pelmenex.sport_module.databinding.SportModuleEcgThreeOneShowBinding
import com.pelmenex.sport_module.ui.ecg_three.EcgThreeHorizontalActivity
import com.pelmenex.sport_module.ui.ecg_three.view.ECGThreeHorizontalView
import com.pelmenex.sport_module.view.EcgMvDialog

class EcgThreeShowActivity : BaseActivity() {
    /**
     * Bound to the main looper, so posted runnables run on the UI thread; onDestroy clears every
     * pending one.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var currentIndex = 0
    private lateinit var loadingDialog: LoadingDialog

    private lateinit var ecgCardView1: ECGThreeHorizontalView
    private lateinit var ecgCardView2: ECGThreeHorizontalView
    private lateinit var ecgCardView3: ECGThreeHorizontalView

    private lateinit var zenYiDialog: EcgMvDialog
    private var direction1 = 1
    /**
     * The default 2 is both the dialog's first selection and the 2000F scale that setChartViewData
     * draws with, so label and chart start out in agreement.
     */
    private var zengYiType = 2

    private lateinit var ecgDataList1: List<Int>
    private lateinit var ecgDataList2: List<Int>
    private lateinit var ecgDataList3: List<Int>

    private lateinit var mViewModel: EcgThreeShowViewModel

    private lateinit var binding: SportModuleEcgThreeOneShowBinding

    /**
     * Set only in setChartViewData, so the button does nothing until the first emission.
     */
    private var canGo = false

    /**
     * The order matters. initView must create loadingDialog before initData shows it, and
     * mViewModel must exist before showFileList calls it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SportModuleEcgThreeOneShowBinding.inflate(layoutInflater)
        setContentLayout(binding.root, 0)
        initTitleBar()
        initView()
        initViewModelAndDataMLD()
        initData()
    }

    private fun initView() {
        loadingDialog = LoadingDialog(this)

        zenYiDialog = EcgMvDialog(this, true)
        zenYiDialog.setPosition(zengYiType)
        // switchData reads the lateinit lists and chart views, so a choice only draws once
        // setChartViewData has run at least once.
        zenYiDialog.setOnItemClickListener { position ->
            zengYiType = position
            switchData(position)
        }
        binding.ecgShowZengyi.setOnClickListener {
            zenYiDialog.show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        mViewModel.dataListMLD.removeObserver {

        }
    }

    /**
     * Positions 0 to 4 map to scales 8000, 4000, 2000, 1000 and 500, each half the one before, and
     * set the matching label. Any other position changes nothing.
     */
    private fun switchData(mvPosition: Int) {
        when(mvPosition) {
            0 -> {
                ecgCardView1.setData(ecgDataList1, 8000F)
                ecgCardView2.setData(ecgDataList2, 8000F)
                ecgCardView3.setData(ecgDataList3, 8000F)
                binding.ecgShowZengyi.text = getString(R.string.sport_module_page_ecg_43) + " >"
            }
            1 -> {
                ecgCardView1.setData(ecgDataList1, 4000F)
                ecgCardView2.setData(ecgDataList2, 4000F)
                ecgCardView3.setData(ecgDataList3, 4000F)
                binding.ecgShowZengyi.text = getString(R.string.sport_module_page_ecg_44) + " >"
            }
            2 -> {
                ecgCardView1.setData(ecgDataList1, 2000F)
                ecgCardView2.setData(ecgDataList2, 2000F)
                ecgCardView3.setData(ecgDataList3, 2000F)
                binding.ecgShowZengyi.text = getString(R.string.sport_module_page_ecg_45) + " >"
            }
            3 -> {
                ecgCardView1.setData(ecgDataList1, 1000F)
                ecgCardView2.setData(ecgDataList2, 1000F)
                ecgCardView3.setData(ecgDataList3, 1000F)
                binding.ecgShowZengyi.text = getString(R.string.sport_module_page_ecg_46) + " >"
            }
            4 -> {
                ecgCardView1.setData(ecgDataList1, 500F)
                ecgCardView2.setData(ecgDataList2, 500F)
                ecgCardView3.setData(ecgDataList3, 500F)
                binding.ecgShowZengyi.text = getString(R.string.sport_module_page_ecg_47) + " >"
            }
        }
    }

    private fun initViewModelAndDataMLD() {
        mViewModel = ViewModelProvider(this).get(EcgThreeShowViewModel::class.java)
        // observe is bound to the activity lifecycle. Each emission hides the loading
        // dialog and redraws, and a null value throws at the non-null assertion.
        mViewModel.dataListMLD.observe(this) {
            loadingDialog.dismiss()
            setChartViewData(it!!)
        }
    }

    private fun initData() {
        showFileList()
        binding.ecgThreeHorBtn.setOnClickListener {

            if(canGo)
                goShowHorEcgThree()
        }
    }
    var addList1: MutableList<List<Int>> = mutableListOf()
    var addList2: MutableList<List<Int>> = mutableListOf()
    var addList3: MutableList<List<Int>> = mutableListOf()

    private fun goShowHorEcgThree() {
        // Copies exactly the four extras this screen was launched with. An absent string extra
        // passes on as null and an absent type as 0.
        val dateStr = intent.getStringExtra("dateStr")
        val timeStr = intent.getStringExtra("timeStr")
        val fromTime = intent.getStringExtra("fromTime")
        val type = intent.getIntExtra("type", 0)
        startActivity(Intent(this, EcgThreeHorizontalActivity::class.java).apply {
            putExtra("dateStr", dateStr)
            putExtra("timeStr", timeStr)
            putExtra("fromTime", fromTime)
            putExtra("type", type)
        })
    }

    private fun setEcgViewsWidth() {
        // onePageDataSize is five 30 dp cells in pixels, and the width is samples times that,
        // divided by numberHz. For example, at 3 px per dp a page is 90*5 = 450 px, and 5000
        // samples at a numberHz of 500 give 5000*450/500 = 4500 px. Multiplying before the integer
        // division keeps the fraction from being truncated early.
        val onePageDataSize = DensityUtil.dip2px(this, 6 * 5F) * 5
        val cardViewWidth = ecgDataList1.size * onePageDataSize / ECGThreeHorizontalView.numberHz

        val params: ViewGroup.LayoutParams = binding.ecgShowAddLayout.layoutParams
        params.width = cardViewWidth
        binding.ecgShowAddLayout.layoutParams = params

        ecgCardView1 = initOneEcgView("I", binding.ecgCardView1)
        ecgCardView2 = initOneEcgView("II", binding.ecgCardView2)
        ecgCardView3 = initOneEcgView("V", binding.ecgCardView3)
    }
    
    /**
     * Gives the chart the same width as its container and a height of six 30 dp cells, then
     * returns the view it was handed.
     */
    private fun initOneEcgView(titleMsg: String, ecgCardView: ECGThreeHorizontalView): ECGThreeHorizontalView {
        val onePageDataSize = DensityUtil.dip2px(this, 6 * 5F) * 5
        val cardViewWidth = ecgDataList1.size * onePageDataSize / ECGThreeHorizontalView.numberHz
        val cHeight = DensityUtil.dip2px(this, 6 * 5F) * 6
        AwLog.v("LinXiaoYu", "父亲的宽度是: $cardViewWidth")

        val moduleParams: ViewGroup.LayoutParams = ecgCardView.layoutParams
        moduleParams.width = cardViewWidth
        moduleParams.height = cHeight
        ecgCardView.layoutParams = moduleParams

        return ecgCardView
    }

    private fun initTitleBar() {
        getTitleBar().setBackgroundResource(R.color.windowBackGround)
        setTitleText("ECG多导联")
        setLeftBackTo()
        setActivityBG(getColor(R.color.windowBackGround))
    }

    /**
     * Expects at least three lead lists, in the order I, II and V. Each emission resets the widths
     * and redraws at 2000F.
     */
    private fun setChartViewData(eList: List<List<Int>>) {
        ecgDataList1 = eList[0]
        ecgDataList2 = eList[1]
        ecgDataList3 = eList[2]
        canGo = true

        setEcgViewsWidth()

        ecgCardView1.setData(eList[0], 2000F)
        ecgCardView2.setData(eList[1], 2000F)
        ecgCardView3.setData(eList[2], 2000F)
    }

    private fun showFileList() {
        // Appending "" turns a missing extra into the text "null", so the view model always
        // receives a non-null string.
        val dateStr = intent.getStringExtra("dateStr") + ""
        val timeStr = intent.getStringExtra("timeStr") + ""
        val type = intent.getIntExtra("type", 0)
        binding.ecgThreeTime.text = timeStr
        loadingDialog.show()
        mViewModel.getOneFileFromTime(type, dateStr, timeStr, false)
    }

    private fun startReadingDataList() {
        // Feeds lead data in slices of at most 70 samples, starting 150 ms after the call. With
        // 200 samples the slices are 0 to 70, 70 to 140 and 140 to 200. Then currentIndex equals
        // the size and the runnable stops posting itself. The index is never reset, so calling
        // this again continues where the last run stopped.
        handler.postDelayed(object : Runnable {
            override fun run() {
                if (currentIndex < ecgDataList1.size) {
                    val end = (currentIndex + 70).coerceAtMost(ecgDataList1.size) // 获取下一组数据的范围
                    val newData1 = ecgDataList1.slice(currentIndex until end)
                    val newData2 = ecgDataList2.slice(currentIndex until end)
                    val newData3 = ecgDataList3.slice(currentIndex until end)

                    // 处理新数据
                    handleDataList(newData1, newData2, newData3)

                    currentIndex = end // 更新索引
                    handler.postDelayed(this, 250) // 每250毫秒读取一次
                }
            }
        }, 150)
    }

    /**
     * Keeps a sliding window of at most nine slices per lead. When a tenth arrives, the oldest
     * slice is removed from all three lists at once, so index i always refers to the same time
     * span in every lead. The result lists are rebuilt on each call by joining the window in
     * order, at most 9*70 = 630 samples.
     */
    private fun handleDataList(newData1: List<Int>, newData2: List<Int>, newData3: List<Int>) {
        addList1.add(newData1)
        addList2.add(newData2)
        addList3.add(newData3)

        if(addList1.size >9) {
            addList1.removeAt(0)
            addList2.removeAt(0)
            addList3.removeAt(0)
        }

        val resultList1: MutableList<Int> = ArrayList()
        val resultList2: MutableList<Int> = ArrayList()
        val resultList3: MutableList<Int> = ArrayList()

        for (i in addList1.indices){
            resultList1.addAll(addList1[i])
            resultList2.addAll(addList2[i])
            resultList3.addAll(addList3[i])
        }
    }
}
