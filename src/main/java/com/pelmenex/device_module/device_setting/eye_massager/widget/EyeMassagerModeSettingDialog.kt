/*
 * A bottom dialog with a single wheel picker for choosing an eye massager mode, time or level.
 * Before showing it, the caller sets the type, the start position and a confirm callback. onStart
 * picks the title and the item list for that type, fills the wheel and restores the position. Mode
 * items come from a string array resource, while time and level items come from SupportConfig. On
 * OK the picked string goes to the callback, and its index is kept for the next time the same
 * instance is shown.
 */
package com.pelmenex.device_module.device_setting.eye_massager.widget

import android.content.Context
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.bigkoo.pickerview.lib.WheelView
import com.blankj.utilcode.util.ConvertUtils
import com.pelmenex.device_module.R
import com.pelmenex.device_module.device_setting.eye_massager.adapter.settingitem.ModeSettingItem
import com.pelmenex.lib_common.dialog.AbsCustomDialogV2

class EyeMassagerModeSettingDialog(context: Context, private val supportConfig: ModeSettingItem.SupportConfig): AbsCustomDialogV2(context) {

    private val mModeItems: Array<String> by lazy {
        context.resources.getStringArray(R.array.device_module_eye_massager_mode)
    }

    private val mTimeItems: List<String> by lazy { supportConfig.eyeMassagerTime }
    private val mLevelItems: List<String> by lazy { supportConfig.eyeLevel }

    private lateinit var tvCancel: TextView

    private lateinit var tvTitle: TextView

    private lateinit var tvOk: TextView

    private lateinit var wheelView: WheelView

    /**
     * The list currently shown in the wheel, empty until onStart; the OK listener uses it to turn
     * the wheel index back into a string.
     */
    private var mItems: List<String> = mutableListOf()

    /**
     * The index selected when the dialog is shown. It is kept at 0 or above by setCurrentPosition
     * and replaced by 0 in onStart when it lies past the end of the list.
     */
    private var mCurrentPosition: Int = 0

    /**
     * One of the TYPE_ constants; any other value gives an empty wheel.
     */
    private var mType: Int = 0

    private var mConfirmClickListener: ((String)-> Unit)? = null

    override fun getLayoutResID(): Int {
        return R.layout.device_module_layout_eye_massager_mode_setting_dialog
    }

    override fun initView() {
        tvCancel = findViewById(R.id.tv_layout_eye_massager_mode_setting_dialog_cancel)
        tvOk = findViewById(R.id.tv_layout_eye_massager_mode_setting_dialog_ok)
        tvTitle = findViewById(R.id.tv_layout_eye_massager_mode_setting_dialog_title)
        wheelView = findViewById(R.id.wheel_view_layout_eye_massager_mode_setting_dialog)
        wheelView.setCyclic(false)
    }

    override fun initData() {

    }

    override fun initListener() {
        tvCancel.setOnClickListener { 
            dismiss()
        }

        tvOk.setOnClickListener { 
            // The size check skips the callback when the wheel index has no item, for example with
            // an empty list; the dialog is dismissed either way.
            wheelView.currentItem.let { index ->
                if(mItems.size > index){
                    mCurrentPosition = index

                    mConfirmClickListener?.invoke(mItems[index])
                }
            }
            dismiss()
        }
    }

    override fun getHeight(): Int {
        // A fixed height of 220 dp, converted to pixels for the device density.
        return ConvertUtils.dp2px(220f)
    }

    override fun getWidth(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun getCancelable(): Boolean {
        return true
    }

    override fun getCanceledOnTouchOutside(): Boolean {
        return true
    }

    override fun getWindowAnimationsResId(): Int? {
        return R.style.BottomDialogAnim
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    /**
     * Runs each time the dialog is shown, so a setType or setCurrentPosition call made between
     * shows takes effect on the next show.
     */
    override fun onStart() {
        super.onStart()
        mItems = when(mType){
            TYPE_MODE -> {
                tvTitle.text = context.getString(R.string.eye_mode_type_txt)
                mModeItems.toList()
            }

            TYPE_TIME -> {
                tvTitle.text = context.getString(R.string.eye_mode_time_txt)
                mTimeItems
            }

            TYPE_LEVEL -> {
                tvTitle.text = context.getString(R.string.eye_mode_intensity_txt)
                mLevelItems
            }

            else -> mutableListOf()
        }

        wheelView.adapter = ArrayWheelAdapter(mItems)

        // Example: a stored position of 5 with only 3 items selects item 0.
        if(mCurrentPosition >= mItems.size){
            wheelView.currentItem = 0
        }else{
            wheelView.currentItem = mCurrentPosition
        }
    }

    fun setType(type: Int){
        mType = type
    }

    fun setCurrentPosition(position: Int){
        // Negative input is clamped, so -1 becomes 0.
        mCurrentPosition = Math.max(0, position)
    }

    fun setOnConfirmListener(listener: (String)-> Unit){
        mConfirmClickListener = listener
    }

    /**
     * The types accepted by setType and matched in onStart: mode, time and level.
     */
    companion object{
        const val TYPE_MODE = 0
        const val TYPE_TIME = 1
        const val TYPE_LEVEL = 2
    }
}
