/*
 * Loads three-lead ECG recordings saved on external storage under Zeroner/vitality/ecg_three and
 * turns them into per-lead integer sample lists. BLE recordings are one comma-separated text file
 * per lead. 4G recordings come in two forms: a daily "time|message" text file that
 * parseOneEcgThreeData splits, and per-minute JSON files written by saveNetToFile and read back by
 * get4gOneFileToIntList. Those JSON records hold protobuf payloads that are unpacked by one of
 * three decoders, chosen by dataLen. Most readers can pass their leads through
 * EcgFilteringUtil.lvboEcgThree, and get4gOneFileToOtherAvRList builds derived leads from the
 * first two.
 */
package com.pelmenex.sport_module.ui.ecg_three.ecg_three_history

import com.pelmenex.awlog.AwLog
import com.pelmenex.ble_module.pelmenex.utils.ByteUtil
import com.pelmenex.ble_module.proto.cmd.ProtoBufReceiverCmd
import com.pelmenex.data_link.sport_data.EcgThreeDataCode
import com.pelmenex.lib_common.date.DateUtil
import com.pelmenex.lib_common.file.FileIOUtils
import com.pelmenex.lib_common.network.utils.JsonUtils
import com.pelmenex.lib_common.utils.PathUtils
import com.pelmenex.sport_module.ui.ecg.bean.EcgNewFiltering
import com.pelmenex.sport_module.ui.ecg_three.EcgPacketDecompressorKt
import com.pelmenex.sport_module.ui.ecg_three.EcgThreeZipDecompressed
import com.pelmenex.sport_module.ui.ecg_three.ecg_three_history.data.EcgThreeNetLine
import com.pelmenex.sport_module.view.ecg.EcgFilteringUtil
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.text.ParseException
import kotlin.math.min

/**
 * Has no fields, so each call depends only on its arguments and the files it reads.
 */
class EcgThreeUtil {

    /**
     * Folds a 24-bit value into a signed range and scales it by 200/1677 with integer division.
     * For example, 3354 gives 400, and 0xFFFFFF becomes 0 before scaling. Exactly 0x800000 takes
     * the positive branch.
     */
    private fun ecgOldToIntLittleEndian(result: Int): Int {
        return if (result > 0x800000) {
            (result - 0xFFFFFF) * 200 / 1677
        } else {
            result * 200 / 1677
        }
    }


    /**
     * Returns one entry per line. Any exception is printed and swallowed, so a missing file gives
     * an empty list and a read error partway through gives the lines read so far.
     */
    fun readFileByPathToList(fullPath: File): MutableList<String> {
        val list = mutableListOf<String>()
        try {
            var strTmp: String?
            val fr = FileReader(fullPath)
            val br = BufferedReader(fr)
            br.use {
                // The also block stores each line before the null test, so the loop ends at end of
                // file.
                while ((br.readLine().also { strTmp = it }) != null) {
                    strTmp?.let { list.add(it) }
                }
            }
            return list
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return list
    }

    /**
     * Joins lines with no separator between them, so numbers split across a line break are merged.
     * On any exception it returns "" rather than a partial text, because result is only set after
     * the loop finishes.
     */
    fun readFileByPathToString(fullPath: File): String {
        var result = ""
        val reader: FileReader
        val reader1: BufferedReader
        try {
            reader = FileReader(fullPath)
            reader1 = BufferedReader(reader)
            var line: String?
            val builder = StringBuilder()
            reader1.use {
                while (reader1.readLine().also { line = it } != null) {
                    builder.append(line)
                }
            }
            result = builder.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }


    /**
     * Reads the message as interleaved triples of comma-separated integers, one value per lead.
     * For "1677,3354,0,5" the result is [[200],[400],[0]], and the trailing 5 is dropped. An empty
     * message gives three empty lists. A token that is not an integer, such as one with spaces,
     * makes toInt throw NumberFormatException.
     */
    fun parseOneEcgThreeData(message: String): MutableList<MutableList<Int>> {

        val ecgGroups = MutableList(3) { mutableListOf<Int>() }

        val dataList = message.split(",").toTypedArray()

        var index = 0
        while (index < dataList.size) {
            if (index + 2 >= dataList.size) break // 防止越界

            val ecg1 = ecgOldToIntLittleEndian(dataList[index].toInt())
            val ecg2 = ecgOldToIntLittleEndian(dataList[index + 1].toInt())
            val ecg3 = ecgOldToIntLittleEndian(dataList[index + 2].toInt())

            ecgGroups[0].add(ecg1)
            ecgGroups[1].add(ecg2)
            ecgGroups[2].add(ecg3)

            index += 3  // 每组 3 个值，直接跳过
        }

        return ecgGroups
    }

    /**
     * showType 1 selects the "ecgL" file prefix, and every other value selects "ecgS".
     */
    private fun getBleNameString(showType: Int): String {
        return if (showType == 1) "ecgL" else "ecgS"
    }

    /**
     * Reads one lead from <root>/ble/<dataFrom>/<dateStr>/<prefix><ecgType>_<fromTime>.txt and
     * filters it.
     */
    fun getBleOneFileToIntList(
        dataFrom: String,
        dateStr: String,
        fromTime: String,
        showType: Int,
        ecgType: Int,
    ): List<Int> {
        val root = PathUtils.getExternalRootPath() + "/Zeroner/vitality/ecg_three/ble/"
        val nameEcg = getBleNameString(showType)

        val pathDir = "$root$dataFrom/$dateStr"

        val pathEcgOne = pathDir + "/" + nameEcg + "$ecgType" + "_" + fromTime + ".txt"

        val ecgOne = readFileByPathToString(File(pathEcgOne))

        val ecgOneArray = ecgOne.split(",").toTypedArray()

        // toIntOrNull drops blank and non-numeric tokens. A missing file therefore yields an empty
        // list instead of an exception.
        val ecgOneList = ecgOneArray.mapNotNull { it.toIntOrNull() }

        val signalOneNotch = EcgFilteringUtil.lvboEcgThree(ecgOneList, EcgNewFiltering())

        // The !! turns a null filter result into a NullPointerException.
        return signalOneNotch!!
    }

    /**
     * Same as getBleOneFileToIntList, but for lead files 1, 2 and 3 together. Each lead is parsed
     * and filtered on its own, so the three returned lists can differ in length.
     */
    fun getBleFileToIntList(dataFrom: String, dateStr: String, timeStr: String, showType: Int): MutableList<MutableList<Int>> {
        val root = PathUtils.getExternalRootPath() + "/Zeroner/vitality/ecg_three/ble/"
        val nameEcg = getBleNameString(showType)

        val pathDir = "$root$dataFrom/$dateStr"

        val pathEcgOne = pathDir + "/" + nameEcg + "1" + "_" + timeStr + ".txt"
        val pathEcgTwo = pathDir + "/" + nameEcg + "2" + "_" + timeStr + ".txt"
        val pathEcgThree = pathDir + "/" + nameEcg + "3" + "_" + timeStr + ".txt"

        val ecgOne = readFileByPathToString(File(pathEcgOne))
        val ecgTwo = readFileByPathToString(File(pathEcgTwo))
        val ecgThree = readFileByPathToString(File(pathEcgThree))

        val ecgOneArray = ecgOne.split(",").toTypedArray()
        val ecgTwoArray = ecgTwo.split(",").toTypedArray()
        val ecgThreeArray = ecgThree.split(",").toTypedArray()


        val ecgGroups = MutableList(3) { mutableListOf<Int>() }

        val ecgOneList = ecgOneArray.mapNotNull { it.toIntOrNull() }
        val ecgTwoList = ecgTwoArray.mapNotNull { it.toIntOrNull() }
        val ecgThreeList = ecgThreeArray.mapNotNull { it.toIntOrNull() }

        val signalOneNotch = EcgFilteringUtil.lvboEcgThree(ecgOneList, EcgNewFiltering())
        val signalTwoNotch = EcgFilteringUtil.lvboEcgThree(ecgTwoList, EcgNewFiltering())
        val signalThreeNotch = EcgFilteringUtil.lvboEcgThree(ecgThreeList, EcgNewFiltering())

        AwLog.i("GuanFengJun", "查到的文件ecg个数: ${ecgOneArray.size} // ${ecgOneList.size} // ${signalOneNotch.size}")


        ecgGroups[0].addAll(signalOneNotch)
        ecgGroups[1].addAll(signalTwoNotch)
        ecgGroups[2].addAll(signalThreeNotch)

        return ecgGroups
    }


    /**
     * Starts at the line whose time string equals timeStr exactly and keeps appending the
     * following lines' samples. It stops at the first gap of more than 60 from the previous line
     * or more than 300 from the start. With start 0 and later lines at 60, 120 and 240, the line
     * at 240 stops the loop because 240-120=120. If no line matches, three empty lists are
     * returned. Lines are taken in file order, and an earlier timestamp gives a negative gap that
     * passes both checks.
     */
    @Throws(ParseException::class)
    fun get4gLocalFileToIntList(mDeviceId: String, dateStr: String, timeStr: String): MutableList<MutableList<Int>> {
        val list = parse4gLocalFileToLineList(mDeviceId, dateStr)

        val ecgGroups = MutableList(3) { mutableListOf<Int>() }

        val listTime = mutableListOf<String>()

        var needContinue = false

        var lastSecond = 0L
        var firstSecond = 0L

        for (index in list) {

            if (!needContinue) {
                if (index.time == timeStr) {
                    needContinue = true
                    // The matched line sets both reference points, so its own checks below give 0
                    // and always pass.
                    firstSecond = DateUtil.parse(index.time, DateUtil.DateFormater.yyyyMMdd_HHmm).unixTimestamp
                    lastSecond = firstSecond
                } else {
                    continue
                }
            }

            val thisSecond = DateUtil.parse(index.time, DateUtil.DateFormater.yyyyMMdd_HHmm).unixTimestamp

            if (thisSecond - lastSecond > 60) {
                break
            }

            if (thisSecond - firstSecond > 60 * 5) {
                break
            }

            listTime.add(index.time)
            lastSecond = thisSecond

            val listThis = parseOneEcgThreeData(index.message)

            ecgGroups[0].addAll(listThis[0])
            ecgGroups[1].addAll(listThis[1])
            ecgGroups[2].addAll(listThis[2])
        }


        return ecgGroups
    }

    /**
     * Builds <root>/4g/<deviceId>/<deviceId>-<dateStr>.zip, the zip counterpart of
     * get4gLocalFileNameTxt.
     */
    fun get4gLocalFileNameZip(deviceId: String, dateStr: String): String {
        val path = PathUtils.getExternalRootPath() + "/Zeroner/vitality/ecg_three/4g/"
        val fileName = "$deviceId-$dateStr" + ".zip"
        return path + deviceId + "/" + fileName
    }

    fun get4gLocalFileNameTxt(deviceId: String, dateStr: String): String {
        val path = PathUtils.getExternalRootPath() + "/Zeroner/vitality/ecg_three/4g/"
        val fileName = "$deviceId-$dateStr" + ".txt"
        return path + deviceId + "/" + fileName
    }


    /**
     * Per-day folder that holds one JSON file per time. saveNetToFile and get4gOneFilePath both
     * build on it, so the writer and the readers agree on where files go.
     */
    fun get4gLocalNewFilePath(deviceId: String, dateStr: String): String {
        val path = PathUtils.getExternalRootPath() + "/Zeroner/vitality/ecg_three/4g/"

        return path + deviceId + "/" + dateStr + "/"
    }

    fun get4gOneFilePath(deviceId: String, dateStr: String, time: String): String {
        val path = get4gLocalNewFilePath(deviceId, dateStr)

        return path + time + ".txt"
    }

    /**
     * Does nothing when the file is absent, and the result of delete is ignored.
     */
    fun deleteOne4gFile(deviceId: String, dateStr: String, time: String) {
        val path = get4gOneFilePath(deviceId, dateStr, time)
        val file = File(path)
        if (file.exists())
            file.delete()
    }


    /**
     * Writes retCode as JSON to <day folder>/<time>.txt, the same path get4gOneFileToIntList
     * reads.
     */
    fun saveNetToFile(deviceId: String, dateStr: String, time: String, retCode: EcgThreeDataCode) {
        val path = get4gLocalNewFilePath(deviceId, dateStr)
        val strJson = JsonUtils.toJson(retCode)
        FileIOUtils.write2SDFromStringHasRootPath(path, time + ".txt", strJson)
    }


    /**
     * Returns seven lists in the order of the inline labels. Groups 0 and 1 copy the first two
     * leads in full. Groups 2 to 6 are filled only up to the shorter of those two leads. For L=10
     * and R=4 the loop gives LR=-6, AVF=-7, AVL=8 and AVR=-1. A missing file gives seven empty
     * lists.
     */
    fun get4gOneFileToOtherAvRList(deviceId: String, dateStr: String, time: String, needLvbo: Boolean = true): MutableList<MutableList<Int>> {
        val avGroups = MutableList(7) { mutableListOf<Int>() }    //L R LR AVF AVL AVR DII

        val arrays = get4gOneFileToIntList(deviceId, dateStr, time, needLvbo)

        val minSize = Math.min(arrays[0].size, arrays[1].size)

        avGroups[0].addAll(arrays[0])
        avGroups[1].addAll(arrays[1])

        for (index in 0 until minSize) {
            val valueLR = arrays[1][index] - arrays[0][index]

            val valueAVF = -(arrays[0][index] + arrays[1][index]) / 2

            val valueAVL = arrays[0][index] - arrays[1][index] / 2

            val valueAVR = arrays[1][index] - arrays[0][index] / 2

            avGroups[2].add(valueLR)
            avGroups[3].add(valueAVF)
            avGroups[4].add(valueAVL)
            avGroups[5].add(valueAVR)

            // A two-lead recording has only two lists after get4gOneFileToIntList drops the third,
            // so DII is filled with zeros.
            if (arrays.size == 2) {
                avGroups[6].add(0)
            } else {
                val valueDII = arrays[2][index]
                avGroups[6].add(valueDII)
            }
        }

        return avGroups
    }

    /**
     * Decodes every record in the stored JSON and appends each record's samples to the matching
     * lead, in record order, then filters them if needLvbo is set. When the file is missing, three
     * empty lists are returned.
     */
    fun get4gOneFileToIntList(deviceId: String, dateStr: String, time: String, needLvbo: Boolean = true): MutableList<MutableList<Int>> {
        val path = get4gOneFilePath(deviceId, dateStr, time)

        val file = File(path)

        val ecgGroups = MutableList(3) { mutableListOf<Int>() }

        val retEcg: EcgThreeDataCode

        // Defaults to 3 when there is no file or no records, so no lead is dropped at the end.
        var typeEcg = 3

        if (file.exists()) {
            val fileString = readFileByPathToString(file)
            retEcg = JsonUtils.fromJson(fileString, EcgThreeDataCode::class.java)

            if (retEcg.data.isNotEmpty()) {
                // The mode is read from the first record only. The dataLen 8 branch still checks
                // ecgType on each record.
                typeEcg = ProtoBufReceiverCmd.parseEcgThreeHisData(retEcg.data[0].pb_binary).ecgType
                AwLog.i("GuanFengJun", "ecg返回的模式是: $typeEcg")
            }

            val listAll = MutableList(3) { mutableListOf<Int>() }


            retEcg.data.forEach {
                val dataParse = ProtoBufReceiverCmd.parseEcgThreeHisData(it.pb_binary)

                AwLog.i("GuanFengJun", "ecg返回的解压方式: ${dataParse.dataLen}")
                when (dataParse.dataLen) {
                    // This branch decodes 8-bit linear compression. The header carries a 4-byte
                    // min and max per lead: bytes 6..9 and 10..13 for lead 1, 14..17 and 18..21
                    // for lead 2, and 22..25 and 26..29 for lead 3. The samples start after the
                    // header, at byte 22 for two leads or 30 for three.
                    8 -> {

                        val dataNb = if (dataParse.ecgType == 2) 2 else 3
                        val leftEcg = if (dataParse.ecgType == 2) 22 else 30

                        // A null payload skips only this record, because return@forEach acts as
                        // continue.
                        val byteArray = dataParse.getByteArray() ?: return@forEach
                        val dataSlide = byteArray.sliceArray(leftEcg until byteArray.size)

                        // Sample bytes are interleaved one per lead, so byte i belongs to lead i %
                        // dataNb.
                        val arrays = convertByteArrayToIntList(dataSlide, dataNb)

                        val byArray0 = byteArray.sliceArray(6..9)
                        val byArray1 = byteArray.sliceArray(10..13)

                        val byArray2 = byteArray.sliceArray(14..17)
                        val byArray3 = byteArray.sliceArray(18..21)


                        val decompressedData1 = EcgThreeZipDecompressed.decompressEcgLinear(
                            arrays[0],
                            maxVal = ByteUtil.bytesToIntBig(byArray1),
                            minVal = ByteUtil.bytesToIntBig(byArray0),
                            bitDepth = 8
                        )
                        val decompressedData2 = EcgThreeZipDecompressed.decompressEcgLinear(
                            arrays[1],
                            maxVal = ByteUtil.bytesToIntBig(byArray3),
                            minVal = ByteUtil.bytesToIntBig(byArray2),
                            bitDepth = 8
                        )

                        listAll[0].addAll(decompressedData1)
                        listAll[1].addAll(decompressedData2)


                        if (dataNb == 3) {
                            val byArray4 = byteArray.sliceArray(22..25)
                            val byArray5 = byteArray.sliceArray(26..29)

                            val decompressedData3 = EcgThreeZipDecompressed.decompressEcgLinear(
                                arrays[2],
                                maxVal = ByteUtil.bytesToIntBig(byArray5),
                                minVal = ByteUtil.bytesToIntBig(byArray4),
                                bitDepth = 8
                            )
                            listAll[2].addAll(decompressedData3)
                        }
                    }

                    // This branch handles packet compression. dataLen 25 selects rate "250" and
                    // dataLen 50 selects "500", and the first 8 bytes are skipped before
                    // decompressing.
                    25, 50 -> {
                        val byteArray = dataParse.byteArray ?: return@forEach

                        try {
                            val dataToDecompress = byteArray.sliceArray(8 until byteArray.size)

                            val rate = if (dataParse.dataLen == 25) "250" else "500"

                            val signedPackets = EcgPacketDecompressorKt.decompressPacket(dataToDecompress, rate)

                            // Only as many leads as both sides have are appended, so extra decoded
                            // leads are ignored and missing ones leave their lists unchanged.
                            val minSize = min(listAll.size, signedPackets.size)

                            for (i in 0 until minSize) {
                                listAll[i].addAll(signedPackets[i].toList())
                            }

                            if (signedPackets.size != listAll.size) {
                                AwLog.e(
                                    "GuanFengJun",
                                    "500模式解压导联数量异常: expect=${listAll.size}, actual=${signedPackets.size}"
                                )
                            }

                        } catch (e: Exception) {
                            // A failing record is logged and the remaining records still decode.
                            AwLog.e("GuanFengJun", "500模式解压失败,  msg=${e.message}")
                        }
                    }


                    else -> {
                        // Any other dataLen is read as uncompressed 3-byte samples, spread over
                        // the three leads in turn.
                        val byteArray = dataParse.byteArray
                        val arrays = convertByteArrayToIntCollections(byteArray)

                        listAll[0].addAll(arrays[0])
                        listAll[1].addAll(arrays[1])
                        listAll[2].addAll(arrays[2])
                    }
                }
            }

            AwLog.e("GuanFengJun", "ecg计算后的总长度三个数字: ${listAll[0].size} - ${listAll[1].size} - ${listAll[2].size}")


            if (needLvbo) {
                val signalOne = EcgFilteringUtil.lvboEcgThree(listAll[0], EcgNewFiltering())
                val signalTwo = EcgFilteringUtil.lvboEcgThree(listAll[1], EcgNewFiltering())
                val signalThree = EcgFilteringUtil.lvboEcgThree(listAll[2], EcgNewFiltering())

                ecgGroups[0].addAll(signalOne)
                ecgGroups[1].addAll(signalTwo)
                ecgGroups[2].addAll(signalThree)
            } else {
                ecgGroups[0].addAll(listAll[0])
                ecgGroups[1].addAll(listAll[1])
                ecgGroups[2].addAll(listAll[2])
            }
        }

        // Two-lead mode returns only two lists, and callers such as get4gOneFileToOtherAvRList
        // check arrays.size for this.
        if (typeEcg == 2) {
            ecgGroups.removeLastOrNull()
        }

        return ecgGroups
    }

    fun get4gLocalFileToStringList(deviceId: String, dateStr: String): MutableList<String> {
        val path = get4gLocalFileNameTxt(deviceId, dateStr)

        val list = readFileByPathToList(File(path))
        return list
    }

    /**
     * Each non-empty line must contain at least one "|". The text before it is the time and the
     * next field is the message, and any further fields are ignored. A non-empty line without "|"
     * makes listFile[1] throw.
     */
    fun parse4gLocalFileToLineList(deviceId: String, dateStr: String): MutableList<EcgThreeNetLine> {
        val netList = mutableListOf<EcgThreeNetLine>()

        AwLog.i("GuanFengJun", "查找的4g文件是: $deviceId // $dateStr")

        val fileList = get4gLocalFileToStringList(deviceId, dateStr)

        AwLog.i("GuanFengJun", "查找的4g文件是大小: ${fileList.size}")


        for (index in fileList) {
            if (index.isEmpty()) continue

            val listFile = index.split("|")

            val lineClass = EcgThreeNetLine(listFile[0], listFile[1])

            netList.add(lineClass)
        }

        return netList
    }


    /**
     * Deals the bytes round-robin by index % ecgType. With five bytes and ecgType 2, lead 0 gets
     * bytes 0, 2 and 4, lead 1 gets bytes 1 and 3, and lead 2 stays empty. ecgType must be between
     * 1 and 3, because 0 divides by zero and values above 3 index past the three lists.
     */
    fun convertByteArrayToIntList(byteArray: ByteArray, ecgType: Int): MutableList<MutableList<Int>> {
        val ecgGroups = MutableList(3) { mutableListOf<Int>() }

        byteArray.forEachIndexed { index, byteValue ->
            val intValue = ByteUtil.byteToInt(byteValue)
            val groupIndex = index % ecgType
            ecgGroups[groupIndex].add(intValue)
        }

        return ecgGroups
    }

    /**
     * Reads consecutive 3-byte samples, and sample k goes to lead k % 3. Ten bytes give one sample
     * per lead, and the last byte is ignored. Any trailing 1 or 2 bytes are always dropped by the
     * break.
     */
    fun convertByteArrayToIntCollections(byteArray: ByteArray): MutableList<MutableList<Int>> {
        val ecgGroups = MutableList(3) { mutableListOf<Int>() }

        var index = 0
        while (index < byteArray.size) {
            if (index + 2 < byteArray.size) {

                val ecgValue = bytesToIntLittleEndian(byteArray.copyOfRange(index, index + 3))

                val groupIndex = (index / 3) % 3
                ecgGroups[groupIndex].add(ecgValue)
                index += 3  // 每次读取3个字节，跳过下一个组
            } else {

                break
            }
        }

        return ecgGroups
    }

    /**
     * Joins the bytes with ByteUtil.bytesToIntBig, then applies the same sign fold and 200/1677
     * scaling used for text samples.
     */
    private fun bytesToIntLittleEndian(bytes: ByteArray): Int {
        return ecgOldToIntLittleEndian(ByteUtil.bytesToIntBig(bytes))
    }
}
