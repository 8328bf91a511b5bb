/*
 * Feeds three LiveData streams: stored contacts and their intercept flag go to contactLiveData,
 * phone contacts not yet stored go to contactAddLiveData as lettered sections, and database
 * operation results go to operationDbLiveData. Phone contacts flow from emitOsContacts through
 * OsContractMapFlow, whose OsContractMapCollector groups them into a TreeMap keyed by first pinyin
 * letter. A map step then flattens that map into header and contact rows, and
 * OsContractAddCollector posts them. Sending encodes the list once as protobuf, then either queues
 * it for Bluetooth or sends it through the 4G cloud client. handlerContract seeds hasIntercept and
 * oldIntercept, and the send and replace paths read them afterwards.
 */
package com.pelmenex.device_module.contract.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.LogUtils
import com.github.promeg.pinyinhelper.Pinyin
import com.pelmenex.awlog.AwLog
import com.pelmenex.ble_module.proto.base.ContractDevice
import com.pelmenex.ble_module.proto.cmd.ProtoBufSendBluetoothCmdImpl
import com.pelmenex.ble_module.task.ThreadExecutorManager
import com.pelmenex.device_module.cloud4g.Cloud4gUpSettingItems
import com.pelmenex.device_module.common.network.client.CloudService4gClient
import com.pelmenex.device_module.common.utils.ContextUtil
import com.pelmenex.device_module.contract.ContractUtils
import com.pelmenex.device_module.contract.respository.ContractRepository
import com.pelmenex.device_module.contract.respository.bean.ContractData
import com.pelmenex.device_module.contract.respository.bean.ContractInfo
import com.pelmenex.device_module.contract.respository.bean.DbOperaBean
import com.pelmenex.device_module.contract.respository.bean.SectionContractInfo
import com.pelmenex.lib_common.base.AutoDisposeViewModel
import java.util.Locale
import java.util.TreeMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class ContractViewModel : AutoDisposeViewModel() {

    /**
     * hasIntercept is the current flag, which the send paths store with the contacts; oldIntercept
     * keeps the value last loaded and is the one replaceTb passes on.
     */
    private var hasIntercept: Boolean = false
    private var oldIntercept: Boolean = false

    val contactLiveData = MutableLiveData<ContractData>()

    val contactAddLiveData = MutableLiveData<List<SectionContractInfo>>()

    val operationDbLiveData = MutableLiveData<DbOperaBean>()

    fun getHasIntercept(): Boolean {
        return hasIntercept
    }

    fun setHasIntercept(mHasIntercept: Boolean) {
        hasIntercept = mHasIntercept
    }

    fun getOldIntercept(): Boolean {
        return oldIntercept
    }

    fun setOldIntercept(oldIntercept: Boolean) {
        this.oldIntercept = oldIntercept
    }

    fun handlerContract() {
        viewModelScope.launch(Dispatchers.Main) {
            // Every emission resets both flags, so a value set through setHasIntercept before a
            // later emission is overwritten.
            ContractRepository.getLocalContractIn(true).collect {
                hasIntercept = it.intercept
                oldIntercept = it.intercept
                contactLiveData.postValue(it)
            }
        }
    }

    fun handlerOsContract(existList: ArrayList<ContractInfo>?) {
        viewModelScope.launch(Dispatchers.Main) {
            OsContractMapFlow(flow<List<ContractInfo>> { emitOsContacts(existList) })
                .map { sortContractMap ->
                    // each initial letter becomes a header followed by its contacts
                    val sectionList = ArrayList<SectionContractInfo>()
                    // A TreeMap iterates in ascending string order, so sections run A to Z and "["
                    // (0x5B, just after 'Z') comes last; {"B":[b1], "[":[x]} becomes header B, b1,
                    // header [, x.
                    for ((letter, contracts) in sortContractMap) {
                        sectionList.add(SectionContractInfo(true, letter, letter))
                        for (contract in contracts) {
                            sectionList.add(SectionContractInfo(contract))
                        }
                    }
                    sectionList
                }
                .collect(OsContractAddCollector())
        }
    }

    /**
     * Each character is converted on its own and the pieces are joined with no separator, so a
     * two-character name yields two pinyin pieces back to back.
     */
    private fun tinyPinYin(src: String): String {
        val builderTiny = StringBuilder()
        for (element in src.toCharArray()) {
            builderTiny.append(Pinyin.toPinyin(element))
        }
        return builderTiny.toString()
    }

    fun operationDb(
        db: DB, contractInfo: ContractInfo? = null, addList: List<ContractInfo> =
            ArrayList()
    ) {
        // The work happens in operationDbFlow, which also receives this view model.
        viewModelScope.launch(Dispatchers.Main) {
            operationDbFlow(
                db, addList, contractInfo, this@ContractViewModel
            )
        }
    }

    override fun onCleared() {
        super.onCleared()
        LogUtils.i("onCleared")
    }

    fun replaceTb(
        addList: List<ContractInfo> =
            ArrayList()
    ) {
        // Passes oldIntercept, not hasIntercept, unlike the send paths.
        ContractRepository.replaceTb(addList, oldIntercept)
    }

    private fun sendContractToBleDevice(
        contract: ByteArray, addList: List<ContractInfo> = ArrayList()
    ) {
        // The bytes go to the executor manager, then the database is updated with hasIntercept,
        // then FINISH with -1 is posted right away.
        ThreadExecutorManager.getInstance().addProtobufWriteData(contract)
        ContractRepository.updateContractDb(addList, hasIntercept)
        operationDbLiveData.postValue(DbOperaBean(DB.FINISH, -1))
    }

    private fun save4gPre(addList: List<ContractInfo>, hasIntercept: Boolean) {
        val cloud4gSettingItems = Cloud4gUpSettingItems()
        cloud4gSettingItems.upload4gContract(addList, hasIntercept)
    }

    /**
     * isIntercept only goes into the encoded payload; the storage steps on both paths use
     * hasIntercept. An empty addList is still encoded and sent.
     */
    fun sendContractToDevice(
        is4GDevice: Boolean, addList: List<ContractInfo> = ArrayList(), isIntercept: Boolean
    ) {
        val protocList: ArrayList<ContractDevice> = ArrayList()
        for (contract in addList) {
            // The id is the ContractInfo hashCode, so it depends on that class's hashCode and is
            // not guaranteed unique.
            val id = contract.hashCode()
            val simplePhone = contract.simplePhone
            val contractDevice = ContractDevice(id, contract.name, simplePhone)
            contractDevice.sos = contract.urgentUser
            protocList.add(contractDevice)
        }
        val contractRaw =
            ProtoBufSendBluetoothCmdImpl.getInstance().addContracts(protocList, isIntercept)
        if (is4GDevice) {
            sendContractTo4gDevice(contractRaw, addList)
        } else {
            sendContractToBleDevice(contractRaw, addList)
        }
    }

    private fun sendContractTo4gDevice(
        contract: ByteArray, addList: List<ContractInfo> = ArrayList()
    ) {
        // The 4G path saves the list and flag through Cloud4gUpSettingItems before sending and
        // posts no FINISH here; SendContractCallback receives the list and this view model.
        save4gPre(addList, hasIntercept)
        val ins = CloudService4gClient.get()
        val imei = ContextUtil.getMyCacheImei()
        val cacheModel = ContextUtil.getCacheModel()
        ins.sendCmdTo4gDevice(
            imei, cacheModel,
            contract,
            SendContractCallback(addList, this)
        )
    }

    /**
     * Each list from source passes through an OsContractMapCollector, which emits one TreeMap
     * downstream per list.
     */
    private inner class OsContractMapFlow(private val source: Flow<List<ContractInfo>>) :
        Flow<TreeMap<String, MutableList<ContractInfo>>> {

        override suspend fun collect(mcollector: FlowCollector<TreeMap<String, MutableList<ContractInfo>>>) {
            source.collect(OsContractMapCollector(mcollector))
        }

    }

    // Emits the phone's contacts, leaving out those already in existList
    private suspend fun FlowCollector<List<ContractInfo>>.emitOsContacts(existList: ArrayList<ContractInfo>?) {
        val osContractList = ContractUtils.getContactInfo()
        if (null != existList && existList.isNotEmpty()) {
            AwLog.i("GuanFengJun", existList)
            val newContactList = ArrayList<ContractInfo>()
            for (contract in osContractList) {
                AwLog.i("GuanFengJun", contract)
                // Matching relies on ContractInfo equality and scans existList once for each phone
                // contact.
                if (!existList.contains(contract)) {
                    newContactList.add(contract)
                }
            }
            emit(newContactList)
        } else {
            emit(osContractList)
        }
    }

    // Groups contacts by the upper-case first pinyin letter; anything else goes under "["
    private inner class OsContractMapCollector constructor(
        private val collector: FlowCollector<TreeMap<String, MutableList<ContractInfo>>>
    ) : FlowCollector<List<ContractInfo>> {


        /**
         * A new map is built for every list. The incoming contact gets its pinyin set in place,
         * but the map holds new ContractInfo objects built from name and phone, with urgentUser
         * and pinyin copied.
         */
        override suspend fun emit(values: List<ContractInfo>) {
            val sortContractMap =
                TreeMap<String, MutableList<ContractInfo>>(Comparator { obj: String, str: String ->
                    obj.compareTo(
                        str
                    )
                })
            for (contract in values) {
                val name = contract.name
                val tiny = tinyPinYin(name)
                contract.pinyin = tiny
                AwLog.i("GuanFengJun", "返回的拼音: $tiny")
                // An empty name gives an empty tiny and stays under "["; a tiny starting with "w"
                // goes under "W" if LETTER contains "W", otherwise under "[".
                var first = "["
                if (tiny.isNotEmpty()) {
                    val pinYin = tiny.substring(0, 1)
                        .uppercase(Locale.ROOT)
                    if (LETTER.contains(pinYin)) {
                        first = pinYin
                    }
                    first = first.uppercase(Locale.ROOT)
                }
                val initialLetter = first.uppercase(Locale.ROOT)
                val contractInfo = ContractInfo(contract.name, contract.phone)
                contractInfo.urgentUser = contract.urgentUser
                contractInfo.pinyin = tiny
                if (sortContractMap[initialLetter] == null) {
                    sortContractMap[initialLetter] = ArrayList()
                }
                // The assertion holds because a missing key was filled with an empty list just
                // above.
                val list = sortContractMap[initialLetter]!!
                list.add(contractInfo)
            }
            collector.emit(sortContractMap)
        }
    }

    private inner class OsContractAddCollector : FlowCollector<List<SectionContractInfo>> {
        override suspend fun emit(values: List<SectionContractInfo>) {
            // postValue works from any thread; if several values are posted before the main thread
            // runs, observers see only the last.
            contactAddLiveData.postValue(values)
        }
    }

}
