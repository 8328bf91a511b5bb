package com.pelmenex.device_module.device_camera.activity

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Environment
import android.widget.ImageView
import android.widget.TextView
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.pelmenex.device_module.R
import com.pelmenex.device_module.common.activity.DeviceModuleBaseActivity
import com.pelmenex.lib_common.permissions.PermissionsUtils
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Remote camera: the camera's preview with a shutter; the watch's camera key (CameraAudioUtil's broadcast)
 * takes the picture as the shutter does. A picture is the preview's frame, kept as a JPEG in the app's
 * pictures folder and shown small beside the shutter.
 */
class CameraXActivity : DeviceModuleBaseActivity() {

    private lateinit var preview: PreviewView

    private val keyReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            takePicture()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.device_module_camera)
        setTitleText(R.string.device_module_setting_smart_take_pic)
        setLeftBackTo()
        preview = findViewById(R.id.cameraPreview)
        PermissionsUtils.request(this, arrayOf(Manifest.permission.CAMERA)) { if (it.granted) bindPreview() }
        findViewById<TextView>(R.id.cameraShutterBtn).setOnClickListener { takePicture() }
        LocalBroadcastManager.getInstance(this).registerReceiver(keyReceiver, IntentFilter(ACTION_WATCH_KEY))
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(keyReceiver)
        super.onDestroy()
    }

    /** Shows the back camera in the preview while this screen runs; with no camera to bind it stays empty. */
    private fun bindPreview() {
        val provider = ProcessCameraProvider.getInstance(this)
        provider.addListener({
            runCatching {
                provider.get().bindToLifecycle(this, CameraSelector.DEFAULT_BACK_CAMERA,
                    Preview.Builder().build().also { it.setSurfaceProvider(preview.surfaceProvider) })
            }
        }, ContextCompat.getMainExecutor(this))
    }

    private fun takePicture() {
        val frame = preview.bitmap ?: return
        val dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: File(filesDir, Environment.DIRECTORY_PICTURES)
        dir.mkdirs()
        val name = "IMG_" + SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(Date()) + ".jpg"
        FileOutputStream(File(dir, name)).use { frame.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        findViewById<ImageView>(R.id.cameraLastPhoto).setImageBitmap(frame)
        findViewById<TextView>(R.id.cameraTipText).setText(R.string.device_module_camera_saved)
    }

    companion object {
        /** What CameraAudioUtil sends when the watch's camera key is pressed. */
        const val ACTION_WATCH_KEY = "com.pelmenex.Action_Seleie_Data"
    }
}
