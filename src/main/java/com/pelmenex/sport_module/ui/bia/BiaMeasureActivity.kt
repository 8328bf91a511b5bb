/*
 * Runs a timed bioimpedance measurement screen as a small state machine. Every transition goes
 * through renderState, which cancels the running countdown and any loading GIF, then calls the
 * entry routine for the new state. That routine updates the views, may start a timeout and queues
 * device commands. Skin contact from RealtimeECGDetectEvent moves pre-check to measuring, a
 * RealtimeBIAEvent with hasResult 1 moves measuring to completed, and a broadcast reporting a lost
 * connection moves any state to disconnected. Timeouts fall back to failed, where the bottom
 * button restarts pre-check. onDestroy tears down the timer, image, receiver and EventBus
 * registration.
 */
package com.pelmenex.sport_module.ui.bia

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.bumptech.glide.Glide
import com.pelmenex.ble_module.proto.cmd.ProtoBufSendBluetoothCmdImpl
import com.pelmenex.ble_module.task.ThreadExecutorManager
import com.pelmenex.data_link.eventbus.realtime.RealtimeBIAEvent
import com.pelmenex.data_link.eventbus.realtime.RealtimeECGDetectEvent
import com.pelmenex.device_module.common.Bluetooth.receiver.BluetoothCallbackReceiver
import com.pelmenex.sport_module.R
import com.pelmenex.sport_module.base.BaseActivity

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BiaMeasureActivity : BaseActivity() {

    /**
     * Only PRE_CHECK and MEASURING start a countdown. DISCONNECTED starts no timer and hides the
     * button, so the screen stays there until the user leaves.
     */
    private enum class MeasureState {
        PRE_CHECK,
        MEASURING,
        DISCONNECTED,
        FAILED,
        COMPLETED
    }

    /**
     * Each value maps to exactly one command builder in sendBiaCommand.
     */
    private enum class BiaCommand {
        START_DETECT,
        STOP_DETECT,
        START_MEASURE,
        STOP_MEASURE
    }

    companion object {
        /**
         * Length of the measuring countdown. If it runs out without a result, the screen moves to
         * FAILED.
         */
        private const val TOTAL_SECONDS = 35
        /**
         * If no contact is reported within this many seconds of entering pre-check, the screen
         * moves to FAILED.
         */
        private const val PRE_CHECK_TIMEOUT_SECONDS = 10

        fun start(context: Context) {
            context.startActivity(Intent(context, BiaMeasureActivity::class.java))
        }
    }

    private lateinit var ivStateIcon: ImageView
    private lateinit var tvStateHint: TextView
    lateinit var progressBar: ProgressBar
    private lateinit var tvMeasureStatus: TextView
    private lateinit var btnBottom: Button

    private var bluetoothReceiver: BluetoothCallbackReceiver? = null
    private var countDownTimer: CountDownTimer? = null
    /**
     * Set when the first contact event arrives in pre-check and cleared on each re-entry to
     * pre-check, so repeated contact events start measuring only once.
     */
    private var biaDetect = false
    /**
     * Marks that a result event was already handled in the current measuring run, so duplicate
     * result events are ignored.
     */
    private var hasMeasureResult = false
    private var currentState = MeasureState.PRE_CHECK

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(R.layout.sport_module_activity_bia_measure)
        setLeftBackTo()
        setTitleText(getString(R.string.bia_home_item_title))
        setTitleBarBG(getColor(R.color.windowBackGround))
        initView()
        initListener()
        showPreCheckState()
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEventMainThread(event: RealtimeECGDetectEvent) {
        // Contact events are ignored outside PRE_CHECK. This includes the remaining events of the
        // same touch after measuring has begun.
        if (event.isContact && !biaDetect && currentState == MeasureState.PRE_CHECK) {
            biaDetect = true
            showMeasuringState()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEventMainThread(event: RealtimeBIAEvent) {
        // Only the exact value 1 counts as a result. A result that arrives after the timeout has
        // already switched to FAILED is dropped.
        if (currentState == MeasureState.MEASURING && event.hasResult == 1 && !hasMeasureResult) {
            hasMeasureResult = true
            showCompletedState()
        }
    }

    private fun initView() {
        ivStateIcon = findViewById(R.id.iv_state_icon)
        tvStateHint = findViewById(R.id.tv_state_hint)
        progressBar = findViewById(R.id.progress_measure)
        tvMeasureStatus = findViewById(R.id.tv_measure_status)
        btnBottom = findViewById(R.id.btn_bottom_action)

        // Initial maximum only. Each startCountDown call overwrites it, for example to 10 during
        // pre-check.
        progressBar.max = TOTAL_SECONDS
        progressBar.progress = 0

        // The button is visible only in FAILED (retry) and COMPLETED (close). Clicks in any other
        // state do nothing.
        btnBottom.setOnClickListener {
            when (currentState) {
                MeasureState.FAILED -> showPreCheckState()
                MeasureState.COMPLETED -> finish()
                else -> Unit
            }
        }
    }

    private fun initListener() {
        bluetoothReceiver = object : BluetoothCallbackReceiver() {
            override fun connectStatue(statue: Boolean) {
                if (!statue) {
                    showDisconnectedState()
                }
            }
        }
        // Listens for connection changes under this action. A false status forces DISCONNECTED
        // whatever the current state is. The receiver is unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(bluetoothReceiver!!, IntentFilter("com.pelmenex.app.ON_CONNECT_STATUE"))
        EventBus.getDefault().register(this)
    }

    //region state entry
    fun showPreCheckState() = renderState(MeasureState.PRE_CHECK)

    fun showMeasuringState() = renderState(MeasureState.MEASURING)

    fun showDisconnectedState() = renderState(MeasureState.DISCONNECTED)

    fun showFailedState() = renderState(MeasureState.FAILED)

    fun showCompletedState() = renderState(MeasureState.COMPLETED)

    /**
     * currentState is assigned before the entry routine runs, so the guards in event handlers and
     * timer callbacks see the new state. resetStateEffects runs first so that a timer left from
     * the previous state cannot fire into the new one.
     */
    private fun renderState(state: MeasureState) {
        currentState = state
        resetStateEffects()
        when (state) {
            MeasureState.PRE_CHECK -> enterPreCheckState()
            MeasureState.MEASURING -> enterMeasuringState()
            MeasureState.DISCONNECTED -> enterDisconnectedState()
            MeasureState.FAILED -> enterFailedState()
            MeasureState.COMPLETED -> enterCompletedState()
        }
    }

    private fun enterPreCheckState() {
        // Clearing both flags lets a retry from FAILED start as a fresh run.
        biaDetect = false
        hasMeasureResult = false
        showStaticState(
            iconRes = R.drawable.img_ecg_measure_pre_check,
            hintRes = R.string.bia_measure_pre_check_hint,
            widthDp = 220,
            heightDp = 220
        )
        configureMeasureViews(visible = false)
        setBottomAction(visible = false)
        // The timeout is armed before detection is requested, so pre-check fails after 10 s even
        // if the device never answers.
        startPreCheckTimeout()
        sendBiaCommand(BiaCommand.START_DETECT)
    }

    private fun enterMeasuringState() {
        hasMeasureResult = false
        updateStateIconSize(widthDp = 228, heightDp = 228)
        loadMeasureGif()
        tvStateHint.text = getString(R.string.bia_measure_measuring_hint)
        configureMeasureViews(visible = true)
        setBottomAction(visible = false)
        startMeasureTimeout()
        // Detection is stopped before measurement is started. The two commands go into the write
        // queue in this order.
        sendBiaCommand(BiaCommand.STOP_DETECT)
        sendBiaCommand(BiaCommand.START_MEASURE)
    }

    /**
     * No commands are sent here, because the device is reported as not connected.
     */
    private fun enterDisconnectedState() {
        showStaticState(
            iconRes = R.drawable.img_ecg_measure_disconnected,
            hintRes = R.string.ecg_measure_disconnected_hint
        )
        configureMeasureViews(visible = false)
        setBottomAction(visible = false)
    }

    private fun enterFailedState() {
        showStaticState(
            iconRes = R.drawable.img_ecg_measure_failed,
            hintRes = R.string.ecg_measure_failed_hint
        )
        configureMeasureViews(visible = false)
        setBottomAction(visible = true, textRes = R.string.ecg_measure_again)
        // FAILED can be reached from either timeout, so both the detect and the measure stop
        // commands are sent.
        sendBiaCommand(BiaCommand.STOP_DETECT)
        sendBiaCommand(BiaCommand.STOP_MEASURE)
    }

    private fun enterCompletedState() {
        showStaticState(
            iconRes = R.drawable.img_ecg_measure_completed,
            hintRes = R.string.ecg_measure_completed_hint
        )
        configureMeasureViews(visible = false)
        setBottomAction(visible = true, textRes = R.string.ecg_measure_completed)
        // Only the measurement is stopped, because detection was already stopped when measuring
        // began.
        sendBiaCommand(BiaCommand.STOP_MEASURE)
    }
    //endregion

    //region ui helpers
    private fun resetStateEffects() {
        stopCountDown()
        clearMeasureGif()
    }

    /**
     * Static states use 120 dp by default. Pre-check passes 220 dp instead.
     */
    private fun showStaticState(iconRes: Int, hintRes: Int, widthDp: Int = 120, heightDp: Int = 120) {
        updateStateIconSize(widthDp, heightDp)
        ivStateIcon.setImageResource(iconRes)
        tvStateHint.text = getString(hintRes)
    }

    private fun configureMeasureViews(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        tvMeasureStatus.visibility = visibility
        progressBar.visibility = visibility
    }

    private fun setBottomAction(visible: Boolean, textRes: Int? = null) {
        btnBottom.visibility = if (visible) View.VISIBLE else View.GONE
        // A null textRes leaves the button's previous text in place.
        textRes?.let { btnBottom.text = getString(it) }
    }

    private fun startPreCheckTimeout() {
        startCountDown(PRE_CHECK_TIMEOUT_SECONDS) {
            // Re-checks the state when the timer fires, in case contact or a disconnect has
            // already moved the screen on.
            if (!biaDetect && currentState == MeasureState.PRE_CHECK) {
                showFailedState()
            }
        }
    }

    private fun startMeasureTimeout() {
        startCountDown(TOTAL_SECONDS) {
            // The timeout has no effect once the screen has left MEASURING.
            if (currentState != MeasureState.MEASURING) return@startCountDown
            if (hasMeasureResult) {
                showCompletedState()
            } else {
                showFailedState()
            }
        }
    }

    private fun sendBiaCommand(command: BiaCommand) {
        val instance = ProtoBufSendBluetoothCmdImpl.getInstance()
        val cmd = when (command) {
            BiaCommand.START_DETECT -> instance.measureBiaDetect()
            BiaCommand.STOP_DETECT -> instance.stopBiaDetect()
            BiaCommand.START_MEASURE -> instance.measureBia()
            BiaCommand.STOP_MEASURE -> instance.stopBiaMeasurement()
        }
        // Commands are handed to the shared executor's write queue rather than written from this
        // activity.
        ThreadExecutorManager.getInstance().addProtobufWriteData(cmd)
    }

    private fun startCountDown(totalSeconds: Int, onFinished: () -> Unit) {
        progressBar.max = totalSeconds
        progressBar.progress = 0
        // The duration is given in milliseconds and ticks once per second. With 35 s, a tick at
        // 34990 ms remaining gives remaining 34 (integer division) and progress 1.
        countDownTimer = object : CountDownTimer(totalSeconds * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                val remaining = (millisUntilFinished / 1000L).toInt()
                progressBar.progress = totalSeconds - remaining
            }

            override fun onFinish() {
                // The bar is filled before the callback runs. The callback may then call
                // renderState, which resets the bar to 0.
                progressBar.progress = totalSeconds
                onFinished()
            }
        }.also { it.start() }
    }

    private fun stopCountDown() {
        // Cancelling keeps an old timer's onFinish from running in a later state. Clearing the
        // field makes a repeated call harmless.
        countDownTimer?.cancel()
        countDownTimer = null
        progressBar.progress = 0
    }

    private fun loadMeasureGif() {
        Glide.with(this)
            .asGif()
            .load(R.drawable.gif_measure_bia)
            .into(ivStateIcon)
    }

    private fun clearMeasureGif() {
        // Skips the work if the views were never bound.
        if (!::ivStateIcon.isInitialized) return
        // Once the activity reports that it is destroyed, the drawable is cleared directly instead
        // of going through Glide.
        if (isDestroyed) {
            ivStateIcon.setImageDrawable(null)
        } else {
            Glide.with(this).clear(ivStateIcon)
        }
    }

    private fun updateStateIconSize(widthDp: Int, heightDp: Int) {
        // Converts dp to pixels. For example, 120 dp at density 3.0 gives 360 px, truncated by
        // toInt.
        val density = resources.displayMetrics.density
        val layoutParams = ivStateIcon.layoutParams
        layoutParams.width = (widthDp * density).toInt()
        layoutParams.height = (heightDp * density).toInt()
        ivStateIcon.layoutParams = layoutParams
        ivStateIcon.requestLayout()
    }
    //endregion

    override fun onDestroy() {
        stopCountDown()
        clearMeasureGif()
        // Stop commands are sent only from the states in which detection or measurement may still
        // be running on the device.
        if (currentState == MeasureState.MEASURING || currentState == MeasureState.PRE_CHECK) {
            sendBiaCommand(BiaCommand.STOP_DETECT)
            sendBiaCommand(BiaCommand.STOP_MEASURE)
        }
        bluetoothReceiver?.let {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(it)
        }
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
