/*
 * Shows a settings screen that lists several permissions and system settings as items and lets the
 * user turn each one on. The on/off state of all items lives in one Int, mCurrentState, with one
 * bit per item. initCurrentState rebuilds the bits from live permission and system checks, and
 * initSettingState copies them to the item views. Each item's click handler requests its
 * permission or opens a system screen, then updates its bit and redraws. Screens opened for a
 * result come back through onActivityResult, which rebuilds every bit, and the web link opens a
 * guide page chosen from the device brand.
 */
package com.pelmenex.my_module.settingactivity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import com.pelmenex.data_link.utils.AppConfigUtil
import com.pelmenex.lib_common.component.SystemPermissionBiz
import com.pelmenex.lib_common.permissions.PermissionsUtils
import com.pelmenex.lib_common.toast.ToastUtils
import com.pelmenex.my_module.R
import com.pelmenex.my_module.common.BaseActivity
import com.pelmenex.my_module.databinding.MyModuleActivityAppSettingGuideV2Binding
import com.pelmenex.my_module.settingactivity.util.IntentWrapper

class AppSettingGuideActivityV2 : BaseActivity() {
    private lateinit var binding: MyModuleActivityAppSettingGuideV2Binding

    /**
     * Bit set of item states; only the masks below are used, e.g. 37 (32+4+1) means battery, call
     * and location are on.
     */
    private var mCurrentState = 0
    /**
     * Masks are distinct powers of two: location 1, contacts 2, call 4, SMS 8, storage 16, battery
     * 32, background 64.
     */
    private val locationOn: Int = 1
    private val contractOn: Int = 1.shl(1)
    private val callOn: Int = 1.shl(2)
    private val smsOn: Int = 1.shl(3)
    private val storageOn: Int = 1.shl(4)
    private val batteryOn: Int = 1.shl(5)
    private val backgroundOn: Int = 1.shl(6)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be set before initView, which reads and writes the item views through
        // it.
        binding = MyModuleActivityAppSettingGuideV2Binding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initListener()
    }

    private fun initView() {
        initTitleBar()
        initCurrentState()
        initSettingState()
    }

    private fun initListener() {
        binding.toWebView.setOnClickListener {
            val intent = Intent(this, CustomWebViewActivity::class.java)
            intent.putExtra("title", getString(R.string.my_module_background_permission))
            intent.putExtra("url", getGuideUrl())
            startActivity(intent)
        }
        binding.itemLocation.setSettingClickListener {
            // When system location is off, its settings screen is opened first;
            // startActivityForResult does not block, so the permission request below still runs
            // right away.
            if (!isLocationEnabled()) {
                startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 887)
            }
            // From Android 12 (S) on, the Bluetooth permission helper handles this item instead of
            // the location one. Either way the bit follows only the granted result, and the
            // location-mode condition is rechecked only when initCurrentState runs.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PermissionsUtils.handleBluetooth31(this) {
                    mCurrentState = if (it) {
                        mCurrentState.or(locationOn)
                    } else {
                        mCurrentState.and(locationOn.inv())
                    }
                    initSettingState()
                }
            } else {
                PermissionsUtils.handleLocation(this) {
                    mCurrentState = if (it) {
                        mCurrentState.or(locationOn)
                    } else {
                        mCurrentState.and(locationOn.inv())
                    }
                    initSettingState()
                }
            }
        }
        binding.itemContract.setSettingClickListener {
            PermissionsUtils.handleCONTACTS(this) {
                mCurrentState = if (it) {
                    mCurrentState.or(contractOn)
                } else {
                    mCurrentState.and(contractOn.inv())
                }
                initSettingState()
            }
        }
        binding.itemCall.setSettingClickListener {
            PermissionsUtils.handlePhone(this) {
                // This helper reports a result object rather than a Boolean, so the grant is read
                // from its granted field.
                mCurrentState = if (it.granted) {
                    mCurrentState.or(callOn)
                } else {
                    mCurrentState.and(callOn.inv())
                }
                initSettingState()
            }
        }
        binding.itemSms.setSettingClickListener {
            PermissionsUtils.handleSMS(this) {
                mCurrentState = if (it) {
                    mCurrentState.or(smsOn)
                } else {
                    mCurrentState.and(smsOn.inv())
                }
                initSettingState()
            }
        }
        binding.itemStorage.setSettingClickListener {
            PermissionsUtils.handPermissionStorageCallback(this) {
                // Denied with no rationale to show is taken as a permanent denial, so the app's
                // page in system settings is opened instead.
                if (!it.granted && !it.shouldShowRequestPermissionRationale) {
                    SystemPermissionBiz().goPhoneSystem(this.applicationContext)
                }
                // The bits are re-read from live checks, so the storage bit reflects every
                // required media permission and not only the callback's result.
                initCurrentState()
                initSettingState()
            }
        }
        binding.itemBattery.setSettingClickListener {
            // The answer to this system prompt arrives in onActivityResult, which rechecks the
            // battery bit through PowerManager.
            val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
            intent.data = Uri.parse("package:$packageName")
            startActivityForResult(intent, 888)
        }
        binding.itemBackground.setSettingClickListener {
            // Only the number of matching entries is used, and a toast is shown when there are
            // none; no handler in this class sets the background bit.
            val count = IntentWrapper.whiteListMatters(this).size
            if (count <= 0) {
                ToastUtils.showLongToast(getString(R.string.my_module_app_background_toast_info))
            }
        }
    }

    /**
     * Rebuilds every bit from live checks, and an item counts as on only when all of its listed
     * permissions are granted, e.g. call needs three.
     */
    private fun initCurrentState() {
        // Location is on only with fine location granted and the system location mode not off.
        mCurrentState = if (PermissionsUtils.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) &&
            isLocationEnabled()
        ) {
            mCurrentState.or(locationOn)
        } else {
            mCurrentState.and(locationOn.inv())
        }
        mCurrentState = if (PermissionsUtils.hasPermission(this, Manifest.permission.READ_CONTACTS)) {
            mCurrentState.or(contractOn)
        } else {
            mCurrentState.and(contractOn.inv())
        }
        mCurrentState = if (PermissionsUtils.hasPermission(this, Manifest.permission.READ_CALL_LOG) &&
            PermissionsUtils.hasPermission(this, Manifest.permission.READ_PHONE_STATE) &&
            PermissionsUtils.hasPermission(this, Manifest.permission.CALL_PHONE)
        ) {
            mCurrentState.or(callOn)
        } else {
            mCurrentState.and(callOn.inv())
        }
        mCurrentState = if (PermissionsUtils.hasPermission(this, Manifest.permission.READ_SMS)) {
            mCurrentState.or(smsOn)
        } else {
            mCurrentState.and(smsOn.inv())
        }
        // The empty array only serves as the receiver for let. The array actually checked holds
        // three media permissions on Android 13 and later, and otherwise external-storage read.
        mCurrentState = if (PermissionsUtils.hasPermission(this, *arrayOf<String>()
                .let {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                        arrayOf(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
                    }else{
                        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
                    }
                })
        ) {
            mCurrentState.or(storageOn)
        } else {
            mCurrentState.and(storageOn.inv())
        }
        val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
        mCurrentState = if (powerManager.isIgnoringBatteryOptimizations(packageName)) {
            mCurrentState.or(batteryOn)
        } else {
            mCurrentState.and(batteryOn.inv())
        }
        // The background bit is cleared on every rebuild, so after any recheck that item shows
        // off.
        mCurrentState = mCurrentState.and(backgroundOn.inv())
    }

    private fun initSettingState() {
        // Each item shows on when its mask bit is set, tested as (state and mask) == mask.
        binding.itemLocation.setState(mCurrentState.and(locationOn) == locationOn)
        binding.itemContract.setState(mCurrentState.and(contractOn) == contractOn)
        binding.itemCall.setState(mCurrentState.and(callOn) == callOn)
        binding.itemSms.setState(mCurrentState.and(smsOn) == smsOn)
        binding.itemStorage.setState(mCurrentState.and(storageOn) == storageOn)
        binding.itemBattery.setState(mCurrentState.and(batteryOn) == batteryOn)
        binding.itemBackground.setState(mCurrentState.and(backgroundOn) == backgroundOn)
    }

    /**
     * The request code is not checked, so any screen returning a result triggers a full recheck
     * and redraw.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        initCurrentState()
        initSettingState()
    }

    private fun initTitleBar() {
        setTitleText(R.string.my_module_app_background)
        setLeftBackTo()
        setTitleBackground(R.color.windowBackGround)
    }

    /**
     * Picks a guide page from Build.BRAND, compared ignoring case, and from
     * AppConfigUtil.isVitality(). The first three brand checks return a page in both modes. The
     * next two return one only in vitality mode and otherwise fall through to the final page,
     * which is also the non-vitality page for unlisted brands.
     */
    private fun getGuideUrl(): String {
        val manufacturer = Build.BRAND
        if (manufacturer.equals("huawei", true) || manufacturer.equals("honor", true)) {
            if (AppConfigUtil.isVitality()) {
                return "https://api1.wearable.example/setting/zspage/index.html#/onepage/cn/huawei"
            }
            return "https://api4.wearable.example/setting/zhp/index.html#/onePage/huawei"
        }

        if (manufacturer.equals("xiaomi", true) || manufacturer.equals("hongmi", true)) {
            if (AppConfigUtil.isVitality()) {
                return "https://api1.wearable.example/setting/zspage/index.html#/onepage/cn/mi"
            }
            return "https://api4.wearable.example/setting/zhp/index.html#/onePage/mi"
        }

        if (manufacturer.equals("samsung", true)) {
            if (AppConfigUtil.isVitality()) {
                return "https://api1.wearable.example/setting/zspage/index.html#/onepage/cn/other"
            }
            return "https://api4.wearable.example/setting/zhp/index.html#/onePage/samsung"
        }

        if (manufacturer.equals("oppo", true)) {
            if (AppConfigUtil.isVitality()) {
                return "https://api1.wearable.example/setting/zspage/index.html#/onepage/cn/oppo"
            }
        } else if (manufacturer.equals("vivo", true)) {
            if (AppConfigUtil.isVitality()) {
                return "https://api1.wearable.example/setting/zspage/index.html#/onepage/cn/vivo"
            }
        } else {
            if (AppConfigUtil.isVitality()) {
                return "https://api1.wearable.example/setting/zspage/index.html#/onepage/cn/other"
            }
        }
        return "https://api4.wearable.example/setting/zhp/index.html#/onePage/other";
    }

    private fun isLocationEnabled(): Boolean {
        try {
            // LOCATION_MODE 0 means location is off, and a missing setting is also treated as off.
            return Settings.Secure.getInt(contentResolver, Settings.Secure.LOCATION_MODE) != 0
        } catch (ex: Settings.SettingNotFoundException) {
            ex.printStackTrace()
            return false
        }
    }
}
