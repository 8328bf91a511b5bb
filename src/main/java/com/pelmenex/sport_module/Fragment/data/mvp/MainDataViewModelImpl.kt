/*
 * Builds the data for the home screen's health cards and passes it to a MainDataViewModel. Card
 * requests are integers pushed into a PublishSubject: -1 rebuilds every card, 200 loads the ad
 * card, and any other number rebuilds that one card. The work runs on the io scheduler and results
 * arrive on the main thread. cardItemMap records which card types already have a view, so a
 * single-card refresh can tell an update from an insertion. needShowOneCard decides whether a card
 * without data is still shown, using device support, stored records and the filtered health
 * config; that config is fetched over the network and triggers a full rebuild when it changes.
 */
package com.pelmenex.sport_module.Fragment.data.mvp

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils

import com.pelmenex.awlog.AwLog
import com.pelmenex.data_link.af.ModuleRouterRRIService
import com.pelmenex.data_link.apg.TB_apg_history
import com.pelmenex.data_link.apg.TB_ppg_index_table
import com.pelmenex.data_link.base.RetCode
import com.pelmenex.data_link.bia.TbBiaUtil
import com.pelmenex.data_link.device.ModuleRouteDeviceInfoService
import com.pelmenex.data_link.ecg.ModuleRouterEcgService
import com.pelmenex.data_link.fatigue.ModuleRouteFatigueService
import com.pelmenex.data_link.seq.TB_long_blood_data
import com.pelmenex.data_link.seq.util.TBMattressUtil
import com.pelmenex.data_link.seq.util.TbBloodPotassiumUtil
import com.pelmenex.data_link.seq.util.TbBloodSugarUtil
import com.pelmenex.data_link.seq.util.TbBodyFatUtil
import com.pelmenex.data_link.sport_data.ModuleRouteSportService
import com.pelmenex.data_link.temperature.ModuleDeviceTemperatureService
import com.pelmenex.data_link.user_pre.ModuleRouteUserInfoService
import com.pelmenex.data_link.user_pre.UserConfig
import com.pelmenex.data_link.utils.AppConfigUtil
import com.pelmenex.data_link.weight.ModuleRouteWeightService
import com.pelmenex.device_module.common.network.data.resp.HealthConfigBean
import com.pelmenex.device_module.common.sql.TB_spo2_data
import com.pelmenex.device_module.device_setting.configure.DeviceSettingsBiz
import com.pelmenex.lib_common.date.DateUtil
import com.pelmenex.lib_common.toast.IvUtils
import com.pelmenex.sport_module.Fragment.data.model.MainViewData
import com.pelmenex.sport_module.R
import com.pelmenex.sport_module.model.DataHeartItem
import com.pelmenex.sport_module.model.DataMainItem
import com.pelmenex.sport_module.net.NetFactory
import com.pelmenex.sport_module.net.callback.MyCallback
import com.pelmenex.sport_module.net.response.AdActivityCode
import com.pelmenex.sport_module.pojo.Weather
import com.pelmenex.sport_module.pojo.data.TodayHeartItem
import com.pelmenex.sport_module.pojo.data.TodayStressItem

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import org.litepal.crud.DataSupport

/**
 * Receives results from the health-config, weather and sport-item helpers it creates below,
 * passing each this instance as the listener.
 */
class MainDataViewModelImpl(val context: Context, private val dataViewModel: MainDataViewModel) : HealthConfigImpl.HealthModel,
        WeatherConfigImpl.WeatherCallback, SportItemNetImpl.SportItemLister {

    /**
     * Stays empty until the first initModuleData pass. The empty value means the first pass only
     * records the date and never counts as a day change.
     */
    private var todayDate: String = ""
    /**
     * Starts at 0, so the first initModuleData pass reports a uid change (and a full refresh)
     * unless the current uid is also 0.
     */
    private var mUid: Long = 0

    /**
     * Carries card requests: -1 for all cards, 200 for the ad card, or a single dataType. Each
     * value is handled by the chain built in init.
     */
    private val detailSubject = PublishSubject.create<Int>()
    private val mainDataCardImpl = MainDataCardImpl(context)

    /**
     * Keys are card dataTypes; a key's presence means the list already holds that card. Only keys
     * are checked; the Boolean value is never read.
     */
    private var cardItemMap: MutableMap<Int, Boolean> = mutableMapOf()


    private val weatherConfigImpl = WeatherConfigImpl(context)
    internal val healthConfigImpl: HealthConfigImpl = HealthConfigImpl(context,this)
    /**
     * Null until getAllDataCard first runs filterHealthConfig. While it is null,
     * needShowFromHealth falls back to plain device support.
     */
    private var healthConfigBean: HealthConfigBean.DataBean?=null
    private val sportItemNetImpl = SportItemNetImpl(this)


    //是否需要重新获取健康配置
    var needAgainConfig=false;

    private var isMetric: Boolean = true

    /**
     * Read and written by getPromotionsNetData to throttle ad fetches to one per 30 minutes. The
     * starting value of 0 lets the first call through.
     */
    var adTime: Long = 0  //上一次获取广告数据的时间 做个延迟广告数据显示

    init {
        // Types 0, 1, 2 and 15 count as present from the start. A single refresh of them therefore
        // returns hasView true even before any full rebuild.
        cardItemMap[0] = true
        cardItemMap[1] = true
        cardItemMap[2] = true
        cardItemMap[15] = true

        // -1 全部卡片，200 广告卡片，其他为单个卡片
        var observable = detailSubject.observeOn(Schedulers
                .io())
                .map {
                    // The lambda runs on the io thread because of the preceding observeOn, so the
                    // database and service lookups stay off the main thread.
                    if (it == -1) {
                        getAllDataCard()
                    } else if (it == 200) {
                        getAdDataCard()
                    } else {
                        getOneDataCard(it)
                    }
                }.observeOn(AndroidSchedulers.mainThread())
        // Type 25 is always forwarded, even when flagged deleted. Other cards are forwarded only
        // if their type is not -100 and they were not marked isDelete, so a card that lost its
        // data is not sent on from here.
        observable.subscribe {
            if (it.dataType == 25){
                dataViewModel.refreshMainListView(it)
            }else if (it.dataType!=-100 && !it.isDelete) {
                dataViewModel.refreshMainListView(it)
            }

        }

        // Registered once here, so getWeather results come back through onSuccess and onFail.
        weatherConfigImpl.setWeatherCallback(this)
    }


    //获取一个卡片的数据
    private fun getOneDataCard(healthType: Int): MainViewData {
        var mainDataCard = mutableListOf<DataMainItem>()
        val oneCardData = mainDataCardImpl.getOneCardData(healthType)
        mainDataCard.add(oneCardData)
        val mainViewData = MainViewData(oneCardData.dataType)
        mainViewData.dataMainList = mainDataCard
        // && binds tighter than ||, so this reads (hasData and type not 17) or needShowOneCard.
        // Example: a type 17 card with data is kept only when hasGps4gDevice is true.
        if (oneCardData.hasData && oneCardData.dataType != 17 || needShowOneCard(oneCardData.dataType)) {
            // If the type is already in the map, the existing view is updated. Otherwise hasView
            // is false, telling the view model to add the card, and the type is recorded so the
            // next refresh updates it instead.
            if (cardItemMap.containsKey(oneCardData.dataType)) {
                mainViewData.hasView = true
            } else {
                mainViewData.hasView = false
                cardItemMap[oneCardData.dataType] = true
            }
        } else {
            mainViewData.hasView = false
            // Cards with nothing to show are flagged for deletion. The subscriber in init drops
            // these, except type 25.
            mainViewData.isDelete = true
        }
        return mainViewData
    }


    //获取广告的数据
    private fun getAdDataCard(): MainViewData {
        // Requested with 200 but returned with dataType 500. The map therefore records 500, the
        // same value needShowOneCard accepts.
        val viewData = MainViewData(500)
        viewData.dataMainList = mainDataCardImpl.getAdData()
        viewData.hasView = true
        cardItemMap[500] = true
        return viewData
    }

    /**
     * 获取主页全部数据
     */
    private fun getAllDataCard(): (MainViewData) {
        // Reloads the filtered health config before any card is judged, so needShowFromHealth sees
        // the latest values. healthConfigCallBack relies on this to refresh its cached copy.
        healthConfigBean = healthConfigImpl.filterHealthConfig()
        val mainViewData = MainViewData(-1)
        var allCardData = mainDataCardImpl.getAllCardData()
        val dataMainCard = mutableListOf<DataMainItem>()
        for (dataMainItem in allCardData) {
            // Uses the same rule as getOneDataCard: cards keep the order given by getAllDataCard,
            // and every kept type is marked as present.
            if (dataMainItem.hasData && dataMainItem.dataType != 17) {
                dataMainCard.add(dataMainItem)
                cardItemMap[dataMainItem.dataType] = true
            } else {
                if (needShowOneCard(dataMainItem.dataType)) {
                    dataMainCard.add(dataMainItem)
                    cardItemMap[dataMainItem.dataType] = true
                }
            }
        }
        mainViewData.dataMainList = dataMainCard
        return mainViewData
    }


    /***
     * 加载运动卡片数据
     */
    fun initCardView() {
        sportItemNetImpl.loadData()
    }


    /**
     * 判断是否需要显示卡片
     */
    private fun needShowOneCard(dataType: Int): Boolean {
        // Returns true to show a card that has no data (or any type 17 card). Most branches show
        // the card when stored records exist and otherwise fall back to device or health-config
        // support.
        when (dataType) {
            1,
            2 -> {
                return true
            }

            //体重
            3 ->{
                // The weight card is shown only when a scale MAC is stored for the current user.
                return ModuleRouteWeightService.getInstance().getScaleMac(UserConfig.getInstance().newUID) != null
            }

            //hrv
            4->{
                return needShowFromHealth(DeviceSettingsBiz.getInstance().supportSomeSetting(28), dataType);
            }
            //ecg
            7 ->{
                // Any stored ECG data shows the card. Without it, the card depends on the health
                // config's ecg flag or, with no config, on setting 40.
                return if (!ModuleRouterEcgService.getInstance().hasEcgDataFromDb(UserConfig.getInstance().newUID))  needShowFromHealth(ModuleRouteDeviceInfoService.getInstance().supportSomeSetting(40),dataType) else true
            }

            //血压
            8 ->{
                val dateUtil = DateUtil()
                // The query window runs from 30 days ago (2,592,000 s) to one day ahead (86,400 s)
                // of the current Unix time.
                val homeDataSportList = ModuleRouteSportService.getInstance().getAllDataBlood(UserConfig.getInstance().newUID, dateUtil.unixTimestamp - 60 * 60 * 24 * 30, dateUtil.unixTimestamp + 60 * 60 * 24)
                return if (homeDataSportList==null ||homeDataSportList.isEmpty()){
                    needShowFromHealth(ModuleRouteDeviceInfoService.getInstance().supportSomeSetting(40),dataType)
                }else true
            }
            //af
            9->{
                return if (!ModuleRouterRRIService.getInstance().hasRRIData(UserConfig.getInstance().newUID)){
                    needShowFromHealth(ModuleRouteDeviceInfoService.getInstance().supportSomeSetting(41),dataType)
                }else true
            }
            //压力
            11->{
                return if (!ModuleRouteFatigueService.getIsnatnce().hasStressData(UserConfig.getInstance().newUID)){
                    needShowFromHealth(DeviceSettingsBiz.getInstance().supportSomeSetting(45), dataType);
                }else true
            }

            //体温
            12->{
                val hasHisTemperatureData = ModuleDeviceTemperatureService.getInstance().hasHisTemperatureData(UserConfig.getInstance().newUID)
                val supported = ModuleRouteDeviceInfoService.getInstance().supportSomeSetting(49)
                // Shown when either temperature history exists or setting 49 is supported. The
                // health config is not consulted for this type.
                return if (!hasHisTemperatureData && !supported) false else true

            }
            //血氧
            13->{
               return if (!DataSupport.isExist(TB_spo2_data::class.java,"uid=?",UserConfig.getInstance().newUID.toString())){
                   needShowFromHealth(ModuleRouteDeviceInfoService.getInstance().supportSomeSetting(43), dataType);
               }else true
            }

            //ppg
            14->{
               // The cutoff is now in seconds minus 30 days. Either APG history or a PPG index row
               // after it, or support for setting 50, shows the card.
               var apgHis= DataSupport.isExist(TB_apg_history::class.java,"uid=? and time_stamp>?",UserConfig.getInstance().newUID.toString(),
                       ((System.currentTimeMillis()/1000)-60 * 60 * 24 * 30).toString())
                val ppgIndexTable= DataSupport.isExist(TB_ppg_index_table::class.java,"uid=? and time_stamp>?",UserConfig.getInstance().newUID.toString(),
                        ((System.currentTimeMillis()/1000)-60 * 60 * 24 * 30).toString())

                val supported = ModuleRouteDeviceInfoService.getInstance().supportSomeSetting(50)
                return if (!apgHis && !ppgIndexTable && !supported) false else true
            }
            //心理
            16->{
                // Stored mental data shows the card; otherwise it depends only on setting 54.
                return if (!ModuleRouterEcgService.getInstance().isMentalExist){
                    ModuleRouteDeviceInfoService.getInstance().supportSomeSetting(54)
                }else true
            }

            //gps
            17->{
                return ModuleRouteDeviceInfoService.getInstance().hasGps4gDevice()
            }

            //4g数据
            18->{
                // This only logs the 4G flag. The result depends solely on long blood records from
                // the last 30 days.
                AwLog.i("HomeDataLog", "升降机的功能：" + ModuleRouteDeviceInfoService.getInstance()
                        .`is4GDevice`())
                return DataSupport.isExist(TB_long_blood_data::class.java,"uid=? and time_stamp>?",UserConfig.getInstance()
                        .newUID.toString()
                        ,((System.currentTimeMillis()/1000)-60 * 60 * 24 * 30).toString())
            }
            //血糖
            19->{
                return TbBloodSugarUtil().hasSugarData(UserConfig.getInstance().newUID)
            }
            //睡眠垫
            20->{
                return TBMattressUtil().hasDataMattress(ModuleRouteDeviceInfoService.getInstance().deviceId)
            }
            //体脂
            21->{
                return TbBodyFatUtil().hasBodyFatData(UserConfig.getInstance().newUID)
            }
            //血钾
            22->{
                return TbBloodPotassiumUtil().hasPotassiumData(UserConfig.getInstance().newUID)
            }
            //酮体
            23-> {
                return TbBloodPotassiumUtil().hasKetonesData(UserConfig.getInstance().newUID)
            }
            //尿酸
            24-> {
                return TbBloodPotassiumUtil().hasUricAcidData(UserConfig.getInstance().newUID)
            }
            // Always shown. The init subscriber also forwards type 25 even when it is flagged
            // deleted.
            25-> {
                return true
            }
            //bia
            27->{
                return TbBiaUtil.hasBiaData(UserConfig.getInstance().newUID)
            }

            //广告
            500-> {
                return true
            }
        }
        // Unlisted types, such as 0, 10 or 15, are shown only when they have data.
        return false
    }

    //根据健康配置信息判断是否需要显示
    private fun needShowFromHealth(isSupport: Boolean, dataType: Int): Boolean {
        // Once a config exists, its flags replace device support for the listed types. For
        // example, with bp==1 the blood pressure card shows even if setting 40 is unsupported.
        // Other types still use isSupport.
        val healthConfigBean=healthConfigBean ?: return isSupport

        when(dataType){
            8-> return healthConfigBean.bp==1

            13->return healthConfigBean.spo2==1

            7-> return healthConfigBean.ecg==1

            9-> return healthConfigBean.af==1

            4-> return healthConfigBean.hrv==1

            10-> return healthConfigBean.mood==1

            11-> return healthConfigBean.pressure==1

            else->return isSupport
        }

    }

    /**
     * 下拉刷新数据和设备
     */
    fun syncDeviceData() {
        //提前获取一下电量信息
        ModuleRouteDeviceInfoService.getInstance().getPower()
        // getPower runs first so battery info is requested before the data sync starts.
        ModuleRouteDeviceInfoService.getInstance().syncDataInfo(true)
    }


    /**
     * 上传今日数据到微信qq
     */
    fun uploadTodayData2OtherApp() {
        // Steps are uploaded only when AppConfigUtil.isVitality is true.
        if (AppConfigUtil.isVitality(context)) {
            ModuleRouteUserInfoService.getInstance().uploadWxQQStep(context)
        }
    }


    /**
     * 刷新一个卡片的数据
     */
    private fun refreshOneCardView(dataMainItem: DataMainItem) {
        val viewDataList: MutableList<DataMainItem> = mutableListOf()
        viewDataList.add(dataMainItem)
        // Goes straight to the view model by dataType. It bypasses detailSubject and never touches
        // cardItemMap.
        dataViewModel.refreshMainListView(dataMainItem.dataType, viewDataList)
    }

    fun getWeather() {
        weatherConfigImpl.startGetWeather()
    }

    /**
     * 拿到心率数据
     */
    fun getHeartData() {
        // just("") only seeds the chain so the TodayHeartItem work can move to the io thread. The
        // built card is then delivered on the main thread.
        Observable.just("")
                .observeOn(Schedulers.io())
                .map {
                   var todayHeartItem = TodayHeartItem()
                    var dataItem =
                            DataHeartItem(context.getString(R.string.sport_module_sleep_activity), R.drawable.home_heart_icon, 2, 3)
                    // Copies the last sync time, chart axis titles, data points and latest heart
                    // value from TodayHeartItem into the card.
                    dataItem.syncTime = todayHeartItem.lastTime
                    dataItem.y_titles.addAll(todayHeartItem.y_titles)
                    dataItem.datas.addAll(todayHeartItem.datas)
                    dataItem.showContent = todayHeartItem.lastHeart.toString()
                    dataItem

                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    refreshOneCardView(it)
                }
    }


    /**
     * 拿到压力数据
     */
    fun getStressData() {
        Observable.just("")
                .observeOn(Schedulers.io())
                .map {
                   var todayStressItem = TodayStressItem()
                    var dataItem =
                            DataMainItem(context.getString(R.string.sport_module_stress_activity), R.drawable.home_stress_icon2, 11, 1)
                    // With no fatigue record, the card keeps its default time and content and is
                    // still refreshed.
                    if (todayStressItem.fatigue != null) {
                        dataItem.syncTime = todayStressItem.fatigue.measuretime
                        dataItem.showContent = todayStressItem.fatigue.value.toString()
                    }
                    dataItem

                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    refreshOneCardView(it)
                }
    }

    fun updateHomeContentDetailData(dataType: Int) {
        // A full refresh also requests type 17 on its own, so the GPS card is rebuilt right after
        // the full list.
        if (dataType == -1) {
            detailSubject.onNext(dataType)
            detailSubject.onNext(17)
        } else {
            detailSubject.onNext(dataType)
        }

    }

    override fun onSuccess(weather: Weather?) {
        // A temperature of -1000 is treated the same as a missing result, and the view is left
        // unchanged.
        if (weather == null || weather.temp == -1000) return
        dataViewModel.refreshMainWeatherView(weather)

    }

    override fun onFail(code: Int) {

    }


    fun getHealthConfig(model: String) {
        healthConfigImpl.getHealthConfigFromNet(model)
    }


    override fun healthConfigCallBack(bean: HealthConfigBean?, type: Int) {
        // Type -1 sets the retry flag. A null bean returns with the flag still set, while any
        // non-null bean clears it.
        if (type==-1){
            needAgainConfig = true
        }
        if (bean==null)return
        needAgainConfig = false
        // The filter stores and sends the config, and may stop the chain. The map then compares
        // the freshly filtered config with the cached one. If they differ, 0xffffffff.toInt()
        // (which is -1) requests a full rebuild, and that rebuild updates the cache.
        Observable.just(bean).observeOn(Schedulers.io())
                .filter(MainDataViewModelImplKeepAndSendHealthConfig(bean, this))
                .map {
                    // 重新读取过滤后的健康配置，判断是否有变化
                    val newConfig = healthConfigImpl.filterHealthConfig()
                    newConfig != healthConfigBean
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ if(it){detailSubject.onNext(0xffffffff.toInt())} }, MainDataViewModelImplHealthConfigError)
    }


    internal fun isNeedToSendHealthConfig(model: String?): Boolean {
        // Only these four exact model strings qualify; null or any other value returns false.
        return model == "CS201"|| model=="CS20X" ||  model == "ENW3" || model=="FREEFIT"
    }


    /**
     * 根据其他模块的更新、用户或日期的变化刷新首页卡片
     */
    fun initModuleData() {
        // Works out on the io thread what changed since the last call, then sends the matching
        // card requests on the main thread.
        Observable.just("")
                .observeOn(Schedulers.io())
                .map {
                    var result = "none"
                    // The returned code selects the refresh: 1 refreshes steps, 2 sport and
                    // weight, 3 all three, 4 temperature, and 5 to 8 everything. Any other value
                    // leaves the result at none.
                    var postedEvent = UserConfig.getInstance().initInfoFromOtherModule()
                    // A user change takes priority over date or module events and always forces a
                    // full refresh.
                    if (mUid != UserConfig.getInstance().newUID){
                        mUid=UserConfig.getInstance().newUID
                        result = "change-uid"
                    }else{

                        val y_m_d = DateUtil().y_M_D
                        // A day change counts only when a date was already stored. Example: the
                        // stored date is yesterday and today's y_M_D differs, so the result is
                        // change-all.
                        if (!TextUtils.isEmpty(todayDate) && !todayDate.equals(y_m_d, ignoreCase = true)) {
                            todayDate=y_m_d
                            result = "change-all"
                        }else{
                            todayDate=y_m_d
                            if(postedEvent == 3){
                                result = "step-sport-weight"
                            }else if(postedEvent == 2){
                                result = "sport-weight"
                            }else if(postedEvent == 1){
                                result = "step"
                            }else if(postedEvent == 4){
                                result = "temperature"
                            }
                            else if(postedEvent>=5 && postedEvent <9){
                                result = "change-all"
                            }

                        }
                    }
                    result

                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // none matches no branch, so nothing is refreshed.
                    when(it){
                        "temperature"->{
                            updateHomeContentDetailData(12)
                        }
                        "change-uid"->{
                            updateHomeContentDetailData(-1)
                        }
                        "change-all"->{
                            updateHomeContentDetailData(-1)
                        }
                        "step-sport-weight"->{
                            // Step, sport and weight cards are requested one after another as
                            // separate single-card updates.
                            updateHomeContentDetailData(0)
                            updateHomeContentDetailData(15)
                            updateHomeContentDetailData(3)
                        }
                        "sport-weight"->{
                            updateHomeContentDetailData(15)
                            updateHomeContentDetailData(3)
                        }
                        "step"->{
                            updateHomeContentDetailData(0)
                        }
                    }
                }
    }


    @SuppressLint("CheckResult")
    override fun sportDataCallBack() {
        // Each sport data callback rebuilds only the type 15 card.
        updateHomeContentDetailData(15)
    }


    /**
     * 获取广告数据
     */
    fun getPromotionsNetData() {
        val cuTime = System.currentTimeMillis()
        // 30*60*1000 is 1,800,000 ms. A call within 30 minutes of the last accepted one returns at
        // once.
        if (cuTime-adTime<30*60*1000)return
        val deviceInfo = ModuleRouteDeviceInfoService.getInstance().deviceInfo
        // A missing model returns before adTime is set, so the next call can try again straight
        // away.
        if (deviceInfo.dev_modle.isNullOrEmpty())return
        adTime = cuTime
        var snCode = deviceInfo.snCode
        // Without an SN code, no request is made and the ad card is rebuilt from local data.
        if (snCode.isNullOrEmpty()){
            updateHomeContentDetailData(200)
            return
        }
        // On success, the ad card is rebuilt through 200 and the response body is not read. On
        // failure nothing happens, and because adTime is already set, no retry happens for 30
        // minutes.
        NetFactory.getInstance().getClient(object : MyCallback<AdActivityCode>() {
            override fun onSuccess(sportStart: AdActivityCode?) {
                updateHomeContentDetailData(200)
            }

            override fun onFail(e: Throwable) {
            }
        }).getAdNetData(snCode, IvUtils.getCountryCode1())

    }

    /**
     * 更新广告的显示时间
     */
    @SuppressLint("CheckResult")
    fun changeAdTbShowTime(adId: Int) {
        // The ad id is passed as a string to MainDataViewModelImplAdShowTimeToTomorrow on the io
        // thread. The result is handed to MainDataViewModelImplIgnoreAdShowTimeResult on the main
        // thread.
        Observable.just(adId.toString())
                .observeOn(Schedulers.io())
                .map(MainDataViewModelImplAdShowTimeToTomorrow)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(MainDataViewModelImplIgnoreAdShowTimeResult)
    }

    /**
     * 上传广告位点击结果
     *
     */
    @SuppressLint("CheckResult")
    fun uploadAdClick(adId: Int) {
        AwLog.i("HomeDataLog", "广告已经点击上传了")
        // A successful upload rebuilds the ad card through 200, and failures are ignored.
        NetFactory.getInstance().getClient(object : MyCallback<RetCode>() {
            override fun onSuccess(result: RetCode?) {
                updateHomeContentDetailData(200)
            }

            override fun onFail(e: Throwable) {}
        }).uploadAdClick(adId)
    }

    fun onDestroy() {

    }


}
