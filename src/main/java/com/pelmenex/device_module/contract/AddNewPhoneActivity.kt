/*
 * Lets the user fill in several new contacts and returns the complete ones to the calling screen
 * as an activity result. The caller passes how many contacts it already holds, and each tap on the
 * add image appends one ContractAddItemLayout while that count plus addId stays under
 * CONTRACT_MAX_SIZE. The toolbar save action walks the appended items and collects the complete
 * ones. It finishes at once if every item is complete, and otherwise asks first.
 */
package com.pelmenex.device_module.contract

import android.content.Intent
import android.os.Bundle
import androidx.core.view.get
import com.pelmenex.device_module.R
import com.pelmenex.device_module.contract.respository.bean.ContractInfo
import com.pelmenex.device_module.contract.view.ContractAddItemLayout
import com.pelmenex.device_module.databinding.DeviceModuleAddPhonneMainBinding
import com.pelmenex.device_module.device_setting.fragment.DeviceTipsDialog
import com.pelmenex.lib_common.base.BaseActivity

class AddNewPhoneActivity : BaseActivity() {
    /**
     * Number of items appended so far; it is also the id given to each new item and the number of
     * container children that savePhoneTb reads.
     */
    var addId = 0

    /**
     * Contacts the caller already has, read from the "size" extra, where a missing extra counts as
     * zero; it shrinks the remaining quota.
     */
    var phoneSize = 0

    private lateinit var binding: DeviceModuleAddPhonneMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DeviceModuleAddPhonneMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initToolBar()
        initView()
    }

    private fun initToolBar() {
        setStatusColor(R.color.windowBackGround)
        setToolBarTitle(getString(R.string.contract_create_txt))
        setNeedBack(true)

        setNeedRightView(true)
        setToolBarColor(R.color.windowBackGround)
        setRightTitle(getString(R.string.pelmenex_save))
        setRightClick { savePhoneTb() }
    }

    private fun initView() {
        phoneSize = intent.getIntExtra("size", 0)
        binding.addContractImg.setOnClickListener {
            // With phoneSize 3 and addId 2, size is 5; once size reaches CONTRACT_MAX_SIZE the
            // limit dialog shows instead of a new item.
            val size = phoneSize + addId
            if (size >= CONTRACT_MAX_SIZE) {
                showNoAddPhoneDialog()
            } else {
                addOneItem()
            }
        }
        // One empty item is added on open without the limit check.
        addOneItem()
    }

    private fun addOneItem() {
        // Incremented before construction, so ids start at 1.
        addId++
        val contractAddItemLayout = ContractAddItemLayout(this, addId)
        binding.addContractLayout.addView(contractAddItemLayout)
        // Remaining quota after this item: with phoneSize 3 and addId 1 it shows CONTRACT_MAX_SIZE
        // minus 4.
        val residueTxt =
            "剩余${CONTRACT_MAX_SIZE - phoneSize - addId}个联系人可新增"
        binding.addContractResidue.text = residueTxt
    }

    private fun showNoAddPhoneDialog() {
        val tipsDialog = DeviceTipsDialog(this, binding.root)
        tipsDialog.setChoseListener { _, _ -> }
        tipsDialog.showCustomDialog(1, getString(R.string.contact_max_tips, CONTRACT_MAX_SIZE.toString()))
        tipsDialog.setLeftBtnVisible(true)
        tipsDialog.setRightBtnText(getString(R.string.sport_module_ok))
    }

    private fun showNoAllPhoneDialog(message: String, tempList: ArrayList<ContractInfo>) {
        val tipsDialog = DeviceTipsDialog(this, binding.root)
        // Only the left choice returns the complete contacts and closes; any other choice leaves
        // the form open for editing.
        tipsDialog.setChoseListener { isLeft, _ ->
            if (isLeft) {
                val intent = Intent()
                intent.putParcelableArrayListExtra(
                    CONTRACT_PARAMETER,
                    tempList
                )
                setResult(CONTRACT_RESULT_CODE, intent)
                finish()
            }
        }
        tipsDialog.showCustomDialog(1, message)
        tipsDialog.setRightBtnText(getString(R.string.pelmenex_save))
    }

    private fun savePhoneTb() {
        var message = ""
        val tempList = arrayListOf<ContractInfo>()
        // Children 0 until addId are read as the appended items, and the cast throws if anything
        // else sits at those indexes.
        for (i in 0 until addId) {
            val childAt =
                binding.addContractLayout[i] as ContractAddItemLayout
            if (childAt.messageIsOk()) {
                tempList.add(
                    ContractInfo(
                        childAt.getNameString(),
                        childAt.getPhoneString(),
                        true
                    )
                )
            } else {
                // Each incomplete item adds its title and a comma; trim(',') later drops the
                // trailing comma before the incomplete-information text.
                val titleName = "${childAt.getTitleName()},"
                message += titleName
            }
        }

        if (message.isNotEmpty()) {
            showNoAllPhoneDialog(
                "${message.trim(',')}${
                    getString(
                        R.string.contract_incomplete_information
                    )
                }", tempList
            )
        } else {
            val intent = Intent()
            intent.putParcelableArrayListExtra(
                CONTRACT_PARAMETER,
                tempList
            )
            setResult(CONTRACT_RESULT_CODE, intent)
            finish()
        }
    }
}
