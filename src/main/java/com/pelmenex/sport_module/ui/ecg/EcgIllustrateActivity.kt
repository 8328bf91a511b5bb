/*
 * Shows one of two illustration pages, chosen by the "typeStr" string extra. The value "heart"
 * selects EcgIllustrateFragmentHeart and the heart title; any other value, including a missing
 * extra, selects EcgIllustrateFragmentAge and the age title. The fragment goes into
 * R.id.illustrate_frame, and the toolbar back button finishes the activity.
 */
package com.pelmenex.sport_module.ui.ecg

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.pelmenex.lib_common.base.BaseActivity
import com.pelmenex.sport_module.R

class EcgIllustrateActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ecg_illustrate_main)
        val typeStr = intent.getStringExtra("typeStr")
        val fm = supportFragmentManager
        val f: Fragment = if ("heart" == typeStr) {
            EcgIllustrateFragmentHeart()
        } else {
            EcgIllustrateFragmentAge()
        }
        initToolBar(typeStr)
        val ft = fm.beginTransaction()
        ft.add(R.id.illustrate_frame, f)
        // Unlike commit(), this does not throw if the activity's state has already been saved, but
        // the transaction could then be lost on restore.
        ft.commitAllowingStateLoss()
        ft.show(f)
    }

    private fun initToolBar(typeStr: String?) {
        setStatusColor(R.color.windowBackGround)
        setToolBarColor(R.color.windowBackGround)
        setToolBarTitle(if ("heart" == typeStr) getString(R.string.illustrate_title_heart) else getString(R.string.illustrate_title_age))
        setLeftClick { finish() }
    }
}
