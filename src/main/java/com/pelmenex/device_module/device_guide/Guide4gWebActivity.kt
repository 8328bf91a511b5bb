package com.pelmenex.device_module.device_guide

import android.net.Uri
import android.os.Bundle
import android.webkit.WebViewClient
import com.pelmenex.device_module.R
import com.pelmenex.device_module.common.activity.DeviceModuleBaseActivity
import com.pelmenex.device_module.common.utils.ContextUtil
import com.pelmenex.device_module.databinding.ActivityG4GuideBinding

/**
 * How to put a 4G watch on the network, as a web page: the guide the app ships (assets/device_4g_guide.html),
 * headed with the model handed in ("mModel", else the current device's).
 */
class Guide4gWebActivity : DeviceModuleBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityG4GuideBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitleText(R.string.device_module_guide)
        setLeftBackTo()
        binding.webview.settings.javaScriptEnabled = true
        binding.webview.webViewClient = WebViewClient()
        val model = intent.getStringExtra("mModel") ?: ContextUtil.getCacheModel()
        binding.webview.loadUrl(PAGE + "#" + Uri.encode(model))
    }

    companion object {
        const val PAGE = "file:///android_asset/device_4g_guide.html"
    }
}
