/*
 * Runs a live GPS tracking screen for one device in two phases, driven by one Handler and the
 * shared counter countTimes. After the presenter loads earlier data, beginFindFirstGps sends a
 * locate command and polls in 5-second steps. It stops when the first non-empty track arrives
 * through showViewData, or shows a failure dialog after about 70 seconds. The first track starts a
 * 5-minute phase: three self-rescheduling runnables tick a countdown, resend the locate command
 * and download new points, then hand over to RealtimeGpsActivity. Presenter callbacks post their
 * UI work through runOnUiThread and check isDestroyed first.
 */
package com.pelmenex.sport_module.ui.gps4g

import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent

import com.pelmenex.awlog.AwLog
import com.pelmenex.data_link.eventbus.HealthDataEventBus
import com.pelmenex.device_module.common.utils.ContextUtil
import com.pelmenex.lib_common.BaseActivity2
import com.pelmenex.lib_common.date.DateUtil
import com.pelmenex.lib_common.dialog.LoadingDialog
import com.pelmenex.lib_common.toast.ToastUtils
import com.pelmenex.sport_module.R
import com.pelmenex.sport_module.databinding.SportModuleRealtimeNowGpsMainBinding
import com.pelmenex.sport_module.ui.SportTipsDialog
import com.pelmenex.sport_module.ui.gps4g.bean.MapShowGpsData
import com.pelmenex.sport_module.ui.gps4g.presenter.RealtimeGpsContract
import com.pelmenex.sport_module.ui.gps4g.presenter.RealtimeNowGpsPresenter

class RealtimeNowGpsActivity : BaseActivity2(), RealtimeGpsContract.RealtimeNowGpsView,
    MyLocationSelectImgView.LocationListener {
    /**
     * Bound to the looper of the thread that builds the activity, so every timer runnable below
     * runs on that one thread, one at a time.
     */
    private val mHandler = Handler(Looper.myLooper()!!)
    /**
     * Shared by both phases. In the search phase it grows by 5 every 5 s toward the 60 limit; in
     * the tracking phase it grows by 1 every second toward 300. beginFindFirstGps and
     * beginGetGps5Minutes both reset it to 0.
     */
    private var countTimes = 0
    /**
     * Only beginGetGps5Minutes clears it, so later tracks just extend the polyline and never
     * restart the timers.
     */
    private var isFirstGps = true
    private lateinit var presenter: RealtimeNowGpsPresenter
    private lateinit var loadingDialog: LoadingDialog
    private var mDateUtil: DateUtil? = null
    private var mDialog: SportTipsDialog? = null

    private var showDeviceId = ""
    private var showDeviceName = ""

    private lateinit var binding: SportModuleRealtimeNowGpsMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SportModuleRealtimeNowGpsMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initTitleBar()
        initMapView(savedInstanceState)
        initDataAndEvent()
    }

    private fun initTitleBar() {
        setTitleText(getString(R.string.gps_now_title))
        setTitleBarBackgroundColor(R.color.windowBackGround)
        // A missing or empty deviceId falls back to the cached device, and the name is then also
        // taken from the cache, discarding any name in the intent.
        showDeviceId = intent.getStringExtra("deviceId") ?: ""
        showDeviceName = intent.getStringExtra("deviceName") ?: ""
        if (showDeviceId.isEmpty()) {
            showDeviceId = ContextUtil.getMyCacheImei()
            showDeviceName = ContextUtil.getMyCacheDevice()
        }
    }

    private fun initMapView(savedInstanceState: Bundle?) {
        binding.realtimeMapLayout.initView(this, savedInstanceState)
        // Dialog type 0 carries the end-of-tracking message.
        binding.gpsNowCloseBtn.setOnClickListener {
            showJumpDialog(0)
        }
        binding.realtimeGpsPositionView.setOnClickListener {
            binding.realtimeMapLayout.refreshLocation()
        }
        binding.nowGpsTimeProgress.setPaintColor(-484)
        binding.nowGpsTimeProgress.setProgress(0f)
        loadingDialog = LoadingDialog(this)
    }

    /**
     * Resources come from the base context instead of the activity's own.
     */
    override fun getResources(): Resources {
        return baseContext.resources
    }

    override fun onSelectLocation(number: Int) {

    }

    override fun onBackPressed() {
        AwLog.i("RealtimeGpsLog", "不吭能吧，这里居然没有执行--》 ")
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        return super.dispatchKeyEvent(event)
    }

    private fun showJumpDialog(type: Int) {
        // The dialog and its listener are built once and reused; type only picks the message.
        // Success with way 0 opens the track list and finishes; success with any other way
        // restarts the search; failure with way 1 finishes; any other failure leaves the screen
        // open.
        if (mDialog == null) {
            mDialog = SportTipsDialog(this, binding.gpsHaHa)
            mDialog!!.setChoseListener { success, way ->
                if (success) {
                    if (way == 0) {//跳转轨迹页面
                        val gpsListIntent = Intent(this, RealtimeGpsActivity::class.java)
                        gpsListIntent.putExtra("deviceId", showDeviceId)
                        gpsListIntent.putExtra("deviceName", showDeviceName)
                        startActivity(gpsListIntent)
                        finish()
                    } else {
                        beginFindFirstGps()
                    }
                } else {
                    if (way == 1) {
                        finish()
                    }
                }
            }
        }
        if (type == 0) {
            mDialog?.showCustomDialog(type, getString(R.string.gps_end_txt))
        } else {
            mDialog?.showCustomDialog(type, getString(R.string.gps_positioning_failed_txt))
        }
    }

    private fun initDataAndEvent() {
        mDateUtil = DateUtil()
        presenter = RealtimeNowGpsPresenter(this, this)
        presenter.loadLastGpsData()
    }

    /**
     * The first timeout check runs 5 s after the locate command, with the counter starting from 0.
     */
    fun beginFindFirstGps() {
        loadingDialog.show()
        loadingDialog.setMessage(getString(R.string.gps_positioning_txt))
        countTimes = 0
        presenter.sendFindWatchCmd(true)
        mHandler.postDelayed(firstTimeoutRunnable, 5000)
    }

    override fun onResume() {
        super.onResume()
        binding.realtimeMapLayout.onResume()
    }

    /**
     * Each runnable reposts itself, so all four are removed here or they would keep calling the
     * presenter after the screen is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        loadingDialog.dismiss()
        HealthDataEventBus.update4gGpsEvent()
        mHandler.removeCallbacks(timeRunnable)
        mHandler.removeCallbacks(sendGpsRunnable)
        mHandler.removeCallbacks(getGpsRunnable)
        mHandler.removeCallbacks(firstTimeoutRunnable)
    }

    override fun onPause() {
        super.onPause()
        binding.realtimeMapLayout.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun showViewData(gpsData: MapShowGpsData) {
        if (isDestroyed) return
        runOnUiThread {
            // isDestroyed is checked again because the posted block can run after the activity has
            // been destroyed.
            if (gpsData.dataList.size > 0 && !isDestroyed) {
                binding.realtimeMapLayout.addPolylineList(gpsData, 100)
                if (isFirstGps) {//只走一次
                    beginGetGps5Minutes()
                }
            }
        }
    }

    /**
     * Cancels the search timeout and starts the three tracking loops with staggered first delays:
     * timer at 1 s, download at 5 s, resend at 20 s.
     */
    private fun beginGetGps5Minutes() {
        loadingDialog.dismiss()
        mHandler.removeCallbacks(getGpsRunnable)
        mHandler.removeCallbacks(firstTimeoutRunnable)
        isFirstGps = false
        countTimes = 0
        mHandler.postDelayed(sendGpsRunnable, 20 * 1000)
        mHandler.postDelayed(getGpsRunnable, 5000)
        mHandler.postDelayed(timeRunnable, 1000)
    }

    private val firstTimeoutRunnable = Runnable {
        // The counter goes 0, 5, …, 60 on successive runs, and each run that sees one of these
        // values continues. The 14th run, about 70 s after the search starts, sees 65 and shows
        // the failure dialog.
        if (countTimes <= 60) {//60秒后没有数据
            continueFirstTime()
        } else {
            showFirstTimeoutDialog()
        }
    }

    /**
     * Only the address is shown; timeStr is not used.
     */
    override fun showAddressData(address: String, timeStr: String) {
        if (isDestroyed) return
        runOnUiThread {
            binding.realtimeAddress.text = address
        }
    }

    override fun netError() {
        runOnUiThread {
            ToastUtils.showShortToast(getString(R.string.step_feedback_tips_fail))
        }
    }

    private val sendGpsRunnable = Runnable {
        // The loop reposts every 20 s while countTimes is below 285, which is the last 15 s of the
        // 300-second window. The run that stops reposting still sends one command.
        if (countTimes < 285) {//每20秒发一次
            continueSendGpsRun(20)
        }
        presenter.sendFindWatchCmd(false)
    }

    /**
     * On success, a download is scheduled 5 s later. On failure, the send is retried after 15 s
     * instead of 20.
     */
    override fun sendWatchBack(ok: Boolean) {
        if (isDestroyed) return
        if (ok) {
            continueGetGpsRun()
        } else {
            continueSendGpsRun(15)
        }
    }

    private val getGpsRunnable = Runnable {
        // Polls for new points every 5 s until countTimes reaches 296.
        if (countTimes < 296) {
            continueGetGpsRun()
        }
        presenter.downloadLastNetGpsData()
    }

    private val timeRunnable = Runnable {
        // The counter grows by 1 on each 1-second tick. At countTimes 75 the progress is
        // 75*100/300 = 25%, and 225 s remain, shown as 3 minutes 45 seconds.
        countTimes++
        if (countTimes <= 300) {
            binding.nowGpsTimeProgress.setProgress(countTimes * 100f / 300)
            val remindTxt =
                ((300 - countTimes) / 60).toString() + getString(R.string.sport_module_minutes) +
                        ((300 - countTimes) % 60).toString() + getString(R.string.device_module_app_background_second)
            binding.gpsTimesTxt.text = remindTxt
            continueTimeRun()
        } else {
            // On the 301st tick, the screen hands over to the track list for the same device and
            // closes.
            val gpsListIntent = Intent(this, RealtimeGpsActivity::class.java)
            gpsListIntent.putExtra("deviceId", showDeviceId)
            gpsListIntent.putExtra("deviceName", showDeviceName)
            startActivity(gpsListIntent)
            finish()
        }
    }

    /**
     * Stops all search loops, then offers retry or exit through dialog type 1.
     */
    private fun showFirstTimeoutDialog() {
        loadingDialog.dismiss()
        mHandler.removeCallbacks(firstTimeoutRunnable)
        mHandler.removeCallbacks(sendGpsRunnable)
        mHandler.removeCallbacks(getGpsRunnable)

        showJumpDialog(1)
    }

    private fun continueFirstTime() {
        // Counts 5 per run to match the 5-second repost delay, so the counter tracks elapsed
        // seconds.
        countTimes += 5
        mHandler.postDelayed(firstTimeoutRunnable, 5000)
    }

    private fun continueSendGpsRun(sec: Long) {
        mHandler.postDelayed(sendGpsRunnable, sec * 1000)
    }

    private fun continueGetGpsRun() {
        mHandler.postDelayed(getGpsRunnable, 5000)
    }

    private fun continueTimeRun() {
        mHandler.postDelayed(timeRunnable, 1000)
    }
}
