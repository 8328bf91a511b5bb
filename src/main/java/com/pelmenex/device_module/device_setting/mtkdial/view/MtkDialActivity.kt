/*
 * Lists watch dials supplied by DialViewModel and lets the user install one on a connected device,
 * showing download and install progress on each item. Data arrives through four Rx streams on the
 * view model: the view stream fills the list, the json stream drives the sync steps, the cmd
 * stream feeds downloaded JSON bytes to downloadDial, and the db stream marks the installed dial.
 * Item state lives in dialData, which the adapter holds by reference, so updates change its
 * elements and then notify the adapter. A one-second timer fails an install after 60 ticks without
 * progress, and while installing, both back actions go through a confirmation dialog.
 */
package com.pelmenex.device_module.device_setting.mtkdial.view

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.SnackbarUtils
import com.pelmenex.data_link.AppManger
import com.pelmenex.data_link.eventbus.DialChooseEvent
import com.pelmenex.data_link.eventbus.DialProgressEvent
import com.pelmenex.device_module.R
import com.pelmenex.device_module.common.BaseActionUtils
import com.pelmenex.device_module.common.Bluetooth.CommandOperation
import com.pelmenex.device_module.common.Bluetooth.receiver.BluetoothCallbackReceiver
import com.pelmenex.device_module.common.view.dialog.TipDialog
import com.pelmenex.device_module.databinding.ActivityMtkDialBinding
import com.pelmenex.device_module.device_setting.mtkdial.model.Data
import com.pelmenex.device_module.device_setting.mtkdial.model.DownloadType
import com.pelmenex.device_module.device_setting.mtkdial.model.StatusType
import com.pelmenex.device_module.device_setting.mtkdial.model.SyncType
import com.pelmenex.device_module.device_setting.mtkdial.viewmodel.DialViewModel
import com.pelmenex.lib_common.base.BaseActivity
import com.pelmenex.lib_common.utils.BleType
import com.pelmenex.lib_common.utils.PathUtils
import com.pelmenex.lib_common.utils.RxTimerUtils
import com.uber.autodispose.AutoDispose.autoDisposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MtkDialActivity : BaseActivity(), MyDialAdapter.OnItemViewClick {
    private lateinit var adapter: MyDialAdapter
    private lateinit var binding: ActivityMtkDialBinding
    lateinit var viewModel: DialViewModel
    /**
     * Same list instance handed to MyDialAdapter, so it is cleared and refilled in place;
     * assigning a new list would leave the adapter showing the old one.
     */
    private lateinit var dialData: MutableList<Data>
    var status = 0
    private val myReceiver by lazy { MyReceiver() }
    /**
     * Kept so that repeated registerSubscript calls only subscribe to the db stream when there is
     * no live subscription.
     */
    private var dbDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMtkDialBinding.inflate(layoutInflater)
        dialData = mutableListOf()
        setContentView(binding.root)
        initToolBar()
        initView()
        initReceiver()
        // registerSubscript must run after this assignment because it reads viewModel at once; the
        // listeners set up earlier only read it when clicked.
        viewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())[DialViewModel::class.java]
        registerSubscript()
    }

    private fun initToolBar() {
        setToolBarColor(R.color.device_module_device_setting_reconnect_btn)
        setToolBarTitle(getString(R.string.device_module_setting_change_dial))
        setStatusColor(R.color.device_module_device_setting_reconnect_btn)

        setNeedBack(true)
        // The back arrow closes the screen directly unless an install is running, in which case
        // the user must confirm through the tip dialog.
        setLeftClick {
            if (!viewModel.isInstalling())
                finish()
            else showTipDialog()
        }

    }

    private fun initReceiver() {
        LocalBroadcastManager.getInstance(this).registerReceiver(myReceiver, BaseActionUtils.getIntentFilter())
    }

    private fun initView() {
        //初始化recycler
        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerView.layoutManager = manager
        adapter = MyDialAdapter(dialData)
        adapter.setOnItemViewClick(this)
        binding.recyclerView.adapter = adapter
        //去掉闪屏
        binding.recyclerView.itemAnimator?.changeDuration = 0
        // The refresh button hides itself and shows the spinner; the view-stream subscription
        // brings the button back if the fetched list is empty.
        binding.dialMainRefreshBtn.setOnClickListener {
            binding.dialMainRefreshBtn.visibility = View.GONE
            binding.dialMainProgress.visibility = View.VISIBLE
            viewModel.getDialData()
        }
    }

    /**
     * 注册rx订阅事件
     */
    private fun registerSubscript() {
        //viewModel 初始化的时候 不宜重复添加 订阅
        // 界面显示的订阅
        if (!viewModel.dialSubjectIsComplete()) {
            // Each subscription here is added only while its subject reports not complete, and
            // autoDisposable ends it with this screen's scope.
            viewModel.observeViewSubject().
            observeOn(AndroidSchedulers.mainThread())
                .`as`(autoDisposable(scopeProvider))
                .subscribe { subject ->
                    if (subject.isNotEmpty()) {
                        // A non-empty list replaces dialData and hides both spinner and refresh
                        // button; an empty one offers the refresh button for a retry.
                        binding.dialMainProgress.visibility = View.GONE
                        binding.dialMainRefreshBtn.visibility = View.GONE
                        dialData.clear()
                        dialData.addAll(subject)
                        adapter.notifyDataSetChanged()
                    } else {
                        binding.dialMainRefreshBtn.visibility = View.VISIBLE
                        binding.dialMainProgress.visibility = View.GONE
                    }
                }
        }
        // Install events pass MtkDialActivityJsonEventFilter and are then handled on the main
        // thread; each carries a sync step, a connection flag and an exception flag.
        if (!viewModel.jsonSubjectIsComplete())
        //安装订阅功能订阅
            viewModel.observeJsonSubject()
                .filter { MtkDialActivityJsonEventFilter(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(autoDisposable(scopeProvider))
                .subscribe { bean ->
                    val currentPosition = viewModel.currentPosition
                    // On an exception the current item goes back to INSTALL and the timeout timer
                    // is stopped, so no failure message follows later.
                    if (bean.isException) {
                        //异常
                        SnackbarUtils.with(binding.rootView).setMessage(getString(R.string.dial_download_fail_text)).show()
                        resetDefaultUi()
                        RxTimerUtils.cancel()
                    } else {
                        // A disconnect resets the item and stops here, so no later step runs.
                        if (!bean.isConnect) {
                            resetDefaultUi()
                            SnackbarUtils.with(binding.rootView).setMessage(getString(R.string.dial_install_device_break) + "," + getString(R.string.dial_install_reinstall)).show()
                            RxTimerUtils.cancel()
                            return@subscribe
                        }
                        // Stored so that MyReceiver can tell whether a disconnect happened during
                        // INSTALL_IMG.
                        viewModel.currentSyncType = bean.syncType
                        when (bean.syncType) {
                            // The JSON and bin files go to a per-dial path built from getDialIndex
                            // and the MTK type.
                            SyncType.DOWNLOAD_JSON -> {
                                //下载Json文件
                                viewModel.downloadJsonAndBinFile(this,
                                    jsonPath = PathUtils.getDialPath((viewModel.getDialIndex()).toString(), BleType.MTK))
                            }
                            // Integer arithmetic: image 3 of 8 gives 300 / 8 = 37 percent.
                            SyncType.DOWNLOAD_IMG -> {
                                //下载过程中进度刷新
                                val percent = bean.currentPosition * 100 / bean.imgs.size
                                refreshItem(percent, currentPosition, StatusType.DOWNLOADING)
                            }
                            // When the download finishes, progress restarts at 0 and the item
                            // switches to INSTALLING.
                            SyncType.DOWNLOAD_IMG_FINISH -> refreshItem(0, currentPosition, StatusType.INSTALLING)
                            // bean.currentPosition is used unscaled as the item progress here,
                            // unlike the download step.
                            SyncType.INSTALL_IMG -> refreshItem(bean.currentPosition, currentPosition, StatusType.INSTALLING)
                            // Reads viewModel.currentPosition again rather than the value captured
                            // above; the full refresh marks this item INSTALLED and resets every
                            // other item to INSTALL before the result is saved and the timer
                            // stopped.
                            SyncType.INSTALL_IMG_FINISH -> {
                                viewModel.setDial()
                                refreshItem(0, viewModel.currentPosition, StatusType.INSTALLED, isAllRefresh = true)
                                viewModel.saveDataToDb()
                                RxTimerUtils.cancel()
                            }
                            else -> {}
                        }
                    }
                }


        //接收cmd指令的订阅
        if (!viewModel.cmdSubjectIsComplete())
            // Handled on the io thread: the first entry with a JSON download type sets the step to
            // INSTALL_IMG and passes its bytes to downloadDial, and break ignores any later
            // entries.
            viewModel.observeCmdSubject()
                .filter { MtkDialActivityCmdEventFilter(it) }
                .observeOn(Schedulers.io())
                .`as`(autoDisposable(scopeProvider))
                .subscribe { bean ->
                    for (filesBean in bean.list) {
                        when (filesBean.downloadType) {
                            DownloadType.JSON -> {
                                viewModel.currentSyncType = SyncType.INSTALL_IMG
                                viewModel.downloadDial(filesBean.byteArray)
                                break
                            }
                            else -> {}
                        }
                    }
                }
        // True when dbDisposable is null or already disposed.
        if (dbDisposable?.isDisposed != false)
            dbDisposable = viewModel.observeDbSubject()
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(autoDisposable(scopeProvider))
            .subscribe {
                // Records with dial_id -1 are ignored; others mark the current item INSTALLED and
                // also replace its preview URL when img_Url is non-empty.
                if (it.dial_id != -1) {
                    val img_Url = it.img_Url
                    if (img_Url != null && img_Url != "") refreshItem(0, viewModel.currentPosition, StatusType.INSTALLED, it.img_Url)
                    else refreshItem(0, viewModel.currentPosition, StatusType.INSTALLED)
                }

            }

    }

    /**
     * Blocked during an install; otherwise the position is recorded and the edit screen gets the
     * item from the view model's subject data, not from dialData, and nothing opens if that data
     * is null.
     */
    override fun onCustomDialClick(v: View, position: Int) {
        if (viewModel.isInstalling()) {
            SnackbarUtils.with(binding.rootView).setMessage(getString(R.string.dial_install_setting_tip)).show()
            return
        }
        viewModel.currentPosition = position
        val subjectData = viewModel.getSubjectData()
        subjectData?.let {
            val intent = Intent(this, MtkDialEditActivity::class.java)
            intent.putExtra("DIAL_MODEL_DATA", subjectData[position])
            startActivity(intent)
        }
    }

    /**
     * Three guards run in order, namely connection, an ongoing CommandOperation sync and an
     * ongoing install; each shows a message and returns.
     */
    override fun onInstallClick(v: View, position: Int) {
        if (!viewModel.isConnect) {
            SnackbarUtils.with(binding.rootView)
                .setMessage(getString(R.string.dial_install_device_break))
                .show()
            return
        }
        if (CommandOperation.isSync()) {
            SnackbarUtils.with(binding.rootView)
                .setMessage(getString(R.string.device_module_sync_now))
                .show()
            return
        }
        if (viewModel.isInstalling()) {
            SnackbarUtils.with(binding.rootView).setMessage(getString(R.string.dial_install_setting_tip)).show()
            return
        }
        //选择好表盘，重新注册订阅
        registerSubscript()
        // Sync type and position are set before refreshItem, so later events, resetDefaultUi and
        // MyReceiver all act on this item.
        viewModel.currentSyncType = SyncType.DOWNLOAD_JSON
        viewModel.currentPosition = position
        val subjectData = viewModel.getSubjectData()
        refreshItem(0, viewModel.currentPosition, StatusType.DOWNLOADING)
        //安装功能
        subjectData?.let { viewModel.getDialJson(PathUtils.getDialPath((viewModel.getDialIndex()).toString(), BleType.MTK), subjectData[position].config_url) }
        // Each tick compares currentProgress with lastProgress: an unchanged value increments
        // timeoutCount and a change resets it. For example, progress stuck at 40 for 60 ticks,
        // about 60 seconds at 1000 ms, fails the install.
        RxTimerUtils.interval(1000)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(autoDisposable(scopeProvider))
            .subscribe {
                if (viewModel.lastProgress == viewModel.currentProgress) {
                    viewModel.timeoutCount++
                } else {
                    viewModel.lastProgress = viewModel.currentProgress
                    viewModel.timeoutCount = 0
                }
                //超过六十秒
                if (viewModel.timeoutCount >= 60) {
                    viewModel.timeoutCount = 0
                    SnackbarUtils.with(binding.rootView).setMessage(getString(R.string.dial_install_install_failed)).show()
                    resetDefaultUi()
                    RxTimerUtils.cancel()
                }
            }
    }

    /**
     * 刷新界面
     * @param progress
     * @param position
     * @param statusType
     * @param url
     * @param isAllRefresh
     */
    private fun refreshItem(progress: Int, position: Int, statusType: StatusType, url: String? = null, isAllRefresh: Boolean = false) {
        // Nothing is updated while the list is still empty.
        if (dialData.isNotEmpty()) {
            // A full refresh sets the target item and forces every other item to INSTALL, then
            // redraws the whole list; otherwise only the target changes, its URL only when given,
            // and only that row is notified.
            if (isAllRefresh) {
                dialData.forEachIndexed { index, data ->
                    if (index == position) {
                        dialData[position].progress = progress
                        dialData[position].currentType = statusType
                    } else {
                        data.currentType = StatusType.INSTALL
                    }
                }
                adapter.notifyDataSetChanged()
            } else {
                dialData[position].progress = progress
                dialData[position].currentType = statusType
                if (url != null)
                    dialData[position].default_effect_url = url
                adapter.notifyItemChanged(position)
            }
        }
    }

    /**
     * Completes the view model subjects, clears the timeout counter, unregisters the local
     * receiver and stops the shared timer.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.completeSubject()
        viewModel.completeDialSubject()
        viewModel.timeoutCount = 0
        LocalBroadcastManager.getInstance(this).unregisterReceiver(myReceiver)
        RxTimerUtils.cancel()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainProgressDialEvent(event: DialProgressEvent) {
        event.isOk
    }

    override fun onResume() {
        super.onResume()
        // The installed dial index is reloaded from the database only when no install is in
        // progress.
        if (!viewModel.isInstalling()) viewModel.getDialIndexByDb()
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // During an install the back key opens the tip dialog, and returning true keeps the
        // activity from closing.
        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && viewModel.isInstalling()) {
            showTipDialog()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()

    }

    /**
     * Button handling lives in TipClickCallBack, which receives both the dialog and this activity.
     */
    private fun showTipDialog() {
        TipDialog(this, true).apply {
            setClickCallBack(TipClickCallBack(this, this@MtkDialActivity))
            show()
            setTitleMsg(getString(R.string.device_module_device_setting_tip_dialog_title))
            setBt_okText(getString(R.string.device_module_device_setting_unbind_no))
            setBt_cancel(getString(R.string.device_module_update_dialog_ok))
            setContentMsg(getString(R.string.dial_install_out_tip))
        }
    }

    /**
     * Setting the step to DEFAULT also stops MyReceiver's INSTALL_IMG branch from firing again for
     * this install.
     */
    private fun resetDefaultUi() {
        refreshItem(0, viewModel.currentPosition, StatusType.INSTALL)
        viewModel.currentSyncType = SyncType.DEFAULT
    }


    override fun onStart() {
        super.onStart()
        // EventBus delivery is active only between onStart and onStop, so dial choice events sent
        // while stopped do not reach this screen.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)

    }

    /**
     * Stores the chosen index and, when the view model returns a status list for it, replaces
     * dialData and redraws the whole list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveDialIndexEvent(dialChooseEvent: DialChooseEvent) {
        viewModel.currentInstallDialIndex = dialChooseEvent.dialIndex
        val dialInstallStatus = viewModel.getDialInstallStatus(viewModel.currentInstallDialIndex)
        dialInstallStatus?.let {
            dialData.clear()
            dialData.addAll(it)
            adapter.notifyDataSetChanged()
        }

    }

    /**
     * Receives broadcasts through the filter registered in initReceiver until onDestroy. It
     * records the connection state, and on a disconnect during INSTALL_IMG, only while this
     * activity is the last one in AppManger, it shows the message, resets the item and stops the
     * timer.
     */
    private inner class MyReceiver : BluetoothCallbackReceiver() {
        override fun connectStatue(isConnect: Boolean) {
            viewModel.isConnect = isConnect
            if (!isConnect) {
                if (viewModel.currentSyncType == SyncType.INSTALL_IMG)
                    if (AppManger.getAppManager().isLastActivity(this@MtkDialActivity.javaClass)) {
                        SnackbarUtils.with(binding.rootView)
                            .setMessage(getString(R.string.dial_install_device_break) + "," + getString(R.string.dial_install_reinstall))
                            .show()
                        resetDefaultUi()
                        RxTimerUtils.cancel()
                    }

            }
        }
    }

}
