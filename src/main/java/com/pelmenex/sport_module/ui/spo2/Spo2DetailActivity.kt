/*
 * Screen that inflates its view binding, sets it as content, and then sets up the status bar and
 * toolbar through BaseActivity helpers.
 */
package com.pelmenex.sport_module.ui.spo2

import android.os.Bundle

import com.pelmenex.lib_common.base.BaseActivity
import com.pelmenex.sport_module.R
import com.pelmenex.sport_module.databinding.ActivitySpo2DetailBinding

class Spo2DetailActivity : BaseActivity() {
    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var binding:ActivitySpo2DetailBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySpo2DetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initStatusBar()
    }
    /**
     * The status bar and toolbar get the same color resource, and back navigation is turned on.
     */
    private fun initStatusBar(){
        setStatusColor(R.color.pickerview_timebtn_nor)
        setToolBarTitle(resources.getString(R.string.sport_module_page_blood_oxygen_7))
        setNeedBack(true)
        setToolBarColor(R.color.pickerview_timebtn_nor)
    }

}
