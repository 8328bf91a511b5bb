/*
 * Logout runs a fixed sequence: unbind and disconnect the current Bluetooth device according to
 * its protocol family, clear stored BLE unbind settings, reset 4G device state, set the login
 * status to 0, and finally delete every saved weight user. The object keeps no state of its own.
 * All of its work goes through shared singletons such as BluetoothOperation, ThreadExecutorManager
 * and ContextUtil, so the order of the calls in logout decides what those globals hold when each
 * step reads them.
 */
package com.pelmenex.healthy.manager

import com.pelmenex.ble_module.pelmenex.cmd.ZeronerSendBluetoothCmdImpl
import com.pelmenex.ble_module.pelmenex.task.DataBean
import com.pelmenex.ble_module.mtk_ble.cmd.MtkCmdAssembler
import com.pelmenex.ble_module.task.ThreadExecutorManager
import com.pelmenex.ble_module.zg_ble.task.TaskHandler
import com.pelmenex.data_link.data.GlobalDataUpdater
import com.pelmenex.device_module.common.Bluetooth.BluetoothOperation
import com.pelmenex.device_module.common.Bluetooth.sync.iv.SyncData
import com.pelmenex.device_module.common.Bluetooth.sync.mtk.MtkBleSync
import com.pelmenex.device_module.common.network.NetFactory
import com.pelmenex.device_module.common.sql.weight.TB_WeightUser
import com.pelmenex.device_module.common.utils.ContextUtil
import com.pelmenex.device_module.device_setting.configure.EarPhoneOperation
import com.pelmenex.device_module.g4.G4ScanResultDealUtils
import com.pelmenex.lib_common.log.L
import org.litepal.crud.DataSupport

object LogoutManager {

    /**
     * 注销账号 或 退出登录
     */
    fun logout() {
        L.file("用户退出登录或注销账号", 4)

        // 解绑设备
        unbindBLEDevice()

        // 清理BLE设备缓存与配置
        clearBLEDeviceCaches()

        // 清理与4G设备缓存与配置
        clear4GDeviceCaches()

        // 设置已登出
        GlobalDataUpdater.setLoginStatus(ContextUtil.app, 0)

        // Runs after the login status is set, and removes every TB_WeightUser row through LitePal,
        // not only the rows of the current user.
        DataSupport.deleteAll(TB_WeightUser::class.java)
    }


    /**
     * 解绑设备
     */
    private fun unbindBLEDevice() {
        // These two unbind calls run before the connection check, so they happen whether or not a
        // device is connected.
        BluetoothOperation.unBondedDevice() // 解绑设备操作
        EarPhoneOperation.unBindEarphone()  // 同步蓝牙耳机解绑
        // 根据设备当前连接状态，解绑和断开连接
        if (BluetoothOperation.isConnected()) {
            // Exactly one branch runs for the connected device family, and every branch ends in
            // disconnect(false).
            if (BluetoothOperation.isZg()) {
                // Pending ZG tasks are dropped first so that nothing queued is sent to the device
                // during or after the disconnect.
                TaskHandler.getInstance().clearTask()
                BluetoothOperation.disconnect(false)
            } else if (BluetoothOperation.isMtk() || BluetoothOperation.isMTKEarphone()) {
                MtkBleSync.getInstance().stopSync()
                BluetoothOperation.postHeartData(1)
                // The MTK unbind command is only added to the shared write queue; disconnect is
                // called right after without waiting for that write.
                val data = MtkCmdAssembler.getInstance().setUnbind()
                ThreadExecutorManager.getInstance().addWriteData(ContextUtil.app, data)
                BluetoothOperation.disconnect(false)
            } else if (BluetoothOperation.isIv()) {
                BluetoothOperation.postHeartData(1)
                // The queue is cleared before the unbind bean is added, so the unbind command is
                // the only write left pending.
                ThreadExecutorManager.getInstance().clearQueue()
                SyncData.getInstance().stopSyncDataAll()
                val unbind = ZeronerSendBluetoothCmdImpl.getInstance().setUnbind()
                val unbindBean = DataBean()
                unbindBean.addData(unbind)
                ThreadExecutorManager.getInstance().addWriteData(ContextUtil.app, unbindBean)
                BluetoothOperation.disconnect(false)
            } else if (BluetoothOperation.isProtoBuf()) {
                // Unlike the other branches, ProtoBuf disconnects first, then clears the queue and
                // sets the MTU flag back to true.
                BluetoothOperation.disconnect(false)
                ThreadExecutorManager.getInstance().clearQueue()
                ThreadExecutorManager.getInstance().setCanMtu(ContextUtil.app, true)
            } else if (BluetoothOperation.isJlBle()) {
                BluetoothOperation.disconnect(false)
            } else {
                BluetoothOperation.disconnect(false)
            }
        } else {
            // Even with no connection, disconnect(false) is still called, so the disconnect path
            // runs in every case.
            BluetoothOperation.disconnect(false)
        }

    }

    /**
     * 清理BLE设备缓存与配置
     */
    private fun clearBLEDeviceCaches() {
        BluetoothOperation.clearUnbindDeviceShp()
    }

    /**
     * 清理与4G设备缓存与配置
     */
    private fun clear4GDeviceCaches() {
        ContextUtil.isFirmwareUp = false
        // The current device name is saved as the previous bound device before G4Unbind runs.
        GlobalDataUpdater.setPrevBindDevice(ContextUtil.app, ContextUtil.getDeviceNameCurr())
        G4ScanResultDealUtils.G4Unbind(true)
        ContextUtil.setDeviceType(1)
        (NetFactory.getInstance().client).unbind4gDeviceToBaiduPush()
    }

}
