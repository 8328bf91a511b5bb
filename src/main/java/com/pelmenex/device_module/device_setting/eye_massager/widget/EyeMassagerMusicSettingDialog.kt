/*
 * Shows a bottom-anchored picker dialog for the eye massager's music volume. initView fills a
 * non-cyclic wheel with the strings in supportConfig.eyeMusicVolume, reusing the mode-setting
 * layout with a volume title. Tapping OK passes the string at the wheel's current index to the
 * listener set through setOnConfirmListener and then dismisses; Cancel only dismisses.
 */
package com.pelmenex.device_module.device_setting.eye_massager.widget

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.bigkoo.pickerview.lib.WheelView
import com.blankj.utilcode.util.ConvertUtils
import com.pelmenex.device_module.R
import com.pelmenex.device_module.device_setting.eye_massager.adapter.settingitem.MusicSettingItem
import com.pelmenex.lib_common.dialog.AbsCustomDialogV2

class EyeMassagerMusicSettingDialog(
    context: Context,
    private val supportConfig: MusicSettingItem.SupportConfig
) : AbsCustomDialogV2(context) {

    private lateinit var tvCancel: TextView
    private lateinit var tvOk: TextView
    private lateinit var tvTitle: TextView
    private lateinit var wheelView: WheelView

    /**
     * Read lazily, first when initView builds the wheel adapter; the same list is indexed again on
     * confirm, so wheel positions and list indices line up.
     */
    private val mItems: List<String> by lazy { supportConfig.eyeMusicVolume }

    private var mConfirmClickListener: ((String) -> Unit)? = null

    override fun getLayoutResID(): Int {
        return R.layout.device_module_layout_eye_massager_mode_setting_dialog
    }

    override fun initView() {
        tvCancel = findViewById(R.id.tv_layout_eye_massager_mode_setting_dialog_cancel)
        tvOk = findViewById(R.id.tv_layout_eye_massager_mode_setting_dialog_ok)
        tvTitle = findViewById(R.id.tv_layout_eye_massager_mode_setting_dialog_title)
        tvTitle.text = context.getString(R.string.eye_massager_music_setting_volume)
        wheelView = findViewById(R.id.wheel_view_layout_eye_massager_mode_setting_dialog)
        wheelView.adapter = ArrayWheelAdapter<String>(mItems)
        wheelView.setCyclic(false)
    }

    override fun initData() {
    }

    override fun initListener() {
        tvCancel.setOnClickListener {
            dismiss()
        }
        tvOk.setOnClickListener {
            val currentItem = wheelView.currentItem
            // Guards the lookup: with an empty volume list the listener is skipped, yet the dialog
            // still closes.
            if (mItems.size > currentItem) {
                mConfirmClickListener?.invoke(mItems[currentItem])
            }
            dismiss()
        }
    }

    /**
     * 设置当前选中项
     */
    fun setCurrentPosition(position: Int) {
        // Uses wheelView, so call only after initView has run, or the lateinit access throws; a
        // negative position is clamped, e.g. -1 selects the first item.
        if (wheelView.currentItem != position) {
            wheelView.currentItem = Math.max(0, position)
        }
    }

    fun setOnConfirmListener(listener: (String) -> Unit) {
        mConfirmClickListener = listener
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getHeight(): Int {
        // Fixed 220 dp sheet height, converted to pixels for the window.
        return ConvertUtils.dp2px(220f)
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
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

}
