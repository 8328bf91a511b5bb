/*
 * Shows the result screen after the mattress network setup: the OK button just closes it, while
 * the error button reopens BlueConnectMattressActivity to retry. Whenever the screen stops, it
 * drops the last Bluetooth device connection through the shared helper.
 */
package com.pelmenex.device_module.mattress

import android.content.Intent
import android.os.Bundle
import com.pelmenex.ble_module.base_ble.BaseBluetoothHelper
import com.pelmenex.device_module.R
import com.pelmenex.device_module.common.activity.DeviceModuleBaseActivity
import com.pelmenex.device_module.databinding.DeviceModuleMattressSuccessMainBinding

class BlueMattressSuccessActivity : DeviceModuleBaseActivity(){
    private lateinit var binding: DeviceModuleMattressSuccessMainBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DeviceModuleMattressSuccessMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setTitleText(getString(R.string.mat_set_network_str))
        setLeftBackTo()
        initListener()
    }

    private fun initListener() {
        binding.matWifiOkBtn.setOnClickListener { finish() }
        binding.matWifiErrorBtn.setOnClickListener {
            // The connect screen is started before finish(), so pressing back there does not
            // return to this result screen.
            startActivity(Intent(this@BlueMattressSuccessActivity, BlueConnectMattressActivity::class.java))
            finish()
        }
    }

    /**
     * onStop also runs when the app is only sent to the background, so leaving this screen in any
     * way disconnects the device.
     */
    override fun onStop() {
        super.onStop()
        BaseBluetoothHelper.getInstance().disconnectLastDevice()
    }
}
