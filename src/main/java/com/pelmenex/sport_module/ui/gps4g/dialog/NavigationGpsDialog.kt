/*
 * Bottom-anchored dialog offering three choice buttons and a cancel button. Each click stores a
 * code in chooseType and then dismisses: 1, 2 or 3 for the choice buttons, and -1 for cancel.
 * Callers read getChooseType once the dialog has closed. show resets the code to -1, so the result
 * always reflects the current showing only.
 */
package com.pelmenex.sport_module.ui.gps4g.dialog

import android.content.Context
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.pelmenex.lib_common.dialog.AbsCustomDialogV2
import com.pelmenex.sport_module.R
import java.util.ArrayList

class NavigationGpsDialog(context: Context) : AbsCustomDialogV2(context) {

    lateinit var gaodeBtn: TextView
    lateinit var baiduBtn: TextView
    lateinit var tencentBtn: TextView
    lateinit var cancelBtn: TextView
    /**
     * Choice code where -1 means nothing chosen or cancelled and 1 to 3 follow the button order in
     * initView; it is reset on every show.
     */
    private var chooseType = -1

    fun getChooseType(): Int {
        return chooseType
    }
    /**
     * A value preset here before show is overwritten with -1 by show, so a preset only lasts if it
     * is set after showing.
     */
    fun setChooseType(type: Int) {
        this.chooseType = type
    }

    override fun getLayoutResID(): Int {
        return R.layout.navigation_gps_dialog
    }

    /**
     * Each handler stores its code before calling dismiss, so the value is already in place when
     * the dialog closes.
     */
    override fun initView() {
        gaodeBtn = findViewById(R.id.navigationGaodeBtn)
        baiduBtn = findViewById(R.id.navigationBaiduBtn)
        tencentBtn = findViewById(R.id.navigationTencentBtn)
        cancelBtn = findViewById(R.id.navigationCancelBtn)
        gaodeBtn.setOnClickListener {
            chooseType = 1
            dismiss()
        }
        baiduBtn.setOnClickListener {
            chooseType = 2
            dismiss()
        }
        tencentBtn.setOnClickListener {
            chooseType = 3
            dismiss()
        }
        cancelBtn.setOnClickListener {
            chooseType = -1
            dismiss()
        }
    }

    override fun initListener() {
    }

    override fun initData() {

    }

    override fun show() {
        // Closing by back press or by tapping outside (both enabled below) sets no code, so this
        // reset makes those paths report -1 instead of a previous choice.
        chooseType = -1
        super.show()


    }

    private fun getHours(): List<String> {
        var list: ArrayList<String> = ArrayList<String>()
        for (data in 0..23) {
            list.add(data.toString())
        }
        return list
    }

    private fun getMinutes(): List<String> {
        var list: ArrayList<String> = ArrayList<String>()
        for (data in 0..59) {
            list.add(data.toString())
        }
        return list
    }

    override fun getHeight(): Int {
        // Fixed height in dp, converted to pixels for the screen density.
        return ConvertUtils.dp2px(202f)
    }

    override fun getWidth(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun getWindowAnimationsResId(): Int? {
        return R.style.BottomDialogAnim
    }

    override fun onStop() {
        super.onStop()
    }

    override fun getCancelable(): Boolean {
        return true
    }

    override fun getCanceledOnTouchOutside(): Boolean {
        return true
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }
}
