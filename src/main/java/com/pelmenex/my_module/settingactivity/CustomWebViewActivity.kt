/*
 * Builds its WebView in code rather than from a layout and loads the trimmed url extra with
 * JavaScript enabled. The Back action walks the page history before closing the screen.
 */
package com.pelmenex.my_module.settingactivity

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import com.pelmenex.my_module.common.BaseActivity

/** A web page (privacy policy, guide, shop ...) under a title: extras "url" and "title". */
class CustomWebViewActivity : BaseActivity() {
    private lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webView = WebView(this)
        setContentView(webView)
        setTitleText(intent.getStringExtra("title") ?: "")
        setLeftBackTo()
        webView.settings.javaScriptEnabled = true
        // Without a WebViewClient, link taps would be handed to an outside browser. Setting one
        // keeps navigation inside this view.
        webView.webViewClient = WebViewClient()
        // A missing url extra leaves the view blank. trim removes stray spaces around the address.
        intent.getStringExtra("url")?.let { webView.loadUrl(it.trim()) }
    }

    override fun back() {
        // Goes back one page at a time and closes the screen only once the history is empty.
        if (webView.canGoBack()) webView.goBack() else finish()
    }
}
