/*
 * Drives the status banner shown during data sync and AGPS updates, together with a sync timeout.
 * Sync and AGPS events become ErrorTipEvent tips, all routed through showTopErrorTips, which shows
 * the banner and schedules an auto-hide for non-progress levels. The supplied Handler carries
 * three runnables: the timeout that resets Bluetooth sync state and reports failure, the banner
 * hider, and a delayed protobuf sync start. Progress events cancel and re-arm the timeout, so it
 * measures silence since the last event. onDestroy must be called to drop all three runnables.
 */
package com.pelmenex.sport_module.Fragment.data.mvp

import android.content.Context
import android.os.Handler
import android.view.View
import android.widget.TextView

import com.pelmenex.data_link.eventbus.AgpsEvent
import com.pelmenex.data_link.eventbus.SyncDataEvent
import com.pelmenex.data_link.utils.AppConfigUtil
import com.pelmenex.device_module.common.Bluetooth.BluetoothOperation
import com.pelmenex.device_module.common.Bluetooth.sync.proto.ProtoBufSync
import com.pelmenex.device_module.common.utils.ContextUtil
import com.pelmenex.lib_common.dialog.SimpleDialog
import com.pelmenex.lib_common.log.L
import com.pelmenex.sport_module.R
import com.pelmenex.sport_module.pojo.ErrorTipEvent
import com.pelmenex.sport_module.view.ErrorTipTextView2

/**
 * The Handler is shared with the caller; this class removes only its own runnables from it.
 */
class MainSyncAndAgps(view: ErrorTipTextView2, textView: TextView, val mHandler: Handler) {
    private val viewTips = view
    private val textView2 = textView
    /**
     * Date string set by the caller; showProgress compares it with the type string of bleType 4
     * events to pick the today message.
     */
    var todayDate = ""
    val context: Context

    init {
        context = view.context
    }

    /**
     * 接收同步数据
     */
    private fun showProgress(events: SyncDataEvent) {
        // Every branch shows a level 1 tip, which stays until the next tip replaces it.
        when (events.bleType) {
            // For types 3 and 5, zero progress gives the plain syncing text and a zero day total
            // gives type and progress. Otherwise a day counter follows, so mDay 2 and totalDay 7
            // add (2/7). ECG and PPG, matched case-insensitively, get a space before the counter
            // and no day suffix string.
            3, 5 -> {
                if (events.getProgress() == 0) {
                    showTopErrorTips(ErrorTipEvent(context.getString(R.string.sport_module_sync_data), 1))
                } else {
                    if (events.getTotalDay() == 0) {
                        showTopErrorTips(ErrorTipEvent(context.getString(R.string.sport_module_sync_protobuf_progress, events.getTypeStr(), "" + events.getProgress()), 1))
                    } else {
                        if (events.getTypeStr().uppercase().contains("ECG") || events.getTypeStr().uppercase().contains("PPG")) {
                            showTopErrorTips(ErrorTipEvent(context.getString(R.string.sport_module_sync_protobuf_progress, events.getTypeStr(), events.getProgress()) + " (${events.getmDay()}/${events.getTotalDay()})", 1))
                        } else {
                            showTopErrorTips(ErrorTipEvent(context.getString(R.string.sport_module_sync_protobuf_progress, events.getTypeStr(), events.getProgress())
                                    + "(${events.getmDay()}/${events.getTotalDay()}" + context.getString(R.string.sport_module_sync_progress_day), 1))
                        }
                    }
                }
            }
            4 -> {
                if (todayDate == events.getTypeStr()) {
                    showTopErrorTips(ErrorTipEvent(context.getString(R.string.sport_module_sync_progress_2), 1))
                } else {
                    showTopErrorTips(ErrorTipEvent(context.getString(R.string.sport_module_sync_progress_3) + " (${events.getTypeStr()})", 1))
                }
            }
            else -> {
                // Other types show the percentage text once progress is nonzero.
                if (events.getProgress() != 0) {
                    showTopErrorTips(ErrorTipEvent(context.getString(R.string.sport_module_sync_progress, events.getProgress()), 1))
                } else {
                    showTopErrorTips(ErrorTipEvent(context.getString(R.string.sport_module_sync_data), 1))
                }
            }
        }
    }


    /**
     * ----------------top tips-------------------------------
     */
    /**
     * 显示上方错误提示， 成功/失败
     * @param event ErrorTipEvent
     */
    private fun showTopErrorTips(event: ErrorTipEvent) {
        // A pending hide is cancelled first, so an earlier tip's timer cannot hide this one. Level
        // 1 tips then stay, while other levels hide after 1500 ms.
        mHandler.removeCallbacks(tipsGoneRunnable)
        viewTips.showErrorTips(event.tip_level, event.tip_content)
        viewTips.visibility = View.VISIBLE
        if (event.tip_level != 1) {
            mHandler.postDelayed(tipsGoneRunnable, 1500)
        }
    }

    private fun setTipsGone() {
    }

    private fun showSyncFailTips() {
        showTopErrorTips(ErrorTipEvent(context.getString(R.string.sport_module_sync_fail), 2))
    }

    /**
     * 无配对设备
     */
    fun showNoClientDevice() {
        if (ContextUtil.is4GDevice()) {
            // 4G devices get their own message instead of the connect-your-device hint.
            showTopErrorTips(ErrorTipEvent(context.getString(R.string.g4_online_home_false), 2, true))
        } else {
            showTopErrorTips(ErrorTipEvent(context.getString(R.string.sport_module_sync_fail) + "," + context.getString(R.string.Please_connect_your_device), 2, true))
        }

    }

    /**
     * 开始同步数据时，开始检测蓝牙耗时，超过50秒，提示同步失败
     */
    private var syncTimeOutRunnable: Runnable = Runnable {
        // Resets the Bluetooth sync state, then shows the level 2 failure tip.
        BluetoothOperation.resetSyncStatus()
        showSyncFailTips()
    }

    fun beginSync() {
        // Arms the 50 s timeout without showing a tip.
        mHandler.postDelayed(syncTimeOutRunnable, 50000)
    }

    /**
     * 接收AGPS信息
     */
    fun showAgpsingTips(event: AgpsEvent) {
        // A long gap since the last AGPS update only opens the dialog; the timeout and banner stay
        // as they are.
        if (event.getState() == AgpsEvent.STATE_LONG_TIME_NO_UP) {
            showUpAgpsDialog()
        } else {
            if (event.getState() == AgpsEvent.STATE_INIT) {
                // Init allows 20 s before the timeout, while downloading and partial updates allow
                // 15 s. End, fail and progress of 100 or more cancel it.
                mHandler.removeCallbacks(syncTimeOutRunnable)
                mHandler.postDelayed(syncTimeOutRunnable, 20000)
                showTopErrorTips(ErrorTipEvent("agps init", 1))
            } else if (event.getState() == AgpsEvent.STATE_DOWNLOADING) {
                showTopErrorTips(ErrorTipEvent("agps downloading: ${event.getProgress()}%", 1))
                mHandler.removeCallbacks(syncTimeOutRunnable)
                mHandler.postDelayed(syncTimeOutRunnable, 15000)
            } else if (event.getState() == AgpsEvent.STATE_END) {
                // End and fail use level 0, so these tips hide after 1.5 s.
                showTopErrorTips(ErrorTipEvent("agps update success", 0))
                mHandler.removeCallbacks(syncTimeOutRunnable)
            } else if (event.getState() == AgpsEvent.STATE_FAIL) {
                showTopErrorTips(ErrorTipEvent("agps update fail", 0))
                mHandler.removeCallbacks(syncTimeOutRunnable)
            } else if (event.getProgress() < 100) {
                showTopErrorTips(ErrorTipEvent("agps update: ${event.getProgress()}%", 1))
                mHandler.removeCallbacks(syncTimeOutRunnable)
                mHandler.postDelayed(syncTimeOutRunnable, 15000)
            } else {
                showTopErrorTips(ErrorTipEvent("agps update success", 0))
                mHandler.removeCallbacks(syncTimeOutRunnable)
            }
        }
    }

    private var tipsGoneRunnable: Runnable = Runnable {
        viewTips.visibility = View.GONE
    }


    private fun showUpAgpsDialog() {
        val dialog = SimpleDialog(context, false, false)
        dialog.setClickCallBack(MainSyncAndAgpsAgpsNoticeCallBack())
        dialog.show()
        dialog.setTextView(context.getString(R.string.agps_show_dialog_msg))
        dialog.setTitleMsg(context.getString(R.string.agps_show_dialog_tip))
    }

    fun showBeginSyncTips() {
        // Restarts the 50 s timeout and replaces any pending protobuf start.
        mHandler.removeCallbacks(syncTimeOutRunnable)
        mHandler.postDelayed(syncTimeOutRunnable, 50000)
        showTopErrorTips(ErrorTipEvent(context.getString(R.string.sport_module_sync_data), 1, true))
        mHandler.removeCallbacks(proto09Runnable)
        if (BluetoothOperation.isProtoBuf()) {
            // Protobuf devices get ProtoBufSync started 2000 * 3 = 6000 ms later.
            mHandler.postDelayed(proto09Runnable, 2000 * 3)
        }
    }

    private var proto09Runnable: Runnable = Runnable {
        ProtoBufSync.getInstance().syncData()
    }

    fun showSyncingTips(events: SyncDataEvent) {
        // Every sync event cancels the timeout, and only a running sync re-arms it, so a finished
        // sync can no longer time out.
        mHandler.removeCallbacks(syncTimeOutRunnable)
        if (events.isStop()) {
            // A finished sync records the current time in milliseconds; progress -1 marks failure,
            // and any other value means success.
            AppConfigUtil.syncTime = System.currentTimeMillis()
            if (events.getProgress() == -1) {
                showTopErrorTips(ErrorTipEvent(context.getString(R.string.sport_module_sync_fail_g4), 2))
            } else {
                showTopErrorTips(ErrorTipEvent(context.getString(R.string.sport_module_sync_success), 0))
            }
            L.file(" sync finish ：", 0x09)
        } else {
            mHandler.postDelayed(syncTimeOutRunnable, 50000)
            showProgress(events)
        }
    }

    fun onDestroy() {
        // Removes all three runnables so none runs after the owner is gone.
        mHandler.removeCallbacks(syncTimeOutRunnable)
        mHandler.removeCallbacks(proto09Runnable)
        mHandler.removeCallbacks(tipsGoneRunnable)
    }

}
