/*
 * Shows one ECG analysis report and lets the user share it as a PDF. The result and the recording
 * come in through the launching Intent as a JSON string ("ecgResult") and a serialized
 * EcgViewDataBean ("data"). onCreate fills in the user profile, the score and the interval cards
 * from the parsed result. The waveform rows are built later, in onWindowFocusChanged, once layout
 * widths are known. The share button takes a screenshot of the whole scroll view, saves it as a
 * one-page PDF named after the user and the recording date, and hands that file to the share
 * helper.
 */
package com.pelmenex.sport_module.ui.ecg

import android.graphics.Bitmap
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.pelmenex.awlog.AwLog
import com.pelmenex.data_link.ecg.EcgViewDataBean
import com.pelmenex.data_link.ecg.HeartEcgResult
import com.pelmenex.data_link.user_pre.UserConfig
import com.pelmenex.data_link.utils.AppConfigUtil
import com.pelmenex.lib_common.base.BaseActivity
import com.pelmenex.lib_common.network.utils.JsonUtils
import com.pelmenex.lib_common.toast.ToastUtils
import com.pelmenex.lib_common.utils.PdfUtils
import com.pelmenex.sport_module.R
import com.pelmenex.sport_module.databinding.SportModuleEcgResultAnalyzeMainBinding
import com.pelmenex.sport_module.ui.ecg.ai.AiAnalysisResult
import com.pelmenex.sport_module.ui.ecg.bean.EcgNewFiltering
import com.pelmenex.sport_module.ui.utils.ScreenLongShareUtils
import com.pelmenex.sport_module.util.Util
import com.pelmenex.sport_module.view.ecg.ECGShortView
import com.pelmenex.sport_module.view.ecg.EcgFilteringUtil

class EcgResultAnalyzeActivity : BaseActivity() {

    /**
     * Makes the chart drawing in onWindowFocusChanged run once, because focus can be gained many
     * times during the activity's life.
     */
    private var isLoadFirst = true

    /**
     * Recording passed in under "data". It may be null; then no waveform rows are drawn and
     * sharing does nothing.
     */
    private var itemEcgData: EcgViewDataBean? = null

    /**
     * Result parsed from the "ecgResult" JSON in initData. Both initData and onWindowFocusChanged
     * dereference it with !!.
     */
    private var heartEcgResult: HeartEcgResult? = null

    private lateinit var binding: SportModuleEcgResultAnalyzeMainBinding

    /**
     * binding must be inflated before the init calls, since each of them touches its views.
     * initData must also run before the first focus callback reads heartEcgResult.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SportModuleEcgResultAnalyzeMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initToolBar()
        initData()
        initListener()
    }

    /**
     * Both help links open the same explanation screen. Only the "typeStr" extra differs, "heart"
     * or "age".
     */
    private fun initListener() {
        binding.ecgHeartIllustrate.setOnClickListener {
            val intent = Intent(this, EcgIllustrateActivity::class.java)
            intent.putExtra("typeStr", "heart")
            startActivity(intent)
        }
        binding.ecgHeartAgeIllustrate.setOnClickListener {
            val intent = Intent(this, EcgIllustrateActivity::class.java)
            intent.putExtra("typeStr", "age")
            startActivity(intent)
        }
    }

    /**
     * Profile lines come from UserConfig. The height is truncated to whole centimetres, and the
     * weight goes through Util.doubleToFloat(1, …). Everything after the parse depends on
     * diagLabels having at least one entry. With an empty list, the score, cards, heart age and
     * suggestion keep their layout defaults.
     */
    private fun initData() {
        binding.ecgInfoNameView.text = getString(R.string.ecg_result_name_str, UserConfig.getInstance().nickName)
        val gender = if (UserConfig.getInstance().isMale) getString(R.string.male) else getString(R.string.female)
        binding.ecgInfoGenderView.text = getString(R.string.gender) + "：$gender"
        val height = UserConfig.getInstance().height.toInt()
        binding.ecgInfoHeightView.text = getString(R.string.height) + "：" + height + "cm"
        val weight = Util.doubleToFloat(1, UserConfig.getInstance().weight)
        binding.ecgInfoWeightView.text = getString(R.string.sport_module_weight_activity) + "：" + weight + "kg"
        binding.ecgInfoAgeView.text = getString(R.string.ecg_result_age_str, UserConfig.getInstance().age.toString())
        val ecgResultJson = intent.getStringExtra("ecgResult")
        itemEcgData = intent.getSerializableExtra("data") as EcgViewDataBean?
        heartEcgResult = JsonUtils.fromJson(ecgResultJson, HeartEcgResult::class.java)
        // The returned list is read at indices 0 (result text) and 1 (explanation), so it must
        // hold at least two entries whenever diagLabels is non-empty.
        val aiAnalysisListStr = AiAnalysisResult.getAiAnalysisListStr(heartEcgResult!!.diagLabels)
        if (heartEcgResult!!.diagLabels.size > 0) {
            // Only a first label of "SN" or "N" is shown as plain text. Any other first label gets
            // the "suspected" prefix.
            if (heartEcgResult!!.diagLabels.get(0) == "SN" || heartEcgResult!!.diagLabels.get(0) == "N") {
                binding.ecgResultView.text = aiAnalysisListStr[0]
            } else {
                binding.ecgResultView.text = getString(R.string.ecg_report_suspected) + aiAnalysisListStr[0]
            }
            binding.actionResultExplain.text = aiAnalysisListStr[1]
            binding.ecgScoreView.text = heartEcgResult!!.score.toString()
            binding.ecgHeartLayout.apply {
                heartTitleView.text = getString(R.string.ecg_heart_title1)
                heartValueView.text = heartEcgResult!!.avgHr.toString()
                heartReferValueView.text = "65~75"
                val avgHrDescription = heartEcgResult!!.avgHrDescription
                changeHeartUnitView(avgHrDescription!!, heartReferStatusView)
                heartUnitView.text = "bpm"
                heartReferUnitView.text = "bpm"
            }
            // Each interval card is hidden when its average is 0 but is still filled in
            // afterwards. Its description is still dereferenced with !!, so it must be non-null
            // even for a hidden card.
            if (heartEcgResult!!.avgP == 0){
                binding.ecgPWaveLayout.root.visibility = View.GONE
            }
            binding.ecgPWaveLayout.apply {
                heartTitleView.text = getString(R.string.ecg_heart_title2)
                heartValueView.text = heartEcgResult!!.avgP.toString()
                heartReferValueView.text = "≤110"
                val avgPDescription = heartEcgResult!!.avgPDescription
                changeHeartUnitView(avgPDescription!!, heartReferStatusView)
                heartReferUnitView.text = "ms"
                heartUnitView.text = "ms"
            }
            if (heartEcgResult!!.avgPrIntervals == 0){
                binding.ecgPRLayout.root.visibility = View.GONE
            }
            binding.ecgPRLayout.apply {
                heartTitleView.text = getString(R.string.ecg_heart_title3)
                heartValueView.text = heartEcgResult!!.avgPrIntervals.toString()
                heartReferValueView.text = "140~179"
                val avgPrIntervalsDescription = heartEcgResult!!.avgPrIntervalsDescription
                changeHeartUnitView(avgPrIntervalsDescription!!, heartReferStatusView)
                heartReferUnitView.text = "ms"
                heartUnitView.text = "ms"
            }
            if (heartEcgResult!!.avgQrs == 0){
                binding.ecgQRSLayout.root.visibility = View.GONE
            }
            binding.ecgQRSLayout.apply {
                heartTitleView.text = getString(R.string.ecg_heart_title4)
                heartValueView.text = heartEcgResult!!.avgQrs.toString()
                heartReferValueView.text = "60~110"
                val avgQrsDescription = heartEcgResult!!.avgQrsDescription
                changeHeartUnitView(avgQrsDescription!!, heartReferStatusView)
                heartUnitView.text = "ms"
                heartReferUnitView.text = "ms"
            }
            if (heartEcgResult!!.avgQtc == 0){
                binding.ecgQTCLayout.root.visibility = View.GONE
            }
            binding.ecgQTCLayout.apply {
                heartTitleView.text = getString(R.string.ecg_heart_title5)
                heartValueView.text = heartEcgResult!!.avgQtc.toString()
                heartReferValueView.text = "<450"
                val avgQtcDescription = heartEcgResult!!.avgQtcDescription
                changeHeartUnitView(avgQtcDescription!!, heartReferStatusView)
                heartUnitView.text = "ms"
                heartReferUnitView.text = "ms"
            }
            binding.ageValueView.text = heartEcgResult!!.heartAge.toInt().toString()
            val actionSuggestion = heartEcgResult!!.actionSuggestion
            binding.actionSuggestView.text = getCountrySuggestion(actionSuggestion)
            binding.actionResultView.text = aiAnalysisListStr[0]
            binding.actionResultExplain.text = aiAnalysisListStr[1]
        }
    }

    /**
     * Known suggestion strings from the result are mapped to localized resources. Any other text
     * is returned unchanged.
     */
    private fun getCountrySuggestion(actionSuggestion: String): String {
        when (actionSuggestion) {
            "心脏状态良好，请继续保持" -> return getString(R.string.ecg_result_action_sug1_str)
            "清淡饮食，避免劳累" -> return getString(R.string.ecg_result_action_sug2_str)
            "适度锻炼，按时作息" -> return getString(R.string.ecg_result_action_sug3_str)
            "定期监测" -> return getString(R.string.ecg_result_action_sug4_str)
            "及时就医，听从医嘱治疗" -> return getString(R.string.ecg_result_action_sug5_str)
        }
        return actionSuggestion
    }

    private fun initToolBar() {
        setStatusColor(R.color.windowBackGround)
        setToolBarColor(R.color.windowBackGround)
        setToolBarTitle(getString(R.string.ecg_report_title))
        setLeftClick {
            finish()
        }
        setRightOnListener(R.mipmap.share_icon) {
            //截图并分享
            saveBitmapToPdfAndShare()
        }
    }

    /**
     * Runs only on the first gain of focus. By then chartAddLayout has been measured, and
     * addOneChartView sizes each row from that width.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        //界面完全加载成功之后才开始加载绘图
        if (hasFocus && isLoadFirst) {
            isLoadFirst = false
            // The score band is set here, not in initData, even though it only needs
            // heartEcgResult.
            val scoreDescription = heartEcgResult!!.scoreDescription
            changeScoreView(scoreDescription!!)
            if (itemEcgData != null) {
                binding.chartTimeView.text = "采集时间：" + itemEcgData!!.date
                val ecgFileData: List<Int> = EcgFilteringUtil.fromList(itemEcgData!!.dataArray)
                var pData: MutableList<Int> = ArrayList()
                val filtering = EcgNewFiltering()
                // Recordings of 750 samples or fewer are rejected before filtering. The collection
                // time is already shown, but no rows are added.
                if (ecgFileData != null && !ecgFileData.isEmpty() && ecgFileData.size > 750) {
                    pData = EcgFilteringUtil.lvbo(ecgFileData, filtering)
                } else {
                    //数据非法
                    return
                }
                var endPos = 0
                // The direction is read from the same EcgNewFiltering instance after lvbo has
                // processed the data with it. The order of these two calls therefore matters.
                val direction: Int = filtering.EcgGetDirection()
                // Each row holds 50 × ECGShortView.itemCount filtered samples, and at most 15 rows
                // are drawn; samples past 15 rows are not shown.
                val newListAvg = 50 * ECGShortView.itemCount
                for (i in 0..14) {
                    // Row i starts at newListAvg * i. subList excludes endPos, so the row ends
                    // just before it. endPos is clamped to pData.size.
                    endPos = newListAvg * i + newListAvg
                    // For example, if newListAvg were 500 and pData held 1200 samples, the rows
                    // would cover 0–499, 500–999 and 1000–1199. The loop then breaks at i = 2, so
                    // a start index never passes pData.size.
                    if (endPos > pData.size) endPos = pData.size
                    addOneChartView(pData.subList(newListAvg * i, endPos), direction)
                    if (endPos == pData.size) {
                        AwLog.v("LinYuTing", "循环已经被中断:i $i ==$endPos")
                        break
                    }
                }
            }
        }
    }

    /**
     * The view is added first, so its layoutParams already exist as LinearLayout.LayoutParams and
     * can be cast and changed.
     */
    private fun addOneChartView(dataList: List<Int>, ecgDirection: Int) {
        val shortView = ECGShortView(this)
        binding.chartAddLayout.addView(shortView)
        AwLog.v("LinYuTing", "父亲的宽度是: " + binding.chartAddLayout.width)
        val layoutParams = shortView.layoutParams as LinearLayout.LayoutParams
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
        // Row height is the parent width divided by itemCount, times 4. For example, a width of
        // 1000 px with itemCount 25 gives 160 px. A width of 0 gives a zero-height row.
        layoutParams.height =
            (1.0f * binding.chartAddLayout.width / ECGShortView.itemCount * 4).toInt()
        shortView.layoutParams = layoutParams
        shortView.setData(dataList, ecgDirection)
    }

    /**
     * Unknown strings fall back to index 0. Exactly one child of the score layout stays visible.
     * The others are made INVISIBLE, not GONE, so the layout keeps its spacing. If chooseIndex is
     * not below childCount, no child is shown.
     */
    private fun changeScoreView(selectStr: String) {
        var chooseIndex = 0
        when (selectStr) {
            "MILD" -> chooseIndex = 1
            "MODERATE" -> chooseIndex = 2
            "SEVERE" -> chooseIndex = 3
        }
        val childCount: Int = binding.ecgScoreLength3Layout.childCount
        for (i in 0 until childCount) {
            if (i == chooseIndex) binding.ecgScoreLength3Layout.getChildAt(i).visibility =
                View.VISIBLE else binding.ecgScoreLength3Layout.getChildAt(
                i
            ).visibility = View.INVISIBLE
        }
    }

    /**
     * Maps a result description to a label and a colour. NORMAL and unknown values share one
     * colour. LOW, HIGH and the two NORMAL_ edge cases share the other. Unknown values show "--".
     */
    private fun changeHeartUnitView(result: String, textView: TextView) {
        var text = ""
        when (result) {
            "NORMAL" -> {
                text = getString(R.string.ecg_result_normal_value_str)
                textView.setTextColor(-0xff4581)
            }
            "LOW" -> {
                text = getString(R.string.ecg_result_low_value_str)
                textView.setTextColor(-0xcbcc)
            }
            "HIGH" -> {
                text = getString(R.string.ecg_result_high_value_str)
                textView.setTextColor(-0xcbcc)
            }
            "NORMAL_LOW" ->{
                text = getString(R.string.ecg_result_normal_low_value_str)
                textView.setTextColor(-0xcbcc)
            }
            "NORMAL_HIGH" ->{
                text = getString(R.string.ecg_result_normal_high_value_str)
                textView.setTextColor(-0xcbcc)
            }
            else -> {
                text = "--"
                textView.setTextColor(-0xff4581)
            }
        }
        textView.setText(text)
    }

    private fun saveBitmapToPdfAndShare() {
        // The PDF file name includes the recording date, so sharing needs itemEcgData.
        if (itemEcgData == null) return
        // The screenshot covers the whole scrollable content, not just the part on screen.
        val netScreenshotBitmap: Bitmap? = ScreenLongShareUtils.shotNetScrollView(
            binding.ecgAnalyzeScrollView
        )
        if (netScreenshotBitmap != null && netScreenshotBitmap.toString().isNotEmpty()) {
            val bitmaps: MutableList<Bitmap> = ArrayList()
            bitmaps.add(netScreenshotBitmap)
            // The directory keeps its trailing slash, so pdfFilePath + pdfFileName below forms the
            // full file path passed to the share helper.
            val pdfFilePath: String = AppConfigUtil.getBaseSdPath() + "/ecg/"
            val pdfFileName =
                UserConfig.getInstance().nickName + "-ecg-" + itemEcgData!!.date + ".pdf"
            // The list holds just the one screenshot, so the PDF is saved before the share step
            // opens the file at the same path.
            PdfUtils.saveBitmapForPdf(bitmaps, pdfFilePath, pdfFileName)
            ScreenLongShareUtils.shareFilePdf(this, pdfFilePath + pdfFileName)
        } else {
            // A null screenshot only produces this toast. No file is written and nothing is
            // shared.
            ToastUtils.showShortToast(getString(R.string.sport_module_save_bitmap_error))
        }
    }
}
