/*
 * Runs an ECG measurement on a connected watch as a small state machine. It starts in pre-check,
 * where a contact-detect command is sent and a 10-second timer runs. The first contact event moves
 * the screen to measuring, which swaps detect for measure and runs for 35 seconds before
 * completing. If the pre-check timer ends first, the screen shows failure, and its button retries
 * from pre-check. A disconnect broadcast interrupts any state, and onDestroy stops whichever watch
 * command is still running.
 */
package com.pelmenex.sport_module.ui.ecg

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

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.bumptech.glide.Glide
import com.pelmenex.ble_module.proto.cmd.ProtoBufSendBluetoothCmdImpl
import com.pelmenex.ble_module.task.ThreadExecutorManager
import com.pelmenex.data_link.eventbus.realtime.RealtimeECGDetectEvent
import com.pelmenex.device_module.common.Bluetooth.receiver.BluetoothCallbackReceiver
import com.pelmenex.sport_module.R
import com.pelmenex.sport_module.base.BaseActivity

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EcgMeasureActivity : BaseActivity() {

    companion object {
        /**
         * Seconds the user has to make contact before pre-check fails.
         */
        private const val PRE_CHECK_TIMEOUT_SECONDS = 10
        /**
         * Length of the measuring phase in seconds, which is also the progress bar's range while
         * measuring.
         */
        private const val TOTAL_SECONDS = 35

        fun start(context: Context) {
            context.startActivity(Intent(context, EcgMeasureActivity::class.java))
        }
    }

    /**
     * Changed only in renderState; the button handler, pre-check timeout and onDestroy all branch
     * on it.
     */
    private var currentState: MeasureState = MeasureState.PRE_CHECK
    private var countDownTimer: CountDownTimer? = null
    /**
     * Latches the first contact event so later contact events are ignored until enterPreCheckState
     * clears it again.
     */
    private var ecgDetect = false

    private var bluetoothReceiver: BluetoothCallbackReceiver? = null

    private lateinit var ivStateIcon: ImageView
    private lateinit var tvStateHint: TextView
    lateinit var progressBar: ProgressBar
    private lateinit var tvMeasureStatus: TextView
    private lateinit var btnBottom: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(R.layout.sport_module_activity_ecg_measure)
        setLeftBackTo()
        setTitleText(getString(R.string.sport_module_page_ecg_2))
        setTitleBarBG(getColor(R.color.windowBackGround))
        initView()
        initListener()
        showPreCheckState()
    }

    private fun initView() {
        ivStateIcon = findViewById(R.id.iv_state_icon)
        tvStateHint = findViewById(R.id.tv_state_hint)
        progressBar = findViewById(R.id.progress_measure)
        tvMeasureStatus = findViewById(R.id.tv_measure_status)
        btnBottom = findViewById(R.id.btn_bottom_action)
        // Initial values only; startCountDown sets max and progress again for each timer.
        progressBar.max = TOTAL_SECONDS
        progressBar.progress = 0
        // Only FAILED and COMPLETED show the button; in the other states it is hidden and clicks
        // do nothing.
        btnBottom.setOnClickListener {
            when (currentState) {
                MeasureState.FAILED -> {
                    showPreCheckState()
                }
                MeasureState.COMPLETED -> {
                    finish()
                }

                else -> Unit
            }
        }
    }

    private fun initListener() {
        // A disconnect moves to DISCONNECTED from any state; a reconnect does nothing.
        bluetoothReceiver = object : BluetoothCallbackReceiver() {
            override fun connectStatue(isConnect: Boolean) {
                if (!isConnect) {
                    showDisconnectedState()
                }
            }
        }

        LocalBroadcastManager.getInstance(this)
            .registerReceiver(bluetoothReceiver!!, IntentFilter("com.pelmenex.app.ON_CONNECT_STATUE"))
        // Registration pairs with the unregister calls in onDestroy.
        EventBus.getDefault().register(this)
    }

    /**
     * MAIN_ORDERED delivers the event on the main thread, so the UI and timers are touched safely
     * from here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEventMainThread(event: RealtimeECGDetectEvent) {
        if (event.isContact && !ecgDetect) {
            ecgDetect = true
            showMeasuringState()
        }
    }

    fun showPreCheckState() {
        renderState(MeasureState.PRE_CHECK)
    }

    fun showMeasuringState() {
        renderState(MeasureState.MEASURING)
    }

    fun showDisconnectedState() {
        renderState(MeasureState.DISCONNECTED)
    }

    fun showFailedState() {
        renderState(MeasureState.FAILED)
    }

    fun showCompletedState() {
        renderState(MeasureState.COMPLETED)
    }

    /**
     * The state is stored before the enter method runs, and resetStateEffects cancels the old
     * timer first. Without that, a stale timer could still call its finish action and change the
     * state.
     */
    private fun renderState(newState: MeasureState) {
        currentState = newState
        resetStateEffects()
        when (newState) {
            MeasureState.PRE_CHECK -> enterPreCheckState()
            MeasureState.MEASURING -> enterMeasuringState()
            MeasureState.DISCONNECTED -> enterDisconnectedState()
            MeasureState.FAILED -> enterFailedState()
            MeasureState.COMPLETED -> enterCompletedState()
            else -> Unit
        }
    }

    private fun enterPreCheckState() {
        ecgDetect = false
        showStaticState(R.drawable.img_ecg_measure_pre_check, R.string.ecg_measure_pre_check_hint, 220, 220)
        configureMeasureViews(false)
        setBottomAction(false)
        // The timeout lambda checks ecgDetect and PRE_CHECK again, so it does nothing if contact
        // arrived first.
        startPreCheckTimeout()
        sendEcgCommand(EcgCommand.START_DETECT)
    }

    private fun enterMeasuringState() {
        updateStateIconSize(228, 228)
        loadMeasureGif()
        tvStateHint.text = getString(R.string.ecg_measure_measuring_hint)
        configureMeasureViews(true)
        setBottomAction(false)
        startMeasureTimeout()
        // Detection is stopped before measuring starts, so only one ECG mode is requested at a
        // time.
        sendEcgCommand(EcgCommand.STOP_DETECT)
        sendEcgCommand(EcgCommand.START_MEASURE)
    }

    /**
     * No timer runs here and the button is hidden, so the user can only leave with back.
     */
    private fun enterDisconnectedState() {
        showStaticState(R.drawable.img_ecg_measure_disconnected, R.string.ecg_measure_disconnected_hint)
        configureMeasureViews(false)
        setBottomAction(false)
    }

    private fun enterFailedState() {
        showStaticState(R.drawable.img_ecg_measure_failed, R.string.ecg_measure_failed_hint)
        configureMeasureViews(false)
        setBottomAction(true, R.string.ecg_measure_again)
        sendEcgCommand(EcgCommand.STOP_DETECT)
    }

    private fun enterCompletedState() {
        showStaticState(R.drawable.img_ecg_measure_completed, R.string.ecg_measure_completed_hint)
        configureMeasureViews(false)
        setBottomAction(true, R.string.ecg_measure_completed)
        sendEcgCommand(EcgCommand.STOP_MEASURE)
    }

    private fun resetStateEffects() {
        stopCountDown()
        clearMeasureGif()
    }

    private fun showStaticState(@DrawableRes iconRes: Int, @StringRes hintRes: Int, widthDp: Int = 120, heightDp: Int = 120) {
        updateStateIconSize(widthDp, heightDp)
        ivStateIcon.setImageResource(iconRes)
        tvStateHint.text = getString(hintRes)
    }

    private fun configureMeasureViews(isMeasuring: Boolean) {
        val visibility = if (isMeasuring) View.VISIBLE else View.GONE
        tvMeasureStatus.visibility = visibility
        progressBar.visibility = visibility
    }

    /**
     * Passing null for textRes keeps the button's previous text.
     */
    private fun setBottomAction(visible: Boolean, @StringRes textRes: Int? = null) {
        btnBottom.visibility = if (visible) View.VISIBLE else View.GONE
        if (textRes != null) {
            btnBottom.text = getString(textRes)
        }
    }

    private fun startPreCheckTimeout() {
        startCountDown(PRE_CHECK_TIMEOUT_SECONDS) {
            if (!ecgDetect && currentState == MeasureState.PRE_CHECK) {
                showFailedState()
            }
        }
    }

    /**
     * The finish action is unconditional, since renderState cancels this timer whenever the state
     * leaves MEASURING.
     */
    private fun startMeasureTimeout() {
        startCountDown(TOTAL_SECONDS) {
            showCompletedState()
        }
    }

    /**
     * Each command is built as a protobuf payload and queued on the shared write executor instead
     * of being written here.
     */
    private fun sendEcgCommand(command: EcgCommand) {
        val payload = when (command) {
            EcgCommand.START_DETECT -> ProtoBufSendBluetoothCmdImpl.getInstance().measureEcgDetect()
            EcgCommand.STOP_DETECT -> ProtoBufSendBluetoothCmdImpl.getInstance().stopEcgDetect()
            EcgCommand.START_MEASURE -> ProtoBufSendBluetoothCmdImpl.getInstance().measureEcg()
            EcgCommand.STOP_MEASURE -> ProtoBufSendBluetoothCmdImpl.getInstance().stopEcgMeasurement()
        }
        ThreadExecutorManager.getInstance().addProtobufWriteData(payload)
    }

    /**
     * A pre-check timer also drives the progress bar, but the bar is hidden outside MEASURING.
     */
    private fun startCountDown(totalSeconds: Int, finishAction: () -> Unit) {
        progressBar.max = totalSeconds
        progressBar.progress = 0
        countDownTimer = object : CountDownTimer(totalSeconds * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division floors the seconds. For example, with totalSeconds 35 and 27400
                // ms left, leftSeconds is 27 and progress is 8.
                val leftSeconds = (millisUntilFinished / 1000L).toInt()
                progressBar.progress = totalSeconds - leftSeconds
            }

            override fun onFinish() {
                // Fills the bar, because the last tick can report a second or more still
                // remaining.
                progressBar.progress = totalSeconds
                finishAction.invoke()
            }
        }.start()
    }

    /**
     * Cancelling stops any pending onFinish, so its finish action will not run after a state
     * change or destroy.
     */
    private fun stopCountDown() {
        countDownTimer?.cancel()
        countDownTimer = null
        progressBar.progress = 0
    }

    private fun loadMeasureGif() {
        Glide.with(this)
            .asGif()
            .load(R.drawable.gif_measure_ecg)
            .into(ivStateIcon)
    }

    private fun clearMeasureGif() {
        // Guards callers that run before initView has assigned the view.
        if (!::ivStateIcon.isInitialized) return
        // Glide.with refuses an activity that is already destroyed, as during onDestroy, so the
        // drawable is cleared directly.
        if (isDestroyed) {
            ivStateIcon.setImageDrawable(null)
        } else {
            Glide.with(this).clear(ivStateIcon)
        }
    }

    /**
     * Sizes are given in dp and converted to pixels. For example, 228 dp at density 2.75 gives 627
     * px after truncation.
     */
    private fun updateStateIconSize(widthDp: Int, heightDp: Int) {
        val density = resources.displayMetrics.density
        val layoutParams = ivStateIcon.layoutParams
        layoutParams.width = (widthDp * density).toInt()
        layoutParams.height = (heightDp * density).toInt()
        ivStateIcon.layoutParams = layoutParams
        ivStateIcon.requestLayout()
    }

    /**
     * Timers and the GIF are cleared before any command is sent, so no finish action can run
     * during teardown.
     */
    override fun onDestroy() {
        stopCountDown()
        clearMeasureGif()
        // While in pre-check, a STOP_DETECT and a STOP_MEASURE are both queued.
        if (currentState == MeasureState.PRE_CHECK) {
            sendEcgCommand(EcgCommand.STOP_DETECT)
        }
        if (currentState == MeasureState.MEASURING || currentState == MeasureState.PRE_CHECK) {
            sendEcgCommand(EcgCommand.STOP_MEASURE)
        }
        bluetoothReceiver?.let {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(it)
        }
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * FAILED and DISCONNECTED are terminal until the user acts: FAILED offers a retry, and
     * DISCONNECTED needs the user to leave.
     */
    private enum class MeasureState {
        PRE_CHECK,
        MEASURING,
        DISCONNECTED,
        FAILED,
        COMPLETED
    }

    /**
     * Each value maps to exactly one payload builder in sendEcgCommand.
     */
    private enum class EcgCommand {
        START_DETECT,
        STOP_DETECT,
        START_MEASURE,
        STOP_MEASURE
    }
}
