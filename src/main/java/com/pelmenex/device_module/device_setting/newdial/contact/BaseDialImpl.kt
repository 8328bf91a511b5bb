/*
 * Sends a watch face to a wearable over one of several Bluetooth stacks and reports each stage
 * through the IBaseDialProgress callback given to onSetDialInit, which must run before anything
 * that reports progress. For MTK and protobuf devices, setDialToDevice checks the link and only
 * stages the bytes and write model. The bytes are written when a DialProgressEvent with isClear
 * arrives on the EventBus; progress then returns through notifyProgressChanged (MTK) or further
 * events (protobuf), and at 100 percent setDialCmd sends the model's command. The JL path is a
 * callback chain: delete the old face, optionally convert a background, create the watch file,
 * then install face and background. onDestroy undoes the EventBus, broadcast and MTK listener
 * registrations.
 */
package com.pelmenex.device_module.device_setting.newdial.contact

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.pelmenex.awlog.AwLog
import com.pelmenex.ble_module.jieli_ble.JLWatchManager
import com.pelmenex.ble_module.model.dial.DialWriteCmdImpl
import com.pelmenex.ble_module.model.dial.DialWriteModel
import com.pelmenex.ble_module.mtk_ble.cmd.MtkCmdAssembler
import com.pelmenex.data_link.eventbus.DialProgressEvent
import com.pelmenex.data_link.utils.AppConfigUtil
import com.pelmenex.device_module.common.BaseActionUtils
import com.pelmenex.device_module.common.Bluetooth.BluetoothOperation
import com.pelmenex.device_module.common.Bluetooth.CommandOperation
import com.pelmenex.device_module.common.Bluetooth.receiver.BluetoothCallbackReceiver
import com.pelmenex.device_module.common.Bluetooth.sync.proto.ProtoBufUpdate
import com.pelmenex.device_module.common.utils.ContextUtil
import com.pelmenex.device_module.device_setting.mtkdial.model.DialModel
import com.pelmenex.lib_common.utils.BleType
import com.pelmenex.lib_common.utils.PathUtils
import com.pelmenex.ble_module.utils.Util
import com.jieli.bmp_convert.BmpConvert
import com.jieli.bmp_convert.OnConvertListener
import com.jieli.jl_fatfs.interfaces.OnFatFileProgressListener
import com.jieli.jl_fatfs.model.FatFile
import com.jieli.jl_fatfs.utils.FatUtil
import com.jieli.jl_rcsp.interfaces.watch.OnWatchOpCallback
import com.jieli.jl_rcsp.model.base.BaseError

import coms.mediatek.ctrl.epo.EpoDownloadChangeListener
import coms.mediatek.ctrl.epo.EpoDownloadController

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BaseDialImpl(val bleType: BleType) : IBaseDialContact,
    EpoDownloadChangeListener {

    /**
     * Staged by setMtkDial or setProtoBufDial and written only on an isClear event; an isClear
     * event before a successful staging call throws, since the property is lateinit.
     */
    private lateinit var fileByteArray: ByteArray
    private val bleStatueReceiver by lazy { BleStatueReceiver() }
    /**
     * Every reporting path dereferences this, so calls before onSetDialInit throw, except inside
     * notifyProgressChanged, whose catch swallows the error.
     */
    lateinit var dialProgress: IBaseDialContact.IBaseDialProgress

    /**
     * Kept by setDialToDevice so the command can be sent once the transfer reaches 100 percent;
     * nothing shown clears it afterwards.
     */
    var mDialWriteModel: DialWriteModel? = null

    /**
     * Last whole percent reported by notifyProgressChanged, used to skip repeated values.
     */
    var lastProgress = 0
    /**
     * Runs the delayed setDialCmd on the main thread; onDestroy drops anything still pending.
     */
    private val handler = Handler(Looper.getMainLooper())

    var jlChangeBg = false
    /**
     * Output path of a successful background conversion; when empty, showDialToJlDevice reports
     * success instead of sending a background.
     */
    var sendBgPath = ""

    /**
     * Subscribing at construction means each instance stays registered on the EventBus until
     * onDestroy unregisters it.
     */
    init {
        registerEventBus()
    }

    override fun onSetDialInit(writeProgress: IBaseDialContact.IBaseDialProgress) {
        this.dialProgress = writeProgress
        ContextUtil.app?.let {
            LocalBroadcastManager.getInstance(it)
                .registerReceiver(bleStatueReceiver, BaseActionUtils.getIntentFilter())
        }

        // Only MTK transfers report progress through the EpoDownloadChangeListener methods below.
        if (bleType == BleType.MTK) EpoDownloadController.addListener(this)
    }

    override fun writeBitmapListToDevice(
        bitmapList: MutableList<Bitmap>,
        dialWriteModel: DialWriteModel
    ) {
        // The list is emitted once, packed into bytes on an IO thread and handed to
        // setDialToDevice on the main thread.
        Observable.fromArray<MutableList<Bitmap>>(bitmapList)
            .map { Util.bitmapListToBytes(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ByteArray> {
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(byteArray: ByteArray) {
                    // The Boolean result is ignored here; refusals are already reported through
                    // writeDialHasStop inside the staging methods.
                    setDialToDevice(
                        byteArray, dialWriteModel
                    )
                }

                override fun onError(e: Throwable) {
                    //拼包出错
                    dialProgress.writeDialHasStop(DialWriteStopType.UNKOWN_ERROR)
                }
            })
    }

    /**
     * Only MTK does anything: it stops listening and cancels an in-flight write. For all other
     * types, protobuf included, this is a no-op.
     */
    fun clearDeviceDial() {
        if (bleType != BleType.PROTO_BUF) {
            if (bleType == BleType.MTK) {
                EpoDownloadController.removeListener(this)
                EpoDownloadController.getInstance().cancelWriteDial()
            }
        }

    }

    /**
     * Runs after the byte transfer finishes: 600 ms later for MTK, immediately for protobuf. Other
     * types leave the model's bleType unchanged.
     */
    private fun setDialCmd(dialWriteModel: DialWriteModel) {
        if (bleType == BleType.PROTO_BUF) {
            dialWriteModel.bleType = BleType.PROTO_BUF
        } else {
            if (bleType == BleType.MTK) {
                dialWriteModel.bleType = BleType.MTK
            }
        }
        DialWriteCmdImpl().run {
            AwLog.i("DialLog", "发送表盘的内容: ${dialWriteModel.binByte1.size}")
            writeDialCmdToDevice(dialWriteModel)
        }
    }

    /**
     * Staging only; for any type other than MTK or PROTO_BUF nothing is reported and false is
     * returned.
     */
    override fun setDialToDevice(byteArray: ByteArray, dialWriteModel: DialWriteModel): Boolean {
        mDialWriteModel = dialWriteModel
        return if (bleType == BleType.MTK) {
            dialWriteModel.bleType = BleType.MTK
            setMtkDial(byteArray)
        } else if (bleType == BleType.PROTO_BUF) {
            dialWriteModel.bleType = BleType.PROTO_BUF
            setProtoBufDial(byteArray)
        } else {
            false
        }
    }

    /**
     * 转换背景压缩图片
     */
    fun convertJLPhoto(jsonPath: String, inPath: String) {
        // The output path is fixed, so each conversion overwrites the previous result.
        var outPath = StringBuffer().append(AppConfigUtil.getBaseSdPath())
            .append("Zeroner/vitality/dial/BGP_w01").toString()
        val bmpConvert = BmpConvert()
        bmpConvert.bitmapConvert(1, inPath, outPath, object : OnConvertListener {
            override fun onStart(path: String?) {
                AwLog.i("DialLog", "自定义背景的路径开始: $path")
            }

            // On success the converted file is remembered and the face is sent with 70. On failure
            // the face is sent alone with 100 and sendBgPath stays empty, so no background
            // follows.
            override fun onStop(result: Boolean, out: String?) {
                AwLog.i("DialLog", "自定义背景的路径结果: $result == $out")
                if (result) {
                    sendBgPath = out!!
                    sendByteToJLDevice(jsonPath, 70)
                } else {
                    sendByteToJLDevice(jsonPath, 100)
                }

            }
        })
        bmpConvert.release()
    }

    /**
     * Entry point of the JL chain; clearing sendBgPath keeps a previous run's background from
     * being sent with this face.
     */
    fun beginSendDialToJLDevice(jsonPath: String, bgPath: String) {
        AwLog.i("DialLog", "开始发送杰理设备的表盘 bgurl: $bgPath")
        sendBgPath = ""
        deleteDialToDevice(jsonPath, bgPath)
    }

    /**
     * 可以直接删除
     */
    fun deleteDialToDevice(jsonPath: String, bgPath: String) {
        // The chain continues whatever result code the delete returns.
        JLWatchManager.getInstance().deleteWatchFile(
            "/WATCH6",
            object : OnFatFileProgressListener {
                override fun onStart(path: String?) {
                }

                override fun onProgress(progress: Float) {
                }

                override fun onStop(result: Int) {
                    AwLog.i("DialLog", "表盘已经删除: $result")
                    // 直接发送
                    setDialToJLDevice(jsonPath, bgPath)
                }
            }
        )
    }

    /**
     * With no background the face is sent at once; otherwise sending waits for convertJLPhoto's
     * onStop.
     */
    private fun setDialToJLDevice(jsonPath: String, bgPath: String) {
        //如无压缩图，则直接进入
        if (bgPath.isEmpty()) {
            sendByteToJLDevice(jsonPath, 100)
        }
        //先处理压缩图,JSON会在压缩图处理结束后以递进方式传送
        else {
            convertJLPhoto(jsonPath, bgPath)
        }
    }

    /**
     * 发送有背景图的表盘页面
     */
    internal fun sendByteToJLDevice(path: String, dialBgProgress: Int) {
        // Only the background send from showDialToJlDevice passes 30, which sets isBg; face sends
        // pass 70 or 100. The value also goes to sendByteCallback.
        var isBg = false
        if (dialBgProgress == 30) isBg = true
        JLWatchManager.getInstance().createWatchFile(
            path, isBg,
            sendByteCallback(
                dialBgProgress,
                this,
                path
            )
        )
    }

    /**
     * 安装自定义表盘背景
     */
    fun showJLEnableWatchCustomBg(resPathString: String) {
        // Final step when a custom background is used; success ends the whole write with SUCCESS.
        JLWatchManager.getInstance().enableCustomWatchBg(
            FatUtil.getFatFilePath(resPathString),
            object : OnWatchOpCallback<FatFile> {
                override fun onSuccess(result: FatFile?) {
                    AwLog.i("DialLog", "背景安装成功: ")
                    dialProgress.writeDialHasStop(DialWriteStopType.SUCCESS)

                    jlChangeBg = false
                }

                override fun onFailed(error: BaseError?) {
                    AwLog.i("DialLog", "背景安装异常: $error")
                    dialProgress.writeDialHasStop(DialWriteStopType.UNKOWN_ERROR)
                }
            })
    }

    fun showDialToJlDevice(path: String, needSendBg: Boolean) {
        // After the face is selected, a converted background is sent if requested and available;
        // otherwise the write ends here with SUCCESS.
        JLWatchManager.getInstance().setCurrentWatchInfo(FatUtil.getFatFilePath(path),
            object : OnWatchOpCallback<FatFile> {
                override fun onSuccess(result: FatFile?) {
                    AwLog.i("DialLog", "表盘安装成功: ")
                    if (needSendBg && sendBgPath.length > 0) {
                        sendByteToJLDevice(sendBgPath, 30)
                    } else {
                        dialProgress.writeDialHasStop(DialWriteStopType.SUCCESS)
                    }
                }

                override fun onFailed(error: BaseError?) {
                    AwLog.i("DialLog", "表盘安装异常: $error")
                    dialProgress.writeDialHasStop(DialWriteStopType.UNKOWN_ERROR)
                }
            }
        )
    }

    /**
     * Result 1 is reported as a disconnect and 2 as an ongoing sync; any other value accepts the
     * bytes and reports a start at 0 percent.
     */
    private fun setProtoBufDial(byteArray: ByteArray): Boolean {
        val startUpdateDial = ProtoBufUpdate.getInstance().startUpdateDial(byteArray)
        return if (startUpdateDial == 1) {
            dialProgress.writeDialHasStop(DialWriteStopType.BLE_DISCONNECT)
            false
        } else if (startUpdateDial == 2) {
            dialProgress.writeDialHasStop(DialWriteStopType.SYNC)
            false
        } else {
            fileByteArray = byteArray
            dialProgress.onDownloadStart()
            dialProgress.onProgress(ProgressType.WRITE, 0)
            return true
        }
    }

    /**
     * Pending Bluetooth commands and any previous custom dial are cleared before the new transfer
     * starts, so stale commands cannot interleave with it.
     */
    private fun setMtkDial(byteArray: ByteArray): Boolean {
        return if (!BluetoothOperation.isConnected()) { // bt is disconnect
            dialProgress.writeDialHasStop(DialWriteStopType.BLE_DISCONNECT)
            false
        } else if (CommandOperation.isSync()) {// if  is syncing
            dialProgress.writeDialHasStop(DialWriteStopType.SYNC)
            false
        } else {
            fileByteArray = byteArray
            AwLog.i("DialLog", "开始发送设别指令了-----》${fileByteArray.size}")
            BluetoothOperation.clearQueue()
            MtkCmdAssembler.getInstance().clearCustomDial()
            dialProgress.onDownloadStart()
            dialProgress.onProgress(ProgressType.WRITE, 0)
            return true
        }
    }

    /**
     * flatMap starts one download per URL without waiting for the others, so files may finish in
     * any order. An empty list reports start and finish at once, and any single failure ends the
     * whole stage.
     */
    override fun downloadDialFile(device: String, dialId: String, urlList: List<String>) {
        Observable.fromIterable(urlList).flatMap {
            return@flatMap DialModel().downloadFileFromPath(
                PathUtils.getDialFreeNetPath(dialId, bleType), it
            )
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(downloadDialFileObserver())
    }

    /** Files of downloadDialFile: fetching them is the first stage of the install; a failure ends it. */
    private fun downloadDialFileObserver() = object : Observer<String?> {
        override fun onSubscribe(d: Disposable) {
            dialProgress.onDownloadStart()
        }

        override fun onNext(path: String) {
        }

        override fun onError(e: Throwable) {
            dialProgress.writeDialHasStop(DialWriteStopType.UNKOWN_ERROR)
        }

        override fun onComplete() {
            dialProgress.onDownloadFinish()
        }
    }

    /**
     * Protobuf only; other types ignore the call.
     */
    fun stopWriteError() {
        if (bleType == BleType.PROTO_BUF) {
            ProtoBufUpdate.getInstance().stopWriteError()
        }
    }

    /**
     * 记得要旧页面销毁的时候一起来销毁 这个类
     */
    fun onDestroy() {
        // Must be called, or the EventBus keeps a reference to this instance and MTK keeps it as a
        // listener.
        LocalBroadcastManager.getInstance(ContextUtil.app).unregisterReceiver(bleStatueReceiver)
        unregisterEventBus()
        clearDeviceDial()

        // Cancels a setDialCmd still waiting out its 600 ms delay.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * 每写入一段byte阵列，都会调用此方法
     *
     * @param percent 写入进度
     */
    override fun notifyProgressChanged(percent: Float) {
        // percent is a fraction: 0.456 becomes 45, and 1.0 becomes 100.
        val percentInt = (percent * 100).toInt()
        try {
            if (lastProgress != percentInt) {
                dialProgress.onProgress(
                    ProgressType.WRITE,
                    percentInt
                )
                lastProgress = percentInt
            }
            // This can fire on several calls at or above 100. Each call reports finish again, but
            // removing earlier posts first means only one setDialCmd runs, 600 ms after the last
            // such call.
            if (percentInt >= 100) {
                dialProgress.onDownloadFinish()
                mDialWriteModel?.let { dialWriteModel ->
                    handler.removeCallbacksAndMessages(null)
                    handler.postDelayed({ setDialCmd(dialWriteModel) }, 600)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun notifyConnectionChanged(i: Int) {

    }

    override fun notifyDownloadResult(i: Int) {

    }

    /**
     * A disconnect reported at any stage ends the write with BLE_DISCONNECT, even outside an
     * active transfer.
     */
    private inner class BleStatueReceiver : BluetoothCallbackReceiver() {
        override fun connectStatue(isConnected: Boolean) {
            super.connectStatue(isConnected)
            if (!isConnected)
                dialProgress.writeDialHasStop(DialWriteStopType.BLE_DISCONNECT)
        }

        override fun onBluetoothInit() {
        }
    }

    /**
     * MTK异常
     */
    override fun finishAllProcess() {

    }

    private fun registerEventBus() {
        EventBus.getDefault().register(this)
    }

    private fun unregisterEventBus() {
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread, the same thread the staging methods run on when called from
     * writeBitmapListToDevice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(writeEvent: DialProgressEvent) {
        // isClear is the go-ahead to write the staged bytes; other types do nothing here.
        if (writeEvent.isClear) {
            if (bleType == BleType.MTK) {
                EpoDownloadController.getInstance().writeCustomDialBytes(fileByteArray)
            } else if (bleType == BleType.PROTO_BUF) {
                ProtoBufUpdate.getInstance().beginWriteDial(fileByteArray)
            }
        } else {
            dialProgress.onProgress(
                ProgressType.WRITE, writeEvent.progress
            )
            // isOk ends the write with success. Otherwise, reaching exactly 100 reports finish and
            // sends the stored command with no delay.
            if (writeEvent.isOk) {
                dialProgress.writeDialHasStop(DialWriteStopType.SUCCESS)
            } else if (writeEvent.progress == 100) {
                dialProgress.onDownloadFinish()
                mDialWriteModel?.let {
                    setDialCmd(it)
                }
            }
        }
    }

}
