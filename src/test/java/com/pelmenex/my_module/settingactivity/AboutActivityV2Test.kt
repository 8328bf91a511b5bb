/*
 * Follows the about screen from the settings page. The intent started by the about row is used to
 * build AboutActivityV2. Under Robolectric its update check must show the no-Google-Play toast,
 * and its privacy row must open CustomWebViewActivity on the configured privacy link.
 */
package com.pelmenex.my_module.settingactivity

import android.view.View
import android.webkit.WebView
import com.pelmenex.data_link.utils.AppConfigUtil
import com.pelmenex.my_module.AccountTestSupport.settle
import com.pelmenex.my_module.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AboutActivityV2Test {
    @Test
    fun checksForAnUpdateInTheAppStoreAndOpensThePrivacyPolicy() {
        val settings = Robolectric.buildActivity(AppSettingActivityV2::class.java).setup().get()
        settings.findViewById<View>(R.id.rl_about).performClick()
        val about = Robolectric.buildActivity(AboutActivityV2::class.java,
            shadowOf(settings).nextStartedActivity).setup().get()
        settle()
        about.findViewById<View>(R.id.tv_check_update).performClick()
        assertEquals(about.getString(R.string.no_google_play), ShadowToast.getTextOfLatestToast())
        about.findViewById<View>(R.id.tv_privacy).performClick()
        val page = Robolectric.buildActivity(CustomWebViewActivity::class.java,
            shadowOf(about).nextStartedActivity).setup().get()
        // The web view is taken as the second child of the page's root view, so this lookup breaks
        // if that page's child order changes.
        val webView = (page.rootView as android.view.ViewGroup).getChildAt(1) as WebView
        assertEquals(AppConfigUtil.Privacy_Link, shadowOf(webView).lastLoadedUrl)
    }
}
