/*
 * Wraps four user-account calls of the user service behind plain callbacks. Each public method
 * builds its request, or passes the uid straight through, and subscribes to the service's
 * observable on the RxJava IO scheduler. Each emitted value goes to Callback.onSuccess and an
 * error goes to Callback.onError. The service instance is created lazily on first use and shared
 * by every call on the same LoginModel.
 */
package com.pelmenex.my_module.model

import android.os.Build
import com.pelmenex.data_link.utils.AppConfigUtil
import com.pelmenex.my_module.model.request.LoginRequest
import com.pelmenex.my_module.model.request.UploadAccountInfoRequest
import com.pelmenex.my_module.model.response.Goal
import com.pelmenex.my_module.model.response.LoginResponse
import com.pelmenex.my_module.model.response.ReturnCode
import com.pelmenex.my_module.model.response.UserInfo
import com.pelmenex.my_module.network.MyRetrofitClient
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class LoginModel {
    /**
     * Built by whichever method runs first and then reused; Kotlin's default lazy is synchronized,
     * so concurrent first calls still get one instance.
     */
    private val mUserService by lazy {
        MyRetrofitClient.getUserService()
    }

    fun login(email: String, password: String, callback: Callback<LoginResponse>) {
        val loginRequest = LoginRequest()
        // Login type is fixed at 2 for every call; only the account and password vary.
        loginRequest.type = 2
        loginRequest.account = email
        loginRequest.password = password
        // observeOn(io) delivers results on a background IO thread, never the main thread, so
        // callers must switch threads before touching views.
        mUserService.loginV2(loginRequest).subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(object : Observer<LoginResponse> {
                // The Disposable is not kept, so nothing here can cancel a request once it has
                // started.
                override fun onSubscribe(d: Disposable) {}

                override fun onNext(t: LoginResponse) {
                    callback.onSuccess(t)
                }

                override fun onError(e: Throwable) {
                    callback.onError(e)
                }

                override fun onComplete() {}
            })
    }

    fun downloadUserInfo(uid: Long, callback: Callback<UserInfo>) {
        mUserService.userInfoV2(uid)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(object : Observer<UserInfo> {
                override fun onSubscribe(d: Disposable) {}

                override fun onNext(t: UserInfo) {
                    callback.onSuccess(t)
                }

                override fun onError(e: Throwable) {
                    callback.onError(e)
                }

                override fun onComplete() {}
            })
    }

    fun downloadGoal(uid: Long, callback: Callback<Goal>) {
        mUserService.getGoalV2(uid)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(object : Observer<Goal> {
                override fun onSubscribe(d: Disposable) {}

                override fun onNext(t: Goal) {
                    callback.onSuccess(t)
                }

                override fun onError(e: Throwable) {
                    callback.onError(e)
                }

                override fun onComplete() {}
            })
    }

    fun updateAccountInfo(
        uid: Long,
        versionCode: Int,
        locale: String,
        callback: Callback<ReturnCode>
    ) {
        val uploadAccountInfoRequest = UploadAccountInfoRequest()
        uploadAccountInfoRequest.app_version = versionCode
        // Country is sent upper-cased, e.g. "us" becomes "US"; Kotlin's uppercase() does not
        // depend on the device locale.
        uploadAccountInfoRequest.country = locale.uppercase()
        // Model, brand and OS release string describe the running device and do not come from the
        // caller.
        uploadAccountInfoRequest.model = Build.MODEL
        uploadAccountInfoRequest.brand = Build.BRAND
        uploadAccountInfoRequest.sdk_version = Build.VERSION.RELEASE
        uploadAccountInfoRequest.uid = uid
        uploadAccountInfoRequest.app = AppConfigUtil.APP_TYPE
        mUserService.updateAccountInfoV2(uploadAccountInfoRequest)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(object : Observer<ReturnCode> {
                override fun onSubscribe(d: Disposable) {}

                override fun onNext(t: ReturnCode) {
                    callback.onSuccess(t)
                }

                override fun onError(e: Throwable) {
                    callback.onError(e)
                }

                override fun onComplete() {}
            })
    }

    /**
     * Contract shared by every method above: onSuccess receives each emitted response, and onError
     * receives the failure that ends the stream.
     */
    interface Callback<T> {
        fun onSuccess(response: T)
        fun onError(e: Throwable)
    }
}
