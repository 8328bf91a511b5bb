/*
 * Lets the user build APN settings for a connected device and send them over Bluetooth. APN
 * presets are downloaded on start. The user first picks a country, which supplies the MCC, then an
 * operator filtered by that MCC. autoInflateApn then finds the matching preset, fills the rows and
 * enables the send button. mApnData holds the selection, and mDataList shows it on screen in a
 * fixed row order that several methods address by index. Choosing a different country resets
 * everything through clearAll.
 */
package com.pelmenex.device_module.device_setting.apn

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelmenex.device_module.R
import com.pelmenex.device_module.common.Bluetooth.BluetoothOperation
import com.pelmenex.device_module.common.Bluetooth.CommandOperation
import com.pelmenex.device_module.common.activity.DeviceModuleBaseActivity
import com.pelmenex.device_module.common.network.client.CloudService4gClient
import com.pelmenex.device_module.databinding.DeviceModuleActivityApnBinding
import com.pelmenex.device_module.device_setting.apn.adapter.ApnAdapter
import com.pelmenex.device_module.device_setting.apn.bean.ApnData
import com.pelmenex.device_module.device_setting.apn.bean.ApnSettingResponse
import com.pelmenex.device_module.device_setting.apn.bean.CountryData
import com.pelmenex.device_module.device_setting.apn.bean.OperatorSelectData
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
import com.pelmenex.lib_common.network.CloudNetworkCallback
import java.util.Locale

class ApnActivity : DeviceModuleBaseActivity() {

    /**
     * Holds the current selection; the send button checks isPrepared on it before any command goes
     * out.
     */
    private val mApnData = ApnData()
    /**
     * Stays empty until the download in initData succeeds, so both pickers receive empty lists
     * before then.
     */
    private val mApnSettingList = mutableListOf<ApnSettingResponse.APN>()
    private lateinit var mAdapter: ApnAdapter
    private lateinit var mBinding: DeviceModuleActivityApnBinding

    /**
     * Receives the chosen country and shows its Chinese name under a Chinese locale, otherwise its
     * English name.
     */
    private val mCountryLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            val data = it.data?.getSerializableExtra("EXTRA_COUNTRY") as? CountryData
            data?.let { country ->
                val selectedCountry = if (Locale.getDefault() == Locale.CHINA) {
                    country.countryChineseName
                } else {
                    country.countryEnglishName
                }
                // Only a change from an earlier, different country clears things. The first pick,
                // or picking the same country again, keeps the operator values.
                if (mApnData.country != null && mApnData.country != selectedCountry) {
                    clearAll()
                }
                mApnData.country = selectedCountry
                mApnData.mcc = country.mcc

                // These indices follow the order of mDataList (0 country, 1 operator, 2 MCC), and
                // the range update covers exactly those three rows.
                mDataList[0].value = selectedCountry
                mDataList[2].value = country.mcc.toString()
                // The operator row becomes tappable only once a country, and so an MCC, is known.
                mDataList[1].clickable = true
                mAdapter.notifyItemRangeChanged(0, 3)
            }
        }
    }

    private val mOperatorLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            val data = it.data?.getSerializableExtra("EXTRA_OPERATOR") as? OperatorSelectData
            data?.let { operatorSelect ->
                val operator = operatorSelect.operator
                val mnc = operatorSelect.mnc
                // Picking the same operator again returns early, so the rows are not refilled.
                if (mApnData.operator == operator) {
                    return@registerForActivityResult
                }
                mApnData.operator = operator
                mApnData.mnc = mnc
                autoInflateApn()
            }
        }
    }

    /**
     * Only the country row starts clickable. The index-based updates elsewhere depend on this
     * order.
     */
    private val mDataList = mutableListOf<BaseApnSettingItem>(
        CountrySettingItem(true),
        OperatorSettingItem(false),
        MccSettingItem(false),
        MncSettingItem(false),
        ApnSettingItem(false),
        AuthSettingItem(false),
        ProtocolSettingItem(false),
        UsernameSettingItem(false),
        PasswordSettingItem(false)
    )

    /**
     * initView must run before initListener, because mAdapter is a lateinit assigned in
     * initRecyclerView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DeviceModuleActivityApnBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        initView()
        initListener()
        initData()
    }

    private fun initView() {
        initTitleBar()
        initRecyclerView()
    }

    private fun initListener() {
        mAdapter.setOnItemClickListener { adapter, _view, position ->
            val item = mDataList[position]
            // Rows marked not clickable ignore taps; only the country and operator rows open a
            // picker.
            if (!item.clickable) return@setOnItemClickListener
            when (item) {
                is CountrySettingItem -> {
                    val intent = Intent(this@ApnActivity, CountrySelectActivity::class.java)
                    intent.putExtra("COUNTRY_DATA_FROM", 1)
                    intent.putParcelableArrayListExtra("EXTRA_APN", ArrayList(mApnSettingList.toList()))
                    mCountryLauncher.launch(intent)
                }
                is OperatorSettingItem -> {
                    // The MCC is stored as a number but compared as text. For example, MCC 460
                    // matches presets whose mcc is "460".
                    val operatorList = mApnSettingList.filter { it.mcc == mApnData.mcc.toString() }
                    val intent = Intent(this@ApnActivity, OperatorSelectActivity::class.java)
                    intent.putParcelableArrayListExtra("EXTRA_OPERATOR_LIST", ArrayList(operatorList))
                    mOperatorLauncher.launch(intent)
                }
                else -> {}
            }
        }
        // Without a Bluetooth connection a toast is shown. When connected but the data is not
        // prepared, the tap does nothing.
        mBinding.btnApnSend.setOnClickListener {
            if (BluetoothOperation.isConnected() && BluetoothOperation.isEnabledBluetooth()) {
                if (mApnData.isPrepared()) {
                    val operator = mApnData.operator
                    // Missing numeric fields are sent as 0 and missing credentials as empty
                    // strings.
                    val mcc = mApnData.mcc ?: 0
                    val mnc = mApnData.mnc ?: 0
                    val apn = mApnData.apnName
                    val authType = mApnData.authType ?: 0
                    val protocol = mApnData.protocol ?: 0
                    val username = mApnData.username ?: ""
                    val password = mApnData.password ?: ""
                    CommandOperation.setApnInfo(
                        operator,
                        mcc,
                        mnc,
                        apn,
                        authType,
                        protocol,
                        username,
                        password
                    )
                    // The screen closes right after the command is handed to CommandOperation,
                    // without waiting for any reply.
                    finish()
                }
            }else{
                Toast.makeText(this, getString(R.string.dial_install_device_break), Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * A successful download replaces the whole preset list, and a failure shows a toast that
     * includes the error message.
     */
    private fun initData() {
        CloudService4gClient.get().downloadApnSetting(object :CloudNetworkCallback<ApnSettingResponse>{
            override fun onSuccess(t: ApnSettingResponse?) {
                mApnSettingList.clear()
                mApnSettingList.addAll(t!!.getApnList())
            }

            override fun onFail(e: Throwable) {
                Toast.makeText(this@ApnActivity, getString(R.string.unkown_error, e.message), Toast.LENGTH_LONG).show()
            }

        })
    }

    private fun initTitleBar() {
        setTitleText(R.string.apn_setting)
        setLeftBackTo()
        setRightText(getString(R.string.apn_setting_add)) {
            startActivity(Intent(this, ApnAddActivity::class.java))
        }
        setTitleBackground(R.color.windowBackGround)
    }

    /**
     * The adapter is given mDataList itself, so changes to its items appear after a notify call.
     */
    private fun initRecyclerView() {
        mAdapter = ApnAdapter()
        mBinding.recyclerView.apply {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(this@ApnActivity, RecyclerView.VERTICAL, false)
        }
        mAdapter.setNewData(mDataList)
    }

    /**
     * Fills the APN fields from the first preset whose MCC, operator name and MNC all match. It
     * returns without changes if the country, MCC, operator or MNC is still missing.
     */
    private fun autoInflateApn() {
        val country = mApnData.country
        val mcc = mApnData.mcc
        val operator = mApnData.operator
        val mnc = mApnData.mnc
        if (country == null || operator == null || mcc == null || mnc == null) {
            return
        }
        val apnBean =
            mApnSettingList.firstOrNull { it.mcc == mcc.toString() && it.settingName == operator && it.mnc == mnc.toString() }
        // When no preset matches, mApnData keeps the new operator and MNC, but the rows and send
        // button stay as they were.
        apnBean?.let { bean ->
            mApnData.apnName = bean.apn
            // Auth type and roaming protocol arrive as text and are parsed to integers, with null
            // becoming 0; non-numeric text throws.
            mApnData.authType = bean.authType?.toInt() ?: 0
            mApnData.protocol = bean.roamingProtocol?.toInt() ?: 0
            mApnData.username = bean.username
            mApnData.password = bean.password

            // The country and MCC rows are left alone here because the country picker already set
            // them.
            mDataList.forEach {
                when (it) {
                    is OperatorSettingItem -> {
                        it.value = operator
                    }
                    is MncSettingItem -> {
                        it.value = mnc.toString()
                    }
                    is ApnSettingItem -> {
                        it.value = mApnData.apnName.toString()
                    }
                    is AuthSettingItem -> {
                        it.value = mApnData.parseAuthTypeToString(mApnData.authType ?: 0)
                    }
                    is ProtocolSettingItem -> {
                        it.value = mApnData.parseProtocolToString(mApnData.protocol ?: 0)
                    }
                    is UsernameSettingItem -> {
                        it.value = mApnData.username.toString()
                    }
                    is PasswordSettingItem -> {
                        it.value = mApnData.password.toString()
                    }
                }
            }
            mAdapter.notifyDataSetChanged()
            // This is the only place the send button is enabled; clearAll disables it again.
            mBinding.btnApnSend.isEnabled = true
        }
    }

    /**
     * Blanks every row, including the country row, which the country picker overwrites right
     * after. The operator row is locked again until a country is chosen.
     */
    private fun clearAll() {
        mApnData.clear()
        mDataList.forEach {
            it.value = ""
        }
        mDataList[1].clickable = false
        mAdapter.notifyDataSetChanged()
        mBinding.btnApnSend.isEnabled = false
    }


}
