/*
 * Shows the placeholder for a long-term ECG report that has no result yet, choosing one of two
 * views from its arguments. A type of 1 shows a fetching message. Otherwise an empty dataFrom
 * shows the analysis layout, and a non-empty one shows a message naming the device the user must
 * bind.
 */
package com.pelmenex.sport_module.ui.ecg.ecg_long

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.pelmenex.sport_module.databinding.SportModuleEcgInAnalysisItemBinding

class EcgInAnalysisFragment() : Fragment() {

    /** Both values go in the arguments, so the fragment the system recreates on restore keeps them. */
    constructor(type: Int, dataFrom: String = "") : this() {
        arguments = Bundle().apply { putInt("type", type); putString("dataFrom", dataFrom) }
    }

    /**
     * Both getters read the arguments on each access; requireArguments throws if the fragment was
     * built with the no-argument constructor and no arguments were set.
     */
    val type: Int get() = requireArguments().getInt("type")
    val dataFrom: String get() = requireArguments().getString("dataFrom", "")

    private lateinit var binding: SportModuleEcgInAnalysisItemBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SportModuleEcgInAnalysisItemBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initEvent()
    }

    private fun initEvent() {
        // type 1 takes precedence over dataFrom; the activity passes it when an anId already
        // exists, so only the fetching text is shown.
        if (type == 1) {
            binding.analysisLayout.visibility = View.GONE
            binding.analysisDaFromError.visibility = View.VISIBLE
            binding.analysisDaFromError.text = "获取中..."
            return
        }
        if (dataFrom.isEmpty()) {

            binding.analysisLayout.visibility = View.VISIBLE
            binding.analysisDaFromError.visibility = View.GONE
        } else {
            binding.analysisLayout.visibility = View.GONE
            binding.analysisDaFromError.visibility = View.VISIBLE
            val sb = StringBuffer()
            sb.append("暂时无法分析此条心电结果，请解除当前设备并绑定设备【")
            sb.append(dataFrom)
            sb.append("】后在分析结果")
            binding.analysisDaFromError.text = sb.toString()

        }


    }
}
