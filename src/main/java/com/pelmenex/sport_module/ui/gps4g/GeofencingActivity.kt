/*
 * Lets the user draw a geofence on a map for one device and hands the resulting points back to the
 * caller. It reads the device id and a JSON list of points from the launching intent. With at
 * least three points the existing fence is drawn. Otherwise a prompt dialog appears and the map
 * centres on the device's last 4G location. Leaving by the title bar or by system back turns the
 * layout's current point list into JSON and returns it as the result.
 */
package com.pelmenex.sport_module.ui.gps4g

import android.content.Intent
import android.os.Bundle

import com.pelmenex.data_link.seq.util.TbRealtimeLocationUtil
import com.pelmenex.data_link.sport_data.gps.IvLatLng
import com.pelmenex.data_link.sport_data.gps.LongitudeAndLatitude
import com.pelmenex.lib_common.BaseActivity2
import com.pelmenex.lib_common.network.utils.JsonUtils
import com.pelmenex.sport_module.R
import com.pelmenex.sport_module.databinding.SportModuleGeofencingMainBinding
import com.pelmenex.sport_module.ui.SportTipsDialog

class GeofencingActivity : BaseActivity2() {
    private lateinit var binding: SportModuleGeofencingMainBinding
    private var mDialog: SportTipsDialog? = null
    private var showDeviceId = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SportModuleGeofencingMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // initTitleBar must run first because it sets showDeviceId, which initMapView needs for
        // the location lookup.
        initTitleBar()
        initMapView(savedInstanceState)
    }

    private fun initTitleBar() {
        setTitleText(getString(R.string.geofence_switch_text))
        setTitleBarBackgroundColor(R.color.windowBackGround)
        setLeftBackTo()
        showDeviceId = intent.getStringExtra("deviceId").toString()
    }

    private fun initMapView(savedInstanceState: Bundle?) {
        binding.geofencingMapLayout.initView(this, savedInstanceState,150.0)
        binding.geofencingMapLayout.setMyChooseListener {
            showJumpDialog(2)
        }
        binding.setGeoBtn.setOnClickListener {
            binding.geofencingMapLayout.clearMap()
        }
        val gpsListStr = intent.getStringExtra("gpsList")
        val geoList = JsonUtils.getListJson(gpsListStr,IvLatLng::class.java)
        // A list of two points, for example, is not drawn; the user is prompted to choose points
        // instead.
        if (geoList.size>=3){
            binding.geofencingMapLayout.setLocationList(geoList)
        }else{
            showJumpDialog(1)
            val devicelocation = TbRealtimeLocationUtil().getLast4gDeviceLocation(this,showDeviceId)
            // If no stored location exists for the device, no current position is shown on the
            // map.
            devicelocation?.let {
                val longitudeAndLatitude = LongitudeAndLatitude(it.latitude, it.longitude)
                binding.geofencingMapLayout.showNowLocation(longitudeAndLatitude)
            }
        }

    }


    private fun showJumpDialog(uiType: Int) {
        // Posting to the view defers building and showing the dialog until the background view's
        // queued work runs on the UI thread. The dialog is created once and then reused.
        binding.dialogBgView.post {
            if (mDialog == null) {
                mDialog = SportTipsDialog(this, binding.dialogBgView).apply {
                    setChoseListener { _, _ -> }
                }
            }
            if (uiType == 1) {
                mDialog?.showOnlyOneBtnDialog(
                    uiType,
                    "请在地图上选择4个点，确定安全围栏范围。每个点之间的距离不少于300米"
                )
            } else {
                mDialog?.showOnlyOneBtnDialog(
                    uiType,
                    "设置安全围栏已暂时保存，如需生效请在返回上个页面后点击保存"
                )
            }
            mDialog?.setContentTextColor()
        }
    }

    override fun back() {
        // Result code 1 carries the points under the key backStr, even when the user changed
        // nothing or cleared the map.
        val backStr = JsonUtils.toJson(binding.geofencingMapLayout.getGeoGpsList())
        val intent = Intent()
        intent.putExtra("backStr",backStr)
        setResult(1,intent)
        finish()
    }

    override fun onBackPressed() {
        back()
    }
}
