/*
 * Binds one sport-details row per SportDetailsData in a BaseQuickAdapter list. Types 1, 7, 147 and
 * 255 show step count and a distance block in km or mi, chosen by the user's metric setting. Every
 * other type shows activity minutes and hides the distance block. Type 255 also hides the time
 * label. Calories under 0.1 are shown as "<0.1".
 */
package com.pelmenex.sport_module.ui.active.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelmenex.data_link.FontChangeUtils
import com.pelmenex.data_link.user_pre.UserConfig
import com.pelmenex.sport_module.R
import com.pelmenex.sport_module.ui.active.bean.SportDetailsData
import com.pelmenex.sport_module.util.Util
import com.pelmenex.sport_module.view.MyTextView

class ActiveAdapter(dataList : List<SportDetailsData>?) :
    BaseQuickAdapter<SportDetailsData, BaseViewHolder>(R.layout.sport_module_sport_details_item, dataList) {

    override fun convert(helper: BaseViewHolder?, item: SportDetailsData?) {
        // Null holder or item leaves the recycled row with its previous content.
        if (helper == null || item == null){
            return
        }
        // Read on every bind, so a changed unit setting takes effect when rows rebind.
        val isMertric = UserConfig.getInstance().isMertric

        val detailsItemTime: TextView = helper.getView(R.id.details_item_time)
        val detailsItemRun: TextView = helper.getView(R.id.details_item_run)
        val detailsItemStepUnit: TextView = helper.getView(R.id.details_item_step_unit)
        val detailsItemStep: MyTextView = helper.getView(R.id.details_item_step)
        val detailsItemDistance: MyTextView = helper.getView(R.id.details_item_distance)
        val detailsItemUnit: TextView = helper.getView(R.id.details_item_unit)
        val detailsItemCalories: MyTextView = helper.getView(R.id.details_item_calories)
        val detailsItemImg: ImageView = helper.getView(R.id.details_item_img)
        val clDistance: ConstraintLayout = helper.getView(R.id.cl_distance)

        FontChangeUtils.setTypeFace(FontChangeUtils.getNumberTypeFace(), detailsItemStep, detailsItemDistance, detailsItemCalories)
        //判断是什么类型 步行什么的需要显示步数和公里
        if (item.type == 1 || item.type == 7 || item.type == 147 || item.type ==255 ){
            detailsItemStep.text = item.step.toString()
            detailsItemStepUnit.text = mContext.getString(R.string.sport_module_unit_step)
            clDistance.visibility = View.VISIBLE

            if (isMertric){//公制
                detailsItemUnit.text = mContext.getString(R.string.sport_module_distance_unit_km)
                // The metric path formats distance as stored, with no conversion.
                detailsItemDistance.text = Util.doubleToString(2, item.distance.toString().toDouble())
            }else{
                detailsItemUnit.text = mContext.getString(R.string.sport_module_distance_unit_mi)
                val distance = Util.meterToMile(item.distance.toDouble())
                //做了一个，距离在0.01到0.0之间的显示，<0.01
                if (distance < 0.01 && distance > 0.0) {
                    detailsItemDistance.text = "<0.01"
                } else {
                    detailsItemDistance.text = Util.doubleToString(2, distance)
                }
            }


        }else{
            // Non-step types reuse the step field for activity minutes.
            detailsItemStep.text = item.activity.toString()
            detailsItemStepUnit.text = mContext.getString(R.string.sport_module_minutes)
            clDistance.visibility = View.GONE
        }

        when(item.type){
            255 ->{
                detailsItemTime.visibility = View.GONE
            }else -> detailsItemTime.visibility = View.VISIBLE
        }

        detailsItemTime.text = item.time
        detailsItemRun.text = item.strType

        if (item.imgType == -1){
            // INVISIBLE rather than GONE keeps the icon's space, so rows stay aligned.
            detailsItemImg.visibility = View.INVISIBLE
        }else{
            detailsItemImg.visibility = View.VISIBLE
            detailsItemImg.setImageResource(item.imgType)
        }

        // 小于0.1卡时显示<0.1
        try {
            // Zero also counts here, e.g. "0" and "0.05" both show "<0.1". A non-numeric
            // strCalories throws, is caught below, and leaves the calories text unset for this
            // bind.
            if (item.strCalories.toFloat() < 0.1){
                detailsItemCalories.text = "<0.1"
            }else{
                detailsItemCalories.text = item.strCalories
            }
        }catch (e : Exception){
            e.printStackTrace()
        }


    }
}
