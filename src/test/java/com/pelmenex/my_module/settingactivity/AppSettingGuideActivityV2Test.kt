/*
 * Checks two rows of the settings guide screen by the intent each click starts. The battery row
 * must ask the system to leave this app out of battery optimisation, and the guide link must open
 * CustomWebViewActivity on an https page.
 */
package com.pelmenex.my_module.settingactivity

import android.provider.Settings
import android.view.View
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.pelmenex.my_module.R

@RunWith(RobolectricTestRunner::class)
class AppSettingGuideActivityV2Test {
    @Test
    fun theBatteryRowAsksToLeaveTheAppOutOfBatteryOptimisation() {
        val activity = Robolectric.buildActivity(AppSettingGuideActivityV2::class.java).setup().get()
        activity.findViewById<View>(R.id.item_battery).performClick()
        val asked = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, asked.action)
        // The request names the app with a package: data URI built from its own package name.
        assertEquals("package:" + activity.packageName, asked.dataString)
    }

    @Test
    fun theGuideLinkOpensThePhonesGuidePage() {
        val activity = Robolectric.buildActivity(AppSettingGuideActivityV2::class.java).setup().get()
        activity.findViewById<View>(R.id.to_web_view).performClick()
        val page = Robolectric.buildActivity(CustomWebViewActivity::class.java,
            shadowOf(activity).nextStartedActivity).setup().get()
        val webView = (page.rootView as android.view.ViewGroup).getChildAt(1) as WebView
        // Only the start of the loaded URL is checked, on the web view found as the page root's
        // second child.
        assertTrue(shadowOf(webView).lastLoadedUrl.startsWith("https://api"))
    }
}
