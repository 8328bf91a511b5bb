/*
 * Builds a long-term ECG report screen from a JSON string and a time string held in the fragment
 * arguments. After the view exists, initData parses the JSON into EcgLongNetData and passes it,
 * with the time, to HeartEcgLongtimeResult. It then writes the user profile and the computed
 * statistics into labelled text views and adds one numbered line per report entry.
 * saveBitmapToPdfAndShare captures the scroll view as a bitmap, writes it to a PDF and shares that
 * file, so it needs the view and binding to exist first.
 */
package com.pelmenex.sport_module.ui.ecg.ecg_long

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.pelmenex.data_link.ecg.EcgResultUtil
import com.pelmenex.data_link.ecg.HeartEcgLongtimeResult
import com.pelmenex.data_link.ecg.ecg_long.EcgLongNetData
import com.pelmenex.data_link.user_pre.UserConfig
import com.pelmenex.data_link.utils.AppConfigUtil
import com.pelmenex.lib_common.network.utils.JsonUtils
import com.pelmenex.lib_common.toast.ToastUtils
import com.pelmenex.lib_common.utils.PdfUtils
import com.pelmenex.sport_module.R
import com.pelmenex.sport_module.databinding.SportModuleLongtimeEcgAnalyzeMainBinding
import com.pelmenex.sport_module.ui.utils.ScreenLongShareUtils
import com.pelmenex.sport_module.util.Util

class EcgLongResultFragment() : Fragment() {

    /** Both values go in the arguments, so the fragment the system recreates on restore keeps them. */
    constructor(resultStr: String, ectTime: String = "") : this() {
        arguments = Bundle().apply { putString("resultStr", resultStr); putString("ectTime", ectTime) }
    }

    /**
     * These getters read the arguments on every access and fall back to "" when a key is absent;
     * requireArguments throws if the no-arg constructor was used and no arguments were ever set.
     */
    val resultStr: String get() = requireArguments().getString("resultStr", "")
    val ectTime: String get() = requireArguments().getString("ectTime", "")

    /**
     * Assigned in onCreateView; reading it earlier, for example by calling saveBitmapToPdfAndShare
     * before the view is created, throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: SportModuleLongtimeEcgAnalyzeMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SportModuleLongtimeEcgAnalyzeMainBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
    }

    private fun initData() {
        // addDataResult fills the result's fields from the parsed data and ectTime, and every
        // statistic read below comes from that object.
        val netResult = JsonUtils.fromJson(resultStr, EcgLongNetData::class.java)
        val result = HeartEcgLongtimeResult()
        result.addDataResult(netResult, ectTime)
        // The nickname is escaped because setEcgTextCountAndColor builds HTML, so a name
        // containing "<" would otherwise be parsed as markup; the other values are passed in
        // unescaped.
        setEcgTextCountAndColor(binding.ecgInfoNameView,"姓名：", Html.escapeHtml(UserConfig.getInstance().nickName).toString())
        val sex = getString(if (UserConfig.getInstance().isMale) R.string.male else R.string.female)
        setEcgTextCountAndColor(binding.ecgInfoGenderView,"性别：", sex)
        // toInt truncates rather than rounds, so a height of 175.9 shows as "175CM".
        setEcgTextCountAndColor(binding.ecgInfoHeightView,"身高：", "${UserConfig.getInstance().height.toInt()}CM")
        val weight = Util.doubleToFloat(1, UserConfig.getInstance().weight)
        setEcgTextCountAndColor(binding.ecgInfoWeightView,"体重：", "${weight}kg")
        setEcgTextCountAndColor(binding.ecgInfoAgeView,"年龄：", UserConfig.getInstance().age.toString())

        setEcgTextCountAndColor(binding.ecgCheckTimeView,"测量时间：", result.ecgTimeStr)
        setEcgTextCountAndColor(binding.checkAllTimeView,"记录时长：", result.ecgAllTimeStr)
        setEcgTextCountAndColor(binding.checkActiveView,"有效时长：", result.ecgActiveStr)

        setEcgTextCountAndColor(binding.ecgCensusLayout.allHeartsView,"总心博数：", result.hearts.toString())
        setEcgTextCountAndColor(binding.ecgCensusLayout.avgHeartView,"平均心率：", result.avgHeart.toString() + "次/分")
        // The trailing part carries HTML entities that fromHtml turns into spaces, so it reads as
        // label, value in white, then a dimmed occurrence time.
        setEcgTextCountAndColor(binding.ecgCensusLayout.heartSlowest,"最慢：", result.heartSlowest.toString() + "次/分", "&ensp;&ensp;发生于&nbsp;" + result.heartSlowestTime)
        setEcgTextCountAndColor(binding.ecgCensusLayout.heartFastest,"最快：", result.heartFast.toString() + "次/分", "&ensp;&ensp;发生于&nbsp;" + result.heartFastTime)

        setEcgTextCountAndColor(binding.ecgCensusLayout.heartbeatSlowActive,"心动过缓总持续时间：", result.heartbeatSlowActiveStr)
        setEcgTextCountAndColor(binding.ecgCensusLayout.heartbeatSlowTimes,"最长心动过缓心博数：", result.heartbeatSlowCount.toString(), "&ensp;&ensp;发生于&nbsp;" + result.heartbeatSlowTimeStr)
        setEcgTextCountAndColor(binding.ecgCensusLayout.heartbeatFastActive,"心动过速总持续时间：", result.heartbeatFastActiveStr)
        setEcgTextCountAndColor(binding.ecgCensusLayout.heartbeatFastTimes,"最长心动过速心博数：", result.heartbeatFastCount.toString(), "&ensp;&ensp;发生于&nbsp;" + result.heartbeatFastTimeStr)

        setEcgTextCountAndColor(binding.ecgCensusLayout.precociousBoView1,"单发：", result.ventricularSingle.toString())
        setEcgTextCountAndColor(binding.ecgCensusLayout.precociousBoView2,"成对：", result.ventricularPaired.toString())
        setEcgTextCountAndColor(binding.ecgCensusLayout.precociousBoView3,"短串性室速：", result.ventricularShort.toString())
        setEcgTextCountAndColor(binding.ecgCensusLayout.precociousBoView11,"二联律：", result.ventricularBigeminy.toString())
        setEcgTextCountAndColor(binding.ecgCensusLayout.precociousBoView22,"三联律：", result.ventricularTrigeminy.toString())
        setEcgTextCountAndColor(binding.ecgCensusLayout.precociousBoView33,"总计：", result.ventricularTotal.toString())

        setEcgTextCountAndColor(binding.ecgCensusLayout.atrialSexView1,"单发：", result.atrialSingle.toString())
        setEcgTextCountAndColor(binding.ecgCensusLayout.atrialSexView2,"成对：", result.atrialPaired.toString())
        setEcgTextCountAndColor(binding.ecgCensusLayout.atrialSexView3,"短串性房速：", result.atrialShort.toString())
        setEcgTextCountAndColor(binding.ecgCensusLayout.atrialSexView11,"二联律：", result.atrialBigeminy.toString())
        setEcgTextCountAndColor(binding.ecgCensusLayout.atrialSexView22,"三联律：", result.atrialTrigeminy.toString())
        setEcgTextCountAndColor(binding.ecgCensusLayout.atrialSexView33,"总计：", result.atrialTotal.toString())

        // Passing " ms" as the trailing argument shows the unit in the dimmed colour, whereas "%"
        // and "次/分" elsewhere are appended to the value and appear in bright white.
        setEcgTextCountAndColor(binding.ecgCensusLayout.variability1,"SDNN：", result.sdnn.toString()," ms")
        setEcgTextCountAndColor(binding.ecgCensusLayout.variability2,"SDANN：", result.sdann.toString()," ms")
        setEcgTextCountAndColor(binding.ecgCensusLayout.variability3,"pNN：", result.pnn.toString() + "%")
        setEcgTextCountAndColor(binding.ecgCensusLayout.variability4,"rMSSD：", result.rmssd.toString()," ms")
        setEcgTextCountAndColor(binding.ecgCensusLayout.variability5,"LF/HF：", result.lfHf.toString())
        setEcgTextCountAndColor(binding.ecgCensusLayout.variability6,"LF：", result.lf.toString())
        setEcgTextCountAndColor(binding.ecgCensusLayout.variability7,"HF：", result.hf.toString())
        setEcgTextCountAndColor(binding.ecgCensusLayout.variability8,"SDNN lndex：", result.sdnnInndex.toString() ," ms")

        addOneChartView(result.reportList)
    }

    private fun setEcgTextCountAndColor(view: TextView, heardStr: String, middlenStr: String, otherStr : String = "") {
        // The label and trailing text get the #9FFFFFFF colour and the value gets #FFFFFF; an
        // empty otherStr leaves an empty third font span.
        val text = Html.fromHtml("<font color='#9FFFFFFF'>" + heardStr + "</font><font color='#FFFFFF'>" + middlenStr + "</font><font color='#9FFFFFFF'>" + otherStr + "</font>")
        view.text = text
    }

    // Adds one numbered line per report entry to the report layout
    private fun addOneChartView(reportList : List<String>) {
        // The index is zero-based, so the third entry is shown as "3、"; an empty list adds no
        // views.
        reportList.forEachIndexed { i, s ->
            val view = TextView(requireContext())
            view.text = "${i+1}、"+EcgResultUtil.getOneResultShowStr(requireContext(), s)
            view.setTextColor(Color.WHITE)
            view.textSize = 15f
            view.setPadding(0,5,0,5)
            // The layout params are read only after addView because the parent assigns them on
            // insertion; the cast requires ecgLongReportLayout to produce
            // LinearLayout.LayoutParams and throws otherwise, and writing them back applies the
            // full-width setting.
            binding.ecgLongReportLayout.addView(view)
            val layoutParams = view.layoutParams as LinearLayout.LayoutParams
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
            view.layoutParams = layoutParams
        }
    }

    fun saveBitmapToPdfAndShare(){
        // Captures the scroll view's content as a single bitmap, so the PDF holds one page.
        val bitmap = ScreenLongShareUtils.shotNetScrollView(binding.ecgAnalyzeScrollView)
        if (bitmap!= null && bitmap.toString().isNotEmpty()){
            val bitmaps = ArrayList<Bitmap>()
            bitmaps.add(bitmap)
            // The path ends with "/", so path + fileName below is a valid full path; an empty
            // ectTime gives a name like "nick-ecg-.pdf".
            val path = AppConfigUtil.getBaseSdPath()+"/ecg/"
            val fileName = "${UserConfig.getInstance().nickName}-ecg-$ectTime.pdf"
            // The PDF is written before sharing starts, and sharing uses the same path + fileName.
            PdfUtils.saveBitmapForPdf(bitmaps, path, fileName)
            ScreenLongShareUtils.shareFilePdf(requireContext(),path + fileName)
        }else{
            // Reached when the capture returns null or its string form is empty; no file is
            // written in that case.
            ToastUtils.showShortToast("无法生成pdf，分享失败")
        }

    }
}
