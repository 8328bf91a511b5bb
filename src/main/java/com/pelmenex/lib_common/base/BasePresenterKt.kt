/*
 * On construction, the presenter adds itself, and also the model when that model is a
 * LifecycleObserver, to the view's lifecycle. Nothing is registered when the view is not a
 * LifecycleOwner.
 */
package com.pelmenex.lib_common.base

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

open class BasePresenterKt <V : IView, M : IModel>(v: V, m: M) : LifecycleObserver {

    private val baseView = v
    private val baseModel = m

    init {
        //绑定Activity生命周期
        registerLifecycle()
    }

    private fun registerLifecycle() {
        if (baseView is LifecycleOwner) {
            (baseView as LifecycleOwner).lifecycle.addObserver(this)
            if (baseModel is LifecycleObserver)
                (baseView as LifecycleOwner).lifecycle.addObserver(baseModel)
        }
    }
}
