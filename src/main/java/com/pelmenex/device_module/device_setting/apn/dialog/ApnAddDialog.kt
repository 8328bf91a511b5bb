/*
 * A bottom-anchored picker dialog with a non-cyclic wheel that shows either authentication types
 * or IP protocol options, picked by calling setType before the dialog is shown. Each time the
 * dialog starts, onStart rebuilds the title and item list from mType and moves the wheel back to
 * mCurrentPosition. Confirming passes the selected string to the listener and stores its index, so
 * the next showing opens on the same entry. Cancel only dismisses.
 */
package com.pelmenex.device_module.device_setting.apn.dialog

import android.content.Context
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.bigkoo.pickerview.lib.WheelView
import com.blankj.utilcode.util.ConvertUtils
import com.pelmenex.device_module.R
import com.pelmenex.lib_common.dialog.AbsCustomDialogV2

class ApnAddDialog(context: Context) : AbsCustomDialogV2(context) {

    companion object {
        const val TYPE_AUTH = 0
        const val TYPE_APN = 1
    }

    private val mAuthItems : Array<String> by lazy { arrayOf(context.getString(R.string.sport_module_activity_bp_35),"PAP","CHAP","PAP/CHAP") }
    private val mApnItems : Array<String> by lazy { arrayOf("IPv4", "IPv6", "IPv4/IPv6") }
    private var mItems: List<String> = arrayListOf()
    private var mType = TYPE_AUTH //1-apn
    private var mCurrentPosition = 0
    private lateinit var tvCancel: TextView
    private lateinit var tvOk: TextView
    private lateinit var tvTitle: TextView
    private lateinit var wheelView: WheelView
    private var mConfirmClickListener: ((String) -> Unit)? = null

    override fun getLayoutResID() = R.layout.device_module_layout_apn_add_dialog

    override fun initView() {
        tvCancel = findViewById(R.id.tv_layout_apn_add_dialog_cancel)
        tvOk = findViewById(R.id.tv_layout_apn_add_dialog_ok)
        tvTitle = findViewById(R.id.tv_layout_apn_add_dialog_title)
        wheelView = findViewById(R.id.wheel_view_layout_apn_add_dialog)
        wheelView.setCyclic(false)
    }

    override fun initListener() {
        tvCancel.setOnClickListener {
            dismiss()
        }

        tvOk.setOnClickListener {
            val currentItem = wheelView.currentItem
            // The wheel index can be past the end of the list, for example when mType is neither
            // constant and mItems is empty. In that case no callback fires and no position is
            // stored, but the dialog still closes.
            if(mItems.size > currentItem) {
                mCurrentPosition = currentItem
                mConfirmClickListener?.invoke(mItems[currentItem])
            }
            dismiss()
        }
    }

    override fun initData() {
    }

    override fun onStart() {
        super.onStart()
        mItems = when(mType) {
            TYPE_AUTH -> {
                tvTitle.text = context.getString(R.string.apn_authentication_type)
                mAuthItems.toList()
            }
            TYPE_APN -> {
                tvTitle.text = context.getString(R.string.apn_protocol)
                mApnItems.toList()
            }
            else -> arrayListOf()
        }

        wheelView.adapter = ArrayWheelAdapter(mItems)

        // A stored position can be out of range after switching type. For example, index 3 saved
        // for the four auth items, then type set to APN with three items: 3 >= 3, so the wheel
        // falls back to 0.
        if(mCurrentPosition >= mItems.size) {
            wheelView.currentItem = 0
        } else {
            wheelView.currentItem = mCurrentPosition
        }
    }

    fun setType(type : Int) {
        mType = type
    }

    fun setCurrentPosition(position: Int) {
        // Negative input is clamped to 0, so onStart only has to check the upper bound.
        mCurrentPosition = position.coerceAtLeast(0)
    }

    fun setOnConfirmListener(listener : (String) -> Unit) {
        mConfirmClickListener = listener
    }

    override fun getHeight() = ConvertUtils.dp2px(220f)
    override fun getWidth() = WindowManager.LayoutParams.MATCH_PARENT
    override fun getGravity() = Gravity.BOTTOM
    override fun getCanceledOnTouchOutside() = true
    override fun getCancelable() = true
    override fun getWindowAnimationsResId() = R.style.BottomDialogAnim
}
