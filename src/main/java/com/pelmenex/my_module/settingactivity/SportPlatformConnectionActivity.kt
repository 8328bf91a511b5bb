/*
 * Serves both platforms from one page. strava re-reads EXTRA_PLATFORM on every access, and only
 * STRAVA selects Strava, while any other or missing value means Google Fit. Title, texts and
 * button actions are set once. showLink then shows either the authorize button with its
 * description or the unauthorize button with its notice, and runs again after each button so the
 * page follows the new link state.
 */
package com.pelmenex.my_module.settingactivity

import android.os.Bundle
import android.view.View
import com.pelmenex.data_link.data.GlobalDataUpdater
import com.pelmenex.data_link.data.GlobalUserDataFetcher
import com.pelmenex.data_link.googlefit.GoogleFitUtility
import com.pelmenex.data_link.utils.AppConfigUtil
import com.pelmenex.my_module.R
import com.pelmenex.my_module.common.BaseActivity
import com.pelmenex.my_module.databinding.MyModuleActivitySportplatformConnectionBinding
import com.sweetzpot.stravazpot.StravaUtil

/**
 * A sport platform's link page from the linked-apps list (Google Fit or Strava, EXTRA_PLATFORM):
 * authorize links the platform, unauthorize forgets the link.
 */
class SportPlatformConnectionActivity : BaseActivity() {
    companion object {
        const val EXTRA_PLATFORM = "platform"
        const val GOOGLE_FIT = "google_fit"
        const val STRAVA = "strava"
    }

    private lateinit var binding: MyModuleActivitySportplatformConnectionBinding
    /**
     * A getter rather than a stored value, so it reflects the current intent every time it is
     * read.
     */
    private val strava get() = intent.getStringExtra(EXTRA_PLATFORM) == STRAVA

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MyModuleActivitySportplatformConnectionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setLeftBackTo()
        val name = getString(if (strava) R.string.my_module_strava else R.string.my_module_googlefit)
        setTitleText(name)
        binding.stravaTitleMsg.text = name
        // The description's format arguments are passed in the order platform name, app name,
        // platform name.
        binding.connectedDesc1.text = getString(R.string.my_module_strava_desc, name, AppConfigUtil.app_name, name)
        binding.connectedDesc2.text = getString(R.string.my_module_strava_notice1)
        binding.stravaAuthorize.setOnClickListener {
            // For Strava, whatever authorize() returns is stored directly as the token, and a
            // non-empty result makes showLink treat the platform as linked.
            if (strava) GlobalDataUpdater.setStravaToken(this, StravaUtil.getInstance().authorize())
            else GoogleFitUtility.createInstance().connectGoogleFit(this)
            showLink()
        }
        binding.stravaUnauthorize.setOnClickListener {
            if (strava) {
                // Setting both code and token to empty strings is what showLink reads as unlinked
                // for Strava.
                GlobalDataUpdater.setStravaCode(this, "")
                GlobalDataUpdater.setStravaToken(this, "")
            } else {
                GoogleFitUtility.createInstance().disconnectGoogleFit(this)
            }
            showLink()
        }
        showLink()
    }

    private fun showLink() {
        // Strava counts as linked when its stored token is non-empty. Google Fit counts as linked
        // only when its connect status equals 1; any other value means unlinked.
        val linked = if (strava) GlobalUserDataFetcher.getStravaToken(this).isNotEmpty()
        else GlobalUserDataFetcher.getGoogleFitConnectStatus(this) == 1
        // The four views swap visibility as two pairs, so exactly one of authorize and unauthorize
        // is visible at a time.
        binding.stravaAuthorize.visibility = if (linked) View.GONE else View.VISIBLE
        binding.connectedDesc1.visibility = if (linked) View.GONE else View.VISIBLE
        binding.stravaUnauthorize.visibility = if (linked) View.VISIBLE else View.GONE
        binding.connectedDesc2.visibility = if (linked) View.VISIBLE else View.GONE
    }
}
