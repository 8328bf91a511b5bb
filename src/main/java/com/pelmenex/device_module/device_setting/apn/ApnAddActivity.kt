/*
 * Collects the fields of a new APN entry and sends them to a connected device. A fixed list of
 * nine rows feeds the adapter. Tapping a row opens a picker or edit screen through one of the
 * result launchers, or opens the shared choice dialog. Each result is written into mApnData and
 * into that row's display value, and then that row is redrawn. Rows are addressed by fixed index,
 * so the list order and the indices used in the callbacks must stay in step.
 */
package com.pelmenex.device_module.device_setting.apn

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelmenex.data_link.RouteUtils
import com.pelmenex.device_module.R
import com.pelmenex.device_module.common.Bluetooth.BluetoothOperation
import com.pelmenex.device_module.common.Bluetooth.CommandOperation
import com.pelmenex.device_module.common.activity.DeviceModuleBaseActivity
import com.pelmenex.device_module.databinding.DeviceModuleActivityApnAddBinding
import com.pelmenex.device_module.device_setting.apn.adapter.ApnAddAdapter
import com.pelmenex.device_module.device_setting.apn.bean.ApnData
import com.pelmenex.device_module.device_setting.apn.bean.CountryData
import com.pelmenex.device_module.device_setting.apn.dialog.ApnAddDialog
import com.pelmenex.device_module.device_setting.apn.item.ApnSettingItem
import com.pelmenex.device_module.device_setting.apn.item.AuthSettingItem
import com.pelmenex.device_module.device_setting.apn.item.BaseApnSettingItem
import com.pelmenex.device_module.device_setting.apn.item.CountrySettingItem
import com.pelmenex.device_module.device_setting.apn.item.MccSettingItem
import com.pelmenex.device_module.device_setting.apn.item.MncSettingItem
import com.pelmenex.device_module.device_setting.apn.item.OperatorSettingItem
import com.pelmenex.device_module.device_setting.apn.item.PasswordSettingItem
import com.pelmenex.device_module.device_setting.apn.item.ProtocolSettingItem
import com.pelmenex.device_module.device_setting.apn.item.UsernameSettingItem
import java.util.Locale

class ApnAddActivity : DeviceModuleBaseActivity() {

    private lateinit var mBinding: DeviceModuleActivityApnAddBinding
    private val mAdapter: ApnAddAdapter = ApnAddAdapter()
    /**
     * Created on first use and shared by the authentication and protocol rows; jumpToActivity sets
     * its type and confirm listener again before each show.
     */
    private val mApnAddDialog: ApnAddDialog by lazy { ApnAddDialog(this@ApnAddActivity) }
    /**
     * Holds the values that are sent to the device; row values only control what the list
     * displays.
     */
    private val mApnData: ApnData = ApnData()
    /**
     * The order is relied on: 0 country, 1 operator, 2 MCC, 3 MNC, 4 APN, 5 authentication, 6
     * protocol, 7 username, 8 password. The callbacks update rows by these numbers, so inserting
     * or reordering an item means changing every hard-coded index.
     */
    private val mDataList: MutableList<BaseApnSettingItem> = mutableListOf(
        /** 需要从外部获取数据 */
        CountrySettingItem(true),
        OperatorSettingItem(true),
        MccSettingItem(false),
        MncSettingItem(true),
        ApnSettingItem(true),
        /** 直接从弹窗中获取数据 */
        AuthSettingItem(true),
        ProtocolSettingItem(true),
        /** 需要从外部获取 */
        UsernameSettingItem(true),
        PasswordSettingItem(true),
    )

    /**
     * The launchers are property initializers because the Activity Result API requires
     * registration before the activity reaches STARTED.
     */
    private val mCountryLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data: Intent? = result.data
            // The safe cast gives null when the extra is missing or of another type, and then
            // nothing changes.
            val country = data?.getSerializableExtra("EXTRA_COUNTRY") as? CountryData
            country?.let {
                // Only the exact China locale (zh_CN) picks the Chinese name; every other locale,
                // including other Chinese variants, gets the English name.
                val countryName = if (Locale.getDefault() == Locale.CHINA) {
                    it.countryChineseName
                } else {
                    it.countryEnglishName
                }
                // 处理选中的国家
                mApnData.country = countryName
                mDataList[0].value = countryName
                // The MCC comes only from the chosen country, so row 2 is refreshed together with
                // row 0.
                mApnData.mcc = it.mcc
                mDataList[2].value = it.mcc.toString()
                mAdapter.notifyItemChanged(0)
                mAdapter.notifyItemChanged(2)
                refreshBtn()
            }
        }
    }

    private val mOperatorLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data: Intent? = result.data
            data?.getStringExtra("EXTRA_OPERATOR")?.let {
                // 更新运营商信息
                mApnData.operator = it
                mDataList[1].value = it
                mAdapter.notifyItemChanged(1)
                refreshBtn()
            }
        }
    }

    private val mMncLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data: Intent? = result.data
            // -1 is the default when the key is absent, and that case is ignored.
            val mnc = data?.getIntExtra("EXTRA_MNC", -1)
            if (mnc != -1) {
                // 更新MNC信息
                mApnData.mnc = mnc
                mDataList[3].value = mnc.toString()
                mAdapter.notifyItemChanged(3)
                refreshBtn()
            }
        }
    }

    private val mApnLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data: Intent? = result.data
            data?.getStringExtra("EXTRA_APN")?.let {
                // 更新APN信息
                mApnData.apnName = it
                mDataList[4].value = it
                mAdapter.notifyItemChanged(4)
                refreshBtn()
            }
        }
    }

    private val mUsernameLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data: Intent? = result.data
            data?.getStringExtra("EXTRA_USERNAME")?.let {
                // 更新用户名信息
                mApnData.username = it
                mDataList[7].value = it
                mAdapter.notifyItemChanged(7)
            }
        }
    }

    private val mPasswordLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data: Intent? = result.data
            data?.getStringExtra("EXTRA_PASSWORD")?.let {
                // 更新密码信息
                mApnData.password = it
                mDataList[8].value = it
                mAdapter.notifyItemChanged(8)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DeviceModuleActivityApnAddBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        initView()

        initListener()
        initData()
    }

    private fun initData() {
    }

    private fun initView() {
        initTitleBar()
        initRecyclerView()
    }

    private fun initListener() {
        mAdapter.setOnItemClickListener { _, _, position ->
            // 跳转到对应的设置页面
            jumpToActivity(position)
        }
        mBinding.btnApnAddSend.setOnClickListener {
            // Nothing is sent when the data is not prepared or no device is connected.
            if(mApnData.isPrepared() && BluetoothOperation.isConnected()) {
                // Unset numeric fields are sent as 0, and an unset username or password is sent as
                // an empty string.
                CommandOperation.setApnInfo(
                    mApnData.operator,
                    mApnData.mcc?: 0,
                    mApnData.mnc?: 0,
                    mApnData.apnName,
                    mApnData.authType?: 0,
                    mApnData.protocol?: 0,
                    mApnData.username ?: "",
                    mApnData.password ?: ""
                )
            }
            // Runs on every press, whether or not the command was issued.
            RouteUtils.startAPPMainActivitry()
        }
    }

    private fun initTitleBar() {
        setTitleText(R.string.apn_setting_add)
        setLeftBackTo()
        setTitleBackground(R.color.windowBackGround)
    }

    private fun initRecyclerView() {
        mBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@ApnAddActivity, RecyclerView.VERTICAL, false)
            adapter = mAdapter
        }
        mAdapter.setNewData(mDataList)
    }

    /**
     * Dispatch goes by the type of the tapped item, not by its index. Text fields open
     * ApnEditActivity with a TYPE_EDIT code, and the result comes back under the matching EXTRA_
     * key. The MCC row has no branch here, so tapping it does nothing.
     */
    private fun jumpToActivity(position: Int) {
        // 根据不同的 position 跳转到不同的设置页面
        val item = mDataList[position]
        if (item is CountrySettingItem) {
            val intent = Intent(this@ApnAddActivity, CountrySelectActivity::class.java)
            intent.putExtra("COUNTRY_DATA_FROM", 0)
            mCountryLauncher.launch(intent)
        } else if (item is OperatorSettingItem) {
            // 跳转到运营商设置页面
            val intent = Intent(this@ApnAddActivity, ApnEditActivity::class.java)
            // The "TYPE_EDIT" literal and the result keys read in the launchers must match the
            // constants in ApnEditActivity's companion.
            intent.putExtra("TYPE_EDIT", ApnEditActivity.TYPE_OPERATOR)
            mOperatorLauncher.launch(intent)
        } else if (item is MncSettingItem) {
            // 跳转到 MNC 设置页面
            val intent = Intent(this@ApnAddActivity, ApnEditActivity::class.java)
            intent.putExtra("TYPE_EDIT", ApnEditActivity.TYPE_MNC)
            mMncLauncher.launch(intent)
        } else if (item is ApnSettingItem) {
            // 跳转到 APN 设置页面
            val intent = Intent(this@ApnAddActivity, ApnEditActivity::class.java)
            intent.putExtra("TYPE_EDIT", ApnEditActivity.TYPE_APN)
            mApnLauncher.launch(intent)
        } else if (item is AuthSettingItem) {
            // 弹出认证类型选择弹窗
            mApnAddDialog.apply {
                // The shared dialog is set to type 0 for this row, while the protocol branch uses
                // 1. Its confirm listener is replaced here, so a confirm updates only the row that
                // opened it.
                setCurrentPosition(0)
                setType(0)
                setOnConfirmListener {
                    // The chosen text is converted for mApnData, while row 5 shows the text
                    // itself.
                    mApnData.authType = mApnData.parseStringToAuthType(it)
                    mAdapter.data[5].value = it
                    mAdapter.notifyItemChanged(5)
                    refreshBtn()
                }
            }
            mApnAddDialog.show()
        } else if (item is ProtocolSettingItem) {
            // 弹出协议选择弹窗
            mApnAddDialog.apply {
                setCurrentPosition(0)
                setType(1)
                setOnConfirmListener {
                    mApnData.protocol = mApnData.parseStringToProtocol(it)
                    mAdapter.data[6].value = it
                    mAdapter.notifyItemChanged(6)
                    refreshBtn()
                }
            }
            mApnAddDialog.show()
        } else if (item is UsernameSettingItem) {
            // 跳转到用户名设置页面
            val intent = Intent(this@ApnAddActivity, ApnEditActivity::class.java)
            intent.putExtra("TYPE_EDIT", ApnEditActivity.TYPE_USERNAME)
            mUsernameLauncher.launch(intent)
        } else if (item is PasswordSettingItem) {
            // 跳转到密码设置页面
            val intent = Intent(this@ApnAddActivity, ApnEditActivity::class.java)
            intent.putExtra("TYPE_EDIT", ApnEditActivity.TYPE_PASSWORD)
            mPasswordLauncher.launch(intent)
        }
    }

    /**
     * This only enables the button; nothing here disables it again.
     */
    private fun refreshBtn() {
        if (mApnData.isPrepared()) {
            mBinding.btnApnAddSend.isEnabled = true
        }
    }

}
