/*
 * Builds the data for AI watch faces and publishes it on bitmapSubject. getAiDialList chains four
 * Rx steps: fetch the dial list, decode each dial's locally stored element images and fetch its
 * byte payloads, fetch backgrounds, then recolour and merge with the user's palette into the
 * SendDialModel list. That list, aiDataList, elementBitmapList and cmdBytesList are shared state
 * that the steps fill in order. Call initData, getImageUrl, setOnProgressListener and initBleType
 * (after setting bleType) before getAiDialList, because each supplies state the chain reads.
 */
package com.pelmenex.device_module.device_setting.newdial.viewmodel

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle

import androidx.lifecycle.viewModelScope

import com.blankj.utilcode.util.LogUtils
import com.pelmenex.device_module.common.utils.JsonUtils
import com.pelmenex.device_module.device_setting.configure.DeviceUtils
import com.pelmenex.device_module.device_setting.newdial.model.BitmapCollection
import com.pelmenex.device_module.device_setting.newdial.model.BitmapType
import com.pelmenex.device_module.device_setting.newdial.model.DataAi
import com.pelmenex.device_module.device_setting.newdial.model.DataAiBg
import com.pelmenex.device_module.device_setting.newdial.model.PaletteColors
import com.pelmenex.device_module.device_setting.newdial.model.SendDialModel
import com.pelmenex.device_module.device_setting.newdial.model.net.DialAiApiModel
import com.pelmenex.device_module.device_setting.newdial.view.fragment.ChooseColorFragmentArgs
import com.pelmenex.device_module.device_setting.newdial.viewmodel.resp.DialAiBgResp
import com.pelmenex.device_module.device_setting.newdial.viewmodel.resp.DialAiBinResp
import com.pelmenex.device_module.device_setting.newdial.viewmodel.resp.DialAiListResp
import com.pelmenex.device_module.device_setting.newdial.viewmodel.resp.DialAiMergeImageResp
import com.pelmenex.device_module.device_setting.newdial.viewmodel.resp.ProgressListener
import com.pelmenex.lib_common.base.AutoDisposeViewModel
import com.pelmenex.lib_common.utils.BleType
import com.pelmenex.lib_common.utils.PathUtils
import com.uber.autodispose.AutoDispose

import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * AI表盘相关逻辑
 */
class DialAiViewModel : AutoDisposeViewModel() {

    /**
     * 用户选取的颜色集合
     */
    private var paletteColors: List<PaletteColors>? = null

    /**
     * 进度条监听
     */
    private var listener: ProgressListener? = null

    /**
     * 后台返回ai表盘的list
     */
    private val aiDataList = mutableListOf<DataAi>()

    /**
     * 背景列表
     */
    private val aiDataBgList = mutableListOf<DataAiBg>()

    /**
     * 元素(结尾图片)
     */
    private val elementBitmapList = mutableListOf<BitmapCollection>()

    /**
     * Read only by initBleType, so changing it after that call has no effect on merging.
     */
    var bleType: BleType = BleType.MTK

    private lateinit var dialAiBgResp: DialAiBgResp
    private lateinit var dialAiBinResp: DialAiBinResp
    private lateinit var dialAiListResp: DialAiListResp
    private lateinit var dialAiMergeImageResp: DialAiMergeImageResp

    /**
     * Every request helper is built here from one device-info wrapper, so all of them target the
     * same device model.
     */
    init {
        //初始化对象
        val deviceInfo = DialAiApiModel(DeviceUtils.getDeviceInfo())
        //初始化api接口资源工具类
        dialAiListResp = DialAiListResp(deviceInfo)
        dialAiBgResp = DialAiBgResp(deviceInfo)
        dialAiBinResp = DialAiBinResp(deviceInfo)
        dialAiMergeImageResp = DialAiMergeImageResp()
    }

    /**
     * Copies the current bleType into the merge helper once; set bleType before calling this.
     */
    fun initBleType() {
        dialAiMergeImageResp.setBleType(bleType)
    }

    var isDownloadFile = false
    var isInstallSuccess = false

    /**
     * 传输给底层的数据事件
     */
    var bitmapSubject = BehaviorSubject.create<List<SendDialModel>>()

    /**
     * AI Dials --- Step.1
     */
    fun getAiDialList() {
        // The current aiDataList is passed in before step 2 replaces its contents with the fresh
        // result.
        dialAiListResp.getAiDialList(aiDataList, listener)
            //AI Dials --- Step.2
            .flatMap { aiDials: List<DataAi> ->
                LogUtils.i(aiDials)
                aiDataList.clear()
                aiDataList.addAll(aiDials)
                // Element paths are built in the same order as aiDataList, so index i in the
                // decoded list matches dial i.
                val aiDataListUrl = getElementList(aiDataList)
                val transferMaterialList = getTransferMaterialList(aiDataListUrl)
                elementBitmapList.clear()
                elementBitmapList.addAll(transferMaterialList)

                // Runs only after elementBitmapList is filled, because the merge in step 4 needs
                // both.
                dialAiBinResp.getBinInfo(aiDataList, listener)
            }
            //AI Dials --- Step.3
            .flatMap { binPathList: List<List<ByteArray>> ->
                cmdBytesList.clear()
                cmdBytesList.addAll(binPathList)

                // The value this emits is not used by step 4; this step only makes the merge wait
                // until backgrounds are fetched.
                dialAiBgResp.getAiDialBgList(aiDataBgList, listener)
            }
            //AI Dials --- Step.4
            .flatMap {
                // If getImageUrl has not run, paletteColors is null and the mapper returns null.
                // RxJava rejects a null mapper result, so the chain goes to the error branch.
                paletteColors?.let {
                    dialAiMergeImageResp.handleBitmapColorAndMergeBitmap(
                        it,
                        sendDialModelList,
                        elementBitmapList,
                        cmdBytesList,
                        listener,
                        aiDataList
                    )    //合成后的原图与相关数据合成对象
                }
            }
            .subscribeOn(Schedulers.computation())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({
                // Only the success path tells the listener that progress finished; the error path
                // does not.
                LogUtils.i("timer end2--- " + System.currentTimeMillis())
                listener?.onProgressFinish()
                //将生成的图片传输给底层
                bitmapSubject.onNext(it)

                downloadListExpired()
            }, { throwable ->
                LogUtils.e("throwable--" + throwable.message)
                // On failure an empty list is still emitted, so observers of bitmapSubject always
                // get a value.
                bitmapSubject.onNext(mutableListOf())

                // The expired-file download runs after success and after failure alike.
                downloadListExpired()
            })
    }

    fun getImageUrl(bundle: Bundle) {
        // imageColors is a JSON string that is parsed into PaletteColors objects.
        val imageColors = ChooseColorFragmentArgs.fromBundle(bundle).imageColors
        val listJson: MutableList<PaletteColors> =
            JsonUtils.getListJson(imageColors, PaletteColors::class.java)
        paletteColors = listJson
        // paletteColors refers to this same list, so the stored palette is sorted with the largest
        // population first.
        listJson.sortByDescending { it.population }
    }

    /**
     * 下载超期的文件
     */
    private fun downloadListExpired() {
        // Both outcomes are only logged; neither changes any state here.
        dialAiListResp.downloadFile()
            .subscribeOn(Schedulers.computation())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({
                LogUtils.i("\u8d85\u671f\u5904\u7406\uff1a\u6210\u529f")
            }, {
                LogUtils.i("\u5f02\u5e38\u4fe1\u606f\uff1a${it.message}")
            })
    }

    /**
     * 获取元素原图list
     */
    private fun getTransferMaterialList(aiDataElementList: List<List<String>>): MutableList<BitmapCollection> {
        val elementList = mutableListOf<BitmapCollection>()
        for ((index, list) in aiDataElementList.withIndex()) {
            val bitmapList = mutableListOf<Bitmap>()
            val dialUrl = mutableListOf<String>()
            // Dials with timeStyle 1 are treated as DIGITAL and may carry a "bg-1" background. All
            // other values are treated as POINTER and have no background.
            if (aiDataList[index].timeStyle == 1) {
                var dialDefaultEffectUrl: Bitmap? = null
                var bgImage: Bitmap? = null
                // Paths containing "default-effect" or "bg-1" are kept out of bitmapList and
                // dialUrl. Those two lists stay index-aligned, one bitmap per remaining path.
                for (url in list) {
                    if (url.contains("default-effect")) {
                        dialDefaultEffectUrl = BitmapFactory.decodeFile(url)
                        continue
                    }
                    if (url.contains("bg-1")) {
                        bgImage = BitmapFactory.decodeFile(url)
                        continue
                    }
                    // A missing or undecodable file makes decodeFile return null, and the !! then
                    // throws inside the Rx step, which ends the chain in its error branch.
                    val bitmap = BitmapFactory.decodeFile(url)!!
                    bitmapList.add(bitmap)
                    dialUrl.add(url)
                }
                // Each dial needs a path containing "default-effect", otherwise the !! throws. The
                // background may stay null.
                val bitmapCollection = BitmapCollection(
                    dialDefaultEffectUrl!!, bgImage,
                    BitmapType.DIGITAL, dialUrl, bitmapList
                )
                elementList.add(bitmapCollection)
            } else {
                var dialDefaultEffectUrl: Bitmap? = null
                for (url in list) {
                    if (url.contains("default-effect")) {
                        dialDefaultEffectUrl = BitmapFactory.decodeFile(url)
                        continue
                    }
                    val bitmap = BitmapFactory.decodeFile(url)!!
                    bitmapList.add(bitmap)
                    dialUrl.add(url)
                }
                val bitmapCollection = BitmapCollection(
                    dialDefaultEffectUrl!!, null,
                    BitmapType.POINTER, dialUrl, bitmapList
                )
                elementList.add(bitmapCollection)
            }
        }
        return elementList
    }

    /**
     * 获取元素路径集合
     */
    private fun getElementList(paths: List<DataAi>): List<MutableList<String>> {
        val elementList = mutableListOf<MutableList<String>>()
        // dialUrl is one scratch list that is cleared for every dial. Only aiElementUrl, new on
        // each pass, is stored.
        val dialUrl = mutableListOf<String>()
        for (aiDataElement in paths) {
            dialUrl.clear()
            // The default effect image always comes first, followed by the dial's image URLs.
            dialUrl.add(aiDataElement.defaultEffectUrl)    //默认效果图
            val dialJsonBean = aiDataElement.dialJsonBean!!
            dialUrl.addAll(dialJsonBean.imgs)
            val aiElementUrl = mutableListOf<String>()
            for (url in dialUrl) {
                val defaultIndex = url.lastIndexOf("/")  //最后一个"/"位置
                val deviceInfo = DeviceUtils.getDeviceInfo()
                val dialAiMaterialPath = PathUtils.getDialAiMaterialPath(deviceInfo.model)
                val aiMaterialPath = dialAiMaterialPath.absolutePath
                //取倒数第二个"/"开始的路径，拼到本地素材目录后
                val url1 = url.substring(url.lastIndexOf("/", defaultIndex - 1))
                aiElementUrl.add(aiMaterialPath + url1)
            }
            elementList.add(aiElementUrl)
        }
        return elementList
    }

    /**
     * 数据集合
     */
    private val sendDialModelList = mutableListOf<SendDialModel>()

    /**
     * 初始化
     */
    fun initData() {
        sendDialModelList.clear()
        // Always builds six entries; only the first uses the constructor that takes its index, 0.
        for (i in 0 until 6) {
            if (i == 0) {
                val sendModel = SendDialModel(i)
                sendDialModelList.add(sendModel)
                continue
            }
            val sendModel = SendDialModel()
            sendDialModelList.add(sendModel)
        }
    }

    /**
     * ByteArray集合
     */
    private val cmdBytesList = mutableListOf<List<ByteArray>>()

    /**
     * 设置进度监听
     */
    fun setOnProgressListener(listener: ProgressListener) {
        // The same listener is passed to every request and merge step of getAiDialList, so set it
        // before that call.
        this.listener = listener
    }

    fun saveCoverFile(bitmap: Bitmap) {
        // Runs on the IO dispatcher inside viewModelScope, so the save is cancelled if the
        // ViewModel is cleared first.
        viewModelScope.launch(Dispatchers.IO) {
            com.pelmenex.device_module.device_setting.newdial.util.saveCoverImage(bitmap)
        }
    }
}
