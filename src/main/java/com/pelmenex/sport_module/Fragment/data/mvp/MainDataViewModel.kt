/*
 * Carries main-page state to observers: list data, weather and resume events go through
 * BehaviorSubjects, which replay the latest value to each new subscriber, and a LiveData flag
 * tells the view to hide GPS controls. The refresh methods only emit.
 */
package com.pelmenex.sport_module.Fragment.data.mvp

import android.os.Build
import androidx.lifecycle.MutableLiveData
import com.pelmenex.awlog.AwLog
import com.pelmenex.lib_common.base.AutoDisposeViewModel
import com.pelmenex.sport_module.Fragment.data.model.MainViewData
import com.pelmenex.sport_module.model.DataMainItem
import com.pelmenex.sport_module.pojo.Weather
import io.reactivex.subjects.BehaviorSubject

/**
 * 刷新main页面
 */
class MainDataViewModel : AutoDisposeViewModel(){
    var mainListSubject : BehaviorSubject<MainViewData> = BehaviorSubject.create()
    var weatherSubject : BehaviorSubject<Weather> = BehaviorSubject.create()
    var resumeEventSubject : BehaviorSubject<String> = BehaviorSubject.create()

    var isHideGpsUi  = MutableLiveData<Boolean>()

    /**
     * Wraps the type and list into a new MainViewData before emitting, so the UI always receives
     * them together.
     */
    fun refreshMainListView(dataType: Int,dataList : List<DataMainItem>){
        val mainViewData = MainViewData(dataType)
        mainViewData.setDataMainList(dataList)
        mainListSubject.onNext(mainViewData)
        AwLog.e("GuanFengJun", "开始刷新ui：$dataType")
    }

    fun identifyPhoneType() {
        // Compares Build.BRAND without case; other brands leave the LiveData unset rather than
        // false.
        if("xiaomi".equals(Build.BRAND, true)){ //识别小米手机
            // Setting value directly requires the main thread.
            isHideGpsUi.value = true //隐藏gps相应的ui
        }
    }

    fun refreshMainListView(mainViewData: MainViewData){
        mainListSubject.onNext(mainViewData)
    }

    fun refreshMainWeatherView(weather: Weather) {
        weatherSubject.onNext(weather)
    }
}
