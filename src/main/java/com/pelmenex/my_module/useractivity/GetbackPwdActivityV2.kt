/*
 * Lets a user request a password reset by email. The send button first checks the address and the
 * connection. If both pass, it hides itself, starts a 60-second countdown and calls the user
 * service. The countdown is a coroutine whose stream of seconds passes through TimerMapFlow, and
 * its collector writes each tick into tvTimer. Dialogs sit on a blurred snapshot of the screen
 * taken just after creation and close themselves after two seconds. Error dialogs re-enable the
 * button, while the success dialog closes the screen.
 */
package com.pelmenex.my_module.useractivity

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.NetworkUtils
import com.pelmenex.lib_common.utils.CustomBlurBgDialog
import com.pelmenex.lib_common.utils.CustomBlurBgDialogFactory
import com.pelmenex.my_module.R
import com.pelmenex.my_module.common.BaseActivity
import com.pelmenex.my_module.databinding.MyModuleActivityGetBackPwdV2Binding
import com.pelmenex.my_module.model.response.ReturnCode
import com.pelmenex.my_module.network.UserService
import com.pelmenex.my_module.utility.TextValidator
import com.uber.autodispose.AutoDispose
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * 找回密码
 */
class GetbackPwdActivityV2 : BaseActivity() {
    /**
     * The service is built on first use, when the first reset request is sent.
     */
    private val mUserService: UserService by lazy {
        createUserService()
    }
    /**
     * Holds the countdown job so startTimer can skip a second launch while one is running and
     * stopTimer can cancel it.
     */
    private var mTimer: Job? = null
    /**
     * Each new dialog replaces this reference, so a pending delayed dismiss acts on whichever
     * dialog is current when it fires.
     */
    private var mBlurDialog: CustomBlurBgDialog? = null
    /**
     * Blurred snapshot of the screen, used as the background of every dialog; only the delayed
     * capture in initView sets it.
     */
    private lateinit var mBlurBitmap: Bitmap

    /**
     * Internal so that TimerCollector can update tvTimer and ivRegister directly.
     */
    internal lateinit var binding: MyModuleActivityGetBackPwdV2Binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BarUtils.transparentStatusBar(this)
        hideTitleBar()
        binding = MyModuleActivityGetBackPwdV2Binding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initListener()
    }

    private fun initView() {
        // The capture is posted 100 ms later so the layout has been drawn before view2Bitmap runs;
        // a scale of 0.05 shrinks the snapshot to 5% before blurring with radius 9.
        binding.root.postDelayed({
            mBlurBitmap =ImageUtils.fastBlur(ImageUtils.view2Bitmap(rootView), 0.05f, 9f)
        }, 100L)
    }

    private fun initListener() {
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.ivRegister.setOnClickListener {
            // Disabling the button at once blocks repeat taps; only the delayed dismiss in
            // showErrorDialog re-enables it.
            it.isEnabled = false
            // Because && short-circuits, the network is checked only for a valid email, so at most
            // one error dialog appears per tap.
            if (checkEmailInfo() && checkNetwork()) {
                binding.ivRegister.visibility = View.INVISIBLE
                binding.tvTimer.visibility = View.VISIBLE
                startTimer()
                getBackPwd(binding.edtEmail.text.toString().trim())
            }
        }
    }

    private fun checkEmailInfo(): Boolean {
        val email = binding.edtEmail.text.toString().trim()
        if (email.isEmpty()) {
            val tip= getString(R.string.empty_username)
            showErrorDialog(tip)
            binding.edtEmail.requestFocus()
            return false
        }
        if (!TextValidator.isEmail(email)) {
            val tip = getString(R.string.email_error)
            showErrorDialog(tip)
            binding.edtEmail.requestFocus()
            return false
        }
        return true
    }

    private fun showErrorDialog(text: String) {
        mBlurDialog =
            CustomBlurBgDialogFactory.instance.createErrorDialog(this, mBlurBitmap, text)
        mBlurDialog?.show()
        // After 2000 ms the dialog closes and the button becomes tappable again, so the user can
        // retry.
        binding.root.postDelayed({
            mBlurDialog?.dismiss()
            binding.ivRegister.isEnabled=true
        }, 2000)
    }

    private fun showSuccessDialog(text: String) {
        mBlurDialog =
            CustomBlurBgDialogFactory.instance.createSuccessDialog(this, mBlurBitmap, text)
        mBlurDialog?.show()
        // After success the screen closes 2000 ms later instead of re-enabling the button.
        binding.root.postDelayed({
            mBlurDialog?.dismiss()
            finish()
        }, 2000)
    }

    private fun checkNetwork(): Boolean {
        if (NetworkUtils.isConnected()) {
            return true
        }
        val text = getString(R.string.no_network)
        showErrorDialog(text)
        return false
    }

    private fun startTimer() {
        // A second tap while a countdown is still active does not start another one.
        if (mTimer?.isActive == true) return
        mTimer = GlobalScope.launch(Dispatchers.Default) {
            // countdown ticks are produced in the background and shown on the main thread
            TimerMapFlow(
                flow {
                    // Emits 61 values, 60 down to 0, pausing one second after each except the
                    // last, so 0 arrives about 60 s after the start.
                    for (second in 60 downTo 0) {
                        emit(second)
                        if (second > 0) delay(1000L)
                    }
                }.flowOn(Dispatchers.Default),
                this@GetbackPwdActivityV2
            ).flowOn(Dispatchers.Main).collect()
        }
    }

    /**
     * 执行发送请求
     */
    private fun getBackPwd(email: String) {
        showLoadingDialog()
        mUserService.getbackPwdByEmailV2(email)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe(object : Observer<ReturnCode> {
                override fun onSubscribe(d: Disposable) {}

                override fun onNext(response: ReturnCode) {
                    hideLoadingDialog()
                    // Code 0 is success. Code 10001 shows sql_error, while 50012 and 80001 share
                    // the non-existent-email text. Any other code is put into unkown_error, so 123
                    // gives a message containing "123".
                    when (response.retCode) {
                        0 -> {
                            val tip = getString(R.string.send_new_pwd_tip)
                            showSuccessDialog(tip)
                        }
                        10001, 50012, 80001 -> {
                            val tip = if (response.retCode == 10001)
                                getString(R.string.sql_error)
                            else getString(R.string.getback_pwd_email_nonexist)
                            showErrorDialog(tip)
                        }
                        else -> {
                            val tip= getString(R.string.unkown_error,response.retCode.toString())
                            showErrorDialog(tip)
                        }
                    }

                }

                override fun onError(e: Throwable) {
                    hideLoadingDialog()
                    showErrorDialog(getString(R.string.unkown_error,"network error"))
                    // A transport failure stops the countdown so the send button shows again right
                    // away.
                    stopTimer()
                }

                override fun onComplete() {
                }
            })
    }

    private fun stopTimer() {
        binding.ivRegister.visibility = View.VISIBLE
        binding.tvTimer.visibility = View.INVISIBLE
        // The views are reset even when the job is already cancelled; only the cancel call is
        // skipped.
        if (mTimer?.isCancelled==true) return
        mTimer?.cancel()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The countdown runs in GlobalScope, which is not tied to this activity, so it is
        // cancelled here.
        stopTimer()
    }


}
