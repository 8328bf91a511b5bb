/*
 * Runs the home data screen: it inflates the binding, builds the step ring, the sport cover-flow
 * and two card lists, then in onViewCreated registers on EventBus, wraps a MainDataViewModel in
 * MainDataViewModelImpl and subscribes to the model's card and weather subjects before asking for
 * the first cards. Card updates arrive as MainViewData, and their dataType decides whether they go
 * to the step view, the sport view, the long-card adapter or the grid adapter. EventBus events for
 * sync end, device model, health-data change and unbind ask the impl to reload. Pull-to-refresh
 * starts a device sync after a delay. Several click handlers share sportMainAdapter.clickTime as a
 * one-second debounce.
 */
package com.pelmenex.sport_module.Fragment.data

import com.pelmenex.sport_module.ui.active.ActiveActivityV2
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.hubert.guide.NewbieGuide
import com.app.hubert.guide.model.GuidePage
import com.example.androidtest.sport.SportColorInfo
import com.example.androidtest.sport.SportColorType
import com.google.android.flexbox.FlexboxLayoutManager
import com.pelmenex.awlog.AwLog
import com.pelmenex.data_link.device.ModuleRouteDeviceInfoService
import com.pelmenex.data_link.eventbus.DevicePageSwitch
import com.pelmenex.data_link.eventbus.HaveGetModelEvent
import com.pelmenex.data_link.eventbus.HealthDataEventBus
import com.pelmenex.data_link.eventbus.StartSyncDataEvent
import com.pelmenex.data_link.eventbus.SyncDataEvent
import com.pelmenex.data_link.user_pre.UserConfig
import com.pelmenex.device_module.common.Bluetooth.receiver.iv.bean.CurrData_0x29
import com.pelmenex.device_module.common.utils.ContextUtil
import com.pelmenex.lib_common.DensityUtil
import com.pelmenex.lib_common.base.BaseFragment
import com.pelmenex.lib_common.toast.ToastUtils
import com.pelmenex.lib_common.utils.WindowUtil
import com.pelmenex.lib_common.views.SlideUpLayout
import com.pelmenex.lib_common.views.recycler.SpaceItemDecoration
import com.pelmenex.sport_module.Fragment.data.model.MainViewData
import com.pelmenex.sport_module.Fragment.data.mvp.MainDataViewModel
import com.pelmenex.sport_module.Fragment.data.mvp.MainDataViewModelImpl
import com.pelmenex.sport_module.R
import com.pelmenex.sport_module.databinding.SportModuleDataMainBinding
import com.pelmenex.sport_module.gps.activity.GpsTargetActivity
import com.pelmenex.sport_module.model.DataMainItem
import com.pelmenex.sport_module.model.DataSportItem
import com.pelmenex.sport_module.model.DataStepItem
import com.pelmenex.sport_module.pojo.Weather
import com.pelmenex.sport_module.pojo.data.HistoryRideTraningItem
import com.pelmenex.sport_module.pojo.data.StatisticsSportImpl
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ObservableSubscribeProxy

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import java.util.ArrayList

import kotlin.math.roundToInt

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Home data screen. It listens on EventBus from onViewCreated until onDestroyView, and Rx card and
 * weather streams from onViewCreated until onDestroyView or the end of scopeProvider.
 */
class MainDataFragment : BaseFragment(), SlideUpLayout.SlideLayoutListener {
    /**
     * Assigned in onCreateView. Every view access goes through it, so no other method may run
     * before onCreateView.
     */
    private lateinit var binding: SportModuleDataMainBinding
    /**
     * Both this and mainViewModelImpl are assigned only in initEvent, so onResume, sendBleClose
     * and the event handlers depend on onViewCreated having run first.
     */
    private lateinit var mainViewModel: MainDataViewModel
    private lateinit var mainLongAdapter: MainCardLongAdapter
    private lateinit var mainViewModelImpl: MainDataViewModelImpl
    /**
     * Passed to DataMainAdapter in initView. The grid click listener reads items from this list by
     * position after a bounds check.
     */
    private val sportMainList = mutableListOf<DataMainItem>()
    private lateinit var sportMainAdapter: DataMainAdapter
    private lateinit var dataSportAdapter: DataSportAdapter
    /**
     * Replaced by each item that showSportView receives, so it holds the last sport card shown.
     */
    private lateinit var dataSportItem: DataSportItem
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Holds the card and weather subscriptions. onDestroyView clears them, so they end with the
     * view even while scopeProvider is still active.
     */
    private val viewDisposables = CompositeDisposable()
    private var todayDate = ""
    private var isMetric = true
    private var mUid = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SportModuleDataMainBinding.inflate(layoutInflater)
        // The fragment is the slide listener, so expanding or collapsing the panel swaps the title
        // background in onSlideLayoutListener.
        binding.SlideUpLayout.setListener(this)
        // Top padding equal to the status bar height keeps the content below the status bar.
        binding.root.setPadding(0, WindowUtil.getStatusBarHeight(), 0, 0)
        initView()
        addViewClick()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs here rather than in onCreateView because initCardSubscribe observes with
        // viewLifecycleOwner, which exists only once the view is created. It pairs with the
        // unregister in onDestroyView.
        initEvent()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register in initEvent. EventBus throws if a subscriber registers twice,
        // so a later onViewCreated would fail without this call.
        EventBus.getDefault().unregister(this)
        // clear() disposes the current subscriptions but leaves the composite usable, so the next
        // view can add to it again.
        viewDisposables.clear()
    }

    fun initEvent() {
        EventBus.getDefault().register(this)
        // The model is scoped to the fragment, so it outlives a view recreation, while
        // mainViewModelImpl is rebuilt on every onViewCreated.
        mainViewModel =
            ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(
                MainDataViewModel::class.java
            )
        mainViewModelImpl = MainDataViewModelImpl(requireContext(), mainViewModel)
        // Both subscriptions are attached first, and then initCardView asks the impl for the
        // initial cards.
        initCardSubscribe()
        initWeatherSubscribe()
        mainViewModelImpl.initCardView()

        // The refresh gesture does not reload cards directly. finishRefresh waits and then starts
        // a device sync.
        binding.mainRefreshLayout.setOnRefreshListener {
            finishRefresh()
        }
        // Shows a two-page guide under the label "page". The second page highlights the slide bar.
        // Neither page can be dismissed by tapping outside, so each closes only through the button
        // id given with its layout.
        NewbieGuide.with(this)
            .setLabel("page")
            .addGuidePage(
                GuidePage.newInstance().setLayoutRes(R.layout.sport_module_main_guide_view1, R.id.mainDataGuide1Btn)
                    .setEverywhereCancelable(false)
                    .setBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.sport_module_b9121213
                        )
                    )
            )
            .addGuidePage(
                GuidePage.newInstance().addHighLight(binding.SlideUpLayoutBar)
                    .setLayoutRes(R.layout.sport_module_main_guide_view2, R.id.mainDataGuide2Btn)
                    .setEverywhereCancelable(false)
                    .setBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.sport_module_b9121213
                        )
                    )
            )
            .show()
    }

    private fun finishRefresh() {
        // The spinner stays up for 2000 ms, then refresh ends and syncDeviceDataEvent runs on the
        // main thread.
        binding.mainRefreshLayout.postDelayed({
            binding.mainRefreshLayout.finishRefresh()
            syncDeviceDataEvent()
        }, 2000)

    }

    /**
     * There are three outcomes. Without a wrist connection it only posts StartSyncDataEvent(1).
     * When connected and idle it posts StartSyncDataEvent(0) and calls syncDeviceData. When a sync
     * is already running it shows a toast and posts nothing.
     */
    private fun syncDeviceDataEvent() {
        // 判断手环是否连接
        if (!ModuleRouteDeviceInfoService.getInstance().isWristConnected) {
            EventBus.getDefault().post(StartSyncDataEvent(1))
        } else {
            //判断是否同步中
            if (!ModuleRouteDeviceInfoService.getInstance().isSyncDataInfo) {
                // 开始同步数据
                EventBus.getDefault().post(StartSyncDataEvent(0))
                mainViewModelImpl.syncDeviceData()
            } else {
                ToastUtils.showShortToast(getString(R.string.sport_module_activity_bp_27))
            }


        }
    }

    // 更新数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(events: SyncDataEvent) {
        // Returns early once the fragment is detached, so the impl gets no work after detach.
        if (isDetached) {
            return
        }
        // 更新基本数据
        if (events.isStop) {
            // Events with isStop false are ignored. On stop, cards are reloaded with -1, the same
            // value the unbind path uses, then the weather and the upload to other apps follow.
            mainViewModelImpl.updateHomeContentDetailData(-1)
            mainViewModelImpl.getWeather()
            mainViewModelImpl.uploadTodayData2OtherApp()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: HaveGetModelEvent) {
        // The model carried by the event is passed straight to the impl.
        mainViewModelImpl.getHealthConfig(event.model)
    }

    // 健康数据存储发生改变通知
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun healthDataUpdate(healthDataEventBus: HealthDataEventBus) {
        // The event type is forwarded unchanged. switchPage and onResume call this method directly
        // with -1 and 15 instead of posting an event.
        mainViewModelImpl.updateHomeContentDetailData(healthDataEventBus.type)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun switchPage(devicePageSwitch: DevicePageSwitch) {
        // Only the unbind action is handled; every other action string is ignored.
        when (devicePageSwitch.action) {
            "DevicePageSwitch.Device_Top_Unbind_Device" -> {
                healthDataUpdate(HealthDataEventBus(-1))
            }
        }
    }

    private fun addViewClick() {
        binding.slideContentLayout.dataSportItemRunImg.setOnClickListener {
            // The run, bike and walk images pass 0, 1 and 2 as the sport_type extra.
            goGpsActivity(0)
        }
        binding.slideContentLayout.dataSportItemBikeImg.setOnClickListener {
            goGpsActivity(1)
        }
        binding.slideContentLayout.dataSportItemWalkImg.setOnClickListener {
            goGpsActivity(2)
        }
    }

    private fun goGpsActivity(type: Int) {
        val intent = Intent(mContext, GpsTargetActivity::class.java)
        intent.putExtra("sport_type", type)
        context?.startActivity(intent)
        // Besides collapsing the panel, the title background is set directly to the collapsed
        // drawable.
        binding.SlideUpLayout.putAwayView()
        binding.slideChangeTitleView.setBackgroundResource(R.drawable.sport_module_data_sport_down_centre_bg)

    }

    override fun onSlideLayoutListener(isUp: Boolean) {
        if (isUp) {
            // isUp true selects the expanded drawable and false the collapsed one.
            binding.slideChangeTitleView.setBackgroundResource(R.drawable.sport_module_data_sport_up_centre_bg)
        } else {
            binding.slideChangeTitleView.setBackgroundResource(R.drawable.sport_module_data_sport_down_centre_bg)
        }
    }

    private fun initView() {
        // INVISIBLE rather than GONE keeps the weather space reserved until the weather
        // subscription shows a result.
        binding.mainSportWeatherTxt.visibility = View.INVISIBLE
        binding.mainSportWeatherImg.visibility = View.INVISIBLE
        initAdapterData()
        mainLongAdapter = MainCardLongAdapter(ArrayList())
        val layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        // The 4 dp spacing in pixels feeds both the grid decoration and the item width below.
        val itemSpace = DensityUtil.dip2px(context, 4f)
        binding.mainLongRecycler.layoutManager = layoutManager
        binding.mainLongRecycler.adapter = mainLongAdapter
        // The spacing decoration is added only to the grid recycler, not to the long-card list.
        binding.mainDataRecycler.addItemDecoration(SpaceItemDecoration(itemSpace))

        val layoutManager2 = FlexboxLayoutManager(requireContext())
        binding.mainDataRecycler.layoutManager = layoutManager2
        // Zero durations turn off item animations, so frequent notify calls redraw without
        // animating.
        binding.mainDataRecycler.itemAnimator?.addDuration = 0
        binding.mainDataRecycler.itemAnimator?.changeDuration = 0
        binding.mainDataRecycler.itemAnimator?.moveDuration = 0
        binding.mainDataRecycler.itemAnimator?.removeDuration = 0
        // The width handed to the grid adapter is screen width minus 12 dp minus four spacings.
        // For example, at a density factor of 3 on a 1080 px screen: 1080 - 36 - 4·12 = 996 px.
        val width =
            DensityUtil.getScreenWidth(context) - DensityUtil.dip2px(context, 12f) - itemSpace * 4
        // Every grid item gets a fixed height of 126 dp.
        val autoHeight = DensityUtil.dip2px(context, 126f)
        sportMainAdapter =
            DataMainAdapter(sportMainList, width, autoHeight, itemSpace)
        binding.mainDataRecycler.adapter = sportMainAdapter
        // The debounce uses sportMainAdapter.clickTime, which the grid and the step view also use,
        // so a tap on any of them blocks the others. Example: a tap at 5000 ms sets clickTime to
        // 5000, a tap at 5800 is ignored because 800 ≤ 1000, and a tap at 6100 opens the screen.
        mainLongAdapter.setOnItemClickListener { _, _, position ->
            val nowTime = System.currentTimeMillis()
            if (nowTime - sportMainAdapter.clickTime > 1000) {
                sportMainAdapter.clickTime = System.currentTimeMillis()
                // The cast requires the long adapter's dataList to hold DataMainItem objects.
                goDetailActivity(mainLongAdapter.dataList[position] as DataMainItem)
            }
        }
        sportMainAdapter.setOnItemClickListener { _, _, position ->

            if (position < 0 || position >= sportMainList.size) {
                return@setOnItemClickListener
            }
            // 如果是广告类型
            if (sportMainList[position].uiType == 6) {
                // 上传点击事件
                mainViewModelImpl.uploadAdClick(sportMainList[position].imgId)
                // Any exception from parsing or starting the view intent, such as having no app to
                // handle it, is printed and swallowed.
                try {
                    val uri = Uri.parse(sportMainList[position].showContent)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                val nowTime = System.currentTimeMillis()
                if (nowTime - sportMainAdapter.clickTime > 1000) {
                    sportMainAdapter.clickTime = System.currentTimeMillis()
                    goDetailActivity(sportMainList[position])
                }

            }
        }
        // Of the two callbacks, only removal does anything: it passes the ad id to
        // changeAdTbShowTime.
        sportMainAdapter.dataMainItemClickLister = (object :
            DataMainAdapter.DataMainItemClickLister {
            override fun onAdCLickLister(adId: Int) {

            }

            override fun onAdRemoveLister(adId: Int) {
                mainViewModelImpl.changeAdTbShowTime(adId)

            }
        })
        // The step view opens ActiveActivityV2 under the same shared one-second debounce.
        binding.mainStepView.setOnClickListener {
            val nowTime = System.currentTimeMillis()
            if (nowTime - sportMainAdapter.clickTime > 1000) {
                sportMainAdapter.clickTime = System.currentTimeMillis()
                startActivity(Intent(context, ActiveActivityV2::class.java))
            }
        }
    }
    private fun initAdapterData() {
        // A placeholder step item with zero current values, shown until the impl sends a real one.
        val stepItem: DataStepItem =
            DataStepItem("step", R.drawable.good_sleep_icon, 0, 0)
        // A target of zero or less falls back to 200, so the calorie ring always gets a positive
        // target.
        val targetCal =
            if (UserConfig.getInstance().target_cal <= 0f) 200f else UserConfig.getInstance().target_cal

        // Entries are added in the order walk, stand, calories, other. showStepView reads them by
        // index 0 to 3, so this order must be kept.
        val walkSpec = SportColorInfo(
            UserConfig.getInstance().target_step.toFloat(), stepItem.steps.toFloat(), 0f,
            SportColorType.Walk
        )
        val standSpec = SportColorInfo(12f, stepItem.standHour.toFloat(), 0f, SportColorType.Stand)
        val activeCalSpec = SportColorInfo(
            targetCal, stepItem.calorie, 0f,
            SportColorType.Calories
        )
        val activeTimeSpec =
            SportColorInfo(30f, stepItem.activeTime.toFloat(), 0f, SportColorType.Other)

        val adapterData = arrayListOf<SportColorInfo>()
        adapterData.add(walkSpec)
        adapterData.add(standSpec)
        adapterData.add(activeCalSpec)
        adapterData.add(activeTimeSpec)
        // Exactly four entries meet showStepView's minimum size check.
        stepItem.datas.addAll(adapterData)
        stepItem.hasData = true
        showStepView(stepItem)

        // 初始化运动数据
        val sportInfo = requireContext().getString(R.string.sport)
        dataSportItem =
            DataSportItem(sportInfo, R.drawable.home_sport_icon, 15, 4)

        //运动数据
        val rideTraning = StatisticsSportImpl()
        binding.mainSportView.mainSportTitleImg.alpha = 0.7f
        // The same history list backs dataSportAdapter, and showSportView indexes it with the
        // adapter's mCoverFlowPosition.
        dataSportItem.sportStatistics = rideTraning.getHistoryItems(false)
        dataSportItem.hasData = true
        dataSportAdapter = DataSportAdapter(dataSportItem.sportStatistics)

        binding.mainSportView.mainSportImgRecycler.adapter = dataSportAdapter
        // Starts the cover-flow on the stored position, so a rebuilt view keeps the adapter's
        // selection.
        binding.mainSportView.mainSportImgRecycler.scrollToPosition(dataSportAdapter.mCoverFlowPosition)
        // The position is stored before showSportView runs, because showSportView reads it from
        // the adapter.
        binding.mainSportView.mainSportImgRecycler.setOnItemSelectedListener { position ->
            dataSportAdapter.mCoverFlowPosition = position
            showSportView(dataSportItem)
        }
        // Tapping an item that is not centred scrolls it to the centre. Tapping the centred item
        // opens its detail screen.
        dataSportAdapter.setOnItemClickListener { _, _, position ->
            if (position != dataSportAdapter.mCoverFlowPosition) {
                binding.mainSportView.mainSportImgRecycler.smoothScrollToPosition(position)
            } else {
                getSportActivity()
            }
        }
        binding.mainSportView.root.setOnClickListener {
            getSportActivity()
        }

    }

    private fun getSportActivity() {
        // The sport_type extra comes from the centred item. Setting hasEnterSportActivity makes
        // the next onResume reload type 15.
        val intent = Intent(requireContext(), com.pelmenex.sport_module.gps.activity.SportDetailActivity::class.java)
        intent.putExtra("sport_type",dataSportAdapter.data[dataSportAdapter.mCoverFlowPosition].sport_type)
        startActivity(intent)
        hasEnterSportActivity = true
    }
    private fun showLongCardView(item: DataMainItem) {
        // Hands the card to the long adapter; this fragment does not track positions itself.
        mainLongAdapter.notifyItemLongAdapter(item)
    }

    private fun showStepView(item: DataMainItem) {
        val stepItem = item as DataStepItem
        // With fewer than four entries nothing is drawn, because the code below reads indexes 0 to
        // 3.
        if (stepItem.datas.size < 4) {
            return
        }
        // Indexes 0 to 3 follow the order built in initAdapterData, so step items from the impl
        // must use the same order.
        binding.mainStepView.setProgress(stepItem.datas)

        binding.mainStepView.setWalkNumIconTarget(
            0,
            (stepItem.datas[0] as SportColorInfo).currentValue.toInt(),
            0,
            (stepItem.datas[0] as SportColorInfo).targetValue.toInt()
        )
        binding.mainStepView.setStandNumIconTarget(
            0,
            (stepItem.datas[1] as SportColorInfo).currentValue.toInt(),
            0,
            (stepItem.datas[1] as SportColorInfo).targetValue.toInt()
        )
        // Calories are rounded while the other values are truncated. For example, 12.6 shows as 13
        // here but would show as 12 with toInt.
        binding.mainStepView.setCalcNumIconTarget(
            0,
            (stepItem.datas[2] as SportColorInfo).currentValue.roundToInt(),
            0,
            (stepItem.datas[2] as SportColorInfo).targetValue.toInt()
        )
        binding.mainStepView.setOtherNumIconTarget(
            0,
            (stepItem.datas[3] as SportColorInfo).currentValue.toInt(),
            0,
            (stepItem.datas[3] as SportColorInfo).targetValue.toInt()
        )
        // Posts the current steps and rounded calories as strings on every step update. This
        // includes the zero placeholder drawn from initView.
        val currData = CurrData_0x29(
            (stepItem.datas[0] as SportColorInfo).currentValue.toInt().toString(),
            (stepItem.datas[2] as SportColorInfo).currentValue.roundToInt().toString()
        )
        EventBus.getDefault().post(currData)


    }

    /**
     * Everything shown comes from the item at the cover-flow position. A showType of 0 shows
     * distance with the item's unit; any other showType shows time in minutes.
     */
    private fun showSportView(item: DataMainItem) {
        val sportItem = item as DataSportItem
        dataSportItem = sportItem
        val position=dataSportAdapter.mCoverFlowPosition
        if ((sportItem.sportStatistics[position] as HistoryRideTraningItem).getShowType() == 0) {
            binding.mainSportView.mainSportTimeTxt.text = (sportItem.sportStatistics[position] as HistoryRideTraningItem).getDistance().toString()
            binding.mainSportView.mainSportTimeUnitTxt.setText((sportItem.sportStatistics[position] as HistoryRideTraningItem).getUnitResources())
        } else {
            binding.mainSportView.mainSportTimeTxt.text = (sportItem.sportStatistics[position] as HistoryRideTraningItem).getTime().toString()
            binding.mainSportView.mainSportTimeUnitTxt.setText(R.string.sport_module_minutes)
        }
        binding.mainSportView.mainSportCountTxt.text =
            (sportItem.sportStatistics[position] as HistoryRideTraningItem).getCount().toString()
        binding.mainSportView.mainSportTitleTxt.text = mContext.getString((sportItem.sportStatistics[position] as HistoryRideTraningItem).getTitleMsgResources())

    }

    private fun goDetailActivity(dataItem: DataMainItem) {
        // Items without a targetActivity do nothing on click. Otherwise the item's dataType is
        // sent as the main_type extra.
        if (dataItem.targetActivity != null){
            val intent = Intent(getContext(), dataItem.targetActivity)
            intent.putExtra("main_type", dataItem.dataType)
            startActivity(intent)
        }
    }

    private fun initCardSubscribe() {
        // The stream is moved to the main thread and bound to scopeProvider. The returned
        // Disposable is also added to viewDisposables, so onDestroyView ends it as well.
        viewDisposables.add(mainViewModel.mainListSubject.observeOn(AndroidSchedulers.mainThread())
            .`as`<ObservableSubscribeProxy<MainViewData>>(AutoDispose.autoDisposable(scopeProvider))
            .subscribe { mainViewData ->
                when {
                    // Type -1 rebuilds everything. Step, sport and long cards go to their own
                    // views, and the rest reach the grid in one call with mode 0. Example: types
                    // [0, 15, 17, another] draw the step view, the sport view and one long card,
                    // and pass only the last item to the grid.
                    mainViewData.dataType == -1 -> {
                        val adapterDataList = arrayListOf<DataMainItem>()
                        mainViewData.dataMainList.forEach {
                            when (it.dataType) {
                                0 -> showStepView(it)
                                15 -> showSportView(it)
                                17, 25 -> showLongCardView(it)
                                else -> adapterDataList.add(it)
                            }
                        }
                        sportMainAdapter.notifyItemMainAdapter(0, adapterDataList)
                    }
                    // Single-type updates use only the first element of dataMainList.
                    mainViewData.dataType == 0 -> {
                        showStepView(mainViewData.dataMainList[0])
                    }
                    mainViewData.dataType == 15 -> {
                        showSportView(mainViewData.dataMainList[0])
                    }
                    mainViewData.dataType == 17 || mainViewData.dataType == 25 -> showLongCardView(
                        mainViewData.dataMainList[0]
                    )
                    // Types of 500 and above go to the grid as mode 3. Any other type uses mode 1
                    // when hasView is true and mode 2 otherwise.
                    mainViewData.dataType >= 500 -> {
                        sportMainAdapter.notifyItemMainAdapter(3, mainViewData.dataMainList)
                    }
                    else -> {
                        if (mainViewData.hasView) {
                            sportMainAdapter.notifyItemMainAdapter(1, mainViewData.dataMainList)
                        } else {
                            sportMainAdapter.notifyItemMainAdapter(2, mainViewData.dataMainList)
                        }
                    }
                }
            })
        // Bound to viewLifecycleOwner. The panel is hidden when the value is true; this code never
        // makes it visible again.
        mainViewModel.isHideGpsUi.observe(viewLifecycleOwner, Observer {
            if (it) binding.SlideUpLayout.visibility = View.GONE
        })

    }

    private fun initWeatherSubscribe() {
        viewDisposables.add(mainViewModel.weatherSubject.observeOn(AndroidSchedulers.mainThread())
            .`as`<ObservableSubscribeProxy<Weather>>(AutoDispose.autoDisposable(scopeProvider))
            .subscribe { weather ->
                if (weather.error == 8) {
                    binding.mainSportWeatherTxt.visibility = View.INVISIBLE
                    binding.mainSportWeatherImg.visibility = View.INVISIBLE
                } else {
                    binding.mainSportWeatherTxt.visibility = View.VISIBLE
                    binding.mainSportWeatherImg.visibility = View.VISIBLE
                    // This local isMetric hides the field of the same name. The centigrade setting
                    // chooses between temp and f_tmp.
                    val isMetric = UserConfig.getInstance().isCentigrade
                    val temStr =
                        if (isMetric) weather.temp.toString() + getString(R.string.sport_module_centigrade) else weather.f_tmp.toString() + getString(
                            R.string.sport_module_fahrenheit
                        )
                    binding.mainSportWeatherTxt.text = temStr
                    binding.mainSportWeatherImg.setImageResource(weather.icon_res)
                    // Every shown weather result writes temp, the static Weather.weather_type_num
                    // and pm to the device.
                    ModuleRouteDeviceInfoService.getInstance().writeWeather(
                        weather.temp,
                        Weather.weather_type_num,
                        weather.pm
                    )
                }
            })
    }

    fun sendBleClose() {
        // Sets adTime on the impl to 0, so it requires initEvent to have run first.
        mainViewModelImpl.adTime = 0
    }

    override fun onResume() {
        super.onResume()
        // The flag is set again on every resume, before the impl reloads module data.
        UserConfig.getInstance().isAddDataFragment = true
        mainViewModelImpl.initModuleData()
        // A one-shot flag: it is set when the sport detail screen opens and consumed here to
        // refresh type 15 once on return.
        if (hasEnterSportActivity) {
            hasEnterSportActivity = false
            healthDataUpdate(HealthDataEventBus(15))
        }
        mainViewModelImpl.getPromotionsNetData()
        AwLog.i("JaneRoe", "返回的uid: ${ContextUtil.getMyCacheUid()}")
    }

    /**
     * Declared after its users, but as a property it is initialised at construction, before any of
     * them run.
     */
    private var hasEnterSportActivity = false


}
