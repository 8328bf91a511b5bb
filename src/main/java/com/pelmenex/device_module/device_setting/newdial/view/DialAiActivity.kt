package com.pelmenex.device_module.device_setting.newdial.view

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.pelmenex.device_module.R
import com.pelmenex.device_module.device_setting.newdial.viewmodel.DialAiViewModel
import com.pelmenex.lib_common.base.BaseActivity

/**
 * AI watch faces: hosts their steps' navigation graph (picture, colours, faces sent to the watch),
 * whose fragments share this screen's DialAiViewModel. On leaving it tells the store whether a face
 * was installed.
 */
class DialAiActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dial_ai)
        setTitle(R.string.dial_ai_name)
    }

    override fun finish() {
        val viewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(DialAiViewModel::class.java)
        setResult(DialStoreActivity.RESULT_CODE_AI, Intent().putExtra(DialStoreActivity.AI_RESULT, viewModel.isInstallSuccess))
        super.finish()
    }
}
