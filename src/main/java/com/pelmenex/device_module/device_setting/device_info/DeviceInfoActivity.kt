/*
 * Runs the device info screen, which shows the SIM phone number, the IMEI for 4G devices, the
 * firmware version and a QR code built from the firmware JSON cached in preferences. onCreate
 * inflates the binding and then calls initView. initView creates the presenter, fills the views
 * from the presenter and from preferences, schedules QR generation, wires the click handlers and
 * asks the presenter for cloud info. The presenter answers through netInfoCallback, which shows
 * the version and writes it back into the same cached JSON. Editing the phone goes through a
 * reused dialog, and long-pressing the QR code saves it as a JPEG under Pictures.
 */
package com.pelmenex.device_module.device_setting.device_info

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.Html
import android.text.Spanned
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.pelmenex.data_link.data.G4ScanResultBean
import com.pelmenex.device_module.R
import com.pelmenex.device_module.common.Bluetooth.BluetoothOperation
import com.pelmenex.device_module.common.activity.DeviceModuleBaseActivity
import com.pelmenex.device_module.common.network.utils.ToastUtil
import com.pelmenex.device_module.common.utils.ContextUtil
import com.pelmenex.lib_common.network.utils.JsonUtils
import com.pelmenex.device_module.common.utils.PrefUtil
import com.pelmenex.device_module.common.view.dialog.CurstomEditTextDialog
import com.pelmenex.device_module.databinding.DeviceModuleDeviceInfoMainBinding
import com.pelmenex.lib_common.DensityUtil
import com.pelmenex.lib_common.permissions.PermissionsUtils
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.util.Hashtable

class DeviceInfoActivity : DeviceModuleBaseActivity(), DeviceInfoContract.DeviceInfoView {
    private lateinit var binding: DeviceModuleDeviceInfoMainBinding
    private lateinit var presenter: DeviceInfoPresenter
    /**
     * Created on the first SIM tap and kept, so the confirm listener is attached only once.
     */
    private var editDialog: CurstomEditTextDialog? = null
    /**
     * Last generated QR image; it stays null when the cached JSON is null or empty, or when
     * encoding fails, and then a long press saves nothing.
     */
    private var mBitmap: Bitmap?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DeviceModuleDeviceInfoMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitleText(R.string.device_info_txt)
        setLeftBackTo()
        initView()
    }


    /**
     * Builds the firmware upgrade hint as HTML, with the upgrade path in white and the battery
     * warning in red, parsed in legacy mode.
     */
    private fun getFirTipsStr(): Spanned {
        var str1 = "固件升级路径：在手表-主菜单-设置信息页点击"
        var str12 = "【软件更新】按钮。如检测到有新的固件，手表会自动升级。"
        var str2 = "*升级前请确保手表电量不低于30%。"
        str1 = "<font color='#FFFFFF'>$str1$str12</font>"
        str1 += "<font color='#FF0000'>$str2</font>"
        val spanned = Html.fromHtml(str1, Html.FROM_HTML_MODE_LEGACY)
        return spanned
    }

    fun initView() {
        // The presenter must exist before sendPhone and deviceId are read or set and before
        // getCloudDeviceInfo runs.
        presenter = DeviceInfoPresenter(this)
        binding.codeSimView.setLineColor(0xff24304b.toInt())
        binding.codeImeiView.setLineColor(0xff24304b.toInt())
        binding.codeImeiView.showCopyView()
        setSimPhone(presenter.sendPhone)
        // Cached firmware JSON; it is the QR payload here and is rewritten by netInfoCallback.
        var firJson = PrefUtil.getString(ContextUtil.app,"com.pelmenex.Firmware_Information")
        // Only 4G devices parse the JSON here, and the IMEI also becomes the presenter's deviceId
        // for its later calls.
        if (BluetoothOperation.is4gDevice()) {
            val deviceBean = JsonUtils.fromJson(firJson, G4ScanResultBean::class.java)
            binding.codeImeiView.getTitleMessage().text = deviceBean.dev_info.imei
            presenter.deviceId = deviceBean.dev_info.imei.toString()
        }
        binding.codeImeiView.getTitleMessage().setTextIsSelectable(true)
        // QR encoding runs 300 ms later on the root view's queue, at 170dp converted to pixels, so
        // at density 3 that is 510 px square.
        binding.root.postDelayed({
            if (!firJson.isNullOrEmpty()) mBitmap = createQRCode(firJson, DensityUtil.dip2px(this,170f),Color.BLACK,Color.WHITE)
            // Runs even with no bitmap, so the view then gets a null image.
            binding.qrCodeView.setImageBitmap(mBitmap)
        },300)
        binding.codeSimView.setOnClickListener {
            showOtherDialog()
        }
        binding.qrCodeView.setOnLongClickListener {
            // Returning true marks the long press as handled.
            mBitmap?.let { it1 -> saveMediaToStorage(this, it1) }
            true
        }
        binding.codeFirmwareView.setOnClickListener {
        }

        presenter.getCloudDeviceInfo()
    }

    private fun setSimPhone(pnoneNumber: String) {
        // An empty number shows the go-to-settings prompt instead of a blank value.
        if (pnoneNumber.isEmpty()) {
            binding.codeSimView.setMessageText(getString(R.string.go_setting_txt))
        } else {
            binding.codeSimView.setMessageText(pnoneNumber)
        }
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    private fun showOtherDialog() {
        if (editDialog == null) {
            editDialog = CurstomEditTextDialog(this, "", 15)
            editDialog?.setOnTextConfirmListener(object : CurstomEditTextDialog.OnTextConfirmListener{
                override fun OnTextChanged(s: String) {
                }

                // The presenter field is set first so that updateDataToService sends the new
                // number, and the view is refreshed in between.
                override fun OnConfirm(text: String) {
                    presenter.sendPhone = text
                    setSimPhone(text)
                    presenter.updateDataToService()
                }
            })
        }
        editDialog?.show()
    }

    /**
     * 键盘显示
     *
     * @param editText 输入框
     */
    fun showInputMethod(editText: EditText) {
        // Focus and the keyboard request are posted 500 ms later on the root view's queue rather
        // than run at once.
        binding.root.postDelayed({
            editText.setFocusable(true)
            editText.setFocusableInTouchMode(true)
            editText.requestFocus()
            var mImm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            mImm.showSoftInput(editText, 0)
        }, 500)
    }

    fun saveMediaToStorage(context: Context, bitmap: Bitmap) {
        // Name is built from the cached device and IMEI values.
        val filename = "code_${ContextUtil.getMyCacheDevice()}_${ContextUtil.getMyCacheImei()}.jpg"
        var fos: OutputStream? = null
        // From Android 10 the image goes through MediaStore into Pictures with no storage
        // permission, while older versions write the file directly after WRITE_EXTERNAL_STORAGE is
        // granted.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            context.contentResolver?.also { resolver ->
                val contentValues = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
                    put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                    put(
                        MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES
                    )
                }
                val imageUri: Uri? =
                    resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                // If insert returns null, fos stays null and nothing is written or shown.
                fos = imageUri?.let { resolver.openOutputStream(it) }
            }
            // use closes the stream after compressing at full JPEG quality, and the toast shows
            // whatever compress returns.
            fos?.use {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
                ToastUtil.showToast(getString(R.string.qr_code_save_txt))
            }
        } else {
            // The older path writes only from the permission callback, and onDeny takes no action.
            PermissionsUtils.handStoragePermission(
                this,
                object : PermissionsUtils.DenyPermissionHandler {
                    override fun onDeny(permission: String, isDeny: Boolean) {
                    }

                    override fun onOk(permission: String) {
                        if (permission == Manifest.permission.WRITE_EXTERNAL_STORAGE) {
                            val imagesDir = Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_PICTURES
                            )
                            val image = File(imagesDir, filename)
                            fos = FileOutputStream(image)
                            fos?.use {
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)

                                // Asks the media scanner to index the new file so it shows up in
                                // gallery apps.
                                val uri: Uri = Uri.fromFile(image)
                                sendBroadcast(
                                    Intent(
                                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                        uri
                                    )
                                )
                                ToastUtil.showToast(getString(R.string.qr_code_save_txt))
                            }
                        }
                    }
                })
        }

    }

    /**
     * 生成二维码要编码的信息
     *
     * @param stringInfo
     * @param width
     * @param codeColor
     * @param bgColor
     */
    fun createQRCode(
        stringInfo: String,
        width: Int,
        codeColor: Int,
        bgColor: Int
    ): Bitmap? {
        // Only WriterException is caught, and the method then returns null.
        try {
            // Hints are UTF-8 so non-ASCII text encodes, error correction level H, and a quiet
            // margin of one module.
            val hst = Hashtable<EncodeHintType,Any>()
            // 字符转码格式设置
            hst[EncodeHintType.CHARACTER_SET] = "utf-8"
            // 容错级别设置
            hst[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
            // 空白边距设置
            hst[EncodeHintType.MARGIN] = 1
            //生成矩阵
            val writer = QRCodeWriter()
            // Requesting width by width makes the matrix match the pixel array below.
            val bitMatrix = writer.encode(stringInfo,
                BarcodeFormat.QR_CODE,width,width,hst)
            // Row-major buffer: pixel (x, y) sits at y * width + x, so with width 510 the pixel
            // (2, 1) is index 512.
            val pixels = IntArray(width * width)
            // 下面这里按照二维码的算法，逐个生成二维码的图片，
            // 两个for循环是图片横列扫描的结果
            for (y in 0 until width) {
                for (x in 0 until width) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * width + x] = codeColor
                    } else {
                        pixels[y * width + x] = bgColor
                    }
                }
            }
            // 生成二维码图片的格式，使用ARGB_8888
            val b = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888)
            // Stride equals width because each row holds exactly width pixels with no padding.
            b.setPixels(pixels, 0, width, 0, 0, width, width)
            return b
        } catch (e: WriterException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Acts only on success, and then version is shown and stored.
     */
    override fun netInfoCallback(isOk: Boolean, version: String) {
        if (isOk){
            binding.codeFirmwareView.setMessageText(version)
            // Reads preferences again rather than reusing initView's copy, then sets
            // dev_info.version and saves the JSON back, so the next QR code built from it carries
            // the new version.
            val deviceBean = JsonUtils.fromJson(PrefUtil.getString(ContextUtil.app,
                "com.pelmenex.Firmware_Information"), G4ScanResultBean::class.java)
            deviceBean.dev_info.version = version
            PrefUtil.save(ContextUtil.app, "com.pelmenex.Firmware_Information", JsonUtils.toJson(deviceBean))
        }

    }
}
