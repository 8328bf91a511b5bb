/*
 * Uploads the current device's serial number at most once per stored record. On an IO coroutine it
 * reads the user uid and current device name from preferences. It then loads that device's
 * firmware record from the LitePal table that matches the protocol (ProtoBuf or MTK) and parses
 * the record's JSON content for sn, reading the record's isUploadSn flag. If the flag is 0 and sn
 * is non-empty, the request is posted on the main thread. On success, saveToDb sets the flag to 1
 * in the database so later calls skip the upload; a failure leaves the flag at 0, so the next call
 * tries again.
 */
package com.pelmenex.healthy

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.Utils
import com.pelmenex.ble_module.model.ProductInfo
import com.pelmenex.ble_module.proto.model.ProtoBufHardwareInfo
import com.pelmenex.device_module.common.Bluetooth.BluetoothOperation
import com.pelmenex.device_module.common.network.NetFactory
import com.pelmenex.device_module.common.network.callback.MyCallback
import com.pelmenex.device_module.common.network.data.resp.UpSDFileCode
import com.pelmenex.device_module.common.sql.Mtk_DeviceBaseInfo
import com.pelmenex.device_module.common.sql.PbBaseInfo
import com.pelmenex.device_module.common.utils.PrefUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.litepal.crud.DataSupport

class UploadSnPresenter private constructor() {
    companion object{

/**
 * The holder object is initialised only on first access to instance, and JVM class initialisation
 * makes that single creation thread-safe.
 */
private object UploadSnPresenterInstance{val presenter = UploadSnPresenter()}
        val instance: UploadSnPresenter
            get() = UploadSnPresenterInstance.presenter
    }

    fun uploadSnCode(){
        // Each call starts its own coroutine on the IO dispatcher, so the preference and database
        // reads stay off the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            var uid = PrefUtil.getLong(Utils.getApp(), "com.pelmenex.User_Uid").toString()
            var device = PrefUtil.getString(Utils.getApp(), "com.pelmenex.Bluetooth_Device_Name_Current_Device")

            var baseInfo: PbBaseInfo? = null
            var mtkDevicebaseinfo: Mtk_DeviceBaseInfo? = null
            var sn: String? = null
            // 0 means the SN of this device has not been uploaded yet
            var uploadSn = 0
            if(BluetoothOperation.isProtoBuf()){
                // The uid is placed directly into the condition text, while the key and device
                // name are bound as the two ? arguments.
                baseInfo = DataSupport.where("uid=$uid and key=? and data_form=?", "com.pelmenex.Firmware_Information", device)
                    .findFirst(PbBaseInfo::class.java)


                if(baseInfo != null){
                    uploadSn = baseInfo.isUploadSn
                    val info = GsonUtils.fromJson(
                        baseInfo.content,
                        ProtoBufHardwareInfo::class.java
                    )
                    sn = info?.sn
                }

            }else if(BluetoothOperation.isMtk()){
                mtkDevicebaseinfo = DataSupport.where("uid=$uid and key=? and data_form=?", "com.pelmenex.Firmware_Factory_Version_Time", device)
                    .findFirst(Mtk_DeviceBaseInfo::class.java)

                if(mtkDevicebaseinfo != null){
                    uploadSn = mtkDevicebaseinfo.isUploadSn
                    val info = GsonUtils.fromJson(
                        mtkDevicebaseinfo.content,
                        ProductInfo::class.java
                    )
                    sn = info?.sn
                }
            }

            // Example: flag 0 with sn "" skips the upload, flag 1 with any sn skips it, and only
            // flag 0 with a non-empty sn continues.
            if(uploadSn==0&&isNotNullAndEmpty(sn)){
                var uploadBean:UploadBean? = null
                // The null check above already excludes a null sn, so uploadBean is always set
                // before it is serialised.
                sn?.let { uploadBean = UploadBean(uid, it) }
                withContext(Dispatchers.Main){
                    NetFactory.getInstance().client.uploadSnCode(GsonUtils.toJson(uploadBean), object : MyCallback<UpSDFileCode>{
                        override fun onSuccess(t: UpSDFileCode?) {
                            // The protocol is checked again when the callback runs, and the !!
                            // relies on it matching the branch that loaded the record.
                            if(BluetoothOperation.isProtoBuf()){
                                saveToDb(baseInfo!!,uid,device)
                            }
                            else if(BluetoothOperation.isMtk()){
                                saveToDb(mtkDevicebaseinfo!!,uid,device)
                            }



                        }

                        // Failures are ignored, which keeps isUploadSn at 0 so the next
                        // uploadSnCode call retries.
                        override fun onFail(e: Throwable?) {
                        }

                    })
                }

            }


        }
    }

    /**
     * The cast must match the current protocol; updateAll writes the changed flag to every row
     * matching the same uid, key and device condition used to load the record.
     */
    fun saveToDb(dataSupport: DataSupport,uid:String,dataFrom: String){
        if(BluetoothOperation.isProtoBuf()){
            var support = dataSupport as PbBaseInfo
            support.isUploadSn = 1
            dataSupport.updateAll("uid=$uid and key=? and data_form=?","com.pelmenex.Firmware_Information",
                dataFrom)
        }
        else if(BluetoothOperation.isMtk()){
            var support = dataSupport as Mtk_DeviceBaseInfo
            support.isUploadSn = 1
            dataSupport.updateAll("uid=$uid and key=? and data_form=?","com.pelmenex.Firmware_Factory_Version_Time",
                dataFrom)
        }

    }

    private fun isNotNullAndEmpty(s: String?):Boolean{
        // Only null and "" count as missing, so a string of spaces such as " " returns true.
        if(s == null || s == "") return false
        return true
    }

    /**
     * Gson serialises this into the request body as a JSON object with the fields uid and sn.
     */
    data class UploadBean(
        val uid:String,
        val sn:String
    )
}
