/*
 * Shows one day's ECG report for the current device. It first reads the locally stored record for
 * the device IMEI and the chosen date. With no report code it asks the server for one. With a code
 * it resubmits the analysis, shows the "in analysis" state, opens a cached PDF, downloads the PDF,
 * or asks the report service for its link. Download progress and the final result arrive through
 * the DownloadFileManager listener callbacks, and a successful download renders the PDF. The
 * fields kdCode, resultMsg, pdfUrl and pdfDownloadStarted are shared by all these steps; kdCode
 * must be set before getPdfFile is used, because the file name is derived from it.
 */
package com.pelmenex.sport_module.ui.ecg_three.report

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.pelmenex.awlog.AwLog
import com.pelmenex.data_link.BaseNetUrl
import com.pelmenex.data_link.network.EcgThreeDataweCode
import com.pelmenex.data_link.network.EcgThreeSubmitCode
import com.pelmenex.data_link.seq.util.TBEcgThreeUtil
import com.pelmenex.data_link.sport_data.ReturnUpCode
import com.pelmenex.device_module.common.network.download.DownloadFileManager
import com.pelmenex.device_module.common.utils.ContextUtil
import com.pelmenex.lib_common.date.DateUtil
import com.pelmenex.lib_common.network.CloudNetworkCallback
import com.pelmenex.lib_common.utils.PathUtils
import com.pelmenex.sport_module.R
import com.pelmenex.sport_module.base.BaseActivity
import com.pelmenex.sport_module.databinding.SportModuleEcgThreeReportBinding
import com.pelmenex.sport_module.net.Cloud4gSportClient
import com.pelmenex.sport_module.net.NetFactory
import com.pelmenex.sport_module.net.callback.MyCallback
import com.pelmenex.sport_module.ui.utils.ScreenLongShareUtils
import com.pelmenex.data_link.network.EcgThreeDataweAiReportCode

import java.io.File

/**
 * 这个页面是查看本地的一天心电报告
 */
class EcgThreeReportActivity : BaseActivity(), DownloadFileManager.DownFileProgressListener {

    /**
     * Inflated in onCreate before any other method touches the views.
     */
    private lateinit var binding: SportModuleEcgThreeReportBinding
    /**
     * End timestamp passed in as "endTimeUx"; 0 means none was passed, which skips the
     * resubmission check in beginGetEcgReport.
     */
    private var mEndTime = 0L
    private var mDateStr = "" //要查看的这天的日期,2022-09-08
    /**
     * Created with this activity as listener, so progress and completion come back through
     * downFileProgressChanged and downFileResultBack.
     */
    private var downloadManager: DownloadFileManager =
        DownloadFileManager(this)

    /**
     * Report code for the day; it is also the PDF file name, so it stays empty until a stored
     * record or the server supplies it.
     */
    private var kdCode = ""
    /**
     * Text result of the report; while it is non-empty, report-service failures do not switch the
     * screen to the error state.
     */
    private var resultMsg = ""
    /**
     * Stored PDF link, kept so the old-report button can download it later.
     */
    private var pdfUrl = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SportModuleEcgThreeReportBinding.inflate(layoutInflater)
        setContentLayout(binding.root, 0)
        initTitleBar()
        // Starts in the progress state with the title-bar right icons hidden; showReportUI makes
        // them visible once a report is shown.
        showWhatUi(1)
        setRightVisible(false)
        initListener()
        initEvent()
    }

    private fun initTitleBar() {
        titleBar.setBackgroundColor(0xff313133.toInt())
        setTitleText("心电报告")
        setLeftBackTo()
        // The share action reads getPdfFile at click time, so it uses whatever kdCode is current
        // then.
        setRightImg(R.mipmap.share_icon) {
            ScreenLongShareUtils.shareFilePdf(this, getPdfFile().absolutePath)
        }
        setRightImg(R.mipmap.ecg_ai_btn_img) {
            //跳转到AI结果页面
            val intent = Intent(this, EcgThreeAiResultActivity::class.java)
            // The AI result page receives only the date string.
            intent.putExtra("dateStr",mDateStr)
            startActivity(intent)
        }
    }

    private fun initListener() {
        //分析失败后的重新尝试分析
        binding.ecgReportAgain.setOnClickListener {
            showWhatUi(1)
            beginGetEcgReport()
        }
        binding.ecgReportAiBtn.setOnClickListener {
        }
        //查看旧的重测报告
        binding.ecgSeeOldBtn.setOnClickListener {
            // Opens the cached file if present, otherwise downloads from the pdfUrl saved by
            // beginGetEcgReport.
            if (getPdfFile().exists()) {
                showReportUI()
            } else {
                downloadPdfFileFromNet(pdfUrl, kdCode)
            }
        }
    }


    /**
     * 显示其中一种UI：1.正在解析中，2/4.报告分析中，3.查看报告，其他.分析失败可重试
     */
    private fun showWhatUi(whatUi: Int) {
        AwLog.i("RobinMarsh", "显示的UI是::: $whatUi")
        // Values in use are 1, 2, 3, 4 and -1; every other value, including -1, falls to the retry
        // branch.
        when (whatUi) {
            1 -> {//1.display ai reporting ui 显示解析心电ing... 此时不区分是否有重测报告
                binding.ecgThreeProLayout.visibility = View.VISIBLE
                binding.ecgThreeInAnalysis.visibility = View.GONE
                binding.ecgThreeResultLayout.visibility = View.GONE

                binding.ecgReportAgain.visibility = View.GONE
                binding.ecgReportProgress.visibility = View.VISIBLE
                binding.ecgReportProText.visibility = View.VISIBLE
            }
            2, 4 -> {
                //显示报告分析中的ui
                binding.ecgThreeProLayout.visibility = View.GONE
                binding.ecgThreeInAnalysis.visibility = View.VISIBLE
                binding.ecgThreeResultLayout.visibility = View.GONE
                // State 4 comes from a stored record that has a PDF link and send_status 2, so an
                // earlier report can still be opened; state 2 hides that option.
                if (whatUi == 2) {
                    binding.ecgSeeOldBtn.visibility = View.GONE
                } else {
                    //显示查看旧报告按钮
                    binding.ecgSeeOldBtn.visibility = View.VISIBLE
                }
            }
            3 -> {
                //显示查看pdf报告ui
                binding.ecgThreeProLayout.visibility = View.GONE
                binding.ecgThreeInAnalysis.visibility = View.GONE
                binding.ecgThreeResultLayout.visibility = View.VISIBLE
            }
            else -> {
                //显示重新分析按钮，隐藏进度
                binding.ecgThreeProLayout.visibility = View.VISIBLE
                binding.ecgThreeInAnalysis.visibility = View.GONE
                binding.ecgThreeResultLayout.visibility = View.GONE

                binding.ecgReportAgain.visibility = View.VISIBLE
                binding.ecgReportProgress.visibility = View.GONE
                binding.ecgReportProText.visibility = View.GONE
            }
        }
    }

    private fun initEvent() {
        //获取传值进来的是哪天日期，或者是否是刚测量完成，及其结束的时间戳
        var dateStr = intent.getStringExtra("dateStr")
        mEndTime = intent.getLongExtra("endTimeUx", 0)
        AwLog.i("RobinMarsh", "传过来的日期是: $dateStr")
        // Without a date extra, today's date from DateUtil is used.
        if (dateStr == null) {
            dateStr = DateUtil().getY_M_D()
        }
        mDateStr = dateStr
        // View.postDelayed runs the lookup on the main thread about 300 ms after onCreate.
        binding.ecgThreeProLayout.postDelayed({
            beginGetEcgReport()
        }, 300)
    }

    private fun getPdfFile(): File {
        // The same path is built in downloadPdfFileFromNet; the two must match, or a finished
        // download will not be found here.
        val path: String =
            PathUtils.getExternalRootPath() + "/Zeroner/vitality/ecgReport/" + ContextUtil.getMyCacheImei() + "/"
        val name = "${kdCode}.pdf"
        AwLog.i("RobinMarsh", "文件路径是: $path$name")
        return File(path + name)
    }

    private fun showReportUI() {
        showWhatUi(3)
        setRightVisible(true)
        val pdfFile = getPdfFile()
        // When the file is missing the screen still switches to state 3, but the PDF view is not
        // loaded.
        if (pdfFile.exists()) {
            binding.ecgReportPDFView.fromFile(pdfFile)
                .defaultPage(0)
                .enableSwipe(true)
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .load()
        }
    }

    //开始获取报告code kd_code，再获取pdf文件下载或者直接查看pdf文件
    private fun beginGetEcgReport() {
        val mTbEcgThreeUtil = TBEcgThreeUtil()
        val mImei = ContextUtil.getMyCacheImei()
        //1.查看本地保存的kdCode有没有
        val tb = mTbEcgThreeUtil.getOneDayEcgReportTb(mImei, mDateStr)
        // The order of checks is: code missing, then resubmission, then pending report, then
        // cached file, then known link, then the report service.
        if (tb.kd_code.isNullOrEmpty()) {
            //2.没有则向服务器请求
            getThreeEcgKdCode()
        } else {
            if (mEndTime != 0L) {
                // Example: stored end_time 1000 and new mEndTime 4700 give a difference of 3700,
                // which is over 3600, so the day is resubmitted; a stored end_time of 0 never
                // triggers this.
                if (tb.end_time != 0L && mEndTime - tb.end_time > 3600L) {
                    //结束时间大于上次结束时间1小时，重新提交分析心电,并继续解析
                    submitThreeEcgOneDay(mDateStr)
                    return
                }
            }

            //有kdCode的话，判断一下其他的信息
            kdCode = tb.kd_code
            if (!tb.result.isNullOrEmpty()) {
                resultMsg = tb.result
            }
            // The concatenation gives pdfUrl a String value even though it comes from the stored
            // field.
            pdfUrl = "" + tb.pdf_url
            //有pdf链接且发送状态为2的话，直接显示分析报告中的UI
            if (!tb.pdf_url.isNullOrEmpty() && tb.send_status == 2) {
                showWhatUi(4)
                return
            }
            //如果之前有下载的pdf文件，直接查看即可
            if (getPdfFile().exists()) {
                showReportUI()
            } else {
                //如果没下载到pdf报告，则下载
                if (!tb.pdf_url.isNullOrEmpty()) {
                    downloadPdfFileFromNet(tb.pdf_url, kdCode)
                } else {
                    //如果之前没请求到报告的链接,则请求完后保存，并继续下载报告pdf
                    //请求报告getdataweReport
                    getDataweReport()
                }
            }
        }
    }

    //开始请求心电报告kd_code
    private fun getThreeEcgKdCode() {
        NetFactory.getInstance()
            .getClient(object : MyCallback<EcgThreeSubmitCode>() {
                override fun onSuccess(retCode: EcgThreeSubmitCode) {
                    // Both a zero return code and a non-empty code are required; any other reply
                    // leads to a resubmission instead of an error.
                    if (retCode.returnCode == 0 && !(retCode.data.kdcode.isNullOrEmpty())) {
                        //获取到报告唯一code码
                        kdCode = retCode.data.kdcode

                        // The token is kept globally because getDataweReport sends it with the
                        // request.
                        if (!retCode.data.token.isNullOrEmpty()) {
                            BaseNetUrl.dataWeToken = retCode.data.token
                        }

                        // A file_url in the reply starts the download at once and fills resultMsg,
                        // so later report-service failures leave the screen as it is.
                        if (!retCode.data.file_url.isNullOrEmpty()) {
                            resultMsg = retCode.data.txt
                            downloadPdfFileFromNet(retCode.data.file_url, kdCode)
                        }

                        //保存到数据库中
                        TBEcgThreeUtil().saveKecodeToTb(ContextUtil.getMyCacheImei(), mDateStr, mEndTime, retCode)
                        //才能去请求报告解析。
                        getDataweReport()
                    } else {
                        //没有拿到kd_code，尝试一次重新分析
                        submitThreeEcgOneDay(mDateStr)
                    }
                }

                override fun onFail(e: Throwable) {
                    AwLog.i("RobinMarsh", "报告下载失败了饿了乐乐")
                    //显示重新获取
                    showWhatUi(-1)
                }
            })
            .getEcgThreeKdReport(ContextUtil.getMyCacheImei(), mDateStr)
    }

    //请求DataWe报告
    private fun getDataweReport() {
        // Without a code there is nothing to query.
        if (kdCode.isEmpty()) return
        //发送请求
        Cloud4gSportClient.get().getDataWeReport(BaseNetUrl.dataWeToken, kdCode, object :
            CloudNetworkCallback<EcgThreeDataweCode> {
            override fun onSuccess(retCode: EcgThreeDataweCode?) { retCode ?: return
                if (retCode.code == 1) {
                    //保存到数据库中
                    TBEcgThreeUtil().saveDataweReportToTb(ContextUtil.getMyCacheImei(), mDateStr, mEndTime, retCode)
                    //已有解析结果且已在下载时不再下载PDF
                    if (resultMsg.isEmpty() || !pdfDownloadStarted) {
                        //1.成功返回，并下载文件
                        if (!retCode.obj.reportUrl.isNullOrEmpty()) {
                            downloadPdfFileFromNet(retCode.obj.reportUrl, kdCode)
                        } else if (!pdfDownloadStarted) {
                            showGetReportError()
                        }
                    }

                } else {
                    // An error code only shows the failure state when no text result is known.
                    if (resultMsg.isEmpty()) {
                        //2.返回错误信息，ui显示失败
                        showGetReportError()
                    }
                }
            }

            override fun onFail(e: Throwable) {
                //3.接口错误，ui显示失败
                e.printStackTrace()
                if (resultMsg.isEmpty()) {
                    showGetReportError()
                }
            }
        })
    }

    //报告解析失败的ui调用
    private fun showGetReportError() {
        // Network callbacks may arrive off the main thread, so the view change is posted to it.
        runOnUiThread {
            showWhatUi(2)
        }
    }

    //解析AI报告结果
    private fun aiReportResult() {
        // Sends the stored text result for parsing; a reply with code 0 is only logged.
        if (resultMsg.isEmpty()) {
            return
        }
        Cloud4gSportClient.get().getDataWeParseReport(resultMsg, object : CloudNetworkCallback<EcgThreeDataweAiReportCode> {
            override fun onSuccess(retCode: EcgThreeDataweAiReportCode?) { retCode ?: return
                if (retCode.code == 0) {
                    AwLog.i("RobinMarsh", "内容解析返回的: ${retCode.content}")
                }
            }

            override fun onFail(e: Throwable) {
                e.printStackTrace()
            }
        })
    }

    //重新提交分析报告
    private fun submitThreeEcgOneDay(dateStr: String) {
        NetFactory.getInstance()
            .getClient(object : MyCallback<ReturnUpCode>() {
                override fun onSuccess(retCode: ReturnUpCode) {
                    // Return codes 0, 30001 and 30002 all count as accepted and show the analysis
                    // state; any other code shows retry.
                    if (retCode.returnCode == 0 || retCode.returnCode == 30001 || retCode.returnCode == 30002) {
                        //返回0、30001、30002时显示分析中
                        showWhatUi(2)
                    } else {
                        showWhatUi(-1)
                    }
                    //每次提交后都保存当前结束时间
                    TBEcgThreeUtil().saveDataweEndTimeToTb(ContextUtil.getMyCacheImei(), mDateStr, mEndTime)
                }

                override fun onFail(e: Throwable) {
                    AwLog.i("RobinMarsh", "报告提交失失败了饿了乐乐")
                    //分析失败点击可以再分析一次
                    showWhatUi(-1)
                }
            })
            .submitThreeEcgOneDay(ContextUtil.getMyCacheImei(), dateStr)
    }

    /**
     * 从网络下载pdf文件
     *
     * @param downUrl pdf的网络链接
     * @param kdCode 报告code，用作文件名
     */
    fun downloadPdfFileFromNet(downUrl: String, kdCode: String) {
        val path: String =
            PathUtils.getExternalRootPath() + "/Zeroner/vitality/ecgReport/" + ContextUtil.getMyCacheImei() + "/"
        val name = "${kdCode}.pdf"
        // Set before the download starts; downFileResultBack clears it on failure so
        // getDataweReport may try again.
        pdfDownloadStarted = true
        downloadManager.downloadFile(downUrl, path, name)
    }

    /**
     * 用于记录上一次的下载进度
     */
    private var lastProgress = -1

    /**
     * 是否已开始下载pdf
     */
    private var pdfDownloadStarted = false

    /**
     * 展示下载进度
     */
    fun showDownloadProgress() {
        runOnUiThread {
            binding.ecgReportProText.text = "下载报告中: $lastProgress%"
        }
    }

    /**
     * 实时调用当前的下载进度
     * read 当前下载的字节数
     * contentLength 总字节数
     * doneOk 是否下载完成
     */
    override fun downFileProgressChanged(read: Long, contentLength: Long, doneOk: Boolean) {
        //实时进度是展示给用户
        val present = (1f * read / contentLength * 100).toInt()
        // Example: read 512 of 2048 bytes gives 0.25 × 100 = 25; the text is only refreshed when
        // the whole percentage changes.
        if (lastProgress != present) {
            //下载进度发生了改变
            lastProgress = present
            //实时调用下载进度
            showDownloadProgress()
        }
    }

    /**
     * 下载结果回调
     */
    override fun downFileResultBack(result: Boolean) {
        // On failure the retry button is shown.
        if (result) {
            // Success opens the downloaded file, which getPdfFile finds through the current
            // kdCode.
            showReportUI()
        } else {
            // On failure the flag is cleared and the retry state is shown, and the retry button
            // restarts the whole lookup.
            pdfDownloadStarted = false
            runOnUiThread {
                showWhatUi(-1)
            }
        }
    }

}
