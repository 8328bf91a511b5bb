/*
 * Lets the user pick one prepared dial from a three-column grid and write it to the connected
 * watch over Bluetooth, showing resource-preparation progress first and install progress after.
 * onCreate wires the view model's list subject and preparation progress listener, plus a
 * BaseDialImpl built for the current BLE type. The view model's bitmapSubject fills the shared
 * list; the send button hands the selected entry's bytes to BaseDialImpl, whose callbacks drive
 * the progress bar, a 60-second inactivity timeout and the final success or error message.
 * viewModel.isDownloadFile is the shared flag that blocks reselection and turns back navigation
 * into a confirmation dialog while a write is running.
 */
package com.pelmenex.device_module.device_setting.newdial.view.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SnackbarUtils
import com.blankj.utilcode.util.ToastUtils
import com.pelmenex.ble_module.model.dial.DialWriteModel
import com.pelmenex.device_module.R
import com.pelmenex.device_module.common.Bluetooth.BluetoothOperation
import com.pelmenex.device_module.common.view.dialog.TipDialog
import com.pelmenex.device_module.device_setting.newdial.adapter.SendDialAdapter
import com.pelmenex.device_module.device_setting.newdial.contact.BaseDialImpl
import com.pelmenex.device_module.device_setting.newdial.contact.DialWriteStopType
import com.pelmenex.device_module.device_setting.newdial.contact.IBaseDialContact
import com.pelmenex.device_module.device_setting.newdial.contact.ProgressType
import com.pelmenex.device_module.device_setting.newdial.model.SendDialModel
import com.pelmenex.device_module.device_setting.newdial.viewmodel.DialAiViewModel
import com.pelmenex.device_module.device_setting.newdial.viewmodel.resp.DownloadProgressType
import com.pelmenex.device_module.device_setting.newdial.viewmodel.resp.ProgressListener
import com.pelmenex.lib_common.base.BaseActivity
import com.pelmenex.lib_common.base.BaseFragment
import com.pelmenex.lib_common.dialog.DialogRemindStyle
import com.pelmenex.lib_common.utils.BitmapUtils
import com.pelmenex.lib_common.utils.BleType
import com.pelmenex.lib_common.utils.CustomBlurBgDialog
import com.pelmenex.lib_common.utils.CustomProgressDialog
import com.uber.autodispose.AutoDispose

import io.reactivex.android.schedulers.AndroidSchedulers

class SendDialFragment : BaseFragment(), IBaseDialContact.IBaseDialProgress, ProgressListener {

    /**
     * Obtained with the activity as owner, so the same instance is shared with anything else in
     * that activity that asks for DialAiViewModel.
     */
    private lateinit var viewModel: DialAiViewModel
    /**
     * The same list instance is handed to the adapter, so clear/addAll followed by a notify call
     * is enough to refresh the grid.
     */
    private lateinit var list: MutableList<SendDialModel>
    private lateinit var adapter: SendDialAdapter
    /**
     * Width in dp that the send button shrinks to while installing; also used to centre the
     * progress overlay inside rlSendDial.
     */
    private val SEND_DIAL_WIDTH = 230F
    /**
     * Index of the selected dial; every send and cover save reads list[position], so it must stay
     * within list bounds.
     */
    private var position = 0
    /**
     * Previous selection, kept so that both the old row and the new row are redrawn on a tap.
     */
    private var lastPosition = 0
    private lateinit var rootView: View
    private lateinit var tvChooseArea: TextView
    private lateinit var tvSendDial: TextView
    private lateinit var dialInstall: View
    private lateinit var rlSendDial: RelativeLayout
    private var progressDialog: CustomProgressDialog? = null
    private var blurDialog: CustomBlurBgDialog? = null
    private var blurBitmap: Bitmap? = null
    private lateinit var sendDialImpl: BaseDialImpl
    /**
     * Main-looper handler; callbacks posted here update views on the UI thread and carry the
     * install timeout.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val myRunnable = MyRunnable()

    /**
     * The order matters: the progress listener is set before the dial list is requested so
     * preparation progress reaches this fragment, and bleType is set before initBleType and before
     * BaseDialImpl is built from it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(
            mContext as BaseActivity,
            ViewModelProvider.NewInstanceFactory()
        ).get(DialAiViewModel::class.java)
        list = ArrayList()
        viewModel.initData()
        viewModel.setOnProgressListener(this)
        // arguments!! throws if the fragment was opened without arguments.
        viewModel.getImageUrl(arguments!!)
        viewModel.getAiDialList()
        initListener()
        viewModel.bleType = if (BluetoothOperation.isMtk()) BleType.MTK else BleType.PROTO_BUF
        viewModel.initBleType()
        // The preparation dialog stays up until onProgressFinish, or until an empty result closes
        // the screen.
        showProgressDialog()
        sendDialImpl = BaseDialImpl(viewModel.bleType)
        sendDialImpl.onSetDialInit(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_send_dial, container, false)
    }

    /**
     * The toolbar back arrow follows the same rule as the system back callback: confirm while
     * writing, otherwise leave.
     */
    private fun initToolBar() {
        (mContext as BaseActivity).apply {
            setNotNeedToolBar(false)
            setStatusColor(R.color.color_186EDC)
            setToolBarColor(R.color.color_186EDC)
            setToolBarTitle(getString(R.string.dial_store_my_style))
            setNeedBack(true)
            setNeedRightView(false)
            setLeftClick {
                if (viewModel.isDownloadFile) {
                    showTipDialog()
                } else {
                    finishFragment()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initToolBar()
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        rootView = view.findViewById(R.id.rootView)
        tvChooseArea = view.findViewById(R.id.choose_area)
        tvSendDial = view.findViewById(R.id.send_dial)
        dialInstall = view.findViewById(R.id.dial_install_pro)
        rlSendDial = view.findViewById(R.id.rl_send_dial)
        val manager = GridLayoutManager(mContext, 3)
        adapter = SendDialAdapter(list)
        recyclerView.layoutManager = manager
        recyclerView.adapter = adapter
        // A tap sets selectIndex 0 on the chosen row after every row is reset to -1. Example:
        // lastPosition 2, tap 5 → rows 5 and 2 are redrawn. Tapping the already-selected row
        // redraws nothing, since its state does not change.
        adapter.setOnItemClickListener { adapter, view, position ->
            if (viewModel.isDownloadFile) {
                SnackbarUtils
                    .with(requireView())
                    .setMessage(getString(R.string.dial_install_setting_tip))
                    .show()
                return@setOnItemClickListener
            }
            clearIndex()
            this.position = position
            list[position].selectIndex = 0
            if (this.position != lastPosition) {
                adapter.notifyItemChanged(this.position)
                adapter.notifyItemChanged(lastPosition)
            }
            lastPosition = position
        }
        tvChooseArea.setOnClickListener {
            if (viewModel.isDownloadFile) {
                showTipDialog()
            } else {
                finishFragment()
            }
        }
        tvSendDial.setOnClickListener {
            // Guards list[position] against an empty list.
            if (list.size == 0) {
                return@setOnClickListener
            }
            if (viewModel.isDownloadFile) {
                SnackbarUtils
                    .with(requireView())
                    .setMessage(getString(R.string.dial_install_setting_tip))
                    .show()
                return@setOnClickListener
            }
            // The button is turned into a fixed-width progress track (weight 0, 230dp) so
            // dialInstall can fill it proportionally; restoreMessage reverses every change made
            // here.
            tvChooseArea.visibility = View.GONE
            tvSendDial.background = ContextCompat.getDrawable(mContext, R.drawable.dial_install_bg)
            tvSendDial.text = getString(R.string.dial_ai_send_dial_ing)
            val layoutParams = tvSendDial.layoutParams as LinearLayout.LayoutParams
            layoutParams.width = ConvertUtils.dp2px(SEND_DIAL_WIDTH)
            layoutParams.weight = 0F
            tvSendDial.layoutParams = layoutParams
            val dialWriteModel = DialWriteModel(viewModel.bleType)
            dialWriteModel.binByte1 = list[position].cmdBytes[0]
            dialWriteModel.binByte2 = list[position].cmdBytes[1]
            // Both command byte parts must be non-empty, otherwise the write is abandoned and the
            // screen closes.
            if (dialWriteModel.binByte1.isEmpty() || dialWriteModel.binByte2.isEmpty()) {
                ToastUtils.showShort("file error，please try again")
                dismissDialog()
                finishFragment()
                return@setOnClickListener
            }
            dialWriteModel.indexNum = 255
            sendDialImpl.setDialToDevice(list[position].sendDialBytes, dialWriteModel)
        }
        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (viewModel.isDownloadFile) {
                        showTipDialog()
                    } else {
                        finishFragment()
                    }
                }
            }
        )
        // Posted so it runs after layout, when rlSendDial.width is known. Example: width 1080px,
        // 230dp = 690px at density 3 → left margin (1080-690)/2 = 195px.
        dialInstall.post({
            val layoutParams = dialInstall.layoutParams as RelativeLayout.LayoutParams
            layoutParams.setMargins(
                (rlSendDial.width - ConvertUtils.dp2px(SEND_DIAL_WIDTH)) / 2,
                0,
                0,
                0
            )
            dialInstall.layoutParams = layoutParams
        })
    }

    /**
     * -1 marks a row as unselected; only the tapped row is then set to 0.
     */
    private fun clearIndex() {
        for (dialModel in list) {
            dialModel.selectIndex = -1
        }
    }

    private fun initListener() {
        // Results are delivered on the main thread and disposed with scopeProvider. An empty list
        // is treated as a failure and closes the screen.
        viewModel.bitmapSubject.observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe { sendDials ->
                if (sendDials.isEmpty()) {
                    ToastUtils.showShort(getString(R.string.dial_ai_send_dial_failed_tips))
                    dismissDialog()
                    finishFragment()
                    return@subscribe
                }
                list.clear()
                list.addAll(sendDials)
                adapter.notifyDataSetChanged()
                // The 100 ms delay lets the refreshed grid draw before the snapshot; the blurred
                // image (scale 0.1, radius 10) becomes the success dialog background.
                rootView.postDelayed({
                    blurBitmap = ImageUtils.fastBlur(
                        BitmapUtils.getBitmapView(rootView, true),
                        0.1f,
                        10f
                    )
                }, 100)
            }
    }

    /**
     * 开始下载表盘
     */
    override fun onDownloadStart() {
        viewModel.isDownloadFile = true
        handler.removeCallbacks(myRunnable)
        // The timeout fires only after 60 s with no progress callback, because each onProgress
        // removes and re-posts it.
        handler.postDelayed(myRunnable, 60 * 1000)
    }

    /**
     * 更新表盘安装进度，并重新计时超时
     */
    override fun onProgress(type: ProgressType, progress: Int) {
        // Both the UI update and the timeout reset run through the main handler, whatever thread
        // delivers the callback.
        handler.post {
            setProgressWidth(progress)
            handler.removeCallbacks(myRunnable)
            handler.postDelayed(myRunnable, 60 * 1000)
        }
    }

    /**
     * 写表盘完成
     */
    override fun onDownloadFinish() {
        handler.post {
            // Saves the cover of the selected entry; bitmapCover!! throws if that entry has no
            // cover. Success itself is reported through writeDialHasStop.
            viewModel.saveCoverFile(list[position].bitmapCover!!)
        }
    }

    /**
     * 写表盘停止后还原私有变量和UI样式
     */
    private fun restoreMessage() {
        // Clearing the flag re-enables item taps, sending and plain back navigation.
        viewModel.isDownloadFile = false
        tvSendDial.text = getString(R.string.dial_ai_send_dial)
        tvChooseArea.visibility = View.VISIBLE
        tvChooseArea.background = ContextCompat.getDrawable(mContext,R.drawable.dial_bg_normal)
        tvSendDial.background = ContextCompat.getDrawable(mContext,R.drawable.dial_bg_selected)
        val layoutParams = tvSendDial.layoutParams as LinearLayout.LayoutParams
        layoutParams.width = 0
        layoutParams.weight = 1F
        tvSendDial.layoutParams = layoutParams
        setProgressWidth(0)
        handler.removeCallbacks(myRunnable)
    }

    /**
     * SUCCESS marks the install on the view model and shows the blurred success dialog; any other
     * stop type is shown by its enum name. Removing all handler messages also drops queued
     * progress updates that would otherwise redraw the bar after the reset.
     */
    override fun writeDialHasStop(stopType: DialWriteStopType) {
        restoreMessage()
        if (stopType == DialWriteStopType.SUCCESS) {
            viewModel.isInstallSuccess = true
            showSuccessDialog()
        } else {
            SnackbarUtils
                .with(requireView())
                .setMessage(stopType.name)
                .show()
        }
        handler.removeCallbacksAndMessages(null)
    }

    private fun setProgressWidth(progress: Int) {
        // Values 1–4 are raised to 5 so an early start is still visible. Example: measured width
        // 690, progress 3 → 5 → 690*5/100 = 34px.
        val progress = if (progress in 1..4) {
            5
        } else {
            progress
        }
        val params = dialInstall.layoutParams
        params.width = tvSendDial.measuredWidth * progress / 100
        params.height = LinearLayout.LayoutParams.MATCH_PARENT
        dialInstall.layoutParams = params
    }

    /**
     * onOk only dismisses and lets the write continue; onCancel dismisses and leaves the screen.
     */
    private fun showTipDialog() {
        val commonDialog = TipDialog(mContext, true)
        commonDialog.setClickCallBack(object : DialogRemindStyle.ClickCallBack {
            override fun onOk() {
                commonDialog.dismiss()
            }

            override fun onCancel() {
                commonDialog.dismiss()
                finishFragment()
            }
        })
        commonDialog?.show()
        commonDialog?.setTitleMsg(getString(R.string.device_module_device_setting_tip_dialog_title))
        commonDialog?.setBt_okText(getString(R.string.device_module_device_setting_unbind_no))
        commonDialog?.setBt_cancel(getString(R.string.device_module_update_dialog_ok))
        commonDialog?.setContentMsg(getString(R.string.dial_install_out_tip))
    }

    /**
     * Clears the flag, releases sendDialImpl, then pops the navigation back stack.
     */
    internal fun finishFragment() {
        viewModel.isDownloadFile = false
        sendDialImpl.onDestroy()
        findNavController().navigateUp()
    }

    /**
     * 表盘资源准备进度，每种类型各占总进度的四分之一
     */
    override fun onProgress(progress: Int, downloadProgressType: DownloadProgressType) {
        LogUtils.i("进度:${progress}----${downloadProgressType.name}---${Thread.currentThread().name}")
        handler.post {
            progressDialog?.apply {
                setProgress(getOneProgress(progress, downloadProgressType))
                setTitle("Loading: ${downloadProgressType.name}")
            }
        }
    }

    /**
     * Maps per-stage progress onto four 25-point bands in order LIST, BIN, BG, MERGE_IMAGE.
     * Example: BG at 40 → (40/100*25)=10 → +50 = 60.
     */
    private fun getOneProgress(
        progress: Int,
        downloadProgressType: DownloadProgressType
    ): Int {
        var progress = (progress / 100f * 25).toInt()
        when (downloadProgressType) {
            DownloadProgressType.LIST -> {

            }
            DownloadProgressType.BIN -> {
                progress += 25
            }
            DownloadProgressType.BG -> {
                progress += 50
            }
            DownloadProgressType.MERGE_IMAGE -> {
                progress += 75
            }
        }
        return progress
    }

    /**
     * Closes the preparation dialog once all resources are ready.
     */
    override fun onProgressFinish() {
        handler.post {
            dismissDialog()
        }
    }

    /**
     * The dialog is created once, made non-cancelable, and only re-shown on later calls.
     */
    private fun showProgressDialog() {
        if (progressDialog == null) {
            val builder = CustomProgressDialog.Builder()
            builder.setShowImage(true)
                .setMaxProgress(100)
            progressDialog = CustomProgressDialog(mContext)
            progressDialog!!.setBuilder(builder).show()
            progressDialog!!.setCancelable(false)
        } else {
            showDialog()
        }
    }

    private fun showDialog() {
        if (progressDialog != null && !progressDialog!!.isShowing) {
            progressDialog?.show()
        }
    }

    private fun dismissDialog() {
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog?.dismiss()
        }
    }

    /**
     * Drops the timeout and any queued progress posts so none of them run against a destroyed
     * view.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * blurBitmap may still be null if the delayed snapshot has not run; the dialog instance is
     * reused across installs and closed after 3 s.
     */
    private fun showSuccessDialog() {
        val builder = CustomBlurBgDialog.Builder()
        builder.setImageIcon(R.mipmap.ic_success)
            .setImageBg(blurBitmap)
            .setStatus(getString(R.string.succeed))
        if (blurDialog == null) {
            blurDialog = CustomBlurBgDialog(mContext)
        }
        blurDialog!!.setCancelable(false)
        blurDialog!!.setCanceledOnTouchOutside(false)
        blurDialog!!.setBuilder(builder).show()
        rootView.postDelayed({
            blurDialog!!.dismiss()
        }, 3000)
    }

    /**
     * Runs only when no progress arrived for 60 s; it resets the UI as a stopped write would and
     * shows a timeout message.
     */
    private inner class MyRunnable : Runnable {
        override fun run() {
            restoreMessage()
            SnackbarUtils
                .with(requireView())
                .setMessage("Time out")
                .show()

        }
    }
}
