/*
 * Shows a horizontal, snapping row of 4G device cards above a map, and lets the user ask a device
 * for a fresh GPS fix. The selected card, tracked by showPosition, decides which device's stored
 * map data is drawn and whose address is resolved. The presenter loads the last positions and
 * reports back through getLastGpsBack, showViewData, showAddressOneDevice and findDeviceBack.
 * EventBus events for online status and GPS arrival update cards or trigger reloads. A find
 * request runs a 300 ms countdown on mHandler of up to 200 ticks, about 60 s. That countdown
 * shares its state with the presenter (firstTimes, getGpsDeviceId, findGpsResult) and with the
 * RealtimeGpsSingle singleton.
 */
package com.pelmenex.sport_module.ui.gps4g

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.pelmenex.awlog.AwLog
import com.pelmenex.data_link.eventbus.HealthDataEventBus
import com.pelmenex.device_module.common.Bluetooth.CommandOperation
import com.pelmenex.device_module.common.utils.ContextUtil
import com.pelmenex.device_module.common.utils.DeviceBaseUtil
import com.pelmenex.device_module.device_offline.Device4gOfflineActivity
import com.pelmenex.device_module.g4.bean.G4DeviceEvent
import com.pelmenex.device_module.g4.bean.G4DeviceGpsEvent
import com.pelmenex.lib_common.BaseActivity2
import com.pelmenex.lib_common.DensityUtil
import com.pelmenex.lib_common.date.DateUtil
import com.pelmenex.lib_common.dialog.LoadingDialog
import com.pelmenex.lib_common.network.NetworkUtils
import com.pelmenex.lib_common.toast.ToastUtils
import com.pelmenex.lib_common.views.recycler.SpaceItemDecoration
import com.pelmenex.sport_module.R
import com.pelmenex.sport_module.databinding.SportModuleRealtimeOneGpsMainBinding
import com.pelmenex.sport_module.ui.gps4g.bean.MapGpsData
import com.pelmenex.sport_module.ui.gps4g.bean.MapShowGpsData
import com.pelmenex.sport_module.ui.gps4g.bean.Realtime4gCardItem
import com.pelmenex.sport_module.ui.gps4g.bean.Realtime4gOneData
import com.pelmenex.sport_module.ui.gps4g.geofence.GeofencingSetActivity
import com.pelmenex.sport_module.ui.gps4g.presenter.RealtimeGpsContract
import com.pelmenex.sport_module.ui.gps4g.presenter.RealtimeOneGpsPresenter
import com.pelmenex.sport_module.view.calendar.CalendarShowHanlder
import com.pelmenex.sport_module.view.calendar.HistoryCalendar

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements the presenter's view callbacks and the map's location-selection listener. Several
 * callbacks wrap their work in runOnUiThread, so list and view changes made there happen on the
 * main thread.
 */
class RealtimeOneGpsActivity : BaseActivity2(), RealtimeGpsContract.RealtimeOneGpsView, MyLocationSelectImgView.LocationListener {
    private lateinit var binding: SportModuleRealtimeOneGpsMainBinding
    private lateinit var mCalendar: CalendarShowHanlder
    private lateinit var mDateUtil: DateUtil
    private lateinit var presenter: RealtimeOneGpsPresenter
    private var needLoadNet = false
    /**
     * Find mode: 0 shows progress on the card, and 1 shows the loading dialog and then opens
     * RealtimeNowGpsActivity. It is set in beginFindDevice and returns to 0 when the dialog is
     * hidden.
     */
    private var showUiType = 0
    private var isFirst = true
    /**
     * Creates the presenter, so it must run after initAdapter and before anything that reads
     * presenter. The click listeners index cardShowList[showPosition], so they need at least one
     * loaded card.
     */
    private fun initDataAndEvent() {
        RealtimeGpsSingle.sInstance.initLastNetGpsListener()
        mDateUtil = DateUtil()
        presenter = RealtimeOneGpsPresenter(this,this)
        val cacheImei = ContextUtil.getMyCacheImei()
        // While the singleton reports a find in progress, the device it is locating stays
        // selected, so the screen follows the running request. Otherwise the cached IMEI is used,
        // and !! throws if none is cached.
        if(RealtimeGpsSingle.sInstance.isGettingGps()){
            presenter.showDeviceId=RealtimeGpsSingle.sInstance.showDeviceId
            presenter.getGpsDeviceId= RealtimeGpsSingle.sInstance.showDeviceId
        }else{
            presenter.showDeviceId=cacheImei!!
            presenter.getGpsDeviceId=cacheImei
        }
        // cardShowList is still empty here, so this call changes nothing. The bar is really set
        // once getLastGpsBack has filled the list.
        changeOfflineLayout()
        AwLog.i("WangXiaoDong","这里触发了获取最新的位置-->initDataAndEvent")
        // Starts the first load. The results arrive in getLastGpsBack, which fills cardShowList.
        presenter.loadLastGpsData(true)

        binding.realtimeGpsGeoView.setOnClickListener(View.OnClickListener {
            val intent = Intent(this, GeofencingSetActivity::class.java)
            intent.putExtra("deviceId", cardShowList[showPosition].deviceId)
            intent.putExtra("deviceName", cardShowList[showPosition].deviceName)
            startActivity(intent)
        })
        // Type 1 uses the loading-dialog path. It is ignored while no cards are loaded.
        binding.realtimeGpsFootView.setOnClickListener(View.OnClickListener{
            if(cardShowList.size>0) {
                beginFindDevice(1, true)
            }
        })
        // Resets the presenter's display mode and redraws the selected device's stored map data.
        // If the presenter holds no data for that device, nothing is redrawn.
        binding.realtimeGpsPositionView.setOnClickListener(View.OnClickListener {
            presenter.showUiType=0
            if(presenter.getOneGpsMap(cardShowList[showPosition].deviceId) != null) {
                binding.realtimeMapLayout.refreshMarker(
                    presenter.getOneGpsMap(
                        cardShowList[showPosition].deviceId
                    ), true,presenter.sportStr
                )
            }
        })
        // Opens the history screen for the selected device, passing the same extras as the
        // geofence screen.
        binding.realtimeGpsHistoryImg.setOnClickListener(View.OnClickListener {
            val intent = Intent(this, RealtimeGpsActivity::class.java)
            intent.putExtra("deviceId", cardShowList[showPosition].deviceId)
            intent.putExtra("deviceName", cardShowList[showPosition].deviceName)
            startActivity(intent)
        })
        binding.gpsOfflineLayout.setOnClickListener(View.OnClickListener {
            startActivity(Intent(this, Device4gOfflineActivity::class.java))
        })
    }
    /**
     * Order matters: the binding and map view exist before initAdapter creates cardAdapter,
     * initDataAndEvent then creates the presenter, and EventBus is registered last because its
     * handlers use the presenter and the adapter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding=SportModuleRealtimeOneGpsMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitleText(getString(R.string.home_card_location_title))
        setTitleBarBackgroundColor(R.color.windowBackGround)
        setLeftBackTo()
        // The map view receives the saved state here and is also forwarded onResume and onPause
        // below.
        binding.realtimeMapLayout.initView(this, savedInstanceState)
        initAdapter()
        initDataAndEvent()
        EventBus.getDefault().register(this)
    }
    override fun onResume() {
        super.onResume()
        binding.realtimeMapLayout.onResume()
    }

    /**
     * Bound to the looper of the creating thread, the main thread for an activity. The countdown
     * runnables are posted here.
     */
    private val mHandler = Handler(Looper.myLooper()!!)
    /**
     * One countdown tick every 300 ms. firstTimes counts ticks and progress is firstTimes/2f, so
     * 40 ticks (12 s) gives 20 and 200 ticks (60 s) gives 100.
     */
    private var timeRunnable: Runnable = object : Runnable {
        override fun run() {
            presenter.firstTimes++
            AwLog.i("WangXiaoDong","这里加了加了firstTimes--> "+presenter.firstTimes+" // "+showUiType)
            // Card progress moves only in card mode, and only while the selected card is the
            // device being located.
            if(showUiType==0){
                val deviceId = cardShowList[showPosition].deviceId
                if(deviceId==presenter.getGpsDeviceId){
                    cardAdapter.changeNowProgress(showPosition,presenter.firstTimes/2f)
                }
            }
            // Reschedules itself until tick 200. After that the countdown ends by reporting
            // failure through findDeviceBack.
            if(presenter.firstTimes<200){
                mHandler.postDelayed(this,300)
                if (presenter.firstTimes%20==0){
                    presenter.findGpsResult
                }
            }else{
                // Timeout: findDeviceBack(false) either closes the dialog (mode 1) or resets the
                // card button (mode 0).
                findDeviceBack(false,0)
                // findGpsResult is set by initFindDeviceBtn when a countdown is resumed. In that
                // case one reload of the latest data follows and the flag is cleared.
                if(presenter.findGpsResult){
                    AwLog.i("WangXiaoDong","这里触发了获取最新的位置-->timeRunnable")
                    presenter.loadLastGpsData(false)
                    presenter.findGpsResult =false
                }
            }
        }
    }
    /**
     * Returns every card whose deviceId matches getGpsDeviceId to idle with zero progress. Unlike
     * resetProgressButton, it does not stop at the first match.
     */
    private var btnTimeoutRunnable = Runnable {
        // 将加载状态设置为非加载状态
        presenter.firstTimes=0
        for ((index, _) in cardShowList.withIndex()) {
            val deviceId = cardShowList[index].deviceId
            if(deviceId==presenter.getGpsDeviceId){
                cardAdapter.changeNowProgress(index,0f)
                cardShowList[index].uiStatus=0
                cardAdapter.notifyItemChanged(index)
            }
        }

    }
    /**
     * The same list instance is handed to RealtimeOneGpsAdapter, so each change here needs a
     * notify call. uiStatus: 0 idle, 1 finding, 2 offline. addressType: 1 resolved, 2 resolving, 3
     * unresolvable, 4 none.
     */
    val cardShowList: MutableList<Realtime4gCardItem> = ArrayList()
    /**
     * Shows the offline bar for the selected card when it is offline, and does nothing on an empty
     * list.
     */
    private fun changeOfflineLayout(){
        if(cardShowList.size>0){
            if(cardShowList[showPosition].online){
                binding.gpsOfflineLayout.visibility=View.GONE
            }else{
                binding.gpsOfflineLayout.visibility=View.VISIBLE
            }
        }
    }

    lateinit var cardAdapter : RealtimeOneGpsAdapter
    /**
     * Index of the selected card, set by a finished swipe or by getLastGpsBack when a card matches
     * presenter.showDeviceId.
     */
    var showPosition=0
    var showDataDevice=""
    /**
     * Time of the last handled scroll-idle event, used as a 300 ms debounce.
     */
    var chooseTime=0L
    var getGpsPosition=0
    
    lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * With PagerSnapHelper, a fling settles on one card. A change duration of 0 stops the frequent
     * progress notifyItemChanged calls from cross-fading the card.
     */
    private fun initAdapter(){
        linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        val itemDecoration = SpaceItemDecoration(DensityUtil.dip2px(this, 6f))
        binding.realgpsRecyclerView.addItemDecoration(itemDecoration)
        cardAdapter = RealtimeOneGpsAdapter(this, cardShowList)
        binding.realgpsRecyclerView.layoutManager = linearLayoutManager
        binding.realgpsRecyclerView.itemAnimator?.changeDuration = 0
        binding.realgpsRecyclerView.adapter = cardAdapter
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(binding.realgpsRecyclerView)
        //点击事件--查找设备位置
        cardAdapter.setChildItemClickListener { _, _ ->
            beginFindDevice( 0, true)
        }
        binding.realgpsRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Example: an idle event 200 ms after the last handled one is ignored, and one
                    // 400 ms after is processed.
                    if((System.currentTimeMillis()-chooseTime)>300){
                        //滑动停止时的触发
                        chooseTime=System.currentTimeMillis()
                        // findFirstCompletelyVisibleItemPosition returns RecyclerView.NO_POSITION
                        // (-1) when no card is fully visible. That case, and any index past the
                        // list, is skipped.
                        if(linearLayoutManager.findFirstCompletelyVisibleItemPosition()>=0&&linearLayoutManager.findFirstCompletelyVisibleItemPosition()<cardShowList.size){
                            if(showPosition!=linearLayoutManager.findFirstCompletelyVisibleItemPosition()){
                                showPosition=linearLayoutManager.findFirstCompletelyVisibleItemPosition()
                                AwLog.i("WangXiaoDong","可视化区域是? 第一:滑动选中了-> $showPosition")
                                showDataDevice=cardShowList[showPosition].deviceId
                                presenter.showDeviceId=cardShowList[showPosition].deviceId
                                if(presenter.getOneGpsMap(cardShowList[showPosition].deviceId)!=null) {
                                    binding.realtimeMapLayout.refreshMarker(
                                        presenter.getOneGpsMap(
                                            cardShowList[showPosition].deviceId
                                        ), true,presenter.sportStr
                                    )
                                }
                                // After a new selection, the address is resolved or the map is
                                // cleared, the offline bar is updated, and a silent find
                                // (needToast false) starts for the new card.
                                beginChangeDeviceAddress()
                                changeOfflineLayout()
                                beginFindDevice(0, false)
                            }
                        }
                    }

                }
            }
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        })
    }
    /**
     * Address types 1 and 3 are final and left alone. Otherwise the presenter is asked to resolve
     * the address. If it accepts, the card shows the in-progress placeholder until
     * showAddressOneDevice delivers the result.
     */
    private fun beginChangeDeviceAddress(){
        if(cardShowList.size==0){
            return
        }
        if(cardShowList[showPosition].addressType!=1&&cardShowList[showPosition].addressType!=3) {
            if(presenter.findDeviceIdAddress(cardShowList[showPosition].deviceId)){
                cardShowList[showPosition].addressType=2
                cardShowList[showPosition].address = "位置解析中..."
                cardAdapter.notifyItemChanged(showPosition)
            }else{
                // The presenter has nothing to resolve, so the card is marked 4 and the map
                // cleared. For an offline device, the last network position is requested instead.
                cardShowList[showPosition].addressType=4
                cardShowList[showPosition].address="暂无地理位置"
                cardAdapter.notifyItemChanged(showPosition)
                //清理地图上的数据--设备离线时下载最后的网络位置数据
                binding.realtimeMapLayout.clearMap()
                if(!cardShowList[showPosition].online) {
                    presenter.downloadLastNetGpsData(cardShowList[showPosition].deviceId)
                }
            }
        }

    }
    /**
     * The first call, when the list is empty, appends all cards. Later calls overwrite fields by
     * index, so they rely on the presenter returning the same devices in the same order. A null
     * entry or cardItem throws on !!.
     */
    override fun getLastGpsBack(gpsList: List<Realtime4gOneData?>, needNet: Boolean) {
        runOnUiThread {
            val size = cardShowList.size
            for (index in gpsList.indices) {
                AwLog.i("WangXiaoDong","这里的返回的地理位置是？-"+gpsList[index]!!.cardItem!!.deviceName+" // "+gpsList[index]!!.cardItem!!.address)
                AwLog.i("WangXiaoDong","这里的返回的地理位置是？-"+gpsList[index]!!.cardItem!!.deviceName+" // "+gpsList[index]!!.cardItem!!.deviceId)
                //选中回调
                if(gpsList[index]!!.cardItem!!.deviceId==presenter.showDeviceId){
                    showPosition = index
                    presenter.sportStr=gpsList[index]!!.cardItem!!.sportStr
                }
                // size is read before the loop, so the whole first batch is appended rather than
                // only its first item.
                if (size == 0) {
                    cardShowList.add(gpsList[index]!!.cardItem)
                } else {
                    // Only in-place updates add the gps_near_txt suffix. Cards from the first
                    // batch keep the address exactly as delivered.
                    cardShowList[index].address = gpsList[index]!!.cardItem!!.address+getString(
                        R.string.gps_near_txt
                    )
                    cardShowList[index].gpsTime = gpsList[index]!!.cardItem!!.gpsTime
                    cardShowList[index].online = gpsList[index]!!.cardItem!!.online
                    cardShowList[index].addressType = gpsList[index]!!.cardItem!!.addressType
                }
            }
            changeOfflineLayout()
            beginChangeDeviceAddress()
            if(presenter.getOneGpsMap(cardShowList[showPosition].deviceId)!=null) {
                binding.realtimeMapLayout.refreshMarker(
                    presenter.getOneGpsMap(
                        cardShowList[showPosition].deviceId
                    ), true,presenter.sportStr
                )
            }
            cardAdapter.changeMyAdapterUi()
            // Scrolling to the selection only matters when there is more than one card.
            if(cardShowList.size>1) {
                linearLayoutManager.scrollToPositionWithOffset(showPosition,0)
            }
            if(needNet&&cardShowList.size>0) {
                // gpsList is indexed with showPosition as well, relying on the two lists lining
                // up. A missing location passes 0 as the last GPS time.
                initFindDeviceBtn(cardShowList[showPosition].online,if(gpsList[showPosition]!!.gpsLocation==null) 0L else gpsList[showPosition]!!.gpsLocation!!.time)
            }
        }
    }
    /**
     * Draws the last stored point and shows its address. Example: 5 points give index 4 in both
     * dataList and presenter.gpsList, so the two lists are expected to be the same length.
     */
    override fun showViewData(deviceId: String, gpsData: MapShowGpsData) {
        runOnUiThread {
            val mapSize = gpsData.dataList.size
            if(mapSize>0){
                binding.realtimeMapLayout.refreshMarker(presenter.gpsList[gpsData.dataList.size-1], true,presenter.sportStr)
                showAddressData(gpsData.dataList.size-1)
            }else{
                // With no points, the selected card shows the no-data text and mDateUtil's y_M_D
                // string as its time.
                if (cardShowList.size>0) {
                    cardShowList[showPosition].address=getString(R.string.sport_module_no_data)
                    cardShowList[showPosition].gpsTime = mDateUtil.y_M_D

                    cardAdapter.notifyItemChanged(showPosition)
                }
            }
        }
    }


    /**
     * Updates only the first card with a matching deviceId. An empty address marks it 3 with an
     * unresolvable text, and any other address marks it 1 with the gps_near_txt suffix.
     */
    override fun showAddressOneDevice(deviceId: String, address: String) {
        for (i in cardShowList.indices) {
            val oneData = cardShowList[i]
            if(oneData.deviceId!=deviceId){
                continue
            }
            AwLog.e("WangXiaoDong", "匹配成功了解析的数据 " + oneData.deviceName + " // " + i)
                if(address.isEmpty()){
                    cardShowList[i].addressType=3
                    cardShowList[i].address="无法解析位置"
                }else {
                    cardShowList[i].addressType=1
                    cardShowList[i].address =
                        address + getString(R.string.gps_near_txt)
                }
                cardAdapter.notifyItemChanged(i)
            break
        }
    }


    /***
     * 用第number个定位数据刷新当前卡片的地址和时间
     */
    override fun showAddressData(number: Int) {
        if (cardShowList.size>0) {
            // Both flags are taken before the card is overwritten. They compare the old time and
            // whether the old address was the in-progress placeholder.
            val isSame = cardShowList[showPosition].gpsTime == presenter.gpsList[number].timeStr
            val isNotAddress = cardShowList[showPosition].address == "位置解析中..."
            cardShowList[showPosition].address=presenter.gpsList[number].address+getString(R.string.gps_near_txt)
            cardShowList[showPosition].gpsTime=presenter.gpsList[number].timeStr
            if (presenter.gpsList[number].address.isEmpty()) {
                    cardShowList[showPosition].address = "位置解析中..."
                }
                AwLog.v("WangXiaoDong", "传过来的内容结果: " + !isSame + " // " + !isNotAddress)
                // The card is rebound only when the time changed or the placeholder was showing.
                // Picking the same point again with its address already shown causes no redraw.
                if (!isSame || isNotAddress) {
                    cardAdapter.notifyItemChanged(showPosition)
                }
        }
    }

    

    override fun onSelectLocation(number: Int) {
        // Indices outside presenter.gpsList are ignored. A valid one is stored as lastGpsNumber
        // before the card is refreshed.
        if(number<presenter.gpsList.size&&number>=0) {
            presenter.lastGpsNumber =number
            showAddressData(presenter.lastGpsNumber)
            AwLog.i("WangXiaoDong", "刷新了地图了哦哦 - $number // " + presenter.lastGpsNumber+" 、、"+Thread.currentThread().name)
        }

    }
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    /**
     * Any returning result, whatever its requestCode, reloads the latest positions without
     * needNet.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        AwLog.i("WangXiaoDong","这里触发了获取最新的位置-->onActivityResult")
        presenter.loadLastGpsData(false)
    }
    /**
     * Opened with request code 1, so returning here reaches onActivityResult and reloads.
     */
    private fun goRealtimeNowActivity(){
        val intent = Intent(this, RealtimeNowGpsActivity::class.java)
        intent.putExtra("lastTime",presenter.lastOneGpsTime)
        intent.putExtra("deviceId", cardShowList[showPosition].deviceId)
        intent.putExtra("deviceName", cardShowList[showPosition].deviceName)
        startActivityForResult(intent,1)
    }
    /**
     * The dialog is created lazily and is not cancelable. Hiding it also resets the mode to 0 and
     * stops the countdown.
     */
    private fun showLoadingDialog(show: Boolean){
        if(loadingDialog ==null){
            loadingDialog= LoadingDialog(this).apply { setCancelable(false) }
        }
        loadingDialog?.let {
            if(show){
                it.setCanceledOnTouchOutside(false)
                it.setCancelable(false)
                it.show()
                it.setMessage(getString(R.string.gps_positioning_txt))
            }else{
                showUiType=0
                AwLog.i("WangXiaoDong","这里移除了倒计时哦-->   ")
                mHandler.removeCallbacks(timeRunnable)
                it.dismiss()
            }
        }
    }
    /**
     * On success, the card button is reset only if the singleton reports that the device answered.
     * In dialog mode, the dialog closes and the live screen opens.
     */
    override fun findDeviceBack(isOk: Boolean, time: Long) {
        runOnUiThread {
            AwLog.i("WangXiaoDong","获取到最新的地理位置哦--> "+presenter.firstTimes)
            if (isOk) {
                val currentTimeMillis = System.currentTimeMillis() / 1000
                    if(RealtimeGpsSingle.sInstance.isDeviceBack){
                        AwLog.e("WangXiaoDong","这里查找设备成功了 ，移除了倒计时")
                        resetProgressButton()
                    }
                    if (showUiType == 1) { //需要取消加载框,跳转页面
                        showLoadingDialog(false)
                        goRealtimeNowActivity()
                    }

            }else{
                // On failure in dialog mode, only the dialog is closed, and card state is left as
                // it was.
                if (showUiType == 1) { //需要取消加载框
                    showLoadingDialog(false)
                    return@runOnUiThread
                }
                resetProgressButton()
            }
        }
    }
    /**
     * Unlike most callbacks, this one does not switch to the UI thread itself.
     */
    override fun setNowMarkerView(mapGpsData: MapGpsData) {
        binding.realtimeMapLayout.refreshMarker(mapGpsData, true,presenter.sportStr)
    }
    private var loadingDialog : LoadingDialog?=null

    /**
     * Shows a long toast, and only when needToast is true. Silent calls, such as the find after a
     * swipe, pass false.
     */
    private fun showToastShort(shortString: String, needToast: Boolean) {
        if (needToast) {
            ToastUtils.showLongToast(shortString)
        }
    }
    /**
     * Checks in order: network, a find already running, a status refresh for silent calls, then
     * the device's cached online state. Any failed check returns early.
     */
    private fun beginFindDevice(type: Int, needToast: Boolean) {
        isFirst=false
        if (!NetworkUtils.isNetworkAvailable()) {
            showToastShort( getString(R.string.no_network), needToast)
            return
        }
        if(RealtimeGpsSingle.sInstance.isGettingGps()){
            showToastShort( getString(R.string.gps_is_loading), needToast)
            return
        }
        if(!needToast){
            // Silent calls ask the device for its online status when its model is known. The model
            // string is cast from deviceModelMap.
            if(presenter.deviceModelMap.containsKey(cardShowList[showPosition].deviceId)){
                CommandOperation.get4gDeviceOnlineStatus(cardShowList[showPosition].deviceId, presenter.deviceModelMap[cardShowList[showPosition].deviceId] as String)
            }
        }
        if(!DeviceBaseUtil.device4gIsOnline(cardShowList[showPosition].deviceId)){
            showToastShort( getString(R.string.device_offline_title_txt), needToast)
            return
        }
        showUiType=type
        presenter.firstTimes=0
        presenter.getGpsDeviceId=cardShowList[showPosition].deviceId
        if(showUiType==0) {
            cardShowList[showPosition].uiStatus=1
            cardAdapter.notifyItemChanged(showPosition)

            cardAdapter.changeNowProgress(showPosition,0f)
        }else{
            val hourSMin = DateUtil.Hour_S_Min
            val lastGpsTime = presenter.lastOneGpsTime
            AwLog.i("WangXiaoDong","定位的时间？"+DateUtil(lastGpsTime, false).y_M_D_H_M_S)
            val currentTimeMillis = System.currentTimeMillis()
            // Dialog mode shortcut, with lastOneGpsTime compared in milliseconds. A fix 15000 ms
            // old skips the request and opens the live screen. One 25000 ms old shows the dialog
            // and starts a new find.
            if ( currentTimeMillis-presenter.lastOneGpsTime < 20000) {
                showUiType=0
                goRealtimeNowActivity()
                return
            }
            showLoadingDialog(true)
        }
        // Removing before posting keeps only one countdown chain on mHandler, even when a find
        // restarts.
        mHandler.removeCallbacks(timeRunnable)
        mHandler.postDelayed(timeRunnable,300)
        presenter.beginFindDeviceGps()
    }
    /**
     * 重置查找按钮的进度并停止倒计时
     */
    private fun resetProgressButton(){
        presenter.firstTimes=0
        mHandler.removeCallbacks(timeRunnable)
        for ((index, _) in cardShowList.withIndex()) {
            val deviceId = cardShowList[index].deviceId
            if(deviceId==presenter.getGpsDeviceId){
                AwLog.e("WangXiaoDong", "匹配成功了获取到gps数据 " + cardShowList[index].deviceName + " // " + index)
                // An online device returns to idle (0) and an offline one shows offline (2). Only
                // the first matching card is reset.
                if(cardShowList[index].online){
                    cardShowList[index].uiStatus=0
                }else{
                    cardShowList[index].uiStatus=2
                }
                cardAdapter.changeNowProgress(index,0f)
                cardAdapter.notifyItemChanged(index)
                break
            }
        }
    }
    /**
     * 初始化寻找按钮
     * @param isOnline 设备是否在线
     */
    private fun initFindDeviceBtn(isOnline: Boolean,lastGpsTime: Long){
        if (!isOnline) {
            cardShowList[showPosition].uiStatus = 2
            cardAdapter.notifyItemChanged(showPosition)
            binding.gpsOfflineLayout.visibility=View.VISIBLE
            return
        }
        binding.gpsOfflineLayout.visibility=View.GONE
        if (RealtimeGpsSingle.sInstance.isGettingGps()) {//根据开始查找的时间恢复进度
            // Resumes the progress from the time the find started. Example: 15.8 s elapsed
            // truncates to l = 15, then 15000 / 300 = 50 ticks, which is progress 25.
            val l = (System.currentTimeMillis() - presenter.getFindDeviceTime()) / 1000
            presenter.firstTimes=((l*1000)/300).toInt()
            AwLog.i("WangXiaoDong","这里置换了firstTimes--> "+presenter.firstTimes)
            mHandler.removeCallbacks(timeRunnable)
            mHandler.postDelayed(timeRunnable,300)
            cardShowList[showPosition].uiStatus = 1
            cardAdapter.notifyItemChanged(showPosition)
            cardAdapter.changeNowProgress(showPosition,presenter.firstTimes/2f)
            // Makes the countdown's end trigger one reload of the latest position.
            presenter.findGpsResult =true
            AwLog.i("WangXiaoDong","gps的条件是什么0---> $l // "+((System.currentTimeMillis() / 1000) - lastGpsTime > 57))
        } else {//未在获取中，重新开始查找
            beginFindDevice( 0, true)
        }
    }

    override fun calendarCircleBack(list: MutableMap<String, HistoryCalendar.ShowLeveTag>) {
        mCalendar.updateSleepStatus(this@RealtimeOneGpsActivity, list)

    }
    override fun netError() {
        runOnUiThread(Runnable { ToastUtils.showShortToast(getString(R.string.step_feedback_tips_fail)) })
    }
    /**
     * Unregisters from EventBus and cancels both runnables so no tick runs after destruction. The
     * dialog is dismissed so its window does not outlive the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        mHandler.removeCallbacks(timeRunnable)
        mHandler.removeCallbacks(btnTimeoutRunnable)
        loadingDialog?.dismiss()
        presenter.findGpsResult
    }

    override fun onPause() {
        super.onPause()
        binding.realtimeMapLayout.onPause()
    }
    /**
     * Only the first card with the event's deviceId changes. onlineType 1 means online, and
     * anything else means offline.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventG4Online(events: G4DeviceEvent) {
        val size = cardShowList.size
        for (index in 0 until size) {
            if(cardShowList[index].deviceId!=events.deviceId){
                continue
            }
            val isOnline=events.onlineType==1
            val status=if(events.onlineType==1) 0 else 2
            // Example: a card in the finding state (1) keeps its status when the device goes
            // offline. An idle card becomes 2, and going online leaves uiStatus unchanged.
            if(cardShowList[index].uiStatus!=1&&status!=0) {
                cardShowList[index].uiStatus = status
            }
            cardShowList[index].online= isOnline
            cardAdapter.notifyItemChanged(index)
            // The offline bar is recomputed only when the event concerns the selected card.
            if(events.deviceId==cardShowList[showPosition].deviceId){
                changeOfflineLayout()
            }
            break

        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventG4GpsBack(event: G4DeviceGpsEvent) {
        AwLog.i("WangXiaoDong","这里触发了获取最新的位置-->onEventG4Online")
        presenter.loadLastGpsData(false)
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHealthEvent(event: HealthDataEventBus) {
        if(event.type==-1){
            AwLog.i("WangXiaoDong","这里触发了获取最新的位置-->onHealthEvent")
        }
    }
}
