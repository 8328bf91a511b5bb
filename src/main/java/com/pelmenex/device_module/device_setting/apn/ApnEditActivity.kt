/*
 * Provides one text-entry screen that is reused for five APN fields, chosen by the TYPE_EDIT
 * integer in the launching intent. The type is read in onCreate. It sets the title and the input
 * limits in initTitleBar, and it also decides which EXTRA_ key the save action returns. Because of
 * this, both when blocks must list the same codes. Saving finishes with RESULT_OK and the entered
 * value; the cancel action only finishes.
 */
package com.pelmenex.device_module.device_setting.apn

import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.widget.Toast
import com.pelmenex.device_module.R
import com.pelmenex.device_module.common.activity.DeviceModuleBaseActivity
import com.pelmenex.device_module.databinding.DeviceModuleActivityApnEditBinding

class ApnEditActivity : DeviceModuleBaseActivity() {

    private lateinit var mBinding: DeviceModuleActivityApnEditBinding

    /**
     * ApnAddActivity matches these values with string literals, so renaming a key here breaks its
     * result handling.
     */
    companion object {
        const val TYPE_OPERATOR = 0
        const val TYPE_MNC = 1
        const val TYPE_APN = 2
        const val TYPE_USERNAME = 3
        const val TYPE_PASSWORD = 4
        const val EXTRA_OPERATOR = "EXTRA_OPERATOR"
        const val EXTRA_MNC = "EXTRA_MNC"
        const val EXTRA_APN = "EXTRA_APN"
        const val EXTRA_USERNAME = "EXTRA_USERNAME"
        const val EXTRA_PASSWORD = "EXTRA_PASSWORD"
        const val TYPE_EDIT = "TYPE_EDIT"
    }

    private var mType: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DeviceModuleActivityApnEditBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        // A missing extra falls back to 0, which opens the operator editor.
        mType = intent.getIntExtra(TYPE_EDIT, 0)

        initTitleBar()
        initListener()
    }

    private fun initTitleBar() {
        val title = when (mType) {
            TYPE_OPERATOR -> getString(R.string.apn_network_operator_name)
            TYPE_MNC -> {
                // The MNC field accepts only digits, up to three characters, so the toInt on save
                // cannot overflow.
                mBinding.edtApnEdit.inputType = android.text.InputType.TYPE_CLASS_NUMBER
                mBinding.edtApnEdit.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(3))
                getString(R.string.apn_mnc)
            }
            TYPE_APN -> getString(R.string.apn_apn)
            TYPE_USERNAME -> getString(R.string.apn_username)
            TYPE_PASSWORD -> getString(R.string.password)
            else -> ""
        }
        setTitleText(title)
        mBinding.tvApnEditTitle.text = title
        setLeftTitle(getString(R.string.device_bt_cancel_text))
        setLeftTextColor(-1)
        titleBar.setLeftClickListener {
            finish()
        }
        setTitleBackground(R.color.windowBackGround)
    }

    private fun initListener() {

        setRightText(getString(R.string.pelmenex_save)) {
            //保存
            val inputText = mBinding.edtApnEdit.text.toString()
            val resultIntent = Intent()
            when (mType) {
                TYPE_OPERATOR -> resultIntent.putExtra(EXTRA_OPERATOR, inputText)
                TYPE_MNC -> {
                    // Empty or non-digit input shows a toast and keeps the screen open. Input such
                    // as "05" is returned as the integer 5.
                    if(inputText.isNotEmpty() && inputText.matches("^[0-9]*$".toRegex())){
                        resultIntent.putExtra(EXTRA_MNC, inputText.toInt())
                    } else {
                        Toast.makeText(this, getString(R.string.apn_edit_input_number_error), Toast.LENGTH_LONG).show()
                        return@setRightText
                    }
                }

                // These fields are returned unchecked, so an empty string is a valid result.
                TYPE_APN -> resultIntent.putExtra(EXTRA_APN, inputText)
                TYPE_USERNAME -> resultIntent.putExtra(EXTRA_USERNAME, inputText)
                TYPE_PASSWORD -> resultIntent.putExtra(EXTRA_PASSWORD, inputText)
            }
            // This is reached for every type, so an unknown code returns RESULT_OK with no extra.
            setResult(RESULT_OK, resultIntent)
            finish()
        }
    }
}
