/*
 * Shows one day's stored ECG report and can fetch an AI interpretation of its conclusion text.
 * onCreate builds the views, and initEvent resolves the date and binds the adapter to qesAnsList.
 * Then, after a 200 ms delay, initReportUi reads that day's record for the cached IMEI. If the
 * record already holds a parsed result, parseResult renders it at once. Otherwise the button calls
 * aiReportResult, which sends resultMsg, saves the reply under the same IMEI and date, and then
 * passes it to parseResult. parseResult splits the text into a level image, an analysis paragraph
 * and question/answer pairs.
 */
package com.pelmenex.sport_module.ui.ecg_three.report

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelmenex.awlog.AwLog
import com.pelmenex.data_link.network.EcgThreeDataweAiReportCode
import com.pelmenex.data_link.network.EcgThreeDataweCode
import com.pelmenex.data_link.seq.util.TBEcgThreeUtil
import com.pelmenex.data_link.seq.util.TbDeviceUserUtil
import com.pelmenex.device_module.common.utils.ContextUtil
import com.pelmenex.lib_common.network.utils.JsonUtils
import com.pelmenex.lib_common.date.DateUtil
import com.pelmenex.lib_common.network.CloudNetworkCallback
import com.pelmenex.sport_module.R
import com.pelmenex.sport_module.base.BaseActivity
import com.pelmenex.sport_module.databinding.SportModuleEcgAiReportBinding
import com.pelmenex.sport_module.net.Cloud4gSportClient
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * 描述: 展示测量结果解读, 涉及到调用大模型
 */
class EcgThreeAiResultActivity : BaseActivity() {

    private lateinit var binding: SportModuleEcgAiReportBinding

    /**
     * Holds qesAnsList itself, so parseResult can refill that list in place and only needs to
     * notify.
     */
    private lateinit var mAdapter: EcgThreeQesAdapter

    /**
     * Used both to read the day's record and as the key when saving the AI reply, so both refer to
     * the same day.
     */
    private var mDateStr = ""

    private var kdCode = ""

    // 测量的报告结论
    private var resultMsg = ""

    // 问题和回答
    val qesAnsList = mutableListOf<EcgThreeQesData>()

    // 结论
    private var leverStr = ""

    /**
     * Binding is inflated first because every later setup step touches its views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SportModuleEcgAiReportBinding.inflate(layoutInflater)
        setContentLayout(binding.root, 0)
        initTitleBar()
        setRightVisible(false)
        initListener()
        initEvent()
    }

    private fun initTitleBar() {
        titleBar.setBackgroundColor(getColor(R.color.windowBackGround))
        setTitleText("AI报告解读")
        setLeftBackTo()
    }

    private fun initListener() {
        binding.ecgThreeAiBtn.setOnClickListener {
            // Stays until parseResult replaces it on success, or a failure path sets the retry
            // text.
            binding.ecgThreeAiBtn.text = "解读AI释义(正在解读…)"
            aiReportResult()
        }

        binding.ecgResultGoReport.setOnClickListener {
            finish()
        }
    }

    private fun initEvent() {
        val dateStr = intent.getStringExtra("dateStr")
        AwLog.i("ZhangSan", "传过来的日期是: $dateStr")

        // 初始状态下为未解读
        binding.ecgThreeAiBtn.text = "解读AI释义"

        binding.ecgResultRecycler.layoutManager = LinearLayoutManager(this)
        mAdapter = EcgThreeQesAdapter(qesAnsList)
        binding.ecgResultRecycler.adapter = mAdapter

        // Falls back to today's date from DateUtil when no extra was passed.
        mDateStr = dateStr ?: DateUtil().getY_M_D()
        binding.ecgThreeAiBtn.isEnabled = true
        binding.ecQuestionLayout.visibility = View.GONE

        // Posting on a view defers the database read until after the first layout and keeps it on
        // the main thread.
        binding.ecgAiResultTitle1.postDelayed({
            initReportUi()
        }, 200)

    }

    // 更改等级对应的UI 结论
    // 0 正常 1 轻微 2 中等 3严重
    private fun changeLevelUi(level: String) {
        // Matches whole strings exactly. Any other value, such as " 中等" with a leading space, gets
        // the level 0 image.
        when (level) {
            "正常" -> {
                binding.ecgResultLevel.setImageResource(R.mipmap.ecg_result_lv0)
            }

            "轻微" -> {
                binding.ecgResultLevel.setImageResource(R.mipmap.ecg_result_lv1)
            }

            "中等" -> {
                binding.ecgResultLevel.setImageResource(R.mipmap.ecg_result_lv2)
            }

            "严重" -> {
                binding.ecgResultLevel.setImageResource(R.mipmap.ecg_result_lv3)
            }

            else -> {
                binding.ecgResultLevel.setImageResource(R.mipmap.ecg_result_lv0)
            }
        }
    }

    fun String.removeQPatterns(): String {
        // Removes every "(Q" + digits + ")" marker. For example, "(Q1)心率正常吗" becomes "心率正常吗".
        val regex = Regex("""\(Q\d+\)""")
        return replace(regex, "")
    }

    fun String.removeAPatterns(): String {
        val regex = Regex("""\(A\d+\)""")
        return replace(regex, "")
    }

    private fun parseResult(resultParse: String) {
        // Once a result is shown, the button stays disabled so the interpretation is not requested
        // again.
        binding.ecgThreeAiBtn.isEnabled = false
        binding.ecgThreeAiBtn.text = "解读AI释义(已解读)"
        binding.ecgResultDoctor.visibility = View.GONE
        // 按照换行符分割文本
        val lines = resultParse.split("\n")
        // 过滤掉空白行
        val filteredLines = lines.filter { it.isNotBlank() }

        // Needs at least four non-blank lines: index 1 is the level and index 3 is the analysis.
        // With fewer lines, the image and analysis text keep their previous values.
        if (filteredLines.size > 3) {
            val mainContent = filteredLines[1] // 获取结论
            changeLevelUi(mainContent)
            val mainContent01 = filteredLines[3] // 获取分析内容
            binding.ecgResultParseText.text = mainContent01
        }

        // 过滤包含 "(Q" 的问题
        val filteredQuestions = filteredLines.filter { it.contains("(Q") }

        // 过滤包含 "(A" 的答案
        val filteredAnswers = filteredLines.filter { it.contains("(A") }

        // Unpaired lines are dropped. For example, 3 questions and 2 answers give 2 pairs.
        val minSize = minOf(filteredQuestions.size, filteredAnswers.size)

        // Clearing first makes a second parse replace the list rather than append to it.
        qesAnsList.clear()
        for (index in 0 until minSize) {
            val ques = filteredQuestions[index].removeQPatterns()
            val ans = filteredAnswers[index].removeAPatterns()
            qesAnsList.add(EcgThreeQesData(ques, ans))
        }
        binding.ecQuestionLayout.visibility = View.VISIBLE
        mAdapter.notifyDataSetChanged()
    }

    // 渲染UI
    private fun initReportUi() {
        // 从数据库找当前日期的数据
        val dateStr = mDateStr
        val imei = ContextUtil.getMyCacheImei()
        val tbEcg = TBEcgThreeUtil().getOneDayEcgReportTb(imei, dateStr)
        // Formats in the device's time zone.
        val formatter: DateTimeFormatter =
            DateTimeFormatter.ofPattern("yyyy年MM月dd日 HH点mm分")
                .withZone(ZoneId.systemDefault())
        tbEcg.report?.let {
            if (it.isNotEmpty()) {
                val reportModel = JsonUtils.fromJson(it, EcgThreeDataweCode::class.java)
                // 1、设置检测日期
                val startDate = reportModel.obj.startDate
                // startDate is taken as epoch seconds, so 1,700,000,000 s becomes
                // 1,700,000,000,000 ms.
                val measureDate: String = formatter.format(Instant.ofEpochMilli(startDate * 1000))
                val rptDate =
                    formatter.format(Instant.ofEpochMilli(reportModel.obj.auditDate * 1000))
                binding.ecgResultTimeText.text = "检查日期：$measureDate\n生成日期：$rptDate"

                // 2、获取用户信息
                val userInfoModel =
                    TbDeviceUserUtil().getOneTbUserInfo(imei, ContextUtil.getMyCacheUid())
                // Patient line is filled only when a user row exists for this IMEI and uid.
                userInfoModel?.let { userInfo ->
                    binding.ecgResultUserText.text =
                        "一、患者信息: \n姓名：${userInfo.name}     |    年龄：${userInfo.birthdayAge}"
                }
            }
        }

        // 3、渲染报告结论
        tbEcg.result?.let {
            if (it.isNotEmpty()) {
                // Holds the conclusion text that aiReportResult sends. It stays empty if the
                // record has no result.
                resultMsg = it
                binding.ecgResultResultText.text = "二、报告结论: \n${it}"
            }
        }

        // 4、如果有才渲染, 没有等待用户点击
        val resultParse = tbEcg.result_parse
        // A saved interpretation is rendered straight from storage without any network call.
        if (!resultParse.isNullOrEmpty()) {
            parseResult(resultParse)
        } else {
            binding.ecgThreeAiBtn.text = "解读AI释义"
            binding.ecgResultDoctor.visibility = View.VISIBLE
        }
    }

    private fun aiReportResult() {
        // Disabled while the request is pending. Only the failure branches enable it again.
        binding.ecgThreeAiBtn.isEnabled = false
        Cloud4gSportClient.get()
            .getDataWeParseReport(resultMsg, object : CloudNetworkCallback<EcgThreeDataweAiReportCode> {
                // A null reply returns early with no change to the views.
                override fun onSuccess(retCode: EcgThreeDataweAiReportCode?) { retCode ?: return
                    // Only code 1 counts as success. Any other code shows the retry text.
                    if (retCode.code == 1) {
                        AwLog.i("ZhangSan", "内容解析返回的: ${retCode.content}")
                        val tbEcgThreeUtil = TBEcgThreeUtil()
                        // Saved before rendering, so reopening this screen finds it in
                        // result_parse and skips the request.
                        tbEcgThreeUtil.saveDataweAiResultToTb(
                            ContextUtil.getMyCacheImei(),
                            mDateStr,
                            retCode.content
                        )
                        // 刷新UI
                        if (!isDestroyed) {
                            parseResult(retCode.content)
                        }
                    } else {
                        binding.ecgThreeAiBtn.isEnabled = true
                        binding.ecgThreeAiBtn.text = "请重试"
                    }
                }

                // Network errors re-enable the button so the user can try again.
                override fun onFail(e: Throwable) {
                    e.printStackTrace()
                    binding.ecgThreeAiBtn.isEnabled = true
                    binding.ecgThreeAiBtn.text = "请重试"
                }

            })
    }
}
