/*
 * Runs sign-in for the login screen and reports to it through three LiveData fields: loading, an
 * error text and the screen to open next. login checks the input on the main thread, then chains
 * server calls: sign-in, then the profile, then the goals. Each step starts only after the one
 * before returned code 0, and each answer is stored locally before the next call. The sign-in
 * chain ends in next or fail, which post from the model's background thread.
 */
package com.pelmenex.my_module.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.AppUtils
import com.pelmenex.data_link.data.GlobalDataUpdater
import com.pelmenex.data_link.utils.AppConfigUtil
import com.pelmenex.data_link.utils.PreferenceUtility
import com.pelmenex.my_module.R
import com.pelmenex.my_module.contract.UserLoginBiz
import com.pelmenex.my_module.data.HealthGoalEntity
import com.pelmenex.my_module.data.UserInfoEntity
import com.pelmenex.my_module.model.LoginModel
import com.pelmenex.my_module.model.response.Goal
import com.pelmenex.my_module.model.response.LoginResponse
import com.pelmenex.my_module.model.response.ReturnCode
import com.pelmenex.my_module.model.response.UserInfo
import com.pelmenex.my_module.useractivity.LoginActivityV2
import com.pelmenex.my_module.utility.TextValidator
import java.util.Locale

/**
 * Login screen logic: checks the input, signs in on the account server, then fetches the profile
 * and the goals and names the next screen (LoginActivityV2's PROFILE_CATEGORY, GOAL_SETTING or
 * MAIN) by what the account already has. The model answers on a background thread.
 */
class LoginViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Set to true while a sign-in runs; next and fail post false.
     */
    val loadingLiveData = MutableLiveData<Boolean>()
    val errorTextLiveData = MutableLiveData<String>()
    val jumpTargetLiveData = MutableLiveData<Int>()

    private val mLoginModel = LoginModel()
    private val app get() = getApplication<Application>()

    fun login(email: String, password: String) {
        // Checks run in order and only the first failure is shown. An empty e-mail reports
        // empty_username even when the password is empty too, and "a@b" gives email_error.
        val error = when {
            email.isEmpty() -> R.string.empty_username
            !TextValidator.isEmail(email) -> R.string.email_error
            password.isEmpty() -> R.string.empty_password
            else -> 0
        }
        if (error != 0) {
            // Uses value, not postValue, because login runs on the main thread, where the text is
            // set at once.
            errorTextLiveData.value = app.getString(error)
            return
        }
        loadingLiveData.value = true
        mLoginModel.login(email, password, object : LoginModel.Callback<LoginResponse> {
            override fun onSuccess(response: LoginResponse) {
                // retCode 0 continues with the returned uid. Codes other than the two mapped ones
                // show the generic text with the code filled in.
                when (response.retCode) {
                    0 -> onLoggedIn(email, password, response.uid)
                    50003 -> fail(app.getString(R.string.my_module_wrong_password))
                    50012 -> fail(app.getString(R.string.getback_pwd_email_nonexist))
                    else -> fail(app.getString(R.string.unkown_error, response.retCode.toString()))
                }
            }

            override fun onError(e: Throwable) = fail(app.getString(R.string.network_error))
        })
    }

    /** Goes on with the account kept for an app used without signing in. */
    fun useDirectly() {
        val email = AppConfigUtil.localUser
        // The local account takes the uid returned for it and goes straight to the profile screen
        // with login status 1, with no sign-in call.
        val uid = UserLoginBiz().saveLocalUid(email, "", 0)
        keepAccount(uid, email)
        UserLoginBiz().changeLocalUid2Real(uid, uid)
        next(1, LoginActivityV2.PROFILE_CATEGORY)
    }

    private fun onLoggedIn(email: String, password: String, uid: Long) {
        keepAccount(uid, email)
        val biz = UserLoginBiz()
        biz.saveRealUid(email, password, uid)
        biz.changeLocalUid2Real(uid, uid)
        // The outcome of this call is ignored, and the profile download below starts without
        // waiting for it.
        mLoginModel.updateAccountInfo(uid, AppUtils.getAppVersionCode(), Locale.getDefault().country,
            object : LoginModel.Callback<ReturnCode> {
                override fun onSuccess(response: ReturnCode) {}
                override fun onError(e: Throwable) {}
            })
        mLoginModel.downloadUserInfo(uid, object : LoginModel.Callback<UserInfo> {
            override fun onSuccess(response: UserInfo) {
                // A non-zero code sends the user to the profile screen without fetching goals.
                if (response.retCode != 0) {
                    next(1, LoginActivityV2.PROFILE_CATEGORY)
                    return
                }
                val entity = UserInfoEntity()
                entity.setUid(uid)
                entity.gender = response.gender
                // the profile posts the birthday as a timestamp (yyyy-MM-ddTHH:mm:ss...); it is kept as its date
                entity.birthday = response.birthday?.substringBefore('T')
                entity.height = response.height
                entity.weight = response.weight
                entity.saveOrUpdate("uid=?", uid.toString())
                downloadGoal(uid)
            }

            // The uid and e-mail are already stored at this point; only the jump is withheld.
            override fun onError(e: Throwable) = fail(app.getString(R.string.network_error))
        })
    }

    private fun downloadGoal(uid: Long) {
        mLoginModel.downloadGoal(uid, object : LoginModel.Callback<Goal> {
            override fun onSuccess(response: Goal) {
                // If the profile is present but the goals are not, this gives login status 2 and
                // the goal screen. When both are present, the result is status 3 and the main
                // screen.
                if (response.retCode != 0) {
                    next(2, LoginActivityV2.GOAL_SETTING)
                    return
                }
                val goal = HealthGoalEntity()
                goal.setUid(uid)
                goal.target_step = response.target_step
                goal.target_weight = response.target_weight
                goal.target_calorie = response.target_calorie
                goal.saveOrUpdate("uid=?", uid.toString())
                next(3, LoginActivityV2.MAIN)
            }

            override fun onError(e: Throwable) = fail(app.getString(R.string.network_error))
        })
    }

    private fun keepAccount(uid: Long, email: String) {
        val preferences = PreferenceUtility(app)
        preferences.updateLongValueWithKey("uid", uid)
        preferences.updateStrValueWithKey("email", email)
    }

    /**
     * Uses postValue because callers run on the model's thread. The status is stored before the
     * screen is told to move.
     */
    private fun next(loginStatus: Int, target: Int) {
        GlobalDataUpdater.setLoginStatus(app, loginStatus)
        loadingLiveData.postValue(false)
        jumpTargetLiveData.postValue(target)
    }

    private fun fail(text: String) {
        loadingLiveData.postValue(false)
        errorTextLiveData.postValue(text)
    }
}
