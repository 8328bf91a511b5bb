/*
 * Shows the app version and offers a store link, the privacy page and a hidden switch that turns
 * logging on. onCreate inflates the binding first; initView then fills the version text and
 * schedules a blurred snapshot of the screen, and initListener attaches the click handlers. The
 * blurred bitmap is the dialog background, so it must exist before any dialog is built. The logo
 * handler keeps a rolling array of click times and enables logging once enough quick clicks
 * arrive.
 */
package com.pelmenex.my_module.settingactivity

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.SystemClock
import android.widget.Toast
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ImageUtils
import com.pelmenex.awlog.impl.LogConfigImpl
import com.pelmenex.data_link.AppUpdateBean
import com.pelmenex.data_link.utils.AppConfigUtil
import com.pelmenex.lib_common.utils.CustomBlurBgDialog
import com.pelmenex.lib_common.utils.CustomBlurBgDialogFactory
import com.pelmenex.my_module.R
import com.pelmenex.my_module.common.BaseActivity
import com.pelmenex.my_module.databinding.MyModuleActivityAboutV2Binding
import com.pelmenex.my_module.healthy.HealthyUtil

/**
 * About页面 - ViewBind + Blur版本
 * 展示应用版本信息，检查更新
 */
class AboutActivityV2 : BaseActivity() {
    
    private lateinit var binding: MyModuleActivityAboutV2Binding
    
    private var mAppUpdateBean: AppUpdateBean? = null
    
    // Blur相关
    private lateinit var mBlurBitmap: Bitmap
    private var mBlurDialog: CustomBlurBgDialog? = null
    
    // 隐藏功能：连续点击打开日志
    val COUNTS = 4//点击次数
    val DURATION = (1000).toLong()//规定有效时间
    /**
     * Rolling window of the last COUNTS click times, oldest at index 0; it starts as zeros, so a
     * trigger needs the window to fill with recent times.
     */
    var mHits: LongArray = LongArray(COUNTS)
    
    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        
        binding = MyModuleActivityAboutV2Binding.inflate(layoutInflater)
        setContentView(binding.root)
        
        initView()
        initListener()
    }
    
    private fun initView() {
        initTitleBar()
        
        // The snapshot is taken after a 100 ms post so the layout has been drawn; mBlurBitmap is
        // lateinit and only set once this runs, so any dialog that reads it depends on this post
        // having run.
        binding.root.postDelayed({
            mBlurBitmap = ImageUtils.fastBlur(ImageUtils.view2Bitmap(rootView), 0.05f, 9f)
        }, 100)
        
        // 设置版本号
        binding.tvVersionNumber.text = AppUtils.getAppVersionName()
    }
    
    private fun initTitleBar() {
        setTitleText(R.string.about_us_title)
        setLeftBackTo()
        setTitleBackground(R.color.windowBackGround)
    }
    
    private fun initListener() {
        // 检查更新
        binding.tvCheckUpdate.setOnClickListener {
            launchAppDetail()
        }
        
        // 用户协议和隐私政策
        binding.tvPrivacy.setOnClickListener {
            launchPrivacyWebView()
        }
        
        // 隐藏功能：连续点击logo 4次打开日志
        binding.ivLogo.setOnClickListener {
            continuousClick(COUNTS, DURATION)
        }
    }
    
    /**
     * 跳转应用商店
     */
    private fun launchAppDetail() {
        // When AppConfigUtil reports the vitality configuration, HealthyUtil's market screen opens
        // and the store intent below is skipped.
        if (AppConfigUtil.isVitality((this))) {
            HealthyUtil.gotoChinaMarket(this)
            return
        }
        try {
            val uri = Uri.parse("market://details?id=$packageName")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // Pinning the package stops other apps from handling the intent, so a missing store
            // app throws into the catch and shows the no-store toast.
            intent.setPackage("com.android.vending")
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(this, getString(R.string.no_google_play), Toast.LENGTH_SHORT).show()
            e.printStackTrace()
        }
    }
    
    /**
     * 显示升级对话框
     */
    private fun showUpdateDialog(dataBean: AppUpdateBean.DataBean) {
        // With version code 12 and minorVersion 13, the update text showing majorVersion and
        // content is used; with minorVersion 12 or lower, the already-latest text is used instead.
        // Both branches build a one-button dialog with a null listener.
        if (AppUtils.getAppVersionCode() < dataBean.minorVersion) {
            val title = getString(R.string.device_module_app_update_title, dataBean.majorVersion) + "\n\n" +
                        getString(R.string.device_module_app_update_detail, dataBean.content)
            
            mBlurDialog = CustomBlurBgDialogFactory.instance.createSingleButtonDialog(
                this,
                mBlurBitmap,
                getString(R.string.device_module_app_update),
                title,
                getString(R.string.common_cormfir),
                null
            )
            mBlurDialog?.show()
        } else {
            mBlurDialog = CustomBlurBgDialogFactory.instance.createSingleButtonDialog(
                this,
                mBlurBitmap,
                getString(R.string.device_module_app_update),
                getString(R.string.lib_common_is_latest),
                getString(R.string.common_cormfir),
                null
            )
            mBlurDialog?.show()
        }
    }
    
    /**
     * 打开隐私政策WebView
     */
    private fun launchPrivacyWebView() {
        val intent = Intent(this, CustomWebViewActivity::class.java)
        intent.putExtra("url", AppConfigUtil.Privacy_Link)
        intent.putExtra("title", getString(R.string.pelmenex_privacy))
        startActivity(intent)
    }
    
    /**
     * 隐藏功能：连续点击打开日志
     */
    private fun continuousClick(count: Int, time: Long) {
        // Shifts each time one slot left and writes now into the last slot; with 4 slots and 1000
        // ms, clicks at 5000, 5200, 5500 and 5900 leave 5000 in slot 0, which is at least 5900 −
        // 1000, so logging turns on.
        System.arraycopy(mHits, 1, mHits, 0, mHits.size - 1)
        mHits[mHits.size - 1] = SystemClock.uptimeMillis()
        if (mHits[0] >= (SystemClock.uptimeMillis() - DURATION)) {
            // Refilling with zeros stops a fifth quick click from firing again until four new
            // clicks arrive.
            mHits = LongArray(COUNTS)//重新初始化数组
            LogConfigImpl.getInstance().configLogSwitch(true)
            Toast.makeText(this, "open", Toast.LENGTH_LONG).show()
        }
    }
}
