/*
 * Shows one ECG record full width in landscape from the EcgViewDataBean passed as the "data"
 * extra: its date and time, its heart rate, and its samples as a waveform. Nothing is loaded here
 * beyond what the extra carries.
 */
package com.pelmenex.sport_module.ui.ecg

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.pelmenex.data_link.ecg.EcgViewDataBean
import com.pelmenex.lib_common.date.DateUtil
import com.pelmenex.lib_common.network.utils.JsonUtils
import com.pelmenex.sport_module.databinding.SportModuleActivityEcgHorizontalScreenBinding

/** The ECG day screen's selected record in landscape ("data": its EcgViewDataBean), dragged along. */
class EcgHorizontalScreenActivity : FragmentActivity() {
    private lateinit var binding: SportModuleActivityEcgHorizontalScreenBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Landscape is requested only from portrait, so a device already held sideways keeps its
        // current orientation.
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
        binding = SportModuleActivityEcgHorizontalScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The back button is wired before the extra is read, so it still closes the screen when
        // the extra is missing and the early return leaves the rest blank.
        binding.ecgBack1.setOnClickListener { finish() }
        val data = intent.getSerializableExtra("data") as? EcgViewDataBean ?: return
        binding.ecgInfo1.text = DateUtil(data.unixTime, true).yyyyMMdd_HHmmDate
        // A heart rate of zero or less shows an empty label rather than "0 bpm".
        binding.ecgInfo2.text = if (data.heartrate > 0) "${data.heartrate} bpm" else ""
        binding.ecgHorizontal.setData(JsonUtils.getIntListJson(data.dataArray), 4000f)
    }
}
