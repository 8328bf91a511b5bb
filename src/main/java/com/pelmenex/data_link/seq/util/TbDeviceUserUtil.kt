/*
 * Keeps the local TB_device_user table in step with device binding and user profile data through
 * LitePal queries, with rows keyed on a uid and device_id pair. The binding writes,
 * saveUserDeviceId and saveUserDeviceIdFromNet, set bind_type to 1. removeDeviceOneUser marks rows
 * with bind_type -1 instead of deleting them, and the list queries leave those rows out.
 * clearAllBindDevice is the only call that deletes rows. Profile fields come either from a whole
 * TB_device_user through saveOneUserInfo or from server requests, and hasUserInfo counts a
 * non-empty name as a filled-in profile.
 */
package com.pelmenex.data_link.seq.util

import com.pelmenex.data_link.network.DeviceListBindUidReq
import com.pelmenex.data_link.network.DeviceUpdateInfoReq
import com.pelmenex.data_link.seq.TB_device_bind
import com.pelmenex.data_link.seq.TB_device_user
import com.pelmenex.data_link.user_pre.UserConfig

import org.litepal.crud.DataSupport

class TbDeviceUserUtil{
    /**
     * 是否已经填写UserInfo
     */
    fun hasUserInfo(deviceId: String,uid:Long):Boolean{
        val tb_device_user = DataSupport.where("uid=? and device_id=?", uid.toString(), deviceId).findFirst(TB_device_user::class.java)
        // A missing row and a row with a null or empty name both give false.
        if(tb_device_user?.name.isNullOrEmpty()){
            return false
        }else{
            return true
        }
    }
    fun hasFirstBindNoUser(uid: Long):Boolean{
        // Uses the first row of this uid whose bind_type is not -1. With no such row the answer is
        // false; otherwise it is true only when that row's height is 10 or less, e.g. 0 gives true
        // and 170 gives false.
        val tb_device_user = DataSupport.where("uid=? and bind_type!=?", uid.toString(),"-1").findFirst(TB_device_user::class.java)
        if(tb_device_user==null){
            return false
        }else{
            return tb_device_user.height<=10
        }
    }
    /**
     * 新增一条deviceId，后新增补填字段
     */
    fun saveUserDeviceId(deviceId: String,uid:Long,deviceName:String){
        // Upsert keyed on uid and device_id. A new row gets only uid, device_id, device_name and
        // bind_type 1. An existing row, including one unbound with -1, is rebound to 1 and
        // renamed, and its profile is kept.
        val tb_device_user = DataSupport.where("uid=? and device_id=?",uid.toString(), deviceId).findFirst(TB_device_user::class.java)
        if(tb_device_user==null){
            val data = TB_device_user()
            data.uid=uid
            data.device_id=deviceId
            data.device_name=deviceName
            data.bind_type=1
            data.save()
        }else{
            tb_device_user.device_name=deviceName
            tb_device_user.bind_type=1
            //将用户目标步数目标卡路里存储
            UserConfig.getInstance().saveTargetStepAndCalorie(tb_device_user.goal_step,tb_device_user.goal_cal)
            tb_device_user.update(tb_device_user.id.toLong())
        }
    }
    /**
     * 获取单个name
     */
    fun getOneTbUserName(deviceId: String,uid:Long):String{
        val info = getOneTbUserInfo(deviceId, uid)
        return if(info==null) "" else info.name
    }
    /**
     * 获取单个USER详细信息
     */
    fun getOneTbUserInfo(deviceId: String,uid:Long):TB_device_user?{
        val tb_device_user = DataSupport.where("uid=? and device_id=?", uid.toString(),deviceId).findFirst(TB_device_user::class.java)
        return tb_device_user
    }
    /**
     * 保存userInfo
     */
    fun saveOneUserInfo(tb:TB_device_user){
        if(tb.uid==0L|| tb.device_id.isNullOrEmpty()){
            return
        }
        // LitePal saveOrUpdate updates the rows matching device_id and uid, or inserts tb as a new
        // row when none match.
        tb.saveOrUpdate("device_id=? and uid=?", tb.device_id, tb.uid.toString())
    }
    /**
     * 获取设备绑定后userName信息
     */
    fun getDeviceUserList(uid: Long):List<TB_device_user>{
        val userList = DataSupport.where("uid=?",uid.toString()).find(TB_device_user::class.java)
        val resultList:MutableList<TB_device_user> = mutableListOf()
        userList.forEach {
            // A row with no device_name takes data_from from the first TB_device_bind row with the
            // same device_id, and this is written back so later reads see it; without a bind row
            // the name stays empty.
            if(it.device_name.isNullOrEmpty()){
                val tb_device_bind = DataSupport.where("device_id=?", it.device_id).findFirst(TB_device_bind::class.java)
                tb_device_bind?.let { bind ->
                    it.device_name = bind.data_from
                    //补全devicename 数据
                    it.update(it.id.toLong())
                }
            }
            // Unbound rows are repaired above but left out of the result; contains relies on
            // TB_device_user equality to skip repeats.
            if (it.bind_type != -1&&!resultList.contains(it)) resultList.add(it)
        }
        return resultList
    }
    fun removeDeviceOneUser(deviceId: String,uid:Long){
        // Soft unbind: each matching row keeps its profile and gets bind_type -1, which the list
        // queries here filter out and a later binding write resets to 1.
        val userList = DataSupport.where("uid=? and device_id=?", uid.toString(),deviceId).find(TB_device_user::class.java)
        for (user in userList){
            user.bind_type=-1
            user.update(user.id.toLong())
        }
    }
    /**
     * 从网络存储userData
     * deviceId :当前绑定device
     */
    fun saveOneUserInfoFromNet(deviceId:String,deviceName:String,uid:Long,req:DeviceUpdateInfoReq){
        var isNeedNew = true
        // Matches on req.device_id across all users, so every uid sharing this device gets the
        // same profile and goals from the request.
        val userList = DataSupport.where("device_id=?", req.device_id).find(TB_device_user::class.java)
        if(userList.size>0){
            isNeedNew=true
            userList.forEach {
                it.weight=req.weight
                it.height=req.height.toInt()
                // Keeps the text before the first space, e.g. "1990-05-01 00:00:00" becomes
                // "1990-05-01"; a value with no space is kept whole.
                it.birthday=req.birthday.split(" ")[0]
                it.gender=req.gender
                it.name=req.nickname
                it.goal_cal=req.target_calorie
                it.goal_step=req.target_step
                // deviceName is used only for a row that has no name, and only when the request
                // concerns the device passed as deviceId.
                if(it.device_name.isNullOrEmpty()&&deviceId==req.device_id){
                    it.device_name=deviceName
                }
                it.update(it.id.toLong())
                if(it.uid==uid){
                    isNeedNew=false
                }
            }
        }
        // A row is created only if none of this device's rows belonged to uid; it gets the profile
        // but no device_name or bind_type.
        if(isNeedNew){
            val newData = TB_device_user()
            newData.uid=uid
            newData.device_id=req.device_id
            newData.weight=req.weight
            newData.height=req.height.toInt()
            newData.birthday=req.birthday.split(" ")[0]
            newData.gender=req.gender
            newData.name=req.nickname
            newData.goal_cal=req.target_calorie
            newData.goal_step=req.target_step
            newData.save()
        }
    }
    fun getDeviceBindList(uid: Long):List<TB_device_user>{
        val list = DataSupport.where("uid=? and bind_type!=?", uid.toString(),"-1").find(TB_device_user::class.java)
        return list
    }
    fun getDeviceBindListName(uid:Long):List<String>{
        val list = DataSupport.where("uid=?", uid.toString()).find(TB_device_user::class.java)
        val resultList:MutableList<String> = mutableListOf()
        list.forEach {
            // Collects distinct device names of bound rows in first-seen order; two devices with
            // the same name give one entry.
            if (it.bind_type != -1&&!resultList.contains(it.device_name)) resultList.add(it.device_name)
        }
        return resultList
    }

    /**
     * 将绑定设备全部解绑
     */
    fun clearAllBindDevice(uid: Long){
        // Deletes every row for the uid, bound or not, together with its profile.
        DataSupport.deleteAll(TB_device_user::class.java,"uid=?",uid.toString())
    }

    fun saveUserDeviceIdFromNet(uid:Long,uidReq:DeviceListBindUidReq){
        val oneTbUser = DataSupport.where("uid=? and device_id=?", uid.toString(), uidReq.device_id).findFirst(TB_device_user::class.java)
        val isNew = oneTbUser==null
        val tbUser = oneTbUser ?: TB_device_user()
        tbUser.uid = uid
        tbUser.device_id = uidReq.device_id
        tbUser.device_name = uidReq.device_name
        tbUser.bind_type = 1
        // Profile fields are copied only when the server sent a positive height and a gender other
        // than -1; otherwise an existing row keeps its stored profile.
        if(uidReq.height>0&&uidReq.gender!=-1){
            tbUser.gender = uidReq.gender
            tbUser.height = uidReq.height.toInt()
            tbUser.birthday = uidReq.birthday.split(" ")[0]
            tbUser.goal_step = uidReq.target_step
            tbUser.goal_cal = uidReq.target_calorie
            tbUser.weight = uidReq.weight
            tbUser.name = uidReq.nickname
        }
        if(isNew){
            tbUser.save()
        }else{
            tbUser.update(tbUser.id.toLong())
        }
    }
}
