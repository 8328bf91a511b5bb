/*
 * Moves APG and PPG data between the local LitePal database and the server for one user.
 * uploadRawPpgData finds index rows that are synced but not uploaded. packAndUploadPpg then
 * gathers each row's raw samples through packPpgRawData, builds one request on the io scheduler
 * and posts it. fetchApgDataList saves downloaded results, or on failure inserts placeholder rows
 * for measurements that have no result. checkoutApgDataList maps stored history rows in a time
 * range to ApgData, newest first. Every outcome is reported through the ApgCallback listeners.
 */
package com.pelmenex.sport_module.ui.apg.model

import android.text.TextUtils
import com.blankj.utilcode.util.GsonUtils
import com.pelmenex.data_link.apg.ApgData
import com.pelmenex.data_link.apg.ApgRawDataRequest
import com.pelmenex.data_link.apg.ApgResponse
import com.pelmenex.data_link.apg.TB_apg_history
import com.pelmenex.data_link.apg.TB_ppg_data
import com.pelmenex.data_link.apg.TB_ppg_index_table
import com.pelmenex.data_link.user_pre.UserConfig
import com.pelmenex.lib_common.date.DateUtil
import com.pelmenex.lib_common.file.FileIOUtils
import com.pelmenex.sport_module.net.NetFactory
import com.pelmenex.sport_module.net.callback.MyCallback
import com.pelmenex.sport_module.ui.apg.callback.ApgCallback
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import java.math.RoundingMode
import org.litepal.crud.DataSupport
import org.litepal.crud.callback.FindMultiCallback

class ApgModel {

    /**
     * Read once when the model is built, so this instance keeps querying for the same uid even if
     * the configured user changes later.
     */
    val mUid = UserConfig.getInstance().newUID

    fun uploadRawPpgData(result: ApgCallback.UploadRawPpgDataCallback) {
        val deviceName = UserConfig.getInstance().device
        DateUtil().getY_M_D_H_M_S()

        // Selects only index rows already synced from the current device and not yet uploaded; the
        // query runs asynchronously and calls back through listen.
        DataSupport.where("uid=? and data_from=? and sync=1 and upload=0", mUid.toString(), deviceName)
                .findAsync(TB_ppg_index_table::class.java)
                .listen(object : FindMultiCallback {
                    override fun <T> onFinish(list: List<T>) {// List<TB_ppg_index_table>
                        // An empty result reports false without any network call.
                        if (list.isNotEmpty()) {
                            packAndUploadPpg(list as List<TB_ppg_index_table>, deviceName, result)
                        } else {
                            result.onUploadResult(false)
                        }
                    }
                })
    }

    /**
     * Runs the database reads and file writes inside the Observable body, which subscribeOn moves
     * to the io scheduler. It emits one complete request and sends it from onNext.
     */
    private fun packAndUploadPpg(ppgIndexTableList: List<TB_ppg_index_table>, deviceName: String,
                                 result: ApgCallback.UploadRawPpgDataCallback) {
        val data = ApgRawDataRequest()
        val list = ArrayList<ApgRawDataRequest.Data>()
        Observable.create<ApgRawDataRequest> {
            for (ppgIndexTable in ppgIndexTableList) {
                // Selects the half-open range start_seq to end_seq: 100 and 150 pick seq 100
                // through 149. Ordering by time_stamp keeps the joined samples in time order.
                val ppgList = DataSupport.where("uid=? and data_from=? and seq>=? and seq<? and upload=0",
                        mUid.toString(),
                        deviceName,
                        ppgIndexTable.start_seq.toString(),
                        ppgIndexTable.end_seq.toString())
                        .order("time_stamp")
                        .find(TB_ppg_data::class.java)

                val ppgRawData = packPpgRawData(ppgList)

                val item = ApgRawDataRequest.Data()
                item.date = ppgIndexTable.date
                item.rawData = ppgRawData
                list.add(item)

                // Also writes each date's packed samples to a text file named by uid, date and
                // device.
                FileIOUtils.write2SDFromString("Zeroner/vitality/ppg/", "ppg_${mUid}_${ppgIndexTable.date}_$deviceName.txt", ppgRawData, false)
            }

            val info = ApgRawDataRequest.Info()
            info.age = UserConfig.getInstance().age
            // 1 for male, 2 for every other case.
            info.gender = if (UserConfig.getInstance().isMale) 1 else 2
            info.height = UserConfig.getInstance().height.toFloat()
            info.weight = UserConfig.getInstance().weight.toFloat()

            data.uid = mUid.toString()
            data.deviceName = deviceName
            data.info = info
            data.data = list

            // Only onNext is called, so onComplete never fires. An exception thrown inside this
            // block reaches onError, which reports false.
            it.onNext(data)
        }
                .subscribeOn(Schedulers.io())
                .subscribe(object : Observer<ApgRawDataRequest> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    // The network result alone decides the reported value: success gives true and
                    // failure gives false.
                    override fun onNext(t: ApgRawDataRequest) {
                        NetFactory.getInstance().getClient(object : MyCallback<Any>() {
                            override fun onSuccess(response: Any?) {
                                result.onUploadResult(true)
                            }

                            override fun onFail(e: Throwable?) {
                                result.onUploadResult(false)
                            }
                        }).uploadApgRawData(t)
                    }

                    override fun onError(e: Throwable) {
                        result.onUploadResult(false)
                    }
                })
    }

    /**
     * Joins the JSON int arrays of all rows into one JSON array. Rows "[1,2]" and "[3]" give
     * "[1,2,3]". Rows with empty raw_data are skipped, so all-empty rows give "[]", while an empty
     * list gives "".
     */
    private fun packPpgRawData(list: List<TB_ppg_data>): String {
        var rawData = ""
        if (null != list && list.isNotEmpty()) {
            var ppgArr = IntArray(0)
            (list as MutableList<TB_ppg_data>).forEach {
                if (!TextUtils.isEmpty(it.raw_data)) {
                    val dst = GsonUtils.fromJson(it.raw_data, IntArray::class.java)

                    // Each row allocates a new array of the combined size and copies both parts,
                    // with the older samples first.
                    val res = IntArray(ppgArr.size + dst.size)
                    System.arraycopy(ppgArr, 0, res, 0, ppgArr.size)
                    System.arraycopy(dst, 0, res, ppgArr.size, dst.size)
                    ppgArr = res
                }
            }
            rawData = GsonUtils.toJson(ppgArr)
        }
        return rawData
    }

    /**
     * On success the response is saved before true is reported. On failure placeholders for the
     * same date range are written before false is reported.
     */
    fun fetchApgDataList(startDate: String, endDate: String, result: ApgCallback.FetchDayApgDataListCallback) {
        NetFactory.getInstance().getClient(object : MyCallback<ApgResponse>() {
            override fun onSuccess(response: ApgResponse?) {
                saveApgToDatabase(response)
                result.onFetchResult(true)
            }

            override fun onFail(e: Throwable?) {
                fetchApgDataListFailure(startDate, endDate)
                result.onFetchResult(false)
            }
        }).downloadApgData(mUid, startDate, endDate)
    }

    /**
     * A null response is ignored. Each item's time is parsed by DateUtil.valueOf and stored both
     * as a unix timestamp and as a formatted date.
     */
    private fun saveApgToDatabase(response: ApgResponse?) {
        response?.let {
            val apgList = it.data
            apgList
                    .forEach {
                        val table = TB_apg_history()
                        val date = DateUtil.valueOf(it.time)
                        table.uid = it.uid
                        table.time_stamp = date.unixTimestamp
                        table.date = date.getY_M_D_H_M_S()
                        table.device_name = it.deviceName
                        table.level = it.level.toString()
                        table.bpm = it.bpm
                        table.vascular_age = it.age
                        table.points = it.points
                        // Matching on uid and time_stamp updates an existing row, such as a "-1"
                        // placeholder, instead of adding a duplicate when the same measurement is
                        // downloaded again.
                        table.saveOrUpdate("uid=? and time_stamp=?", table.uid.toString(), table.time_stamp.toString())
                    }
        }
    }

    private fun fetchApgDataListFailure(startDate: String, endDate: String) {
        val deviceName = UserConfig.getInstance().device
        val apgIndexList = DataSupport.where("uid=? and time_stamp>=? and time_stamp<=?",
                mUid.toString(),
                DateUtil.parse(startDate, DateUtil.DateFormater.dFyyyy_MM_dd).unixTimestamp.toString(),
                with(DateUtil.parse(endDate, DateUtil.DateFormater.dFyyyy_MM_dd)) {
                    // Moves the end of the range to 23:59:59 of endDate, so rows from the whole
                    // last day are included.
                    hour = 23
                    minute = 59
                    second = 59

                    this.unixTimestamp.toString()
                })
                .find(TB_ppg_index_table::class.java)

        val historyList = DataSupport.where("uid=? and time_stamp>=? and time_stamp<=?",
                mUid.toString(),
                DateUtil.parse(startDate, DateUtil.DateFormater.dFyyyy_MM_dd).unixTimestamp.toString(),
                with(DateUtil.parse(endDate, DateUtil.DateFormater.dFyyyy_MM_dd)) {
                    hour = 23
                    minute = 59
                    second = 59

                    this.unixTimestamp.toString()
                })
                .find(TB_apg_history::class.java)

        // Timestamps that already have a history row, used to find index rows without a result.
        val historyTimestampList = ArrayList<Long>()
        historyList.forEach {
            historyTimestampList.add(it.time_stamp)
        }

        apgIndexList.forEach {
            val timestamp = it.getTime_stamp()
            // Each index row with no matching history timestamp gets a row with level "-1" and no
            // bpm, age or points. A later download with the same uid and time_stamp overwrites it.
            if (!historyTimestampList.contains(timestamp)) {// no matching record found in the database
                val measureDate = with(DateUtil(timestamp, true)) {
                    this
                }

                val table = TB_apg_history()
                table.uid = it.uid
                table.time_stamp = measureDate.unixTimestamp
                table.date = measureDate.getY_M_D_H_M_S()
                table.device_name = deviceName
                table.level = "-1"
                table.save()
            }
        }
    }

    /**
     * The callback fires exactly once: with rows mapped newest first, or with an empty list when
     * the query returns null or nothing.
     */
    fun checkoutApgDataList(startTime: Long, endTime: Long, result: ApgCallback.CheckoutApgDataListCallback) {
        DataSupport.where("uid=? and time_stamp>=? and time_stamp<=?", mUid.toString(), startTime.toString(), endTime.toString())
                .order("time_stamp desc")
                .findAsync(TB_apg_history::class.java)
                .listen(object : FindMultiCallback {
                    override fun <T : Any?> onFinish(t: MutableList<T>?) {
                        if (t != null && t.isNotEmpty()) {
                            val objectList = (t as MutableList<TB_apg_history>)
                            val list = ArrayList<ApgData>()
                            objectList.forEach {
                                val timestamp = it.time_stamp
                                val measureDate = with(DateUtil(timestamp, true)) {
                                    this
                                }
                                val measureTime = measureDate.hHmmDate
                                val measureDate2 = measureDate.getY_M_D()
                                // The level string is cut, not rounded, to one decimal: "72.86"
                                // gives 72.8 and "-1" gives -1.0. A non-numeric string makes
                                // BigDecimal throw NumberFormatException.
                                val level = BigDecimal(it.level).setScale(1, RoundingMode.DOWN).toFloat()
                                val apgData = ApgData()
                                apgData.value = level
                                apgData.deviceName = it.device_name
                                apgData.timestamp = timestamp
                                apgData.measureTime = measureTime
                                apgData.measureDate = measureDate2
                                apgData.bpm = it.bpm
                                apgData.vascularAge = it.vascular_age
                                // A null points string becomes an empty array.
                                apgData.points = splitByComma(it.points ?: "")
                                list.add(apgData)
                            }

                            result.onCheckoutResult(list)
                        } else {
                            result.onCheckoutResult(ArrayList())
                        }
                    }
                })
    }

    /**
     * Parses comma-separated floats: "1.5,2,3" gives [1.5, 2.0, 3.0] and "4" gives [4.0]. An empty
     * string gives an empty array. Any piece that does not parse, including the empty piece after
     * a trailing comma, makes toFloat throw NumberFormatException.
     */
    fun splitByComma(points: String): FloatArray {
        if (points.isNotEmpty() || points.contains(",")) {
            val arr = points.split(",")
            val apgArr = FloatArray(arr.size)
            arr.forEachIndexed { index, dot ->
                apgArr[index] = dot.toFloat()
            }
            return apgArr
        }
        return FloatArray(0)
    }
}
