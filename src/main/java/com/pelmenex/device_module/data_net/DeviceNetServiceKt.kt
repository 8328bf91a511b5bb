/*
 * Replays pending upload tasks that were saved as TB_http_manage rows. beginUpDeviceNoUp reads, on
 * an IO thread, the rows for the cached uid and device under the "device" data type. beginUpAgain
 * then sends each row to a handler chosen by its type string. One handler uploads the wearer's
 * profile to the server; the other pushes that profile and its goals to a 4G device. A task row is
 * deleted by id only when its request succeeds, so failed or skipped tasks stay stored for the
 * next call.
 */
package com.pelmenex.device_module.data_net

import com.pelmenex.awlog.AwLog
import com.pelmenex.data_link.network.DeviceUpdateInfoReq
import com.pelmenex.data_link.sport_data.ReturnUpCode as ReturnCode
import com.pelmenex.data_link.seq.TB_http_manage
import com.pelmenex.data_link.seq.util.TbDeviceUserUtil
import com.pelmenex.data_link.seq.util.TbHttpUtil
import com.pelmenex.data_link.sport_data.ReturnUpCode
import com.pelmenex.device_module.common.Bluetooth.CommandOperation
import com.pelmenex.device_module.common.network.NetFactory
import com.pelmenex.device_module.common.network.callback.MyCallback
import com.pelmenex.device_module.common.utils.ContextUtil
import com.pelmenex.device_module.common.utils.DeviceBaseUtil
import com.pelmenex.lib_common.network.CloudNetworkCallback
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import org.litepal.crud.DataSupport

/**
 * The private constructor allows only the lazily built instance below.
 */
class DeviceNetServiceKt private constructor() {

    companion object {
        /**
         * SYNCHRONIZED lazy init makes concurrent first accesses share one instance.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            DeviceNetServiceKt()
        }
    }

    fun beginUpDeviceNoUp() {
        AwLog.i("DeviceNetLog","开始上传为上传的额谁被诶四份")

        // The "device" string only starts the chain; map ignores it and does the database read on
        // the io scheduler.
        val observable: Observable<List<TB_http_manage>?> = Observable.just("device")
            .subscribeOn(Schedulers.io())
            .map {
                val myCacheUid = ContextUtil.getMyCacheUid()
                val myCacheDevice = ContextUtil.getMyCacheDevice()
                val httpUtil = TbHttpUtil()
                // The result is non-null here, because the `!!` on the device throws inside map
                // when the cached device is null, so the error handler runs instead.
                httpUtil.getOneDataTypeAllTbList(myCacheUid, myCacheDevice!!, "device")
            }
        // No observeOn is set, so both handlers and the requests they start run on the io thread.
        observable.subscribe({
            beginUpAgain(it!!)
        }, {
            it.printStackTrace()
        })
    }


    /**
     * 从数据库拿出没有完成的上传任务 重新开始
     */
    private fun beginUpAgain(noUpList: List<TB_http_manage>) {
        for (tb in noUpList) {
            // Types other than the two listed are skipped and their rows are left untouched.
            when (tb.type) {
                "deviceUserUp" -> {
                    uploadDeviceUser(tb.uid,tb.id)
                }
                "deviceUserCmdSend"->{
                    sendUserCmdToDevice(tb.uid,tb.id)
                }
            }
        }
    }




    /**
     * 上传设备的佩戴者信息
     */
    private fun uploadDeviceUser(uid:Long,tbId:Long){
        val tbDeviceUserUtil = TbDeviceUserUtil()
        // If no stored wearer matches the cached IMEI and uid, the method returns early and the
        // task row stays queued.
        val tbUser = tbDeviceUserUtil.getOneTbUserInfo(ContextUtil.getMyCacheImei(),uid)?:return
        val deviceUserInfoReq= DeviceUpdateInfoReq()
        deviceUserInfoReq.birthday=tbUser.birthday
        deviceUserInfoReq.device_id=tbUser.device_id
        deviceUserInfoReq.gender=tbUser.gender
        deviceUserInfoReq.height=tbUser.height
        deviceUserInfoReq.weight=tbUser.weight
        deviceUserInfoReq.nickname=tbUser.name
        deviceUserInfoReq.target_calorie=tbUser.goal_cal
        deviceUserInfoReq.target_step=tbUser.goal_step
        deviceUserInfoReq.phone=tbUser.phone
        NetFactory.getInstance().getClient().upload4gDeviceUserInfo(deviceUserInfoReq, object : MyCallback<ReturnUpCode> {
            override fun onSuccess(t: ReturnUpCode) {
                //上传成功后
                DataSupport.delete(TB_http_manage::class.java,tbId)
                AwLog.i("DeviceNetLog","上传设备的佩戴者信息成功-->并删除了tbUser表 ")
            }

            override fun onFail(e: Throwable?) {
                AwLog.i("DeviceNetLog","上传设备的佩戴者信息失败了--> ")
                e?.printStackTrace()
            }
        })
    }
    /**
     * 同步设备的个人信息到手表
     */
    private fun sendUserCmdToDevice(uid:Long,tbId:Long){
        // The device must be 4G and currently online; otherwise nothing is sent and the task row
        // stays for a later run.
        if (ContextUtil.is4GDevice()&&DeviceBaseUtil.device4gIsOnline()){
            val tbDeviceUserUtil = TbDeviceUserUtil()
            val tbUser = tbDeviceUserUtil.getOneTbUserInfo(ContextUtil.getMyCacheImei(),uid)?:return
            CommandOperation.send4gDeviceUserInfoAndGoal(tbUser,object : CloudNetworkCallback<ReturnCode>{
                override fun onSuccess(t: ReturnCode?) {
                    //上传成功后
                    DataSupport.delete(TB_http_manage::class.java,tbId)
                }

                // Failure leaves the task row in place, so the next replay sends it again.
                override fun onFail(e: Throwable) {

                }

            })
        }
    }
}
