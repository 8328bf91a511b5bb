/*
 * Shows a body-fat breakdown for one reading. onCreate inflates the binding, sets up the title bar
 * with a share action, and builds a WeightDataAdapter with a header over mDataList. initData then
 * fills a ScaleBodyFat and hands it to the adapter. The body-fat value arrives as the "bodyNumber"
 * float extra. On 4G devices age, sex, height and weight come from the stored device user, and
 * otherwise from UserConfig. initView must run before initData, because initData uses the lateinit
 * adapter.
 */
package com.pelmenex.sport_module.ui.body_fat

import android.os.Bundle
import android.view.LayoutInflater

import androidx.recyclerview.widget.LinearLayoutManager

import com.pelmenex.data_link.seq.util.TbDeviceUserUtil
import com.pelmenex.data_link.user_pre.UserConfig
import com.pelmenex.data_link.weight.ScaleBodyFat
import com.pelmenex.device_module.common.utils.ContextUtil
import com.pelmenex.lib_common.date.DateUtil
import com.pelmenex.sport_module.R
import com.pelmenex.sport_module.base.BaseActivity
import com.pelmenex.sport_module.databinding.SportModuleBodyFatDetailMainBinding
import com.pelmenex.sport_module.ui.utils.ScreenLongShareUtils
import com.pelmenex.sport_module.ui.weight.adapter.WeightDataAdapter
import com.pelmenex.sport_module.ui.weight.adapter.visitor.element.BaseDataElement

class BodyFatDetailsActivity : BaseActivity() {
    private lateinit var binding: SportModuleBodyFatDetailMainBinding
    private var dataType = 0
    private var choosePosition = 0
    private var mDateUtil: DateUtil? = null
    private lateinit var mWeightAdapter: WeightDataAdapter
    private val mDataList: MutableList<BaseDataElement> = mutableListOf()
    private var bodyFat:ScaleBodyFat = ScaleBodyFat()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SportModuleBodyFatDetailMainBinding.inflate(layoutInflater)
        setContentLayout(binding.root, 0)
        initTitleBar()
        initView()
        initViewModelAndDataMLD()
        initData()
    }

    private fun initData() {
        mDataList.clear()
        choosePosition = 0
        // A missing extra yields 0f.
        bodyFat.bodyfat = intent.getFloatExtra("bodyNumber",0f)
        val height:Float
        val weight:Float
        if (ContextUtil.is4GDevice()){
            val dbUser = TbDeviceUserUtil().getOneTbUserInfo(ContextUtil.getMyCacheImei(), ContextUtil.getMyCacheUid())
            if (dbUser != null) {
                // Height is stored in centimetres; dividing by 100 gives metres for the BMI
                // formula.
                height = dbUser.height / 100f
                weight = dbUser.weight
                bodyFat.body_age = dbUser.birthdayAge
                bodyFat.isMan = dbUser.isMan
            }else{
                // Without a stored user, a weight of 0 gives a BMI of 0, and age and sex keep
                // their ScaleBodyFat defaults.
                weight = 0f
                height = 1f
            }
        }else{
            height = (UserConfig.getInstance().height / 100.0).toFloat()
            weight = UserConfig.getInstance().weight.toFloat()
            bodyFat.body_age = UserConfig.getInstance().age
            bodyFat.isMan = UserConfig.getInstance().isMale
        }
        // Heights under 0.1 m are replaced by 0.5 to avoid dividing by zero. For example, height 0
        // and weight 60 give a BMI of 60 / 0.25 = 240.
        val heightV = if(height<0.1){
            0.5f
        }else{
            height
        }
        // Worked example: 170 cm and 65 kg give 65 / (1.7 * 1.7) ≈ 22.5.
        bodyFat.bmi = weight / (heightV*heightV)

        mWeightAdapter.setDataShowDynamicView(bodyFat)

    }

    private fun initView() {

        // The adapter is built over mDataList, the same list that initData clears.
        mWeightAdapter = WeightDataAdapter(this, mDataList)
        //头部
        val headView = LayoutInflater.from(this).inflate(R.layout.sport_module_head_weight, null, false)
        mWeightAdapter.addHeaderView(headView)
        binding.fatRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.fatRecyclerView.adapter = mWeightAdapter

    }


    private fun initTitleBar() {
        //type
        dataType = intent.getIntExtra("main_type", 0)
       //标题
        getTitleBar().setBackgroundResource(R.color.windowBackGround)

        setTitleText(getString(R.string.home_title_body_fat))
        setLeftBackTo()
        setActivityBG(getColor(R.color.windowBackGround))
        mDateUtil = DateUtil()
        // The share icon captures the whole root view through ScreenLongShareUtils.
        setRightImg(R.mipmap.share){
            ScreenLongShareUtils.shareScreenView(this,binding.root)
        }
    }


    private fun initViewModelAndDataMLD() {

    }


}
