/*
 * onCreate does all the work once. It reads the user's weight, height, age and sex from UserConfig
 * and adds the latest body-fat value stored for the user's id and current device. It then passes
 * that ScaleBodyFat to WeightDataAdapter, which starts with an empty list. The weight line and the
 * body-fat row's click are set directly on the layout's views.
 */
package com.pelmenex.sport_module.ui.weight

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelmenex.data_link.data.GlobalUserDataFetcher
import com.pelmenex.data_link.enumtype.EnumMeasureUnit
import com.pelmenex.data_link.seq.util.TbBodyFatUtil
import com.pelmenex.data_link.user_pre.UserConfig
import com.pelmenex.data_link.weight.ScaleBodyFat
import com.pelmenex.sport_module.R
import com.pelmenex.sport_module.base.BaseActivity
import com.pelmenex.sport_module.ui.body_fat.BodyFatActivity
import com.pelmenex.sport_module.ui.utils.BaseSportUtils
import com.pelmenex.sport_module.ui.weight.adapter.WeightDataAdapter
import com.pelmenex.sport_module.ui.weight.adapter.visitor.element.BaseDataElement

/**
 * The weight card's screen: the user's weight in the preferred unit and the body-composition rows
 * (BMI, body fat from the latest reading of the current device, muscle when known); the body-fat
 * row opens the body-fat history.
 */
class WeightShowActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(R.layout.sport_module_activity_weight_show)
        setTitleText(getString(R.string.sport_module_weight_activity))
        setLeftBackTo()
        val user = UserConfig.getInstance()
        val bodyFat = ScaleBodyFat()
        bodyFat.weight = user.weight
        bodyFat.height = user.height
        bodyFat.body_age = user.age
        bodyFat.isMan = user.isMale
        bodyFat.bodyfat = TbBodyFatUtil().getLastBodyTbData(user.newUID, user.device).body
        // The unit preference is read only here, so a change of unit shows only when the screen is
        // created again.
        val metric = GlobalUserDataFetcher.getPreferredMeasureUnit(this as Context) == EnumMeasureUnit.Metric
        findViewById<TextView>(R.id.tv_weight_value).text = if (metric) {
            "${user.weight}${getString(R.string.my_module_unit_kg)}"
        } else {
            "${BaseSportUtils.getLbsFromKG(user.weight)}${getString(R.string.unit_lbs)}"
        }
        findViewById<TextView>(R.id.tv_weight_body_fat).setOnClickListener {
            startActivity(Intent(this, BodyFatActivity::class.java))
        }
        val adapter = WeightDataAdapter(this, mutableListOf<BaseDataElement>())
        val list = findViewById<RecyclerView>(R.id.weight_recycler_view)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        adapter.setDataShowDynamicView(bodyFat)
        // The refresh comes after the data is set, because the adapter was built around an empty
        // list.
        adapter.notifyDataSetChanged()
    }
}
