/*
 * Shows a report menu screen with three entries, each opening its own report activity and passing
 * along the current user's name. onCreate inflates the view binding first, then sets up the title
 * bar, the click listeners and the user lookup. The listeners read userName only when tapped, so
 * the lookup in initData, which runs after initView, still reaches them.
 */
package com.pelmenex.sport_module.ui.china_medicine

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.pelmenex.data_link.seq.util.TbDeviceUserUtil
import com.pelmenex.device_module.common.utils.ContextUtil
import com.pelmenex.sport_module.R
import com.pelmenex.sport_module.base.BaseActivity
import com.pelmenex.sport_module.databinding.SportModuleChinaModicineMainBinding

class ChinaMedicineActivity:BaseActivity() {
    private lateinit var binding: SportModuleChinaModicineMainBinding
    private var dataType = 0
    private var userName = "我"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SportModuleChinaModicineMainBinding.inflate(layoutInflater)
        setContentLayout(binding.root, 0)

        initTitleBar()
        initView()
        initData()

    }

    private fun initData() {
        // Looks up the user by the cached IMEI and UID. When no record is found, userName keeps
        // its default value.
        val user = TbDeviceUserUtil().getOneTbUserInfo(
            ContextUtil.getMyCacheImei(),
            ContextUtil.getMyCacheUid()
        )
        if (user != null) {
            userName = user.name
        }
    }

    private fun initView() {
        //占位隐藏
        binding.medicineNoView.visibility = View.INVISIBLE

        binding.medicineFiveOrgans.setOnClickListener {
            goOtherActivity(0)
        }
        binding.medicineFiveQi.setOnClickListener {
            goOtherActivity(1)
        }
        binding.medicineTiZhi.setOnClickListener {
            goOtherActivity(2)
        }

    }

    private fun goFiveZangActivity() {

    }

    /**
     * Maps 0 to the organs screen and 1 to the five-qi screen. Any other value, such as 2, goes to
     * the body screen. The name is passed under the "userName" extra key.
     */
    private fun goOtherActivity(type: Int) {
        val intent =
            when (type) {
                0 -> Intent(this,MedicineOrgansActivity::class.java)
                1 ->  Intent(this,MedicineFiveQiActivity::class.java)
                else ->  Intent(this,MedicineBodyActivity::class.java)
        }
        intent.putExtra("userName",userName)
        startActivity(intent)
    }

    private fun initTitleBar() {
        // main_type falls back to 0 when the launching intent does not carry it.
        dataType = intent.getIntExtra("main_type", 0)
        titleBar.setBackgroundResource(R.color.windowBackGround)
        setTitleText("中医报告")
        setLeftBackTo()
        setActivityBG(getColor(R.color.windowBackGround))
    }
}
