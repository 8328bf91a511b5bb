/*
 * Acts as the identity check step of account deletion. When loginType is 1 the user types a
 * password, and the server checks it through a password change whose old and new values are both
 * that text. A retCode of 0 advances the host activity with goNextFragment. Other login types see
 * the account uid and advance without a request. The fragment casts its activity to
 * DeleteUserActivity for navigation and the loading dialog, so it must be hosted there.
 */
package com.pelmenex.my_module.settingactivity.delete_user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.pelmenex.data_link.user_pre.UserConfig
import com.pelmenex.data_link.utils.AppConfigUtil
import com.pelmenex.data_link.utils.HealthySharedUtil
import com.pelmenex.lib_common.toast.ToastUtils
import com.pelmenex.my_module.R
import com.pelmenex.my_module.databinding.MyModuleDeleteFrg2Binding
import com.pelmenex.my_module.model.request.ChangePasswordRequest
import com.pelmenex.my_module.model.response.ReturnCode
import com.pelmenex.my_module.network.MyRetrofitClient
import com.pelmenex.my_module.network.UserService
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class DeleteUserFragment2 : Fragment() {
    private lateinit var binding: MyModuleDeleteFrg2Binding
    private val mUserService: UserService by lazy { MyRetrofitClient.getUserService() }
    /**
     * Defaults to 1 and is replaced in initEvent from HealthySharedUtil; the value 1 selects the
     * password path.
     */
    private var loginType = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MyModuleDeleteFrg2Binding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initEvent()
    }

    private fun initEvent() {
        loginType = HealthySharedUtil(context).loginType
        // Type 1 shows the password entry layout; any other type hides it and shows a title
        // carrying the account uid.
        if (loginType == 1) {
            binding.deleteFra1Layout.visibility = View.VISIBLE
            binding.deleteFra2TitleTxt.visibility = View.GONE
        } else {
            binding.deleteFra1Layout.visibility = View.GONE
            binding.deleteFra2TitleTxt.visibility = View.VISIBLE
            binding.deleteFra2TitleTxt.text =  "注销账号："+UserConfig.getInstance().getNewUID();
        }
        binding.deleteFra2Btn.setOnClickListener {
            // Reads the same loginType that chose the layout, so the button behaviour always
            // matches the visible layout.
            if (loginType != 1) {
                (activity as DeleteUserActivity).goNextFragment()
            } else {
                // An empty password is rejected locally with a toast, and no request is sent.
                if (binding.deleteUserEdit.text.toString().isEmpty()) {
                    ToastUtils.showShortToast(R.string.empty_password)
                    return@setOnClickListener
                }
                confirmPasswordIsRight()
            }
        }
    }


    // Verifies the password by submitting a change to the same password
    private fun confirmPasswordIsRight() {
        // The button is disabled so repeated taps cannot send parallel requests; each terminal
        // callback enables it again.
        binding.deleteFra2Btn.isEnabled = false
        showLoadingDialog()
        val request = ChangePasswordRequest().apply {
            uid = UserConfig.getInstance().getNewUID()
            old_password = binding.deleteUserEdit.text.toString()
            new_password = binding.deleteUserEdit.text.toString()
        }
        // Both services receive the same request; only the endpoint differs for vitality builds.
        val observable = if (AppConfigUtil.isVitality()) {
            mUserService.changePwdChinaV2(request)
        } else {
            mUserService.changePwdV2(request)
        }

        // The call runs on the io scheduler and its callbacks run on the main thread, because they
        // touch views and show toasts.
        observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ReturnCode> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(response: ReturnCode) {
                    binding.deleteFra2Btn.isEnabled = true
                    hideLoadingDialog()
                    // 0 advances to the next step, and two codes get their own messages. Any other
                    // code is formatted into unkown_error: for example, retCode 42 shows that
                    // message with "42".
                    when (response.retCode) {
                        0 -> {
                            (activity as DeleteUserActivity).goNextFragment()
                        }
                        50003 -> {
                            ToastUtils.showShortToast(R.string.oldpwd_not_match)
                        }
                        10001 -> {
                            ToastUtils.showShortToast(R.string.sql_error)
                        }
                        else -> {
                            ToastUtils.showShortToast(
                                getString(
                                    R.string.unkown_error,
                                    response.retCode.toString()
                                )
                            )
                        }
                    }
                }

                // A failed request (as opposed to a server rejection) is reported with the code
                // "-1" and leaves the user on this step to retry.
                override fun onError(e: Throwable) {
                    binding.deleteFra2Btn.isEnabled = true
                    hideLoadingDialog()
                    ToastUtils.showShortToast(getString(R.string.unkown_error, "-1"))
                }

                // Only enables the button again; the dialog was already hidden in onNext.
                override fun onComplete() {
                    binding.deleteFra2Btn.isEnabled = true
                }

            })
    }

    /**
     * Delegates to the host activity's loading dialog.
     */
    fun showLoadingDialog() {
        (activity as DeleteUserActivity).showLoadingDialog()
    }

    fun hideLoadingDialog() {
        (activity as DeleteUserActivity).hideLoadingDialog()
    }


}
