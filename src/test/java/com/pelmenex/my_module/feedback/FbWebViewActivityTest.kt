package com.pelmenex.my_module.feedback

import android.os.Looper
import android.webkit.WebView
import com.pelmenex.data_link.user_pre.UserConfig
import com.pelmenex.lib_common.date.DateUtil
import com.pelmenex.lib_common.log.L
import com.pelmenex.lib_common.utils.PathUtils
import com.pelmenex.my_module.AccountTestSupport.waitFor
import com.pelmenex.my_module.R
import com.pelmenex.stubserver.StubServer
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class FbWebViewActivityTest {
    /** Started inside the test's sandbox, so that its HTTPS uses the same TLS provider as the app. */
    @Before
    fun startServer() = StubServer.start(0)

    /** The profile is a process-wide singleton: later tests start from the stored one. */
    @After
    fun stop() {
        StubServer.stop()
        ReflectionHelpers.setStaticField(UserConfig::class.java, "instance", null)
    }

    /** The feedback page's question with a Bluetooth issue (sent on the bridge's own thread, as a page sends it) uploads today's log, the app's own lines and the phone's, and hands its address to the page. */
    @Test
    fun aBluetoothQuestionUploadsTheLogTheAppWrote() {
        UserConfig.getInstance().newUID = 4242
        L.file("watch link lost", 3)
        val activity = Robolectric.buildActivity(FbWebViewActivity::class.java).setup().get()
        val web = shadowOf(activity.findViewById<WebView>(R.id.wv_webview))
        val page = web.getJavascriptInterface("jsCallNative1") as FbWebViewActivity.JsCallNative
        page.clickBlueType(1)
        Executors.newSingleThreadExecutor().submit { page.sendQuestion() }.get()
        shadowOf(Looper.getMainLooper()).idle()
        val log = File(PathUtils.getExternalRootPath() + L.LOG_DIR + DateUtil().yyyyMMddDate + "ble_status.txt").readText()
        waitFor("the log's address on the page") { web.lastEvaluatedJavascript?.contains("getBtFileUrl") == true }
        val url = Regex("https?://[^\"'\\\\]+ble_status\\.txt").find(web.lastEvaluatedJavascript)!!.value
        val sent = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { it.body()!!.string() }
        assertEquals(log, sent)
        assertTrue(sent.contains("watch link lost") && sent.contains("4242"))
    }

    /** The page comes over https and reads no files; a link to another site opens in the browser, not in the bridged view. */
    @Test
    fun thePageIsHttpsAndOtherSitesOpenInTheBrowser() {
        val activity = Robolectric.buildActivity(FbWebViewActivity::class.java).setup().get()
        val view = activity.findViewById<WebView>(R.id.wv_webview)
        val web = shadowOf(view)
        assertEquals("https://feedback.example/feedback", web.lastLoadedUrl)
        assertFalse(view.settings.allowFileAccess)
        web.webViewClient.shouldOverrideUrlLoading(view, "https://elsewhere.example/")
        assertEquals("https://feedback.example/feedback", web.lastLoadedUrl)
        assertEquals("https://elsewhere.example/", shadowOf(activity).nextStartedActivity.dataString)
    }
}
