/*
 * Edits one device's geofence: a switch, a daily time window and a polygon of at least three
 * points. On creation it downloads the server copy and saves it into the local table, then loads
 * the local record into the screen and wires the listeners. Points are kept in WGS-84. They are
 * converted to map coordinates before launching GeofencingActivity and converted back from GCJ-02
 * when it returns. Saving uploads the time window, the time zone and up to the first four points.
 * The local row is written and the screen closed only after the server accepts the upload.
 */
package com.pelmenex.sport_module.ui.gps4g.geofence

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import com.amap.api.maps.CoordinateConverter
import com.amap.api.maps.model.LatLng
import com.pelmenex.awlog.AwLog
import com.pelmenex.ble_module.utils.Util
import com.pelmenex.data_link.sport_data.ReturnUpCode
import com.pelmenex.data_link.sport_data.gps.IvLatLng
import com.pelmenex.data_link.utils.PositionUtility
import com.pelmenex.device_module.common.network.data.req.UploadGeofenceRequest
import com.pelmenex.device_module.common.network.data.resp.DownGeofenceCode
import com.pelmenex.lib_common.BaseActivity2
import com.pelmenex.lib_common.dialog.LoadingDialog
import com.pelmenex.lib_common.network.utils.JsonUtils
import com.pelmenex.lib_common.network.utils.NetworkUtils
import com.pelmenex.lib_common.toast.ToastUtils
import com.pelmenex.sport_module.R
import com.pelmenex.sport_module.databinding.SportModuleGeofencingSetMainBinding
import com.pelmenex.sport_module.net.NetFactory
import com.pelmenex.sport_module.net.callback.MyCallback
import com.pelmenex.sport_module.sql.TB_geofencing
import com.pelmenex.sport_module.sql.TbGeofencingUtil
import com.pelmenex.sport_module.ui.SportTipsDialog
import com.pelmenex.sport_module.ui.gps4g.GeofencingActivity

class GeofencingSetActivity : BaseActivity2() {

    private lateinit var binding: SportModuleGeofencingSetMainBinding

    private var loadingDialog: LoadingDialog? = null
    private var mDialog: SportTipsDialog? = null
    /**
     * Geofence vertices in WGS-84. Saving needs at least 3 of them, and only indices 0 to 3 reach
     * the request.
     */
    private val gpsList = mutableListOf<IvLatLng>()
    private val tbUtil = TbGeofencingUtil()
    /**
     * Assigned only in initDataAndEvent, which runs after the download callback. Reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var tbGeofence: TB_geofencing

    private var showDeviceId = ""
    private var showDeviceName = ""

    /**
     * Built in initDataAndEvent with the stored start and end hours. Its dismiss listener copies
     * the chosen times back into tbGeofence.
     */
    private lateinit var timeDialog: GeofenceTimeGpsDialog

    /**
     * Registered at field initialization, because the Activity Result API requires registration
     * before the activity is started.
     */
    private val goActivityResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        val data = it?.data
        val returnStatus = it.resultCode
        val backStr = data?.getStringExtra("backStr")
        val changeGpsList = JsonUtils.getListJson(backStr, IvLatLng::class.java)
        AwLog.i("GuanFengJun", "上传的gps点是什么--> + $backStr")
        // Fewer than 3 returned points means no usable fence came back. For example, with 2 points
        // the existing gpsList and gps_str are left unchanged.
        if (changeGpsList.size >= 3) {  //上传数据返回，才更新
            binding.geofenceSwitchTime.setLineTextViewShow(false)
            val ivGpsList = mutableListOf<IvLatLng>()
            changeGpsList.forEach { latLng ->
                // GCJ-02 转 WGS-84
                val wgsPoint = PositionUtility.gcj_To_Gps84(latLng.latitude, latLng.longitude)
                val ivLatLng = IvLatLng(wgsPoint.wgLat, wgsPoint.wgLon)
                ivGpsList.add(ivLatLng)
            }
            gpsList.clear()
            gpsList.addAll(ivGpsList)
            // This changes the record only in memory. It is persisted only by the upload success
            // callback.
            tbGeofence.gps_str = JsonUtils.toJson(ivGpsList)
        } else {
            // The line text is shown as a hint only while there is still no valid fence.
            if (gpsList.size < 3) {
                binding.geofenceSwitchTime.setLineTextViewShow(true)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SportModuleGeofencingSetMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initTitleBar()
        // The rest of the setup (record, dialog, listeners) runs only from this download's
        // callbacks.
        downloadGeofencing()
    }

    private fun initTitleBar() {
        setTitleText(getString(R.string.geofence_switch_text))
        setTitleBarBackgroundColor(R.color.windowBackGround)
        setLeftBackTo()
        setRightText(getString(R.string.pelmenex_save)) {
            sendGeofencingGps()
        }
        binding.geofenceSwitchTime.setLineTextColor(-4868163)
        binding.geofenceSwitchTime.setLineTextViewShow(false)
        // A missing extra becomes the literal string "null", because toString is called on a
        // nullable String.
        showDeviceId = intent.getStringExtra("deviceId").toString()
        showDeviceName = intent.getStringExtra("deviceName").toString()
    }

    private fun showJumpDialog(type: Int) {
        binding.geofenceSwitchTime.setLineTextViewShow(true)
        // The dialog and its listener are created once and then reused for every later prompt.
        if (mDialog == null) {
            mDialog = SportTipsDialog(this, binding.root)
            mDialog?.setChoseListener { isConfirm, position ->
                if (isConfirm) {
                    // Confirming opens the map editor, and cancelling turns the switch back off.
                    goGeofencingActivity()
                } else {
                    binding.geofenceSwitch.setOn(false)
                }
            }
        }
        mDialog?.showCustomDialog(type, getString(R.string.geofencing_no_data_txt))
    }

    private fun changeMyUi() {
        if (binding.geofenceSwitch.isOn) {
            binding.geofenceSwitchTime.visibility = View.VISIBLE
            binding.geofenceGpsView.visibility = View.VISIBLE
        } else {
            binding.geofenceSwitchTime.visibility = View.GONE
            binding.geofenceGpsView.visibility = View.GONE
        }
    }

    private fun initDataAndEvent() {
        tbGeofence = tbUtil.getOneTbGeofencing(showDeviceId)
        // An id of 0 means no stored row for this device. The defaults give a window of
        // 08:00-22:00 and an empty point list.
        if (tbGeofence.id == 0L) {            //没有这条数据，使用默认值
            tbGeofence.device_id = showDeviceId
            tbGeofence.data_from = showDeviceName
            tbGeofence.start_time = "08:00"
            tbGeofence.end_time = "22:00"
            tbGeofence.gps_str = JsonUtils.toJson(mutableListOf<IvLatLng>())
            timeDialog = GeofenceTimeGpsDialog(this, 8, 22)
        } else {
            binding.geofenceSwitch.setOn(tbGeofence.isOpen() == 1)
            // Only the hour part is parsed, so "08:30" gives 8. A malformed time throws
            // NumberFormatException.
            var startHour = tbGeofence.start_time.split(":")[0].toInt()
            var endHour = tbGeofence.end_time.split(":")[0].toInt()
            timeDialog = GeofenceTimeGpsDialog(this, startHour, endHour)
            val gpsJson = JsonUtils.getListJson(tbGeofence.gps_str, IvLatLng::class.java)
            gpsList.clear()
            gpsList.addAll(gpsJson)
        }
        changeMyUi()
        binding.geofenceSwitchTime.setMessageText(tbGeofence.start_time + "-" + tbGeofence.end_time)

        timeDialog.setOnDismissListener {
            binding.geofenceSwitchTime.setMessageText(timeDialog.getShowTimeStr())
            tbGeofence.start_time = timeDialog.getShowStartStr()
            tbGeofence.end_time = timeDialog.getShowEndStr()
        }
        binding.geofenceSwitch.setOnSwitchChangedListener {
            // Open is stored as 1 for on and 2 for off. sendGeofencingGps maps every value other
            // than 1 to 0 for the server.
            tbGeofence.setOpen(if (it) 1 else 2)
            changeMyUi()
            if (it) {
                // Turning the fence on without a usable polygon prompts the user to draw one.
                if (gpsList.size < 3) {
                    showJumpDialog(0)
                }
            }
        }
        binding.geofenceGpsView.setOnClickListener {
            goGeofencingActivity()
        }
        binding.geofenceSwitchTime.setOnClickListener {
            timeDialog.show()
        }
    }

    private fun beginInitMyGeo(isSuccess: Boolean) {
        // Wraps the dialog and view work so it runs on the main thread, whichever thread delivers
        // the callback.
        runOnUiThread {
            loadingDialog?.dismiss()
            // Runs on both success and failure, so the screen is still built from whatever local
            // row exists when the download fails.
            initDataAndEvent()
            if (!isSuccess) {
                ToastUtils.showShortToast("下载数据失败!")
            }
        }
    }

    private fun goGeofencingActivity() {
        val intent = Intent(this, GeofencingActivity::class.java)
        intent.putExtra("deviceId", showDeviceId)
        if (gpsList.size > 0) {
            //转地图点
            val coordinate = CoordinateConverter(this)
            coordinate.from(CoordinateConverter.CoordType.GPS)
            val changeGpsList = mutableListOf<IvLatLng>()
            gpsList.forEach {
                // One converter is reused, so the point must be set again before each convert
                // call.
                coordinate.coord(LatLng(it.latitude, it.longitude))
                val bande = coordinate.convert()
                val ivLatLng = IvLatLng(bande.latitude, bande.longitude)
                changeGpsList.add(ivLatLng)
            }
            intent.putExtra("gpsList", JsonUtils.toJson(changeGpsList))
        } else {
            // With no points, an empty JSON array is passed so the receiver always gets valid
            // JSON.
            intent.putExtra("gpsList", "[]")
        }
        goActivityResult.launch(intent)
    }

    private fun showLoadingDialog() {
         if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this)
        }
        loadingDialog?.show()
    }

    private fun sendGeofencingGps() {
        // The upload needs three vertices, so with fewer the user is prompted to draw instead.
        if (gpsList.size < 3) {
            showJumpDialog(0)
            return
        }

        showLoadingDialog()
        val isOpen = if (tbGeofence.isOpen() == 1) 1 else 0
        val timeZone = Util.getTimeZone()
        tbGeofence.time_zone = timeZone
        val gpsPointNumber = gpsList.size
        // The request has slots for four points. With exactly 3 points the fourth slot is sent as
        // 0.0, 0.0 and gpsPointNumber is 3.
        val fifthLat = if (gpsList.size == 3) 0.0 else gpsList[3].latitude
        val fifthLng = if (gpsList.size == 3) 0.0 else gpsList[3].longitude
                // "24:00" is sent as "23:59". Any other end time is sent as stored.
                val endTime = if(tbGeofence.end_time == "24:00"){
                    "23:59"
                }else tbGeofence.end_time

        val request = UploadGeofenceRequest(
            tbGeofence.device_id,
            isOpen,
            tbGeofence.start_time,
            endTime,
            timeZone.toInt(),
            gpsPointNumber,
            gpsList[0].latitude,
            gpsList[0].longitude,
            gpsList[1].latitude,
            gpsList[1].longitude,
            gpsList[2].latitude,
            gpsList[2].longitude,
            fifthLat,
            fifthLng
        )
        NetFactory.getInstance().getClient(object : MyCallback<ReturnUpCode>() {
            override fun onSuccess(result: ReturnUpCode) {
                 // The local row, including new times, the open flag, the time zone and gps_str,
                 // is saved only after the server accepts the upload.
                 tbUtil.updateOrSaveGeofence(tbGeofence, true)
                loadingDialog?.dismiss()
                finish()
            }

            override fun onFail(e: Throwable) {
                loadingDialog?.dismiss()
                // An offline failure gets the network-disconnected message. Any other failure gets
                // a generic retry message.
                if(!NetworkUtils.isNetworkAvailable()){
                    ToastUtils.showShortToast(getString(R.string.network_disconnected_tip))
                }else{
                    ToastUtils.showShortToast("上传失败，请稍后重试!")
                }
            }
        }).updateGeofenceGps(request)
    }

    private fun downloadGeofencing() {
        showLoadingDialog()
        NetFactory.getInstance().getClient(object : MyCallback<DownGeofenceCode>() {
            override fun onSuccess(result: DownGeofenceCode) {
                AwLog.i("GuanFengJun", "下载地理围栏成功里哦: ")
                // The server copy is written into the local table first, because initDataAndEvent
                // reads the record back from that table.
                tbUtil.saveNetGeofenceData(result, showDeviceName)
                beginInitMyGeo(true)
            }

            override fun onFail(e: Throwable) {
                // A failed download still builds the screen from existing local data or the
                // defaults.
                beginInitMyGeo(false)
            }
        }).downloadGeofenceGps(showDeviceId)
    }

    private fun initNetGeoData(){
    }

}
