/*
 * Opens the dialog with the given title and loads the image at the given url into its image view;
 * the three lifecycle hooks are left empty because both are set at show time.
 */
package com.pelmenex.sport_module.ui.china_medicine.view

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.pelmenex.lib_common.dialog.AbsCustomDialogV2
import com.pelmenex.sport_module.R

/** Shows one of a five-organ report's distribution charts, with its title, from the report's image url. */
class WZImgDialog(context: Context) : AbsCustomDialogV2(context) {

    override fun getLayoutResID(): Int = R.layout.sport_module_wz_img_dialog_item

    override fun initView() {
    }

    override fun initData() {
    }

    override fun initListener() {
    }

    fun showTitleAndImg(title: String, imgUrl: String) {
        show()
        findViewById<TextView>(R.id.wzDialogTitleView).text = title
        // Glide loads asynchronously, so the dialog shows with the title at once and the chart
        // appears once the image has loaded.
        Glide.with(context).load(imgUrl).into(findViewById<ImageView>(R.id.wzDialogImgView))
    }
}
