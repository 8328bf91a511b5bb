/*
 * Works out which health measurements the current device model supports and caches that per user.
 * getHealthConfigFromNet picks a path: in the vitality build it only pushes a fixed config to the
 * device for a few models and never calls the listener; otherwise it finds a country (the stored
 * one, or one resolved once from location and saved to UserConfig), queries the overseas config
 * endpoint and hands the converted result to HealthModel. Callers persist a DataBean with
 * saveToConfig, read it back with filterHealthConfig, and turn it into display bits with
 * isShowHealthConfig.
 */
package com.pelmenex.sport_module.Fragment.data.mvp

import android.content.Context
import android.text.TextUtils
import com.pelmenex.awlog.AwLog
import com.pelmenex.data_link.TB_health_config
import com.pelmenex.data_link.device.ModuleRouteDeviceInfoService
import com.pelmenex.data_link.user_pre.UserConfig
import com.pelmenex.data_link.utils.AppConfigUtil
import com.pelmenex.device_module.common.network.NetFactory
import com.pelmenex.device_module.common.network.callback.MyCallback
import com.pelmenex.device_module.common.network.data.resp.HealthConfigBean
import com.pelmenex.device_module.common.network.data.resp.HealthConfigOverseaBean
import com.pelmenex.lib_common.network.utils.JsonUtils
import com.pelmenex.lib_common.log.L
import com.pelmenex.sport_module.util.Util
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.litepal.crud.DataSupport

/**
 * 健康配置项的获取与本地缓存
 */
class HealthConfigImpl(val context: Context, val configLister: HealthModel) {
    fun getHealthConfigFromNet(model: String){
        if(AppConfigUtil.isVitality()){
            //亚健康 中国
            getHealthConfigChina(model)
        }else{
            getLocalCountry(model)
        }
    }

    /**
     * 过滤掉本地的不是当前设备的健康项数據
     */
    fun filterHealthConfig() : HealthConfigBean.DataBean?{
        // Reads the single row stored for the current user; a row written while another device was
        // bound is rejected below by comparing deviceModel with the bound dev_model, so callers
        // get null and must fetch again.
        val bb = DataSupport.where("uid = ?", UserConfig.getInstance().newUID.toString())
            .findFirst(TB_health_config::class.java)
        if(bb !=null){
            val config = JsonUtils.fromJson(bb.config, HealthConfigBean.DataBean::class.java)
            if(config != null && config.deviceModel == UserConfig.getInstance().dev_model){//健康配置  安全过滤
                return config
            }
        }
        return null
    }

    /**
     * A null bean is ignored, so an existing cached row is kept rather than cleared.
     */
    fun saveToConfig(showHealthItemFlag: HealthConfigBean.DataBean?){
        if(showHealthItemFlag != null){
            val json = com.pelmenex.lib_common.network.utils.JsonUtils.toJson(showHealthItemFlag)
            val db_config = TB_health_config()
            db_config.uid = UserConfig.getInstance().newUID.toString()
            db_config.config = json
            // Updates the row whose uid matches, or inserts one, so each user keeps at most one
            // cached config.
            db_config.saveOrUpdate( "uid= ?", UserConfig.getInstance().newUID.toString())
        }

    }

    /**
     * Builds a bit mask of health pages to show: ecg is bit 0, hrv or pressure share bit 1, bp bit
     * 2, af bit 3, mood bit 5, spo2 bit 8. For example ecg=1 and spo2=2 with the rest 0 gives 1 |
     * 256 = 257; all zero gives 0.
     */
    fun isShowHealthConfig(dataBean: HealthConfigBean.DataBean): Int {
        var showHealthItemFlag = 0
        // 任一项非0即显示，对应位置1
        if (dataBean.ecg != 0) {
            showHealthItemFlag = showHealthItemFlag or (1 shl 0)
        }
        if (dataBean.hrv != 0 || dataBean.pressure != 0) {
            showHealthItemFlag = showHealthItemFlag or (1 shl 1)
        }
        if (dataBean.bp != 0) {
            showHealthItemFlag = showHealthItemFlag or (1 shl 2)
        }
        if (dataBean.af != 0) {
            showHealthItemFlag = showHealthItemFlag or (1 shl 3)
        }
        if (dataBean.mood != 0) {
            showHealthItemFlag = showHealthItemFlag or (1 shl 5)
        }
        if (dataBean.spo2 != 0) {
            showHealthItemFlag = showHealthItemFlag or (1 shl 8)
        }
        return showHealthItemFlag;
    }


    //洋妞类的 回调接口
    interface HealthModel{
        /**
         * type is 0 when the server answered (bean is null if retCode was not 0) and -1 when the
         * request itself failed.
         */
        fun healthConfigCallBack(bean : HealthConfigBean?,type :Int)
    }

    private fun getLocalCountry(model: String) {
        AwLog.i("GuanFengJun", "开始获取健康配置项了: "+model)
        // A stored country other than empty or "0" skips the location lookup and requests at once.
        if(!UserConfig.getInstance().getCountry().isNullOrEmpty() && UserConfig.getInstance().getCountry() != "0"){
            getHealthConfigOverSea(model)
            return
        }
        Observable.just(model).observeOn(Schedulers.io())
            .map {
                // Runs on the io scheduler; if no location or no country name comes back nothing
                // is saved, but the request below still runs.
                val onceLocation = Util.getOnceLocation(context)
                if (onceLocation != null) {
                    val strings =
                        Util.getCountryAndCity(context, onceLocation.latitude, onceLocation.longitude)
                    // Index 0 is the country and index 1 the locality, as stored below.
                    if (!TextUtils.isEmpty(strings[0])) {//有值
                        UserConfig.getInstance().setLatitude(onceLocation.latitude.toString())
                        UserConfig.getInstance().setLongitude(onceLocation.longitude.toString())
                        UserConfig.getInstance().setCountry(strings[0])
                        UserConfig.getInstance().setLocality(strings[1])
                        UserConfig.getInstance().save()
                    }
                }
                // Passes the model through unchanged so the main-thread subscriber can request
                // with it.
                it
            }.observeOn(AndroidSchedulers.mainThread())
            .subscribe{
                //开始联网
                getHealthConfigOverSea(it)
            }
    }

    private fun getHealthConfigOverSea(it: String) {
        L.file("健康:请求网络返回开始: "+it,3)
        val client = NetFactory.getInstance().getClient()
        client.getDeviceConfigOversea(Util.getCountryCode(), it, object : MyCallback<HealthConfigOverseaBean> {
            override fun onSuccess(t: HealthConfigOverseaBean) {
                val list = ArrayList<HealthConfigBean.DataBean>()
                if (t.retCode == 0) {
                    val configBean = HealthConfigBean()
                    configBean.retCode = t.retCode
                    // Copies each overseas entry field by field into a DataBean, keeping the
                    // server's order.
                    for (bean in t.data!!.configs) {
                        val item = HealthConfigBean.DataBean(bean.deviceModel, bean.hr, bean.br,
                            bean.hrv, bean.mood, bean.pressure,
                            bean.bodyfat, bean.meditation, bean.ecg,bean.af,bean.spo2,bean.bp
                        )
                        list.add(item)
                    }
                    AwLog.e("GuanFengJun", "配置项ok了: "+Util.getCountryCode())
                    AwLog.e("GuanFengJun", t.data!!.configs)
                    configBean.data = list
                    configLister.healthConfigCallBack(configBean,0)
                } else {
                    L.file("健康:网络失败11: ",3)
                    configLister.healthConfigCallBack(null,0)
                }
            }

            override fun onFail(e: Throwable) {
                L.file("健康:网络失败2222onFail: ",3)
                configLister.healthConfigCallBack(null,-1)
            }
        })
    }

    private fun getHealthConfigChina(model: String) {
        if(isNeedToSendHealthConfig(model)){//亚健康
            // Sent only for the models listed in isNeedToSendHealthConfig; other models get
            // nothing.
            ModuleRouteDeviceInfoService.getInstance().setHealthConfig(1023)
        }
    }
    private fun isNeedToSendHealthConfig(model :String) : Boolean{
       return when(model){
            "CS201" -> true
            "CS20X" -> true
            "ENW3" -> true
            "FREEFIT" -> true
            else -> false
        }
    }
}
