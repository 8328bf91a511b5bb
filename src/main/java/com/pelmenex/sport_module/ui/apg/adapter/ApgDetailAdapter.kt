/*
 * Binds ApgData rows to a RecyclerView, drawing each row with an error layout or a value layout
 * chosen by its itemType. The row whose layout position equals clickPosition gets a highlighted
 * background. Error rows with value -1 show a retry icon that spins and calls the listener set
 * through setOnRetryClickListener. The nested ItemDecoration adds space below each row.
 */
package com.pelmenex.sport_module.ui.apg.adapter

import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelmenex.data_link.apg.ApgData
import com.pelmenex.sport_module.R
import com.luck.picture.lib.utils.AnimUtils

class ApgDetailAdapter(data: MutableList<ApgData>) : BaseMultiItemQuickAdapter<ApgData, BaseViewHolder>(
    data
) {
    /**
     * Maps type 0 to the error layout and type 1 to the detail layout; convert branches on the
     * same values.
     */
    init {
        //0:错误项 1:数据项
        addItemType(0, R.layout.sport_module_adapter_apg_error)
        addItemType(1, R.layout.sport_module_adapter_apg_detail)
    }
    //选中item的位置
    var clickPosition: Int = 0

    private lateinit var mOnRetryClickListener: OnRetryClickListener

    /**
     * Skips binding when either argument is null; any itemType other than 0 is drawn as a data
     * row.
     */
    override fun convert(helper: BaseViewHolder?, item: ApgData?) {
        if (helper != null && item != null) {
            if (item.itemType == 0) {
                showError(helper, item)
            } else {
                showData(helper, item)
            }
        }
    }

    private fun showError(helper: BaseViewHolder, item: ApgData) {
        val ivError=helper.getView<ImageView>(R.id.iv_error)
        helper.setText(R.id.tv_time, item.measureTime)
        //是否为选中item，改变背景
        if (helper.layoutPosition == clickPosition) {
            // The check uses layoutPosition at bind time, so rows must be rebound after
            // clickPosition changes; the default 0 highlights the first row.
            helper.setBackgroundRes(R.id.cl_root,R.drawable.sport_module_apg_error_selected_corner_bg_shape)
        } else {
            helper.setBackgroundRes(R.id.cl_root,R.drawable.sport_module_apg_error_corner_bg_shape)
        }
        //图标：识别不正确显示重试图标，检测错误显示错误图标
        if (item.value==-1f){
            // A value of -1 marks a failed analysis and gets the retry icon; any other value on an
            // error row gets the plain error icon.
            helper.setText(R.id.tv_error_text, mContext.getString(R.string.apg_analyze_failure))
            ivError.setImageResource(R.mipmap.ic_apg_retry)
            ivError.setOnClickListener{
                AnimUtils.rotateArrow(ivError,true)
                mOnRetryClickListener.onRetryClick()
            }
        }else{
            helper.setText(R.id.tv_error_text, mContext.getString(R.string.apg_unknown))
            helper.setImageResource(R.id.iv_error, R.mipmap.ic_apg_error)
            // Clears a retry listener that a recycled view may still hold from an earlier error
            // row.
            ivError.setOnClickListener(null)
        }
    }

    private fun showData(helper: BaseViewHolder, item: ApgData) {
        helper.setText(R.id.tv_time, item.measureTime)
        // Uses one decimal place in the default locale, so 3.46 becomes 3.5.
        helper.setText(R.id.tv_value, String.format("%.1f",item.value))
        // The evaluation text below is picked from value. The ranges share endpoints and the first
        // match wins, so 2.0 reads as excellent. Values under 1 or over 8 set no evaluation text.
        helper.setText(R.id.tv_level, item.level)
        //是否为选中item，改变背景
        if (helper.layoutPosition == clickPosition) {
            helper.setBackgroundRes(R.id.cl_root, R.drawable.sport_module_apg_selected_corner_bg_shape)
        } else {
            helper.setBackgroundRes(R.id.cl_root, R.drawable.lib_common_data_card_bg)
        }

        //等级根据value值变化:1-2优.2-3良.3-4需关注.4-5注意危险.5-6身体发炎.6-7身体高度发炎.7-8身体极度发炎
        when(item.value){
            in 1f..2f->{helper.setText(R.id.tv_evaluation, mContext.getString(R.string.apg_excellent))}
            in 2f..3f->{helper.setText(R.id.tv_evaluation, mContext.getString(R.string.apg_good))}
            in 3f..4f->{helper.setText(R.id.tv_evaluation, mContext.getString(R.string.apg_concern))}
            in 4f..5f->{helper.setText(R.id.tv_evaluation, mContext.getString(R.string.apg_warning))}
            in 5f..6f->{helper.setText(R.id.tv_evaluation, mContext.getString(R.string.apg_at_risk))}
            in 6f..7f->{helper.setText(R.id.tv_evaluation, mContext.getString(R.string.apg_high))}
            in 7f..8f->{helper.setText(R.id.tv_evaluation, mContext.getString(R.string.apg_extreme))}
        }
    }
    /**
     * Gives every item, the last included, a bottom offset of space pixels and leaves the other
     * sides at zero.
     */
    class ItemDecoration(private val space:Int): RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.bottom=space
        }
    }
    //点击重试接口
    interface OnRetryClickListener {
        fun onRetryClick()
    }
    /**
     * Must be called before any retry icon is tapped, because the lateinit field is read inside
     * the click handler when the tap happens.
     */
    fun setOnRetryClickListener(listener: OnRetryClickListener) {
        mOnRetryClickListener = listener
    }
}
