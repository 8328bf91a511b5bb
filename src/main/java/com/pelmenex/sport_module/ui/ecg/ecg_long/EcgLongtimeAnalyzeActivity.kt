/*
 * Shows a long-term ECG report screen whose frame holds either an in-analysis placeholder or a
 * result fragment. initData reads the intent extras once: a non-empty ecgResult goes straight to
 * EcgLongResultFragment. Otherwise EcgInAnalysisFragment is shown, and when a device id resolves,
 * getAnalysisId requests an analysis and then calls updateEcgCount. An EcgLongResultEvent with a
 * non-empty result, received between onCreate and onDestroy, swaps in the result fragment. frType
 * and mFragment record which fragment is showing, so the share button acts only on a result.
 */
package com.pelmenex.sport_module.ui.ecg.ecg_long

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.pelmenex.awlog.AwLog
import com.pelmenex.data_link.ecg.EcgAsyncResult
import com.pelmenex.data_link.ecg.ecg_long.EcgLongResultEvent
import com.pelmenex.data_link.seq.util.TbDeviceBindUtil
import com.pelmenex.data_link.user_pre.UserConfig
import com.pelmenex.device_module.common.utils.ContextUtil
import com.pelmenex.lib_common.base.BaseActivity
import com.pelmenex.sport_module.R
import com.pelmenex.sport_module.net.NetFactory
import com.pelmenex.sport_module.net.callback.MyCallback
import com.pelmenex.sport_module.sql.TbLongAnUtil
import com.pelmenex.sport_module.ui.ecg.bean.EcgCountRequest
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EcgLongtimeAnalyzeActivity : BaseActivity() {

    lateinit var fm: FragmentManager
    private lateinit var shareText: TextView
    /**
     * Only ever assigned an EcgLongResultFragment, which lets the share handler cast it.
     */
    var mFragment: Fragment? = null
    /**
     * 0是分析界面,1是结果界面
     */
    private var frType = 0
    /**
     * Kept so the event handler can build the result fragment for the same record.
     */
    private var ecgTime = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ecg_illustrate_main)
        initToolBar()
        initData()
        EventBus.getDefault().register(this)
        shareText = findViewById(R.id.toolbar_right)
        shareText.visibility = View.INVISIBLE
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun initData() {
        var ecgResult = intent.getStringExtra("ecgResult")
        // Concatenating a missing extra gives the text "null" rather than null, which is why anId
        // is compared with "null" below; dataFrom can hold "null" the same way.
        ecgTime = "" + intent.getStringExtra("ecgTime")
        var dataFrom = "" + intent.getStringExtra("dataFrom")
        var anId = "" + intent.getStringExtra("anId")
        fm = supportFragmentManager
        var fragment: Fragment?
        if (ecgResult == null || ecgResult.isEmpty()) {
            frType=0
            // A present anId means an analysis was already requested, so the placeholder shows
            // only the fetching text.
            if (anId.isNullOrEmpty() || anId.length<=0 || anId=="null"){
                val deviceId = getAnDeviceId(dataFrom)
                // With no resolvable device, dataFrom is passed so the fragment shows the
                // bind-device message instead of the analysis layout.
                if (deviceId.isEmpty()){
                    fragment = EcgInAnalysisFragment(0, dataFrom)
                }else{
                    getAnalysisId(dataFrom, deviceId, ecgTime)
                    fragment = EcgInAnalysisFragment(0)
                }
            }else{
                fragment = EcgInAnalysisFragment(1)
            }

        }else {
            frType=1
            fragment = EcgLongResultFragment(ecgResult,ecgTime)
            mFragment = fragment
        }

        val transaction = fm.beginTransaction()
        transaction.replace(R.id.illustrate_frame, fragment)
        transaction.commitAllowingStateLoss()
        transaction.show(fragment)
    }

    /**
     * 获取现在设备的真实id
     */
    private fun getAnDeviceId(dataFrom: String): String {
        // The cached device uses the cached IMEI, and the !! throws if that is null; any other
        // source is looked up in the bind table.
        val deviceId = if (dataFrom == ContextUtil.getMyCacheDevice()) {
            ContextUtil.getMyCacheImei()!!
        } else {
            TbDeviceBindUtil().getDeviceIdOrMac(dataFrom)
        }
        return deviceId
    }


    private fun initToolBar() {
        setStatusColor(R.color.windowBackGround)
        setToolBarColor(R.color.windowBackGround)
        setToolBarTitle(getString(R.string.ecg_report_title))
        setLeftClick { finish() }
        setRightOnListener(R.mipmap.share_icon) {
            // Does nothing while the in-analysis placeholder is showing.
            if (frType == 1 ) {
                var fragment2 = mFragment
                if (fragment2 != null) {
                    var fragment = fragment2 as EcgLongResultFragment
                    fragment.saveBitmapToPdfAndShare()
                }
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventResultECG(event: EcgLongResultEvent) {
        AwLog.i("EcgDev", "返回的ecg有结果返回哦")
        if (event.result.isNullOrEmpty().not()) {
            frType = 1
            var fragment = EcgLongResultFragment(event.result,ecgTime)
            mFragment = fragment
            val transaction = fm.beginTransaction()
            transaction.replace(R.id.illustrate_frame, fragment)
            transaction.commitAllowingStateLoss()
            transaction.show(fragment)
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
    }

    private fun getAnalysisId(dataFrom: String, deviceId: String, ecgTime: String) {
        // When isCanGetAn returns false, no request is sent and no events are posted.
        val result = TbLongAnUtil().isCanGetAn(dataFrom, ecgTime)
        if (!result) {
            return
        }
        // EcgAsyncResult() is posted before the request and EcgAsyncResult(1) after success, so
        // other subscribers can follow its progress.
        EventBus.getDefault().post(EcgAsyncResult())
        NetFactory.getInstance().getClient(object : MyCallback<String>() {
            override fun onSuccess(result: String?) {
                AwLog.i("EcgDev", "长程心电获取analysisId中--成功 ")
                // On success the analysis time is recorded for this source and time, and then the
                // count update is sent.
                TbLongAnUtil().updateAnTime(dataFrom, ecgTime)
                EventBus.getDefault().post(EcgAsyncResult(1))
                updateEcgCount(dataFrom, ecgTime)
            }

            override fun onFail(e: Throwable) {
                // Failure is only logged; the placeholder keeps showing the analysis layout.
                AwLog.e("EcgDev", "长程心电获取analysisId中--失败 ")
            }
        }).beginGetEcgLongAnalyze(deviceId, ecgTime)
    }

    /**
     * 减少心电的次数
     */
    fun updateEcgCount(dataFrom: String, data_time: String) {
        // The request identifies the record by source and time, plus the current user's uid.
        val request = EcgCountRequest()
        request.setData_from(dataFrom)
        request.setData_time(data_time)
        request.setUid(UserConfig.getInstance().newUID)
        NetFactory.getInstance().getClient(object : MyCallback<String>() {
            override fun onSuccess(result: String?) {
                AwLog.i("EcgDev", "心电次数减少成功了: ")
            }

            // A failed count update is silently ignored.
            override fun onFail(e: Throwable) {

            }
        }).updateEcgCount(request)
    }


}
