/*
 * Provides the shared cloud-account steps for subclasses. getYunToken fetches an access token and
 * token type, and getYunUserId sends them with the device IMEI to obtain a userId. Each step
 * reports its outcome through an overridable hook, tokenCallback or userIdCallback, which is empty
 * here. getNetworkOneData dispatches on networkGetType to one of the two requests. isDowningData
 * is set when a request starts, and the base class itself never posts to userIdMLD.
 */
package com.pelmenex.sport_module.ui.china_medicine.view_model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelmenex.awlog.AwLog
import com.pelmenex.device_module.common.utils.ContextUtil
import com.pelmenex.lib_common.network.CloudNetworkCallback
import com.pelmenex.sport_module.net.Cloud4gSportClient
import com.pelmenex.sport_module.net.response.yunlilian.YunyilianLoginCode
import com.pelmenex.sport_module.net.response.yunlilian.YunyilianUserIdCode

open class ChinaZYBaseViewModel : ViewModel() {

    var isDowningData = false //是否正在请求数据
    var mPage = 1 //页数
    var mSize = 30 //每页记录数

    /** 五脏测评详情 */
    var wuZanUrl = ""

    /** 云理联登录后的Token与令牌类型  */
    var token = ""

    var userName = "我" //当前用户名

    //0、获取云理联的Token 1、从网络获取云理联UserId
    var networkGetType = 1

    var tokenType = ""
    var userId = ""
    var userIdMLD: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    fun getYunToken() {
        isDowningData = true
        Cloud4gSportClient.get().getYunyilianToken(object :
            CloudNetworkCallback<YunyilianLoginCode> {
            override fun onSuccess(loginCode: YunyilianLoginCode?) { loginCode!!
                // The token is stored raw; the "bearer " prefix is added only when getYunUserId
                // builds its header.
                token = loginCode.data.access_token
                tokenType = loginCode.data.token_type
                // Only the token type is printed; the token itself is masked in the log.
                AwLog.i("WangXiao", "获取到的token：*** // $tokenType")
                tokenCallback(0)
            }

            override fun onFail(e: Throwable) {
                tokenCallback(-1)
                AwLog.e("WangXiao", "获取到的token失败：" + e.message)
            }
        })
    }

    fun getNetworkOneData() {
        when (networkGetType) {
            0 -> getYunToken()
            1 -> getYunUserId()
        }
    }

    fun getYunUserId() {
        // A stored userId returns early, so no callback fires and isDowningData is left as it was.
        // Clear userId to force a new request.
        if (userId.length > 0) { //已经存储好了，不再请求
            return
        }
        // Makes later getNetworkOneData calls dispatch to this userId step.
        networkGetType = 1
        // Built from whatever token holds at call time, so getYunToken must have succeeded
        // beforehand for the header to carry a real token.
        val mToken = "bearer $token"
        val deviceImei: String = ContextUtil.getDeviceImei()
        isDowningData = true
        Cloud4gSportClient.get()
            .getYunyilianUserId(mToken, deviceImei, object :
                CloudNetworkCallback<YunyilianUserIdCode> {

                override fun onSuccess(userCode: YunyilianUserIdCode?) { userCode!!
                    AwLog.i("WangXiao", userCode)
                    if (userCode.code == 0) { //获取成功
                        // If code is 0 but data is missing, success is still reported while userId
                        // stays empty, so the next call sends the request again.
                        if (userCode.data != null) {
                            userId = userCode.data.userId
                        }
                        userIdCallback(0)
                    } else if (userCode.code == 1) { //设备未绑定
                        // Code 1 is split by msg: exactly "token" maps to retCode 1 (invalid
                        // token), and any other msg maps to 2 (device not bound).
                        if (userCode.msg.contentEquals("token")) {
                            userIdCallback(1)
                        } else {
                            userIdCallback(2)
                        }
                        AwLog.i("WangXiao", "设备未绑定")
                    } else { //获取失败
                        userIdCallback(-1)
                    }
                    // On this path the flag is cleared only after the callback returns, so
                    // userIdCallback still sees isDowningData as true. The failure path below
                    // clears it first.
                    isDowningData = false
                }

                override fun onFail(e: Throwable) {
                    isDowningData = false
                    userIdCallback(-1)
                }
            })
    }

    /** 获取Token的结果回调  *  @param type 0成功、小于0失败  */
    open fun tokenCallback(type: Int) {
    }

    /** 获取UserId的结果回调  *  @param retCode 0成功； 1Token无效； 2设备未绑定； -1失败  */
    open fun userIdCallback(retCode: Int) {}
}
