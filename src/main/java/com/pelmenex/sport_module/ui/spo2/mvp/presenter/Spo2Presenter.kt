/*
 * Connects the Spo2 view to Spo2Model. initData loads one day's readings on an IO thread and turns
 * each one into a ChartEntity, using the first number of its JSON rawData. It then works out the
 * max, the min and a one-decimal average, and hands a Spo2Info to the view on the main thread.
 * getCalendarPoint collects the distinct days of a month that have data and sends them as y_M_D
 * strings. The view is optional, so with the no-arg constructor the results are dropped.
 */
package com.pelmenex.sport_module.ui.spo2.mvp.presenter

import com.blankj.utilcode.util.GsonUtils
import com.pelmenex.data_link.seq.util.TbDeviceUserUtil
import com.pelmenex.data_link.user_pre.UserConfig
import com.pelmenex.device_module.common.sql.TB_spo2_data
import com.pelmenex.lib_common.date.DateUtil
import com.pelmenex.lib_common.views.BaseDayBean
import com.pelmenex.lib_common.views.chartView.ChartEntity
import com.pelmenex.sport_module.ui.spo2.mvp.contract.Spo2Contract
import com.pelmenex.sport_module.ui.spo2.mvp.model.Spo2Model
import com.pelmenex.sport_module.ui.spo2.mvp.model.entity.Spo2Info

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class Spo2Presenter {
    private val iModel:Spo2Model by lazy { Spo2Model() }
    private var iView:Spo2Contract.iView? = null
    private val bindDeviceList = mutableListOf<String>()
    constructor()
    constructor(iView: Spo2Contract.iView){
        this.iView = iView
        // Bound device names are loaded once here; the no-arg constructor leaves this list empty.
        bindDeviceList.addAll(TbDeviceUserUtil().getDeviceBindListName(UserConfig.getInstance().newUID))
    }

    /**
     * Merges bound devices into the model's list and returns that same mutable list, which
     * reflects the last getData call plus the bound devices.
     */
    fun getDataFromList():List<String>{
        for (s in bindDeviceList){
            if (!iModel.dataFromList.contains(s))
                iModel.dataFromList.add(s)
        }
        return iModel.dataFromList
    }

    fun initData(date: String,mDataFrom:String){
        Observable.just(date).map {
            val mData = iModel.getData(it,mDataFrom)
            val dataList = mutableListOf<ChartEntity>()
            var max = 0F
            var min:Float
            // Min starts at Int.MAX_VALUE so the first reading replaces it; with no data it is 0,
            // matching max.
            min = if(mData.isEmpty()) 0F else Int.MAX_VALUE.toFloat()
            var sum = 0F
            var dataFrom = ""
            for(res in mData){
                val entry = ChartEntity()
                // rawData must be a JSON int array with at least one element; e.g. "[97,...]"
                // yields 97, and an empty array would throw at los[0].
                val los = GsonUtils.fromJson(res.rawData, Array<Int>::class.java)
                val bp = los[0]
                entry.timestamp = res.timeStamp
                entry.value = bp.toFloat()
                dataFrom = res.data_from
                max = max.coerceAtLeast(entry.value)
                min = min.coerceAtMost(entry.value)
                sum+=entry.value
                dataList.add(entry)
            }
            val count = dataList.size
            // e.g. values 95, 97 and 98 sum to 290 over 3, giving "96.7"; String.format uses the
            // default locale.
            val avg = if(count==0) "0.0" else String.format("%.1f",sum/count)


            return@map Spo2Info(dataFrom,max.toString(),min.toString(),avg,dataList)

        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    iView?.showData(it)
                }
    }

    fun getCalendarPoint(year:Int,month:Int){
        Single.create<List<TB_spo2_data>> {
            it.onSuccess(iModel.getAllDataByMonth(year, month))
        }.map {res ->
            val set = linkedSetOf<BaseDayBean>()
            for (r in res) {
                set.add(BaseDayBean(r.year, r.month, r.day))
            }
            return@map set.toList()
        }.map {result ->
            val ls = mutableListOf<String>()
            for (r in result){
                ls.add(DateUtil(r.year,r.month,r.day).y_M_D)
            }
            return@map ls.toList()
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    iView?.showCalendarPoint(it)
                }
    }

}
