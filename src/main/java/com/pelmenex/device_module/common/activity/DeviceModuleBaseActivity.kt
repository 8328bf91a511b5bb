package com.pelmenex.device_module.common.activity

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import com.pelmenex.device_module.R
import com.pelmenex.lib_common.views.TitleBar
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

/**
 * Base of the device screens: puts a [TitleBar] above the content that the screen sets, with
 * helpers for its title, back item and right-hand action. The back item calls [back].
 */
open class DeviceModuleBaseActivity : AppCompatActivity() {

    val titleBar: TitleBar by lazy { TitleBar(this) }

    /** Streams bound to it end when the screen is destroyed. */
    protected val scopeProvider: AndroidLifecycleScopeProvider = AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)

    override fun setContentView(layoutResID: Int) {
        setContentView(layoutInflater.inflate(layoutResID, null))
    }

    override fun setContentView(view: View) {
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        root.addView(titleBar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        root.addView(view, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        super.setContentView(root)
    }

    fun setTitleText(title: String?) {
        titleBar.setTitle(title)
    }

    fun setTitleText(@StringRes title: Int) {
        titleBar.setTitle(getString(title))
    }

    /** Shows the back arrow; pressing it calls [back]. */
    fun setLeftBackTo() {
        titleBar.setLeftImageResource(R.mipmap.back3x)
        titleBar.setLeftClickListener { back() }
    }

    fun setLeftVisible(visible: Boolean) {
        titleBar.setLeftVisible(visible)
    }

    fun setLeftTitle(text: String?) {
        titleBar.setLeftText(text)
        titleBar.setLeftClickListener { back() }
    }

    fun setLeftTextColor(color: Int) {
        titleBar.setLeftTextColor(color)
    }

    fun setRightText(text: String?, click: () -> Unit) {
        titleBar.setActionText(text)
        titleBar.setActionClickListener { click() }
    }

    fun changeRightTextViewMsg(text: String?) {
        titleBar.setActionText(text)
    }

    /** Colours the title bar and the status bar above it. */
    fun setTitleBackground(@ColorRes color: Int) {
        setTitleBarBackgroundColor(color)
        window.statusBarColor = ContextCompat.getColor(this, color)
    }

    fun setTitleBarBackgroundColor(@ColorRes color: Int) {
        titleBar.setBackgroundColor(ContextCompat.getColor(this, color))
    }

    /** What the back item does: leave the screen. */
    open fun back() {
        finish()
    }
}
