/*
 * Backs the watch dial pages with state kept in RxJava subjects and with calls to the MTK transfer
 * API. getDialData fills the dial list subject: it marks one dial as installed and re-emits the
 * list with each dial's json merged in. getDialJson and downloadJsonAndBinFile fill the json
 * subject by fetching a dial's json, its images and its two bin files. downloadDial and setDial
 * then send bytes to the device, and write progress comes back through notifyProgressChanged. Most
 * methods read `dialSubject.value`, `dialJsonSubject.value` or `dialCmdSubject.value` with `!!`
 * and index the list by currentPosition, so those subjects must hold values first.
 */
package com.pelmenex.device_module.device_setting.mtkdial.viewmodel

import androidx.fragment.app.FragmentActivity
import com.pelmenex.awlog.AwLog
import com.pelmenex.ble_module.mtk_ble.cmd.MtkCmdAssembler
import com.pelmenex.device_module.common.sql.TB_dial_choose
import com.pelmenex.device_module.common.utils.ContextUtil
import com.pelmenex.device_module.device_setting.mtkdial.model.CmdBean
import com.pelmenex.device_module.device_setting.mtkdial.model.Data
import com.pelmenex.device_module.device_setting.mtkdial.model.DialJsonBean
import com.pelmenex.device_module.device_setting.mtkdial.model.DialModel
import com.pelmenex.device_module.device_setting.mtkdial.model.DownloadBean
import com.pelmenex.device_module.device_setting.mtkdial.model.DownloadType
import com.pelmenex.device_module.device_setting.mtkdial.model.StatusType
import com.pelmenex.device_module.device_setting.mtkdial.model.SubscriberType
import com.pelmenex.device_module.device_setting.mtkdial.model.SyncType
import com.pelmenex.lib_common.base.AutoDisposeViewModel
import com.pelmenex.lib_common.error.GlobalErrorProcessor
import com.uber.autodispose.AutoDispose
import coms.mediatek.ctrl.epo.EpoDownloadChangeListener
import coms.mediatek.ctrl.epo.EpoDownloadController
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.io.File

/**
 * Registers itself as a transfer listener in init and unregisters in onCleared, so write progress
 * reaches it only while the view model is alive.
 */
class DialViewModel : AutoDisposeViewModel(), EpoDownloadChangeListener {
    //Dial data status Subject
    private var dialSubject = BehaviorSubject.create<List<Data>>()
    internal val dialModel = DialModel()

    //Dial json status Subject
    internal var dialJsonSubject = BehaviorSubject.create<DialJsonBean>()
    //Dial transfer instruction status Subject
    internal var dialCmdSubject = BehaviorSubject.create<CmdBean>()
    /**
     * Unlike the BehaviorSubjects, this PublishSubject does not replay, so a page that subscribes
     * after getDialIndexByDb has emitted misses that record.
     */
    private val dataSubject = PublishSubject.create<TB_dial_choose>()
    /**
     * Read once on first use; a later change to the cached device is not seen by this instance.
     */
    private val device by lazy { ContextUtil.getMyCacheDevice() }

    /**
     * Index into the list held by dialSubject; getDialIndex, getDialIndexByDb,
     * downloadJsonAndBinFile and saveDataToDb all read the item at this position, so it must stay
     * within the list's range.
     */
    var currentPosition: Int = 0
    var isConnect = true
    /**
     * Runs parallel to the dial list: each slot holds the dial id where that item is installed and
     * -1 elsewhere. For example, ids [3,5,7] with 5 installed give [-1,5,-1].
     */
    var dialIndexList: MutableList<Int> = ArrayList()

    //The currently downloaded progress, if the progress does not change, do not notify the page refresh
    var currentProgress: Int = 0
    var lastProgress: Int = 0
    //Currently default type
    var currentSyncType: SyncType = SyncType.DEFAULT
    //The dial index corresponding to the current dial page
    var currentInstallDialIndex: Int = -1
    //The dial index status in the database is notified to the page of the corresponding item through the Subject
    private var tbDialChoose: TB_dial_choose = TB_dial_choose()
    //Timeout counter for dial changes
    var timeoutCount = 0
    internal var lastString = ""

    /**
     * Loading starts as soon as the view model is built, so pages can subscribe to dialSubject and
     * receive the list whenever it arrives.
     */
    init {
        getDialData()
        EpoDownloadController.addListener(this)
        lastString = ""
    }

    /**
     *  1. Load the dial saved in the database for the current device
     *  2. Load the local dial list
     *  3. Mark the installed dial in the list
     *  4. Load the json data of each dial
     *
     *  If no dial is being installed (`currentInstallDialIndex` is -1), the dial saved in the database is marked as installed,
     *  otherwise the dial that is being installed is marked.
     */
    fun getDialData() {
        // The database record is stored in tbDialChoose before the list loads, because modifyData
        // reads its image url.
        dialModel.getCurrentDialByDb(device)
                .toObservable()
                .flatMap {
                    tbDialChoose = it
                    dialModel.getDialData()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .compose(GlobalErrorProcessor.processGlobalError())
                .map {
                    // With no install in progress, the dial saved in the database is marked and
                    // its saved image may replace the preview; otherwise the dial being installed
                    // is marked and no image is replaced. The marked list is emitted at once and
                    // emitted again after the json is merged.
                    return@map if (currentInstallDialIndex == -1) {
                        modifyData(it, tbDialChoose.dial_id, true).also {
                            dialSubject.onNext(it)
                        }
                    } else {
                        modifyData(it, currentInstallDialIndex).also {
                            dialSubject.onNext(it)
                        }
                    }
                }
                .flatMap {
                    FlattenDialData(it)
                }.concatMap {
                    // concatMap fetches one json at a time in list order, so toList collects the
                    // merged items in the same order as the list.
                    dialModel.getJsonData(it.config_url).map { jsonUrl -> MergeDialJsonIntoData(it)(jsonUrl) }
                }.toList()
                .flatMapObservable {
                    WrapDialDataList(it)
                }.`as`(AutoDispose.autoDisposable(this))
                .subscribe({
                    dialSubject.onNext(it)
                }, {
                    // Any error that reaches here replaces the list with an empty one, including a
                    // list that was already emitted at the marking step.
                    dialSubject.onNext(ArrayList<Data>())
                })
    }

    /**
     * Mutates the given Data objects in place and rebuilds dialIndexList to the same length. For
     * ids [3,5,7] and dialId 5 the types become INSTALL, INSTALLED, INSTALL. An id not in the list
     * leaves every item as INSTALL and every slot as -1.
     */
    private fun modifyData(dataLists: List<Data>, dialId: Int, isInDb: Boolean = false): List<Data> {
        dialIndexList.clear()
        dataLists.forEach {
            // Every item is reset first, so a dial marked by an earlier call loses its INSTALLED
            // state.
            it.currentType = StatusType.INSTALL
            if (it.dial_id == dialId) {
                dialIndexList.add(dialId)
                it.currentType = StatusType.INSTALLED
                val imgUrl = tbDialChoose.img_Url
                // Only on the database path does a non-empty saved image replace the item's
                // preview url; a null or empty one keeps the list's own.
                if (isInDb && imgUrl != null && imgUrl != "") {
                    it.default_effect_url = imgUrl
                }
            } else {
                dialIndexList.add(-1)
            }
        }
        return dataLists
    }

    /**
     * Get the status of the currently installed dial, to ensure that the installation status of the dial is current
     */
    fun getDialInstallStatus(dialIndex: Int): List<Data>? = dialSubject.value?.let {
        // Returns null before the first list arrives; otherwise it returns the same list objects,
        // re-marked for dialIndex.
        modifyData(it, dialIndex)
    }

    /**
     * Set current item installation status
     */
    private fun setDialIndexId(position: Int, id: Int) {
        if (dialIndexList.size > 0) {
            val indexOfFirst = dialIndexList.indexOfFirst { it != -1 }
            if (indexOfFirst != -1) dialIndexList[indexOfFirst] = -1
            dialIndexList[position] = id
        }
    }

    /**
     * Get the index in the database corresponding to the currently installed dial and the `dialID` and set it to the page installation status
     */
    fun getDialIndexByDb() {
        // Does nothing while no list exists or the list is empty; the record found is kept for
        // modifyData and also pushed to dataSubject.
        dialSubject.value?.let { list ->
            if (list.isNotEmpty()) {
                dialModel.getCurrentDialIndexByDb(device, list[currentPosition].dial_id)
                        .`as`(AutoDispose.autoDisposable(this))
                        .subscribe {
                            tbDialChoose = it
                            dataSubject.onNext(it)
                        }
            }
        }
    }

    /**
     * Get dialSubject.
     */
    fun observeViewSubject(): Observable<List<Data>> {
        return dialSubject
    }

    fun observeJsonSubject(): Observable<DialJsonBean> {
        // A subject with no observers is replaced, which also replaces one ended by
        // completeSubject. The new subject holds no value, so getJsonSubject returns null until
        // the next emission.
        if (!dialJsonSubject.hasObservers()) dialJsonSubject = BehaviorSubject.create()
        return dialJsonSubject
    }

    fun observeCmdSubject(): Observable<CmdBean> {
        // Same replacement rule as the json subject, so setDial fails until a new CmdBean is
        // emitted after a replacement.
        if (!dialCmdSubject.hasObservers()) dialCmdSubject = BehaviorSubject.create()
        return dialCmdSubject
    }

    fun observeDbSubject(): Observable<TB_dial_choose> {
        return dataSubject
    }

    fun getSubjectData(): List<Data>? {
        return dialSubject.value
    }

    fun getJsonSubject(): DialJsonBean? {
        return dialJsonSubject.value
    }

    /**
     * Completion ends all current observers, so the next observeJsonSubject or observeCmdSubject
     * call creates fresh subjects.
     */
    fun completeSubject() {
        dialJsonSubject.onComplete()
        dialCmdSubject.onComplete()
    }

    fun completeDialSubject() {
        // dialSubject is never recreated, so after this call later emissions are ignored and its
        // value reads null, which makes getDialIndex throw.
        dialSubject.onComplete()
    }

    /**
     * True while the subject has observers and has not completed, that is, while it is still live.
     */
    fun jsonSubjectIsComplete() = dialJsonSubject.hasObservers() && !dialJsonSubject.hasComplete()

    fun cmdSubjectIsComplete(): Boolean {
        dialCmdSubject.hasObservers()
        return dialCmdSubject.hasObservers() && !dialCmdSubject.hasComplete()
    }

    fun dialSubjectIsComplete() = dialSubject.hasObservers() && !dialSubject.hasComplete()

    /**
     * Download json file
     */
    fun getDialJson(jsonPath: String, uri: String, subscriberType: SubscriberType = SubscriberType.DIAL_ACTIVITY) {
        // Success is passed to DialJsonPublisher with subscriberType. Failure emits a bean flagged
        // isException so the page can stop waiting.
        dialModel.getJsonData(jsonPath, uri).observeOn(AndroidSchedulers.mainThread())
                .compose(GlobalErrorProcessor.processGlobalError())
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe({
                    DialJsonPublisher(subscriberType, this)(it)
                }, {
                    dialJsonSubject.onNext(DialJsonBean().also { bean -> bean.isException = true })
                })
    }

    /**
     * Download the images required by the dial json file and the dial bin files.
     *
     * If the json of the currently selected dial matches the one saved for this dial
     * and all images of the dial exist locally, the image download is skipped.
     *
     * Otherwise all images of the dial are downloaded.
     */
    fun downloadJsonAndBinFile(activity: FragmentActivity, customUrl: String? = null, jsonPath: String, subscriberType: SubscriberType = SubscriberType.DIAL_ACTIVITY) {
        // Needs the dial list and a json value before it is called: without a json value,
        // getJsonInfo and getBinInfo return null sources to merge.
        val list = dialSubject.value
        // The json images and both bin files load concurrently. toList waits for all three, so a
        // single failure skips the later steps and reaches the error handler.
        Observable.merge(getJsonInfo(customUrl, jsonPath),
                getBinInfo(jsonPath, list!![currentPosition].mtk1, DownloadType.MTK1),
                getBinInfo(jsonPath, list[currentPosition].mtk2, DownloadType.MTk2))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(GlobalErrorProcessor.processGlobalDialogError(activity))
                .toList()
                .flatMapObservable {
                    DownloadJsonAndBinFileJust(it)
                }
                .flatMap {
                    DownloadJsonAndBinFileSendCmd(subscriberType, this)(it)
                }
                .map {
                    // Only the JSON result changes state: the shared bean is marked
                    // DOWNLOAD_IMG_FINISH and re-emitted.
                    when (it.downloadType) {
                        DownloadType.JSON -> {
                            dialJsonSubject.value!!.syncType = SyncType.DOWNLOAD_IMG_FINISH
                            dialJsonSubject.onNext(dialJsonSubject.value!!)
                        }
                        else -> {
                        }
                    }
                }
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe({ }, {
                    dialJsonSubject.onNext(DialJsonBean().also { bean -> bean.isException = true })
                })
    }

    /**
     * Compares the database record for the current dial with the current json. When they match and
     * every image already exists under jsonPath, local paths are used. Otherwise the images are
     * downloaded one at a time. Either way customUrl goes through ReplaceFirstUrl and the pixel
     * step runs on the computation scheduler.
     */
    private fun getJsonInfo(customUrl: String?, jsonPath: String): Observable<DownloadBean>? =
            dialJsonSubject.value?.let {
                dialModel.getDialIndexByDb(device, getDialIndex())
                        .toObservable()
                        .flatMap { cmd ->
                            JsonUploadTimeMatches(it)(cmd)
                        }.flatMap { isSame ->
                            if (isSame && isExistAllFile(jsonPath, it.imgs)) {
                                Observable.fromIterable(it.imgs)
                                        .map { url ->
                                            JsonPathFromUrl(jsonPath)(url)
                                        }
                                        .toList()
                                        .flatMapObservable { paths ->
                                            ReplaceFirstUrl(customUrl)(paths)
                                        }
                                        .observeOn(Schedulers.computation())
                                        .map { imgUrl ->
                                            JsonPicturePixels(imgUrl)
                                        }
                            } else {
                                // concatMap keeps downloads sequential and in order, so the
                                // collected paths line up with the json's image list.
                                Observable.just(it).flatMap { data ->
                                    JsonImgUrls(data)
                                }
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .concatMap { urls ->
                                            DownloadImgStep(this, it, jsonPath)(urls)
                                        }
                                        .toList()
                                        .flatMapObservable { path ->
                                            ReplaceFirstUrlAgain(customUrl)(path)
                                        }
                                        .observeOn(Schedulers.computation())
                                        .map { url ->
                                            JsonPicturePixelsAgain(url)
                                        }
                            }
                        }
            }

    /**
     * The local name is the text after the last "/" of url, appended straight to jsonPath, so
     * jsonPath must end with a separator. For example, "x/y/face.bin" becomes jsonPath +
     * "face.bin", and a url with no "/" is used whole.
     */
    private fun getBinInfo(jsonPath: String, url: String, downloadType: DownloadType): Observable<DownloadBean>? {
        val f = File(jsonPath + (url.substring(url.lastIndexOf("/") + 1)))
        return dialJsonSubject.value?.let {
            dialModel.getDialIndexByDb(device, getDialIndex())
                    .toObservable()
                    .flatMap { cmd ->
                        BinUploadTimeMatches(it)(cmd)
                    }.flatMap { isSame ->
                        BinSourceSelector(f, this, jsonPath, url, downloadType)(isSame)
                    }
        }
    }

    /**
     * Clear the custom dial on the device, then write the dial bytes.
     * If the device is not connected, the page is notified instead.
     */
    fun downloadDial(byteArray: ByteArray) {
        // isConnect is a flag set from outside. When it is true, the custom dial is cleared before
        // the new bytes are written.
        if (isConnect) {
            MtkCmdAssembler.getInstance().clearCustomDial()
            EpoDownloadController.getInstance().writeCustomDialBytes(byteArray)
        } else dialJsonSubject.value!!.also {
            it.isConnect = isConnect
            dialJsonSubject.onNext(dialJsonSubject.value!!)
        }
    }

    fun clearWriteDial() {
        EpoDownloadController.getInstance().cancelWriteDial()
    }

    /**
     * function: Call custom dial interface
     */
    private fun getDialInfo() {
        MtkCmdAssembler.getInstance().getCustomDial()
    }

    fun setDial(){
        // Sends the first MTK1 entry and then the first MTk2 entry, both with 0 as the second
        // argument, whatever their order in the list. It throws if no CmdBean has been emitted.
        val cmdBean = dialCmdSubject.value!!
        for (bean in cmdBean.list) {
            if (bean.downloadType == DownloadType.MTK1) {
                MtkCmdAssembler.getInstance().setCustomDial(bean.byteArray, 0)
                break
            }
        }
        for (bean in cmdBean.list) {
            if (bean.downloadType == DownloadType.MTk2) {
                MtkCmdAssembler.getInstance().setCustomDial(bean.byteArray, 0)
                break
            }
        }
    }

    /**
     * Dial transfer progress change
     */
    override fun notifyProgressChanged(progress: Float) {
        // Progress is truncated to a whole percent, so 0.456 becomes 45, and repeats of the same
        // percent return early, which limits page refreshes.
        val percent = (progress * 100).toInt()
        // If no json bean exists, the `!!` throws and the catch drops the update after
        // currentProgress has already changed.
        try {
            if (percent == currentProgress) {
                return
            } else {
                AwLog.i("DialDev", percent)
                currentProgress = percent
                // currentPosition on the json bean carries the percent to the page here, not a
                // list index.
                dialJsonSubject.value!!.currentPosition = percent
                if (percent >= 100) {
                    dialJsonSubject.value!!.syncType = SyncType.INSTALL_IMG_FINISH
                } else {
                    dialJsonSubject.value!!.syncType = SyncType.INSTALL_IMG
                }
                dialJsonSubject.onNext(dialJsonSubject.value!!)
            }
        } catch (e: Exception) {
        }
    }

    override fun notifyDownloadResult(result: Int) {

    }

    override fun notifyConnectionChanged(state: Int) {

    }

    override fun onCleared() {
        super.onCleared()
        // Undoes the addListener from init so the controller no longer calls into a cleared view
        // model.
        EpoDownloadController.removeListener(this)
        AwLog.i("DialDev", "ViewModel destroy")
    }

    /**
     * Uses the same file-naming rule as getBinInfo. An empty list counts as all present.
     */
    private fun isExistAllFile(rootPath: String, paths: List<String>): Boolean {
        paths.forEach {
            val f = File(rootPath + (it.substring(it.lastIndexOf("/") + 1)))
            if (!f.exists()) {
                return false
            }
        }
        return true
    }

    fun saveDataToDb(imageURL: String = "") {
        // dialIndexList is updated before the record is saved; both the dial list and a json value
        // with its ts must exist.
        setDialIndexId(currentPosition, getDialIndex())
        dialModel.saveDb(getDialIndex(), device, imageURL, dialJsonSubject.value!!.ts)
    }

    /**
     * True for every sync type except DEFAULT and INSTALL_IMG_FINISH.
     */
    fun isInstalling(): Boolean =
            currentSyncType != SyncType.DEFAULT && currentSyncType != SyncType.INSTALL_IMG_FINISH

    fun getDialIndex(): Int {
        // Throws if the list has not arrived or currentPosition is out of range.
        val dialDataList = dialSubject.value!!
        return dialDataList[currentPosition].dial_id
    }
}
