/*
 * Checks the linked-apps screen's Google Fit and Strava rows, each of which opens
 * SportPlatformConnectionActivity. platform() builds the link screen, clicks a row, and builds the
 * platform page from the started intent. That page's title shows which platform it serves. The
 * test links and unlinks each platform and reads the stored link state back after every click.
 */
package com.pelmenex.my_module.settingactivity

import android.view.View
import com.pelmenex.data_link.data.GlobalUserDataFetcher
import com.pelmenex.my_module.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class Link3rdPartyActivityTest {
    /** Opens the platform page that the linked-apps row starts. */
    private fun platform(row: Int): SportPlatformConnectionActivity {
        val link = Robolectric.buildActivity(Link3rdPartyActivity::class.java).setup().get()
        link.findViewById<View>(row).performClick()
        return Robolectric.buildActivity(SportPlatformConnectionActivity::class.java,
            shadowOf(link).nextStartedActivity).setup().get()
    }

    /** Google Fit and Strava rows: each opens its platform's page, which links and unlinks the platform. */
    @Test
    fun googleFitAndStravaRowsLinkAndUnlinkTheirPlatform() {
        val fit = platform(R.id.tv_google_health)
        // The page shows the Google Fit title and connect label through the same strava_ view ids
        // that serve the Strava page.
        assertEquals(fit.getString(R.string.my_module_googlefit), fit.findViewById<android.widget.TextView>(R.id.strava_title_msg).text.toString())
        assertEquals(fit.getString(R.string.my_module_r2_connect), fit.findViewById<android.widget.Button>(R.id.strava_authorize).text.toString())
        fit.findViewById<View>(R.id.strava_authorize).performClick()
        // Linking stores status 1 and shows the unlink button; unlinking stores 0 and brings the
        // connect button back.
        assertEquals(1, GlobalUserDataFetcher.getGoogleFitConnectStatus(fit))
        assertEquals(View.VISIBLE, fit.findViewById<View>(R.id.strava_unauthorize).visibility)
        fit.findViewById<View>(R.id.strava_unauthorize).performClick()
        assertEquals(0, GlobalUserDataFetcher.getGoogleFitConnectStatus(fit))
        assertEquals(View.VISIBLE, fit.findViewById<View>(R.id.strava_authorize).visibility)

        val strava = platform(R.id.tv_strava)
        assertEquals(strava.getString(R.string.my_module_strava), strava.findViewById<android.widget.TextView>(R.id.strava_title_msg).text.toString())
        strava.findViewById<View>(R.id.strava_authorize).performClick()
        // For Strava the link is a stored token: non-empty after linking, and the empty string
        // after unlinking.
        assertTrue(GlobalUserDataFetcher.getStravaToken(strava).isNotEmpty())
        // Linking Strava leaves the Google Fit status at the 0 it was reset to above.
        assertEquals(0, GlobalUserDataFetcher.getGoogleFitConnectStatus(strava))
        strava.findViewById<View>(R.id.strava_unauthorize).performClick()
        assertEquals("", GlobalUserDataFetcher.getStravaToken(strava))
    }
}
