/*
 * Shows the device settings screen and keeps it in step with the device. The screen is a
 * RecyclerView built from a shared list of section items: notification prompt, dials, shortcuts
 * and model settings. It has a device header and an unbind footer. The fragment asks
 * DeviceSettingViewModel for work (getDeviceSettingLocal, getDialInfo, getDynamicModel), and the
 * answers come back through LiveData observers registered in initListener, which patch sections of
 * multiItemList in place and then notify the adapter. Bluetooth broadcasts, EventBus events and
 * network callbacks are registered in onCreate and released in onDestroy; they feed connection,
 * battery, firmware and 4G online state into the headers. Row clicks record which child was chosen
 * so that onResume can refresh it when the launched screen returns, and unbinding goes through a
 * confirm dialog followed by page-switch events.
 */
package com.pelmenex.device_module.device_setting.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.OnCompositionLoadedListener
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.pelmenex.awlog.AwLog
import com.pelmenex.ble_module.mtk_ble.MTKBle
import com.pelmenex.ble_module.zg_ble.data.DateUtil
import com.pelmenex.data_link.RouteUtils
import com.pelmenex.data_link.eventbus.DeviceHeadEvent
import com.pelmenex.data_link.eventbus.DevicePageSwitch
import com.pelmenex.data_link.eventbus.HealthDataEventBus
import com.pelmenex.data_link.eventbus.StartSyncDataEvent
import com.pelmenex.data_link.seq.util.TbDeviceUserUtil
import com.pelmenex.data_link.user_pre.UserConfig
import com.pelmenex.device_module.R
import com.pelmenex.device_module.cloud4g.Cloud4gSync
import com.pelmenex.device_module.common.BaseActionUtils
import com.pelmenex.device_module.common.Bluetooth.BluetoothOperation
import com.pelmenex.device_module.common.Bluetooth.CommandOperation
import com.pelmenex.device_module.common.Bluetooth.receiver.BluetoothCallbackReceiver
import com.pelmenex.device_module.common.network.client.CloudService4gClient
import com.pelmenex.device_module.common.network.data.resp.Cloud4gBatteryCode
import com.pelmenex.device_module.common.utils.ContextUtil
import com.pelmenex.device_module.common.utils.DeviceBaseUtil
import com.pelmenex.device_module.common.utils.PrefUtil
import com.pelmenex.device_module.common.utils.UI
import com.pelmenex.device_module.databinding.DeviceModuleFragmentHeadLayoutBinding
import com.pelmenex.device_module.databinding.DeviceModuleFramgentEmptyViewBinding
import com.pelmenex.device_module.databinding.DeviceModuleFramgentFootLayoutBinding
import com.pelmenex.device_module.databinding.FragmentDeviceSettingBinding
import com.pelmenex.device_module.device_blood.BloodOldsetActivity
import com.pelmenex.device_module.device_firmware_upgrade.DeviceUtil
import com.pelmenex.device_module.device_guide.Guide4gWebActivity
import com.pelmenex.device_module.device_message_push.activity.MsgPushActivity
import com.pelmenex.device_module.device_message_push.activity.NotificationAccessUtil
import com.pelmenex.device_module.device_offline.Device4gOfflineActivity
import com.pelmenex.device_module.device_setting.adapter.DeviceSettingAdapter
import com.pelmenex.device_module.device_setting.adapter.DeviceSettingDialChildAdapter
import com.pelmenex.device_module.device_setting.adapter.DeviceSettingModelChildAdapter
import com.pelmenex.device_module.device_setting.adapter.DeviceSettingShortcutChildAdapter
import com.pelmenex.device_module.device_setting.configure.DeviceSettingsBiz
import com.pelmenex.device_module.device_setting.configure.DeviceUtils
import com.pelmenex.device_module.device_setting.configure.eventbus.UpdateConfigUI
import com.pelmenex.device_module.device_setting.endurance_mode.EnduranceModeActivity
import com.pelmenex.device_module.device_setting.fragment.device_head.Device4gHeadView
import com.pelmenex.device_module.device_setting.fragment.model.DeviceSettingBandInfo
import com.pelmenex.device_module.device_setting.fragment.model.DeviceSettingDialInfo
import com.pelmenex.device_module.device_setting.fragment.model.DeviceSettingModelDataInfo
import com.pelmenex.device_module.device_setting.fragment.model.DeviceSettingModelInfo
import com.pelmenex.device_module.device_setting.fragment.model.DeviceSettingShortcutInfo
import com.pelmenex.device_module.device_setting.fragment.model.FirmwareInfo
import com.pelmenex.device_module.device_setting.fragment.repository.DeviceSetting
import com.pelmenex.device_module.device_setting.fragment.viewmodel.DIAL_INDEX
import com.pelmenex.device_module.device_setting.fragment.viewmodel.MODEL_INDEX
import com.pelmenex.device_module.device_setting.fragment.viewmodel.NOTIFICATION_INDEX
import com.pelmenex.device_module.device_setting.fragment.viewmodel.SHORTCUT_INDEX
import com.pelmenex.device_module.device_setting.fragment.viewmodel.DeviceSetDialogManager
import com.pelmenex.device_module.device_setting.fragment.viewmodel.DeviceSetDialogManager.DeviceSetDialogEnum
import com.pelmenex.device_module.device_setting.fragment.viewmodel.DeviceSetDialogViewModel
import com.pelmenex.device_module.device_setting.fragment.viewmodel.DeviceSettingDialog
import com.pelmenex.device_module.device_setting.fragment.viewmodel.DeviceSettingViewModel
import com.pelmenex.device_module.device_setting.newdial.view.DialStoreActivity
import com.pelmenex.device_module.g4.G4ScanResultDealUtils
import com.pelmenex.device_module.g4.bean.G4DeviceEvent
import com.pelmenex.lib_common.base.BaseActivity
import com.pelmenex.lib_common.base.BaseFragment
import com.pelmenex.lib_common.dialog.LoadingDialog
import com.pelmenex.lib_common.log.L
import com.pelmenex.lib_common.toast.CustomToast
import com.pelmenex.lib_common.toast.ToastUtils
import com.uber.autodispose.AutoDispose
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.CopyOnWriteArrayList
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Receives the adapter's child-click callbacks and network status callbacks; it adds itself as the
 * network listener in onCreate and removes itself in onDestroy.
 */
class DeviceSettingFragment : BaseFragment(), DeviceSettingAdapter.OnChildItemClickListener,
    NetworkUtils.OnNetworkStatusChangedListener {
    private lateinit var binding: com.pelmenex.device_module.databinding.FragmentDeviceSettingBinding
    private lateinit var adapter: DeviceSettingAdapter
    private lateinit var headBinding: DeviceModuleFragmentHeadLayoutBinding
    private lateinit var footBinding: DeviceModuleFramgentFootLayoutBinding
    private lateinit var emptyViewBinding: DeviceModuleFramgentEmptyViewBinding
    /**
     * Header used instead of headBinding when ContextUtil.is4GDevice() is true; it holds the 4G
     * device cards and reports card switches through its choose listener.
     */
    private lateinit var mHeadView: Device4gHeadView
    /**
     * Scoped to the hosting activity in onCreate, so its data and itemPosition outlive this
     * fragment's view; onDestroy clears it explicitly.
     */
    lateinit var viewModel: DeviceSettingViewModel
    /**
     * The adapter is built on this same list instance, so clear and addAll here change what the
     * adapter shows. Indices into it come from viewModel.itemPosition, where -1 means the
     * section is absent: [0] notification prompt, [1] dials, [3] shortcuts, [4] models.
     */
    private val multiItemList = CopyOnWriteArrayList<MultiItemEntity>()
    /**
     * Child adapter of the model section; the adapter hands it over in initView and onModelClick
     * replaces it, and it is then used to refresh single rows.
     */
    private var childAdapter: DeviceSettingModelChildAdapter? = null
    private val receiver = SettingReceiver()
    /**
     * Row inside the model section that was clicked last; it stays -1 until onModelClick runs,
     * which keeps onResume from switching a nonexistent row to EDIT.
     */
    private var childPosition = -1
    private var mShortcutChildAdapter: DeviceSettingShortcutChildAdapter? = null
    /**
     * Shortcut row opened by onShortCutClick; onResume consumes it once and sets it back to -1.
     */
    private var mShortcutClickedPosition = -1
    /**
     * Gate for the single-item observer. Only CHANGE, set by onModelClick, lets an emitted item
     * open a screen or send a command; onResume moves it to EDIT, so later emissions only refresh
     * the row.
     */
    private var currentSelectSetting = DeviceSetting.DeviceSettingStatus.ADD

    private lateinit var dialogShowManager: DeviceSetDialogManager
    private lateinit var dialogViewModel: DeviceSetDialogViewModel
    /**
     * Last firmware-type model item, recorded by the firmware observer or by a type 20 click;
     * showDialogAndDoSomething opens its targetActivity when a dialog is confirmed.
     */
    private var deviceSettingModelDataInfo: DeviceSettingModelDataInfo? = null
    /**
     * Created lazily by unBindDialog when unbinding has to wait for a result; it is dismissed by
     * the G4DeviceEvent unbind result or by unBindDeviceUI.
     */
    private var loadingDialog: LoadingDialog? = null
    /**
     * True from onModelClick until the next connected onResume. While it is true, onResume skips
     * remoteDevice for 4G devices and switches the clicked row to EDIT instead.
     */
    private var isNeedResume = false
    /**
     * Set when the endurance mode screen is opened, so onResume refreshes the power model label
     * once on return.
     */
    private var hasEnterModel = false
    /**
     * Allows a single init() call on the first online status of value 1; showEmpty4gLayout sets it
     * again.
     */
    private var hasShow4gUnbind = true
    private var mModelDialog: DeviceTipsDialog? = null

    companion object {
        @JvmStatic
        fun newInstance(): DeviceSettingFragment {
            val args = Bundle()
            val fragment = DeviceSettingFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = mContext as BaseActivity
        // Both view models use the activity as owner, so other fragments of the same activity that
        // ask for these classes get these same instances.
        viewModel = ViewModelProvider(context, ViewModelProvider.NewInstanceFactory())[DeviceSettingViewModel::class.java]
        val context2 = mContext as BaseActivity
        dialogViewModel = ViewModelProvider(context2, ViewModelProvider.NewInstanceFactory())[DeviceSetDialogViewModel::class.java]
        // Each registration here has a matching unregister in onDestroy. Registering in onCreate
        // keeps the receiver and subscribers active while the fragment is hidden, not only while
        // it is visible.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(receiver, BaseActionUtils.getIntentFilter())
        EventBus.getDefault().register(this)
        NetworkUtils.registerNetworkStatusChangedListener(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent; the list header, footer and empty view are inflated
        // separately in initView.
        binding = FragmentDeviceSettingBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // initView has to run first because initListener sets click listeners on emptyViewBinding,
        // which initView creates.
        initView()
        initListener()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // A fragment switched with hide/show gets this call instead of onResume. When the dial
        // section exists but holds no dials yet, dial info is requested again.
        if (!hidden) {
            val pos = viewModel.itemPosition[DIAL_INDEX]
            if (pos != -1) {
                if (multiItemList[pos] is DeviceSettingDialInfo) {
                    val list = (multiItemList[pos] as DeviceSettingDialInfo).list
                    if (list == null || list.isEmpty()) {
                        viewModel.getDialInfo()
                    }
                }
            }
        }

    }

    private fun initView() {
        headBinding = DeviceModuleFragmentHeadLayoutBinding.inflate(layoutInflater)
        footBinding = DeviceModuleFramgentFootLayoutBinding.inflate(layoutInflater)
        mHeadView= Device4gHeadView(mContext)
        val linearLayoutManager = LinearLayoutManager(mContext)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL

        adapter = DeviceSettingAdapter(multiItemList)
        // 4G devices get the multi-card header and trigger a step update; other devices get the
        // inflated header layout. Only one of the two headers is added.
        if (ContextUtil.is4GDevice()){
            adapter.addHeaderView(mHeadView)
            HealthDataEventBus.updateHealthStepEvent()
        }else{
            adapter.addHeaderView(headBinding.root)
        }
        // Switching cards drops the last device link and empties the adapter through
        // clearMyAdapter, then requests the bind info of the chosen card.
        mHeadView.setHeadChooseListener { cardId: String, deviceName: String, _: Boolean ->
            AwLog.i("LiXiaoMing", "切换的卡片是？？$cardId 手表: $deviceName")
            DeviceSettingsBiz.getInstance().clearLastDeviceLink()
            adapter.clearMyAdapter()
            viewModel.getOne4gDeviceBindInfo(cardId, deviceName)
        }
        adapter.addFooterView(footBinding.root)
        binding.recyclerView.layoutManager = linearLayoutManager
        binding.recyclerView.adapter = adapter
        // Stays hidden until change4gBindView finds the 4G device not online.
        headBinding.btnClient4gLayout.visibility=View.GONE
        // Only clicks coming from the dial child adapter are handled here; clicks from other child
        // adapters are ignored by this listener.
        adapter.setOnItemChildClickListener { clickedAdapter, _, _ ->
            if (clickedAdapter is DeviceSettingDialChildAdapter) {
                jumpDialActivity()
            }
        }

        emptyViewBinding = DeviceModuleFramgentEmptyViewBinding.inflate(layoutInflater)
        // The empty view doubles as the disconnected screen: it has its own device header, a
        // reconnect button, an unbind button and the loading overlay driven by showDialog.
        adapter.setEmptyView(emptyViewBinding.root)
        // The adapter passes back its model child adapter through this callback; storing it lets
        // single rows be refreshed even before any model click.
        adapter.getModelAdapter {
            childAdapter = it
        }

        // Three callbacks for the notification prompt row. The first stores a preference flag and
        // removes the row, the second removes the row without storing anything, and the third
        // opens the push settings screen. A removal shifts every later section up by one, so
        // resetItemPosition must rebuild the indices before the next lookup.
        adapter.setChildNotificationListener({
            PrefUtil.save(ContextUtil.app, "com.pelmenex.DEVICE_SETTING_NOTIFICATION", true)
            multiItemList.removeAt(viewModel.itemPosition[NOTIFICATION_INDEX])
            adapter.notifyItemRemoved(viewModel.itemPosition[NOTIFICATION_INDEX])
            adapter.notifyDataSetChanged()
            viewModel.resetItemPosition(multiItemList)
        }, {
            multiItemList.removeAt(viewModel.itemPosition[NOTIFICATION_INDEX])
            adapter.notifyItemRemoved(viewModel.itemPosition[NOTIFICATION_INDEX])
            adapter.notifyDataSetChanged()
            viewModel.resetItemPosition(multiItemList)

        }, {
            val intent = Intent(mContext, MsgPushActivity::class.java)
            startActivity(intent)
        })
        // Loads the loading animation asynchronously. A null composition is not set, but the image
        // folder and endless looping are still configured; playback starts only in
        // showDialog(true).
        LottieComposition.Factory.fromAssetFileName(
            mContext, // Context
            "loading.json", // Asset Name
            OnCompositionLoadedListener { composition ->
                if (composition != null) {
                    emptyViewBinding.preLoading.setComposition(composition)
                }
                emptyViewBinding.preLoading.setImageAssetsFolder("airbnb_loading/")
                emptyViewBinding.preLoading.repeatCount = LottieDrawable.INFINITE
                emptyViewBinding.preLoading.loop(true)
            })
        // The unbind buttons in the footer and on the disconnected screen both go through the same
        // confirmation in unBindDialog.
        footBinding.braceletUnbind.setOnClickListener {
            unBindDialog()
        }

        emptyViewBinding.braceletUnbind1.setOnClickListener {
            unBindDialog()
        }
        headBinding.offQuestionImg.setOnClickListener {
            startActivity(Intent(mContext as BaseActivity, Device4gOfflineActivity::class.java))
        }
        // Manual status refresh: shows the progress bar and hides the button until
        // onEventG4Battery receives the type 0 answer and restores them.
        headBinding.btnClient4gLayout.setOnClickListener{
            headBinding.barClient4g.visibility=View.VISIBLE
            headBinding.btnClient4g2.visibility=View.GONE
            footBinding.btnClient4g2.text=getString(R.string.refreshing)
            CommandOperation.get4gDeviceOnlineStatus()
        }

        init()
    }

    /**
     * Opens the system notification listener settings with request code 100; onResume later
     * rechecks NotificationAccessUtil.isEnabled() and drops the prompt row once access is granted.
     */
    private fun openNotificationAccess() {
        startActivityForResult(Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS), 100)
    }

    /**
     * 代表点击的是表盘
     */
    private fun jumpDialActivity() {
        val intent = Intent(mContext as BaseActivity, DialStoreActivity::class.java)
        startActivity(intent)
    }


    override fun onResume() {
        super.onResume()
        // isNeedResume is set by onModelClick, so coming back from a model setting screen does not
        // trigger remoteDevice for a 4G device.
        if (BluetoothOperation.is4gDevice() && !isNeedResume) {
            DeviceSettingsBiz.getInstance().remoteDevice()
        }

        // All the refreshes below run only while Bluetooth reports connected; otherwise flags such
        // as hasEnterModel stay set for a later resume.
        if (BluetoothOperation.isConnected()) {
            if (hasEnterModel) {
                hasEnterModel = false
                adapter.notifyPowerModel(viewModel.getPowerModelStr())
            }
            // Moves the previously changed row to EDIT. This also stops the single-item observer
            // from opening the screen again.
            if (childPosition != -1 && isNeedResume) {
                isNeedResume = false
                currentSelectSetting = DeviceSetting.DeviceSettingStatus.EDIT
                viewModel.setDynamicModelEditChanged(
                    childPosition, DeviceSetting.DeviceSettingStatus.EDIT
                )
            }
            // The position is copied and reset first, so the shortcut refresh happens once per
            // click even if another resume follows.
            val shortcutPosition = mShortcutClickedPosition
            if (shortcutPosition != -1) {
                mShortcutClickedPosition = -1
                viewModel.onShortcutAdapterResume(
                    mShortcutChildAdapter,
                   childAdapter,
                    shortcutPosition
                )
            }
            if (viewModel.itemPosition[DIAL_INDEX] != -1) {
                viewModel.getDialInfo()
            }
            // Once notification access has been granted, the prompt row is removed and the
            // positions are rebuilt, in the same way as in the prompt's own dismiss callbacks.
            if (viewModel.itemPosition[NOTIFICATION_INDEX] != -1) {
                //检测通知权限
                if (NotificationAccessUtil.isEnabled()) {
                    if (viewModel.itemPosition[NOTIFICATION_INDEX] != -1) {
                        if (multiItemList.size > 0) {
                            multiItemList.removeAt(viewModel.itemPosition[NOTIFICATION_INDEX])
                            adapter.notifyItemRemoved(viewModel.itemPosition[NOTIFICATION_INDEX])
                            adapter.notifyDataSetChanged()
                            viewModel.resetItemPosition(multiItemList)
                        }
                    }
                }
            }
        }

    }

    /**
     * Receives the user's choice from a dialog. For a confirmed firmware dialog, 4G devices get
     * the 4G guide dialog first, and the target opens only when that one is confirmed (the
     * Guide4gDialog branch); other devices open the recorded item's targetActivity directly.
     * missDialogNextDoWhat runs whether or not the user confirmed.
     */
    private fun showDialogAndDoSomething(chose: DeviceSetDialogEnum, ok: Boolean) {
        if (ok) {
            if (chose == DeviceSetDialogEnum.FirmwareDialog) {
                if (BluetoothOperation.is4gDevice()) {
                    dialogShowManager.show4gGuideDialog(binding.root)
                } else {
                    UI.startActivity(activity as Activity?, deviceSettingModelDataInfo?.targetActivity)
                }
            } else if (chose == DeviceSetDialogEnum.Guide4gDialog) {
                UI.startActivity(activity as Activity?, deviceSettingModelDataInfo?.targetActivity)
            }
        }
        dialogViewModel.missDialogNextDoWhat(chose)
    }

    private fun initListener() {
        // Created here, before the observer below that shows dialogs through it.
        dialogShowManager = DeviceSetDialogManager(mContext)
        dialogShowManager.setDialogSelectorListener { chose, ok ->
            showDialogAndDoSomething(
                chose,
                ok
            )
        }

        // Handles dialog requests from DeviceSetDialogViewModel: it fetches the upgrade info for
        // the requested dialog and shows a dialog only when that info's firmwareType is not 0.
        val ob = Observer<DeviceSetDialogEnum> { chose: DeviceSetDialogEnum->
            val upgradeInfo: FirmwareInfo =
                dialogViewModel.getOneUpgradeInfo(chose)
            AwLog.w(
                "LiXiaoMing",
                "弹窗 难道不是fragment这里的弹窗？？？？ // " + chose.name + " // " + upgradeInfo.firmwareType
            )
            if (upgradeInfo.firmwareType != 0) {
                dialogShowManager.showWhatDialog(chose, upgradeInfo)
            }

        }
        dialogViewModel.setMyDialogOb(ob)

        //刷新version 闪烁
        val data = dialogViewModel.firmwareMutableLiveData
        // Firmware check results update the matching row of the model section. For example,
        // errorCode 0 with isSuccess false sets firmwareTag to true, while isSuccess true clears
        // the tag and writes t.version into rightText. The list is scanned from its end, and only
        // the last row whose type equals t.firmwareType changes; that row also becomes
        // deviceSettingModelDataInfo for a later dialog confirmation. Because it is observed with
        // viewLifecycleOwner, the observer stops with the view.
        data.observe(viewLifecycleOwner) observeForever@{ t ->
            AwLog.w(
                "LiXiaoMing",
                "这里有更新东西嘻嘻嘻嘻嘻？？？？" + multiItemList.size
            )
            if (multiItemList.size == 0) {
                return@observeForever
            }
            // The size check guards the MODEL_INDEX lookup, and the second condition keeps the
            // cast from reading past the end of the list.
            if (viewModel.itemPosition.size > 4) {
                if (viewModel.itemPosition[MODEL_INDEX] != -1 && viewModel.itemPosition[MODEL_INDEX] < multiItemList.size) {
                    val modelInfo: DeviceSettingModelInfo =
                        multiItemList[viewModel.itemPosition[MODEL_INDEX]] as DeviceSettingModelInfo
                    val list =
                        modelInfo.deviceSettingModelDataInfoList
                    if (list.isEmpty()) {
                        return@observeForever
                    }
                    AwLog.w("LiXiaoMing", t)
                    val mType: Int = t.firmwareType
                    var isShow = t.errorCode == 0
                    if (t.isSuccess) {
                        isShow = false
                    }
                    // showTips only adds the toast saying the firmware is already the latest
                    // version; the row is still updated.
                    if (t.showTips) {
                        Toast.makeText(
                            mContext,
                            mContext.getString(R.string.device_module_setting_last_version),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    for (i in list.size - 1 downTo 0) {
                        if (mType == list[i].type) {
                            list[i].firmwareTag = isShow
                            if (t.isSuccess) {
                                list[i].rightText = t.version
                            }

                            childAdapter?.notifyItemChanged(i)
                            deviceSettingModelDataInfo = childAdapter?.getItem(i)
                            return@observeForever
                        }
                    }
                }
            }

        }

        /**
         * 重连设备
         */
        emptyViewBinding.braceletReconnect.setOnClickListener {
            // Handles the reconnect button on the disconnected screen. It clears the
            // firmware-upgrade flag, then refuses to reconnect for 15 seconds after
            // viewModel.lastShowCloseTime. For example, a close 6 s ago gives seconds = 6 and a
            // toast with 9 remaining.
            ContextUtil.isFirmwareUp = false
            val now: Long = System.currentTimeMillis()
            val seconds = (now - viewModel.lastShowCloseTime) / 1000
            if (seconds < 15) {
                ToastUtils.showShortToast(
                    getString(
                        R.string.device_module_close_ble_wait,
                        (15 - seconds).toString()
                    )
                )
                return@setOnClickListener
            } else {
                // Without a stored name or address for the current device there is nothing to
                // reconnect to, so the user is told to unbind and connect again.
                if (TextUtils.isEmpty(
                        PrefUtil.getString(
                            mContext,
                            "com.pelmenex.Bluetooth_Device_Name_Current_Device"
                        )
                    ) || TextUtils.isEmpty(
                        PrefUtil.getString(
                            mContext,
                            "com.pelmenex.Bluetooth_Device_Address_Current_Device"
                        )
                    )
                ) {
                    CustomToast.makeText(
                        mContext as BaseActivity,
                        getString(R.string.device_module_unbind_and_connect)
                    )
                } else {
                    // checkBluetooth gets request code 10250; the reconnect goes ahead only if
                    // Bluetooth is already enabled at this point.
                    BluetoothOperation.checkBluetooth(activity as Activity?, 10250)
                    if (BluetoothOperation.isEnabledBluetooth()) {
                        // Connect counters are cleared at most once per 20 minutes (1,200,000 ms).
                        // lastClickTime starts at 0, so the first reconnect always clears them.
                        if (System.currentTimeMillis() - lastClickTime > 20 * 60 * 1000) {
                            lastClickTime = System.currentTimeMillis()
                            BluetoothOperation.clearBleConnectTimes(true)
                        }
                        // Shows the connecting overlay and marks viewModel.hasClick before asking
                        // for the reconnect.
                        showDialog(true)
                        viewModel.hasClick = true
                        BluetoothOperation.reConnect(
                            ContextUtil.app, false, "DeviceSettingFragment"
                        )
                    }
                }
            }
        }

        // The list is replaced only while connected, so a result arriving after a disconnect does
        // not refill rows that SettingReceiver has cleared. The connecting overlay is hidden
        // whenever rows exist. These observers use the activity as owner, which is why onDestroy
        // removes them by hand.
        viewModel.multiItemLiveData.observe(mContext as BaseActivity) {
            if (it == null) return@observe
            if (BluetoothOperation.isConnected()) {
                multiItemList.clear()
                multiItemList.addAll(it)
                adapter.notifyDataAdapter()
            }
            if (multiItemList.size > 0) {
                showDialog(false)
            }

        }
        viewModel.deviceSettingBandLiveData.observe(mContext as BaseActivity) {
            if (it == null) return@observe
            // Redraws both headers from the band info; the same values also go to the disconnected
            // screen's header.
            showBandInfo(it)
        }
        // Model data arrives here, and the patch runs 300 ms later on the view's handler. The
        // model section's list is replaced with the new items, and the shortcut section is
        // refilled from geMyShortListData. Adapter notifications add headerLayoutCount because the
        // adapter counts its header views: a section at list index 2 with one header sits at
        // adapter position 3.
        viewModel.deviceSettingModelDataLiveData.observe(mContext as BaseActivity) { list ->
            if (list == null) return@observe
            binding.root.postDelayed({
                // Each section is patched only when its index is present, lies inside the current
                // list and points to a row of the expected type; otherwise that section is
                // skipped.
                if (multiItemList.size > viewModel.itemPosition[MODEL_INDEX]) {
                    if (viewModel.itemPosition[MODEL_INDEX] != -1) {
                        if (multiItemList[viewModel.itemPosition[MODEL_INDEX]] is DeviceSettingModelInfo) {
                            (multiItemList[viewModel.itemPosition[MODEL_INDEX]] as DeviceSettingModelInfo).deviceSettingModelDataInfoList.clear()
                            (multiItemList[viewModel.itemPosition[MODEL_INDEX]] as DeviceSettingModelInfo).deviceSettingModelDataInfoList.addAll(
                                list
                            )
                            adapter.notifyItemChanged(viewModel.itemPosition[MODEL_INDEX] + adapter.headerLayoutCount)
                            adapter.notifyDataAdapter()
                        }
                    }
                }
                if (multiItemList.size > viewModel.itemPosition[SHORTCUT_INDEX]) {
                    if (viewModel.itemPosition[SHORTCUT_INDEX] != -1) {
                        if (multiItemList[viewModel.itemPosition[SHORTCUT_INDEX]] is DeviceSettingShortcutInfo) {
                            AwLog.e("LiXiaoMing", "刷新的快捷界面: __>")
                            ((multiItemList[viewModel.itemPosition[SHORTCUT_INDEX]] as DeviceSettingShortcutInfo).shortcutDataInfo).clear()
                            ((multiItemList[viewModel.itemPosition[SHORTCUT_INDEX]] as DeviceSettingShortcutInfo).shortcutDataInfo).addAll(
                                viewModel.geMyShortListData()
                            )
                            adapter.notifyItemChanged(viewModel.itemPosition[SHORTCUT_INDEX] + adapter.headerLayoutCount)
                        }
                    }
                }
                // Each arrival of model data also calls show4gGuideDialog for 4G devices; that
                // method shows its dialog at most once per user.
                if (BluetoothOperation.is4gDevice()) {
                    show4gGuideDialog()
                }
            }, 300)
        }
        // Arriving local settings start the next requests: dial info when a dial section exists,
        // and the dynamic model list.
        viewModel.deviceSettingLocalLiveData.observe(mContext as BaseActivity) {
            if (it == null) return@observe
            if (viewModel.itemPosition[DIAL_INDEX] != -1) {
                viewModel.getDialInfo()
            }
            viewModel.getDynamicModel()
        }
        /**
         * //        刷新快捷设置View
         */
        viewModel.shortcutLiveData.observe(mContext as BaseActivity) {
            if (it == null) return@observe
            if (multiItemList.size > viewModel.itemPosition[SHORTCUT_INDEX]) {
                if (viewModel.itemPosition[SHORTCUT_INDEX] != -1) {
                    if (multiItemList[viewModel.itemPosition[SHORTCUT_INDEX]] is DeviceSettingShortcutInfo) {
                        ((multiItemList[viewModel.itemPosition[SHORTCUT_INDEX]] as DeviceSettingShortcutInfo).shortcutDataInfo).clear()
                        ((multiItemList[viewModel.itemPosition[SHORTCUT_INDEX]] as DeviceSettingShortcutInfo).shortcutDataInfo).addAll(
                            it
                        )
                        adapter.notifyItemChanged(viewModel.itemPosition[SHORTCUT_INDEX] + adapter.headerLayoutCount)
                    }
                }
            }
        }
        //single item contact device
        viewModel.deviceSettingModelDataItemLiveData.observe(mContext as BaseActivity) {
            // Always refreshes the clicked row first, then acts only when currentSelectSetting is
            // CHANGE. An item with a targetActivity opens a screen chosen by its type; an item
            // without one starts a sync, opens a confirm dialog or sends a device command.
            if (it == null) return@observe
            childAdapter?.notifyItemChanged(childPosition)
            if (currentSelectSetting != DeviceSetting.DeviceSettingStatus.CHANGE) return@observe
            if (it.targetActivity != null) {
                val intent = Intent(mContext, it.targetActivity)
                // Types 1 and 39 pass their current time selection as timeSelect, and 39 also
                // sends TYPE 1. Types 20 and 88 go to the firmware check, with 20 first recording
                // the item for later dialogs. Every other type opens targetActivity as is.
                when (it.type) {
                    1 -> {
                        intent.putExtra(
                            "timeSelect",
                            viewModel.gestureTimeSelection()
                        )
                        startActivity(intent)
                    }

                    20->{
                        deviceSettingModelDataInfo = it
                        clickCheckFirmWareUpdate(it)
                    }
                    88->{
                        clickCheckFirmWareUpdate(it)
                    }

                    // When getBp() is all zeros, the blood setting route is picked from the model
                    // name. HB is checked before H1, so a model containing both goes to hb1, and
                    // an empty model stops here. Otherwise BloodOldsetActivity opens with the
                    // array under bloodOld.
                    38 -> {
                        val bp = viewModel.getBp()
                        if (viewModel.isZeroArray(bp)) {
                            val model = DeviceUtils.getDeviceInfo().model
                            if (TextUtils.isEmpty(model)) return@observe
                            if (model!!.contains("HB")) {
                                RouteUtils.startBloodSettingActivity("hb1")
                            } else if (model.contains("H1")) {
                                RouteUtils.startBloodSettingActivity("h1")
                            } else {
                                RouteUtils.startBloodSettingActivity("other")
                            }
                        } else {
                            val boodSetInent =
                                Intent(activity, BloodOldsetActivity::class.java)
                            boodSetInent.putExtra("bloodOld", bp)
                            startActivity(boodSetInent)
                        }

                    }
                    39 -> {
                        intent.putExtra(
                            "timeSelect",
                            viewModel.getDisturbSelect()
                        )
                        intent.putExtra("TYPE", 1)
                        startActivity(intent)
                    }
                    else -> {
                        startActivity(intent)
                    }
                }
            } else {
                // Without a target screen, type 58 starts a 4G sync, 60 and 61 open the confirm
                // dialog, and every other type is written to the device as a command.
                if (it.type == 58) {//强制同步
                    sync4gDeviceData()
                } else if (it.type == 60) {
                    showModelDialog(60)
                } else if (it.type == 61) {
                    showModelDialog(it.type)
                } else {
                    DeviceUtils.writeCommandToDevice(it.type)
                }
            }
        }
        // Dial results replace the dial section's list. An empty result is ignored, so the dials
        // already shown stay.
        viewModel.getDialSelector {
            if (it.isEmpty()) return@getDialSelector
            if (multiItemList.size > viewModel.itemPosition[DIAL_INDEX]) {
                if (viewModel.itemPosition[DIAL_INDEX] != -1) {
                    (multiItemList[viewModel.itemPosition[DIAL_INDEX]] as DeviceSettingDialInfo).list.clear()
                    (multiItemList[viewModel.itemPosition[DIAL_INDEX]] as DeviceSettingDialInfo).list.addAll(
                        it
                    )
                    adapter.notifyItemChanged(viewModel.itemPosition[DIAL_INDEX] + adapter.headerLayoutCount)
                }
            }
        }
        // Sends the adapter's child callbacks to the overrides of this fragment below.
        adapter.setOnChildItemClickListener(this)
    }


    /**
     * Draws a 4G online state into both headers. The online state shows the battery and hides the
     * offline help icon and the refresh button. Any other state hides the battery, shows the help
     * icon and refresh button, and picks the not-activated text for TYPE_NOT_ACTIVE and the
     * offline text otherwise. The footer refresh button is hidden in every case.
     */
    private fun change4gBindView(onlineType:Int){
        mHeadView.changeOnlineStatus(onlineType)
        if(onlineType== G4DeviceEvent.TYPE_ONLINE){
            headBinding.batteryIv.visibility=View.VISIBLE
            headBinding.batteryPercent.visibility=View.VISIBLE

            headBinding.offQuestionImg.visibility=View.GONE
            headBinding.connectStateTv.text= getString(R.string.g4_online_true)
            headBinding.dotIv.isSelected=false
            footBinding.btnClient4gLayout.visibility=View.GONE
            headBinding.btnClient4gLayout.visibility=View.GONE

        }else{
            headBinding.batteryIv.visibility=View.GONE
            headBinding.batteryPercent.visibility=View.GONE

            headBinding.offQuestionImg.visibility=View.VISIBLE
            if(onlineType==G4DeviceEvent.TYPE_NOT_ACTIVE){
                headBinding.connectStateTv.text= getString(R.string.device_not_active_sample)
            }else{
                headBinding.connectStateTv.text= getString(R.string.g4_online_false)
            }
            headBinding.dotIv.isSelected=true
            footBinding.btnClient4gLayout.visibility=View.GONE
            headBinding.btnClient4gLayout.visibility=View.VISIBLE

        }
    }
    @SuppressLint("SetTextI18n")
    private fun showBandInfo(deviceSettingBandInfo: DeviceSettingBandInfo) {
        headBinding.batteryPercent.text = deviceSettingBandInfo.batteryValue.toString() + "%"
        mHeadView.changeByttrey(deviceSettingBandInfo.batteryValue)
        if(ContextUtil.is4GDevice()){
            // The online state comes from the cached status for the cached IMEI. A value of -1
            // triggers a fresh request, whose answer arrives later as a G4DeviceEvent; meanwhile
            // the header is drawn with -1.
            val onlineType= DeviceBaseUtil.getDeviceOnlineStatus(ContextUtil.getMyCacheImei())
            if(onlineType==-1){
                CommandOperation.get4gDeviceOnlineStatus()
            }
            change4gBindView(onlineType)

        }else{
            headBinding.batteryIv.visibility=View.VISIBLE
            headBinding.batteryPercent.visibility=View.VISIBLE

            headBinding.offQuestionImg.visibility=View.GONE
            footBinding.btnClient4gLayout.visibility=View.GONE
            headBinding.btnClient4gLayout.visibility=View.GONE
        }
        if (deviceSettingBandInfo.batteryValue == 0) {
            this.headBinding.batteryIv.setImageResource(R.mipmap.battery0)
            emptyViewBinding.fragmentContainerHead.batteryIv.setImageResource(R.mipmap.battery0)
        } else if (deviceSettingBandInfo.batteryValue in 1..19) {
            this.headBinding.batteryIv.setImageResource(R.mipmap.battery20)
            emptyViewBinding.fragmentContainerHead.batteryIv.setImageResource(R.mipmap.battery20)
        } else if (deviceSettingBandInfo.batteryValue in 20..39) {
            this.headBinding.batteryIv.setImageResource(R.mipmap.battery40)
            emptyViewBinding.fragmentContainerHead.batteryIv.setImageResource(R.mipmap.battery40)
        } else if (deviceSettingBandInfo.batteryValue in 40..59) {
            this.headBinding.batteryIv.setImageResource(R.mipmap.battery60)
            emptyViewBinding.fragmentContainerHead.batteryIv.setImageResource(R.mipmap.battery60)
        } else if (deviceSettingBandInfo.batteryValue in 60..79) {
            this.headBinding.batteryIv.setImageResource(R.mipmap.battery80)
            emptyViewBinding.fragmentContainerHead.batteryIv.setImageResource(R.mipmap.battery80)
        } else if (deviceSettingBandInfo.batteryValue in 80..100) {
            this.headBinding.batteryIv.setImageResource(R.mipmap.battery100)
            emptyViewBinding.fragmentContainerHead.batteryIv.setImageResource(R.mipmap.battery100)
        }
        headBinding.bandNameTv.text = deviceSettingBandInfo.bandName
        // An empty SN code clears the label instead of showing the formatted text with nothing in
        // it.
        headBinding.tvSnCode.text = if (deviceSettingBandInfo.snCode.isEmpty()
        ) "" else getString(
            R.string.device_module_sn_code,
            deviceSettingBandInfo.snCode
        )
        emptyViewBinding.fragmentContainerHead.tvSnCode.text = if (deviceSettingBandInfo.snCode.isEmpty()
        ) "" else getString(
            R.string.device_module_sn_code,
            deviceSettingBandInfo.snCode
        )
        emptyViewBinding.fragmentContainerHead.bandNameTv.text = deviceSettingBandInfo.bandName
        //设备图片现实
        if (PrefUtil.getInt(ContextUtil.app, "TYPE_ACTION") == 2){
            headBinding.bracelIv.setImageResource(R.mipmap.watch_2x_1)
            emptyViewBinding.fragmentContainerHead.bracelIv.setImageResource(R.mipmap.watch_2x_1)
        }else if(PrefUtil.getInt(ContextUtil.app, "TYPE_ACTION") == 1){
            headBinding.bracelIv.setImageResource(R.mipmap.bracel_2x_1)
            emptyViewBinding.fragmentContainerHead.bracelIv.setImageResource(R.mipmap.bracel_2x_1)
        }
    }

    /**
     * Shows the current Bluetooth state in the header. When connected it shows the connected text
     * and, unless isRefreshAdapter is false, calls getDeviceSettingLocal, whose result reaches
     * deviceSettingLocalLiveData and starts the dial and model requests. When disconnected it only
     * reloads band info for the header.
     */
    private fun init(isRefreshAdapter:Boolean = true) {
        val connect = BluetoothOperation.isConnected()
        if (connect) {
            headBinding.connectStateTv.setText(R.string.device_module_ble_connect_statue_1)
            headBinding.dotIv.setSelected(false)
            if (isRefreshAdapter) {
                viewModel.getDeviceSettingLocal()
            }
        } else {
            headBinding.connectStateTv.setText(R.string.device_module_ble_connect_statue_2)
            headBinding.dotIv.setSelected(true)
            viewModel.initBandInfo()
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateConfigUi(ui: UpdateConfigUI) {
        if (ui.action == "UpdateConfigUI.Config_Model_Down" || ui.action == "UpdateConfigUI.Config_Battery_Update" || ui.action == "UpdateConfigUI.Config_Device_Fragment_Visable" || ui.action == "UpdateConfigUI.Config_snCode_Update") {
            if (ui.action == "UpdateConfigUI.Config_Battery_Update") {
                L.file("电量ui更新了", 3)
                viewModel.initBandInfo()
                return
            }
            if (BluetoothOperation.isConnected()) {
                viewModel.getDeviceSettingLocal()
            }
        } else if (ui.action == "UpdateConfigUI.Config_Device_Firmware_Version") {
            dialogViewModel.updateVersionUpgradeSuccess(dialogShowManager.showTypeDialog)
        } else if (ui.action == "UpdateConfigUI.Config_Model_Setting") {
            DeviceSettingsBiz.sleepTime = 2000
            AwLog.i(
                "LiXiaoMing",
                "开始走获取配置项自动流程 ,动态model通知请求完毕->" + System.currentTimeMillis()
            )
            viewModel.getDeviceSettingLocal()
        } else if (ui.action == "UpdateConfigUI.Config_Device_notice") {
            adapter.notifyShortNotice(true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun headAddOrRemove(event: DeviceHeadEvent) {
        mHeadView.addOneHeadView(event.deviceUser)
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun syncStatusEvent(event: StartSyncDataEvent) {
        if (event.syncType == 3) {
            AwLog.i("LiXiaoMing", "----Sync data over----")
            if (DeviceUtils.getDeviceInfo().model != null) {
                if(ContextUtil.isFirmwareUp) return
                dialogViewModel.beginCheckDialogShow()
            }

        }
    }

    /*****
     * 4g网络设备状态通知
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventG4Battery(event: G4DeviceEvent) {
        if (event.type == 0) {//在线状态通知
            AwLog.i("LiXiaoMing", "收到的在线状态时::: " + event.onlineType+(event.deviceId==ContextUtil.getMyCacheImei()))
            if(event.deviceId!=ContextUtil.getMyCacheImei()){
                return
            }
            change4gBindView(event.onlineType)
            headBinding.barClient4g.visibility=View.GONE
            headBinding.btnClient4g2.visibility=View.VISIBLE
            headBinding.btnClient4g2.text=getString(R.string.refresh_status)

            if(event.onlineType==1&&hasShow4gUnbind){
                hasShow4gUnbind=false
                init()
            }
            if(event.onlineType!=-1){
                change4gBindView(event.onlineType)
            }
        } else if (event.type == 1) {
            if(event.onlineType==1){//查看还有哪个需要显示的4g卡片
                checkUnbindShowWhere()
            }else{
                loadingDialog?.dismiss()
                if(event.onlineType==2){
                    ToastUtils.showShortToast(getString(R.string.step_feedback_tips_fail))
                }else{
                    ToastUtils.showShortToast("解除绑定失败，请稍后重试!")
                }
            }
        }
    }

    /**
     * Runs after a successful 4G unbind. It removes this user's record for the device and its
     * header card, then switches to another card if one remains, or leaves the settings page
     * through unBindDeviceUI.
     */
    private fun checkUnbindShowWhere(){
        val tbDeviceUserUtil: TbDeviceUserUtil= TbDeviceUserUtil()
        tbDeviceUserUtil.removeDeviceOneUser(ContextUtil.getMyCacheImei(),ContextUtil.getMyCacheUid())
        mHeadView.removeNowHeadCard()
        if(mHeadView.getFirstDeviceId().isNotEmpty()){//切换到下一个卡片
            loadingDialog?.dismiss()
            G4ScanResultDealUtils.changeOneDevice(mHeadView.getFirstDeviceId())
        }else{//直接返回
            unBindDeviceUI()
        }
    }

    /**
     * Builds band info from the cloud battery reply with an empty SN code, so showBandInfo clears
     * the SN labels.
     */
    private fun refreshG4BatteryShow(batteryCode: Cloud4gBatteryCode){
        val bandInfo= DeviceSettingBandInfo()
        bandInfo.bandName=ContextUtil.getMyCacheDevice()
        bandInfo.batteryValue= batteryCode.data.battery
        bandInfo.snCode=""
        showBandInfo(bandInfo)
    }

    /**
     * Undoes every registration made in onCreate and initListener. The LiveData observers are tied
     * to the activity, which outlives this fragment, so without this removal they would keep
     * patching the views of a destroyed fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.clearAllData()
        viewModel.multiItemLiveData.removeObservers(mContext as BaseActivity)
        viewModel.deviceSettingBandLiveData.removeObservers(mContext as BaseActivity)
        viewModel.deviceSettingModelDataLiveData.removeObservers(mContext as BaseActivity)
        viewModel.deviceSettingLocalLiveData.removeObservers(mContext as BaseActivity)
        viewModel.shortcutLiveData.removeObservers(mContext as BaseActivity)
        viewModel.deviceSettingModelDataItemLiveData.removeObservers(mContext as BaseActivity)
        viewModel.dialLiveData.removeObservers(mContext as BaseActivity)
        dialogViewModel.mDialogOb?.let { dialogViewModel.dialogResultLiveData.removeObserver(it) }
        dialogViewModel.mDialogOb = null
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(receiver)
        NetworkUtils.unregisterNetworkStatusChangedListener(this)
        EventBus.getDefault().unregister(this)
    }

    /**
     * Sets hasEnterModel so that onResume refreshes the power model label after the endurance mode
     * screen closes.
     */
    override fun onPowerModelClick() {
        hasEnterModel = true
        startActivity(Intent(requireContext(), EnduranceModeActivity::class.java))
    }

    /**
     * Refuses the click when the view model says no command can be written (the toast shows the
     * not-activated or offline text) or when the GPS check fails (the device is busy). Otherwise
     * it records the child adapter and row for the observers and onResume, sets CHANGE so the
     * single-item observer will act, and asks the view model to change that row.
     */
    override fun onModelClick(childAdapter: DeviceSettingModelChildAdapter, childPosition: Int) {
        LogUtils.i("onModelClick-childPosition:$childPosition")
        if(!viewModel.checkCanWriteCmd(childPosition)){
            if (DeviceBaseUtil.getDeviceOnlineStatus()== G4DeviceEvent.TYPE_NOT_ACTIVE) {//没激活
                ToastUtils.showShortToast(ContextUtil.app.getString(R.string.device_need_active))
            }else {
                ToastUtils.showShortToast(ContextUtil.app.getString(R.string.device_offline_title_txt))
            }
            return
        }
        if (!viewModel.checkNotFindGpsCmd(childPosition)) {
            ToastUtils.showShortToast("设备正忙，请稍后再试。。。")
            return
        }
        this.childAdapter = childAdapter
        this@DeviceSettingFragment.childPosition = childPosition
        currentSelectSetting = DeviceSetting.DeviceSettingStatus.CHANGE
        viewModel.setDynamicModelEditChanged(childPosition, DeviceSetting.DeviceSettingStatus.CHANGE)
        isNeedResume = true

    }

    override fun onDialClick(childAdapter: DeviceSettingDialChildAdapter, childPosition: Int) {
        LogUtils.i("onDialClick-childPosition:$childPosition")
        jumpDialActivity()
    }

    /**
     * Opens the clicked shortcut's targetActivity and remembers its adapter and row, so onResume
     * can refresh that row after the screen closes.
     */
    override fun onShortCutClick(childAdapter: DeviceSettingShortcutChildAdapter, childPosition: Int) {

        LogUtils.i("onShortCutClick-childPosition:$childPosition")
        val shortcutInfo = multiItemList[viewModel.itemPosition[SHORTCUT_INDEX]]
        if (shortcutInfo is DeviceSettingShortcutInfo) {
            shortcutInfo.shortcutDataInfo[childPosition].apply {
                val targetActivity = this.targetActivity
                val intent = Intent(mContext as BaseActivity, targetActivity)
                startActivity(intent)
                mShortcutChildAdapter = childAdapter
                mShortcutClickedPosition = childPosition
            }
        }
    }

    /**
     * Finishes an unbind. It clears the stored device, then switches to the device setting page
     * when the view model still lists two or more fragments, or to the device check list
     * otherwise. The top unbind event is posted 200 ms after the page switch.
     */
    fun unBindDeviceUI(){
        loadingDialog?.dismiss()

        BluetoothOperation.clearUnbindDeviceShp()

        if (viewModel.fragmentList.size >= 2) {
            EventBus.getDefault().post(DevicePageSwitch("DevicePageSwitch.Device_Setting"))
        } else {
            EventBus.getDefault().post(DevicePageSwitch("DevicePageSwitch.Device_Check_List"))
        }
        binding.root.postDelayed({
            EventBus.getDefault().post(DevicePageSwitch("DevicePageSwitch.Device_Top_Unbind_Device"))
        }, 200)
    }
    /**
     * Unbinding is refused while a 4G data sync runs. After confirmation the link, firmware tag
     * and dialog data are cleared. If unbindDevice(true) returns true the UI is left at once;
     * otherwise a reused loading dialog stays up until the G4DeviceEvent type 1 result arrives.
     */
    private fun unBindDialog() {
        if (BluetoothOperation.is4gDevice() && Cloud4gSync.get().isSync()) {
            ToastUtils.showShortToast("正在同步数据，请稍后在解绑设备!")
            return
        }
        DeviceSettingDialog.showTipDialog(
            mContext
        ) { tipDialog ->
            tipDialog.dismiss()
            DeviceSettingsBiz.getInstance().clearLastDeviceLink()
            DeviceUtil.saveFirmwareTag(false)
            dialogViewModel.clearData()
            if (viewModel.unbindDevice(true)) {
                unBindDeviceUI()
            }else{
                if (loadingDialog == null) {
                    loadingDialog = LoadingDialog(mContext)
                }
                loadingDialog?.show()
            }
        }
    }




    /**
     * Receives Bluetooth callbacks through the local broadcast registered in onCreate.
     */
    private inner class SettingReceiver : BluetoothCallbackReceiver() {
        override fun connectStatue(isConnect: Boolean) {
            super.connectStatue(isConnect)
            // A disconnect callback while BluetoothOperation still reports connected is treated as
            // stale: MTK devices and earphones only have MTKBle marked connected again. A real
            // disconnect switches to the empty view, fills its header (the earphone image first,
            // then the TYPE_ACTION image, which wins when set), and clears the rows and the view
            // model data.
            if (!isConnect) {
                if (BluetoothOperation.isConnected()) {
                    if (BluetoothOperation.isMtk() || BluetoothOperation.isMTKEarphone()) {
                        MTKBle.getInstance().setConnected(true)
                    }
                } else {
                    headBinding.connectStateTv.setText(R.string.device_module_ble_connect_statue_2)
                    emptyViewBinding.fragmentContainerHead.connectStateTv.setText(R.string.device_module_ble_connect_statue_2)
                    emptyViewBinding.fragmentContainerHead.dotIv.setSelected(true)
                    if (PrefUtil.getInt(mContext, "EARPHONE") == 1) emptyViewBinding.fragmentContainerHead.bracelIv.setImageResource(
                        R.mipmap.earphone_head_3x
                    )
                    if (PrefUtil.getInt(ContextUtil.app, "TYPE_ACTION") == 2) emptyViewBinding.fragmentContainerHead.bracelIv.setImageResource(
                        R.mipmap.watch_2x_1
                    ) else if (PrefUtil.getInt(
                            ContextUtil.app,
                            "TYPE_ACTION"
                        ) == 1
                    ) emptyViewBinding.fragmentContainerHead.bracelIv.setImageResource(
                        R.mipmap.bracel_2x_1
                    )
                    multiItemList.clear()
                    viewModel.clearAllData()
                    adapter.setEmptyView(emptyViewBinding.root)
                    adapter.notifyDataSetChanged()
                }
            }
        }

        /**
         * When Bluetooth becomes ready, init() runs again so the header and data follow the new
         * state.
         */
        override fun onBluetoothInit() {
            super.onBluetoothInit()
            init()
        }
    }


    /**
     * The dialog is created on first use and reused afterwards; OK restarts the watch (60) or
     * resets it to its factory settings (61).
     */
    private fun showModelDialog(type: Int) {
        if (mModelDialog == null) {
            mModelDialog= DeviceTipsDialog(requireContext(), binding.root).also {
                it.setChoseListener(ShowModelDialogCallback(type, this))
            }
        }
        mModelDialog?.showDeviceSetDialog(type)
    }

    /***
     * 4g 开始同步数据
     */
    private fun sync4gDeviceData(){
        // Does nothing while a sync is already running. When Cloud4gSync cannot send the command
        // now, it posts a StartSyncDataEvent of type 2 instead of starting.
        if (CommandOperation.isSync()) {
            return
        }
        if(!Cloud4gSync.get().canSendSyncCmd()){
            EventBus.getDefault().post(StartSyncDataEvent(2))
            return
        }
        Cloud4gSync.get().beginSendCmdAndSyncData()
    }

    //点击了版本更新
    private fun clickCheckFirmWareUpdate(deviceSettingModelDataInfo:DeviceSettingModelDataInfo){
        // Firmware checks are blocked during a data sync. Both branches request the version check
        // with false; a row already tagged for update first calls getOneUpgradeInfo for its type.
        if (CommandOperation.isSync()) {
            CustomToast.makeText(
                activity as Activity?,
                getString(R.string.device_module_sync_now)
            )
            return
        }
        if (deviceSettingModelDataInfo.firmwareTag) {
            dialogViewModel.getOneUpgradeInfo(deviceSettingModelDataInfo.type)
            dialogViewModel.checkUpgradeWhatVersion(deviceSettingModelDataInfo.type, false)
        } else {
            dialogViewModel.checkUpgradeWhatVersion(deviceSettingModelDataInfo.type, false)
        }
    }

    /**
     * Controls the connecting overlay on the empty view. The animation is cancelled first unless
     * the UserConfig tab is 1. With Bluetooth off the overlay is hidden and nothing else happens;
     * an exception from that check is printed and the normal path continues.
     */
    private fun showDialog(needShow: Boolean) {
        if (!(UserConfig.getInstance()
                .tab == 1) && emptyViewBinding.preLoading.isAnimating
        ) emptyViewBinding.preLoading.cancelAnimation()
        try {
            if (!BluetoothOperation.isEnabledBluetooth()) {
                if (View.VISIBLE == emptyViewBinding.dialogShow.visibility) emptyViewBinding.dialogShow.visibility =
                    View.GONE
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (!needShow) {
            emptyViewBinding.dialogShow.visibility = View.GONE
            emptyViewBinding.preLoading.cancelAnimation()
        } else {
            emptyViewBinding.dialogShow.visibility = View.VISIBLE
            emptyViewBinding.preLoading.playAnimation()
            emptyViewBinding.toastMsg.text = getString(R.string.device_module_connecting)
        }
    }

    /**
     * Time in ms of the last reconnect that cleared the connect counters; 0 until the first such
     * reconnect.
     */
    private var lastClickTime: Long = 0

    /**
     * When the network returns while the device is connected and a dial section exists, dial info
     * is fetched again.
     */
    override fun onConnected(networkType: NetworkUtils.NetworkType) {
        if (BluetoothOperation.isConnected()) {
            if (viewModel.itemPosition[DIAL_INDEX] != -1) {
                viewModel.getDialInfo()
            }
        }
    }

    override fun onDisconnected() {

    }

    /**
     * Downloads today's battery data for the cached IMEI on the io scheduler and shows it on the
     * main thread; the subscription is disposed with scopeProvider's scope. Only returnCode 0
     * updates the header, and errors are printed.
     */
    fun get4gDeviceBattery() {
        CloudService4gClient.get().downBatteryData(
            ContextUtil.getMyCacheImei(), DateUtil().getY_M_D()
        )
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .`as`(AutoDispose.autoDisposable(scopeProvider))
        .subscribe ({ t: Cloud4gBatteryCode ->
            if (t.returnCode == 0) {
                refreshG4BatteryShow(t)
            }
        }, { it.printStackTrace() })
    }

    /**
     * Empties the rows and the view model data and sets hasShow4gUnbind again, so the next online
     * event runs init() once more.
     */
    private fun showEmpty4gLayout() {
        hasShow4gUnbind = true
        multiItemList.clear()
        viewModel.clearAllData()
        adapter.notifyDataSetChanged()
    }

    /**
     * Shows the 4G guide at most once per user. The uid is appended to the comma-separated
     * netDeviceGuideUid and saved before the dialog opens; for example, ",5" becomes ",5,7" for
     * uid 7. The dialog also requires supportSomeSetting(36), and confirming it opens
     * Guide4gWebActivity.
     */
    private fun show4gGuideDialog() {
        if (BluetoothOperation.is4gDevice()) {
            val guideUid=UserConfig.getInstance().netDeviceGuideUid
            if (!guideUid.contains(ContextUtil.getMyCacheUid().toString()) && DeviceSettingsBiz.getInstance().supportSomeSetting(36)) {
                UserConfig.getInstance().netDeviceGuideUid =
                    UserConfig.getInstance().netDeviceGuideUid + "," + ContextUtil.getMyCacheUid()
                UserConfig.getInstance().save()
                DeviceSettingDialog.showNetDeviceDialog(
                    mContext
                ) { dialog ->
                    dialog.dismiss()
                    startActivity(
                        Intent(
                            mContext,
                            Guide4gWebActivity::class.java
                        )
                    )
                }
            }
        }
    }
    private fun get4gDeviceStatus(){

    }
}
