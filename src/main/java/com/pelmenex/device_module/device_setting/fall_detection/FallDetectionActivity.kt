/*
 * Lets the user turn fall detection on or off for the cached device and links to the fall-risk
 * assessment and its result. The switch starts from the locally saved device setting, but a change
 * is only stored and sent to the device when the user leaves through back(). mScore is -1 until
 * onResume finds a stored score. Both the switch handler and the result row depend on it: turning
 * the switch on without a score asks the user to assess first. Because onResume re-reads the
 * score, returning from the assessment screen refreshes the row texts.
 */
package com.pelmenex.device_module.device_setting.fall_detection

import android.os.Bundle
import android.view.View
import com.pelmenex.data_link.utils.HealthySharedUtil
import com.pelmenex.device_module.R
import com.pelmenex.device_module.common.activity.DeviceModuleBaseActivity
import com.pelmenex.device_module.common.utils.ContextUtil
import com.pelmenex.device_module.databinding.DeviceModuleFallDetectionMainBinding
import com.pelmenex.device_module.device_setting.configure.DeviceSettingLocal
import com.pelmenex.device_module.device_setting.configure.DeviceUtils
import com.pelmenex.device_module.device_setting.fragment.DeviceTipsDialog
import com.pelmenex.lib_common.toast.ToastUtils

class FallDetectionActivity : DeviceModuleBaseActivity() {

    private lateinit var binding: DeviceModuleFallDetectionMainBinding
    private lateinit var sharedUtil:HealthySharedUtil
    private lateinit var settingLocal: DeviceSettingLocal
    /**
     * -1 means no stored assessment. It is only replaced in onResume, which runs after onCreate.
     */
    private var mScore = -1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DeviceModuleFallDetectionMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initToolbar()
        initView()
    }

    /**
     * Saves before leaving. onBackPressed below forwards here, so the system back key also saves.
     */
    override fun back() {
        saveFallLocation()
        super.back()
    }

    override fun onBackPressed() {
        back()
    }

    private fun initToolbar() {
        setTitleText(getString(R.string.g4_fall_txt))
        setLeftBackTo()
        // sharedUtil is set here during onCreate, before onResume first reads from it.
        sharedUtil = HealthySharedUtil(this)
    }

    private fun initView(){
        settingLocal = DeviceUtils.localDeviceSetting()
        binding.fallDetectionSwitch.setOn(settingLocal.isFallDetection)
        if(settingLocal.isFallDetection){
            binding.fallDetectionAssView.visibility = View.VISIBLE
            binding.fallDetectionResultView.visibility = View.VISIBLE
        }else{
            // When off, the rows are INVISIBLE rather than GONE, so they keep their space in the
            // layout.
            binding.fallDetectionAssView.visibility = View.INVISIBLE
            binding.fallDetectionResultView.visibility = View.INVISIBLE
        }
        binding.fallDetectionSwitch.setOnSwitchChangedListener{isOn ->
            if(isOn){
                showNoEvaluateDialog()
            }else{
                binding.fallDetectionAssView.visibility = View.INVISIBLE
                binding.fallDetectionResultView.visibility = View.INVISIBLE
            }
        }
        binding.fallDetectionAssView.setOnClickListener{
            val intent = android.content.Intent(this,FallAssessmentActivity::class.java)
            startActivity(intent)
        }
        binding.fallDetectionResultView.setOnClickListener {
            // Without a stored score, the result screen is not opened and a toast is shown
            // instead.
            if(mScore == -1){
                ToastUtils.showShortToast("你还未进行过风险评估，请先评估。")
            }else{
                val intent = android.content.Intent(this,FallAssessmentResultActivity::class.java)
                startActivity(intent)
            }
        }
    }

    private fun saveFallLocation(){
        // Saves whatever the switch shows at exit. A switch turned on and then declined in the
        // dialog is saved as off.
        settingLocal.isFallDetection = binding.fallDetectionSwitch.isOn()
        DeviceUtils.saveLocalDeviceSetting(settingLocal)
        DeviceUtils.writeCommandToDevice(65)
    }

    private fun showNoEvaluateDialog(){
        // When a score is already stored, the rows are shown without asking.
        if(mScore != -1){
            binding.fallDetectionAssView.visibility = View.VISIBLE
            binding.fallDetectionResultView.visibility = View.VISIBLE
            return
        }
        val mDialog = DeviceTipsDialog(this,binding.root)
        val content = getString(R.string.fall_evaluate_dialog_str)
        mDialog.showCustomDialog(content)
        // Choosing no turns the switch back off. Choosing yes shows the rows and opens the
        // assessment, whose stored score onResume picks up on return.
        mDialog.setChoseListener{isYes,_ ->
            if(isYes){
                binding.fallDetectionAssView.visibility = View.VISIBLE
                binding.fallDetectionResultView.visibility = View.VISIBLE
                val intent = android.content.Intent(this,FallAssessmentActivity::class.java)
                startActivity(intent)
            }else{
                binding.fallDetectionSwitch.setOn(false)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        val fallScore = sharedUtil.getFallScore(ContextUtil.getMyCacheDevice())
        // If no score is stored, mScore keeps its previous value.
        if(fallScore != null && fallScore.isNotEmpty()){
            val scoreArray = fallScore.split("&")
            mScore = scoreArray[0].toInt()
        }
        updateScoreLevel()
    }

    private fun updateScoreLevel(){
        // Uses the same bands as the result screen: below 0 means not assessed, then below 25 low,
        // below 45 middle, and anything else high. For example, 44 gives middle and 45 gives high.
        if(mScore < 0 ){
            binding.fallDetectionAssView.setMessageText(getString(R.string.fall_evaluate_no_score))
            binding.fallDetectionResultView.setMessageText("--")
        }else if(mScore < 25){
            binding.fallDetectionAssView.setMessageText(getString(R.string.fall_evaluate_has_score))
            binding.fallDetectionResultView.setMessageText(getString(R.string.fall_result_status_low))
        }else if(mScore < 45){
            binding.fallDetectionAssView.setMessageText(getString(R.string.fall_evaluate_has_score))
            binding.fallDetectionResultView.setMessageText(getString(R.string.fall_result_status_middle))
        }else{
            binding.fallDetectionAssView.setMessageText(getString(R.string.fall_evaluate_has_score))
            binding.fallDetectionResultView.setMessageText(getString(R.string.fall_result_status_high))
        }
    }

}
