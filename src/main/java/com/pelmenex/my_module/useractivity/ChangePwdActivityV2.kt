/*
 * Lets the signed-in user change their password. It checks the two input fields locally, then
 * sends a ChangePasswordRequest to one of two UserService endpoints chosen by
 * AppConfigUtil.isVitality(). On success it stores a hash of the new password in the LitePal
 * database and closes the screen. Every error appears in a blurred dialog built from mBlurBitmap,
 * which initView captures 100 ms after creation, so showErrorDialog depends on that capture having
 * run.
 */
package com.pelmenex.my_module.useractivity

import android.graphics.Bitmap
import android.os.Bundle
import com.blankj.utilcode.util.ImageUtils
import com.pelmenex.data_link.data.GlobalUserDataFetcher
import com.pelmenex.data_link.user_pre.UserConfig
import com.pelmenex.data_link.utils.AppConfigUtil
import com.pelmenex.lib_common.toast.IvUtils
import com.pelmenex.lib_common.utils.CustomBlurBgDialog
import com.pelmenex.lib_common.utils.CustomBlurBgDialogFactory
import com.pelmenex.my_module.R
import com.pelmenex.my_module.common.BaseActivity
import com.pelmenex.my_module.data.UserLogin
import com.pelmenex.my_module.databinding.MyModuleActivityChangePwdV2Binding
import com.pelmenex.my_module.model.request.ChangePasswordRequest
import com.pelmenex.my_module.model.response.ReturnCode
import com.pelmenex.my_module.network.MyRetrofitClient
import com.pelmenex.my_module.network.UserService
import com.pelmenex.my_module.utility.CommonUtility
import com.uber.autodispose.AutoDispose
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.litepal.crud.DataSupport

class ChangePwdActivityV2 : BaseActivity() {

    private lateinit var binding: MyModuleActivityChangePwdV2Binding

    /**
     * Built lazily, so the Retrofit service is only created on the first save.
     */
    private val mUserService: UserService by lazy { MyRetrofitClient.getUserService() }

    /**
     * The delayed dismiss reads this field when it fires, so it closes whichever dialog was
     * created last.
     */
    private var mBlurDialog: CustomBlurBgDialog? = null

    /**
     * Blurred snapshot of the screen, used as the error dialog background. Written by the delayed
     * task in initView and read by showErrorDialog.
     */
    private lateinit var mBlurBitmap: Bitmap

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MyModuleActivityChangePwdV2Binding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    private fun initView() {
        initTitleBar()
        // Posted with a 100 ms delay so rootView has been laid out before it is copied into a
        // bitmap and blurred.
        binding.root.postDelayed({
            mBlurBitmap = ImageUtils.fastBlur(ImageUtils.view2Bitmap(rootView), 0.05f, 9f)
        }, 100)
    }

    private fun initTitleBar() {
        setTitleText(R.string.lib_common_change_password)
        setRightText(getString(R.string.pelmenex_save)) { saveNewPassword() }
        setLeftBackTo()
        setTitleBackground(R.color.windowBackGround)
    }

    private fun saveNewPassword() {
        // The check has already shown its own message, so returning here needs nothing more.
        if (!checkPasswordInfo()) return
        val request = ChangePasswordRequest()
        request.uid = (UserConfig.getInstance().newUID)
        request.old_password = (binding.edtOldPassword.text.toString())
        request.new_password = (binding.edtNewPassword.text.toString())
        // Hidden again in onNext or onError. onComplete does nothing.
        showLoadingDialog()
        // isVitality() false uses changePwdV2; true uses changePwdChinaV2.
        val call = if (!AppConfigUtil.isVitality()) mUserService.changePwdV2(request)
        else mUserService.changePwdChinaV2(request)
        // The call runs on the IO thread and its results arrive on the main thread, because the
        // callbacks touch views. AutoDispose ends the subscription through scopeProvider.
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe(object : Observer<ReturnCode> {
                    override fun onComplete() {}

                    override fun onSubscribe(d: Disposable) {}

                    override fun onNext(response: ReturnCode) {
                        hideLoadingDialog()
                        val retCode = response.retCode
                        // 0 saves the password and finishes. 50003 shows the old-password mismatch
                        // message. 10001 shows sql_error.
                        if (retCode == 0) {//修改成功
                            // The value comes from the request rather than the field, so the
                            // stored hash matches what was sent.
                            val new_password = request.new_password
                            savePwd2Db(new_password)
                            finish()
                        } else if (retCode == 50003) {
                            val msg = getString(R.string.oldpwd_not_match)
                            showErrorDialog(msg)
                        } else if (retCode == 10001) {
                            val message = getString(R.string.sql_error)
                            showErrorDialog(message)
                        } else {
                            // Any other code is formatted into the message; for example, 42 is
                            // inserted as "42".
                            val message = getString(
                                R.string.unkown_error,
                                response.retCode.toString() + ""
                            )
                            showErrorDialog(message)
                        }
                    }

                    // Every transport or parsing failure is reported with the same network error
                    // text.
                    override fun onError(e: Throwable) {
                        hideLoadingDialog()
                        val error = getString(R.string.network_error)
                        showErrorDialog(error)
                    }
                })

    }

    /**
     * Checks run in order, and the first failure shows its message, focuses that field and returns
     * false. The old password is only checked for being non-empty. For example, a new password
     * "abc" passes the empty and Chinese checks but fails the length check; lengths 6 to 18
     * inclusive pass.
     */
    private fun checkPasswordInfo(): Boolean {

        val oldPassword = binding.edtOldPassword.text.toString()
        val newPassword = binding.edtNewPassword.text.toString()

        if (oldPassword.length == 0) {
            val message = getString(R.string.person_oldpassword_null)
            showErrorDialog(message)
            binding.edtOldPassword.requestFocus()
            return false
        }
        if (newPassword.length == 0) {
            val message = getString(R.string.person_newpassword_null)
            showErrorDialog(message)
            binding.edtNewPassword.requestFocus()
            return false
        }

        if (CommonUtility.hasChinese(newPassword)) {
            val message = getString(R.string.password_no_chinese)
            showErrorDialog(message)
            binding.edtNewPassword.requestFocus()
            return false
        }
        if (newPassword.length < 6) {
            val message = getString(R.string.change_password_minlength)
            showErrorDialog(message)
            binding.edtNewPassword.requestFocus()
            return false
        }
        if (newPassword.length > 18) {
            val message = getString(R.string.change_password_maxlength)
            showErrorDialog(message)
            binding.edtNewPassword.requestFocus()
            return false
        }
        return true
    }

    /**
     * The dialog closes itself 2000 ms after it is shown.
     */
    private fun showErrorDialog(text: String) {
        val instance = CustomBlurBgDialogFactory.instance
        mBlurDialog = instance.createErrorDialog(this, mBlurBitmap, text)
        mBlurDialog?.show()
        binding.root.postDelayed({ mBlurDialog?.dismiss() }, 2000)
    }

    private fun savePwd2Db(newPassword: String) {
        // Local storage is only updated on the changePwdV2 path.
        if (AppConfigUtil.isVitality()) return
        // Finds the stored row for the current UID and replaces its stored value with
        // IvUtils.MD5Key of the new password.
        val user = DataSupport
                .where("uid=?", UserConfig.getInstance().newUID.toString())
                .findFirst(UserLogin::class.java)
        if (user != null) {
            user.haha = IvUtils.MD5Key(newPassword)
            user.update(user.id)
        } else {//原先数据库未存储登陆用户
            val email = GlobalUserDataFetcher.getEmail(this)
            val newUser = UserLogin()
            newUser.apply {
                setEmail(email)
                setHaha(IvUtils.MD5Key(newPassword))
                uid = UserConfig.getInstance().newUID
                error_times = 0
                saveOrUpdate("email=?", email)
            }
        }
    }
}
