/*
 * Offers three link rows. Health Connect opens GoogleHealthConnectActivity directly, while the
 * Google Fit and Strava rows both open SportPlatformConnectionActivity. A platform extra tells
 * that shared page which platform to handle.
 */
package com.pelmenex.my_module.settingactivity

import android.content.Intent
import android.os.Bundle
import com.pelmenex.my_module.R
import com.pelmenex.my_module.common.BaseActivity
import com.pelmenex.my_module.databinding.MyModuleActivityLink3rdPartyBinding
import com.pelmenex.my_module.googlefit.GoogleHealthConnectActivity

/** The platforms the app can share data with; each row opens that platform's page. */
class Link3rdPartyActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = MyModuleActivityLink3rdPartyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitleText(R.string.my_module_link_title)
        setLeftBackTo()
        binding.tvGoogleHealthConnect.setOnClickListener {
            startActivity(Intent(this, GoogleHealthConnectActivity::class.java))
        }
        binding.tvGoogleHealth.setOnClickListener { openPlatform(SportPlatformConnectionActivity.GOOGLE_FIT) }
        binding.tvStrava.setOnClickListener { openPlatform(SportPlatformConnectionActivity.STRAVA) }
    }

    /**
     * The receiving page compares the extra only with STRAVA. Any other value, GOOGLE_FIT here, is
     * treated as Google Fit.
     */
    private fun openPlatform(platform: String) {
        startActivity(Intent(this, SportPlatformConnectionActivity::class.java)
            .putExtra(SportPlatformConnectionActivity.EXTRA_PLATFORM, platform))
    }
}
/**
 * Lets code that names Link3rdPartyActivityV2 compile against this class. At runtime it is the
 * same activity, not a separate one.
 */
typealias Link3rdPartyActivityV2 = Link3rdPartyActivity
