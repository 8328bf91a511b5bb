/*
 * Keeps one shared instance that records whether an eye-massager sync is running. startSync sets
 * isSyncing, requests the battery level through the watch manager, then calls finishSync, so the
 * flag is true only while getBattery runs.
 */
package com.pelmenex.device_module.common.Bluetooth.sync.jl

import com.pelmenex.ble_module.jieli_ble.JLWatchManager
import kotlin.LazyThreadSafetyMode

/**
 * 护眼仪同步管理类
 */
class JLEyeMassagerSync {

    companion object {
        @JvmStatic
        val instance: JLEyeMassagerSync by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            JLEyeMassagerSync()
        }
    }

    var isSyncing: Boolean = false

    fun startSync() {
        isSyncing = true
        //1.获取电池电量
        JLWatchManager.getInstance().getBattery()
        //执行完毕之后，调用finishSync()结束同步操作
        finishSync()
    }

    fun finishSync() {
        isSyncing = false
    }
}
