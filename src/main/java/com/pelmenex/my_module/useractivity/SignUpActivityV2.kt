/*
 * Registers a new account from an email and password entered on this screen. Input is checked
 * locally, then UserService.registerV2 runs on the io scheduler and its result is handled on the
 * main thread. On success the code stores the uid and login state, uploads device details, and
 * opens ProfileCategoryActivityV2 in a fresh task. The register button is disabled on tap and is
 * re-enabled only by showErrorDialog's 2-second timer. That dialog draws on a blurred snapshot
 * that initView captures 100 ms after creation, so the snapshot must exist first.
 */
package com.pelmenex.my_module.useractivity

import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.content.Intent
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.NetworkUtils
import com.pelmenex.data_link.data.GlobalDataUpdater
import com.pelmenex.data_link.user_pre.UserConfig
import com.pelmenex.data_link.utils.AppConfigUtil
import com.pelmenex.data_link.utils.PreferenceUtility
import com.pelmenex.lib_common.date.DateUtil
import com.pelmenex.lib_common.log.L
import com.pelmenex.lib_common.utils.CustomBlurBgDialog
import com.pelmenex.lib_common.utils.CustomBlurBgDialogFactory
import com.pelmenex.my_module.R
import com.pelmenex.my_module.common.BaseActivity
import com.pelmenex.my_module.contract.UserLoginBiz
import com.pelmenex.my_module.databinding.MyModuleActivitySignUpV2Binding
import com.pelmenex.my_module.model.request.RegisterRequest
import com.pelmenex.my_module.model.request.UploadAccountInfoRequest
import com.pelmenex.my_module.model.response.LoginResponse
import com.pelmenex.my_module.network.UserService
import com.pelmenex.my_module.useractivity.profile.ProfileCategoryActivityV2
import com.pelmenex.my_module.utility.CommonUtility
import com.pelmenex.my_module.utility.TextValidator
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ScopeProvider
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class SignUpActivityV2 : BaseActivity() {

    private var mBlurDialog: CustomBlurBgDialog? = null
    /**
     * Assigned only by initView's delayed task; showErrorDialog reads it, so any error shown
     * before that task runs finds it uninitialised.
     */
    private lateinit var mBlurBitmap: Bitmap
    private lateinit var binding: MyModuleActivitySignUpV2Binding

    /**
     * Created on first use, which is the first register or device-info upload, not at activity
     * creation.
     */
    private val mUserService: UserService by lazy { createUserService() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BarUtils.transparentStatusBar(this)
        hideTitleBar()

        binding = MyModuleActivitySignUpV2Binding.inflate(layoutInflater)
        setContentView(binding.root)

        initView()
        initListener()
    }

    private fun initView() {
        // Waits 100 ms so the layout has been drawn before the root view is captured; the snapshot
        // is scaled to 5% and blurred with radius 9.
        binding.root.postDelayed({
            //模糊背景
            mBlurBitmap = ImageUtils.fastBlur(ImageUtils.view2Bitmap(rootView), 0.05f, 9f)
        }, 100L)
    }

    private fun initListener() {
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.tvSignIn.setOnClickListener {
            finish()
        }
        binding.ivRegister.setOnClickListener {
            // Blocks repeated taps while validating or waiting for the server; only
            // showErrorDialog turns it back on, and on success the activity finishes instead.
            it.isEnabled = false
            // The && short-circuits, so connectivity is checked only once both fields pass, and at
            // most one error dialog is shown.
            if (checkRegisterInfo() && checkNetwork()) {
                register()
            }
        }
    }

    private fun checkRegisterInfo(): Boolean {
        val user = binding.edtEmail.text.toString().trim()
        // Trimmed before the length check, so "  abc123  " counts as 6 characters; accepted
        // lengths are 6 to 18 inclusive.
        val pwd = binding.edtPassword.inputText.trim().toString()

        // 用户名非空验证
        if (user.isEmpty()) {
            showErrorDialog(getString(R.string.empty_username))
            binding.edtEmail.requestFocus()
            return false
        }

        // 用户名非中文验证
        if (CommonUtility.hasChinese(user)) {
            showErrorDialog(getString(R.string.email_no_chinese))
            binding.edtEmail.requestFocus()
            return false
        }

        // 用户名邮箱验证
        if (!TextValidator.isEmail(user)) {
            showErrorDialog(getString(R.string.email_error))
            binding.edtEmail.requestFocus()
            return false
        }

        // 密码非空验证
        if (TextUtils.isEmpty(pwd)) {
            showErrorDialog(getString(R.string.empty_password))
            binding.edtPassword.requestFocus()
            return false
        }

        if (CommonUtility.hasChinese(pwd)) {
            showErrorDialog(getString(R.string.password_no_chinese))
            binding.edtPassword.requestFocus()
            return false
        }
        // 密码长度验证
        if (pwd.length < 6) {
            showErrorDialog(getString(R.string.email_password_length))
            binding.edtPassword.requestFocus()
            return false
        } else if (pwd.length > 18) {
            showErrorDialog(getString(R.string.email_password_length_18_limit))
            binding.edtPassword.requestFocus()
            return false
        }
        return true
    }

    private fun checkNetwork(): Boolean {
        if (NetworkUtils.isConnected()) {
            return true
        } else {
            showErrorDialog(getString(R.string.no_network))
            return false
        }
    }

    private fun register() {
        // Re-reads and trims the same fields that checkRegisterInfo validated, so the values sent
        // match the ones checked.
        val user = binding.edtEmail.text.toString().trim()
        val pwd = binding.edtPassword.inputText.trim().toString()
        val registerRequest = RegisterRequest().apply {
            account = user
            password = pwd
            type = 2
        }

        showLoadingDialog()
        mUserService.registerV2(registerRequest)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe(object : Observer<LoginResponse> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(loginResponse: LoginResponse) {
                    hideLoadingDialog()
                    // 50004 and 80001 both map to the user-exists message; any code not listed is
                    // logged to file and shown with its number.
                    when (loginResponse.retCode) {
                        50004, 80001 -> {
                            showErrorDialog(getString(R.string.activity_user_exist))
                        }
                        10001 -> {
                            showErrorDialog(getString(R.string.sql_error))
                        }
                        // Local state is written before the upload and navigation because
                        // enterNextActivity finishes this activity.
                        0 -> {
                            initAppData(loginResponse.uid, user)
                            saveRealUid(user, pwd, loginResponse.uid)
                            updateAccountInfo(uid = loginResponse.uid)
                            enterNextActivity()
                        }
                        else -> {
                            L.file(user + " --signUp-errorCode:" + loginResponse.retCode, 10)
                            showErrorDialog(getString(R.string.unkown_error, loginResponse.retCode.toString()))
                        }
                    }
                }

                // Transport or parsing failures show a fixed "network error" text; the real
                // message goes only to the file log.
                override fun onError(e: Throwable) {
                    hideLoadingDialog()
                    L.file(user + " --signUp-errorCode:" + e.message, 10)
                    showErrorDialog(getString(R.string.unkown_error, "network error"))
                }

                override fun onComplete() {
                }
            })
    }

    private fun initAppData(uid: Long, email: String) {
        // Clears four guide flags and saves them before setting the mine guide status to 0.
        UserConfig.getInstance().hasGuideSport = false
        UserConfig.getInstance().hasGuideHome = false
        UserConfig.getInstance().hasGuideHomeRefresh = false
        UserConfig.getInstance().hasGuideI7A = false
        UserConfig.getInstance().save()
        GlobalDataUpdater.setMineGuideStatus(this, 0)
        val preferenceUtility = PreferenceUtility(this)
        // Stores uid and email, sets login status to 1, and records today's date from DateUtil as
        // the registration date.
        preferenceUtility.updateLongValueWithKey("uid", uid)
        preferenceUtility.updateStrValueWithKey("email", email)
        GlobalDataUpdater.setLoginStatus(this, 1)
        GlobalDataUpdater.setRegisterDate(this, DateUtil().y_M_D)
    }

    private fun saveRealUid(email: String, paw: String, uid: Long) {
        val biz = UserLoginBiz()
        biz.saveRealUid(email, paw, uid)
        // Passes the same uid as both arguments of changeLocalUid2Real.
        biz.changeLocalUid2Real(uid, uid)
    }

    fun updateAccountInfo(uid: Long) {
        var country = UserConfig.getInstance(application).country
        // Falls back to the SIM's country ISO when the saved country is null or empty; the result
        // is uppercased below.
        if (country.isNullOrEmpty()) {
            val tm = application.getSystemService(TELEPHONY_SERVICE) as TelephonyManager
            country = tm.simCountryIso
        }

        val accountInfoRequest = UploadAccountInfoRequest().apply {
            app_version = AppUtils.getAppVersionCode()
            this.country = country!!.uppercase()
            model = Build.MODEL
            brand = Build.BRAND
            sdk_version = Build.VERSION.RELEASE
            this.uid = uid
            app = AppConfigUtil.APP_TYPE
        }
        // Fire-and-forget: only failures are logged, so both scheduling and delivery stay on
        // io.
        mUserService.updateAccountInfoV2(accountInfoRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .`as`(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
                .subscribe({ }, { e -> L.file("$uid --updateAccountInfo-error:" + e.message, 10) })
    }

    private fun enterNextActivity() {
        val intent = Intent(this, ProfileCategoryActivityV2::class.java)
        // NEW_TASK with CLEAR_TASK removes this screen and everything below it, so Back from the
        // profile screen cannot return here.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
    }

    private fun showErrorDialog(text: String) {
        // Each call replaces the stored dialog. A pending dismiss reads the field when it fires,
        // so it closes whichever dialog is stored at that moment.
        mBlurDialog = CustomBlurBgDialogFactory.instance.createErrorDialog(this, mBlurBitmap, text)
        mBlurDialog?.show()
        // After 2 seconds the dialog closes and the register button is enabled again, the only
        // place that happens.
        binding.root.postDelayed({
            mBlurDialog?.dismiss()
            binding.ivRegister.isEnabled = true
        }, 2000L)
    }
}
