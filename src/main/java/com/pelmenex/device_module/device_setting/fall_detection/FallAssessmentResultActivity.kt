/*
 * Shows the last stored fall-risk assessment for the cached device: its score, when it was taken,
 * a low, middle or high rating, and the user's name and age. onCreate calls initData, which parses
 * the stored value into mScore and fills the texts, and then initView, which uses mScore to show
 * or hide the high-risk views. The user comes from a per-device record on 4G devices and from the
 * UserConfig profile otherwise.
 */
package com.pelmenex.device_module.device_setting.fall_detection

import android.os.Bundle
import android.view.View
import com.pelmenex.data_link.seq.util.TbDeviceUserUtil
import com.pelmenex.data_link.user_pre.UserConfig
import com.pelmenex.data_link.utils.HealthySharedUtil
import com.pelmenex.device_module.R
import com.pelmenex.device_module.common.activity.DeviceModuleBaseActivity
import com.pelmenex.device_module.common.utils.ContextUtil
import com.pelmenex.device_module.databinding.DeviceModuleFallAssessmentResultMainBinding
import com.pelmenex.lib_common.date.DateUtil

class FallAssessmentResultActivity : DeviceModuleBaseActivity() {

    private lateinit var binding: DeviceModuleFallAssessmentResultMainBinding


    /**
     * Stays 0 when nothing is stored, so a missing assessment is shown as score 0 with the low
     * rating.
     */
    private var mScore = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DeviceModuleFallAssessmentResultMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initToolbar()
        // initData must run before initView, because initView branches on the mScore that initData
        // sets.
        initData()
        initView()
    }

    private fun initToolbar() {
        setTitleBarBackgroundColor(R.color.fall_result_bg_color)
        setTitleText(getString(R.string.fall_evaluate_str))
        setLeftBackTo()
    }

    private fun initData() {
        val sharedUtil = HealthySharedUtil(this)
        // Stored as "score&timestamp"
        val fallScore = sharedUtil.getFallScore(ContextUtil.getMyCacheDevice())
        if(fallScore != null && fallScore.isNotEmpty()){
            // For a value such as "30&" followed by a timestamp, index 0 gives the score 30 and
            // index 1 the epoch-millisecond time formatted below.
            val scoreArray = fallScore.split("&")
            mScore = scoreArray[0].toInt()
            val dateUtil = DateUtil(scoreArray[1].toLong(),true)
            binding.fallResultTime.text = getString(R.string.fall_result_time_title)+dateUtil.y_M_D_H_M
        }
        binding.fallScoreMsg.text = mScore.toString()

        // Rating bands are below 25 low, 25 to 44 middle, and 45 or more high. For example, 30
        // fails the first test and passes the second, so it is rated middle.
        if(mScore < 25){
            binding.fallResultStatus.text = getString(R.string.fall_result_status_low)
        }else if(mScore < 45){
            binding.fallResultStatus.text = getString(R.string.fall_result_status_middle)
        }else{
            binding.fallResultStatus.text = getString(R.string.fall_result_status_high)
        }

        if(ContextUtil.is4GDevice()){
            val tbDeviceUserUtil = TbDeviceUserUtil()
            val deviceCode = ContextUtil.getMyCacheImei()
            val uid = ContextUtil.getMyCacheUid()
            val tbUserInfo = tbDeviceUserUtil.getOneTbUserInfo(deviceCode, uid)
            // If no record is found, the name and age keep whatever text the layout holds.
            if (tbUserInfo != null) {
                binding.fallUserView.text = tbUserInfo.name
                val age = tbUserInfo.getBirthdayAge(tbUserInfo.birthday)
                binding.fallAgeView.text = age.toString()
            }
        }else{
            binding.fallUserView.text = UserConfig.getInstance().nickName
            binding.fallAgeView.text = UserConfig.getInstance().age.toString()
        }
    }

    private fun initView() {
        // The five high-risk views are hidden only in the low band, so any score of 25 or more
        // shows them all.
        if(mScore < 25){
            binding.fallResultHigh1.visibility = View.GONE
            binding.fallResultHigh11.visibility = View.GONE
            binding.fallResultHigh2.visibility  = View.GONE
            binding.fallResultHigh22.visibility = View.GONE
            binding.fallResultHigh221.visibility= View.GONE
        }else{
            binding.fallResultHigh1.visibility = View.VISIBLE
            binding.fallResultHigh11.visibility = View.VISIBLE
            binding.fallResultHigh2.visibility  = View.VISIBLE
            binding.fallResultHigh22.visibility = View.VISIBLE
            binding.fallResultHigh221.visibility= View.VISIBLE
        }
        binding.fallResultBtn.setOnClickListener {
            finish()
        }
    }
}
