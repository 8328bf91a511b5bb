/*
 * Builds six recoloured dial faces from randomly chosen layer groups and fills one send model per
 * face. getTransferList picks six distinct group directories for the current device model and
 * decodes every image in each. getFinalBitmap tints each group's layers with the palette and
 * merges them into one bitmap, and progress is reported once per group. After all six are merged,
 * each result fills the SendDialModel at the same index. It is also prepended to that index's
 * element list, packed to bytes and paired with command bytes from cmdBytesList. bleType defaults
 * to MTK and should be set before subscribing if the device differs.
 */
package com.pelmenex.device_module.device_setting.newdial.viewmodel.resp

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.pelmenex.ble_module.utils.Util
import com.pelmenex.device_module.device_setting.configure.DeviceUtils
import com.pelmenex.device_module.device_setting.newdial.model.BitmapCollection
import com.pelmenex.device_module.device_setting.newdial.model.BitmapType
import com.pelmenex.device_module.device_setting.newdial.model.DataAi
import com.pelmenex.device_module.device_setting.newdial.model.PaletteColors
import com.pelmenex.device_module.device_setting.newdial.model.SendDialModel
import com.pelmenex.device_module.device_setting.newdial.model.Shape
import com.pelmenex.device_module.device_setting.newdial.model.TransferInfo
import com.pelmenex.lib_common.utils.BitmapUtils
import com.pelmenex.lib_common.utils.BleType
import com.pelmenex.lib_common.utils.PathUtils

import io.reactivex.Observable

class DialAiMergeImageResp {

  /**
   * Read only by the non-digital branch, when the bin command is re-parsed.
   */
  private var bleType: BleType = BleType.MTK

  fun setBleType(bleType: BleType) {
    this.bleType = bleType
  }

  /**
   * handle  BitmapColor and merge bitmap
   * paletteColors       颜色的集合
   * sendDialModelList      真正发送表盘的集合
   * elementBitmapList      元素集合。或者是数字表盘上部 或 指针表盘的背景和指针
   * cmdBytesList           bin和表盘设计的bytes []
   * listener               合成进度回调
   * aiDataList             表盘的宽高和形状取自第一个元素
   *
   * @return List<SendDialModel>
   */
  @SuppressLint("CheckResult")
  fun handleBitmapColorAndMergeBitmap(
    paletteColors: List<PaletteColors>,
    sendDialModelList: List<SendDialModel>,
    elementBitmapList: List<BitmapCollection>,
    cmdBytesList: List<List<ByteArray>>,
    listener: ProgressListener?,
    aiDataList: List<DataAi>
  ): Observable<List<SendDialModel>> {
    var cur = 0
    // Runs eagerly when this method is called, so all images are decoded on the calling thread
    // before anyone subscribes.
    val sumSize = getTransferList()
    val observable = Observable.fromIterable(sumSize)

    val map = observable.map { bitmaps ->
      LogUtils.i("timer start--- ${System.currentTimeMillis()}")
      // With six groups the reported values are 16, 33, 50, 66, 83 and 100, because of integer
      // division.
      listener?.onProgress(++cur * 100 / sumSize.size, DownloadProgressType.MERGE_IMAGE)
      getFinalBitmap(paletteColors, bitmaps)
    }
    // Gathers all six merged bitmaps so the following map runs once with the whole list, in group
    // order.
    val merged = map.toList().flatMapObservable { list ->
      Observable.just(list)
    }
    return merged.map { bitmaps ->
      LogUtils.i("timer end1--- ${System.currentTimeMillis()}")
      // sendDialModelList, elementBitmapList and cmdBytesList each need at least six entries, or
      // indexing throws IndexOutOfBoundsException.
      for ((index, bitmap) in bitmaps.withIndex()) {
        val sendDialModel = sendDialModelList[index]
        val bitmapCollection = elementBitmapList[index]
        var mBin: ByteArray
        var mCat: ByteArray
        sendDialModel.bitmap = bitmap
        sendDialModel.bitmapCover = BitmapUtils.overlayBitmap(bitmap, bitmapCollection.wordBitmap)
        if (bitmapCollection.bitmapType == BitmapType.DIGITAL) {
          val elementList = bitmapCollection.sendDialElementList       //获取发送bitmap集合的表示
          val watchBgBitmap = BitmapUtils.overlayBitmap(bitmap, bitmapCollection.watchBitmap)
          // Prepends to the shared list in place; it runs before bitmapListToBytes, so the
          // background is packed first.
          elementList.add(0, watchBgBitmap)    //第一个是表盘的背景着色图片 不需要和手表协商可默认是0，
          // Digital dials keep both command byte arrays exactly as given.
          mBin = cmdBytesList[index][0]
          mCat = cmdBytesList[index][1]
        } else {
          val elementList = bitmapCollection.sendDialElementList       //获取发送bitmap集合的表示
          elementList.add(0, bitmap)  //第一个是表盘的背景着色图片 不需要和手表协商可默认是0，
          // Non-digital dials get a new bin command built from the merged bitmap's own width and
          // height, and the untouched merged bitmap is used as the background.
          mBin = DialBinParseCmd.parseDialBinCmd(
            bleType,
            cmdBytesList[index][0],
            1,
            bitmap.width,
            bitmap.height,
            Color.BLACK,
            Color.BLACK,
            Color.WHITE
          )
          mCat = cmdBytesList[index][1]
        }
        // Packs the whole element list, so the prepended background comes first in the bytes.
        val sendBitmap = Util.bitmapListToBytes(bitmapCollection.sendDialElementList)
        sendDialModel.sendDialBytes = sendBitmap
        // Every model takes its size and shape from the first aiDataList entry; an empty list or a
        // null dialJsonBean or effect_graph throws.
        sendDialModel.width = aiDataList[0].dialJsonBean!!.effect_graph!!.width
        sendDialModel.height = aiDataList[0].dialJsonBean!!.effect_graph!!.height
        // Only "S", in any case, means square; every other value, including null, gives CIRCULAR.
        sendDialModel.shape =
          if (aiDataList[0].dialJsonBean!!.effect_graph!!.shape.equals("S", true)) Shape.SQUARE else Shape.CIRCULAR
        sendDialModel.cmdBytes[0] = mBin
        sendDialModel.cmdBytes[1] = mCat
      }
      // The caller's own list is returned, with its models changed in place.
      sendDialModelList
    }
  }

  fun getFinalBitmap(paletteColors: List<PaletteColors>, bitmaps: List<TransferInfo>): Bitmap {
    val index = 0
    val colorCount = paletteColors.size
    // Colours wrap around the palette, so a two-colour palette tints layers 0 to 3 with colours 0,
    // 1, 0, 1. An empty palette throws ArithmeticException before any layer is looked at.
    val colors: PaletteColors = paletteColors[index % colorCount]
    val colors1: PaletteColors = paletteColors[1 % colorCount]
    val colors2: PaletteColors = paletteColors[2 % colorCount]
    val colors3: PaletteColors = paletteColors[3 % colorCount]
    // With one to four layers, each layer is tinted and merged in order. With more than four, the
    // first layer is returned untinted and the rest are ignored. An empty list throws.
    return when (bitmaps.size) {
      1 -> {
        val bitmap1 = BitmapUtils.transferBitmap(bitmaps[index].bitmap, colors.mRgb)
        bitmap1
      }
      2 -> {
        val bitmap1 = BitmapUtils.transferBitmap(bitmaps[index].bitmap, colors.mRgb)
        val bitmap2 = BitmapUtils.transferBitmap(bitmaps[1].bitmap, colors1.mRgb)
        val mergetBitmap = BitmapUtils.mergeImage(bitmap1, bitmap2)
        mergetBitmap
      }
      3 -> {
        val bitmap1 = BitmapUtils.transferBitmap(bitmaps[index].bitmap, colors.mRgb)
        val bitmap2 = BitmapUtils.transferBitmap(bitmaps[1].bitmap, colors1.mRgb)
        val bitmap3 = BitmapUtils.transferBitmap(bitmaps[2].bitmap, colors2.mRgb)
        val mergetBitmap = BitmapUtils.mergeImage(bitmap1, bitmap2)
        val finalBitmap = BitmapUtils.mergeImage(mergetBitmap, bitmap3)
        finalBitmap
      }
      4 -> {
        val bitmap1 = BitmapUtils.transferBitmap(bitmaps[index].bitmap, colors.mRgb)
        val bitmap2 = BitmapUtils.transferBitmap(bitmaps[1].bitmap, colors1.mRgb)
        val mergetBitmap = BitmapUtils.mergeImage(bitmap1, bitmap2)

        val bitmap3 = BitmapUtils.transferBitmap(bitmaps[2].bitmap, colors2.mRgb)
        val bitmap4 = BitmapUtils.transferBitmap(bitmaps[3].bitmap, colors3.mRgb)
        val mergetBitmap2 = BitmapUtils.mergeImage(bitmap3, bitmap4)

        // Four layers merge in pairs, (0+1) and (2+3), and then the two results are merged.
        BitmapUtils.mergeImage(mergetBitmap, mergetBitmap2)
      }
      else -> bitmaps[index].bitmap

    }
  }


  /**
   * 随机选取6个不重复的组
   * 读取每组目录下的全部图片
   */
  private fun getTransferList(): List<List<TransferInfo>> {
    val result = ArrayList<List<TransferInfo>>()
    val deviceInfo = DeviceUtils.getDeviceInfo()
    val groupListPath = PathUtils.getDialAiGroupList(deviceInfo.model)!!
    // Needs at least six group directories; with fewer, randomNum can never draw six distinct
    // values and does not return.
    val list = randomNum(6, 0, groupListPath.size)
    for (i in 0 until 6) {
      val newList = ArrayList<TransferInfo>()
      // The order of the listed files sets the layer order, and so which palette colour each layer
      // gets.
      val files = FileUtils.listFilesInDir(groupListPath[list[i]])
      for (file in files.iterator()) {
        val bitmap = BitmapFactory.decodeFile(file.absolutePath)
        newList.add(TransferInfo(bitmap))
      }
      result.add(newList)
    }
    return result
  }

  /**
   * 生成 x 个 [min, max) 内互不相同的随机数，出现重复时从头重新生成
   */
  private fun randomNum(x: Int, min: Int, max: Int): IntArray {
    val result = IntArray(x)
    var i = 0
    while (i < x) {
      // Truncating the product gives an integer in [min, max); for example, 0.97 × 5 gives 4.
      result[i] = (Math.random() * (max - min) + min).toInt()
      for (j in 0 until i) {
        if (result[i] == result[j]) {
          // Setting i to -1 makes the i++ below reset it to 0. For example, drawing 2, 4, 2
          // discards all three values and starts again.
          i = -1
          break
        }
      }
      i++
    }
    return result
  }
}
