/*
 * Holds the latest personal data, shop URL and feedback flag in BehaviorSubjects. Each refresh
 * method pushes one value, and each new subscriber first receives the most recent value.
 */
package com.pelmenex.my_module.contract

import com.pelmenex.lib_common.base.AutoDisposeViewModel
import com.pelmenex.my_module.data.UserViewData
import io.reactivex.subjects.BehaviorSubject

class MainPersonViewModel : AutoDisposeViewModel() {
    var personalSubject: BehaviorSubject<UserViewData> = BehaviorSubject.create()
    var shopSubject: BehaviorSubject<String> = BehaviorSubject.create()
    var feedbackSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()

    fun refreshMainPersonView(userViewData: UserViewData){
        personalSubject.onNext(userViewData)
    }

    fun refreshShopView(shopUrl: String){
        shopSubject.onNext(shopUrl)
    }

    fun refreshFeedbackView(hasData: Boolean){
        feedbackSubject.onNext(hasData)
    }
}
