/*
 * Builds the settings screen and hides rows based on the stored login type and on whether the
 * stored email matches the local user. Each remaining row opens a screen, a dialog or an action.
 * Logout runs from a blurred two-button dialog: it resets the login state, clears cached
 * preferences, notifies others through the event bus and, for login type 5, signs out of Google.
 * It then opens the right login screen and finishes this activity. The log row copies the app
 * database file to external storage once a confirm dialog is accepted.
 */
package com.pelmenex.my_module.settingactivity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Environment
import android.view.View
import android.widget.Toast
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ImageUtils
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.pelmenex.data_link.data.GlobalDataUpdater
import com.pelmenex.data_link.data.GlobalUserDataFetcher
import com.pelmenex.data_link.eventbus.LogOutEventBus
import com.pelmenex.data_link.user_pre.UserConfig
import com.pelmenex.data_link.utils.AppConfigUtil
import com.pelmenex.data_link.utils.HealthySharedUtil
import com.pelmenex.lib_common.dialog.DialogRemindStyle
import com.pelmenex.lib_common.utils.CustomBlurBgDialog
import com.pelmenex.lib_common.utils.CustomBlurBgDialogFactory
import com.pelmenex.lib_common.utils.PathUtils
import com.pelmenex.my_module.MyInitUtils
import com.pelmenex.my_module.R
import com.pelmenex.my_module.common.BaseActivity
import com.pelmenex.my_module.data.UserInfoEntity
import com.pelmenex.my_module.databinding.MyModuleActivityAppSettingV2Binding
import com.pelmenex.my_module.dialog.LogUploadConfirmDialog
import com.pelmenex.my_module.healthy.HealthyLoginActivity
import com.pelmenex.my_module.settingactivity.delete_user.DeleteUserActivity
import com.pelmenex.my_module.useractivity.ChangePwdActivityV2
import com.pelmenex.my_module.useractivity.LoginActivityV2
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel
import org.litepal.crud.DataSupport

/**
 * App设置页面 - ViewBind + Blur版本
 * 包含单位设置、关于、日志、DFU升级等功能
 */
class AppSettingActivityV2 : BaseActivity() {
    
    private lateinit var binding: MyModuleActivityAppSettingV2Binding
    
    /**
     * Read from HealthySharedUtil in initView. Type 1 keeps the change-password row and skips the
     * nickname lookup; type 5 also skips that lookup and adds a Google sign-out on logout.
     */
    var loginType: Int = 0
    
    // Blur相关
    private lateinit var mBlurBitmap: Bitmap
    private var mBlurDialog: CustomBlurBgDialog? = null
    
    /**
     * Ends with a slash so a subfolder name can be appended directly.
     */
    val SDPATH = PathUtils.getExternalRootPath() + "/"
    
    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        
        binding = MyModuleActivityAppSettingV2Binding.inflate(layoutInflater)
        setContentView(binding.root)
        
        initView()
        initListener()
    }
    
    private fun initView() {
        initTitleBar()
        
        // showLogoutDialog passes mBlurBitmap to the dialog factory, so it relies on this delayed
        // capture having already run.
        binding.root.postDelayed({
            mBlurBitmap = ImageUtils.fastBlur(ImageUtils.view2Bitmap(rootView), 0.05f, 9f)
        }, 100)
        
        // 隐藏单位设置入口
        binding.rlUnit.visibility = View.GONE
        
        // 显示/隐藏相关选项
        loginType = HealthySharedUtil(this).loginType
        // When the stored email equals AppConfigUtil.localUser, the logout, password-change and
        // delete rows are all hidden. The loginType check below can only hide more rows, never
        // restore these ones.
        if (AppConfigUtil.localUser == GlobalUserDataFetcher.getEmail(this)) {
            binding.btnLogout.visibility = View.GONE
            binding.rlChangePassword.visibility = View.GONE
            binding.rlDeleteUser.visibility = View.GONE
        }
        if (loginType != 1) {
            binding.rlChangePassword.visibility = View.GONE
        }
    }
    
    private fun initTitleBar() {
        setTitleText(R.string.setting_title)
        setLeftBackTo()
        setTitleBackground(R.color.windowBackGround)
    }
    
    private fun initListener() {
        // 修改密码
        binding.rlChangePassword.setOnClickListener {
            startActivity(Intent(this, ChangePwdActivityV2::class.java))
        }
        
        // 单位设置
        binding.rlUnit.setOnClickListener {
            startActivity(Intent(this, UnitSettingActivityV2::class.java))
        }
        
        // 固件升级
        binding.rlDfu.setOnClickListener {
            // The target is found at runtime by its ARouter path, so the activity must be
            // registered under exactly this string.
            ARouter.getInstance().build("/device/FirmwareUpgradeActivity").navigation()
        }
        
        // 复制数据库到SD卡
        binding.rlLog.setOnClickListener {
            val dialog = LogUploadConfirmDialog(this)
            dialog.setOnlyOneBT(true)
            // Only onOk copies; the copy runs on the main thread before the dismiss, and both
            // paths close the dialog.
            dialog.setClickCallBack(object : DialogRemindStyle.ClickCallBack {
                override fun onOk() {
                    copyDataBaseToSD()
                    dialog.dismiss()
                }
                
                override fun onCancel() {
                    dialog.dismiss()
                }
            })
            dialog.show()
        }
        
        // 关于页面
        binding.rlAbout.setOnClickListener {
            startActivity(Intent(this, AboutActivityV2::class.java))
        }
        
        // 退出登录
        binding.btnLogout.setOnClickListener {
            showLogoutDialog()
        }
        
        // 换肤设置
        binding.rlChangeSkin.setOnClickListener {
            startActivity(Intent(this, SkinChangedActivity::class.java))
        }
        
        // 删除用户
        binding.rlDeleteUser.setOnClickListener {
            startActivity(Intent(this, DeleteUserActivity::class.java))
        }
    }
    
    /**
     * 显示退出登录对话框
     */
    private fun showLogoutDialog() {
        // The name in the tip falls back in order: first the email, then the numeric uid if the
        // email is null or empty. For login types other than 1 and 5, it becomes the nickname of
        // the local UserInfoEntity whose uid matches UserConfig's newUID, when that row exists.
        var existAccount = GlobalUserDataFetcher.getEmail(this)
        if (existAccount.isNullOrEmpty()) {
            existAccount = GlobalUserDataFetcher.getCurrentUid(this).toString()
        }
        if (loginType != 1 && loginType != 5) {
            val userInfoEntity = DataSupport.where("uid=?", UserConfig.getInstance().newUID.toString())
                .findFirst(UserInfoEntity::class.java)
            if (userInfoEntity != null) {
                existAccount = userInfoEntity.nickname
            }
        }
        
        // The trailing lambda calls logout, which opens a login screen and finishes this activity,
        // and then dismisses the dialog.
        mBlurDialog = CustomBlurBgDialogFactory.instance.createTwoButtonDialog(
            this,
            mBlurBitmap,
            getString(R.string.exit),
            getString(R.string.lib_common_logout_tip, existAccount),
            getString(R.string.sport_module_cancel),
            getString(R.string.common_cormfir),
            null
        ) { v ->
            logout()
            mBlurDialog?.dismiss()
        }
        mBlurDialog?.show()
    }
    
    /**
     * 退出登录
     */
    private fun logout() {
        GlobalDataUpdater.setLoginStatus(this, 0)
        GlobalDataUpdater.setUnitSetStatus(this, 0)
        // The current uid is read and stored as the previous uid before any preferences are
        // cleared or the logout event is sent.
        val curId = GlobalUserDataFetcher.getCurrentUid(this)
        GlobalDataUpdater.setPrevUid(this, curId)
        getSharedPreferences("bloodhistory", Activity.MODE_PRIVATE).edit().apply {
            clear()
            apply()
        }
        UserConfig.getInstance().save()
        LogOutEventBus.userLogOut()
        
        // For login type 5, the stored email is blanked and the Google client is signed out.
        if (loginType == 5) {
            GlobalDataUpdater.setEmail(this, "")
            googleSignOut()
        }
        
        // The login screen is picked by isVitality; finish then takes settings off the back stack,
        // so pressing back does not return to it.
        if (AppConfigUtil.isVitality()) {
            startActivity(Intent(this, HealthyLoginActivity::class.java))
        } else {
            startActivity(Intent(this, LoginActivityV2::class.java))
        }
        finish()
    }
    
    /**
     * Google登出
     */
    private fun googleSignOut() {
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestId()
            .requestIdToken("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
            .build()
        val mGoogleSignInClient = GoogleSignIn.getClient(this, gso)
        // signOut returns a Task that is not observed here, so logout goes on without waiting for
        // it.
        mGoogleSignInClient.signOut()
    }
    
    /**
     * 复制数据库到SD卡
     */
    fun copyDataBaseToSD() {
        // If external storage is not mounted, the method returns without any message.
        if (Environment.MEDIA_MOUNTED != Environment.getExternalStorageState()) {
            return
        }
        var src: FileChannel? = null
        var dst: FileChannel? = null
        try {
            // getDatabasePath gets the name without an extension, and ".db" is then added to the
            // resulting path string.
            val sdb = MyInitUtils.getInstance().myApplication.getDatabasePath("healthy_all_in_5.0").toString() + ".db"
            val inFile = File(sdb)
            val outFile = File("${SDPATH}Zeroner/vitality", "healthy_all_in_5.0.db")
            outFile.parentFile?.mkdirs()
            // createNewFile does nothing if the file already exists; FileOutputStream then
            // truncates it, so each copy replaces the last one.
            outFile.createNewFile()
            src = FileInputStream(inFile).channel
            dst = FileOutputStream(outFile).channel
            src.transferTo(0, src.size(), dst)
        } catch (e: Exception) {
            // Errors are logged and shown to the user before the dialog closes.
            e.printStackTrace()
            Toast.makeText(this, e.localizedMessage ?: e.toString(), Toast.LENGTH_SHORT).show()
        } finally {
            // Both channels are closed whether the copy worked or threw; a channel that is still
            // null because its stream never opened is skipped.
            try {
                src?.close()
                dst?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }
}
