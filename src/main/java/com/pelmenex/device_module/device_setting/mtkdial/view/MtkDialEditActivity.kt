/*
 * Screen for editing and installing a custom watch dial. The user picks a background photo,
 * previews it under the dial's overlay image, then taps install. The install click requests the
 * dial's JSON config. Events on the view model's JSON subject then drive the flow: a finished JSON
 * download starts downloadJsonAndBinFile, download and install progress resize a bar, and
 * INSTALL_IMG_FINISH applies and saves the dial. The command subject hands the JSON bytes to
 * downloadDial. State shared with the dial list screen lives in DialViewModel: dialIndexList at
 * currentPosition, where -1 means not installed, plus currentSyncType, isConnect and timeoutCount.
 */
package com.pelmenex.device_module.device_setting.mtkdial.view

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.blankj.utilcode.util.SnackbarUtils
import com.bumptech.glide.Glide
import com.pelmenex.data_link.AppManger
import com.pelmenex.device_module.R
import com.pelmenex.device_module.common.BaseActionUtils
import com.pelmenex.device_module.common.Bluetooth.CommandOperation
import com.pelmenex.device_module.common.Bluetooth.receiver.BluetoothCallbackReceiver
import com.pelmenex.device_module.common.view.dialog.TipDialog
import com.pelmenex.device_module.databinding.ActivityMtkDialEditBinding
import com.pelmenex.device_module.device_setting.mtkdial.PhotoUtils
import com.pelmenex.device_module.device_setting.mtkdial.model.Data
import com.pelmenex.device_module.device_setting.mtkdial.model.DialJsonBean
import com.pelmenex.device_module.device_setting.mtkdial.model.DownloadType
import com.pelmenex.device_module.device_setting.mtkdial.model.SubscriberType
import com.pelmenex.device_module.device_setting.mtkdial.model.SyncType
import com.pelmenex.device_module.device_setting.mtkdial.viewmodel.DialViewModel
import com.pelmenex.lib_common.base.BaseActivity
import com.pelmenex.lib_common.dialog.DialogRemindStyle
import com.pelmenex.lib_common.images.ImageUtils
import com.pelmenex.lib_common.utils.BleType
import com.pelmenex.lib_common.utils.PathUtils
import com.pelmenex.lib_common.utils.RxTimerUtils
import com.jakewharton.rxbinding4.view.clicks
import com.uber.autodispose.autoDisposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class MtkDialEditActivity:BaseActivity() {

    /**
     * Registered with LocalBroadcastManager in initView and unregistered in onDestroy, so it only
     * hears connection changes while this screen exists.
     */
    private val myReceiver: MyReceiver by lazy { MyReceiver() }
    lateinit var viewModel: DialViewModel
    /**
     * Comes from the "DIAL_MODEL_DATA" extra. Supplies default_effect_url, the preview for the
     * default dial, and upper_effect_url, the overlay drawn over a custom photo.
     */
    lateinit var dialDataInfo: Data
    lateinit var binding: ActivityMtkDialEditBinding

    /**
     * Path of the photo the user chose. It is null while the default background is in use; it is
     * passed to downloadJsonAndBinFile, and saveDataToDb stores "" in its place.
     */
    private var photoUrl: String? =null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMtkDialEditBinding.inflate(layoutInflater)
        setContentView(binding.root)
        //与表盘列表界面共用ViewModel
        val owner = AppManger.getAppManager().getActivity(MtkDialActivity::class.java) as MtkDialActivity
        // The ViewModel is scoped to the MtkDialActivity instance held by AppManger, so that
        // screen must still be alive. Both screens then see the same dialIndexList,
        // currentPosition and sync state.
        viewModel = ViewModelProvider(owner, ViewModelProvider.NewInstanceFactory()).get(DialViewModel::class.java)
        dialDataInfo = intent.getSerializableExtra("DIAL_MODEL_DATA") as Data
        // Subscriptions are made before initView, which ends with getDialIndexByDb; its result
        // arrives through observeDbSubject.
        registerSubscribe()
        initToolBar()
        initView()
        initListener()
    }

    private fun initToolBar() {
        setToolBarColor(R.color.device_module_device_setting_reconnect_btn)
        setToolBarTitle(getString(R.string.device_module_setting_edit_Dial))
        setRightTitle(getString(R.string.device_module_reset))
        setStatusColor(R.color.device_module_device_setting_reconnect_btn)
        setNeedBack(true)
        setNeedRightView(true)
        setRightClick {
            // Reset is ignored while an install runs. Otherwise it marks the slot as not
            // installed, drops the chosen photo, hides the overlay and shows the default preview
            // again.
            if (viewModel.isInstalling()) return@setRightClick
            resetDefaultUi()
            photoUrl = null
            binding.dialCustomUpImg.setVisibility(View.GONE)
            ImageUtils.getInstance()
                .loadImage(this, binding.dialCustomImg, dialDataInfo.default_effect_url, true)
        }
        setLeftClick {
            // Leaving mid-install needs confirmation through the tip dialog.
            if (viewModel.isInstalling()) {
                showTipDialog()
            } else {
                finish()
            }
        }
    }


    private fun initView() {
        LocalBroadcastManager.getInstance(this).registerReceiver(myReceiver, BaseActionUtils.getIntentFilter())
        // Clicks pass only while the slot for currentPosition is -1. After a successful install
        // the button stays inert until a reset writes -1 back.
        binding.dialCustomInstallTxt.clicks()
            .filter{viewModel.dialIndexList[viewModel.currentPosition]== -1}
            .subscribe{
                // Locks the choose and install buttons and shows the shelter view until success or
                // resetDefaultUi unlocks them.
                changeViewClick(true)

                // If getSubjectData returns null, no JSON request is made, but the sync type and
                // timer below are still set.
                viewModel.getSubjectData()?.let { subjectData->
                    val dialPath = PathUtils.getDialPath(viewModel.getDialIndex().toString(), BleType.MTK)
                    /**
                     * 先下载json 文件，完成后设置文件信息，再通过监听模块处理回调
                     */
                    viewModel.getDialJson(
                        dialPath,
                        subjectData[viewModel.currentPosition].config_url,
                        SubscriberType.DIAL_EDIT_ACTIVITY
                    )
                }

                // Marks the JSON download stage; from here on, each event on the JSON subject
                // overwrites currentSyncType with its own syncType.
                viewModel.currentSyncType = SyncType.DOWNLOAD_JSON
                // Each one-second tick writes its count into viewModel.timeoutCount. Ticking stops
                // on RxTimerUtils.cancel, which runs on success, on a disconnect during install
                // and in onDestroy, or when the scope disposes.
                RxTimerUtils.interval(1000).observeOn(AndroidSchedulers.mainThread())
                    .autoDisposable(scopeProvider).subscribe { count ->
                        //记录计时次数
                        viewModel.timeoutCount = count.toInt()
                    }
            }

        binding.dialCustomInstallTxt.setBackgroundResource(R.color.color_custom_install_txt)
        // Picks the install or installed label from the current slot's value.
        refreshTxt()
        viewModel.getDialIndexByDb()

    }


    private fun registerSubscribe(){

        /**
         * 个人JSON与BIN文件监听，判断同步和下载状态
         */
        viewModel.observeJsonSubject()
            .filter{ it.subscriberType == SubscriberType.DIAL_EDIT_ACTIVITY }
            .observeOn(AndroidSchedulers.mainThread())
            .autoDisposable(scopeProvider)
            .subscribe { bean: DialJsonBean ->
                when {
                    // A download failure shows a snackbar and unlocks the UI with the slot set
                    // back to -1.
                    bean.isException -> { //下载异常
                        SnackbarUtils.with(binding.rootView)
                            .setMessage(getString(R.string.dial_download_fail_text))
                            .show()
                        resetDefaultUi()
                    }
                    else -> {

                        // A disconnect resets the UI and the event skips the sync type handling
                        // below.
                        if(!bean.isConnect){ //蓝牙已断开
                            resetDefaultUi()
                            SnackbarUtils.with(binding.rootView)
                                .setMessage(
                                    getString(R.string.dial_install_device_break)
                                            + "," + getString(R.string.dial_install_reinstall))
                                .show()
                            return@subscribe
                        }
                        /**
                         * 监听当前同步类型
                         */
                        viewModel.currentSyncType = bean.syncType
                        when (bean.syncType) {
                            SyncType.DOWNLOAD_JSON -> {//下载JSON完成 启动BIN下载
                                // The JSON is ready, so the chosen photo path (null for the
                                // default) goes to downloadJsonAndBinFile for the same dial path.
                                // Its progress comes back through this subject.
                                viewModel.downloadJsonAndBinFile(
                                    this,
                                    photoUrl,
                                    PathUtils.getDialPath(viewModel.getDialIndex().toString(),
                                        BleType.MTK),
                                    SubscriberType.DIAL_EDIT_ACTIVITY
                                )
                            }
                            SyncType.DOWNLOAD_IMG -> {//下载进度更新
                                // Download progress is a ratio of images. For example,
                                // currentPosition 3 of 12 images gives 3*100/12 = 25 percent.
                                changeProgress(bean.currentPosition* 100 /bean.imgs.size)
                                // A transparent background lets the progress bar behind the text
                                // show through.
                                binding.dialCustomInstallTxt.setBackgroundResource(android.R.color.transparent)
                                binding.dialCustomInstallTxt.text = getString(R.string.dial_download_text)
                            }
                            SyncType.DOWNLOAD_IMG_FINISH -> {//下载完成 进入同步流程
                                changeProgress(0)
                                binding.dialCustomInstallTxt.setBackgroundResource(android.R.color.transparent)
                                binding.dialCustomInstallTxt.text = getString(R.string.dial_installing_text)
                            }
                            SyncType.INSTALL_IMG -> {//同步进度更新
                                // Here currentPosition is used directly as the percentage, unlike
                                // the download branch, which scales it by the image count.
                                changeProgress(bean.currentPosition)
                                binding.dialCustomInstallTxt.setBackgroundResource(android.R.color.transparent)
                                binding.dialCustomInstallTxt.text = getString(R.string.dial_installing_text)
                            }
                            SyncType.INSTALL_IMG_FINISH -> {
                                changeProgress(0)
                                binding.dialCustomInstallTxt.setBackgroundResource(R.color.color_custom_install_txt)
                                binding.dialCustomInstallTxt.text = getString(R.string.dial_install_success_text)
                                // On success: apply the dial, unlock the buttons, save the photo
                                // path ("" when none was chosen) and stop the timeout timer.
                                viewModel.setDial()
                                changeViewClick(false)
                                viewModel.saveDataToDb(photoUrl ?: "")
                                RxTimerUtils.cancel()
                            }
                        else -> {
                        }
                        }
                    }
                }
            }

        // Runs on the io thread. Only the first entry with DownloadType.JSON is used: the stage
        // becomes INSTALL_IMG and its bytes go to downloadDial. The break skips any later JSON
        // entries.
        viewModel.observeCmdSubject().filter{ it.subscriberType == SubscriberType.DIAL_EDIT_ACTIVITY }.observeOn(Schedulers.io()).autoDisposable(scopeProvider).subscribe {
            for (i in it.list) {
                if (i.downloadType == DownloadType.JSON) {
                    viewModel.currentSyncType = SyncType.INSTALL_IMG
                    //开始同步
                    viewModel.downloadDial(i.byteArray)
                    break
                }
            }
        }
        viewModel.observeDbSubject()
            .observeOn(AndroidSchedulers.mainThread())
            .autoDisposable(scopeProvider)
            .subscribe {
            // A null or empty stored image means the default dial, so the default preview loads.
            // Otherwise the stored picture is shown with the overlay on top.
            if(null==it.img_Url|| it.img_Url!!.isEmpty()){
                ImageUtils.getInstance()
                    .loadImage(this, binding.dialCustomImg, dialDataInfo.default_effect_url, true)
            }else{
                Glide.with(this)
                    .load(it.img_Url)
                    .into(binding.dialCustomImg)
                binding.dialCustomUpImg.visibility=View.VISIBLE
                Glide.with(this).load(dialDataInfo.upper_effect_url).into(binding.dialCustomUpImg)
            }
        }
    }


    private fun initListener() {
        //选择表盘背景图片
        binding.dialCustomChooseBtn.clicks().throttleFirst(1000, TimeUnit.MILLISECONDS).observeOn(
            io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).filter {
            //判断是否正在同步
            val isSync = CommandOperation.isSync()
            if (isSync) {
                SnackbarUtils.with(binding.rootView)
                    .setMessage(getString(R.string.device_module_sync_now))
                    .show()
            }
            !isSync
        }.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe {
                PhotoUtils.select(this) { filePath, _, _ ->
                    /**
                     * 过滤宽度小于400的图片
                     */
                    if(ImageUtils.getInstance().getImageWH(filePath)[0]<400){
                        showErrorPicDialog()
                        return@select
                    }
                    // Only an accepted picture replaces photoUrl; the install that follows then
                    // sends this path.
                    photoUrl = filePath
                    Glide.with(this).load(filePath).into(binding.dialCustomImg)
                    binding.dialCustomUpImg.visibility = View.VISIBLE
                    Glide.with(this).load(dialDataInfo.upper_effect_url).into(binding.dialCustomUpImg)
                }
            }
    }


    /**
     * Mirrors every connection change into viewModel.isConnect. On disconnect it reacts only
     * during INSTALL_IMG: it shows a snackbar, resets the UI and stops the timer. Other stages
     * rely on the isConnect flag carried by JSON subject events.
     */
    private inner class MyReceiver: BluetoothCallbackReceiver() {
        override fun connectStatue(isConnect: Boolean) {
            viewModel.isConnect = isConnect
            if(!isConnect)
                when(viewModel.currentSyncType){
                    SyncType.INSTALL_IMG->{
                        SnackbarUtils.with(binding.rootView)
                            .setMessage(getString(R.string.dial_install_device_break) + "," + getString(R.string.dial_install_reinstall))
                            .show()
                        resetDefaultUi()
                        RxTimerUtils.cancel()
                    }
                    else->{

                    }
                }

        }
    }


    /**
     * Sets the bar width as a share of the container's measured width. For example, 600 px at
     * progress 25 gives 150 px, and progress 0 collapses the bar. Before layout, measuredWidth is
     * 0, so the bar stays empty.
     */
    private fun changeProgress(progress: Int) {
        val params = binding.dialCustomInstallPro.layoutParams as RelativeLayout.LayoutParams
        params.width = binding.dialCustomInstallLayout.measuredWidth * progress / 100
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        binding.dialCustomInstallPro.layoutParams = params
    }

    /**
     * True locks the choose and install buttons and shows the shelter view over the screen; false
     * undoes all three.
     */
    private fun changeViewClick(isWriteDial: Boolean) {
        if (!isWriteDial) {
            binding.dialCustomChooseBtn.isEnabled = true
            binding.dialCustomInstallTxt.isEnabled = true
            binding.dialSendShelterView.visibility = View.GONE
        } else {
            binding.dialCustomChooseBtn.isEnabled = false
            binding.dialCustomInstallTxt.isEnabled = false
            binding.dialSendShelterView.visibility = View.VISIBLE
        }
    }


    /**
     * 刷新txt状态
     */
    private fun refreshTxt() {
        val dialIndexList = viewModel.dialIndexList
        if (dialIndexList[viewModel.currentPosition]== -1) {
            binding.dialCustomInstallTxt.text=getString(R.string.dial_install_text)
        } else {
            binding.dialCustomInstallTxt.text=getString(R.string.dial_install_success_text)
        }
    }

    /**
     * 重置UI
     */
    fun resetDefaultUi() {
        // Writes -1 into the shared dialIndexList, so the dial list screen also sees this slot as
        // not installed.
        binding.dialCustomInstallTxt.text=getString(R.string.dial_install_text)
        //重置list中状态
        val dialIndexList = viewModel.dialIndexList
        dialIndexList[viewModel.currentPosition] = -1
        changeViewClick(false)
    }

    /**
     * During an install the key is consumed and the confirm dialog is shown instead; otherwise
     * default back handling runs.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // While installing, the back key is consumed and a confirm dialog is shown instead of the
        // default handling.
        return if (keyCode == KeyEvent.KEYCODE_BACK && viewModel.isInstalling()) {
            showTipDialog()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the view model's subjects, stops the timer and clears timeoutCount and
        // currentSyncType, so the shared ViewModel holds no stale install stage.
        viewModel.completeSubject()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(myReceiver)
        RxTimerUtils.cancel()
        viewModel.timeoutCount = 0
        viewModel.currentSyncType = SyncType.DEFAULT
    }

    private fun showTipDialog() {
        // onOk only closes the dialog and keeps the install running; onCancel closes it and
        // finishes the activity.
        val dialog: TipDialog = TipDialog(this, true)
        dialog.setClickCallBack(object : DialogRemindStyle.ClickCallBack {
            override fun onOk() {
                dialog.dismiss()
            }

            override fun onCancel() {
                dialog.dismiss()
                finish()
            }
        })
        dialog.show()
        dialog.setTitleMsg(getString(R.string.device_module_device_setting_tip_dialog_title))
        dialog.setBt_okText(getString(R.string.device_module_device_setting_unbind_no))
        dialog.setBt_cancel(getString(R.string.device_module_update_dialog_ok))
        dialog.setContentMsg(getString(R.string.dial_install_out_tip))
    }

    /**
     * The dialog warns that the chosen picture is too narrow. The positive button just dismisses
     * it.
     */
    private fun showErrorPicDialog(){
        val builder = AlertDialog.Builder(this)
        builder.setCancelable(false).setPositiveButton(
            R.string.device_module_app_background_ok
        ) { _, _ -> }
        val alertDialog = builder.create()
        alertDialog.setMessage(getString(R.string.dial_pic_small))
        // Called on the built dialog, this overrides the builder's setCancelable(false), so back
        // or an outside tap can also dismiss it.
        alertDialog.setCancelable(true)
        alertDialog.show()
    }

}
