/*
 * Holds the state for a screen that fetches a bearer token, resolves a user ID from the device
 * IMEI, then pages through two report lists from a remote client and publishes chart data through
 * LiveData. Requests run in a chain: a token fetch feeds the user-ID lookup, a list request that
 * reports code 1 or a "401" failure can trigger a new token fetch, and netGetType records the last
 * stage tried so getNetworkOneData can retry it. The two lists are indexed in parallel by
 * nowNumber when refreshUi builds a chart item. Network callbacks change fields directly, while
 * LiveData values are posted on the main dispatcher.
 */
package com.pelmenex.sport_module.ui.china_medicine.view_model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.pelmenex.awlog.AwLog
import com.pelmenex.device_module.common.utils.ContextUtil
import com.pelmenex.lib_common.network.CloudNetworkCallback
import com.pelmenex.sport_module.net.Cloud4gSportClient
import com.pelmenex.sport_module.net.response.yunlilian.YunyilianLoginCode
import com.pelmenex.sport_module.net.response.yunlilian.YunyilianMedicineListCode
import com.pelmenex.sport_module.net.response.yunlilian.YunyilianUserIdCode
import com.pelmenex.sport_module.net.response.yunlilian.YunyilianWuQiListCode
import com.pelmenex.sport_module.ui.china_medicine.bean.WuQiItemData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ChinaMedicineViewModel : ViewModel() {

    /**
     * Passed as the page and size arguments of both list requests; nothing here changes them.
     */
    var mPage = 1 //默认 1
    var mSize = 15 //默认 15
    /**
     * Taken from the first item of the first non-empty medicine-list response.
     */
    var wuZanUrl = ""
    var token:String = ""
    var userName:String = "我"
    var netGetType = 1 // 0：获取token；1：获取用户ID；2：getMedicineList；3：getWuQiList
    var tokenType = ""
    var userId = ""
    var userIdOk = false
    /**
     * Results are appended on each successful response, never cleared, so nowNumber indexes across
     * all pages loaded so far.
     */
    var wuQiDataList:MutableList<YunyilianWuQiListCode.YunWuQiListData> = mutableListOf()
    var medicineDataList:MutableList<YunyilianMedicineListCode.YunMedicineListData> = mutableListOf()

    var nowNumber = 0 //默认 0 当前选中的是哪一张
    /**
     * When true, a successful medicine-list response chains straight into getWuQiList(true).
     */
    var needGetWuQi = false
    /**
     * Set true when a request starts and false when it finishes or fails; after a token success it
     * stays true until tokenCallback decides whether the user-ID lookup still needs to run.
     */
    var isDowningData = false

    /**
     * Receives false when the server reports code 1 for the user-ID request with a message other
     * than "token".
     */
    var userIdMLD = MutableLiveData<Boolean>()
    var chartMLD = MutableLiveData<WuQiItemData>()


    /**
     * On success, stores the token and its type, then hands control to tokenCallback. On failure,
     * it only logs and clears the busy flag.
     */
    fun getYunToken(needGetData:Boolean) {
        isDowningData = true
        Cloud4gSportClient.get().getYunyilianToken(object : CloudNetworkCallback<YunyilianLoginCode> {
            override fun onSuccess(code: YunyilianLoginCode?) { code!!
                code.run {
                    this@ChinaMedicineViewModel.token = data.access_token
                    this@ChinaMedicineViewModel.tokenType = data.token_type
                    AwLog.i("MedicineLog", "获取到的token：" + this@ChinaMedicineViewModel.tokenType)
                }
                tokenCallback()
            }

            override fun onFail(e: Throwable) {
                isDowningData = false
                AwLog.e("MedicineLog", "获取到的token失败：" + e.message)
            }
        })
    }

    /**
     * If userId is empty, getYunUserId sets netGetType to 1 before the check below, so the WuQi
     * list is re-requested only when the user ID was already known. Passing false there stops a
     * second code 1 from starting another token fetch.
     */
    fun tokenCallback() {
        if(userId.isEmpty()) {
            getYunUserId()
        } else {
            isDowningData = false
        }
        if (netGetType == 3) {
            getWuQiList(false)
        }
    }
    /**
     * Retries whichever stage netGetType names. Medicine-list requests are not resumed by
     * tokenCallback, so after a token refresh that stage continues only through this call.
     */
    fun getNetworkOneData() {
        when(netGetType) {
            0 -> {
                getYunToken(true)
            }
            1 -> {
                getYunUserId()
            }
            2 -> {
                getMedicineList(true)
            }
            3 -> {
                getWuQiList(true)
            }
        }
    }
    /**
     * Codes: 0 means the user ID was resolved, 1 means the token must be fetched again (next retry
     * goes to stage 0), 2 means the device is not bound, and any other value keeps the retry at
     * the user-ID stage.
     */
    fun userIdCallback(retCode:Int) {
        when (retCode) {
            1 -> {
                netGetType = 0
            }
            2 -> {
                userIdOk = true
                refreshUserIdUi(false)
            }
            0 -> {
                userIdOk = true
            }
            else -> {
                netGetType = 1
            }
        }
    }
    /**
     * Skips the request once userId is known, so a token refresh never repeats this lookup.
     */
    fun getYunUserId() {
        if (userId.isNotEmpty()) {
            return
        }
        netGetType = 1
        val sth = "bearer $token"
        // Non-null is asserted below, so a null IMEI throws before any request is sent.
        val deviceImeil = ContextUtil.getDeviceImei()
        isDowningData = true
        Cloud4gSportClient.get().getYunyilianUserId(sth,deviceImeil!!,object : CloudNetworkCallback<YunyilianUserIdCode> {
                override fun onSuccess(userCode: YunyilianUserIdCode?) { userCode!!
                    AwLog.i("MedicineLog", userCode)
                    userCode.run {
                        if (code == 0) {
                            // With code 0 but no data, userId stays empty while userIdOk still
                            // becomes true.
                            if(data != null){
                                userId = data.userId
                            }
                            userIdCallback(0)
                        } else if (code == 1) {
                            // A code 1 whose message equals "token" counts as a token problem; any
                            // other message is treated as an unbound device.
                            if (userCode.msg.contentEquals("token")) {
                                userIdCallback(1)
                            } else {
                                userIdCallback(2)
                            }
                            AwLog.i("MedicineLog","设备未绑定")
                        } else {
                            userIdCallback(-1)
                        }
                    }
                    isDowningData = false
                }

                override fun onFail(e: Throwable) {
                    isDowningData = false
                    userIdCallback(-1)
                }
            }
        )
    }
    /**
     * Starts a token fetch only when retries are allowed and the failure message contains "401";
     * any other error is dropped.
     */
    private fun tokenErrorToWhat(needGetToken:Boolean,message:String?) {
        message?.run{
            if (needGetToken && message.contains("401")) {
                getYunToken(true)
            }
        }
    }
    fun getMedicineList(needGetToken:Boolean) {
        netGetType = 2
        isDowningData = true
        AwLog.i("MedicineLog", "开始武脏的你发给订个蛋糕获取到的token：$needGetToken")
        val sth = "bearer $token"
        Cloud4gSportClient.get().getYunyilianMedicineList(sth,userId,mPage,mSize, object : CloudNetworkCallback<YunyilianMedicineListCode> {
                override fun onSuccess(medicineCode: YunyilianMedicineListCode?) { medicineCode!!
                    AwLog.i("MedicineLog", medicineCode)
                    isDowningData = false
                    medicineCode.run {
                        if (code == 0) {
                            medicineCode.data?.run {
                                // The report URL comes from the first item of this page only, so
                                // each non-empty page overwrites it.
                                if (size > 0) {
                                    wuZanUrl = get(0).reportH5Url
                                }
                                this@ChinaMedicineViewModel.medicineDataList.addAll(this)
                                if (needGetWuQi) {
                                    getWuQiList(true)
                                }
                            }
                        } else if (code == 1) {
                            AwLog.i("MedicineLog", "开始的token：已经过去了")
                            if (needGetToken) {
                                getYunToken(true)
                            }
                        }
                    }
                }

                override fun onFail(e: Throwable) {
                    isDowningData = false
                    tokenErrorToWhat(needGetToken,e.message)
                }
            }

            )
    }


    /**
     * Called with false from tokenCallback, so a second code 1 right after a token refresh does
     * not loop into another fetch.
     */
    fun getWuQiList(needGetToken:Boolean) {
        netGetType = 3
        val sth = "bearer $token"
        isDowningData = true

        Cloud4gSportClient.get().getYunyilianWuQiList(sth,userId,mPage,mSize,
            object : CloudNetworkCallback<YunyilianWuQiListCode> {
                override fun onSuccess(medicineCode: YunyilianWuQiListCode?) { medicineCode!!
                    isDowningData = false
                    medicineCode.run {
                        if (code == 0) {
                            medicineCode.data?.run {
                                this@ChinaMedicineViewModel.wuQiDataList.addAll(this)
                                refreshUi()
                            }
                        } else if (code == 1) {
                            AwLog.i("MedicineLog", "开始的token111：已经过去了 $needGetToken")
                            if (needGetToken) {
                                getYunToken(true)
                            }
                        }
                    }
                }

                override fun onFail(e: Throwable) {
                    e.printStackTrace()
                    val msg = e.message
                    isDowningData = false
                    tokenErrorToWhat(needGetToken, msg)
                }
            }
        )
    }

    private fun refreshUserIdUi(isFirst:Boolean) {
        // 确保更新在 UI 线程上执行
        viewModelScope.launch(Dispatchers.Main) {
            userIdMLD.value = isFirst
        }
    }
    /**
     * Empty list: posts a placeholder item with "--" text and zero values. Otherwise, if nowNumber
     * indexes the WuQi list, it pairs that entry with the medicine entry at the same index. An
     * out-of-range nowNumber posts nothing.
     */
    public fun refreshUi() {
        if (wuQiDataList.size == 0) {
            val wItemData = WuQiItemData("--",0,0,0,0,0,0,"--")
            // 确保更新在 UI 线程上执行
            viewModelScope.launch(Dispatchers.Main) {
                chartMLD.value = wItemData
            }
            return
        }
        if (nowNumber >= 0 && nowNumber < wuQiDataList.size) {
            // Fallback score when the medicine list is shorter. For example, with 3 WuQi entries,
            // 1 medicine entry and nowNumber 2, the chart gets 60.
            var devialue = 60
            if (nowNumber < medicineDataList.size) {
                devialue = medicineDataList[nowNumber].reportScore
            }
            val allWqItem = wuQiDataList[nowNumber]
            val wItemData = WuQiItemData(
                allWqItem.reportDate,
                devialue,
                allWqItem.wqHan,
                allWqItem.wqHuo,
                allWqItem.wqShi,
                allWqItem.wqXue,
                allWqItem.wqQi,
                allWqItem.wqResult
            )
            // 确保更新在 UI 线程上执行
            viewModelScope.launch(Dispatchers.Main) {
                chartMLD.value = wItemData
            }
        }
    }

}
