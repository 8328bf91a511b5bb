/*
 * Replaces the list's first url in place with customUrl when that is non-empty, then emits the
 * same list once; when it is set, the list needs at least one element.
 */
package com.pelmenex.device_module.device_setting.mtkdial.viewmodel

import io.reactivex.Observable
import io.reactivex.ObservableSource

class ReplaceFirstUrl(private val customUrl: String?) : (MutableList<String>) -> ObservableSource<out List<String>> {
    override fun invoke(it: MutableList<String>): ObservableSource<out List<String>> {
        if (!customUrl.isNullOrEmpty()) {
            it[0] = customUrl
        }
        return Observable.just(it)
    }
}
