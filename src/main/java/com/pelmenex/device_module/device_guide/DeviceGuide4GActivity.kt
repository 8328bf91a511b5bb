/*
 * Guide screen for 4G devices with two levels: a list of text entries, and a detail area that
 * shows one picture or one tip text in place of the list. The type field records which level is
 * showing, and back() uses it to return from the detail area to the list before it closes the
 * screen. The first entry opens an external link, chosen by AppConfigUtil.isCareFit(). On creation
 * the screen appends the cached user id to a stored comma-separated list and saves it.
 */
package com.pelmenex.device_module.device_guide

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.pelmenex.data_link.user_pre.UserConfig
import com.pelmenex.data_link.utils.AppConfigUtil
import com.pelmenex.device_module.R
import com.pelmenex.device_module.common.activity.DeviceModuleBaseActivity
import com.pelmenex.device_module.common.utils.ContextUtil
import com.pelmenex.device_module.databinding.Device4gGuideActivityBinding

class DeviceGuide4GActivity : DeviceModuleBaseActivity(), View.OnClickListener {
    private lateinit var binding: Device4gGuideActivityBinding
    /**
     * Holds 0 while the entry list shows and 1 while a detail picture or tip replaces it. back()
     * checks this value.
     */
    private var type = 0 // 0外面 1里面
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = Device4gGuideActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        type = 0
        initToolBar()
        initView()
        initListener()
        // A comma always goes before the id, so the stored value grows on every creation, even
        // when the same id repeats. save() persists the result.
        UserConfig.getInstance().netDeviceGuideUid = UserConfig.getInstance().netDeviceGuideUid + "," + ContextUtil.getMyCacheUid()
        UserConfig.getInstance().save()
    }

    private fun initView() {
        // Clears the detail area so that only the entry list shows at start.
        binding.guide4gTwoLayout.removeAllViews()
        // In this flavor only the first entry stays visible. The hidden entries keep their
        // listeners but cannot be tapped.
        if (AppConfigUtil.isCareFit()) {
            binding.guide4gText2.setVisibility(View.GONE)
            binding.guide4gText3.setVisibility(View.GONE)
            binding.guide4gText4.setVisibility(View.GONE)
            binding.guide4gText5.setVisibility(View.GONE)
        }
    }

    private fun initListener() {
        binding.guide4gText1.setOnClickListener(this)
        binding.guide4gText2.setOnClickListener(this)
        binding.guide4gText3.setOnClickListener(this)
        binding.guide4gText4.setOnClickListener(this)
        binding.guide4gText5.setOnClickListener(this)
    }

    private fun initToolBar() {
        setTitleText(R.string.device_module_guide)
        //设置左边图标和文字
        titleBar.setLeftImageResource(R.mipmap.back3x)
        titleBar.setLeftTextColor(Color.WHITE)
        // The toolbar arrow uses the same two-level back() as the system back key.
        titleBar.setLeftClickListener { back() }
        titleBar.setActionTextColor(Color.WHITE)
    }

    override fun back() {
        // From a detail view, restore the list and drop the detail child instead of leaving. The
        // screen closes only from the list.
        if (type == 1) {
            type = 0
            binding.guide4gOneLayout.setVisibility(View.VISIBLE)
            binding.guide4gTwoLayout.removeAllViews()
        } else {
            finish()
        }
    }

    /**
     * Sends the system back key to back(), so it also steps out of a detail view first.
     */
    override fun onBackPressed() {
        back()
    }

    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.guide4gText1) {
            val newDeviceGuideUrl: Uri
            // Chooses the link by flavor. ACTION_VIEW hands it to whichever app handles such
            // links.
            newDeviceGuideUrl = if (AppConfigUtil.isCareFit()) {
                Uri.parse("https://youtu.be/fVP9MtiTc5o")
            } else {
                Uri.parse("https://b23.tv/YgQ7xEO")
            }
            val intent = Intent(Intent.ACTION_VIEW, newDeviceGuideUrl)
            startActivity(intent)
        } else if (id == R.id.guide4gText2) {
            // Entries 2 to 4 follow the same steps: mark the detail level, hide the list, clear
            // any earlier child, then add one image view with its picture.
            type = 1
            binding.guide4gOneLayout.setVisibility(View.GONE)
            binding.guide4gTwoLayout.removeAllViews()
            val imageView = ImageView(this)
            binding.guide4gTwoLayout.addView(imageView)
            imageView.setImageResource(R.mipmap.device_4g_money)
        } else if (id == R.id.guide4gText3) {
            type = 1
            binding.guide4gOneLayout.setVisibility(View.GONE)
            binding.guide4gTwoLayout.removeAllViews()
            val imageView = ImageView(this)
            binding.guide4gTwoLayout.addView(imageView)
            imageView.setImageResource(R.mipmap.device_4g_sim)
        } else if (id == R.id.guide4gText4) {
            type = 1
            binding.guide4gOneLayout.setVisibility(View.GONE)
            binding.guide4gTwoLayout.removeAllViews()
            val imageView = ImageView(this)
            binding.guide4gTwoLayout.addView(imageView)
            imageView.setImageResource(R.mipmap.device_4g_peoper)
        } else if (id == R.id.guide4gText5) {
            type = 1
            binding.guide4gOneLayout.setVisibility(View.GONE)
            binding.guide4gTwoLayout.removeAllViews()
            // Entry 5 shows white tip text instead of a picture.
            val imageView = TextView(this)
            binding.guide4gTwoLayout.addView(imageView)
            imageView.setText(R.string.device_4g_net_tips)
            imageView.setTextColor(Color.WHITE)
        }
    }
}
