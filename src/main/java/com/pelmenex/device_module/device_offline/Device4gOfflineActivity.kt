/*
 * Shows the offline-help screen for a 4G device: it inflates the question layout, builds the title
 * from two string resources and enables the back button.
 */
package com.pelmenex.device_module.device_offline

import android.os.Bundle
import com.pelmenex.device_module.R
import com.pelmenex.device_module.common.activity.DeviceModuleBaseActivity
import com.pelmenex.device_module.databinding.DeviceModuleOfflineQuestionMainBinding

class Device4gOfflineActivity : DeviceModuleBaseActivity() {
    private lateinit var binding: DeviceModuleOfflineQuestionMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DeviceModuleOfflineQuestionMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The title is the two resources joined with no separator between them.
        setTitleText(getString(R.string.g4_online_home_false) + getString(R.string.device_module_app_background_title))
        setLeftBackTo()
    }

    fun initView() {}
}
