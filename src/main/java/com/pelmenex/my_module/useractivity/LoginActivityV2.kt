/*
 * This login screen captures its own view after a short delay, blurs that image and uses it as the
 * background of every dialog it shows, starting with a privacy consent dialog. Credentials go to
 * LoginViewModel, and its three LiveData streams drive the button animation, the error dialogs and
 * navigation to one of three next screens chosen by the companion constants. Every dialog builder
 * reads mBlurBitmap, so dialogs depend on the delayed runnable in initView having run first.
 */
package com.pelmenex.my_module.useractivity

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ImageUtils
import com.pelmenex.data_link.AppManger
import com.pelmenex.data_link.RouteUtils
import com.pelmenex.data_link.data.GlobalDataUpdater
import com.pelmenex.data_link.data.GlobalUserDataFetcher
import com.pelmenex.data_link.utils.AppConfigUtil
import com.pelmenex.lib_common.utils.CustomBlurBgDialog
import com.pelmenex.lib_common.utils.CustomBlurBgDialogFactory
import com.pelmenex.my_module.R
import com.pelmenex.my_module.common.BaseActivity
import com.pelmenex.my_module.databinding.MyModuleActivityLoginV2Binding
import com.pelmenex.my_module.settingactivity.CustomWebViewActivity
import com.pelmenex.my_module.settingactivity.GoalSettingActivityV2
import com.pelmenex.my_module.useractivity.profile.ProfileCategoryActivityV2
import com.pelmenex.my_module.viewmodel.LoginViewModel

open class LoginActivityV2 : BaseActivity() {
    companion object {
        /**
         * These are the values that jumpTargetLiveData carries; the when in initObserver does
         * nothing for any other value.
         */
        const val PROFILE_CATEGORY: Int = 1
        const val GOAL_SETTING: Int = 2
        const val MAIN: Int = 3
    }

    private lateinit var binding: MyModuleActivityLoginV2Binding

    private lateinit var mViewModel: LoginViewModel
    /**
     * Each show method overwrites this, so any dismiss call acts on whichever dialog was created
     * last.
     */
    private var mBlurDialog: CustomBlurBgDialog? = null
    /**
     * This is assigned only inside the delayed runnable in initView.
     */
    private lateinit var mBlurBitmap: Bitmap

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hideTitleBar()
        binding = MyModuleActivityLoginV2Binding.inflate(layoutInflater)
        setContentView(binding.root)
        mViewModel = ViewModelProvider(this,
            ViewModelProvider.AndroidViewModelFactory(application))[LoginViewModel::class.java]
        initView()
        initListener()
        initData()
        initObserver()
    }

    private fun initView() {
        // The capture runs 100 ms after posting rather than directly in onCreate, once the view
        // has been attached and laid out.
        binding.root.postDelayed(Runnable {
            val rawBitmap = ImageUtils.view2Bitmap(rootView)
            // A scale of 0.05 shrinks the capture to 5% before the radius-9 blur, so a
            // 1080-pixel-wide view becomes about 54 pixels wide.
            val blurBitmap = ImageUtils.fastBlur(rawBitmap, 0.05f, 9f)
            mBlurBitmap = blurBitmap
            showPrivacyDialog()
        }, 100)
    }

    private fun showPrivacyDialog() {
        // The delayed runnable can fire after the activity has been destroyed, and then no dialog
        // is built.
        if (isDestroyed) {
            return
        }
        var des = getString(R.string.lib_common_privacy_content)
        val newText = getString(R.string.our_app_name)

        // Every "n_n" placeholder in the privacy text is replaced with the app name.
        des = des.replace("n_n", newText)


        mBlurDialog = CustomBlurBgDialogFactory.instance
            .createLinkDialog(
                this, mBlurBitmap, getString(R.string.privacy_tip), des,
                getString(R.string.privacy_tip), getString(R.string.exit), getString(R.string.agree),
                {
                    val intent =
                        Intent(this@LoginActivityV2, CustomWebViewActivity::class.java)
                    intent.putExtra("url", AppConfigUtil.Privacy_Link)
                    intent.putExtra("title", getString(R.string.pelmenex_privacy))
                    startActivity(intent)
                },
                { System.exit(1) },
                {
                    // Agreement is stored before the dialog is dismissed.
                    GlobalDataUpdater.setAgreePrivacy(this@LoginActivityV2, true)
                    mBlurDialog?.dismiss()
                })
        mBlurDialog?.show()
    }

    private fun initListener() {
        binding.tvForgetPwd.setOnClickListener {
            startActivity(Intent(this, GetbackPwdActivityV2::class.java))
        }
        binding.tvSignUp.setOnClickListener {
            startActivity(Intent(this, SignUpActivityV2::class.java))
        }
        binding.loginAnim.setOnClickListener {
            val email = binding.edtEmail.text.toString().trim()
            val pwd = binding.edtPassword.inputText
            mViewModel.login(email, pwd)
            // The button stays disabled until an error dialog or a jump to the next screen
            // re-enables it, which stops repeated login requests while one is pending.
            it.isEnabled = false
        }
        binding.tvUseDirectly.setOnClickListener {
            showUseDirectlyDialog()
        }
    }

    private fun initData() {
        AppManger.getAppManager().finishAllActivity(this)
        val savedEmail = GlobalUserDataFetcher.getEmail(this)
        // The email field is prefilled only when a non-null, non-empty email is stored.
        if(null != savedEmail && savedEmail.isNotEmpty()) {
            binding.edtEmail.setText(savedEmail)
        }
    }

    private fun initObserver() {
        mViewModel.loadingLiveData.observe(this) {
            if (it) {
                binding.loginAnim.playAnimation()
            } else {
                binding.loginAnim.cancelAnimation()
            }
        }
        mViewModel.errorTextLiveData.observe(this) {
            showErrorDialog(it)
        }
        mViewModel.jumpTargetLiveData.observe(this) {
            // The button is re-enabled before navigating, so it is usable again when the user
            // comes back to this screen.
            binding.loginAnim.isEnabled = true
            when (it) {
                PROFILE_CATEGORY -> {
                    startActivity(Intent(this, ProfileCategoryActivityV2::class.java))
                }
                GOAL_SETTING -> {
                    startActivity(Intent(this, GoalSettingActivityV2::class.java))
                }
                MAIN -> {
                   RouteUtils.startAPPMainActivitryTop()
                }
            }
        }
    }

    private fun showErrorDialog(errorText: String) {
        mBlurDialog = CustomBlurBgDialogFactory.instance
            .createErrorDialog(this, mBlurBitmap, errorText)
        mBlurDialog?.show()
        // The error dialog has no buttons and closes itself after 2000 ms.
        binding.root.postDelayed({
            mBlurDialog?.dismiss()
            // This re-enables login after a failed attempt.
            binding.loginAnim.isEnabled = true
        }, 2000)
    }

    private fun showUseDirectlyDialog() {
        mBlurDialog = CustomBlurBgDialogFactory.instance
            .createTwoButtonDialog(this, mBlurBitmap,
                getString(R.string.sport_module_fatigue_tips_tag),
                getString(R.string.test_login_dialog_txt),
                getString(R.string.sport_module_cancel),
                getString(R.string.sport_module_ok),
                null, {
                    mBlurDialog?.dismiss()
                    mViewModel.useDirectly()
                })
        mBlurDialog?.show()
    }
}
