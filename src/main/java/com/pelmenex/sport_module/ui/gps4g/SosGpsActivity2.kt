/*
 * Shows an SOS detail screen. onCreate inflates the view binding, sets up the title bar,
 * initializes the map layout with the saved state, then fills the time and address texts and wires
 * up navigation. Tapping the navigation view opens NavigationGpsDialog. When that dialog is
 * dismissed, its chosen type goes to getOtherAppMap, which launches a route intent on the
 * androidamap scheme only for type 1.
 */
package com.pelmenex.sport_module.ui.gps4g

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import com.pelmenex.lib_common.BaseActivity2
import com.pelmenex.lib_common.date.DateUtil
import com.pelmenex.sport_module.R
import com.pelmenex.sport_module.databinding.SportModuleSosGpsMainBinding
import com.pelmenex.sport_module.ui.gps4g.dialog.NavigationGpsDialog

class SosGpsActivity2 : BaseActivity2() {
    private lateinit var binding: SportModuleSosGpsMainBinding
    private lateinit var gpsDialog: NavigationGpsDialog
    var time: Long = 1665367810
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SportModuleSosGpsMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initTitleBar()
        // Both init steps use binding, so they must come after it is assigned; otherwise the
        // lateinit access throws.
        initMapView(savedInstanceState)
        initDataAndEvent()
    }

    private fun initTitleBar() {
        setTitleText("SOS详情")
        setTitleBarBackgroundColor(R.color.windowBackGround)
        setLeftBackTo()
    }

    private fun initMapView(savedInstanceState: Bundle?) {
        binding.realtimeMapLayout.initView(this, savedInstanceState)
    }


    private fun initDataAndEvent() {
        gpsDialog = NavigationGpsDialog(this)
        var util = DateUtil(time, true)

        binding.realtimeAddressTime.text = util.mMdd_HHmmDate + " 手表端发起紧急呼叫"
        binding.realtimeAddress.text = "示例市示例区示例路1号"
        binding.sosNavigationView.setOnClickListener {
            gpsDialog.show()
        }

        // This runs on every dismissal, not only after a choice, and whatever getChooseType
        // returns at that moment is passed on.
        gpsDialog.setOnDismissListener {
            getOtherAppMap(gpsDialog.getChooseType())
        }
    }

    private fun getOtherAppMap(type: Int) {
        // Any type other than 1 does nothing.
        if (type == 1) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data =
                Uri.parse("androidamap://route?sourceApplication=appName&slat=&slon=&sname=我的位置&dlat=22.500000&dlon=113.900000&dname=示例小区&dev=0&t=2");
            // If no installed app handles the androidamap scheme, nothing opens.
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
            }
        }
    }
}
