/*
 * Builds a custom watch dial from a DataCustom passed in the launching intent: it shows
 * background, pointer, scale and color choices in a RecyclerView, previews the result in a header
 * image, and installs the chosen dial through DialFreePresenter. onCreate must run initData before
 * initView and the subscriptions, because those read dataCustom, dialFreeList, viewModel and
 * freePresenter. Results come back on three viewModel streams. dialInitSubject builds the option
 * sections, dialSubject updates the preview and the selections, and progressSubject drives the
 * install bar. A user's own background comes from a picture picker with a crop step and is handed
 * to the presenter to be composited.
 */
package com.pelmenex.device_module.device_setting.newdial.view

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.pelmenex.awlog.AwLog
import com.pelmenex.data_link.utils.AppConfigUtil
import com.pelmenex.device_module.R
import com.pelmenex.device_module.common.activity.DeviceModuleBaseActivity
import com.pelmenex.device_module.common.view.dialog.TipDialog
import com.pelmenex.device_module.databinding.ActivityDialFreeBinding
import com.pelmenex.device_module.device_setting.configure.DeviceUtils
import com.pelmenex.device_module.device_setting.newdial.adapter.DialFreeBaseAdapter
import com.pelmenex.device_module.device_setting.newdial.contact.DialFreePresenter
import com.pelmenex.device_module.device_setting.newdial.contact.DialFreeViewModel
import com.pelmenex.device_module.device_setting.newdial.data.DialChooseData
import com.pelmenex.device_module.device_setting.newdial.data.DialFreeBgData
import com.pelmenex.device_module.device_setting.newdial.data.DialProgressData
import com.pelmenex.device_module.device_setting.newdial.model.DataCustom
import com.pelmenex.device_module.device_setting.newdial.model.DialFreeColorModel
import com.pelmenex.device_module.device_setting.newdial.model.DialFreeImageModel
import com.pelmenex.device_module.device_setting.newdial.model.DialFreeImageScaleModel
import com.pelmenex.device_module.device_setting.newdial.model.DialFreeModel
import com.pelmenex.device_module.device_setting.newdial.model.Mark
import com.pelmenex.device_module.device_setting.newdial.model.Shape
import com.pelmenex.lib_common.DensityUtil
import com.pelmenex.lib_common.ImageEngineImp
import com.pelmenex.lib_common.dialog.DialogRemindStyle
import com.pelmenex.lib_common.permissions.PermissionsUtils
import com.pelmenex.lib_common.toast.ToastUtils
import com.pelmenex.lib_common.utils.PathUtils
import com.jakewharton.rxbinding4.view.clicks
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.uber.autodispose.AutoDispose
import com.yalantis.ucrop.UCrop

import io.reactivex.android.schedulers.AndroidSchedulers

import java.io.File
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.TimeUnit

import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation

/**
 * Implements ImageClickListener so that taps on items in the adapter arrive in imgClickBack.
 */
class DialFreeActivity : DeviceModuleBaseActivity(), DialFreeBaseAdapter.ImageClickListener {

    /**
     * One callback instance serves every picker launch, and its onResult writes photoUrl.
     */
    private val pictureResultCallback = MySelectPictureResultCallback()
    /**
     * Path of the image to composite. It is set by the picker callback to the cut path or the real
     * path, and it is read with !! before being passed to the presenter.
     */
    private var photoUrl: String? = null

    /**
     * Request codes matched in onActivityResult: 4 marks a gallery pick and 3 marks the crop that
     * startPhotoZoom launches.
     */
    val REQUEST_CODE_GETIMAGE_BYSDCARD = 4
    val REQUEST_CODE_CUT_IMG = 3
    /**
     * Dial size in pixels. initView overwrites it from dataCustom, so the 320x360 defaults hold
     * only until then. It is used as the crop aspect ratio, the crop output size and the minimum
     * size an accepted bitmap must have.
     */
    var mWidth = 320
    var mHeight = 360
    /**
     * Preview size in pixels. The width is fixed at 107dp and the height is scaled to keep the
     * dial's ratio.
     */
    var viewWidth = 320
    var viewHeight = 360
    /**
     * Width of the install progress bar at 100 percent. initData sets it to the screen width.
     */
    var proMaxWidth = 0

    companion object {
        /**
         * Subfolders under the model's dial zip path. Local copies of mark, needle and bnd images
         * are looked up there by file name.
         */
        @JvmStatic
        val PATH_MARK = "archieve/mark"
        @JvmStatic
        val PATH_NEEDLE = "archieve/needle"
        @JvmStatic
        val PATH_BND = "archieve/bnd"
    }

    private lateinit var binding: ActivityDialFreeBinding

    /**
     * Inner image of the header preview, assigned in initView. The default effect and every
     * composited head bitmap are loaded into it.
     */
    lateinit var headImageView: ImageView
    lateinit var viewModel: DialFreeViewModel
    lateinit var freePresenter: DialFreePresenter
    private lateinit var freeBaseAdapter: DialFreeBaseAdapter
    /**
     * Read from the intent extra in initData and asserted non-null, so launching without the extra
     * throws.
     */
    lateinit var dataCustom: DataCustom
    /**
     * Backing list of the adapter. The background section is inserted at position 0 and
     * initDataEvent then appends the pointer, scale and color sections. initBaseSubscribe treats
     * index 0 as the background section.
     */
    lateinit var dialFreeList: MutableList<DialFreeModel>
    /**
     * Footer that holds the install button. It is made INVISIBLE while the install overlay is
     * showing.
     */
    lateinit var mFootView: View
    lateinit var installButton: Button
    /**
     * File Uri that the crop intent writes to and that setPicToView decodes from.
     */
    var imageUri: Uri? = null
    /**
     * Created on first use in showTipDialog and reused on later back presses.
     */
    var tipDialog: TipDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDialFreeBinding.inflate(layoutInflater)
        val view: View = binding.root
        setContentView(view)
        // initData has to come first because it creates dialFreeList, dataCustom, viewModel and
        // freePresenter, which every later step reads.
        initData()
        initView()
        // The three subscriptions are attached before freePresenter.initEvent, so whatever the
        // presenter pushes to the subjects from that call on has a listener.
        initBaseSubscribe()
        initProgressSubscribe()
        initCanEditSubscribe()
        freePresenter.initEvent(dataCustom.name, dataCustom.desc)
    }

    /**
     * Builds the pointer, scale and color sections from dataCustom. It flags the entries that
     * match chooseData and records their positions as selectIndex, and it skips any section with
     * no entries. It runs from the dialInitSubject handler after the background section is
     * inserted, so these sections are appended after it.
     */
    private fun initDataEvent(dialFreeBgData: DialFreeBgData) {
        val bgList: MutableList<MultiItemEntity> = ArrayList<MultiItemEntity>()

        // -1 means no pointer is preselected. It stays -1 when no needle name matches
        // chooseData.pointName.
        var pointSelect = -1
        // For each needle, a file with the same last path segment is looked for under the model's
        // needle folder. If it exists, img_url is rewritten to that local absolute path; otherwise
        // the original URL is kept. For example, ".../p/n1.png" is looked up as pathBase +
        // "n1.png".
        if (dataCustom.needleList != null && dataCustom.needleList!!.size > 0) {
            val model: String = DeviceUtils.getDeviceInfo().model
            val pathBase: String = PathUtils.getDialAllZipFilePathStr(model) + PATH_NEEDLE + "/"
            for ((index, needles) in dataCustom.needleList!!.withIndex()) {
                // split("/") on a string with no slash yields the whole string, so the file name
                // is then the full img_url.
                val split = needles.img_url.split("/")
                val sdPath = pathBase + split[split.size - 1]
                val sdFile = File(sdPath)
                if (sdFile.exists()) {
                    needles.img_url = sdFile.absolutePath
                }
                val dialFreeImageModel = DialFreeImageModel(Shape.SQUARE, needles).apply {
                    // The item's index comes from the needle's order field, whereas pointSelect
                    // below is the position in needleList.
                    this.index = needles.order
                }
                // Matching is by name. If several needles share the chosen name, all of them are
                // flagged and pointSelect keeps the last position.
                if (needles.name == dialFreeBgData.chooseData.pointName) {
                    dialFreeImageModel.choose = true
                    pointSelect = index
                }
                bgList.add(dialFreeImageModel)
            }

        }
        var scaleSelect = -1
        val scaleList: MutableList<MultiItemEntity> = ArrayList<MultiItemEntity>()
        if (dataCustom.markList != null && dataCustom.markList!!.size > 0) {

            val model: String = DeviceUtils.getDeviceInfo().model
            val pathBase: String = PathUtils.getDialAllZipFilePathStr(model) + PATH_MARK + "/"
            // index counts scale items, which are pairs, while x walks markList two entries at a
            // time.
            var index = 0
            var len: Int = dataCustom.markList!!.size
            var x = 0
            // marks are paired two per scale item
            while (x < len) {
                // For example, 5 marks become items (0,1), (2,3) and (4,empty), with index values
                // 0, 1 and 2.
                var item = dataCustom.markList!![x]
                var itemSplit = item.img_url.split("/")
                var sdPath: String = pathBase + itemSplit[itemSplit.size - 1]
                var sdFile: File = File(sdPath)
                if (sdFile.exists()) {
                    // The path is rewritten inside markList itself, so the Mark built below picks
                    // up the local path.
                    dataCustom.markList!![x].img_url = sdFile.absolutePath
                }
                val z = x + 1
                var dialFreeImageScaleModel: DialFreeImageScaleModel
                // This guard handles an odd count: only the last mark has no partner at z.
                if (z < len) {
                    val item2 = dataCustom.markList!![z]
                    val split2 = item2.img_url.split("/")
                    val sdPath2 = pathBase + split2[split2.size - 1]
                    val fileHead2 = File(sdPath2)
                    if (fileHead2.exists()) {
                        dataCustom.markList!![z].img_url = fileHead2.absolutePath
                    }
                    dialFreeImageScaleModel = DialFreeImageScaleModel(
                        Shape.SQUARE,
                        Mark(
                            this.dataCustom.markList!![x].img_url,
                            this.dataCustom.markList!![x].name,
                            0,
                            this.dataCustom.markList!![x].order
                        ),
                        Mark(
                            this.dataCustom.markList!![z].img_url,
                            this.dataCustom.markList!![z].name,
                            0,
                            this.dataCustom.markList!![z].order
                        )
                    )
                } else {
                    // A trailing unpaired mark is combined with an empty Mark whose name is blank
                    // and whose order is 0.
                    dialFreeImageScaleModel = DialFreeImageScaleModel(
                        Shape.SQUARE,
                        Mark(
                            this.dataCustom.markList!![x].img_url,
                            this.dataCustom.markList!![x].name,
                            0,
                            this.dataCustom.markList!![x].order
                        ),
                        Mark(
                            "",
                            "",
                            0,
                            0
                        )
                    )
                }
                // chooseType records which half of the pair matched scaleName: 1 for mark1 and 2
                // for mark2. mark1 is tested first.
                if (dialFreeImageScaleModel.mark1.name == dialFreeBgData.chooseData.scaleName) {
                    dialFreeImageScaleModel.choose = true
                    dialFreeImageScaleModel.chooseType = 1
                    scaleSelect = index
                } else if (dialFreeImageScaleModel.mark2.name == dialFreeBgData.chooseData.scaleName) {
                    dialFreeImageScaleModel.choose = true
                    dialFreeImageScaleModel.chooseType = 2
                    scaleSelect = index
                }
                // The pair's index is taken from the order of its first mark.
                dialFreeImageScaleModel.index = this.dataCustom.markList!![x].order
                scaleList.add(dialFreeImageScaleModel)
                index++
                x += 2
            }
        }
        var colorSelect = -1
        val colorList: MutableList<MultiItemEntity> = ArrayList<MultiItemEntity>()
        // Each entry's rgb string is parsed with Color.parseColor, which throws
        // IllegalArgumentException on strings it does not recognise.
        if (dataCustom.bnd_color_list != null && dataCustom.bnd_color_list!!.size > 0) {
            for ((index, hColor) in dataCustom.bnd_color_list!!.withIndex()) {
                val dialFreeColorModel =
                    DialFreeColorModel(Color.parseColor(hColor.rgb))
                // The comparison is between parsed ints, so "#ff0000" and "#FF0000" match each
                // other.
                if (dialFreeBgData.chooseData.color != null && dialFreeColorModel.color == Color.parseColor(
                        dialFreeBgData.chooseData.color
                    )
                ) {
                    dialFreeColorModel.check = true
                    colorSelect = index
                }
                colorList.add(dialFreeColorModel)
            }

        }

        val hpTxt = getString(R.string.dial_free_pointer_title)
        // A section is added only when it has entries, so the position a section ends up at
        // depends on which other sections exist.
        if (bgList.size > 0) {
            dialFreeList.add(
                DialFreeModel(
                    hpTxt,
                    DialFreeModel.ELEMENT_POINTER,
                    customDialInfo = bgList
                ).apply {
                    this.selectIndex = pointSelect
                })
        }

        val scaleTxt = getString(R.string.dial_free_dial_title)
        if (scaleList.size > 0) {
            dialFreeList.add(
                DialFreeModel(
                    scaleTxt,
                    DialFreeModel.ELEMENT_SCALE,
                    customDialInfo = scaleList
                ).apply { selectIndex = scaleSelect }
            )
        }

        val colorTxt = getString(R.string.dial_free_bg_color_title)
        if (colorList.size > 0) {
            dialFreeList.add(
                DialFreeModel(
                    colorTxt,
                    DialFreeModel.ELEMENT_COLOR,
                    customDialInfo = colorList
                ).apply { selectIndex = colorSelect })
        }

        // A full refresh is done here because several sections may have been appended.
        freeBaseAdapter.notifyDataSetChanged()
    }

    /**
     * true shows the shelter overlay and the install layout and hides the footer button, while
     * false reverses all three.
     */
    private fun showInstallView(showView: Boolean) {
        if (showView) {
            binding.dialSendShelterView.visibility = View.VISIBLE
            binding.dialInstallLayout.visibility = View.VISIBLE
            mFootView.visibility = View.INVISIBLE
        } else {
            binding.dialSendShelterView.visibility = View.GONE
            binding.dialInstallLayout.visibility = View.GONE
            mFootView.visibility = View.VISIBLE
        }
        // The empty click listener makes the shelter clickable, so taps on it are consumed instead
        // of reaching the views underneath.
        binding.dialSendShelterView.setOnClickListener { }
    }

    /**
     * Sizes the preview, sets up the list and its footer, loads the default preview images and
     * wires the install and retry buttons. It divides by dataCustom.width, so a width of zero
     * throws ArithmeticException.
     */
    private fun initView() {
        mWidth = dataCustom.width
        mHeight = dataCustom.height
        viewWidth = DensityUtil.dip2px(this, 107f)
        // Integer math keeps the dial ratio. For example, with a 320x360 dial and 107dp = 321px,
        // the height is 360 * 321 / 320 = 361.
        viewHeight = dataCustom.height * viewWidth / dataCustom.width

        // Thumbnails in the adapter are drawn at 95dp wide, with the height scaled by the same
        // ratio as the preview.
        val realWidth = DensityUtil.dip2px(this, 95f)
        val realHeight = dataCustom.height * realWidth / dataCustom.width

        setLeftBackTo()
        setTitleText(getString(R.string.device_module_setting_edit_Dial))
        // Reset is ignored while the presenter is writing a dial. Otherwise the presenter's state
        // is cleared first and then the views are cleared.
        setRightText(getString(R.string.device_module_reset)) {
            if (!freePresenter.writingDial) {
                freePresenter.recoveryStatus()
                recoveryAllView()
            }
        }
        // The list stays hidden and the spinner shows until dialInitSubject delivers a result.
        binding.recyclerView.visibility = View.INVISIBLE
        binding.dialFreeProgressBar.visibility = View.VISIBLE

        // The layout params are changed during onCreate, before the first layout pass, so the new
        // sizes apply when the views are first measured.
        val layoutParams = binding.dialFreeHeadImg.imageOutsideLayout.layoutParams
        layoutParams.width = viewWidth
        layoutParams.height = viewHeight
        val layoutParamsUp = binding.dialFreeUpHeadImg.layoutParams
        layoutParamsUp.width = viewWidth
        layoutParamsUp.height = viewHeight
        headImageView = binding.dialFreeHeadImg.imageInsideLayout

        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerView.layoutManager = linearLayoutManager
        freeBaseAdapter = DialFreeBaseAdapter(dialFreeList)
        freeBaseAdapter.setWidthAndHeight(realWidth, realHeight, dataCustom.shape)
        freeBaseAdapter.onImageClickListener = this@DialFreeActivity
        binding.recyclerView.adapter = freeBaseAdapter
        // The footer is attached with the adapter's addFooterView and holds the install button.
        mFootView =
            LayoutInflater.from(this).inflate(R.layout.adapter_dial_free_set_item, null)
        installButton = mFootView.findViewById(R.id.dial_free_set_btn)
        freeBaseAdapter.addFooterView(mFootView)
        showInstallView(false)

        binding.dialFreeUpHeadImg.visibility = View.VISIBLE
        // Square dials load the images as they are. Any other shape is cropped to a circle with a
        // border of width 0.
        if (dataCustom.shape == Shape.SQUARE) {
            binding.dialFreeHeadImg.imageOutsideLayout.setBackgroundResource(R.drawable.dial_img_bg_base_up)
            Glide.with(this).load(dataCustom.default_effect_url).into(headImageView)
            Glide.with(this).load(dataCustom.upper_effect_url)
                .into(binding.dialFreeUpHeadImg)
        } else {
            binding.dialFreeHeadImg.imageOutsideLayout.setBackgroundResource(R.drawable.dial_img_bg_base_circle_no)
            Glide.with(this).load(dataCustom.default_effect_url).apply(
                RequestOptions.bitmapTransform(
                    CropCircleWithBorderTransformation(0, 0xFFFFFF)
                )
            ).into(headImageView)
            Glide.with(this).load(dataCustom.upper_effect_url)
                .apply(
                    RequestOptions.bitmapTransform(
                        CropCircleWithBorderTransformation(0, 0xFFFFFF)
                    )
                )
                .into(binding.dialFreeUpHeadImg)
        }

        // throttleFirst lets the first click through and drops any further clicks within one
        // second, so a double tap starts only one install.
        installButton.clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                // When the presenter reports that no dial can be set yet, a tip dialog is shown
                // and nothing is installed.
                if (freePresenter.canSetDial()) {
                    showInstallView(true)
                    freePresenter.beginInstallDial(dataCustom.config_url)
                } else {
                    showCompressErrorTipDialog(getString(R.string.dial_free_need_choose_dial))
                }
            }
        // Retry: it shows the spinner again and asks the presenter to re-check, and the answer
        // arrives on dialInitSubject.
        binding.dialFreeErrorText.clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                binding.dialFreeProgressBar.visibility = View.VISIBLE
                binding.dialFreeErrorText.visibility = View.GONE
                freePresenter.getDialCanEdit(dataCustom)
            }

    }

    /**
     * Restores the default preview and clears every choose, chooseType and check flag in all
     * sections. The selectIndex values on the sections are left as they are.
     */
    private fun recoveryAllView() {
        if (dataCustom.shape == Shape.SQUARE) {
            Glide.with(this).load(dataCustom.default_effect_url).into(headImageView)
        } else {
            Glide.with(this).load(dataCustom.default_effect_url).apply(
                RequestOptions.bitmapTransform(
                    CropCircleWithBorderTransformation(0, 0xFFFFFF)
                )
            ).into(headImageView)
        }
        // Each cast assumes that the section for a nameId holds only that item type, so a
        // mismatched item would throw ClassCastException.
        for (dialFreeModel in dialFreeList) {
            when (dialFreeModel.nameId) {
                DialFreeModel.ELEMENT_BG -> {
                    val imgList: MutableList<MultiItemEntity> = dialFreeModel.customDialInfo
                    for (multiItemEntity in imgList) {
                        (multiItemEntity as DialFreeImageModel).choose = false
                    }
                }
                DialFreeModel.ELEMENT_POINTER -> {
                    val imgList: MutableList<MultiItemEntity> = dialFreeModel.customDialInfo
                    for (multiItemEntity in imgList) {
                        (multiItemEntity as DialFreeImageModel).choose = false
                    }
                }
                DialFreeModel.ELEMENT_SCALE -> {
                    val scaleList: MutableList<MultiItemEntity> = dialFreeModel.customDialInfo
                    for (multiItemEntity in scaleList) {
                        (multiItemEntity as DialFreeImageScaleModel).choose = false
                        (multiItemEntity as DialFreeImageScaleModel).chooseType = 0
                    }
                }
                DialFreeModel.ELEMENT_COLOR -> {
                    val imgList: MutableList<MultiItemEntity> = dialFreeModel.customDialInfo
                    for (multiItemEntity in imgList) {
                        (multiItemEntity as DialFreeColorModel).check = false
                    }
                }
            }
        }
        freeBaseAdapter.notifyDataSetChanged()
    }

    /**
     * Handles the init result. On error it shows the retry text. On success it builds the
     * background section and then calls initDataEvent for the remaining sections.
     */
    private fun initCanEditSubscribe() {
        viewModel.dialInitSubject
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe { bgData ->
                if (bgData.hasError) {
                    binding.dialFreeProgressBar.visibility = View.GONE
                    binding.dialFreeErrorText.visibility = View.VISIBLE
                    binding.recyclerView.visibility = View.INVISIBLE
                    return@subscribe
                }
                binding.dialFreeProgressBar.visibility = View.GONE
                binding.dialFreeErrorText.visibility = View.GONE
                binding.recyclerView.visibility = View.VISIBLE
                showInstallView(false)
                val bgList: MutableList<MultiItemEntity> = ArrayList<MultiItemEntity>()
                // A PATH background is the current file image. It goes first in the section and is
                // preselected, with order -1. bgUrl and bgName are asserted non-null in this case.
                if (bgData.chooseData.bgType == DialChooseData.PATH) {
                    val markDefault = Mark(
                        bgData.chooseData.bgUrl!!, bgData.chooseData.bgName!!, 0, -1
                    )
                    val model = DialFreeImageModel(Shape.SQUARE, markDefault)
                    model.choose = true
                    bgList.add(model)
                }

                var bgSelect = -1
                // bnd images are resolved to local copies in the same way as the needles, using
                // the bnd folder.
                if (dataCustom.bndList != null && dataCustom.bndList!!.size > 0) {
                    val model: String = DeviceUtils.getDeviceInfo().model
                    val pathBase: String = PathUtils.getDialAllZipFilePathStr(model) + PATH_BND + "/"
                    for ((index, bndList) in dataCustom.bndList!!.withIndex()) {
                        val itemSplit = bndList.img_url.split("/")
                        val sdPath = pathBase + itemSplit[itemSplit.size - 1]
                        val fileHead = File(sdPath)
                        if (fileHead.exists()) {
                            bndList.img_url = fileHead.absolutePath
                        }
                        val markDefault = Mark(bndList.img_url, bndList.name, 0, bndList.order)
                        val dialFreeImageModel =
                            DialFreeImageModel(Shape.SQUARE, markDefault)
                        // A bnd entry is preselected only when the current background is of type
                        // NAME and the names match.
                        if (bgData.chooseData.bgType == DialChooseData.NAME && bndList.name == bgData.chooseData.bgName) {
                            dialFreeImageModel.choose = true
                            bgSelect = index
                        }

                        bgList.add(dialFreeImageModel)
                    }
                } else if (bgData.canEdit) {
                    if (freePresenter.mDialJsonBean!!.imgs != null && freePresenter.mDialJsonBean!!.imgs.size > 0) {
                        val markDefault = Mark(
                            freePresenter.mDialJsonBean!!.imgs[0] as String,
                            "0",
                            0,
                            0
                        )
                        val dialFreeImageModel = DialFreeImageModel(Shape.SQUARE, markDefault)
                        bgList.add(dialFreeImageModel)
                    }
                }
                // Inserting at 0 puts the background section ahead of the sections initDataEvent
                // appends next. If bgList is empty, no background section is created.
                if (bgList.size > 0) {
                    val bgTxt = getString(R.string.dial_free_bg_title)
                    // canEdit is copied onto the section so the adapter can read it.
                    dialFreeList.add(0, DialFreeModel(bgTxt, DialFreeModel.ELEMENT_BG, customDialInfo = bgList).apply {
                        this.canEdit = bgData.canEdit
                        this.selectIndex = bgSelect
                    })
                }
                initDataEvent(bgData)
            }

    }

    /**
     * A new dialog is built on each call. Its single button dismisses it, and its texts are set
     * after show().
     */
    private fun showCompressErrorTipDialog(txt: String) {
        val tipDialog = TipDialog(this, true)
        tipDialog?.let { tipDialog ->
            tipDialog.setClickCallBack(object : DialogRemindStyle.ClickCallBack {
                override fun onOk() {
                    tipDialog.dismiss()
                }

                override fun onCancel() {
                    tipDialog.dismiss()
                }
            })
            tipDialog.setOnlyOneBT(true)
            tipDialog.show()
            tipDialog.setTitleMsg(getString(R.string.device_module_device_setting_tip_dialog_title))
            tipDialog.setBt_okText(getString(R.string.sport_module_ok))
            tipDialog.setContentMsg(txt)
        }
    }

    /**
     * Handles presenter results on the main thread, and the subscription is disposed through
     * scopeProvider.
     */
    private fun initBaseSubscribe() {
        viewModel.dialSubject
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe { dialFreeData ->
                if (dialFreeData.hasCompressErrorType == 2) {
                    binding.dialSendShelterView.visibility = View.GONE
                    binding.dialFreeProgressBar.visibility = View.GONE
                    showCompressErrorTipDialog(getString(R.string.dial_free_compress_error))
                    return@subscribe
                } else if (dialFreeData.hasCompressErrorType == 3) {
                    binding.dialSendShelterView.visibility = View.GONE
                    binding.dialFreeProgressBar.visibility = View.GONE
                    showCompressErrorTipDialog(getString(R.string.dial_pic_small))
                    return@subscribe
                } else if (dialFreeData.hasCompressErrorType == 1) {
                    showCompressErrorTipDialog(getString(R.string.dial_free_compress_time_big))
                }

                // A new user image is inserted at the front of section 0, selected, while every
                // other item in that section is deselected.
                if (dialFreeData.isSdImage) {
                    binding.dialSendShelterView.visibility = View.GONE
                    binding.dialFreeProgressBar.visibility = View.GONE
                    // The name is the epoch seconds with the first five digits dropped; for
                    // example "1234567890" becomes "67890". Two images made within the same second
                    // get the same name.
                    val currentTimeMillis = System.currentTimeMillis()
                    val s = (currentTimeMillis / 1000).toString()
                    val bgImgModel = DialFreeImageModel(
                        Shape.SQUARE,
                        Mark(dialFreeData.bgUrl, s.substring(5, s.length), 0, -1)
                    )
                    bgImgModel.choose = true
                    // This relies on dialFreeList[0] being the background section of
                    // DialFreeImageModel items; any other item type would fail the cast below.
                    dialFreeList[0].customDialInfo.add(0, bgImgModel)
                    for ((index, multiItemEntity) in dialFreeList[0].customDialInfo.withIndex()) {
                        if (index != 0) {
                            (multiItemEntity as DialFreeImageModel).choose = false
                        }
                    }
                    binding.dialFreeUpHeadImg.visibility = View.VISIBLE
                    freePresenter.addSdImgName(s.substring(5, s.length))
                    // Only position 0 is refreshed, because only the first section changed in this
                    // branch.
                    freeBaseAdapter.notifyItemChanged(0)
                }

                binding.dialFreeHeadTitleTxt.text = dialFreeData.dialName
                binding.dialFreeHeadContentText.text = dialFreeData.dialIntroduction
                // The composited preview uses the same square or circle treatment as initView.
                if (dialFreeData.headBitmap != null) {
                    if (dataCustom.shape == Shape.SQUARE) {
                        Glide.with(this).load(dialFreeData.headBitmap).into(headImageView)
                    } else {
                        Glide.with(this).load(dialFreeData.headBitmap).apply(
                            RequestOptions.bitmapTransform(
                                CropCircleWithBorderTransformation(0, 0xFFFFFF)
                            )
                        ).into(headImageView)
                    }
                }

                // When needChoose() is false, no default selections are applied.
                if (!dialFreeData.needChoose()) {
                    return@subscribe
                }
                // For each flag that is set, the first item of the matching section is selected
                // and that section's list position is refreshed.
                for ((index, dialFreeModel) in dialFreeList.withIndex()) {
                    when (dialFreeModel.nameId) {
                        DialFreeModel.ELEMENT_POINTER -> {
                            if (dialFreeData.pointChoose) {
                                (dialFreeModel.customDialInfo[0] as DialFreeImageModel).choose =
                                    true
                                freeBaseAdapter.notifyItemChanged(index)
                            }
                        }
                        DialFreeModel.ELEMENT_SCALE -> {
                            if (dialFreeData.scaleChoose) {
                                (dialFreeModel.customDialInfo[0] as DialFreeImageScaleModel).choose =
                                    true
                                (dialFreeModel.customDialInfo[0] as DialFreeImageScaleModel).chooseType =
                                    1
                                freeBaseAdapter.notifyItemChanged(index)
                            }
                        }
                        DialFreeModel.ELEMENT_COLOR -> {
                            if (dialFreeData.colorChoose) {
                                (dialFreeModel.customDialInfo[0] as DialFreeColorModel).check =
                                    true
                                freeBaseAdapter.notifyItemChanged(index)
                            }
                        }
                        else -> Unit
                    }
                }

            }
    }

    private fun initProgressSubscribe() {
        viewModel.progressSubject
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe { dialProgressData ->
                changeProgress(dialProgressData.progress)
                binding.dialProgressText.text = dialProgressData.progress.toString() + "%"
                changeProgressStatus(dialProgressData.statusInt)
            }
    }

    /**
     * Sets the bar width from the percentage. For example, a 1080px screen at 37 percent gives
     * 1080 * 37 / 100 = 399px.
     */
    private fun changeProgress(progress: Int) {
        val layoutParams = binding.dialCustomInstallPro.layoutParams
        layoutParams.width = proMaxWidth * progress / 100
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
    }

    /**
     * INSTALL and INSTALL_OK hide the install overlay, while the other statuses change only the
     * label and leave the overlay showing.
     */
    private fun changeProgressStatus(type: Int) {
        if (type == DialProgressData.INSTALL) {
            binding.dialCustomInstallTxt.text = getString(R.string.dial_install_text)
            binding.dialCustomInstallTxt.setTextColor(Color.WHITE)
            showInstallView(false)
        } else if (type == DialProgressData.INSTALL_OK) {
            binding.dialCustomInstallTxt.text = getString(R.string.dial_install_success_text)
            // On success the percentage text is cleared so that only the success label remains.
            binding.dialProgressText.text = ""
            showInstallView(false)
        } else if (type == DialProgressData.INSTALL_AGAIN) {
            binding.dialCustomInstallTxt.text = getString(R.string.dial_install_text)
        } else if (type == DialProgressData.DOWNLOADING) {
            binding.dialCustomInstallTxt.text = getString(R.string.dial_download_text)
        } else if (type == DialProgressData.INSTALLING) {
            binding.dialCustomInstallTxt.text = getString(R.string.dial_installing_text)
        }
    }

    private fun initData() {
        dialFreeList = ArrayList<DialFreeModel>()
        // The "DIAL_CUSTOM_INFO" extra is required, because the !! assertion throws when it is
        // missing.
        dataCustom = intent.getParcelableExtra<DataCustom>("DIAL_CUSTOM_INFO")!!
        AwLog.i("MiraSol", dataCustom)

        proMaxWidth = DensityUtil.getScreenWidth(this)
        // NewInstanceFactory builds DialFreeViewModel through its no-argument constructor, and
        // ViewModelProvider returns the same instance to this activity across configuration
        // changes.
        viewModel =
            ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(
                DialFreeViewModel::class.java
            )
        // A new presenter is created on every onCreate. It is given the viewModel before initData
        // runs, so it can publish from that call onward.
        freePresenter = DialFreePresenter(this)
        freePresenter.viewModel = viewModel
        freePresenter.initData(dataCustom)
    }

    /**
     * An ELEMENT_BG_OPTIONAL tap opens the picker once storage permission is granted, and a denial
     * does nothing. Every other type is passed to the presenter and makes the upper preview image
     * visible.
     */
    override fun imgClickBack(type: String, mark: Mark) {
        if (type == DialFreeModel.ELEMENT_BG_OPTIONAL) {
            PermissionsUtils.handleSTORAGE(this, object : PermissionsUtils.PermissinCallBack {
                override fun callBackOk() {
                    selectPicture()
                }

                override fun callBackFail() {

                }
            })
        } else {
            binding.dialFreeUpHeadImg.visibility = View.VISIBLE
            freePresenter.imgClickBack(type, mark)
        }
    }

    private fun createColorBitmap(color: Long): Bitmap {
        val bitmap = Bitmap.createBitmap(
            DensityUtil.dip2px(this, 105F),
            DensityUtil.dip2px(this, 118F),
            Bitmap.Config.ARGB_8888
        )
        bitmap.eraseColor(color.toInt())
        return bitmap
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is released only after the base class has finished its own teardown.
        freePresenter.onDestroy()
    }

    /**
     * While a dial is being written, back shows a warning and stays on screen. Otherwise the
     * activity finishes with result code 1 and "result" set to the presenter's hasSet.
     */
    override fun back() {
        if (freePresenter.writingDial) {
            showTipDialog()
        } else {
            val intent = Intent()
            intent.putExtra("result", freePresenter.hasSet)
            setResult(1, intent)
            finish()
        }
    }

    /**
     * The dialog is reused, but its callback and texts are set again on every call.
     */
    private fun showTipDialog() {
        if (tipDialog == null) {
            tipDialog = TipDialog(this, true)
        }

        tipDialog?.let {
            it.setClickCallBack(object : DialogRemindStyle.ClickCallBack {
                override fun onOk() {
                    it.dismiss()
                }

                override fun onCancel() {
                    it.dismiss()
                }
            })
            it.setOnlyOneBT(true)
            it.show()
            it.setTitleMsg(getString(R.string.device_module_device_setting_tip_dialog_title))
            it.setBt_okText(getString(R.string.device_module_device_setting_unbind_no))
            it.setBt_cancel(getString(R.string.device_module_update_dialog_ok))
            it.setContentMsg(getString(R.string.dial_install_out_tip))
        }

    }

    private fun chooseBg() {
        val buffer = StringBuffer()
        buffer.append(AppConfigUtil.getBaseSdPath())
            .append("Zeroner/vitality/dial/")

        photoUrl = StringBuffer(buffer.toString()).append("dial_bg").append(
            System.currentTimeMillis()
        ).append(".png").toString()
        AwLog.i("MiraSol", "返回的文件: $photoUrl")
        val f = File(photoUrl)
        try {
            val photoFile = File(buffer.toString())
            if (!photoFile.exists()) photoFile.mkdirs()
            if (f.exists()) f.delete()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        imageUri = Uri.fromFile(f)
        val intentPick = Intent(Intent.ACTION_PICK, null)
        intentPick.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        intentPick.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        startActivityForResult(intentPick, REQUEST_CODE_GETIMAGE_BYSDCARD)
    }

    /**
     * A gallery pick passes its Uri on to the crop step. A crop result is processed unless
     * resultCode is 0, which is Activity.RESULT_CANCELED.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == REQUEST_CODE_GETIMAGE_BYSDCARD) {
            if (intent != null) {
                startPhotoZoom(intent.data)
            }
        } else if (requestCode == REQUEST_CODE_CUT_IMG) {
            if (resultCode != 0) {
                setPicToView()
            }
        }

    }

    /**
     * Starts the system crop intent with the dial's aspect ratio and an output size of mWidth x
     * mHeight, writing the result to imageUri.
     */
    private fun startPhotoZoom(uri: Uri?) {
        AwLog.i("MiraSol", "开始剪裁图片了哦")
        var inputWidth = mWidth
        var inputHeight = mHeight
        if (inputWidth == inputHeight && Build.MANUFACTURER == "HUAWEI") {
            // HUAWEI: use slightly different aspect values for a square crop
            inputWidth = 9998
            inputHeight = 9999
        }
        val intent = Intent("com.android.camera.action.CROP")
        intent.addFlags(
            Intent.FLAG_GRANT_READ_URI_PERMISSION
                    or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
        )
        intent.setDataAndType(uri, "image/*")
        intent.putExtra("crop", "true")
        intent.putExtra("scale", true)
        intent.putExtra("aspectX", inputWidth)
        intent.putExtra("aspectY", inputHeight)
        intent.putExtra("outputX", mWidth)
        intent.putExtra("outputY", mHeight)
        intent.putExtra("return-data", false)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        intent.putExtra("noFaceDetection", true)
        intent.putExtra(
            "outputFormat",
            Bitmap.CompressFormat.PNG.toString()
        ) // 返回格式
        startActivityForResult(intent, REQUEST_CODE_CUT_IMG)

    }

    /**
     * Decodes imageUri and rejects images smaller than the dial in either dimension. For example,
     * with a 320x360 dial a 400x300 image is rejected because 300 < 360. Larger images show the
     * overlay and are passed to the presenter. If decoding returns null, reading its width throws
     * and the catch below handles it.
     */
    private fun setPicToView() {
        try {
            if (imageUri != null) {
                val contentResolver = contentResolver
                val bitmap =
                    BitmapFactory.decodeStream(
                        contentResolver.openInputStream(
                            imageUri!!
                        )
                    )
                val width = bitmap.width
                val height = bitmap.height
                if (bitmap.width < mWidth || bitmap.height < mHeight) {
                    ToastUtils.showShortToast(getString(R.string.dial_pic_small))
                } else {
                    binding.dialSendShelterView.visibility = View.VISIBLE
                    binding.dialFreeProgressBar.visibility = View.VISIBLE
                    freePresenter.addSdImgToChoose(photoUrl!!)
                    freePresenter.compositeSdHeadBitmap(photoUrl!!, true)
                }
            }
        } catch (e: Exception) {
            AwLog.i("MiraSol", "图片加载异常了哦")
            e.printStackTrace()
        }
    }

    private fun changeSelectType(): Boolean {
        return dataCustom.shape == Shape.CIRCULAR
    }


    /**
     * Returns 0 for a Chinese default locale and 2 for any other locale; the value is passed to
     * PictureSelector.setLanguage.
     */
    private fun getLanguageType(): Int {
        val language = Locale.getDefault().language
        return if ("zh" == language) {
            0
        } else {
            2
        }
    }

    /**
     * Opens a single-image gallery with no camera and no preview that returns as soon as one image
     * is picked. Each pick goes through a UCrop step, and the result arrives in
     * pictureResultCallback.
     */
    private fun selectPicture() {
        AwLog.i("MiraSol", "剪裁的大小: " + mWidth + " == " + mHeight)
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(ImageEngineImp())
            .setCropEngine { fragment, srcUri, destinationUri, dataSources, requestCode ->
                if (srcUri != null && destinationUri != null) {
                    val toolbarColor = ContextCompat.getColor(
                        fragment.requireContext(),
                        R.color.ps_color_grey
                    )

                    val options = UCrop.Options()
                    options.setStatusBarColor(toolbarColor)
                    options.setToolbarColor(toolbarColor)
                    options.setToolbarWidgetColor(Color.WHITE)
                    // A circular dimmed layer is drawn over the crop frame.
                    options.setCircleDimmedLayer(true)

                    val crop = UCrop.of(srcUri, destinationUri)
                        .withOptions(options)

                    // The crop frame follows the dial's width-to-height ratio. The result is
                    // capped at mWidth x mHeight.
                    crop.withAspectRatio(mWidth.toFloat(), mHeight.toFloat())
                        .withMaxResultSize(mWidth, mHeight)
                    crop.start(
                        fragment.requireContext(),
                        fragment,
                        requestCode
                    )
                }
            }
            .isMaxSelectEnabledMask(true)
            .setLanguage(getLanguageType())
            .setMaxSelectNum(1)
            .setMinSelectNum(1)
            .setImageSpanCount(4)
            .isEmptyResultReturn(false)
            .setSelectionMode(1)
            .isDirectReturnSingle(true)
            .isPreviewImage(false)
            .isDisplayCamera(false)
            .forResult(pictureResultCallback)
    }

    /**
     * Takes the picked or cropped image and starts compositing it in the same way setPicToView
     * does, but without checking its size.
     */
    inner class MySelectPictureResultCallback : OnResultCallbackListener<LocalMedia> {
        override fun onResult(result: ArrayList<LocalMedia>) {
            // An empty result is ignored.
            if (result.size > 0) {
                val media = result[0]
                var path: String? = null
                path = media.cutPath
                if (path == null || path.isEmpty()) {//没有裁剪直接是原图地址；或者裁剪后的地址获取不到
                    path = media.realPath
                }
                photoUrl = path
                val fileHead = File(path)
                AwLog.i("MiraSol", "初步剪裁的11图片路径: $path")
                binding.dialSendShelterView.visibility = View.VISIBLE
                binding.dialFreeProgressBar.visibility = View.VISIBLE
                freePresenter.addSdImgToChoose(photoUrl!!)
                freePresenter.compositeSdHeadBitmap(photoUrl!!, true)
            }
        }

        /**
         * Nothing to undo on cancel, since the overlay is only shown after a result arrives.
         */
        override fun onCancel() {
        }
    }
}
