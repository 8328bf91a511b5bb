/*
 * Shows a report web page whose address comes from the "url" extra of the launching intent.
 * onCreate inflates the layout, sets up the title bar and then configures and loads the WebView.
 */
package com.pelmenex.sport_module.ui.china_medicine

import android.os.Bundle
import android.webkit.WebSettings
import com.pelmenex.device_module.R
import com.pelmenex.device_module.common.activity.DeviceModuleBaseActivity
import com.pelmenex.sport_module.databinding.SportModuleWuZangWebmainBinding

class MedicineOrgansWebActivity : DeviceModuleBaseActivity() {

    private lateinit var binding: SportModuleWuZangWebmainBinding

    private var mScore: Int = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SportModuleWuZangWebmainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initToolbar()
        initData()
        initView()
    }

    private fun initToolbar() {
        setTitleBarBackgroundColor(R.color.fall_result_bg_color)
        setTitleText("五藏报告")
        setLeftBackTo()
    }

    private fun initData() {
        // Concatenating with a string always gives a non-null String to pass to loadUrl.
        val url = "" + intent.getStringExtra("url")

        binding.rrgansWebView.settings.javaScriptEnabled = true
        //水平不显示滚动条
        binding.rrgansWebView.isHorizontalScrollBarEnabled = false
        // Turning the block off lets the page load its network images.
        binding.rrgansWebView.settings.blockNetworkImage = false

        binding.rrgansWebView.settings.loadWithOverviewMode = true
        // This mode lets a page load content over both secure and plain connections at once.
        binding.rrgansWebView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        binding.rrgansWebView.loadUrl(url)

    }

    private fun initView() {

    }


}
