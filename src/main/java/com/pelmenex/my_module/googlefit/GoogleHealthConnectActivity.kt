/*
 * Screen that links the app to Health Connect for steps and active calories. onCreate reads the
 * stored connection status and shows either the connect or the disconnect layout. Connecting
 * checks availability and existing permissions in a coroutine, requests them through the
 * registered result contract when needed, and then uploads data. Only a successful write stores
 * status 1 and switches the view. Disconnecting just stores 0 and flips the view back.
 */
package com.pelmenex.my_module.googlefit

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.health.connect.client.PermissionController
import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.ActiveCaloriesBurnedRecord
import androidx.health.connect.client.records.StepsRecord
import androidx.lifecycle.lifecycleScope
import com.pelmenex.data_link.data.GlobalDataUpdater
import com.pelmenex.data_link.data.GlobalUserDataFetcher
import com.pelmenex.data_link.googlefit.GoogleHealthConnectUtility
import com.pelmenex.data_link.utils.AppConfigUtil
import com.pelmenex.my_module.R
import com.pelmenex.my_module.common.BaseActivity
import com.pelmenex.my_module.databinding.MyModuleActivityGoogleHealthConnectBinding
import kotlinx.coroutines.launch

/**
 * Google Health Connect 绑定页面。
 */
class GoogleHealthConnectActivity : BaseActivity() {
    private lateinit var mBinding: MyModuleActivityGoogleHealthConnectBinding

    /**
     * Read and write access for both step and active-calorie records; the permission result
     * callback uploads only when all four are granted, and a partial grant is just logged.
     */
    internal val PERMISSIONS =
        setOf(
            HealthPermission.getWritePermission(StepsRecord::class),
            HealthPermission.getReadPermission(StepsRecord::class),
            HealthPermission.getWritePermission(ActiveCaloriesBurnedRecord::class),
            HealthPermission.getReadPermission(ActiveCaloriesBurnedRecord::class)
        )

    private val requestPermissionActivityContract =
        PermissionController.createRequestPermissionResultContract()

    /**
     * Registered in a property initializer so that it exists before the activity is started, which
     * registerForActivityResult requires.
     */
    val requestPermissions =
        registerForActivityResult(requestPermissionActivityContract) { granted ->
            if (granted.containsAll(PERMISSIONS)) {
                uploadData()
            } else {
                Log.d("GoogleHealthConnectActivity", "Lack of required permissions.")
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = MyModuleActivityGoogleHealthConnectBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        setLeftBackTo()
        setTitleText(getString(R.string.my_module_googlefit))
        // A stored status of 1 counts as connected; any other value shows the connect state.
        initView(GlobalUserDataFetcher.getGoogleHealthConnectStatus(this) == 1)
        initListener()
    }

    private fun initView(isConnected: Boolean) {
        if (isConnected) {
            mBinding.btnGoogleHealthConnect.visibility = View.GONE
            mBinding.btnGoogleHealthDisconnect.visibility = View.VISIBLE
            mBinding.tvGoogleHealthConnectDesc.visibility = View.GONE
            mBinding.llGoogleHealthConnectTip1.visibility = View.VISIBLE
            mBinding.llGoogleHealthConnectTip2.visibility = View.VISIBLE
            mBinding.llGoogleHealthConnected.visibility = View.VISIBLE
        } else {
            mBinding.btnGoogleHealthConnect.visibility = View.VISIBLE
            mBinding.btnGoogleHealthDisconnect.visibility = View.GONE
            mBinding.tvGoogleHealthConnectDesc.visibility = View.VISIBLE
            mBinding.llGoogleHealthConnectTip1.visibility = View.GONE
            mBinding.llGoogleHealthConnectTip2.visibility = View.GONE
            mBinding.llGoogleHealthConnected.visibility = View.GONE
        }
        // googleName fills the first and third placeholders of the description, and the app name
        // fills the second.
        val googleName = getString(R.string.my_module_googlefit)
        mBinding.tvGoogleHealthConnectTip1.text = getString(R.string.my_module_strava_notice1)
        mBinding.tvGoogleHealthConnectDesc.text = getString(R.string.my_module_strava_desc, googleName, AppConfigUtil.app_name, googleName)
    }

    private fun initListener() {
        mBinding.btnGoogleHealthConnect.setOnClickListener {
            val instance = GoogleHealthConnectUtility.instance
            // If Health Connect is unavailable or no client comes back, the click does nothing.
            if (instance.isHealthConnectAvailable(this)) {
                val healthConnectClient = instance.getHealthConnectClient(this@GoogleHealthConnectActivity)
                healthConnectClient?.let { client ->
                    lifecycleScope.launch {
                        if (instance.checkPermissions(client)) {
                            uploadData()
                        } else {
                            requestPermissions.launch(PERMISSIONS)
                        }
                    }
                }
            }
        }
        mBinding.btnGoogleHealthDisconnect.setOnClickListener {
            // Only the stored flag is cleared; permissions already granted in Health Connect are
            // left as they are.
            GlobalDataUpdater.setGoogleHealthConnectStatus(this, 0)
            initView(false)
        }
    }

    internal fun uploadData() {
        // Marked connected, and the view switched, once today's data was written to Health Connect.
        GoogleHealthConnectUtility.instance.uploadGoogleHealthConnectData(this) { written ->
            if (written) {
                // If the write fails, nothing changes, so the screen stays in the connect state
                // and the user can tap again.
                GlobalDataUpdater.setGoogleHealthConnectStatus(this, 1)
                initView(true)
            }
        }
    }
}
