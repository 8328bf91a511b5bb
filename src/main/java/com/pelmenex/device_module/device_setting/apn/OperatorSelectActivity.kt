/*
 * Shows the operators passed in by the caller as a single-choice list and returns the chosen one
 * when the user leaves. Each APN entry from EXTRA_OPERATOR_LIST becomes an OperatorSelectData row,
 * and a tap moves the single selection mark. back() then sends the selected row back as the
 * activity result.
 */
package com.pelmenex.device_module.device_setting.apn

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelmenex.device_module.R
import com.pelmenex.device_module.common.activity.DeviceModuleBaseActivity
import com.pelmenex.device_module.databinding.DeviceModuleActivityOperatorSelectBinding
import com.pelmenex.device_module.device_setting.apn.adapter.OperatorSelectAdapter
import com.pelmenex.device_module.device_setting.apn.bean.ApnSettingResponse
import com.pelmenex.device_module.device_setting.apn.bean.OperatorSelectData
import java.io.Serializable

class OperatorSelectActivity : DeviceModuleBaseActivity() {

    companion object {
        const val EXTRA_OPERATOR_LIST = "EXTRA_OPERATOR_LIST"
        const val EXTRA_OPERATOR = "EXTRA_OPERATOR"
    }

    private lateinit var mBinding: DeviceModuleActivityOperatorSelectBinding

    private val mDataList: MutableList<OperatorSelectData> = mutableListOf()
    private val mAdapter = OperatorSelectAdapter()

    /**
     * Position of the marked row in the adapter's data, or -1 before the first tap.
     */
    private var mSelectPosition = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBinding = DeviceModuleActivityOperatorSelectBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        initTitleBar()
        initRecyclerView()
        initData()
    }

    private fun initTitleBar() {
        setTitleText(R.string.apn_network_operator_name)
        setLeftBackTo()
        setTitleBackground(R.color.windowBackGround)
    }

    private fun initRecyclerView() {
        with(mBinding.recyclerView) {
            layoutManager = LinearLayoutManager(this@OperatorSelectActivity, LinearLayoutManager.VERTICAL, false)
            adapter = mAdapter
            itemAnimator = null
        }

        mAdapter.setOnItemClickListener { _, _, position ->
            val data = mAdapter.data
            val operatorData = data[position]
            // 记录上一次的Item位置
            if (mSelectPosition != -1) {
                data[mSelectPosition].isSelect = false
                mAdapter.notifyItemChanged(mSelectPosition)
            }
            // 刷新被选中Item的状态
            operatorData.isSelect = true
            mSelectPosition = position
            mAdapter.notifyItemChanged(position)
        }
    }

    private fun initData() {
        lifecycleScope.launchWhenCreated {
            val apnList = intent.getParcelableArrayListExtra<ApnSettingResponse.APN>(
                    EXTRA_OPERATOR_LIST
            )
            // A missing list leaves the adapter empty. A null name becomes an empty string and a
            // null mnc becomes 0, and every row starts unselected.
            if (apnList != null) {
                 for (apn in apnList) {
                     mDataList.add(
                             OperatorSelectData(
                                     apn.settingName ?: "",
                                     apn.mnc?.toInt() ?: 0,
                                     false
                             )
                     )
                 }
            }
            mAdapter.setNewData(mDataList)
        }
    }

    override fun back() {
        val data = mAdapter.data
        val operatorListCount = data.size
        // The whole OperatorSelectData row is returned under EXTRA_OPERATOR, and only when a row
        // was tapped. Otherwise no result is set before closing.
        if (mSelectPosition in 0 until operatorListCount) {
            val operatorSelectData = data[mSelectPosition]
            val intent = Intent().apply {
                putExtra(EXTRA_OPERATOR, operatorSelectData as Serializable)
            }
            setResult(Activity.RESULT_OK, intent)
        }
        super.back()
    }
}
