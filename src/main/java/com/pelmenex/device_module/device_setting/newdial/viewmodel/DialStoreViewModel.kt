/*
 * Builds the dial store list for the connected watch and publishes it through dialStoreSubject. It
 * reads cached AI and custom dial lists from the database, filters custom dials by device model
 * and firmware version, groups them by style, and can put an AI entry first. It goes to the
 * network when both caches are empty. A cached row older than 60000 ms sets an expiry flag;
 * getDialStore later uses that flag to refresh the database in the background without publishing
 * again. dialStoreList is shared state: the cache path and the network map step both change it,
 * and getPositionByDialId reads it to turn a Bluetooth dial id into group and item indices.
 */
package com.pelmenex.device_module.device_setting.newdial.viewmodel

import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.Utils
import com.pelmenex.ble_module.mtk_ble.cmd.MtkCmdAssembler
import com.pelmenex.ble_module.proto.cmd.ProtoBufSendBluetoothCmdImpl
import com.pelmenex.ble_module.task.ThreadExecutorManager
import com.pelmenex.device_module.R
import com.pelmenex.device_module.common.Bluetooth.BluetoothOperation
import com.pelmenex.lib_common.network.utils.JsonUtils
import com.pelmenex.device_module.device_setting.configure.DeviceSettingsBiz
import com.pelmenex.device_module.device_setting.configure.DeviceUtils
import com.pelmenex.device_module.device_setting.newdial.model.DataAi
import com.pelmenex.device_module.device_setting.newdial.model.DataCustom
import com.pelmenex.device_module.device_setting.newdial.model.DialStoreModel
import com.pelmenex.device_module.device_setting.newdial.model.DialType
import com.pelmenex.device_module.device_setting.newdial.model.Shape
import com.pelmenex.device_module.device_setting.newdial.model.net.DialAiApiModel
import com.pelmenex.device_module.device_setting.newdial.model.net.DialCustomApiModel
import com.pelmenex.lib_common.base.AutoDisposeViewModel
import com.pelmenex.lib_common.utils.PathUtils
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ObservableSubscribeProxy
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.io.File

class DialStoreViewModel(): AutoDisposeViewModel() {

    /**
     * A BehaviorSubject, so a late subscriber still receives the last published list, including
     * the empty list sent when offline.
     */
    val dialStoreSubject = BehaviorSubject.create<List<DialStoreModel>>()
    /**
     * Changed in place and emitted by reference, so every emission hands out this same ArrayList
     * instance.
     */
    internal val dialStoreList = ArrayList<DialStoreModel>()
    private var deviceModel = ""
    private var swVersion = ""
    internal var dialModel: DialCustomApiModel
    /**
     * Set when the matching cached row is missing or older than 60000 ms; getDialStore reads each
     * flag and resets it.
     */
    private var isExpired = false
    private var isExpiredAi = false

    private var dialAiModel: DialAiApiModel

    init {
        val deviceInfo = DeviceUtils.getDeviceInfo()
        deviceModel = deviceInfo.model
        swVersion = deviceInfo.swversion
        dialModel = DialCustomApiModel(deviceInfo)
        dialAiModel = DialAiApiModel(DeviceUtils.getDeviceInfo())
    }

    fun handleDialStoreToLocalAndAiDial() {
        // When offline, the code publishes an empty list and stops; it does not read the cache at
        // all.
        if (!NetworkUtils.isConnected()) {
            dialStoreSubject.onNext(arrayListOf())
            return
        }

        Observable.create<List<DataAi>> {
            val aiStoreBean = dialAiModel.getAiListByDb()
            // With no AI cache row, isExpiredAi is set so that a later getDialStore call fetches
            // the AI list.
            if (aiStoreBean == null) {
                it.onNext(emptyList())
                isExpiredAi = true
            } else {
                // A null uploadTime becomes 0, so the row always counts as expired. For a row
                // uploaded 90000 ms ago, 90000 > 60000 marks it expired. A non-numeric value
                // throws here and reaches the error branch below.
                val time = (aiStoreBean.uploadTime ?: "0").toLong()
                isExpiredAi =
                    System.currentTimeMillis() - time > 60000L
                val json = aiStoreBean.dial_json
                val list: List<DataAi>? = JsonUtils.getListJson(json, DataAi::class.java)
                if (list.isNullOrEmpty()) {
                    it.onNext(emptyList())
                } else {
                    it.onNext(list)
                }
            }
            it.onComplete()
        }
            .flatMap {
                val storeInfoByDb = dialModel.getDialStoreByDb()
                // The network AI request is made only when both the AI list and the custom dial
                // cache are empty; isExpiredAi is cleared because this fetch is already fresh.
                if (it.isEmpty() && storeInfoByDb == null) {
                    isExpiredAi = false
                    return@flatMap dialAiModel.getAiDialList()
                } else {
                    return@flatMap Observable.just(it)
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .`as`<ObservableSubscribeProxy<List<DataAi>?>>(AutoDispose.autoDisposable(this))
            .subscribe({
                // A null result counts as empty, so the AI entry is hidden.
                handleDialStoreToLocal(it ?: emptyList())
            }, {
                // On any error, the list is built without an AI entry.
                handleDialStoreToLocal()
            })
    }

    private fun handleDialStoreToLocal(listAi: List<DataAi> = emptyList()) {
        val dialStoreBean = dialModel.getDialStoreByDb()
        // The AI group is shown only when at least one AI dial is known.
        val isShowAi = listAi.isNotEmpty()

        if (dialStoreBean != null) {
            val json = dialStoreBean.dial_json

            val list: List<DataCustom> = JsonUtils.getListJson(json, DataCustom::class.java)
            val validList = getValidList(list)
            dialStoreList.clear()
            dialStoreList.addAll(transferListToDialStoreModel(validList, isShowAi))

            val time = (dialStoreBean.uploadTime ?: "0").toLong()
            isExpired = System.currentTimeMillis() - time > 60000L
            dialStoreSubject.onNext(dialStoreList)
        }

        // If dialStoreList is still empty, whether because there is no cache row or because no
        // cached dial passed the filter, a network load with isExpired false runs so that its
        // result is published.
        if(dialStoreList.isNotEmpty()){
            dialStoreSubject.onNext(dialStoreList)
        }else {
            downloadStoreInfoByNetWork(false, isShowAi)
        }
    }

    /**
     * 从网络加载表盘数据
     * @param isExpired - true 缓存已过期, 只更新数据库不推送结果
     * @param isShowAi - true  显示Ai表盘
     */
    fun downloadStoreInfoByNetWork(isExpired: Boolean = false, isShowAi: Boolean = false) {
        // This list goes to DownloadStoreInfoMapper. After the map step, each entry gets the
        // effect graph size and shape, and the list is saved to the database on success.
        val list = ArrayList<DataCustom>()

        dialModel.getCustomDial()
            .flatMap(DownloadStoreInfoMapper(list, this, isShowAi))
            .map<List<DialStoreModel>> {
                // effect_graph is forced non-null; if it is missing, the exception goes to
                // DownloadStoreErrorHandler.
                val width = it.effect_graph!!.width
                val height = it.effect_graph.height

                val finalShape: Shape
                // Only "S", in any case, gives a square shape; every other value gives a circular
                // one.
                if (it.effect_graph.shape.equals("S", true)) {
                    finalShape = Shape.SQUARE
                } else {
                    finalShape = Shape.CIRCULAR
                }

                // Size and shape are written into the existing groups in place, and then the same
                // dialStoreList is emitted.
                dialStoreList.forEach {
                    it.customDialInfo.forEach {
                        it.width = width
                        it.height = height
                        it.shape = finalShape
                    }
                }

                list.forEach {
                    it.width = width
                    it.height = height
                    it.shape = finalShape
                }
                dialStoreList
            }
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`<ObservableSubscribeProxy<List<DialStoreModel>>>(AutoDispose.autoDisposable(this))
            .subscribe({
                // When isExpired is true, this is a background refresh: the database is updated
                // but nothing is published.
                dialModel.saveDialStoreByDb(list)
                if (!isExpired) {
                    dialStoreSubject.onNext(it)
                }
            }, DownloadStoreErrorHandler(isExpired, this))
    }

    /**
     * 保存下载的Ai表盘以外表盘到数据库
     */
    fun saveOrUpdateDb(list: List<DialStoreModel>) {

        // Items from all non-AI groups are flattened into one list; the AI group is skipped
        // because its single item is built locally.
        val list1 = ArrayList<DataCustom>()

        list.forEach {
            if (it.dialType != DialType.AI) {
                list1.addAll(it.customDialInfo)
            }
        }
        dialModel.saveDialStoreByDb(list1)
    }

    internal fun transferListToDialStoreModel(
        list: List<DataCustom>,
        isShowAi: Boolean = false
    ): List<DialStoreModel> {

        val listResult = ArrayList<DialStoreModel>()

        // An empty input returns no groups, so there is no AI entry even when isShowAi is true.
        if (list.isEmpty()) return listResult

        // sortedBy is stable and LinkedHashMap keeps insertion order. For example, styles 2(a),
        // 1(b), 2(c) give groups 1:[b] and 2:[a, c], in ascending style order.
        val sortList = list.toMutableList().sortedBy { it.style }

        val resultMap = LinkedHashMap<Int, MutableList<DataCustom>>()

        sortList.forEach {
            if (!resultMap.containsKey(it.style)) {
                val dataList = ArrayList<DataCustom>()
                dataList.add(it)
                resultMap[it.style] = dataList
            } else {
                resultMap[it.style]!!.add(it)
            }
        }

        resultMap.forEach { (t, u) ->
            val model: DialStoreModel
            if (u.size > 0) {
                // The group title comes from the style_text of the first item in the group.
                model = DialStoreModel(u[0].style_text, t, customDialInfo = u.toMutableList())
            } else {
                model = DialStoreModel("", t, customDialInfo = u.toMutableList())
            }
            listResult.add(model)
        }

        // The AI item is a copy of the first item in the first group, so it keeps that item's size
        // and shape; only the cover path and type change.
        val dataAI = arrayListOf<DataCustom>()
        if (listResult.size > 0) {
            dataAI.add(
                listResult[0].customDialInfo[0].copy(
                    default_effect_url = getPath(),
                    width = listResult[0].customDialInfo[0].width,
                    height = listResult[0].customDialInfo[0].height,
                    shape = listResult[0].customDialInfo[0].shape,
                    dialType =  DialType.AI
                )
            )
        } else {
            dataAI.add(DataCustom(default_effect_url = getPath(), dialType = DialType.AI))
        }

        // The AI group uses style -1 and a localized name, and it goes to index 0 only when
        // isShowAi is true.
        val model = DialStoreModel(Utils.getApp().getString(R.string.dial_ai_name), -1, customDialInfo = dataAI, dialType = DialType.AI)

        if (isShowAi) {
            listResult.add(0,model)
        }
        return listResult
    }

    //修改AI表盘的封面图路径
    fun changedAiBean(dialStoreModel: DialStoreModel) {
        // This changes the first item in place and throws if customDialInfo is empty.
        dialStoreModel.customDialInfo[0].default_effect_url = getPath()
    }

    private fun getPath(): String {
        // Returns the absolute path of cover.jpg in the last AI photo folder, or an empty string
        // when that file does not exist.
        val filePath = File("${PathUtils.getLastAiPhotoPath().absolutePath}/cover.jpg")
        return if (filePath.exists()) {
            filePath.absolutePath
        } else {
            ""
        }
    }

    fun getDialStore() {
        // Each flag is cleared before its refresh starts, so repeated calls do not fetch again.
        // Passing isExpired true makes the custom refresh update the database only.
        if (isExpired) {
            isExpired = false
            downloadStoreInfoByNetWork(true,false)
        }
        if (isExpiredAi) {
            isExpiredAi = false

            dialAiModel.getAiDialList().`as`<ObservableSubscribeProxy<List<DataAi>?>>(AutoDispose.autoDisposable(this))
                .subscribe({
                    // A non-null AI list is saved to the database; errors are only printed.
                    if(it != null) dialAiModel.saveAiList(it)
                }, {
                    it.printStackTrace()
                })
        }
    }

    private fun downloadFile() {
        val file = File(PathUtils.getDialAllZipFileNamePath(DeviceUtils.getDeviceInfo().model))
        if (!file.exists()) {

            dialModel.downloadFileFromPath(
                PathUtils.getDialAllZipFileNamePath(DeviceUtils.getDeviceInfo().model),
                "http://dial.example/ppmm/dial.zip"
            ).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map { DownloadFileUnzip(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .`as`<ObservableSubscribeProxy<Boolean>>(AutoDispose.autoDisposable(this))
                .subscribe({

                }, {
                    it.printStackTrace()
                })
        }
    }

    /**
     * device, min_ver and max_ver are parallel comma-separated lists. An item is kept when the
     * model is listed, open is 1, and swVersion lies within the bounds at the same index. For
     * example, device "A,B", min "1.0.0,2.0.0", max "1.9.9,2.9.9", model B and version "2.1.0":
     * index 1 gives 2000000 ≤ 2001000 ≤ 2009009, so the item is kept. min_ver and max_ver need at
     * least as many entries as device.
     */
    internal fun getValidList(list: List<DataCustom>): List<DataCustom> {
        val result = ArrayList<DataCustom>()

        // The comparison is an exact string match against each split token, so spaces around
        // commas stop a match.
        val modelDfu = DeviceSettingsBiz.getInstance().getModelDfu(deviceModel).toString()
        list.forEach { dataCustom ->
            val deviceArr = dataCustom
                .device.split(",")
            val minArr = dataCustom.min_ver
                .split(",")
            val maxArr = dataCustom.max_ver
                .split(",")

            if (deviceArr.contains(modelDfu) && dataCustom.open == 1) {

                val indexOf = deviceArr.indexOf(modelDfu)

                if (isInVersion(swVersion, minArr[indexOf], maxArr[indexOf])) {
                    result.add(dataCustom)
                }
            }
        }
        return result
    }

    /**
     * @return TRUE  当前版本在最大最小值之间
     */
    private fun isInVersion(
        currentVersion: String,
        minVersion: String,
        maxVersion: String
    ): Boolean {
        // Both bounds are inclusive. The three strings should have the same number of segments,
        // because "1.2" gives 1002 while "1.2.0" gives 1002000.
        val minArr = minVersion.split(".")
        val maxArr = maxVersion.split(".")
        val currentArr = currentVersion.split(".")

        val minNumber = stringToIntByRegular(minArr)
        val maxNumber = stringToIntByRegular(maxArr)
        val currentNumber = stringToIntByRegular(currentArr)

        return minNumber <= currentNumber && currentNumber <= maxNumber
    }

    /**
     * 把版本号各段按位置加权求和
     * @return versionCode
     */
    private fun stringToIntByRegular(versionList: List<String>): Int {
        var result = 0
        // Each segment is a base-1000 digit, most significant first. For "1.2.3" this gives
        // 1002003. Segments should stay below 1000. A non-numeric segment throws
        // NumberFormatException.
        versionList.forEach {
            val version = it.toInt()
            result = result * 1000 + version
        }

        return result
    }

    fun getDialInfo() {
        // MTK devices get a custom dial query from the assembler; protobuf devices have a
        // ready-made command queued on the write executor. Any other protocol sends nothing.
        if (BluetoothOperation.isMtk()) {
            MtkCmdAssembler.getInstance().getCustomDial()
        } else if (BluetoothOperation.isProtoBuf()) {
            val customDialId = ProtoBufSendBluetoothCmdImpl.getInstance().customDialId
            ThreadExecutorManager.getInstance().addProtobufWriteData(customDialId)
        }
    }

    //根据蓝牙返回的表盘id 查找第几个bean
    fun getPositionByDialId(dialId: Int): IntArray {
        // With no match, the result stays [0, 0], the same as a match on the first item of the
        // first group. Ids are matched modulo 256, so 258 matches an item whose dialId is 2. break
        // leaves only the inner loop, so the last group that matches decides the result.
        val position = intArrayOf(0, 0)
        dialStoreList.forEachIndexed { groupIndex, group ->
            for ((itemIndex, item) in group.customDialInfo.withIndex()) {
                if (dialId % 256 == item.dialId) {
                    position[0] = groupIndex
                    position[1] = itemIndex
                    break
                }
            }
        }
        return position
    }
}
