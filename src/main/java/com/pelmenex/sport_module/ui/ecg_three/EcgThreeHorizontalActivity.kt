/*
 * Shows one ECG lead as a horizontally scrolling trace in landscape. onCreate inflates the
 * binding, starts observing the view model, then, after a 100 ms delay, asks it to load the lead
 * held in ecgType using the date, time and type extras. Each list the view model posts is copied
 * into showListEcg, which sizes the scroll area and is drawn at the scale chosen by zengYiType.
 * The lead dialog changes ecgType and reloads, while the scale dialog changes zengYiType and only
 * redraws the cached samples.
 */
package com.pelmenex.sport_module.ui.ecg_three

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.pelmenex.awlog.AwLog
import com.pelmenex.lib_common.DensityUtil
import com.pelmenex.lib_common.utils.WindowUtil
import com.pelmenex.sport_module.R
import com.pelmenex.sport_module.databinding.SportModuleActivityThreeEcgHorizontalBinding
import com.pelmenex.sport_module.ui.ecg_three.ecg_three_history.EcgTypeDialog
import com.pelmenex.sport_module.ui.ecg_three.view.ECGThreeHorizontalView
import com.pelmenex.sport_module.view.EcgMvDialog
import me.jessyan.autosize.internal.CustomAdapt

class EcgThreeHorizontalActivity : FragmentActivity(), View.OnClickListener, CustomAdapt {
    private lateinit var binding: SportModuleActivityThreeEcgHorizontalBinding
    private lateinit var mViewModel: EcgThreeHorizontalViewModel
    private var ecgType = 1
    /**
     * Index 0..4 into switchData's cases; the default 2 draws with 2000F. A value outside 0..4
     * changes nothing in the view.
     */
    private var zengYiType = 2
    /**
     * Shared by setEcgViewsWidth and switchData, so it has to be refilled before either of them
     * runs.
     */
    private val showListEcg = mutableListOf<Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
        WindowUtil.hideNavigationBar(window)
        binding =
            SportModuleActivityThreeEcgHorizontalBinding.inflate(
                layoutInflater
            )
        setContentView(binding.root)
        initViewModelAndDataMLD()
        initData()
    }

    private fun initViewModelAndDataMLD() {
        mViewModel = ViewModelProvider(this)[EcgThreeHorizontalViewModel::class.java]
        // Order matters: the list is refilled before the width is computed, and the width is set
        // before the samples are drawn at the current scale.
        mViewModel.dataListMLD.observe(this) { dataList ->
            showListEcg.clear()
            showListEcg.addAll(dataList)
            setEcgViewsWidth()
            switchData(zengYiType)
        }
    }


    private fun initData() {
        binding.ecgTypeTextView.text = "I导联 >"
        // The first load runs 100 ms after onCreate, on the trace view's message queue, so the
        // observer is already registered when data arrives.
        binding.ecgHorizontal.postDelayed({
            getEcgFileData()
        }, 100)
        binding.ecgBack1.setOnClickListener(this)
        binding.ecgInfo1.setOnClickListener(this)
        binding.ecgMvX.setOnClickListener(this)
        binding.ecgTypeTextView.setOnClickListener(this)
    }

    private fun getEcgFileData() {
        if (ecgType == 1) {
            binding.ecgTypeTextView.text = "I导联 >"
        } else if (ecgType == 2) {
            binding.ecgTypeTextView.text = "II导联 >"
        } else {
            binding.ecgTypeTextView.text = "V导联 >"
        }
        // Prefixing with "" turns a missing extra into the text "null" instead of a null String.
        val dateStr = "" + intent.getStringExtra("dateStr")
        val timeStr = "" + intent.getStringExtra("timeStr")
        // Defaults to 1 when absent; the view model uses it only on its Bluetooth path.
        val type = intent.getIntExtra("type", 1)
        binding.ecgInfo3.text = timeStr
        mViewModel.findEcgFileData(ecgType, dateStr, timeStr, type)
    }

    private fun setEcgViewsWidth() {
        // Width in px is 5 blocks of 30 dp per numberHz samples, in integer arithmetic. For
        // example, with 30 dp at 90 px, 1000 samples and a numberHz of 250: 90*5*1000/250 = 1800
        // px.
        val width =
            DensityUtil.dip2px(this, 30F) * 5 * showListEcg.size / ECGThreeHorizontalView.numberHz
        AwLog.v("TestUser", "父亲的宽度是: $width")
        // The params are assigned back because setLayoutParams requests a new layout, and changing
        // the width field alone does not.
        binding.scrollEcgView.layoutParams.apply {
            this.width = width
        }.also {
            binding.scrollEcgView.layoutParams = it
        }
        binding.ecgHorizontal.layoutParams.apply {
            this.width = width
        }.also {
            binding.ecgHorizontal.layoutParams = it
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ecg_back_1 -> {
                finish()
            }
            // Both the scale label and its button open the same dialog. A pick only redraws the
            // already loaded list and does not read the file again.
            R.id.ecg_mv_x, R.id.ecg_info_1 -> {
                EcgMvDialog(this@EcgThreeHorizontalActivity, true).apply {
                    setPosition(zengYiType)
                    setOnItemClickListener {
                        zengYiType = it
                        switchData(it)
                    }
                }.show()
            }
            R.id.ecgTypeTextView -> {
                EcgTypeDialog(this@EcgThreeHorizontalActivity, true).apply {
                    setPosition(ecgType)
                    setOnItemClickListener {
                        // The new lead is stored before getEcgFileData, which updates the label
                        // from it and then reloads.
                        ecgType = it
                        getEcgFileData()
                    }
                }.show()
            }
        }
    }

    /**
     * Each step halves the value passed to setData, from 8000F at 0 down to 500F at 4, and shows
     * the matching label string.
     */
    private fun switchData(mvPosition: Int) {
        when (mvPosition) {
            0 -> {
                binding.ecgHorizontal.setData(showListEcg, 8000F)
                binding.ecgInfo1.text = getString(R.string.sport_module_page_ecg_43)
            }
            1 -> {
                binding.ecgHorizontal.setData(showListEcg, 4000F)
                binding.ecgInfo1.text = getString(R.string.sport_module_page_ecg_44)
            }
            2 -> {
                binding.ecgHorizontal.setData(showListEcg, 2000F)
                binding.ecgInfo1.text = getString(R.string.sport_module_page_ecg_45)
            }
            3 -> {
                binding.ecgHorizontal.setData(showListEcg, 1000F)
                binding.ecgInfo1.text = getString(R.string.sport_module_page_ecg_46)
            }
            4 -> {
                binding.ecgHorizontal.setData(showListEcg, 500F)
                binding.ecgInfo1.text = getString(R.string.sport_module_page_ecg_47)
            }
        }
    }

    /**
     * AutoSize adapts to the screen height here, with a design height of 370 dp.
     */
    override fun isBaseOnWidth(): Boolean = false

    override fun getSizeInDp(): Float = 370F
}
