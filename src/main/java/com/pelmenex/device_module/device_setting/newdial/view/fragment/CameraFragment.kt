/*
 * Two buttons open the PictureSelector library, one for the gallery and one for the camera, and
 * both report back to this fragment as the result listener. onResult picks a path from the
 * returned media and wraps it with CameraFragmentArgs. It then navigates to the colour step with
 * that bundle. A cancelled pick leaves the user on this step.
 */
package com.pelmenex.device_module.device_setting.newdial.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.findNavController

import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.pelmenex.device_module.R
import com.pelmenex.lib_common.ImageEngineImp
import com.pelmenex.lib_common.base.BaseActivity
import com.pelmenex.lib_common.base.BaseFragment

/**
 * The AI faces' first step: the picture whose colours the faces take, from the album or from the
 * phone's camera (both through the photo picker the custom faces use); it goes to the colour step.
 */
class CameraFragment : BaseFragment(), OnResultCallbackListener<LocalMedia> {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_camera, container, false)
    }

    /**
     * The cast assumes the host activity is a BaseActivity; any other host throws
     * ClassCastException.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (mContext as BaseActivity).setToolBarTitle(getString(R.string.dial_store_my_style))
        view.findViewById<View>(R.id.bt_album).setOnClickListener {
            // Single selection with direct return closes the picker on the first tap. The picker's
            // own camera tile is hidden because bt_take_photo covers that case.
            PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(ImageEngineImp())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .isDirectReturnSingle(true)
                .isDisplayCamera(false)
                .forResult(this)
        }
        view.findViewById<View>(R.id.bt_take_photo).setOnClickListener {
            PictureSelector.create(this).openCamera(SelectMimeType.ofImage()).forResult(this)
        }
    }

    override fun onResult(result: ArrayList<LocalMedia>) {
        // An empty result list returns early, so nothing navigates.
        val media = result.firstOrNull() ?: return
        // Prefers the cropped file when the picker produced one; a null or empty cutPath falls
        // back to the original file's realPath.
        val path = media.cutPath.takeUnless { it.isNullOrEmpty() } ?: media.realPath
        val args = CameraFragmentArgs.Builder().setImageUrl(path).build().toBundle()
        // The bundle carries the imageUrl key that CameraFragmentArgs.fromBundle requires at the
        // destination.
        findNavController().navigate(R.id.device_module_action_device_module_camerafragment_to_device_module_choosecolorfragment, args)
    }

    /**
     * Left empty, so backing out of the picker just keeps this step shown.
     */
    override fun onCancel() {
    }
}
