/*
 * Acts as the final deletion step. The user must tick a checkbox before the delete request is
 * sent. Vitality builds send the request by uid and other builds send it by the stored email. A
 * retCode of 0 hands control to the activity's goLoginActivity, which logs out and leaves the
 * flow. Every failure shows delete_user_error followed by a code in parentheses; the first button
 * cancels by finishing the activity.
 */
package com.pelmenex.my_module.settingactivity.delete_user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.pelmenex.data_link.data.GlobalUserDataFetcher
import com.pelmenex.data_link.user_pre.UserConfig
import com.pelmenex.data_link.utils.AppConfigUtil
import com.pelmenex.lib_common.toast.ToastUtils
import com.pelmenex.my_module.R
import com.pelmenex.my_module.databinding.MyModuleDeleteFrg3Binding
import com.pelmenex.my_module.model.response.ReturnCode
import com.pelmenex.my_module.network.MyRetrofitClient
import com.pelmenex.my_module.network.UserService
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class DeleteUserFragment3 : Fragment() {
    private lateinit var binding: MyModuleDeleteFrg3Binding
    private val mUserService: UserService by lazy { MyRetrofitClient.getUserService() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MyModuleDeleteFrg3Binding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initEvent()
    }


    private fun initEvent() {
        binding.deleteFra3Btn1.setOnClickListener {
            // Cancel closes the whole deletion activity rather than stepping back.
            requireActivity().finish()
        }
        binding.deleteFra3Btn2.setOnClickListener {
            // Deletion is blocked until the confirmation box is ticked.
            if (!binding.deleteFra3Check.isChecked) {
                ToastUtils.showShortToast(R.string.delete_user_checkbox_title_txt)
                return@setOnClickListener
            }
            deleteUser()
        }
    }

    /**
     * Both buttons are toggled together, so the user cannot cancel while a request is pending.
     */
    private fun setBtnEnabled(canEnable: Boolean) {
        binding.deleteFra3Btn2.isEnabled = canEnable
        binding.deleteFra3Btn1.isEnabled = canEnable
    }

    private fun deleteUser() {
        setBtnEnabled(false)
        (activity as DeleteUserActivity).showLoadingDialog()
        val observable: Observable<ReturnCode>
        // Each branch assigns the observable and also yields its identifier (uid or email) as
        // param; the request is subscribed only after param passes the check below.
        val param: String = if (AppConfigUtil.isVitality()) {
            val uid = UserConfig.getInstance().getNewUID().toString()
            observable = mUserService.deleteChinaUserUid(uid)
            uid
        } else {
            val deleteUserEmail = DeleteUserEmail().apply {
                email = GlobalUserDataFetcher.getEmail(requireContext())
            }
            observable = mUserService.deleteUser(deleteUserEmail)
            deleteUserEmail.email
        }

        // An empty identifier aborts before any subscription: the buttons and dialog are restored
        // and "(-22)" is shown.
        if (param.isEmpty()) {
            setBtnEnabled(true)
            (activity as DeleteUserActivity).hideLoadingDialog()
            ToastUtils.showShortToast(getString(R.string.delete_user_error) + "(-22)")
            return
        }

        observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ReturnCode> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(useResult: ReturnCode) {
                    setBtnEnabled(true)
                    (activity as DeleteUserActivity).hideLoadingDialog()
                    // Success leaves through goLoginActivity; any other code is appended, so
                    // retCode 5 shows delete_user_error followed by "(5)".
                    if (useResult.retCode == 0) {
                        (activity as DeleteUserActivity).goLoginActivity()
                    } else {
                        ToastUtils.showShortToast(getString(R.string.delete_user_error) + "(${useResult.retCode})")
                    }

                }

                // A failed request shows "(-1)" and leaves the user here to retry.
                override fun onError(e: Throwable) {
                    setBtnEnabled(true)
                    (activity as DeleteUserActivity).hideLoadingDialog()
                    ToastUtils.showShortToast(getString(R.string.delete_user_error) + "(-1)")
                }

                // Only enables the buttons again; the dialog is hidden in onNext or onError.
                override fun onComplete() {
                    setBtnEnabled(true)
                }

            })
    }
}
