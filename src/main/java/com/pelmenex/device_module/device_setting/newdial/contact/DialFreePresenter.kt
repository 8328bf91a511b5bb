/*
 * Runs the custom watch-face screen: it loads a face's JSON config and any stored selection,
 * builds a preview bitmap from background, scale and pointer layers, and installs the face on the
 * connected watch. An install moves through a set of stages: getDialAllPath downloads the images
 * into dialPath, getBinPath downloads the bin files into sendBinList, filePathToByteArray swaps
 * the first image for the composed background and packs everything into bytes, and
 * sendDialToDevice hands the result to dialImpl. The layer bitmaps, chooseData, mDialJsonBean and
 * nowDownloadCount are shared by these steps. viewModel must be assigned and initData called
 * before initEvent or beginInstallDial.
 */
package com.pelmenex.device_module.device_setting.newdial.contact

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.os.Handler
import android.os.Looper
import com.blankj.utilcode.util.FileIOUtils
import com.bumptech.glide.Glide
import com.pelmenex.awlog.AwLog
import com.pelmenex.ble_module.jieli_ble.JLWatchManager
import com.pelmenex.ble_module.model.dial.DialWriteModel
import com.pelmenex.ble_module.proto.ble.ProtoBle
import com.pelmenex.ble_module.task.ThreadExecutorManager
import com.pelmenex.ble_module.utils.Util
import com.pelmenex.data_link.utils.AppConfigUtil
import com.pelmenex.device_module.R
import com.pelmenex.device_module.common.Bluetooth.BluetoothOperation
import com.pelmenex.device_module.common.Bluetooth.sync.proto.ProtoBufUpdate
import com.pelmenex.device_module.common.network.NetFactory
import com.pelmenex.device_module.common.network.callback.MyCallback
import com.pelmenex.device_module.common.network.data.req.DialInstallSend
import com.pelmenex.device_module.common.sql.TbDialChooseBiz
import com.pelmenex.device_module.common.utils.ContextUtil
import com.pelmenex.lib_common.network.utils.JsonUtils
import com.pelmenex.device_module.device_firmware_upgrade.dialog.ShowCloseBleDialog
import com.pelmenex.device_module.device_setting.configure.DeviceSettingsBiz
import com.pelmenex.device_module.device_setting.mtkdial.model.DialJsonBean
import com.pelmenex.device_module.device_setting.mtkdial.model.DialModel
import com.pelmenex.device_module.device_setting.newdial.DialDeviceUtil
import com.pelmenex.device_module.device_setting.newdial.data.DialChooseData
import com.pelmenex.device_module.device_setting.newdial.data.DialFilePathData
import com.pelmenex.device_module.device_setting.newdial.data.DialFreeData
import com.pelmenex.device_module.device_setting.newdial.data.DialProgressData
import com.pelmenex.device_module.device_setting.newdial.model.DataCustom
import com.pelmenex.device_module.device_setting.newdial.model.DialFreeModel
import com.pelmenex.device_module.device_setting.newdial.model.Mark
import com.pelmenex.device_module.device_setting.newdial.view.DialFreeActivity
import com.pelmenex.device_module.device_setting.newdial.viewmodel.resp.DialBinParseCmd
import com.pelmenex.lib_common.file.FileUtils
import com.pelmenex.lib_common.images.ImageUtils
import com.pelmenex.lib_common.toast.CustomAnimToast
import com.pelmenex.lib_common.utils.BitmapUtils
import com.pelmenex.lib_common.utils.BleType
import com.pelmenex.lib_common.utils.ElementBitmapModel
import com.pelmenex.lib_common.utils.PathUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.lang.ref.WeakReference
import java.util.Locale

class DialFreePresenter(activity: DialFreeActivity) : IBaseDialContact.IBaseDialProgress{
    /**
     * Must be assigned before initEvent or beginInstallDial; every load and install path reports
     * through it, and an unassigned lateinit throws.
     */
    lateinit var viewModel: DialFreeViewModel
    //设备
    var device = ""
    /**
     * Set true when an install starts; only writeDialHasStop sets it false again.
     */
    var writingDial = false  //正在下发表盘中
    /**
     * Pointer layer drawn over the preview; the pointer itself is not baked into headBitmap.
     */
    var pointBitmap:Bitmap? = null
    /**
     * Scale layer; it is baked into both headBitmap and the preview.
     */
    var scaleBitmap:Bitmap? = null
    /**
     * Base layer, either a solid colour from createColorBitmap or a loaded image;
     * compositeHeadBitmap draws the other layers on top of it.
     */
    var backgroundBitmap:Bitmap? = null
    /**
     * Background plus scale, without the pointer; filePathToByteArray saves this bitmap as the
     * first image sent to the watch.
     */
    var headBitmap:Bitmap? = null
    var headUrl = ""
    //用于展示的表盘
    var mShowHeadBitmap:Bitmap? = null
    val bitmapMap = mutableMapOf<String, Bitmap>()
    val allImagePathList = mutableListOf<String>()
    /**
     * Counts progress ticks across both the image download and the bin download; getDialAllPath
     * resets it to 0.
     */
    var nowDownloadCount = 0

    val dialModel = DialModel()
    /**
     * Folder for the downloaded images and bins; initData sets it, and getDialAllPath empties it
     * when hasChangeTs is true.
     */
    lateinit var dialPath: String
    /**
     * Cached face config; once set, getDialAllPath reuses it instead of fetching the config again.
     */
    var mDialJsonBean: DialJsonBean? = null
    /**
     * Bin URLs. initData fills this list only for MTK (two entries) or PROTO_BUF (one entry); for
     * other types it keeps its current contents.
     */
    var binList: MutableList<DialFilePathData> = mutableListOf()
    /**
     * Raw bin bytes in binList order; index 0 becomes binByte1 and index 1 becomes binByte2.
     */
    private var sendBinList = mutableListOf<ByteArray>()
    lateinit var dataCustom: DataCustom
    /**
     * Default product size; initData replaces it with the size from dataCustom.
     */
    private var bitmapWidth = 360   //产品的宽度
    private var bitmapHeight = 360   //产品的高度
    val chooseData = DialChooseData()
    var dialImpl: BaseDialImpl//表盘安装的实现
    private val handler = Handler(Looper.getMainLooper())
    private val timeOutRunnable = TimeOutRunnable()
    /**
     * Maps an original background path or URL to its compressed file; compositeSdHeadBitmap writes
     * it, and imgClickBack and compositeSdHeadBitmap read it.
     */
    val compressMap = mutableMapOf<String, String>()//保存去压缩的path
    /**
     * sendDialToDevice raises this to 55 s when MTU is unavailable; nothing in this class lowers
     * it again.
     */
    var timeOutTimes = 35 * 1000L//标准超时时间
    /**
     * Starts true, so the first install empties dialPath. getDialCanEdit sets it from the result
     * of the database save, and the install's map step clears it.
     */
    var hasChangeTs = true
    /**
     * Passed negated to makePictureToBytes.
     */
    var needNotRed2Blue = true
    /**
     * The selected pointer mark; when needChangeBin is set, its style and colours patch the first
     * bin.
     */
    private var pointMark: Mark? = null
    /**
     * initEvent sets this when the face defines any needles.
     */
    private var needChangeBin = false
    var changeImgType = -1
    var bleType : BleType
    var hasSet = false
    /**
     * Background saved on a successful install; deleteNoUseFile keeps the file with this name.
     */
    var saveTbUrl:String? =null
    /**
     * Stays true once set, so the close-Bluetooth dialog is shown at most once per presenter.
     */
    var hasShowBleClose = false
    /**
     * Once true, loadUrlToBitmap returns null instead of touching the activity.
     */
    var hasDestroy = false

    private var activityWeakReference: WeakReference<DialFreeActivity>? = null
    /**
     * Time of the last accepted success, used to ignore success reports that repeat within 2 s.
     */
    var okTime = 0L

    /**
     * bleType is the first check that matches, in the order MTK, ProtoBuf, JL. Only JL also
     * requests the watch's dial list. dialImpl gets this presenter as its progress and stop
     * callback.
     */
    init {
        device = ContextUtil.getMyCacheDevice()
       if (BluetoothOperation.isMtk()){
           bleType = BleType.MTK
       }else if (BluetoothOperation.isProtoBuf()){
           bleType = BleType.PROTO_BUF
       }else if (BluetoothOperation.isJlBle()){
           bleType = BleType.JL
           JLWatchManager.getInstance().getListWatchDialInfo()
       } else{
           bleType = BleType.NONE
       }
        activityWeakReference = WeakReference(activity)
        dialImpl = BaseDialImpl(bleType)
        dialImpl.onSetDialInit(this)
        changeImgType = DeviceSettingsBiz.getInstance().getSupportValueInt(44)
        // True only when support value 44 equals 3.
        needNotRed2Blue = changeImgType == 3
    }

    /**
     * Must run before any method that reads dataCustom or dialPath. For example, name "Sport" with
     * dialId 12 gives the folder from getDialFreeNetPath("Sport_12", bleType). For MTK only mtk_1
     * is checked for emptiness; mtk_2 is added as it is.
     */
    fun initData(dataCustom: DataCustom){
        this.dataCustom = dataCustom
        bitmapWidth = dataCustom.width
        bitmapHeight = dataCustom.height
        dialPath = PathUtils.getDialFreeNetPath(dataCustom.name + "_" + dataCustom.dialId, bleType)
        if (bleType == BleType.MTK && !dataCustom.mtk_1.isNullOrEmpty()){
            binList.clear()
            binList.add(DialFilePathData(0, dataCustom.mtk_1))
            binList.add(DialFilePathData(0, dataCustom.mtk_2))
        }else if (bleType == BleType.PROTO_BUF && !dataCustom.proto.isNullOrEmpty()){
            binList.clear()
            binList.add(DialFilePathData(0, dataCustom.proto))
        }
    }

    /**
     * Throws once the reference is cleared by onDestroy or the activity has been collected. The
     * toast and dialog helpers check get() first, and loadUrlToBitmap checks hasDestroy instead.
     */
    fun getActivity() = activityWeakReference?.get()!!

    /**
     * 判断能不能进行设置表盘
     */
    fun canSetDial(): Boolean {
        return if (backgroundBitmap != null){
            true
        }else{
            dataCustom.markList.isNullOrEmpty()
        }
    }

    fun beginInstallDial(configJson: String){
        writingDial = true
        viewModel.changeProgressText(DialProgressData.DOWNLOADING)
        beginDigitalDial(configJson)
    }

    /**
     * 开始自定义表盘安装
     */
    private fun beginDigitalDial(configJson: String){
        writingDial = true
        Observable.just(configJson)
            .flatMap {
                getDialAllPath(configJson)
            }
            .flatMap { getBinPath(binList, it) }
            .observeOn(Schedulers.io())
            .map {
                hasChangeTs = false
                viewModel.changeProgressText(DialProgressData.INSTALLING)
                viewModel.changeProgress(0)
                filePathToByteArray(it)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                sendDialToDevice(it)
            },{
                writeDialHasStop(DialWriteStopType.UNKOWN_ERROR)
                AwLog.i("GuanFengJun", "表盘安装失败了o ------")
                it.printStackTrace()
            })
    }

    /**
     * Copies the first file in dialPath under a fixed name: the lowercased dial name if it starts
     * with "watch" (for example "Watch3" becomes "watch3"), otherwise "watch6". If that copy
     * already exists it is returned as is. If the folder is empty or missing, the result is "".
     */
    private fun getJlNewFile():String{
        val file = File(dialPath)
        val lowerName = dataCustom.name.lowercase(Locale.US)
        val jlName =  if (lowerName.startsWith("watch", true)) {
            File(dialPath + "/" + lowerName)
        } else{
            File("$dialPath/watch6")
        }
        var newFile = ""
        if (file.listFiles() != null && file.listFiles()!!.size != 0){
            //已经重命名过的文件直接使用
            if (jlName.exists()){
                return jlName.absolutePath
            }
            // Returning false tells copyFile not to overwrite an existing target.
            FileUtils.copyFile(file.listFiles()!![0], jlName){
                //传入文件已存在，默认false不覆盖
                false
            }
            newFile = jlName.absolutePath
        }
        AwLog.i("GuanFengJun", "下载后重名的文件: $newFile")
        return newFile
    }
    /**
     * True when the chosen background is a local path rather than an http URL.
     */
    private fun hasChooseSdImg():Boolean{
        return if (chooseData.bgUrl != null && !chooseData.bgUrl!!.startsWith("http"))
            true
        else false
    }

    /**
     * The timeout is armed before sending, and onProgress re-arms it. The JL branch sends a file
     * path plus the local background, or "", and returns without using byteArray or sendBinList.
     */
    private fun sendDialToDevice(byteArray: ByteArray){
        if (!ThreadExecutorManager.getInstance().canMtu){
            timeOutTimes = 55000
        }
        handler.postDelayed(timeOutRunnable, timeOutTimes)
        if (bleType == BleType.JL){
            if (hasChooseSdImg()){
                dialImpl.beginSendDialToJLDevice(getJlNewFile(), chooseData.bgUrl!!)
            }else{
                dialImpl.beginSendDialToJLDevice(getJlNewFile(), "")
            }
            return
        }
        val model = DialWriteModel(bleType, dataCustom.dialId)
        AwLog.i("GuanFengJun", "发送的配置: $needChangeBin - ${pointMark != null}")
        if (needChangeBin && pointMark != null){
            // Rewrites the first bin with the pointer style, the product size, and the hour,
            // minute and second colours; Color.parseColor throws on a malformed colour string.
            // This expects at least one downloaded bin.
            model.binByte1 = DialBinParseCmd.parseDialBinCmd(bleType, sendBinList[0], pointMark!!.style, bitmapWidth, bitmapHeight, Color.parseColor(pointMark!!.hcolor.trim()), Color.parseColor(pointMark!!.mcolor.trim()), Color.parseColor(pointMark!!.scolor.trim()))
        }else{
            model.binByte1 = sendBinList[0]
        }
        if (sendBinList.size > 1){
            model.binByte2 = sendBinList[1]
        }
        // The install is reported to the server only when dialImpl accepts the write.
        if (dialImpl.setDialToDevice(byteArray, model)){
            uploadDialInstall(dataCustom.name, dataCustom.installDialId, dataCustom.ts)
            hasSet = false
        }
    }
    /**
     * concatMap downloads the bins one at a time, so the order of sendBinList matches urlList. MTK
     * bins are hex text converted to bytes; other bins are read raw. The stream then re-emits
     * itList, so the next step receives the image paths, not the bin paths. An empty urlList
     * leaves sendBinList empty.
     */
    private fun getBinPath(urlList: List<DialFilePathData>, itList:MutableList<String>): Observable<MutableList<String>> {
        return Observable.fromIterable(urlList)
            .subscribeOn(Schedulers.io())
            .concatMap { pathData ->
                run {
                    changeProgressDownModel()
                    dialModel.downloadFileFromPath(dialPath, pathData.fileString!!)
                }
            }
            .toList()
            .flatMapObservable {
                changeProgressDownModel()
                sendBinList.clear()
                if (bleType == BleType.MTK) {
                    it.forEach { path ->
                        val bin = FileIOUtils.readFile2String(path)
                        sendBinList.add(Util.hexToBytes(bin))
                    }
                }else{
                    it.forEach { path ->
                        val bin = com.pelmenex.lib_common.file.FileIOUtils.readFile2BytesByMap(path)
                        sendBinList.add(bin)
                    }
                }
                AwLog.i("GuanFengJun", "bin文件下载成功")
                Observable.fromArray(itList)
            }
    }

    /**
     * 表盘单独拉取json，通过json去判断编辑参数
     *
     * 先去查表，看看本地是否有，本地有的情况下看看图片是否都有，都有的情况下就不用去网络获取参数了
     */
    fun getDialCanEdit(dataCustom: DataCustom){
        Observable.just(dataCustom)
            .subscribeOn(Schedulers.io())
            .flatMap {
                val bean = TbDialChooseBiz().getTbDialJsonBean(device, it.name)
                if (bean.imgs.isNullOrEmpty()){
                    dialModel.getJsonData(it.config_url)
                }else{
                    Observable.just(bean)
                }
            }
            .map {
                val tbDialChooseBiz = TbDialChooseBiz()
                //存在有更新
                hasChangeTs = tbDialChooseBiz.saveOneDialDataDb(
                    device,
                    dataCustom,
                    it,
                    it.ts
                )
                it
            }
            .subscribe({
                mDialJsonBean = it
                initHeadBitmap(mDialJsonBean!!)
            },{
                viewModel.changeNetError()
                it.printStackTrace()
            })
    }

    /**
     * 因为要展示，所有需要加载图片
     * 设置一个默认的主题展示头
     */
    private fun initHeadBitmap(dialJsonBean: DialJsonBean){
        val chooseDialData = TbDialChooseBiz().getChooseData(dataCustom.name, device)
        if (chooseDialData != null){
            AwLog.i("GuanFengJun", "自定义图片的更改- ${mDialJsonBean!!.editable}")
            // The face counts as editable when editable is above 0.1, so 1 gives true and 0 gives
            // false.
            viewModel.changeCanEdit(mDialJsonBean!!.editable - 0 > 0.1, chooseDialData)
            Observable.create<String> {
                //数据库存储了数据
                if (!chooseDialData.bgUrl.isNullOrEmpty() && File(chooseDialData.bgUrl!!).exists()){
                    val url = chooseDialData.bgUrl
                    this.chooseData.bgUrl = url
                    backgroundBitmap = loadUrlToBitmap(url!!)
                }
                if (!chooseDialData.pointUrl.isNullOrEmpty()){
                    pointBitmap = loadUrlToBitmap(chooseDialData.pointUrl!!)
                    for (mark in dataCustom.needleList!!) {
                        if (mark.name == chooseDialData.pointName){
                            pointMark = mark
                            break
                        }
                    }
                }
                if (!chooseDialData.scaleUrl.isNullOrEmpty()){
                    scaleBitmap = loadUrlToBitmap(chooseDialData.scaleUrl!!)
                }
                // Runs after the image background, so a saved colour replaces it.
                if (!chooseDialData.color.isNullOrEmpty()){
                    backgroundBitmap = createColorBitmap(Color.parseColor(chooseDialData.color))
                }
                it.onNext("ok")
            }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                AwLog.i("GuanFengJun", "真的叫刷新了ui啊 ${pointBitmap == null}")
                compositeHeadBitmap(DialFreeData())
            },{
                it.printStackTrace()
            })
        }else{
            AwLog.i("GuanFengJun", "自定义图片的更改- ${mDialJsonBean!!.editable - 0 > 0.1}")
            viewModel.changeCanEdit(mDialJsonBean!!.editable - 0 > 0.1, DialChooseData())
        }
    }

    /**
     * Emits the local paths of every config image, in imgs order, so index 0 corresponds to
     * imgs[0]; filePathToByteArray replaces that first entry with the background.
     */
    fun getDialAllPath(configJson: String) : Observable<MutableList<String>> {
        return Observable.just(configJson)
            .subscribeOn(Schedulers.io())
            .flatMap {
                // 请求json数据,
                if (mDialJsonBean == null){
                    AwLog.e("GuanFengJun", "json bean 网络获取的内容：$configJson")
                    dialModel.getJsonData(configJson)
                }else{
                    AwLog.e("GuanFengJun", "json bean 已经获取成功了哦：$configJson")
                    Observable.just(mDialJsonBean!!)
                }
            }
            .flatMap {
                AwLog.i("GuanFengJun", it)
                mDialJsonBean = it
                if (hasChangeTs){
                    FileUtils.deleteAllInDir(dialPath)
                }
                nowDownloadCount = 0
                Observable.fromIterable(it.imgs.map { i -> DialFilePathData(1, i) })
            }
            .concatMap { pathData ->
                run {
                    changeProgressDownModel()
                    dialModel.downloadFileFromPath(dialPath, pathData.fileString!!)
                }
            }
            .toList().flatMapObservable {
                changeProgressDownModel()
                // Rx delivers no nulls: every path in the list is there.
                Observable.fromArray(it as MutableList<String>)
            }
    }

    //下载进度
    private fun changeProgressDownModel() {
        val progress = ((nowDownloadCount * 100) / (mDialJsonBean?.imgs!!.size + binList.size)).coerceAtMost(100)
        viewModel.changeProgress(progress)
        nowDownloadCount++
    }

    /**
     * Runs on the io thread. timeFormat is support value 82, passed through unchanged. pathList
     * must not be empty, because index 0 is replaced.
     */
    private fun filePathToByteArray(pathList: MutableList<String>): ByteArray {
        val timeFormat = DeviceSettingsBiz.getInstance().getSupportValueStr(82)
        AwLog.i("GuanFengJun", "表盘的配置项是?? $timeFormat")
        if (headBitmap != null){
            // A bitmap larger than the product is cropped from its top-left corner to the product
            // size.
            val disposeBitmap = if (headBitmap!!.width > bitmapWidth || headBitmap!!.height > bitmapHeight){
                Bitmap.createBitmap(headBitmap!!, 0,0,bitmapWidth, bitmapHeight,null,false)
            }else{
                headBitmap
            }
            // && binds tighter than ||. The composed bitmap is saved whenever there is no
            // background, the background is remote, or the face has both scale marks and
            // background options. Otherwise the local background file is sent as it is.
            if (chooseData.bgUrl == null || chooseData.bgUrl!!.startsWith("http") || !dataCustom.markList.isNullOrEmpty() && !dataCustom.bndList.isNullOrEmpty()){
                val savePath = StringBuffer().append(AppConfigUtil.getBaseSdPath())
                    .append("Zeroner/vitality/dial/")
                    .append("bg-1-dial")
                    .append(System.currentTimeMillis())
                    .toString()
                ImageUtils.savePngImageToSD(savePath, disposeBitmap!!, 100)
                val compressPath = com.pelmenex.lib_common.file.FileIOUtils.compressChoosePng(savePath, device)
                AwLog.i("GuanFengJun", "解压后的图片是? $compressPath")
                pathList.removeAt(0)
                pathList.add(0, compressPath)
            }else{
                pathList.removeAt(0)
                pathList.add(0, chooseData.bgUrl!!)
            }

        }else{
            // With no composed bitmap, only a local background replaces the first image.
            if (chooseData.bgUrl != null && !chooseData.bgUrl!!.startsWith("http")){
                pathList.removeAt(0)
                pathList.add(0, chooseData.bgUrl!!)
            }
        }
        return DialDeviceUtil.makePictureToBytes(
            bleType, pathList, timeFormat, !needNotRed2Blue)
    }

    /**
     * Must follow initData, because it reads dataCustom.
     */
    fun initEvent(name: String, content: String){
        viewModel.initName(name, content)
        needChangeBin = !(dataCustom.needleList.isNullOrEmpty())
        getDialCanEdit(dataCustom)
    }

    /**
     * Each progress event restarts the timeout, so the timeout fires after timeOutTimes without
     * progress, not after timeOutTimes in total.
     */
    override fun onProgress(type: ProgressType, progress: Int) {
        viewModel.changeProgress(progress)
        handler.removeCallbacks(timeOutRunnable)
        handler.postDelayed(timeOutRunnable, timeOutTimes)
    }

    private fun showToastMessage(strRes: Int){
        if (activityWeakReference?.get() != null){
            CustomAnimToast.makeText(getActivity(), getActivity().getString(strRes), true)
        }
    }

    /**
     * Every outcome clears writingDial, cancels the timeout and resets jlChangeBg. The SYNC case
     * does not stop the ProtoBuf write; disconnect and other errors do.
     */
    override fun writeDialHasStop(stopType: DialWriteStopType) {
        writingDial = false
        handler.removeCallbacks(timeOutRunnable)
        dialImpl.jlChangeBg = false
        when(stopType){
            DialWriteStopType.SUCCESS -> {
                //防止重复弹窗
                if (System.currentTimeMillis() - okTime > 2000){
                    showToastMessage(R.string.dial_install_success_text)
                    okTime = System.currentTimeMillis()
                    hasSet = true
                    saveDialOkData()
                    viewModel.changeProgressText(DialProgressData.INSTALL_OK)
                }
            }
            DialWriteStopType.SYNC ->{
                viewModel.changeProgressText(DialProgressData.INSTALL)
                showToastMessage(R.string.device_module_sync_now)
            }
            DialWriteStopType.BLE_DISCONNECT ->{
                ProtoBufUpdate.getInstance().stopWriteDial()
                showToastMessage(R.string.dial_install_device_break)
                viewModel.changeProgressText(DialProgressData.INSTALL)
                if (bleType == BleType.PROTO_BUF && ProtoBle.getInstance().isByteBig20) {
                }
            }
            else ->{
                ProtoBufUpdate.getInstance().stopWriteDial()
                showToastMessage(R.string.dial_install_error)
                viewModel.changeProgressText(DialProgressData.INSTALL)
            }
        }
    }

    /**
     * The flag is set even when the activity is gone, so the dialog is not shown later either.
     */
    private fun showNeedCloseDialog(){
        if (!hasShowBleClose){
            hasShowBleClose = true
            val dialog = ShowCloseBleDialog()
            if (activityWeakReference?.get() != null){
                dialog.showDialog(getActivity())
                dialog.setBleErrorTextMsg(getActivity().getString(R.string.write_long_error))
            }
        }
    }

    /**
     * Stores the dial name, background, device, config ts and chooseData as JSON. It needs
     * mDialJsonBean, which the install path always sets before a success.
     */
    private fun saveDialOkData(){
        val tbDialChooseBiz = TbDialChooseBiz()
        saveTbUrl = chooseData.bgUrl
        tbDialChooseBiz.saveOneTb(
            dataCustom.name,
            chooseData.bgUrl,
            device,
            mDialJsonBean!!.ts, JsonUtils.toJson(chooseData)
        )
    }

    /**
     * The background case previews the original img_url, and compositeSdHeadBitmap itself prefers
     * a compressed copy. For scale and pointer, the bitmap loads on io, missing layers get
     * defaults, and the selection is recorded on the main thread only after loading succeeds.
     * pointMark, however, is set immediately.
     */
    fun imgClickBack(type: String,mark: Mark){
        val img_url = mark.img_url
        if (type == DialFreeModel.ELEMENT_BG){
            chooseData.bgName = mark.name
            // Prefers a previously compressed copy of this image.
            chooseData.bgUrl = if (compressMap.containsKey(mark.img_url)){
                compressMap.getValue(mark.img_url)
            }else{
                mark.img_url
            }
            if (mark.img_url.startsWith("http")){
                chooseData.bgType = DialChooseData.NAME
            }else{
                chooseData.bgType = DialChooseData.PATH
            }
            compositeSdHeadBitmap(img_url, false)
        }else if (type == DialFreeModel.ELEMENT_BG_OPTIONAL){
            //自定义选择了图片了

            chooseData.bgType = DialChooseData.PATH
        }else if (type == DialFreeModel.ELEMENT_SCALE){
            Observable.create<DialFreeData> {
                scaleBitmap = loadUrlToBitmap(img_url)
                val dialFreeData = DialFreeData()
                chooseFirstMap(dialFreeData)
                it.onNext(dialFreeData)
            }.subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe({
                    chooseData.scaleName = mark.name
                    chooseData.scaleUrl = mark.img_url
                    compositeHeadBitmap(it)
                },{
                    it.printStackTrace()
                })

        }else if (type == DialFreeModel.ELEMENT_POINTER){
            pointMark = mark
            Observable.create<DialFreeData> {
                pointBitmap = loadUrlToBitmap(img_url)
                val dialFreeData = DialFreeData()
                chooseFirstMap(dialFreeData)
                it.onNext(dialFreeData)
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    chooseData.pointName = mark.name
                    chooseData.pointUrl = mark.img_url
                    compositeHeadBitmap(it)
                },{
                    it.printStackTrace()
                })
        }else if (type == DialFreeModel.ELEMENT_COLOR){
            Observable.create<DialFreeData> {
                // img_url holds a decimal ARGB int. For example, "-65536" is masked to 0xFF0000
                // and stored as "#FF0000", so the alpha is dropped from the string while the
                // bitmap uses the full int. A non-numeric value throws inside create and reaches
                // the error handler.
                val color = String.format("#%06X", 0xFFFFFF and img_url.toInt())
                chooseData.color = color
                backgroundBitmap = createColorBitmap(img_url.toInt())
                val dialFreeData = DialFreeData()
                chooseFirstMap(dialFreeData)
                it.onNext(dialFreeData)
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    compositeHeadBitmap(it)
                },{
                    it.printStackTrace()
                })
        }
    }

    /**
     * Must run before compositeSdHeadBitmap with needCompress true, which keys compressMap by
     * bgUrl.
     */
    fun addSdImgToChoose(path:String){
        chooseData.bgType = DialChooseData.PATH
        chooseData.bgUrl = path
    }
    fun addSdImgName(name: String){
        chooseData.bgName = name
    }


    /**
     * Fills only the layers that are still null with the first entry of their list, and sets the
     * matching flags in freeData. The background comes first from the colour list, otherwise from
     * the first config image if its URL contains "bg-1".
     */
    private fun chooseFirstMap(freeData: DialFreeData){
        if (pointBitmap == null && !dataCustom.needleList.isNullOrEmpty()){
            pointBitmap = loadUrlToBitmap(dataCustom.needleList!![0].img_url)
            pointMark = dataCustom.needleList!![0]
            chooseData.pointName = dataCustom.needleList!![0].name
            chooseData.pointUrl = dataCustom.needleList!![0].img_url
            freeData.pointChoose = true
        }
        if (scaleBitmap == null && !dataCustom.markList.isNullOrEmpty()){
            scaleBitmap = loadUrlToBitmap(dataCustom.markList!![0].img_url)
            chooseData.scaleName = dataCustom.markList!![0].name
            chooseData.scaleUrl = dataCustom.markList!![0].img_url
            freeData.scaleChoose = true
        }
        if (backgroundBitmap == null && !dataCustom.bnd_color_list.isNullOrEmpty()){
            backgroundBitmap = createColorBitmap(Color.parseColor(dataCustom.bnd_color_list!![0].rgb))
            chooseData.color = dataCustom.bnd_color_list!![0].rgb
            freeData.colorChoose = true
        }
        if (backgroundBitmap == null && !mDialJsonBean!!.imgs.isNullOrEmpty() && mDialJsonBean!!.imgs[0].contains("bg-1")){
            backgroundBitmap = loadUrlToBitmap(mDialJsonBean!!.imgs[0])
        }
    }

    /**
     * needCompress false loads the image, using a compressed copy when there is one. needCompress
     * true validates a local image, rescales it, and re-encodes it. A result of 2 shows freeData
     * without composing; any other result is composed, so error 3 keeps the previous background.
     */
    fun compositeSdHeadBitmap(uriOrPath: String, needCompress: Boolean){
        Observable.create<DialFreeData> {
            val freeData = DialFreeData()
            if (!needCompress){
                //在加载SD卡展示的时候，一般都是保证压缩过了的
                backgroundBitmap = if (compressMap.containsKey(uriOrPath))
                    loadUrlToBitmap(compressMap.getValue(uriOrPath))
                else
                    loadUrlToBitmap(uriOrPath)
                chooseFirstMap(freeData)
            }else{
                // decodeFile returns null for an unreadable file; the width read then throws and
                // ends in the error handler.
                val decodeFile = BitmapFactory.decodeFile(uriOrPath)
                val originalWidth = decodeFile.width
                val originalHeight = decodeFile.height
                // Images under half the product size in either dimension are rejected; for a 360
                // product, a width of 179 fails.
                if (originalWidth < bitmapWidth / 2 ){
                    freeData.hasCompressErrorType = 3
                }else if(originalHeight < bitmapHeight / 2){
                    freeData.hasCompressErrorType = 3
                }else{
                    val matrix = Matrix()
                    // Scales to exactly the product size, without keeping the aspect ratio.
                    matrix.postScale(bitmapWidth.toFloat()/originalWidth, bitmapHeight.toFloat() / originalHeight)
                    val disposeBitmap = Bitmap.createBitmap(decodeFile,0,0
                        ,originalWidth
                        ,originalHeight
                        ,matrix,true)
                    val savePath = StringBuffer().append(AppConfigUtil.getBaseSdPath())
                        .append("Zeroner/vitality/dial/")
                        .append("bg-1-dial")
                        .append(System.currentTimeMillis())
                        .append(".png")
                        .toString()
                    ImageUtils.savePngImageToSD(savePath, disposeBitmap!!, 100)
                    // MTK compresses the PNG; other types re-encode it as a JPEG at quality 75.
                    val newPath:String = if (bleType == BleType.MTK) {
                        com.pelmenex.lib_common.file.FileIOUtils.compressChoosePng(savePath, "mybg")
                    }else {
                        val p = StringBuffer().append(AppConfigUtil.getBaseSdPath())
                            .append("Zeroner/vitality/dial/")
                            .append("bg-1-")
                            .append(System.currentTimeMillis()/1000)
                            .append(".jpg")
                            .toString()
                        val b = BitmapFactory.decodeFile(savePath)
                        ImageUtils.saveJpegImageToSD(p, b ,75)
                        p
                    }
                    // The picked source file is deleted once a processed copy has been written.
                    File(uriOrPath).delete()
                    val compressFile = File(newPath)
                    AwLog.i("GuanFengJun", "重新校验的图片: $newPath")
                    freeData.isSdImage = true
                    if (!compressFile.exists()){
                        freeData.hasCompressErrorType = 2
                    }else{
                        // Above 150000 bytes, non-JL watches get error 1, but the image is still
                        // accepted and used.
                        if (compressFile.length() > 150000 && bleType != BleType.JL){
                            freeData.hasCompressErrorType = 1
                        }
                        // chooseData.bgUrl must already be set, because it becomes the key in
                        // compressMap.
                        compressMap[chooseData.bgUrl!!] = newPath
                        chooseData.bgUrl = newPath
                        freeData.bgUrl = newPath
                        AwLog.i("GuanFengJun", "压缩结果ok: ${compressFile.length()}")
                        backgroundBitmap = BitmapFactory.decodeFile(newPath)
                    }
                }
                if (freeData.hasCompressErrorType != 2){
                    chooseFirstMap(freeData)
                }
            }

            it.onNext(freeData)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.hasCompressErrorType == 2){
                    showHeadBitmap(it)
                }else{
                    compositeHeadBitmap(it)
                }
            },{
                it.printStackTrace()
            })
    }


    /**
     * Scale is drawn first, then the pointer, over the background. Without a background, the first
     * colour option is used, headBitmap is left unchanged, and the preview is refreshed only if
     * mShowHeadBitmap ends up set.
     */
    private fun compositeHeadBitmap(freeData: DialFreeData){
        val listMask = mutableListOf<ElementBitmapModel>()
        if (scaleBitmap != null){
            listMask.add(ElementBitmapModel(scaleBitmap))
        }
        if (pointBitmap != null){
            listMask.add(ElementBitmapModel(pointBitmap))
        }

        if (backgroundBitmap != null){
            AwLog.i("GuanFengJun", "表盘的colorBitmap大小: ${backgroundBitmap!!.height} - ${backgroundBitmap!!.width}")
            headBitmap = if (scaleBitmap != null){
                BitmapUtils.overlayBitmap(backgroundBitmap, scaleBitmap!!)
            }else{
                backgroundBitmap
            }
            mShowHeadBitmap = BitmapUtils.overlayBitmap(backgroundBitmap, listMask)
        }else{
            if (dataCustom.bnd_color_list != null && dataCustom.bnd_color_list!!.isNotEmpty()){
                backgroundBitmap = createColorBitmap(Color.parseColor(dataCustom.bnd_color_list!![0].rgb))
                mShowHeadBitmap = BitmapUtils.overlayBitmap(backgroundBitmap, listMask)
            }
        }
        if (mShowHeadBitmap != null){
            freeData.headBitmap = mShowHeadBitmap
            showHeadBitmap(freeData)
        }
    }
    private fun showHeadBitmap(bitmap: Bitmap){
        viewModel.setHeadBitmap(bitmap)
    }

    private fun showHeadBitmap(freeData: DialFreeData){
        viewModel.setHeadBitmap(freeData)
    }

    /**
     * A solid bitmap at the product size.
     */
    private fun createColorBitmap(color: Int): Bitmap {
        val colorBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
        colorBitmap.eraseColor(color)
        return colorBitmap
    }

    /**
     * 清空数据
     */
    fun recoveryStatus(){
        AwLog.i("GuanFengJun", "开始重置页面了")
        scaleBitmap = null
        pointBitmap = null
        pointMark = null
        headBitmap = null
        backgroundBitmap = null
        chooseData.clearData()
    }
    /**
     * Glide's get() blocks until the image is loaded, so the shown callers run it inside
     * io-scheduled observables. The image is requested at the product size.
     */
    private fun loadUrlToBitmap(url: String): Bitmap? {
        return if (!hasDestroy){
            Glide.with(getActivity()).asBitmap().load(url).submit(bitmapWidth, bitmapHeight).get()
        }else{
            null
        }
    }
    /**
     * hasDestroy is set first so that in-flight loads stop calling getActivity before the
     * reference is cleared.
     */
    fun onDestroy(){
        hasDestroy = true
        handler.removeCallbacks(timeOutRunnable)
        dialImpl.onDestroy()
        activityWeakReference?.clear()
    }

    /**
     * Empties the shared save root. Then, in this device's folder, it deletes every file except
     * the one named after the last saved background; for example, ".../bg-1-42.jpg" keeps
     * "bg-1-42.jpg". This runs only when saveTbUrl is non-empty.
     */
    private fun deleteNoUseFile(){
        val savePathRoot = StringBuffer().append(AppConfigUtil.getBaseSdPath())
            .append("Zeroner/vitality/dial/")
            .toString()
        FileUtils.deleteAllInDir(savePathRoot)
        //保存上次使用的背景
        if (saveTbUrl != null && saveTbUrl!!.isNotEmpty()){
            val name = saveTbUrl!!.split("/").last()
            val folderPath = PathUtils.getDialFreePath(device)
            val fileFolder = File(folderPath)
            if (fileFolder.exists()){
                fileFolder.listFiles()?.let {
                    it.forEach { file ->
                        AwLog.i("GuanFengJun", "不删除的文件: $name -- ${file.name}")
                        if (file.isFile && file.name != name){
                            file.delete()
                        }
                    }
                }
            }
        }
    }

    /**
     * Reports the install to the server and ignores both the success and the failure result. Which
     * client call is used depends on the AppConfigUtil check.
     */
    private fun uploadDialInstall(name: String, dialId: Int, ts:Long){

        val send = DialInstallSend()
        send.dial_id = dialId
        send.dial_name = name
        send.uid = ContextUtil.getMyCacheUid()
        send.ts = ts
        //判断是哪个网络
        if (AppConfigUtil.isVitality()){
            NetFactory.getInstance().getClient()
                .uploadChinaDialInstall(send, object : MyCallback<String> {
                    override fun onFail(msg: Throwable?) {
                    }

                    override fun onSuccess(result: String?) {
                    }
                })
        }else{
            NetFactory.getInstance().getClient(object : MyCallback<String> {
                override fun onFail(msg: Throwable?) {
                }

                override fun onSuccess(result: String?) {
                }
            }).uploadDialInstall(send)
        }

    }

    /**
     * Fires after timeOutTimes without progress; it stops the write in dialImpl, then reports
     * UNKOWN_ERROR.
     */
    private inner class TimeOutRunnable :  Runnable{
        override fun run() {
            dialImpl.stopWriteError()
            writeDialHasStop(DialWriteStopType.UNKOWN_ERROR)
        }
    }

    override fun onDownloadStart() {
    }

    override fun onDownloadFinish() {
    }

}
