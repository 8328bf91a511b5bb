/*
 * Lets the user pick a dial colour scheme from an image whose URL comes in through the navigation
 * arguments. Glide loads the image into the picker view. Tapping the select-photo icon takes the
 * view's bitmap on a background thread and extracts its dominant colours. It then serialises them
 * to JSON and passes them to the send-dial screen. A one-time tips popup is stored in preferences,
 * and the toolbar icon can reopen it.
 */
package com.pelmenex.device_module.device_setting.newdial.view.fragment

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.palette.graphics.Palette

import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.pelmenex.device_module.R
import com.pelmenex.device_module.common.utils.JsonUtils
import com.pelmenex.device_module.common.utils.PrefUtil
import com.pelmenex.device_module.device_setting.newdial.model.PaletteColors
import com.pelmenex.device_module.device_setting.newdial.viewmodel.DialAiViewModel
import com.pelmenex.lib_common.CustomPopWindow
import com.pelmenex.lib_common.DensityUtil
import com.pelmenex.lib_common.base.BaseActivity
import com.pelmenex.lib_common.base.BaseFragment
import com.pelmenex.lib_common.utils.BitmapUtils
import com.pelmenex.lib_common.views.cropimageview.MyChooseImageView
import com.uber.autodispose.AutoDispose

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ChooseColorFragment : BaseFragment() {

    private lateinit var viewModel: DialAiViewModel
    private var image: MyChooseImageView? = null
    private var imageUrl: String? = null
    private lateinit var rootView : View

    private var selectPhoto: ImageView? = null
    private var ivTakeCamera: ImageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The ViewModel is scoped to the hosting activity rather than this fragment, so other
        // fragments under the same activity get the same DialAiViewModel instance.
        viewModel = ViewModelProvider(mContext as BaseActivity, ViewModelProvider.NewInstanceFactory()).get(DialAiViewModel::class.java)
        arguments?.let {
            // The image URL is read through CameraFragmentArgs, so the bundle must use that
            // fragment's argument keys; with no arguments imageUrl stays null.
            imageUrl = CameraFragmentArgs.fromBundle(it).imageUrl
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_choose_color, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initToolBar()
        // rootView must be set before initView and showPopUpWindow, which read it for view lookups
        // and as the popup anchor; both would fail on an uninitialised lateinit.
        rootView = view
        initView()
        initListener()

        // The flag is saved before the popup is shown, so the automatic tips appear on the first
        // visit only; later visits rely on the toolbar's right icon.
        if (!PrefUtil.getBoolean(mContext, "DIAL_SHOW_TIPS", false)) {
            PrefUtil.save(mContext, "DIAL_SHOW_TIPS", true)
            showPopUpWindow()
        }
    }

    private fun initToolBar() {
        with(mContext as BaseActivity) {
            setNotNeedToolBar(false)
            setStatusColor(R.color.color_186EDC)
            setToolBarColor(R.color.color_186EDC)
            setToolBarTitle(getString(R.string.dial_store_my_style))
            setNeedBack(true)
            setNeedRightView(true)
            setRightIcon(R.drawable.dial_pop_icon)
            setLeftClick {
                findNavController().navigateUp()
            }
            setRightClick {
                showPopUpWindow()
            }
        }
    }

    private fun showPopUpWindow(){
        val popContent = layoutInflater.inflate(R.layout.popup_window_bg, null, false)
        // The popup is 310dp wide converted to pixels, wraps its content height, dims the
        // background to 0.7 alpha and closes on an outside touch as well as on the close icon.
        val instance = CustomPopWindow.PopupWindowBuilder(mContext)
                .setBgDarkAlpha(0.7f)
                .enableBackgroundDark(true)
                .size(DensityUtil.dip2px(Utils.getApp(), 310f), ViewGroup.LayoutParams.WRAP_CONTENT)
                .enableOutsideTouchableDissmiss(true)
                .setView(popContent)
                .create()
        val ivClose = popContent.findViewById<ImageView>(R.id.iv_close)
        ivClose.setOnClickListener {
            instance.dissmiss()
        }
        instance.showAtLocation(rootView, Gravity.CENTER, 0, 0)
    }

    private fun initView() {
        image = rootView.findViewById(R.id.choose_img)
        selectPhoto = rootView.findViewById(R.id.iv_select_photo)
        ivTakeCamera = rootView.findViewById(R.id.iv_take_camera)
    }

    private fun initListener() {
        ivTakeCamera?.setOnClickListener {
            // The camera icon does not open a camera here; it returns to the previous destination
            // in the back stack.
            findNavController().navigateUp()
        }

        val requestBuilder = Glide.with(this).load(imageUrl)
        val builder = requestBuilder.transition(DrawableTransitionOptions.withCrossFade(500))
        // Loads imageUrl with a 500 ms cross-fade and centre crop; the colours are later taken
        // from whatever bitmap the view holds.
        builder.centerCrop().into(image!!)

        image?.setOnBorderSelectedListener(ChooseColorBorderSelectedListener())

        selectPhoto?.setOnClickListener {
            Observable.create<List<PaletteColors>>{
                image?.bitmap?.let { bitmap ->
                    val colors = bitmap.getColors(0)
                    when {
                        //not enough colors found
                        colors.size < 2 -> {
                            ToastUtils.showShort(R.string.dial_ai_choose_color)
                            it.onComplete()
                        }
                        else -> {
                            it.onNext(colors)
                            it.onComplete()
                        }
                    }
                } ?: run {
                    ToastUtils.showShort("bitmap is null")
                    // A missing bitmap also completes empty, so the subscriber below is never
                    // called.
                    it.onComplete()
                }
            }.map {
                // The colour list travels to the next screen as a JSON string argument rather than
                // as objects.
                JsonUtils.toJson(it)

            }.subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .`as`(AutoDispose.autoDisposable<String>(scopeProvider))
                    .subscribe{
                        val action = ChooseColorFragmentArgs.Builder().setImageColors(it).build().toBundle()
                        findNavController().navigate(R.id.device_module_action_device_module_choosecolorfragment_to_device_module_senddialfragment, action)
                    }
        }
    }

    private fun Bitmap.getColors(type: Int = -1): List<PaletteColors> {
        // Only type 1 uses the BitmapUtils extractor; every other value, including the default -1,
        // uses Palette.
        return if (type == 1) {
            transferBitmapToListByCpp(this)
        } else {
            transferBitmapToListBySystem(this)
        }
    }

    /**
     * get color from bit map by cpp
     * @param bitMap bitmap
     */
    private fun transferBitmapToListByCpp(bitMap: Bitmap): List<PaletteColors> {
        val resultList = arrayListOf<PaletteColors>()
        val colors = BitmapUtils.chooseColors(bitMap)
        colors.forEach {
            // A zero value (fully transparent) or pure black becomes white; each colour gets a
            // fixed population of 1, so the results carry no weighting.
            val color = if (it == 0 || it == Color.BLACK) {
                Color.WHITE
            } else {
                it
            }
            resultList.add(PaletteColors(color, 1))
        }

        return resultList
    }

    /**
     * get color from bit map by android palette system api
     * @param bitMap bitmap
     */
    private fun transferBitmapToListBySystem(bitMap: Bitmap): List<PaletteColors> {
        // clearFilters removes Palette's default filter, so near-black, near-white and other
        // normally rejected swatches are kept, up to 100 colours.
        val swatches = Palette.from(bitMap)
                .maximumColorCount(100)
                .clearFilters()
                .generate()
                .swatches

        val listSwatch = arrayListOf<Palette.Swatch>()

        swatches.forEach {
            if (it != null ){
                listSwatch.add(it)
            }
        }

        val list = mutableSetOf<PaletteColors>()

        if (listSwatch.size > 1) {
            // Sorts the most frequent colours first; for example, populations 30, 120 and 75
            // become 120, 75, 30.
            listSwatch.sortWith(compareByDescending { it.population })
        }
        listSwatch.forEach {
            val hsv = FloatArray(3)
            Color.colorToHSV(it.rgb, hsv)

            //固定亮度为最大
            hsv[2] = 255f

            list.add(PaletteColors(Color.HSVToColor(hsv), it.population, hsv))
        }

        // mutableSetOf keeps insertion order, so the population order survives, and entries equal
        // under PaletteColors equality are kept only once.
        return list.toList()
    }
}
