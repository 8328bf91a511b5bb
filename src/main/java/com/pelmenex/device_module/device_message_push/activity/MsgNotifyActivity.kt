/*
 * Shows a message-notification help screen whose title and suggestion texts embed the app name,
 * and opens a background-permission guide page through ARouter when the permission text is tapped.
 * The guide address passed to that page depends on Build.BRAND and on AppConfigUtil.isVitality(),
 * with one generic address as the final fallback for any case that no branch returns.
 */
package com.pelmenex.device_module.device_message_push.activity

import android.os.Build
import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.pelmenex.data_link.utils.AppConfigUtil
import com.pelmenex.device_module.R
import com.pelmenex.device_module.common.utils.ContextUtil
import com.pelmenex.device_module.databinding.ActivityMsgNotifyBinding
import com.pelmenex.lib_common.base.BaseActivity

class MsgNotifyActivity : BaseActivity() {
    private lateinit var binding: ActivityMsgNotifyBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMsgNotifyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Both resources are format strings, and the app name resource is the only argument
        // supplied, so each must keep exactly one placeholder for it.
        binding.msgNotifyTitleTxt.text =
            getString(R.string.message_notify_content, getString(R.string.our_app_name))
        binding.msgNotifySuggestTxt.text =
            getString(R.string.message_notify_suggest, getString(R.string.our_app_name))

        // Runs after the content view is set, because the toolbar setters act on the inflated
        // layout.
        initStatusBar()
        initListener()
    }

    private fun initStatusBar() {
        setStatusColor(R.color.windowBackGround)
        setToolBarTitle(getString(R.string.device_module_activity_msg_push))
        setNeedBack(true)
        setToolBarColor(R.color.windowBackGround)
    }

    private fun initListener() {
        binding.tvPermissionShow.setOnClickListener {
            // The route path and the "url" and "title" keys are plain strings, so they must match
            // what the page registered at that route reads.
            ARouter.getInstance().build("/my/AppBackgroundActivity")
                .withString("url", getGuideUrl())
                .withString("title", ContextUtil.app.getString(R.string.my_module_background_permission))
                .navigation()
        }
    }

    /**
     * Build.BRAND is compared case-insensitively against fixed lowercase names. The first three
     * brand checks return a brand page in either mode, but the fourth, the fifth and the
     * unmatched-brand case return their own page only when isVitality() is true. For example, a
     * brand caught by the fourth check with isVitality() false falls through to the last return.
     */
    private fun getGuideUrl(): String {
        if ("huawei".equals(Build.BRAND, ignoreCase = true) || "honor".equals(
                Build.BRAND,
                ignoreCase = true
            )
        ) {
            return if (AppConfigUtil.isVitality()) {
                "https://api1.vendor.example/setting/zspage/index.html#/onepage/cn/huawei"
            } else "https://api4.vendor.example/setting/zhp/index.html#/onePage/huawei"
        } else if ("xiaomi".equals(Build.BRAND, ignoreCase = true) || "hongmi".equals(
                Build.BRAND,
                ignoreCase = true
            )
        ) {
            return if (AppConfigUtil.isVitality()) {
                "https://api1.vendor.example/setting/zspage/index.html#/onepage/cn/mi"
            } else "https://api4.vendor.example/setting/zhp/index.html#/onePage/mi"
        } else if ("samsung".equals(Build.BRAND, ignoreCase = true)) {
            // With isVitality() true this brand gets the same page as unmatched brands, while the
            // other mode has its own brand page.
            return if (AppConfigUtil.isVitality()) {
                "https://api1.vendor.example/setting/zspage/index.html#/onepage/cn/other"
            } else "https://api4.vendor.example/setting/zhp/index.html#/onePage/samsung"
        } else if ("oppo".equals(Build.BRAND, ignoreCase = true)) {
            if (AppConfigUtil.isVitality()) {
                return "https://api1.vendor.example/setting/zspage/index.html#/onepage/cn/oppo"
            }
        } else if ("vivo".equals(Build.BRAND, ignoreCase = true)) {
            if (AppConfigUtil.isVitality()) {
                return "https://api1.vendor.example/setting/zspage/index.html#/onepage/cn/vivo"
            }
        } else {
            if (AppConfigUtil.isVitality()) {
                return "https://api1.vendor.example/setting/zspage/index.html#/onepage/cn/other"
            }
        }
        // Reached only when no branch above returned, which means the fourth, fifth or unmatched
        // brand with isVitality() false.
        return "https://api4.vendor.example/setting/zhp/index.html#/onePage/other"
    }
}
