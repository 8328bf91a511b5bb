/*
 * Keeps one contact list and one intercept flag per user and cached device model in a TbContract
 * row, with the list held as JSON, and mirrors changes to a connected watch. The read methods
 * return cold flows that query on Dispatchers.IO only when collected. Save and delete read through
 * getLocalContractIn, write the row with updateContractDb, then call operaContractCmd. An MTK
 * watch gets per-entry add, clear and delete commands, while a JL watch is sent the whole stored
 * list by sendJlWatchContact, which reads the row again, so the database write has to come before
 * the command.
 */
package com.pelmenex.device_module.contract.respository

import com.pelmenex.ble_module.jieli_ble.JLWatchManager
import com.pelmenex.ble_module.mtk_ble.cmd.MtkCmdAssembler
import com.pelmenex.data_link.TbContract
import com.pelmenex.data_link.user_pre.UserConfig
import com.pelmenex.device_module.common.Bluetooth.BluetoothOperation
import com.pelmenex.device_module.common.utils.ContextUtil
import com.pelmenex.lib_common.network.utils.JsonUtils
import com.pelmenex.device_module.contract.respository.bean.ContractData
import com.pelmenex.device_module.contract.respository.bean.ContractInfo
import com.pelmenex.device_module.contract.viewmodel.DB
import com.jieli.jl_rcsp.task.contacts.DeviceContacts
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import org.litepal.crud.DataSupport

object ContractRepository {

    /**
     * Read at each use, so every query and save below is for the user signed in at call time.
     */
    private val uid: String get() = UserConfig.getInstance().getNewUID().toString()

    /**
     * With no row, emits an empty list with intercept false. With isNeedDeleteAll set, the stored
     * list is pushed to the watch before emitting, after a clear on MTK.
     */
    fun getLocalContractIn(isNeedDeleteAll: Boolean=false): Flow<ContractData> = flow {
        val contract = DataSupport.where("uid=? and deviceModel=?", uid, ContextUtil.getMyCacheDevice()).findFirst(TbContract::class.java)
        if (contract==null) {
            emit(ContractData(emptyList(),false))
        } else {
            val listJson = JsonUtils.getListJson(contract.contractInfo, ContractInfo::class.java)

            if (isNeedDeleteAll) {
                operaContractCmd(DB.ADD,listJson,null,true)
            }
            emit(ContractData(listJson, contract.isIntercept))

        }
    }.flowOn(Dispatchers.IO)

    /**
     * Same query and resend behaviour as getLocalContractIn, but the intercept flag is dropped.
     */
    fun getLocalContract(isNeedDeleteAll: Boolean=false): Flow<List<ContractInfo>> = flow {
        val contract = DataSupport.where("uid=? and deviceModel=?", uid, ContextUtil.getMyCacheDevice()).findFirst(TbContract::class.java)
        if (contract==null) {
            emit(emptyList())
        } else {
            val listJson = JsonUtils.getListJson(contract.contractInfo, ContractInfo::class.java)
            if (isNeedDeleteAll) {
                operaContractCmd(DB.ADD,listJson,null,true)
            }
            emit(listJson)
        }
    }.flowOn(Dispatchers.IO)

    /**
     * A missing row reads as intercept off.
     */
    fun getLocalContractIntercept(): Flow<Boolean> = flow {
        val contract = DataSupport.where("uid=? and deviceModel=?", uid, ContextUtil.getMyCacheDevice()).findFirst(TbContract::class.java)
        if (contract==null) {
            emit(false)
        } else {
            emit(contract.isIntercept)
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Nothing runs until the returned flow is collected, and getLocalContractIn emits once, so
     * true is emitted once. Example: stored [A] and contractList [B] leave the row as [A, B], and
     * an MTK watch gets one add, for B.
     */
    fun saveContract(contractList: List<ContractInfo>): Flow<Boolean> {
        val flow = getLocalContractIn()
        return flow.map {
            val newList = ArrayList<ContractInfo>()
            newList.addAll(it.info)
            newList.addAll(contractList)
            // The database gets the merged list first; an MTK watch then gets only the new entries,
            // a JL watch the stored list. Duplicates are not filtered.
            updateContractDb(newList, it.intercept)
            operaContractCmd(DB.ADD, contractList)
            true
        }
    }


    /**
     * Replaces the stored list as given and sends nothing to the watch. There is no flowOn here,
     * so the write runs on the collector's dispatcher.
     */
    fun updateContract(contractList: List<ContractInfo>, intercept: Boolean): Flow<Boolean> {
        return flow {
            updateContractDb(contractList, intercept)
            emit(true)
        }
    }


    /**
     * The match uses ContractInfo equality, and remove drops only the first equal entry. With no
     * match, neither the database nor the watch is touched. In both cases the returned flow emits
     * false.
     */
    fun deleteContract(contractInfo: ContractInfo?): Flow<Boolean> {

        return getLocalContractIn()
            .flatMapMerge {
                val newList = ArrayList<ContractInfo>()
                newList.addAll(it.info)
                if (newList.contains(contractInfo)) {
                    newList.remove(contractInfo)
                    updateContractDb(newList, it.intercept)
                    // The DELETE branch ignores newList. MTK deletes by the entry's hashCode, and
                    // JL resends the stored list, which no longer has the entry because the row
                    // was written just above.
                    operaContractCmd(DB.DELETE, newList, contractInfo!!)
                }
                flow {
                    emit(false)
                }
            }
    }


    /**
     * saveOrUpdate updates rows matching the uid and device condition, or inserts one when none
     * match.
     */
    fun updateContractDb(
        contractList: List<ContractInfo>,
        intercept: Boolean
    ) {
        TbContract().apply {
            contractInfo = JsonUtils.toJson(contractList)
            // Inside apply, a bare uid means the row's field, so the repository's value is named
            // in full.
            uid = ContractRepository.uid
            isIntercept =intercept
            deviceModel = ContextUtil.getMyCacheDevice()
            saveOrUpdate("uid=? and deviceModel=?", uid, ContextUtil.getMyCacheDevice())
        }
    }

    /**
     * Only MTK and JL watches get commands. Any other device, G4 included, is left untouched.
     */
    fun operaContractCmd(
        db: DB,
        addList: List<ContractInfo> = ArrayList(),
        deleteInfo: ContractInfo? = null,
        isNeedDeleteAll: Boolean = false
    ) {
        if (BluetoothOperation.isMtk() || BluetoothOperation.isJlBle()) {
            when (db) {
                DB.ADD -> {
                    if (isNeedDeleteAll) {
                        // A clear is sent only to MTK. A JL watch is sent the full list either
                        // way.
                        if (BluetoothOperation.isMtk()) {
                            MtkCmdAssembler.getInstance()
                                    .clearContract()
                        }
                    }
                    if (BluetoothOperation.isMtk()) {
                        addList.forEach {
                            // The MTK id is the entry's hashCode. Deleting later works only if the
                            // entry passed in then hashes to the same value.
                            MtkCmdAssembler.getInstance()
                                    .addContract(it.hashCode(), it.name, it.phone)
                        }
                    } else if (BluetoothOperation.isJlBle()) {
                        sendJlWatchContact()
                    }

                }
                DB.DELETE -> {
                    // The fallback lambda runs when deleteInfo is null or the watch is not MTK. It
                    // resends the list only for JL.
                    deleteInfo?.takeIf { BluetoothOperation.isMtk() }?.let {
                        MtkCmdAssembler.getInstance()
                                .deleteContract(intArrayOf(deleteInfo.hashCode()))
                    } ?: {
                        if (BluetoothOperation.isJlBle()) {
                            sendJlWatchContact()
                        }
                    }.invoke()
                }
                else -> {
                }
            }
        } else if (BluetoothOperation.isG4()) {

        }
    }

    /**
     * Unlike updateContractDb, this deletes every matching row and inserts one fresh row, so
     * duplicates collapse. The watch is not contacted.
     */
    fun replaceTb(addList: List<ContractInfo> = ArrayList(), hasIntercept: Boolean) {
        DataSupport.deleteAll(
            TbContract::class.java, "uid=? and deviceModel=?", uid, ContextUtil.getMyCacheDevice()
        )
        TbContract().apply {
            contractInfo = JsonUtils.toJson(addList)
            uid = ContractRepository.uid
            isIntercept = hasIntercept
            deviceModel = ContextUtil.getMyCacheDevice()
            save()
        }
    }

    private fun sendJlWatchContact() {
        // With no stored row, nothing is sent.
        val contract = DataSupport.where("uid=? and deviceModel=?", uid, ContextUtil.getMyCacheDevice()).findFirst(TbContract::class.java)
        contract?.let { tbContract ->
            val listJson = JsonUtils.getListJson(tbContract.contractInfo, ContractInfo::class.java)

            val deviceContacts = java.util.ArrayList<DeviceContacts>()
            val tempList = java.util.ArrayList<ContractInfo>()
            // Each contact's id is its position in the stored list, cast to Short.
            listJson.forEachIndexed { index, it ->
                if (deviceContacts.add(DeviceContacts(index.toShort(), it.name, it.phone))) {
                    tempList.add(it)
                }
            }
            JLWatchManager.getInstance().updateContact(deviceContacts)
        }


    }

}
