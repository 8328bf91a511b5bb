/*
 * Shows the 4G auto-location notice screen: it inflates its view-binding layout, makes the
 * binding's root the content view, then sets the title from a string resource and calls the base
 * activity's back helper.
 */
package com.pelmenex.device_module.device_4g_notice.gps

import android.os.Bundle
import com.pelmenex.device_module.R
import com.pelmenex.device_module.common.activity.DeviceModuleBaseActivity
import com.pelmenex.device_module.databinding.DeviceModule4gNoticeMainBinding

class NoticeGpsActivity : DeviceModuleBaseActivity(){
    private lateinit var binding :DeviceModule4gNoticeMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding= DeviceModule4gNoticeMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitleText(R.string.g4_auto_location_txt)
        setLeftBackTo()
    }

}
