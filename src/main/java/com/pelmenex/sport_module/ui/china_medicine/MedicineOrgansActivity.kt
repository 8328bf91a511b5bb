/*
 * Shows one user's report titled 五藏报告. It builds two fixed lists and their adapters, asks
 * ChinaWuZangViewModel for the report list, and redraws the screen whenever a report detail
 * arrives. initView must run before initData, because the observers and the first request use
 * loadingDialog and the lists that initView creates. Each detail delivered through oneReportMLD
 * updates the seven-cell score grid and the chart chips in refreshBaseHealthView, then the
 * per-section cards in refresh8ModulesView; an error swaps the report layout for the empty layout.
 * The two arrow buttons step through the view model's report list by index and show or hide
 * themselves from nowShowNumber.
 */
package com.pelmenex.sport_module.ui.china_medicine

import android.os.Bundle
import android.view.View
import com.google.android.flexbox.FlexboxLayoutManager
import com.pelmenex.device_module.common.activity.DeviceModuleBaseActivity
import com.pelmenex.lib_common.DensityUtil
import com.pelmenex.lib_common.date.DateUtil
import com.pelmenex.lib_common.dialog.LoadingDialog
import com.pelmenex.lib_common.views.recycler.SpaceItemDecoration
import com.pelmenex.sport_module.R
import com.pelmenex.sport_module.databinding.SportModuleWuZangMainBinding
import com.pelmenex.sport_module.net.response.yunlilian.YunyilianWZDetailData
import com.pelmenex.sport_module.ui.china_medicine.adapter.ReportBodyResultTypeAdapter
import com.pelmenex.sport_module.ui.china_medicine.adapter.ReportWuZangHealthAdapter
import com.pelmenex.sport_module.ui.china_medicine.bean.BodyReportItemData
import com.pelmenex.sport_module.ui.china_medicine.bean.WZModuleGridData
import com.pelmenex.sport_module.ui.china_medicine.bean.WZModuleItemData
import com.pelmenex.sport_module.ui.china_medicine.bean.WuZangHealthItemData
import com.pelmenex.sport_module.ui.china_medicine.view.WZImgDialog
import com.pelmenex.sport_module.ui.china_medicine.view_model.ChinaWuZangViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

/**
 * Keeps the adapters' backing lists as fields, so each new report changes the same item objects in
 * place and only needs to notify the adapter.
 */
class MedicineOrgansActivity : DeviceModuleBaseActivity() {
    private lateinit var binding: SportModuleWuZangMainBinding
    private lateinit var mViewModel: ChinaWuZangViewModel
    private lateinit var healthGridAdapter: ReportWuZangHealthAdapter
    /**
     * Seven score cells in a fixed order. refreshBaseHealthView writes into them by index 0 to 6,
     * so the order of the adds in initView must match that mapping.
     */
    private val gradList = mutableListOf<WuZangHealthItemData>()
    private lateinit var wuZangFlowAdapter: ReportBodyResultTypeAdapter
    /**
     * Four chart chips. Indices 0 to 2 take their image URLs from the cardiovascular section and
     * index 3 takes its URL from the viscera section.
     */
    private val chartFlowList = mutableListOf<BodyReportItemData>()
    /**
     * Shown before every request and dismissed by whichever observer fires next, success or error.
     */
    private lateinit var loadingDialog: LoadingDialog
    /**
     * Shows the title and image of the chip the user taps.
     */
    private lateinit var wzImgDialog: WZImgDialog
    /**
     * The binding must be set before initView touches any view, and initView must come before
     * initData, because initData shows loadingDialog, which initView creates.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SportModuleWuZangMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initToolbar()
        initView()
        initData()
    }

    private fun initToolbar() {
        setTitleBarBackgroundColor(R.color.windowBackGround)
        setTitleText("五藏报告")
        setLeftBackTo()
    }

    private fun initData() {
        // Scoped to this activity, so the view model and its report list survive configuration
        // changes while these observers are registered again.
        mViewModel = ViewModelProvider(this).get(ChinaWuZangViewModel::class.java)
        // The same user name is later used to build the header title.
        mViewModel.userName = intent.getStringExtra("userName").toString()

        // Each emission dismisses the loader, shows the report layout and refreshes both the grid
        // and the section cards from the same detail object.
        mViewModel.oneReportMLD.observe(this) {
            loadingDialog.dismiss()
            showViewWhat(true)
            refreshBaseHealthView(it!!)
            refresh8ModulesView(it)
        }
        // Any error hides the whole report and shows the empty layout, even when an earlier report
        // is already on screen.
        mViewModel.errorMLD.observe(this) {
            loadingDialog.dismiss()
            showViewWhat(false)
        }

        binding.reportBodyTitle.text = mViewModel.userName+"的五藏报告"
        // The dialog stays up until one of the two observers above fires.
        loadingDialog.show()
        mViewModel.getWZList()
    }

    private fun initView() {
        loadingDialog = LoadingDialog(this)
        wzImgDialog = WZImgDialog(this)
        // Four columns, so the seven cells fill two rows of four and three.
        val layoutManager1 = GridLayoutManager(this, 4)
        binding.wuZangHealthRecycler.setLayoutManager(layoutManager1)
        // These are placeholders until a report arrives. A missing section later resets its cell
        // to score 0 and type 1.
        gradList.add(WuZangHealthItemData(1, "心血管功能", 0))
        gradList.add(WuZangHealthItemData(1, "精神状态", 0))
        gradList.add(WuZangHealthItemData(1, "生命活力", 0))
        gradList.add(WuZangHealthItemData(1, "寒热状态", 0))
        gradList.add(WuZangHealthItemData(1, "内脏神经协调性", 0))
        gradList.add(WuZangHealthItemData(1, "睡眠质量", 0))
        gradList.add(WuZangHealthItemData(1, "生命节律", 0))
        healthGridAdapter = ReportWuZangHealthAdapter(gradList)
        binding.wuZangHealthRecycler.setAdapter(healthGridAdapter)

        //图片
        chartFlowList.add(BodyReportItemData(0, "heart", "心率", 10))
        // refreshBaseHealthView depends on this order: it fills indices 0 to 2 from the
        // cardiovascular curves and index 3 from the viscera poincare image.
        chartFlowList.add(BodyReportItemData(0, "fat", "体动", 10))
        chartFlowList.add(BodyReportItemData(0, "pulse", "脉搏波", 10))
        chartFlowList.add(BodyReportItemData(0, "poincare", "Poincare", 10))
        wuZangFlowAdapter = ReportBodyResultTypeAdapter(chartFlowList)
        wuZangFlowAdapter.canSelectSame = true
        // Index i picks the chip. The dialog title is the chip's label followed by 分布图, and its
        // image is whatever URL the latest report wrote there, which may be empty.
        wuZangFlowAdapter.setChooseTypeClickListener { i, s ->
            wzImgDialog.showTitleAndImg(
                chartFlowList[i].showStr+"分布图",
                chartFlowList[i].imgUrl
            )
        }

        // Flexbox wraps the chips onto as many rows as their widths need, and the item decoration
        // below adds a 5dp gap between them.
        val layoutManager = FlexboxLayoutManager(this)
        binding.wuZangFlowRecycler.setLayoutManager(layoutManager)
        var space = DensityUtil.dip2px(this, 5f)
        binding.wuZangFlowRecycler.addItemDecoration(SpaceItemDecoration(space))
        binding.wuZangFlowRecycler.setAdapter(wuZangFlowAdapter)

        // Titles are set once here. The card contents arrive later through setViewData in
        // refresh8ModulesView.
        binding.wzCardiovascularItem.setTitle("心血管功能")
        binding.wzSpiritItem.setTitle("精神状态")
        binding.wzVitalityItem.setTitle("生命活力")
        binding.wzClodItem.setTitle("寒热状态")
        binding.wzVisceraItem.setTitle("内脏神经协调性")
        binding.wzSleepItem.setTitle("睡眠质量")
        binding.wzLifeRhythmItem.setTitle("生命节律")
        binding.wzBmiItem.setTitle("体重指数")

        //最后个时不需要下一天按键
        binding.reportNextView.setVisibility(View.INVISIBLE)

        // Moves one index up in wzDataList with step 1, but only while a higher index exists. For
        // example, with 3 reports at index 1 it requests the next detail; at index 2 it skips the
        // request and only refreshes the buttons.
        binding.reportLastView.setOnClickListener {
            val nowShowNumber = mViewModel.nowShowNumber
            if (nowShowNumber < mViewModel.wzDataList.size -1) {
                loadingDialog.show()
                mViewModel.getNextOneWZDetail(1)
            }
            // Runs as soon as the request is issued, so it reads nowShowNumber as the view model
            // holds it at that moment.
            refreshChooseBtn()
        }
        // Moves one index down with step -1 and does nothing at index 0. This button is hidden at
        // start and only becomes visible once refreshChooseBtn sees an index above 0.
        binding.reportNextView.setOnClickListener {
            if (mViewModel.nowShowNumber > 0) {
                loadingDialog.show()
                mViewModel.getNextOneWZDetail(-1)
            }
            refreshChooseBtn()
        }
    }

    //设置前一天后一天按键初始显示
    private fun refreshChooseBtn() {
        // Trace with 3 reports: index 0 hides next and shows last, index 1 shows both, and index 2
        // shows next and hides last. With 1 report, or an empty list where size - 1 is -1, both
        // buttons end up hidden.
        if (mViewModel.nowShowNumber > 0) {
            binding.reportNextView.setVisibility(View.VISIBLE)
        } else {
            binding.reportNextView.setVisibility(View.INVISIBLE)
        }
        val nowShowNumber = mViewModel.nowShowNumber
        if (nowShowNumber < mViewModel.wzDataList.size -1) {
            binding.reportLastView.setVisibility(View.VISIBLE)
        } else {
            binding.reportLastView.setVisibility(View.INVISIBLE)
        }
    }

    /**
     * Fills the header text, the summary bars, the seven grid cells and the chip URLs from one
     * detail. Every cell is changed in place, so a single notifyDataSetChanged at the end redraws
     * the whole grid.
     */
    private fun refreshBaseHealthView(detailData: YunyilianWZDetailData) {
        binding.reportBodyAvgView.text = detailData.sex+" "+detailData.age+"岁"
        // The report time is converted to a long and formatted as a year-month-day string.
        val reportTime = DateUtil(detailData.reportTime.toLong(), true).yyyyMMddDate
        binding.reportTimeView.text = reportTime
        binding.reportEfficiencyView.text = "数据有效性："+detailData.dataValidity.toInt()+"%"

        // The summary score is shown as text, while the per-item scores below feed the bar view.
        binding.reportHealthScore.text = detailData.synthesis.reportSumScore.toString()
        // Collects each score as an Int in list order for the bar view; an empty scoreList passes
        // an empty list.
        val mutableListOf = mutableListOf<Int>()
        for (score in detailData.synthesis.scoreList) {
            mutableListOf.add(score.score.toInt())
        }
        binding.wz7DayView.setBarHeights(mutableListOf)


        //8个模块
        if (detailData.cardiovascular != null) {
            // Cell 0 and chips 0 to 2 come from the cardiovascular section. A null curve becomes
            // an empty string, so the blank check at the end treats that chip as having no image.
            gradList[0].score = detailData.cardiovascular.cardiovascularScore.toInt()
            gradList[0].type = detailData.cardiovascular.cardRange
            chartFlowList[0].imgUrl = detailData.cardiovascular.ecgCurve?:""
            chartFlowList[1].imgUrl = detailData.cardiovascular.pmCurve?:""
            chartFlowList[2].imgUrl = detailData.cardiovascular.pulseCurve?:""
        } else {
            // A missing section resets its cell and its chip URLs, so values from the previously
            // shown report do not linger.
            gradList[0].score = 0
            gradList[0].type = 1
            chartFlowList[0].imgUrl = ""
            chartFlowList[1].imgUrl = ""
            chartFlowList[2].imgUrl = ""
        }
        if (detailData.spirit != null) {
            gradList[1].score = detailData.spirit.spiritScore.toInt()
            gradList[1].type = detailData.spirit.spiscRange
        } else {
            gradList[1].score = 0
            gradList[1].type = 1
        }
        if (detailData.vitality != null) {
            gradList[2].score = detailData.vitality.energyScore.toInt()
            gradList[2].type = detailData.vitality.energyRange
        } else {
            gradList[2].score = 0
            gradList[2].type = 1
        }
        if (detailData.coldHeat != null) {
            gradList[3].score = detailData.coldHeat.sympatheticScore.toInt()
            gradList[3].type = detailData.coldHeat.hanrestateSmrRange
        } else {
            gradList[3].score = 0
            gradList[3].type = 1
        }
        if (detailData.coldHeat != null) {
            gradList[3].score = detailData.coldHeat.sympatheticScore.toInt()
            gradList[3].type = detailData.coldHeat.hanrestateSmrRange
        }
        if (detailData.viscera != null) {
            gradList[4].score = detailData.viscera.autonersScore.toInt()
            gradList[4].type = detailData.viscera.autonersRange
            chartFlowList[3].imgUrl = detailData.viscera.poincare?:""
        } else {
            gradList[4].score = 0
            gradList[4].type = 1
            chartFlowList[3].imgUrl = ""
        }
        if (detailData.sleep != null) {
            gradList[5].score = detailData.sleep.sleepqualiScore.toInt()
            gradList[5].type = detailData.sleep.sleepRange
        } else {
            gradList[5].score = 0
            gradList[5].type = 1
        }
        if (detailData.life != null) {
            gradList[6].score = detailData.life.diurnalrhythmScore.toInt()
            gradList[6].type = detailData.life.diurnalRange
        } else {
            gradList[6].score = 0
            gradList[6].type = 1
        }
        if (detailData.bmi != null  && gradList.size > 7) {
            gradList[7].score = detailData.bmi.bmiScore.toInt()
            gradList[7].type = detailData.bmi.bmiRange
        }
        // Placed after all grid writes so one refresh covers every cell changed above.
        healthGridAdapter.notifyDataSetChanged()
        //底部布成功图片才显示
        val refreshBodyView = chartFlowList.any { it.imgUrl.isNotBlank() }
        // For example, a report with neither a cardiovascular nor a viscera section leaves all
        // four URLs empty and the chip row becomes GONE. A single non-blank URL shows all four
        // chips.
        binding.wuZangFlowRecycler.setVisibility(if (refreshBodyView) View.VISIBLE  else View.GONE )
    }

    private fun getScoreImg(range:Int) = when(range) {
        1 -> {
            R.mipmap.report_score_img1
        }
        2 -> {
            R.mipmap.report_score_img2
        }
        3 -> {
            R.mipmap.report_score_img3
        }
        4 -> {
            R.mipmap.report_score_img4
        }
        5 -> {
            R.mipmap.report_score_img5
        }
        else-> {
            R.mipmap.report_score_img1
        }
    }



    /**
     * Builds one WZModuleItemData for each section present and hands it to that section's card. An
     * absent section leaves its card as it was, except bmi, whose card is hidden instead.
     */
    private fun refresh8ModulesView(reportData: YunyilianWZDetailData) {
        // Default five evaluation labels, shared by cardiovascular, spirit, sleep and life.
        // Vitality, coldHeat, viscera and bmi each build their own label list.
        val evaluateList = mutableListOf<String> ("优秀","良好","一般","偏差","很差")
        if (reportData.cardiovascular != null) {
            val cardiovascular = reportData.cardiovascular
            // Built from the section key, its qualification text, its range value and its score
            // converted to Int.
            val wzModuleItemData = WZModuleItemData("cardiovascular",cardiovascular.cardiovascularRequali, cardiovascular.cardRange, cardiovascular.cardiovascularScore.toInt())
            wzModuleItemData.evaluateTitleList.addAll(evaluateList)
            // Each target row pairs a label, the measured value as text and a reference range
            // string shown beside it.
            wzModuleItemData.targetList.add(WZModuleGridData("心血管功能指标", cardiovascular.cardsc.toString(), "≥60"))
            wzModuleItemData.targetList.add(WZModuleGridData("心机收缩力", cardiovascular.xbar, "130~270"))
            wzModuleItemData.targetList.add(WZModuleGridData("外周血管阻力", cardiovascular.xaar, "160~420"))

            wzModuleItemData.setSymptomToHealth(cardiovascular.cardiovascularSymptom, cardiovascular.cardiovascularWarning, cardiovascular.cardiovascularSuggestion, cardiovascular.healthyProgramme)
            binding.wzCardiovascularItem.setViewData(wzModuleItemData)
        }
        if (reportData.spirit != null) {
            val spirit = reportData.spirit
            val wzModuleItemData = WZModuleItemData("spirit",spirit.mentalstateRequali, spirit.spiscRange, spirit.spiritScore.toInt())
            wzModuleItemData.evaluateTitleList.addAll(evaluateList)
            wzModuleItemData.targetList.add(WZModuleGridData("精神状态指标", spirit.spisc.toString(), "≥60"))
            wzModuleItemData.setSymptomToHealth(spirit.mentalstateSymptom, spirit.mentalstateWarning, spirit.healthyProgramme, spirit.healthyProgramme)
            binding.wzSpiritItem.setViewData(wzModuleItemData)
        }
        if (reportData.vitality != null) {
            val vitality = reportData.vitality
            val wzModuleItemData = WZModuleItemData("vitality",vitality.lifeenergyRequali, vitality.energyRange, vitality.energyScore.toInt())
            val titleList = mutableListOf<String> ("优秀","良好","一般","轻度不足","重度不足")
            wzModuleItemData.evaluateTitleList.addAll(titleList)
            wzModuleItemData.targetList.add(WZModuleGridData("生命活力指标", vitality.svl.toString(), "≥69"))
            wzModuleItemData.setSymptomToHealth(vitality.lifeenergySymptom, vitality.lifeenergyWarning, vitality.lifeenergySuggestion, vitality.healthyProgramme)
            binding.wzVitalityItem.setViewData(wzModuleItemData)
        }
        if (reportData.coldHeat != null) {
            val coldHeat = reportData.coldHeat
            val wzModuleItemData = WZModuleItemData("coldHeat",coldHeat.hanrestateRequali, coldHeat.hanrestateSmrRange, coldHeat.sympatheticScore.toInt())
            // Seven labels here, so the color list below also has seven entries. Labels and colors
            // pair by position.
            val titleList = mutableListOf<String> ("重度体热","轻度体热","体热亚健康","健康","体寒亚健康","轻度体寒","重度体寒")
            mutableListOf<Int> ().apply {
                add(0xfff2404d.toInt())
                add(0xffffa29c.toInt())
                add(0xffffbc00.toInt())
                add(0xff0773f9.toInt())
                add(0xff5cd4af.toInt())
                add(0xff98acff.toInt())
                add(0xff0712cb.toInt())
                wzModuleItemData.evaluateColorList.addAll(this)
            }

            // coldHeat uses 12f with its seven labels, viscera 13f and bmi 14f. Cards that never
            // set textSize keep the default held by WZModuleItemData.
            wzModuleItemData.textSize = 12f
            wzModuleItemData.evaluateTitleList.addAll(titleList)
            wzModuleItemData.targetList.add(WZModuleGridData("寒热状态指标", coldHeat.smr.toString(), "65~79"))

            wzModuleItemData.setSymptomToHealth(coldHeat.hanrestateSymptom, coldHeat.hanrestateWarning, coldHeat.hanrestateSuggestion, coldHeat.healthyProgramme)
            binding.wzClodItem.setViewData(wzModuleItemData)
        }
        if (reportData.viscera != null) {
            val viscera = reportData.viscera
            val wzModuleItemData = WZModuleItemData("viscera",
                viscera.autonerRequali,  viscera.autonersRange, viscera.autonersScore.toInt())
            // Five labels paired by position with the five colors that follow.
            val titleList = mutableListOf<String> ("交感神经过度兴奋","交感神经轻度兴奋","正常","副交感神经轻度兴奋","副交感神经过度兴奋")
            mutableListOf<Int> ().apply {
                add(0xff028b8c.toInt())
                add(0xff5cd4af.toInt())
                add(0xff0773f9.toInt())
                add(0xffffa29c.toInt())
                add(0xfff2404d.toInt())
                wzModuleItemData.evaluateColorList.addAll(this)
            }

            wzModuleItemData.textSize = 13f
            wzModuleItemData.evaluateTitleList.addAll(titleList)
            wzModuleItemData.targetList.add(WZModuleGridData("内脏神经协调性指标", viscera.autoners.toString(), "65~79"))

            wzModuleItemData.setSymptomToHealth(viscera.autonerSymptom, viscera.autonerWarning, viscera.autonerSuggestion, viscera.healthyProgramme)
            binding.wzVisceraItem.setViewData(wzModuleItemData)
        }
        if (reportData.sleep != null) {
            val sleep = reportData.sleep
            val wzModuleItemData = WZModuleItemData("sleep",sleep.sleepqualityRequali, sleep.sleepRange, sleep.sleepqualiScore.toInt())
            wzModuleItemData.evaluateTitleList.addAll(evaluateList)
            wzModuleItemData.targetList.add(WZModuleGridData("静息时间", sleep.rst.toString(), "≥7.5"))
            wzModuleItemData.targetList.add(WZModuleGridData("有效睡眠时间", sleep.xst.toString(), "≥5.9"))
            wzModuleItemData.targetList.add(WZModuleGridData("睡眠深度", sleep.xvla.toString(), "≥16"))
            wzModuleItemData.targetList.add(WZModuleGridData("多梦易醒", sleep.xsb.toString(), "≤11"))
            wzModuleItemData.setSymptomToHealth(sleep.sleepqualitySymptom, sleep.sleepqualityWarning, sleep.sleepqualitySuggestion, sleep.healthyProgramme)
            binding.wzSleepItem.setViewData(wzModuleItemData)
        }
        if (reportData.life != null) {
            val life = reportData.life
            val wzModuleItemData = WZModuleItemData("life",life.rhythmdisRequali, life.diurnalRange, life.diurnalrhythmScore.toInt())
            wzModuleItemData.evaluateTitleList.addAll(evaluateList)
            // This value is converted to Int before display, so it shows no fractional part,
            // unlike the other target values, which are shown through toString.
            wzModuleItemData.targetList.add(WZModuleGridData("生命节律指标", life.xasrd.toInt().toString(), "≥9"))

            wzModuleItemData.setSymptomToHealth(life.rhythmdisSymptom, life.rhythmdisWarning, life.rhythmdisSuggestion, life.healthyProgramme)
            binding.wzLifeRhythmItem.setViewData(wzModuleItemData)
        }

        // The only section whose card visibility follows its presence in each report.
        if (reportData.bmi != null) {
            val bmi = reportData.bmi
            val wzModuleItemData = WZModuleItemData("bmi",bmi.bmiRequali, bmi.bmiRange, bmi.bmiScore.toInt())
            val titleList = mutableListOf<String> ("重度消瘦","轻度消瘦","体形正常","轻度肥胖","重度肥胖")
            mutableListOf<Int> ().apply {
                add(0xff028b8c.toInt())
                add(0xff5cd4af.toInt())
                add(0xff0773f9.toInt())
                add(0xffffa29c.toInt())
                add(0xfff2404d.toInt())
                wzModuleItemData.evaluateColorList.addAll(this)
            }
            wzModuleItemData.textSize = 14f
            wzModuleItemData.evaluateTitleList.addAll(titleList)
            wzModuleItemData.targetList.add(WZModuleGridData("体重指数", bmi.bmi.toString(), "18.5~23.9"))

            wzModuleItemData.setSymptomToHealth(bmi.bmiSymptom, bmi.bmiWarning, bmi.bmiSuggestion, bmi.healthyProgramme)
            binding.wzBmiItem.setViewData(wzModuleItemData)
            binding.wzBmiItem.setVisibility(View.VISIBLE)
        } else {
            binding.wzBmiItem.setVisibility(View.GONE)
        }
    }

    /**
     * True shows the report layout and hides the empty layout; false does the reverse. The two
     * layouts are never visible together.
     */
    private fun showViewWhat(isOne: Boolean) {
        if (isOne) {
            binding.wuZangLayout.setVisibility(View.VISIBLE)
            binding.reportEmptyLayout.setVisibility(View.GONE)
        } else {
            binding.wuZangLayout.setVisibility(View.GONE)
            binding.reportEmptyLayout.setVisibility(View.VISIBLE)
        }
    }

    private fun getScoreColor(range:Int) = when(range) {
        1 -> {
            0xff0773f9.toInt()
        }
        2 -> {
            0xff5cd4af.toInt()
        }
        3 -> {
            0xffffbc00.toInt()
        }
        4 -> {
            0xffffa29c.toInt()
        }
        5 -> {
            0xfff2404d.toInt()
        }
        else-> {
            0xff0773f9.toInt()
        }

    }
}
