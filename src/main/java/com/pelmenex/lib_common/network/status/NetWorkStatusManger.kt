/*
 * Turns the utilcode network-change callbacks into a shared PublishSubject stream, with NETWORK_NO
 * sent on disconnect. Events flow only between addListener and removeListener, and subscribers see
 * only changes made after they subscribe.
 */
package com.pelmenex.lib_common.network.status

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import io.reactivex.subjects.PublishSubject

/**
 * 功能描述：网络状态的管理类
 */
object NetWorkStatusManger {

    var subject: PublishSubject<NetworkUtils.NetworkType> = PublishSubject.create()

    private val listener = object : NetworkUtils.OnNetworkStatusChangedListener {

        override fun onDisconnected() {
            LogUtils.i("网络断开")
            subject.onNext(NetworkUtils.NetworkType.NETWORK_NO)
        }

        override fun onConnected(networkType: NetworkUtils.NetworkType?) {
            LogUtils.i("网络状态 : ${networkType?.name}")
            subject.onNext(networkType!!)
        }

    }

    fun addListener(){
        NetworkUtils.registerNetworkStatusChangedListener(listener)
    }

    fun removeListener(){
        // The guard makes removeListener do nothing when the listener is not registered.
        if (NetworkUtils.isRegisteredNetworkStatusChangedListener(listener)){
            NetworkUtils.unregisterNetworkStatusChangedListener(listener)
        }
    }

}
