/*
 * A camera QR-scanning screen that stops at the first decoded result and hands it to
 * ScanResultActivity. classId comes from the launching intent and picks the label texts. It is
 * then passed on unchanged. On a result, camera analysis is switched off and NUL characters are
 * removed from the first decoded string. That text is forwarded with a flag saying whether it
 * looks like a device code, and this screen finishes.
 */
package com.pelmenex.device_module.g4.view

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.LogUtils
import com.pelmenex.device_module.R
import com.pelmenex.device_module.g4.G4ScanResultDealUtils
import com.king.mlkit.vision.camera.AnalyzeResult
import com.king.wechat.qrcode.WeChatQRCodeDetector
import com.king.wechat.qrcode.scanning.WeChatCameraScanActivity
import org.opencv.OpenCV

class ScanDeviceActivity : WeChatCameraScanActivity() {

    /**
     * Defaults to 6 when the intent has no extra; only 6 and 9 have their own label sets.
     */
    private var classId = 6
    private lateinit var scanTypeView:TextView
    private lateinit var bindShowText:TextView
    private lateinit var bindTitleView:TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        BarUtils.transparentStatusBar(this)
        super.onCreate(savedInstanceState)
        classId = intent.getIntExtra("classId",6)
        OpenCV.initAsync(this)
        WeChatQRCodeDetector.init(this)
        // Views are looked up after super.onCreate, which has already set the layout from
        // getLayoutId.
        findViewById<ImageView>(R.id.iv_scan_device_back).setOnClickListener {
            finish()
        }
        scanTypeView = findViewById(R.id.changeScanView)
        bindShowText = findViewById(R.id.bindShowText)
        bindTitleView = findViewById(R.id.bindTitleView)
        changeScanViewText()
        scanTypeView.setOnClickListener {
        }
    }

    private fun changeScanViewText(){
        if (classId == 6){
            scanTypeView.text = getString(R.string.scan_chose_mattress_txt)
            bindShowText.text = getString(R.string.scan_bind_device_txt)
            bindTitleView.text = getString(R.string.device_module_4g_watch)+getString(R.string.my_module_bind)
        }else if(classId == 9){
            scanTypeView.text = getString(R.string.scan_chose_4g_txt)
            bindShowText.text = getString(R.string.scan_bind_mattress_txt)
            bindTitleView.text = getString(R.string.mattress_home_item_title)+getString(R.string.my_module_bind)
        }else{
            // Any other classId clears only the scan-type label; the other two keep their layout
            // text.
            scanTypeView.text = ""
        }
    }

    override fun getLayoutId(): Int = R.layout.device_module_activity_scan_device

    override fun onScanResultCallback(result: AnalyzeResult<List<String>>) {
        if (result.result.isNotEmpty()){
            // Turning analysis off stops later frames from calling back again and opening a second
            // result screen.
            cameraScan.setAnalyzeImage(false)
            val jsonResult = result.result[0]
                .replace("\u0000","")
            backScanResult(jsonResult)
        }
    }

    //二维码扫描结果
    private fun backScanResult(jsonResult:String){
        LogUtils.i("backScanResult :: 扫描结果 == $jsonResult")
        val intent = Intent(this,ScanResultActivity::class.java)
        intent.putExtra("deviceResult",is4gDeviceJsonStr(jsonResult))
        intent.putExtra("jsonResult",jsonResult)
        intent.putExtra("classId",classId)
        startActivity(intent)
        finish()
    }

    /**
     * Returns true when is10Digit accepts the text, or when it parses as a JSON object with a
     * top-level "dev_info" key. Empty text and parse failures return false.
     */
    private fun is4gDeviceJsonStr(jsonStr:String):Boolean{
        if (jsonStr.isNotEmpty()){
            if (G4ScanResultDealUtils.is10Digit(jsonStr)){
                return true
            }
            try {
                val temp = JSONObject.parseObject(jsonStr)
                if (temp.containsKey("dev_info")){
                    return true
                }
            }catch (e:Exception){

            }
        }
        return false
    }
}
