/*
 * Shows one user's constitution report. A loading dialog covers the request started in initData,
 * and the view model's oneReportMLD or errorMLD then switches between the report layout and the
 * empty layout. A successful report fills eight fixed score bars held in resultList and a chip
 * list in bodyFlowList, built from the main and secondary constitution names. Picking a chip, or
 * the first chip being preselected, fills the cause, tips and diet texts and redraws the pie chart
 * from per-type data the view model supplies. The two paging buttons move mViewModel.nowNumber
 * through tiZhiDataList and request that report, reusing the same observers.
 */
package com.pelmenex.sport_module.ui.china_medicine

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.formatter.PercentFormatter
import com.google.android.flexbox.FlexboxLayoutManager
import com.pelmenex.awlog.AwLog
import com.pelmenex.device_module.R
import com.pelmenex.device_module.common.activity.DeviceModuleBaseActivity
import com.pelmenex.lib_common.DensityUtil
import com.pelmenex.lib_common.dialog.LoadingDialog
import com.pelmenex.lib_common.views.recycler.SpaceItemDecoration
import com.pelmenex.sport_module.databinding.SportModuleMedicineBodyMainBinding
import com.pelmenex.sport_module.net.response.yunlilian.YunyilianTiZhiDetailCode
import com.pelmenex.sport_module.ui.china_medicine.adapter.ReportBodyAdapter
import com.pelmenex.sport_module.ui.china_medicine.adapter.ReportBodyResultTypeAdapter
import com.pelmenex.sport_module.ui.china_medicine.bean.BodyReportItemData
import com.pelmenex.sport_module.ui.china_medicine.bean.WuQiItemData
import com.pelmenex.sport_module.ui.china_medicine.view_model.ChinaTiZhiViewModel

class MedicineBodyActivity : DeviceModuleBaseActivity() {

    private lateinit var mViewModel: ChinaTiZhiViewModel
    private lateinit var binding: SportModuleMedicineBodyMainBinding
    private lateinit var loadingDialog: LoadingDialog
    /**
     * Chips for the current report. refreshMainTzCard clears and refills this list, and
     * bodyFlowAdapter holds it by reference, so notifyDataSetChanged shows the new contents.
     */
    private val bodyFlowList = mutableListOf<BodyReportItemData>()
    /**
     * Eight score rows in a fixed order. refreshChartView writes scores by index, so any reorder
     * or insert here must be matched in its when mapping.
     */
    private val resultList = mutableListOf<BodyReportItemData>()
    private lateinit var bodyFlowAdapter: ReportBodyResultTypeAdapter
    private var mScore = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SportModuleMedicineBodyMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initToolbar()
        // initView must run before initData because initView creates loadingDialog, which initData
        // shows right away; swapping them would throw on the uninitialized lateinit.
        initView()
        initData()
    }


    private fun initToolbar() {
        setTitleBarBackgroundColor(R.color.windowBackGround)
        setTitleText("体质报告")
        setLeftBackTo()
    }


    private fun initData() {
        mViewModel = ViewModelProvider(this).get(ChinaTiZhiViewModel::class.java)
        // The string template turns a missing extra into the text "null" rather than leaving
        // userName null.
        mViewModel.userName = "${intent.getStringExtra("userName")}"

        // Positions in this list are what refreshChartView writes to: 0 阳虚, 1 阴虚, 2 气虚, 3 痰湿, 4
        // 湿热, 5 血瘀, 6 气郁, 7 血虚. Every score starts at 0 until a report arrives.
        resultList.add(
                BodyReportItemData(
                        0,
                        "阳虚",
                        "阳虚",
                        0
                )
        )
        resultList.add(
                BodyReportItemData(
                        1,
                        "阴虚",
                        "阴虚",
                        0
                )
        )
        resultList.add(
                BodyReportItemData(
                        0,
                        "气虚",
                        "气虚",
                        0
                )
        )
        resultList.add(
                BodyReportItemData(
                        2,
                        "痰湿",
                        "痰湿",
                        0
                )
        )
        resultList.add(
                BodyReportItemData(
                        1,
                        "湿热",
                        "湿热",
                        0
                )
        )
        resultList.add(
                BodyReportItemData(
                        1,
                        "血瘀",
                        "血瘀",
                        0
                )
        )
        resultList.add(
                BodyReportItemData(
                        0,
                        "气郁",
                        "气郁",
                        0
                )
        )
        resultList.add(
                BodyReportItemData(
                        0,
                        "血虚",
                        "血虚",
                        0
                )
        )
        var bodyReportAdapter = ReportBodyAdapter(resultList)
        binding.reportBodyRecycler.adapter = bodyReportAdapter
        bodyFlowAdapter = ReportBodyResultTypeAdapter(bodyFlowList)
        // Tapping a chip re-renders the detail panel and the pie chart for that chip's type
        // string.
        bodyFlowAdapter.setChooseTypeClickListener { _, str ->
            refreshCharacteristicUi(str)
        }
        binding.bodyFlowRecycler.adapter = bodyFlowAdapter
        // Every successful detail lands here, whether from the first load or from paging. It
        // closes the dialog and shows the report layout, then refreshes the score bars before
        // rebuilding the chips.
        mViewModel.oneReportMLD.observe(this, Observer { detailCode ->
            loadingDialog.dismiss()
            showViewWhat(true)
            AwLog.i("LinXiaoMing", "已经返回内容了哦沙发斯蒂芬")
            refreshChartView(detailCode!!)
            refreshMainTzCard(detailCode)
        })
        // An error hides the report and shows the empty layout. The lists keep the previous
        // report's data.
        mViewModel.errorMLD.observe(this, Observer {
            loadingDialog.dismiss()
            showViewWhat(false)
        })
        binding.reportBodyTitle.text = "${mViewModel.userName}的体质报告"
        // Only the two observers above dismiss this dialog.
        loadingDialog.show()
        mViewModel.getTiZhiList()
    }


    private fun refreshChartView(detailCode: YunyilianTiZhiDetailCode) {
        binding.tiZhiTimeView.text = mViewModel.tiZhiTime

        //表格统计的数据清空
        resultList.forEach {
            it.score = 0
        }
        //然后重新赋值，便于更新数据
        detailCode.data.userTzReportListVos?.forEach {
            // Entries with a null tzType are skipped. For example, tzType 气虚体质 with tzScore 35
            // sets resultList[2], the 气虚 bar, to 35. 平和体质 and any unmatched string change nothing.
            it.tzType?.let { type ->
                when (type) {
                    "气虚体质" -> {
                        resultList[2].score = it.tzScore
                    }
                    "气郁体质" -> {
                        resultList[6].score = it.tzScore
                    }
                    "湿热体质" -> {
                        resultList[4].score = it.tzScore
                    }
                    "痰湿体质" -> {
                        resultList[3].score = it.tzScore
                    }
                    "血瘀体质" -> {
                        resultList[5].score = it.tzScore
                    }
                    "血虚体质" -> {
                        resultList[7].score = it.tzScore
                    }
                    "阳虚体质" -> {
                        resultList[0].score = it.tzScore
                    }
                    "阴虚体质" -> {
                        resultList[1].score = it.tzScore
                    }
                    "平和体质" -> {
                    }

                }
            }

        }
        // The adapter reads resultList directly, so a full refresh is enough to show the new
        // scores.
        binding.reportBodyRecycler.adapter!!.notifyDataSetChanged()
    }


    private fun refreshMainTzCard(detailCode: YunyilianTiZhiDetailCode) {
        // The list is cleared unconditionally, so a report without main types shows no chips left
        // over from the previous one.
        bodyFlowList.clear()
        var mainTzName = detailCode.data.mainTzName
        if (mainTzName!=null && mainTzName.isNotEmpty()) {
            val MainTzNameSs=StringBuilder()
            // Main names are added first, then qxTzName, all into the same chip list. Each name is
            // also appended with a trailing 、 for the summary texts.
            mainTzName.forEach {
                bodyFlowList.add(
                    BodyReportItemData(
                        0,
                        it!!,
                        it,
                        10))
                MainTzNameSs.append("${it}、")
            }
            val QxTzNameSs=StringBuilder()
            // qxTzName is read only when main names exist.
            detailCode.data.qxTzName.forEach {
                bodyFlowList.add(
                    BodyReportItemData(
                        0,
                        it!!,
                        it,
                        10))

                QxTzNameSs.append("${it}、")
            }
            // The first chip is marked selected and its details rendered, so the panel follows the
            // new report rather than a type picked in an older one.
            if (bodyFlowList.size>0){
                bodyFlowList.get(0).select=true
                refreshCharacteristicUi(bodyFlowList.get(0).typeStr)
            }
            if (mainTzName.size>0){
                // The last character, the trailing separator, is dropped: names A and B build
                // "A、B、", which displays as "A、B".
                binding.bodyResultMsg1.text=MainTzNameSs.substring(0,MainTzNameSs.length-1)
            }else{
                binding.bodyResultMsg1.text="--"
            }
            // An empty qxTzName shows "--" instead.
            if (detailCode.data.qxTzName.size>0){

                binding.bodyResultMsg2.text=QxTzNameSs.substring(0,QxTzNameSs.length-1)
            }else{
                binding.bodyResultMsg2.text="--"
            }
            binding.reportBodyAvgView.text="${detailCode.data.sex} ${detailCode.data.age}岁"
            bodyFlowAdapter.notifyDataSetChanged()
        } else {
            AwLog.i("LinXiaoMing", "没有体质内容啊啊啊啊啊")
            bodyFlowAdapter.notifyDataSetChanged()
        }

    }


    private fun refreshCharacteristicUi(tiZhiType: String) {
        binding.bodyReasonTitle2.text = "引起${tiZhiType}的原因"
        // This relies on the view model returning at least six strings here, and two from
        // getTiZhiEatWhat below, because both are read by fixed position.
        val tizhiChar = mViewModel.getTiZhiCharacteristic(tiZhiType)
        binding.bodyReasonTitle.text = tizhiChar[0]
        binding.bodyReasonTipsView.text = tizhiChar[1]
        binding.bodyReasonTips1Msg.text = tizhiChar[2]
        binding.bodyReasonTips2Msg.text = tizhiChar[3]
        binding.bodyReasonTips3Msg.text = tizhiChar[4]
        binding.bodyReasonTips4Msg.text = tizhiChar[5]
        val tiZhiWhatLists = mViewModel.getTiZhiEatWhat(tiZhiType)
        binding.bodyEatYesMsg.text = tiZhiWhatLists[0]
        binding.bodyEatNoMsg.text = tiZhiWhatLists[1]

        // The pie chart is rebuilt on every type change, not only on load.
        initPieChartView(tiZhiType)
    }

    private fun initView() {
        loadingDialog = LoadingDialog(this)
        // The newer-report button starts hidden and is shown again only by refreshChooseBtn.
        binding.reportNextView.visibility = View.INVISIBLE
        // Score bars scroll horizontally. The chips below wrap into rows through
        // FlexboxLayoutManager.
        binding.reportBodyRecycler.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        val mBodyChart = binding.bodyPieChart
        mBodyChart.setNoDataText("暂无数据")
        val layoutManager = FlexboxLayoutManager(this)
        binding.bodyFlowRecycler.layoutManager = layoutManager
        // Animations are zeroed so that notifyDataSetChanged after a selection change redraws the
        // chips at once, without fade or move transitions.
        binding.bodyFlowRecycler.itemAnimator?.addDuration = 0
        binding.bodyFlowRecycler.itemAnimator?.changeDuration = 0
        binding.bodyFlowRecycler.itemAnimator?.moveDuration = 0
        binding.bodyFlowRecycler.itemAnimator?.removeDuration = 0
        val rv_pading: Int = DensityUtil.dip2px(this, 5f)
        binding.bodyFlowRecycler.addItemDecoration(
                SpaceItemDecoration(
                        rv_pading
                )
        )

        // reportLastView raises nowNumber and reportNextView lowers it, each only while the index
        // stays within 0..tiZhiDataList.size-1. The dialog is shown only when a request is
        // actually made.
        binding.reportLastView.setOnClickListener {
            if (mViewModel.nowNumber < mViewModel.tiZhiDataList.size - 1) {
                mViewModel.nowNumber = mViewModel.nowNumber + 1
                loadingDialog.show()
                mViewModel.getNextTiZhiDetail()
            }
            // Button visibility is recomputed after every click, even when the index did not
            // change.
            refreshChooseBtn()
        }
        binding.reportNextView.setOnClickListener {
            if (mViewModel.nowNumber > 0) {
                mViewModel.nowNumber = mViewModel.nowNumber - 1
                loadingDialog.show()
                mViewModel.getNextTiZhiDetail()
            }
            refreshChooseBtn()
        }
    }

    /**
     * With three reports, only reportLastView shows at nowNumber 0, both show at 1, and only
     * reportNextView shows at 2. A single report hides both.
     */
    private fun refreshChooseBtn() {
        if (mViewModel.nowNumber > 0) {
            binding.reportNextView.visibility = View.VISIBLE
        } else {
            binding.reportNextView.visibility = View.INVISIBLE
        }
        //然后判断下一页按钮是否展示
        if (mViewModel.nowNumber < mViewModel.tiZhiDataList.size - 1) {
            binding.reportLastView.visibility = View.VISIBLE
        } else {
            binding.reportLastView.visibility = View.INVISIBLE
        }
    }


    private fun initPieChartView(tiZhiType: String) {
        val mBodyChart = binding.bodyPieChart
        mBodyChart.setNoDataText("暂无数据")
        mBodyChart.setBackgroundColor(Color.TRANSPARENT)
        mBodyChart.setExtraOffsets(0f, 10f, 0f, 10f)
        // An 80 percent hole leaves a thin ring. Touch is disabled below, so a tap cannot
        // highlight slices.
        mBodyChart.holeRadius = 80f
        mBodyChart.rotationAngle = 180f
        mBodyChart.setHoleColor(Color.TRANSPARENT)
        mBodyChart.transparentCircleRadius = 0f
        mBodyChart.setTransparentCircleColor(Color.BLUE)
        mBodyChart.setTransparentCircleAlpha(0)
        mBodyChart.isTouchEnabled = false
        mBodyChart.legend.isEnabled = false
        mBodyChart.description.isEnabled = false
        mBodyChart.setDrawEntryLabels(true)
        mBodyChart.setDrawCenterText(false)
        mBodyChart.setEntryLabelTextSize(14f)
        //新建数据列
        val values = mViewModel.getTiZhiPieEntryList(tiZhiType)
        val dataSet = PieDataSet(values, "Data Label")
        dataSet.colors =mViewModel.getTiZhiColorList( tiZhiType)
        //设置数据
        val data = PieData()
        // OUTSIDE_SLICE places labels outside the ring, on grey lines that start 90 percent along
        // each slice.
        dataSet.valueLinePart1OffsetPercentage = 90f
        dataSet.valueLineColor = 0xffbfbfbf.toInt()
        dataSet.yValuePosition = PieDataSet.ValuePosition.OUTSIDE_SLICE
        dataSet.xValuePosition = PieDataSet.ValuePosition.OUTSIDE_SLICE
        dataSet.sliceSpace = 1f
        dataSet.isHighlightEnabled = true
        // Numeric values are switched off, so the entry labels are the only text drawn on the
        // chart.
        data.setDrawValues(false)
        data.setValueFormatter(PercentFormatter())
        data.setValueTextSize(1f)
        data.setValueTextColor(0xffbfbfbf.toInt())
        //最后设置数据
        data.setDataSet(dataSet)
        mBodyChart.setData(data)
        // The chart redraws with the new data.
        mBodyChart.invalidate()

    }

    /**
     * true shows the report and hides the empty layout, and false does the reverse. GONE means the
     * hidden one takes no space.
     */
    private fun showViewWhat(isShow: Boolean) {
        if (isShow) {
            binding.medicineBodyLayout.visibility = View.VISIBLE
            binding.reportEmptyLayout.visibility = View.GONE
        } else {
            binding.medicineBodyLayout.visibility = View.GONE
            binding.reportEmptyLayout.visibility = View.VISIBLE
        }
    }

    private fun refreshUi(report: WuQiItemData) {


    }


}
