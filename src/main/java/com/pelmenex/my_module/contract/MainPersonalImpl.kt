/*
 * Loads the data for a personal page and pushes it into MainPersonViewModel. getUserInfo builds a
 * UserViewData on an io thread from the stored user row, the saved email and config flags, then
 * delivers it on the main thread. checkShopNeedShow reads the device serial and, when there is
 * one, asks the feedback network service for a shop URL. getFeedbackNoReadType asks the same
 * service for a read flag. The service is initialised in init, before any request can run.
 */
package com.pelmenex.my_module.contract

import android.content.Context
import com.pelmenex.data_link.data.GlobalUserDataFetcher
import com.pelmenex.data_link.device.ModuleRouteDeviceInfoService
import com.pelmenex.data_link.user_pre.UserConfig
import com.pelmenex.data_link.utils.AppConfigUtil
import com.pelmenex.lib_common.toast.IvUtils
import com.pelmenex.my_module.data.UserInfoEntity
import com.pelmenex.my_module.data.UserViewData
import com.pelmenex.my_module.feedback.network.FeedbackNetCallback
import com.pelmenex.my_module.feedback.network.FeedbackNetServiceImpl
import com.pelmenex.my_module.feedback.network.response.NewFqaCode
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.litepal.crud.DataSupport

class MainPersonalImpl(val context: Context, private val dataViewModel: MainPersonViewModel) {
    var ivServiceBackPresenter: IvServiceBackPresenter? = null
    var feedbackNetServiceImpl: FeedbackNetServiceImpl = FeedbackNetServiceImpl()
    /**
     * Time of the most recent shop URL request, set in getShopUrl.
     */
    var shopTime: Long = 0L

    init {
        feedbackNetServiceImpl.initNetWork()
    }

    fun getUserInfo() {
        Observable.just("")
            .observeOn(Schedulers.io())
            .map {
                val uid = GlobalUserDataFetcher.getCurrentUid(context)
                val userViewData = UserViewData()
                val dataArray = DataSupport
                    .where("uid=?", uid.toString())
                    .find(UserInfoEntity::class.java)
                // Only the first matching row is used; with no row, name and gender keep the
                // UserViewData defaults.
                if (dataArray != null && dataArray.isNotEmpty()) {
                    val userInfoEntity = dataArray[0]
                    if (!userInfoEntity.nickname.isNullOrEmpty()) {
                        userViewData.name = userInfoEntity.nickname
                    }
                    userViewData.gender = userInfoEntity.gender
                }
                userViewData.uid = uid!!
                val email = GlobalUserDataFetcher.getEmail(context)
                if (!email.isNullOrBlank()) {
                    userViewData.email = email
                }
                // Runs after the email is copied, so an empty nickname or the literal "(null)"
                // falls back to the email; with a blank saved email, name gets whatever email
                // UserViewData already held.
                if (userViewData.name.isNullOrEmpty() || userViewData.name == "(null)") {
                    userViewData.name = userViewData.email
                }
                // loginType is 0 only when the email maps to a local uid and isVitality is false;
                // every other case gives 1.
                if (AppConfigUtil.isLocalUidFromEmail(email) && !AppConfigUtil.isVitality()) {
                    userViewData.loginType = 0
                } else {
                    userViewData.loginType = 1
                }

                // Called on the io thread, before the view data is handed to the main thread.
                ivServiceBackPresenter?.getServiceCallBack(uid)

                userViewData
            }.observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                dataViewModel.refreshMainPersonView(it)
            }
    }

    fun checkShopNeedShow() {
        // Under isVitality nothing is pushed, so shopSubject keeps whatever value it had, if any.
        if(AppConfigUtil.isVitality()){
            return
        }
        Observable.just("")
            .observeOn(Schedulers.io())
            .map {
                ModuleRouteDeviceInfoService.getInstance().deviceInfo.snCode ?: ""
            }.observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // A missing or empty serial pushes an empty string, the same value pushed on
                    // any error or failed shop request.
                    if(!it.isNullOrEmpty()){
                        getShopUrl(it)
                    }else{
                        dataViewModel.refreshShopView("")
                    }
                },{
                    dataViewModel.refreshShopView("")
                    it.printStackTrace()
                }
            )
    }

    private fun getShopUrl(sn: String) {
        shopTime = System.currentTimeMillis()
        feedbackNetServiceImpl.getShopUrl(sn, IvUtils.getCountryCode1(), object : FeedbackNetCallback<String> {
            override fun success(t: String) {
                // Only replies starting with "http" are passed on; any other reply, and any error
                // code, pushes an empty string.
                if(t.startsWith("http")){
                    dataViewModel.refreshShopView(t)
                }else {
                    dataViewModel.refreshShopView("")
                }
            }

            override fun error(code: Int) {
                dataViewModel.refreshShopView("")
            }
        })
    }

    fun getFeedbackNoReadType() {
        val uid = UserConfig.getInstance().newUID
        feedbackNetServiceImpl.getFeedbackNoRead(uid, object : FeedbackNetCallback<NewFqaCode>{
            override fun success(t: NewFqaCode) {
                // true only for read_flag 1; any other value or an error code gives false.
                if(t.data.read_flag == 1){
                    dataViewModel.refreshFeedbackView(true)
                }else {
                    dataViewModel.refreshFeedbackView(false)
                }
            }

            override fun error(code: Int) {
                dataViewModel.refreshFeedbackView(false)
            }
        })
    }

}
