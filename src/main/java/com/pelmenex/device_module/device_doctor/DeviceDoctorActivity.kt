/*
 * Screen with three switches for setting types 62, 63 and 64, driven by Device4gSettingPresenter.
 * initView wires each switch to send its type's change through the presenter and hides switches
 * whose type is absent from the device support list. initEvent must run after it, because it shows
 * the loading dialog initView creates and builds the presenter the listeners call. Switches first
 * show the locally stored prefs, then take the server's state when the fetch succeeds.
 */
package com.pelmenex.device_module.device_doctor

import android.os.Bundle
import android.view.View
import com.pelmenex.device_module.R
import com.pelmenex.device_module.common.activity.DeviceModuleBaseActivity
import com.pelmenex.device_module.common.utils.ContextUtil
import com.pelmenex.device_module.databinding.DeviceModuleDoctorMainBinding
import com.pelmenex.device_module.device_setting.configure.DevicePrefBiz
import com.pelmenex.device_module.device_setting.configure.DeviceSettingsBiz
import com.pelmenex.lib_common.dialog.LoadingDialog

class DeviceDoctorActivity :DeviceModuleBaseActivity(), Device4gSetContract.Device4gSetView {
    private lateinit var binding :DeviceModuleDoctorMainBinding
    private lateinit var presenter:Device4gSettingPresenter
    private lateinit var loadingDialog:LoadingDialog
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding=DeviceModuleDoctorMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitleText(R.string.g4_doctor_txt)
        setLeftBackTo()
        initView()
        initEvent()
    }
    fun initView(){
        loadingDialog = LoadingDialog(this)
        binding.apply {
            // The listeners read presenter only when they fire; it is assigned in initEvent.
            doctorHealthSwitch.setOnSwitchChangedListener { isOpen: Boolean ->
                presenter.updateDataToService(
                    62,
                    isOpen
                )
            }
            doctorWeatherSwitch.setOnSwitchChangedListener { isOpen: Boolean ->
                presenter.updateDataToService(
                    63,
                    isOpen
                )
            }
            doctorLifeSwitch.setOnSwitchChangedListener { isOpen: Boolean ->
                presenter.updateDataToService(
                    64,
                    isOpen
                )
            }
        }

        // One flag per type; each becomes true if any entry of the support list has that type.
        var existOne =false
        var existTwo = false
        var existThree =false
        for(bean in DeviceSettingsBiz.getInstance().deviceSupportList){
            if(bean.type == 62){
                existOne = true
            }else if(bean.type ==63){
                existTwo = true
            }else if(bean.type == 64){
                existThree =true
            }
        }
        if(existOne){
            binding.doctorHealthSwitch.visibility =View.VISIBLE
        }else{
            binding.doctorHealthSwitch.visibility = View.GONE

        }
        if(existTwo){
            binding.doctorWeatherSwitch.visibility =View.VISIBLE
        }else{
            binding.doctorWeatherSwitch.visibility = View.GONE
        }
        if(existThree){
            binding.doctorLifeSwitch.visibility = View.VISIBLE
        }else{
            binding.doctorLifeSwitch.visibility = View.GONE

        }
    }

     fun initEvent() {
         // The dialog stays up until netDeviceBack, which is called on success and on both failure
         // paths.
         loadingDialog.show()
         // Created before the setOn calls below, so if those fire the switch listeners, presenter
         // is already set.
         presenter = Device4gSettingPresenter(this)
        var get = DevicePrefBiz.getInstance().getDeviceIdPref(ContextUtil.getDeviceImei())
        // This pass only turns switches on; a type that is missing or has 0 leaves its switch as
        // the layout set it.
        for(sd in get){
            if(sd.type == 62 && sd.valueInt >0 ){
               binding.doctorHealthSwitch.setOn(true)
            }
            if(sd.type == 63 && sd.valueInt >0 ){
                binding.doctorWeatherSwitch.setOn(true)
            }
            if(sd.type == 64 && sd.valueInt >0 ){
                binding.doctorLifeSwitch.setOn(true)
            }
        }
        presenter.getNetDeviceSetting()

    }

    override fun netDeviceBack(ok: Boolean, openMap: Map<Int, Boolean>) {
        // Dialog and switch changes are posted to the UI thread, so this callback may be invoked
        // from any thread.
        runOnUiThread {
            loadingDialog.dismiss()
            // On failure the switches keep the values taken from local prefs.
            if(ok){
                binding.doctorHealthSwitch.setOn(openMap[62]!!)
                binding.doctorWeatherSwitch.setOn(openMap[63]!!)
                binding.doctorLifeSwitch.setOn(openMap[64]!!)

            }
        }


    }

    /**
     * Upload results cause no change here; a switch keeps the position the user chose even when
     * the upload fails.
     */
    override fun netCallback(ok: Boolean, error: String?) {
    }

}
