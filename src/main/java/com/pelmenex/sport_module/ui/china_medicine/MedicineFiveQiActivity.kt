/*
 * Shows one five-qi report at a time, with a score, a result text, five values and a radar chart
 * of those values, and lets the user step through the reports the view model holds. onCreate
 * builds the loading dialog and click handlers first, then gets the view model, observes it and
 * asks it for the list. Each report the view model publishes closes the dialog, shows the content
 * layout and fills both the text views and the chart, while an error shows the empty layout
 * instead. The two arrow views move the view model's nowShowNumber index by one, and
 * refreshChooseBtn hides whichever arrow would step past either end of wuQiDataList.
 */
package com.pelmenex.sport_module.ui.china_medicine

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.github.mikephil.charting.data.RadarData
import com.github.mikephil.charting.data.RadarDataSet
import com.github.mikephil.charting.data.RadarEntry
import com.pelmenex.awlog.AwLog
import com.pelmenex.device_module.R
import com.pelmenex.device_module.common.activity.DeviceModuleBaseActivity
import com.pelmenex.lib_common.dialog.LoadingDialog
import com.pelmenex.sport_module.databinding.SportModuleFiveQiMainBinding
import com.pelmenex.sport_module.ui.SportTipsDialog
import com.pelmenex.sport_module.ui.china_medicine.bean.WuQiItemData
import com.pelmenex.sport_module.ui.china_medicine.view_model.ChinaWuQiViewModel

class MedicineFiveQiActivity : DeviceModuleBaseActivity() {


    /**
     * Set in initData. The click handlers from initView read it, which works because clicks only
     * come once onCreate has finished.
     */
    private lateinit var mViewModel: ChinaWuQiViewModel
    private lateinit var binding: SportModuleFiveQiMainBinding
    private var mErrorDialog: SportTipsDialog? = null

    private var mScore: Int = 0
    /**
     * Created in initView, which must run before initData because initData shows this dialog.
     */
    private lateinit var loadingDialog: LoadingDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SportModuleFiveQiMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initToolbar()
        initView()
        // initView has to come before initData so that loadingDialog is initialised before
        // initData calls show on it.
        initData()
    }


    private fun initToolbar() {
        setTitleBarBackgroundColor(R.color.fall_result_bg_color)
        setTitleText("五气调养")
        setLeftBackTo()
    }

    private fun initData() {
        mViewModel = ViewModelProvider(this).get(ChinaWuQiViewModel::class.java)
        // A published report must be non-null, because the !! below throws on null.
        mViewModel.oneReportMLD.observe(this) {
            loadingDialog.dismiss()
            showViewWhat(true)
            // The text views and the chart are both filled from the same report object.
            refreshUi(it!!)
            initRadarChartView(it)
            AwLog.i("GuanFengJun", "已经返回内容了哦沙发斯蒂芬")
        }
        mViewModel.errorMLD.observe(this) {
            loadingDialog.dismiss()
            showViewWhat(false)
        }
        // The dialog is shown before the request starts, and each observer above dismisses it.
        loadingDialog.show()
        mViewModel.getWQList()
    }


    @SuppressLint("SetTextI18n")
    private fun refreshUi(mDetailData: WuQiItemData) {
        loadingDialog.dismiss()
        // Keeps only the text before the first space of the date, for example "A B" becomes "A". A
        // date with no space is shown whole.
        binding.fiveQiTimeView.text = mDetailData.date.split(" ")[0]
        binding.fiveQiDetailTimeView.text = mDetailData.date
        binding.fallScoreMsg.text = mDetailData.score.toString()
        binding.fiveQiResultContent.text = mDetailData.result
        binding.fiveQiShiView.text = mDetailData.wqShi.toString()
        binding.fiveQiHuoView.text = mDetailData.wqHuo.toString()
        binding.fiveQiHanView.text = mDetailData.wqHan.toString()
        binding.fiveQiXueView.text = mDetailData.wqXue.toString()
        binding.fiveQiQiView.text = mDetailData.wqQi.toString()
        // The half-circle progress takes the same integer score that is shown as text above it.
        binding.fallHalfCircleProgress.setProgress(mDetailData.score)

    }

    private fun initView() {
        loadingDialog = LoadingDialog(this)
        binding.fiveQiRadarChart.setNoDataText("暂无数据")

        //默认不能返回更晚
        binding.fiveQiNextView.visibility = View.INVISIBLE
        binding.fiveQiLastView.setOnClickListener {
            // Stepping is only requested while the index is below the last position. Index 0
            // matches the arrow that starts out hidden.
            if (mViewModel.nowShowNumber < mViewModel.wuQiDataList.size - 1) {
                loadingDialog.show()
                mViewModel.getNextOneWQDetail(1)
            }
            // Runs even when no step is requested and reads nowShowNumber at click time, so the
            // arrows show whatever index the view model holds at that moment.
            refreshChooseBtn()
        }
        binding.fiveQiNextView.setOnClickListener {
            if (mViewModel.nowShowNumber > 0) {
                loadingDialog.show()
                mViewModel.getNextOneWQDetail(-1)
            }
            refreshChooseBtn()
        }
    }

    /**
     * With 3 reports, index 0 shows only the "last" arrow, index 1 shows both arrows and index 2
     * shows only "next". With one report, both arrows are hidden.
     */
    private fun refreshChooseBtn() {
        if (mViewModel.nowShowNumber > 0) {
            binding.fiveQiNextView.visibility = View.VISIBLE
        } else {
            binding.fiveQiNextView.visibility = View.INVISIBLE
        }
        if (mViewModel.nowShowNumber < mViewModel.wuQiDataList.size - 1) {
            binding.fiveQiLastView.visibility = View.VISIBLE
        } else {
            binding.fiveQiLastView.visibility = View.INVISIBLE
        }
    }

    private fun initRadarChartView(mDetailData: WuQiItemData) {
        binding.fiveQiRadarChart.setNoDataText("暂无数据")
        binding.fiveQiRadarChart.setTouchEnabled(false)
        binding.fiveQiRadarChart.isEnabled = false
        binding.fiveQiRadarChart.legend.isEnabled = false
        binding.fiveQiRadarChart.description.isEnabled = false

        binding.fiveQiRadarChart.webColorInner = Color.rgb(155, 204, 255)
        binding.fiveQiRadarChart.webLineWidth = 0f
        binding.fiveQiRadarChart.webLineWidthInner = 0.8f
        binding.fiveQiRadarChart.webColor = Color.rgb(237, 246, 255)


        // With the axis fixed to 0..100, a value of 50 reaches halfway to the edge no matter what
        // the other values are.
        binding.fiveQiRadarChart.yAxis.setLabelCount(5, true)
        binding.fiveQiRadarChart.yAxis.axisMinimum = 0f
        binding.fiveQiRadarChart.yAxis.axisMaximum = 100f
        binding.fiveQiRadarChart.yAxis.setDrawLabels(false)
        binding.fiveQiRadarChart.xAxis.setDrawLabels(false)

        binding.fiveQiRadarChart.xAxis.enableGridDashedLine(10f, 10f, 0f)
        binding.fiveQiRadarChart.xAxis.gridColor = Color.rgb(155, 204, 255)
        binding.fiveQiRadarChart.xAxis.gridLineWidth = 10f
        binding.fiveQiRadarChart.xAxis.axisLineWidth = 10f
        //边框数据
        val backData = ArrayList<RadarEntry>()
        // Five entries at the 100 maximum fill the whole web, giving a shaded background shape
        // behind the real values.
        backData.add(RadarEntry(100f, 0f))
        backData.add(RadarEntry(100f, 1f))
        backData.add(RadarEntry(100f, 2f))
        backData.add(RadarEntry(100f, 3f))
        backData.add(RadarEntry(100f, 4f))

        val backDetailData = RadarDataSet(backData, null)
        backDetailData.color = Color.TRANSPARENT
        backDetailData.fillColor = Color.rgb(237, 247, 255)
        backDetailData.setDrawFilled(true)
        backDetailData.setDrawValues(false)

        //真实数据
        val trueData = ArrayList<RadarEntry>()
        // The axis order here (Shi, Xue, Qi, Han, Huo) differs from the order of the text views in
        // refreshUi. Because axis labels are turned off, the position of each value is set only by
        // this order.
        trueData.add(RadarEntry(mDetailData.wqShi.toFloat(), 0f))
        trueData.add(RadarEntry(mDetailData.wqXue.toFloat(), 1f))
        trueData.add(RadarEntry(mDetailData.wqQi.toFloat(), 2f))
        trueData.add(RadarEntry(mDetailData.wqHan.toFloat(), 3f))
        trueData.add(RadarEntry(mDetailData.wqHuo.toFloat(), 4f))

        val trueDetailData = RadarDataSet(trueData, null)
        trueDetailData.color = Color.rgb(18, 138, 255)
        trueDetailData.fillColor = Color.rgb(193, 225, 255)
        trueDetailData.lineWidth = 1.5f
        trueDetailData.highLightColor = Color.MAGENTA
        trueDetailData.isHighlightEnabled = false
        trueDetailData.setDrawFilled(true)
        trueDetailData.setDrawValues(false)


        // The background set is passed first, so it is drawn beneath the filled set of real
        // values.
        val data = RadarData(backDetailData, trueDetailData)
        binding.fiveQiRadarChart.data = data
        binding.fiveQiRadarChart.invalidate()
    }

    /**
     * true shows the report layout and hides the empty layout, false does the reverse. GONE
     * removes the hidden layout from the layout pass.
     */
    private fun showViewWhat(hasData: Boolean) {
        if (hasData) {
            binding.fiveQiLayout.visibility = View.VISIBLE
            binding.reportEmptyLayout.visibility = View.GONE
        } else {
            binding.fiveQiLayout.visibility = View.GONE
            binding.reportEmptyLayout.visibility = View.VISIBLE
        }

    }


    private fun showErrorDialog(errorMsg: String) {
        // The dialog is built once and reused for later calls. Its chose listener does nothing, so
        // a button press only closes it.
        if (mErrorDialog == null) {
            mErrorDialog = SportTipsDialog(this, binding.root)
                .also { it.setChoseListener { _, _ -> } }
        }
        mErrorDialog?.showOnlyOneBtnDialog(errorMsg)
        mErrorDialog?.setContentTextColor()
    }

}
